/*
 * Lists questions that are still waiting for an answer, one row per CommentBean. Each row shows
 * the question text and its creation time in year-month-day hour:minute form.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CommentBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

public class CommentNoReplyAdapter extends MultiRecycleTypesAdapter<CommentBean> {
    private TeachClassBean teachClassData;

    /**
     * Keeps the class passed in; the rows below read only the comment itself.
     */
    public CommentNoReplyAdapter(TeachClassBean teachData) {
        teachClassData = teachData;
    }

    @Override
    public int getTypeForPosition(int position) {
        return 0;
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_reply, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, CommentBean data, int viewType) {
        // The timestamp comes from ctime, the time the question was created, and goes through the
        // same date pattern the other comment list uses.
        holder.setText(R.id.tv_fg_reply_time,
                DataHelper.getDateFormat(data.getCtime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_item_reply_question, data.getQuestion());
    }
}
