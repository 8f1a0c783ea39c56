/*
 * Lists answered questions, one row per CommentBean. Each row pairs the question and its ctime
 * with the answer and its utime. The teacher name and avatar come from the TeachClassBean given to
 * the constructor, so every row shows that one teacher, whatever the comment.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CommentBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

public class CommentReplyAdapter extends MultiRecycleTypesAdapter<CommentBean> {
    private TeachClassBean teachClassData;

    /**
     * teachData must be set before binding, because fillData reads the teacher's avatar path and
     * name from it for each row.
     */
    public CommentReplyAdapter(TeachClassBean teachData) {
        teachClassData = teachData;
    }

    @Override
    public int getTypeForPosition(int position) {
        // A single view type; every row uses item_reply.
        return 0;
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, CommentBean data, int viewType) {
        // The answer block gets a light gray rounded shape with a 4dp corner and a transparent
        // border color, rebuilt on each bind.
        holder.getView(R.id.rl_fg_no_reply_answer_root)
                .setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.gray_f5f5f5), DensityUtils.dp2px(4), Color.TRANSPARENT, 0));

        // The same avatar URL is loaded into every row's header image.
        GlideProxy.loadUrlWithHead(holder.getImageView(R.id.iv_reply_header), teachClassData.getTeacherAvatarPath());
        // Two times are shown. utime is labelled as the answer time and ctime as the question
        // time, both formatted with the year-month-day hour:minute pattern. The answer text comes
        // from getAnswer and the question text from getQuestion.
        holder.setText(R.id.tv_fg_no_reply_time_answer, DataHelper.getDateFormat(data.getUtime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_fg_no_reply_time_ask, DataHelper.getDateFormat(data.getCtime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_fg_no_reply_name, teachClassData.getTeacherName())
                .setText(R.id.tv_fg_no_reply_content_ask, data.getQuestion())
                .setText(R.id.tv_fg_no_reply_content, data.getAnswer());
    }
}
