/*
 * Callback interface whose single refresh() method is invoked to request a refresh.
 */
package com.welvidor.framework.view.recycleview;

public interface FrameRefreshListener {
    void refresh();
}
