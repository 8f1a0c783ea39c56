package com.welvidor.framework.view.recycleview.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * MultiRecycleTypesAdapter over MultiItemEntity rows, one layout per item type, whose IExpandable
 * rows can show their sub items right below them.
 */
public abstract class ExpandableItemAdapter<T> extends MultiRecycleTypesAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public ExpandableItemAdapter() {
        super();
    }

    protected void addItemType(int type, @LayoutRes int layoutId) {
        layouts.put(type, layoutId);
    }

    protected int getLayoutId(int viewType) {
        // An unregistered type gives 0, the SparseIntArray default.
        return layouts.get(viewType);
    }

    /**
     * The item type of the MultiItemEntity at this data index.
     */
    protected int getDefItemViewType(int position) {
        // Every data item must implement MultiItemEntity, or this cast throws.
        return ((MultiItemEntity) datas.get(position)).getItemType();
    }

    /**
     * Inserts the sub items of the IExpandable at this data index right after it and marks it
     * expanded; an item already expanded is left as it is.
     */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = datas.get(position);
        if (!(item instanceof IExpandable)) {
            return;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return;
        }
        // The item is marked expanded even with no sub items, so a later expand does nothing.
        expandable.setExpanded(true);
        List subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return;
        }
        // Expanding index 2 with three sub items puts them at 3, 4 and 5 and moves the old item 3
        // to 6.
        datas.addAll(position + 1, subItems);
        // These are data indices, and a header row would shift adapter positions by one, so the
        // whole list is redrawn.
        notifyDataSetChanged();
    }
}
