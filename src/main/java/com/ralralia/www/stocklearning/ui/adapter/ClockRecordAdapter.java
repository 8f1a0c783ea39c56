/*
 * Shows one clock-in record row per VideoBean. Each row holds the play time, the class level with
 * the class name, the course name, and the course tag with the video name, followed by a status
 * label. The class, the course map and the clock records come from three setters, and fillData
 * reads all three on every bind, so each setter must run before the list binds. A video's status
 * comes from looking up its id in clockMap, which is keyed by each record's content id.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.ClockBean;
import com.ralralia.www.stocklearning.bean.CourseBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.img.ResHelper;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;

import java.util.HashMap;
import java.util.List;

public class ClockRecordAdapter extends MultiRecycleTypesAdapter<VideoBean> {

    private TeachClassBean classBean;
    private HashMap<Integer, CourseBean> courseMaps;
    private HashMap<Integer, ClockBean> clockMap;

    public void setClassBean(TeachClassBean classBean) {
        this.classBean = classBean;
    }

    public void setCourseMaps(HashMap<Integer, CourseBean> courseMaps) {
        this.courseMaps = courseMaps;
    }

    /**
     * Rebuilds the map from scratch on each call, so records from an earlier call are dropped.
     * Duplicate content ids keep the later record: content ids 7, 9, 7 give two entries, with 7
     * pointing to the third record.
     */
    public void setClockMap(List<ClockBean> data) {
        clockMap = new HashMap<>();
        for (ClockBean clockBean : data) {
            clockMap.put(clockBean.getContent_id(), clockBean);
        }
    }

    /**
     * Every row uses view type 0, the single layout inflated below.
     */
    @Override
    public int getTypeForPosition(int position) {
        return 0;
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_clock_record, parent, false), viewType);
    }

    @Override
    protected void fillData(FrameViewHolder holder, int position, VideoBean data, int viewType) {
        // The white rounded background with a 3dp corner is built anew on every bind.
        holder.getView(R.id.rl_clock_content).setBackground(SelectorUtil.getShape(Color.WHITE, DensityUtils.dp2px(3), 0, 0));
        holder.setText(R.id.tv_clock_record_1, DataHelper.getDateFormat(data.getPlayTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_clock_record_2, TeachClassBean.getClassLevelString(data.getVideoLevel()) + classBean.getName())
                .setText(R.id.tv_clock_record_3, courseMaps.get(data.getCourseId()).getName())
                .setText(R.id.tv_clock_record_4, data.getCourseTag() + ": " + data.getName());
        // A record for this video marks it done. Check type 2 shows "已补打" and any other type shows
        // "已打卡", both in red with the filled icon. With no record the row shows "未打卡" in gray with
        // the plain icon. Both branches set text, color and icon, so a recycled holder keeps
        // nothing from its previous row.
        if (clockMap.containsKey(data.getId())) {
            holder.setText(R.id.tv_clock_record_btn, clockMap.get(data.getId()).getCheck_type() == 2 ? "已补打" : "已打卡")
                    .getTextView(R.id.tv_clock_record_btn).setTextColor(Helper.getResColor(R.color.red_EB3434));
            // setCompoundDrawables draws the icon at the bounds already set on the drawable,
            // unlike the intrinsic-bounds variant.
            holder.getTextView(R.id.tv_clock_record_btn).setCompoundDrawables(ResHelper.getResDrawable(R.drawable.icon_clock_ed), null, null, null);
        } else {
            holder.setText(R.id.tv_clock_record_btn, "未打卡")
                    .getTextView(R.id.tv_clock_record_btn).setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
            holder.getTextView(R.id.tv_clock_record_btn).setCompoundDrawables(ResHelper.getResDrawable(R.drawable.icon_clock), null, null, null);
        }
    }
}
