/*
 * Counts rows as the data items, then one footer row holding every added footer view, then one
 * load-more row, and creates and binds each row by that type. Binding the load-more row sets
 * mLoading and posts one request to the listener. loadMoreComplete, loadMoreEnd or loadMoreFail
 * clear mLoading and either rebuild the list or only retext the row.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over
 * a list (the caller's own list object is kept, not copied) that inflates the item layout, calls
 * convert(helper, item) for each row, reports item and child clicks, shows footer views after
 * the rows and runs the load-more row (it asks the RequestLoadMoreListener for the next page when
 * it comes into view, and shows "loading", "failed, tap to retry" or "no more data").
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 1;

    private static final int FOOTER_VIEW = 0x10000333;
    private static final int LOADING_VIEW = 0x10000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mFooterLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private boolean mLoadMoreFail = false;
    private boolean mLoadMoreEnd = false;
    private boolean mLoadMoreEndGone = false;
    private TextView mLoadMoreView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size())
            return mData.get(position);
        return null;
    }

    /**
     * Replaces the list (null means empty) and starts load-more afresh.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreFail = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- rows

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mData.size())
            return getDefItemViewType(position);
        if (position == mData.size() && getFooterLayoutCount() == 1)
            return FOOTER_VIEW;
        return LOADING_VIEW;
    }

    /**
     * Row type of a data item; BaseMultiItemQuickAdapter answers the item's own type.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Layout of a data row type; BaseMultiItemQuickAdapter answers the layout added for the type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == FOOTER_VIEW) {
            if (mFooterLayout.getParent() != null)
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            holder = createBaseViewHolder(mFooterLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(createLoadMoreView(parent.getContext()));
        } else {
            holder = createBaseViewHolder(getItemView(getLayoutId(viewType), parent));
            final K rowHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, rowHolder.getLayoutPosition());
                }
            });
        }
        holder.setAdapter(this);
        return holder;
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder cast to K; the library instead builds the adapter's own K
        // subclass by reflection, so an adapter declaring a BaseViewHolder subclass gets the wrong
        // class here.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView();
                break;
            default:
                convert(holder, getItem(position));
                break;
        }
    }

    /**
     * Rows appear without an animation in this stand-in.
     */
    public void openLoadAnimation(int animationType) {
    }

    // ---------------------------------------------------------------- footer

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Adds the view to a vertical footer after the rows; returns its index in the footer.
     */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1)
            notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // recyclerView is ignored here; the library keeps it as the adapter's RecyclerView when it
        // has none.
        int old = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoading = false;
        afterLoadMoreChange(old);
    }

    public void setEnableLoadMore(boolean enable) {
        int old = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        afterLoadMoreChange(old);
    }

    /**
     * The requested page has arrived; the next one is asked for when the load-more row shows
     * again.
     */
    public void loadMoreComplete() {
        int old = getLoadMoreViewCount();
        mLoading = false;
        mLoadMoreFail = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        afterLoadMoreChange(old);
    }

    /**
     * No more pages: the row says so.
     */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages; gone = true removes the load-more row instead of showing "no more data".
     */
    public void loadMoreEnd(boolean gone) {
        int old = getLoadMoreViewCount();
        mLoading = false;
        mLoadMoreFail = false;
        mLoadMoreEnd = true;
        mLoadMoreEndGone = gone;
        afterLoadMoreChange(old);
    }

    /**
     * The request failed: the row offers a retry on tap.
     */
    public void loadMoreFail() {
        int old = getLoadMoreViewCount();
        mLoading = false;
        mLoadMoreFail = true;
        afterLoadMoreChange(old);
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty())
            return 0;
        if (mLoadMoreEnd && mLoadMoreEndGone)
            return 0;
        return 1;
    }

    private void afterLoadMoreChange(int oldCount) {
        if (getLoadMoreViewCount() != oldCount) {
            notifyDataSetChanged();
        } else if (oldCount == 1) {
            updateLoadMoreText();
        }
    }

    private View createLoadMoreView(Context context) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreFail && mRequestLoadMoreListener != null) {
                    mLoadMoreFail = false;
                    mLoading = true;
                    updateLoadMoreText();
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
        mLoadMoreView = view;
        return view;
    }

    private void bindLoadMoreView() {
        if (!mLoadMoreEnd && !mLoadMoreFail && !mLoading) {
            mLoading = true;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    if (mLoading && getLoadMoreViewCount() == 1)
                        mRequestLoadMoreListener.onLoadMoreRequested();
                }
            };
            // Asked after the layout pass, since the listener changes the adapter.
            mHandler.post(request);
        }
        updateLoadMoreText();
    }

    private void updateLoadMoreText() {
        if (mLoadMoreView == null)
            return;
        if (mLoadMoreEnd)
            mLoadMoreView.setText("没有更多数据了");
        else if (mLoadMoreFail)
            mLoadMoreView.setText("加载失败，点击重试");
        else
            mLoadMoreView.setText("正在加载...");
    }

    // ---------------------------------------------------------------- interfaces

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
