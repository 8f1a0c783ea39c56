/*
 * Holds the expanded flag and a sub-item list that is created on the first addSubItem;
 * ExpandableItemAdapter.expand reads both.
 */
package com.welvidor.framework.view.recycleview.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * IExpandable holding its sub items in a list; collapsed until setExpanded(true).
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    /**
     * Holds the expanded state; it starts false.
     */
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        // Null until the first addSubItem call.
        return mSubItems;
    }

    public T getSubItem(int position) {
        // Throws NullPointerException before any sub item was added.
        return mSubItems.get(position);
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
