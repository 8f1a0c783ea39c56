/*
 * Inflates a PtrFrameLayout wrapping a RecyclerView, gives the list a vertical
 * LinearLayoutManager, and installs the classic header both as header view and as UI handler.
 * Refresh runs from PtrFrameLayout through onRefreshBegin to the FrameRefreshListener, and the
 * header stays open until the host calls refreshComplete. Load-more hangs on the single flag
 * mLoadMoreEnable, read and cleared by the scroll listener and set by enableLoadmore and
 * disableLoadmore.
 */
package com.welvidor.framework.view.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welvidor.framework.R;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Vertical list with pull-to-refresh (PtrFrameLayout) and load-more. Pulling down, or
 * autoRefreshViews(), calls the FrameRefreshListener; refreshComplete() closes the header.
 * Scrolling to the last row calls the OnLoadMoreListener once while load-more is enabled; the
 * call disables load-more until enableLoadmore() is called again (e.g. after a full page).
 */
public class PtrRefreshRecyclerView extends FrameLayout {

    public PtrFrameLayout mPtrFrameLayout;
    public RecyclerView mRecyclerView;

    private FrameRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Starts true, so the first scroll to the end triggers load-more without a prior
     * enableLoadmore call.
     */
    private boolean mLoadMoreEnable = true;

    public PtrRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ptr_refresh_recycler, this, true);
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_frame_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.ptr_frame_refresh_recycler);
        // The scroll listener casts the layout manager to LinearLayoutManager, so setting a
        // manager of another type makes it throw ClassCastException.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        PtrClassisCustomHeader header = new PtrClassisCustomHeader(context);
        mPtrFrameLayout.setHeaderView(header);
        // The header must also be a UI handler to receive pull states and update its arrow and
        // text.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // the content is the container; whether it can be pulled depends on the list
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no listener set, a refresh still starts and the header stays open until
                // refreshComplete.
                if (mRefreshListener != null) {
                    mRefreshListener.refresh();
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) count; a list that fits on screen never scrolls,
                // so it never calls load-more.
                if (!mLoadMoreEnable || mLoadMoreListener == null || dy <= 0) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemsCount = manager.getItemCount();
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                // Example: 20 items with row 19 visible gives 19 >= 19, so load-more fires;
                // itemsCount includes any header and load-more rows of the adapter.
                if (lastVisiblePosition >= itemsCount - 1) {
                    // Cleared before the call, so further onScrolled events during the load cannot
                    // call the listener again.
                    mLoadMoreEnable = false;
                    mLoadMoreListener.loadMore(itemsCount, lastVisiblePosition);
                }
            }
        });
    }

    public void setAdapter(MultiRecycleTypesAdapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshCallBackListener(FrameRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    /**
     * Shows the refresh header and calls the FrameRefreshListener.
     */
    public void autoRefreshViews() {
        mPtrFrameLayout.autoRefresh();
    }

    public void refreshComplete() {
        mPtrFrameLayout.refreshComplete();
    }

    public void enableLoadmore() {
        mLoadMoreEnable = true;
    }

    public void disableLoadmore() {
        mLoadMoreEnable = false;
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }
}
