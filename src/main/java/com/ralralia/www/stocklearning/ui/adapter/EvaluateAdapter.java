/*
 * Shows class reviews, one row per EvaluateBean. Each row holds the reviewer's name and avatar,
 * the comment text, a relative time built from the server timestamp, and a star rating shown in a
 * SingleRatingBar.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.EvaluateBean;
import com.ralralia.www.stocklearning.ui.view.ratingbar.SingleRatingBar;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.helper.DateFormatUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

public class EvaluateAdapter extends MultiRecycleTypesAdapter<EvaluateBean> {
    @Override
    public int getTypeForPosition(int position) {
        // Only one layout is used, item_class_evaluate.
        return 0;
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_evaluate, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, EvaluateBean data, int viewType) {
        // The time takes three steps. DateUtils.serverToDate parses ctime into a Date, getTime
        // turns that into epoch milliseconds, and getTimeOfDynamic formats those milliseconds as
        // the shown text.
        holder.setText(R.id.tv_evaluate_user_name, data.getName())
                .setText(R.id.tv_evaluate_content, data.getComment())
                .setText(R.id.tv_evaluate_time, DateFormatUtils.getTimeOfDynamic( DateUtils.serverToDate(data.getCtime()).getTime()));
        GlideProxy.loadUrlWithHead(holder.getImageView(R.id.iv_evaluate_header), data.getAvatarPath());

        // getView is generic, so the type comes from this assignment; the view at rating_bar_fg
        // must be a SingleRatingBar or the cast fails.
        SingleRatingBar ratingBar = holder.getView(R.id.rating_bar_fg);
        // The star value from the bean is passed straight to setRating on each bind.
        ratingBar.setRating(data.getStar());

    }
}
