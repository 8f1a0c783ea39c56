/*
 * Lets a data item report its own view type for multi-type lists.
 */
package com.welvidor.framework.view.recycleview.adapter;

public interface MultiItemEntity {

    int getItemType();
}
