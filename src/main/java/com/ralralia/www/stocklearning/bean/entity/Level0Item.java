/*
 * Top-level row of an expandable list that wraps one CourseBean and holds Level1Item children. It
 * reports TYPE_LEVEL_0 as its item type and 0 as its depth, which the expandable adapter reads for
 * layout and expansion.
 */
package com.ralralia.www.stocklearning.bean.entity;

import com.ralralia.www.stocklearning.bean.CourseBean;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.welvidor.framework.view.recycleview.adapter.AbstractExpandableItem;
import com.welvidor.framework.view.recycleview.adapter.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    public CourseBean data;

    public Level0Item(CourseBean item) {
        data = item;
    }

    @Override
    public int getItemType() {
        return UserExpandableAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
