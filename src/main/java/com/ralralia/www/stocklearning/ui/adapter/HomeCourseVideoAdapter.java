/*
 * Shows course video cards, each with its cover, name and view count. Tapping a card opens the
 * free-video page for that video's id. Each bind also resets the card's left margin to a negative
 * value, smaller in size for the first card than for the others.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CourseVideoBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

public class HomeCourseVideoAdapter extends MultiRecycleTypesAdapter<CourseVideoBean> {

    @Override
    public int getTypeForPosition(int position) {
        return 0;
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_course_video, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, CourseVideoBean data, int viewType) {
        // The cover is loaded with a requested size of 300 by 150.
        GlideProxy.loadUrlWithXlc(holder.getImageView(R.id.iv_home_course_video_pic), data.getCover(), 300, 150);
        // The cast needs the card root's parent to be a RelativeLayout. setMargins changes this
        // params object in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.rl_home_course_root).getLayoutParams();
        // Position 0 gets getAutoSizePx(-3) as its left margin and every later position gets
        // getAutoSizePx(-11), so the first card is shifted left less. Both cases set the margin,
        // so a holder recycled from position 0 does not carry the smaller shift to another row.
        params.setMargins(position == 0 ? DensityUtils.getAutoSizePx(-3) : DensityUtils.getAutoSizePx(-11), 0, 0, 0);

        holder.setText(R.id.tv_home_course_video_name, data.getName())
                .setText(R.id.tv_home_course_video_count, data.getViewCount() + "");
        // The listener is replaced on each bind and captures this row's bean, so a tap always
        // opens the video currently shown.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as a String.
                DataHelper.openFreeVideoH5Act(getRequiredActivity(v), data.getId() + "");
            }
        });
    }
}
