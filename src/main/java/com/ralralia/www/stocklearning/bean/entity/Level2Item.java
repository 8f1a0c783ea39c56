/*
 * Keeps Level1Item's VideoBean wrapper and depth of 1, overriding only the item type with
 * TYPE_LEVEL_2 so the adapter can tell these rows apart.
 */
package com.ralralia.www.stocklearning.bean.entity;

import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;

public class Level2Item extends Level1Item {
    public Level2Item(VideoBean data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return UserExpandableAdapter.TYPE_LEVEL_2;
    }
}
