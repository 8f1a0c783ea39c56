package com.welvidor.framework.view.recycleview.adapter;

import java.util.List;

/**
 * An item that can be expanded or collapsed. The {@link #getSubItems()} are
 * the children of the current item.
 */

public interface IExpandable<T> {

    /**
     * @return level of the current item in the tree
     */
    int getLevel();

    /**
     * get current Component's subItems.
     *
     * @return sub items
     */
    List<T> getSubItems();

    /**
     * @return current Component is expanded or not.
     */
    boolean isExpanded();

    /**
     * @param expanded change the current Component expand status.
     */
    void setExpanded(boolean expanded);

}
