package com.ralralia.www.stocklearning.bean.entity;

import com.ralralia.www.stocklearning.bean.VideoBean;

/**
 * Same data and level 1 as Level1Item; only the item type differs.
 */
public class Level3Item extends Level1Item {
    public Level3Item(VideoBean data) {
        super(data);
    }

     @Override
    public int getItemType() {
        return 33;
    }
}
