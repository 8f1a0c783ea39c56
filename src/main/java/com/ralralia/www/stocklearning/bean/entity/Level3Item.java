package com.ralralia.www.stocklearning.bean.entity;

import com.ralralia.www.stocklearning.bean.VideoBean;

/**
 * Adds its own data and isBottom fields that hide the inherited ones, and the constructor sets
 * only the inherited data, so this.data stays null.
 */
public class Level3Item extends Level1Item {
    public Level3Item(VideoBean data) {
        super(data);
    }

    public VideoBean data;
    public boolean isBottom = false;
     @Override
    public int getItemType() {
        return 33;
    }
}
