/*
 * An adapter that chooses each item's layout from its view type. initLayoutMap maps type i to
 * layoutIds[i], getTypeForPosition reads the type from the MultiViewBean at that position, and
 * createCustomViewHolder inflates the mapped layout. initLayoutMap must run before any holder is
 * created.
 */
package com.welvidor.framework.view.recycleview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvidor.framework.bean.MultiViewBean;
import com.welvidor.framework.view.recycleview.FrameViewHolder;

import java.util.HashMap;
import java.util.Map;

public abstract class SuperAdapter extends MultiRecycleTypesAdapter<MultiViewBean> {
    protected Map<Integer, Integer> layoutMap;

    /**
     * init multi type layout
     *
     * @param layoutIds viewType对应布局文件
     */
    public void initLayoutMap(int[] layoutIds) {
        layoutMap = new HashMap<>();
        // Types are the array indexes, so {a, b} maps type 0 to a and type 1 to b.
        for (int i = 0; i < layoutIds.length; i++) {
            layoutMap.put(i, layoutIds[i]);
        }
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup viewGroup, int viewType) {
        // A view type with no entry yields null here, and unboxing it throws a
        // NullPointerException.
        int ids = layoutMap.get(viewType);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(ids, viewGroup, false);
        return new FrameViewHolder(v, viewType);
    }

    @Override
    public int getTypeForPosition(int position) {
        return getItemDats(position).getViewType();
    }


}
