/*
 * Second-level row that wraps one VideoBean and reports TYPE_LEVEL_1 with depth 1; its child type
 * is String. Level2Item and Level3Item extend it and change only the item type.
 */
package com.ralralia.www.stocklearning.bean.entity;

import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.welvidor.framework.view.recycleview.adapter.AbstractExpandableItem;
import com.welvidor.framework.view.recycleview.adapter.MultiItemEntity;

public class Level1Item extends AbstractExpandableItem<String> implements MultiItemEntity {

    public VideoBean data;
    /**
     * This flag starts false, and nothing in this class or its subclasses changes it.
     */
    public boolean isBottom = false;

    public Level1Item(VideoBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return UserExpandableAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
