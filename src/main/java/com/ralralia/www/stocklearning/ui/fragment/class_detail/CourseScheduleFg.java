/*
 * Renders the lesson rows of a course schedule in the base fragment's expandable adapter and turns
 * row taps into playback requests posted on EventBus. Each lesson row is styled and wired by
 * whether the class or the lesson is authorized, free or locked, and every click handler drops
 * repeat taps using a time kept in the view tag. After the base class loads data, updateChildView
 * broadcasts the course data, updates the host activity's appointment view, and picks a lesson:
 * the live one, then the current one, then the first row. Unless a live lesson was chosen, it then
 * schedules a timed switch to the appointed lesson. adapter.selectedIndex is shared by row
 * binding, clicks and changeItemPlay, and a highlight changes only when its row is re-bound
 * through notifyItemChanged.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.entity.Level0Item;
import com.ralralia.www.stocklearning.bean.entity.Level1Item;
import com.ralralia.www.stocklearning.bean.entity.Level2Item;
import com.ralralia.www.stocklearning.bean.event.CourseDataEvent;
import com.ralralia.www.stocklearning.bean.event.ExpandableClickEvent;
import com.ralralia.www.stocklearning.bean.event.VideoEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.ClassDetailBeginActivity;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.SpendHeper;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CourseScheduleFg extends BaseCourseFg {
    /**
     * Minimum gap in milliseconds between two accepted taps on one row, measured from the last
     * accepted tap; for example, a tap at 1000 followed by one at 1200 gives 200 < 350, so the
     * second tap is ignored and the stored time stays 1000.
     */
    private static final int clickTime = 350;

    /**
     * Stores the class under "teachClassBean" and, only when a video is given, the video under
     * "video_key".
     */
    public static CourseScheduleFg newInstance(TeachClassBean teachClassBean, VideoBean video) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", teachClassBean);
        if (video != null) {
            args.putParcelable("video_key", video);
        }
        CourseScheduleFg fragment = new CourseScheduleFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fg_course_schedule_layout, container, false);
    }

    @Override
    protected void initChildView() {
        // fillData runs on every bind of a lesson row, and holders are recycled. For that reason
        // each branch sets the title colour, the price visibility and the click listener, so a
        // reused holder does not keep them from an earlier row.
        adapter.setExpandableHolder(new UserExpandableAdapter.ExpandableItemHolder() {
            @Override
            public void fillData(FrameViewHolder holder, int position, Level1Item lv1, int viewType) {
                // Resets the row layout to type -1 first; only the authorized branch then switches
                // it to type 1.
                adapter.initTypeView(-1, holder);
                // 根据购买类型
                if (SpendHeper.isClassAuth(classData.getId()) || lv1.data.isAuthState()) {
                    // 已购买
                    holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.gray_value333333));
                    holder.getView(R.id.tv_item_course_content_price).setVisibility(View.INVISIBLE);
                    adapter.initTypeView(1, holder);
                    adapter.updateOpenStatus(holder, lv1.data);
                    // Only the row whose id equals the appointed lesson gets appointment text:
                    // "已预约" when UserManagerHelper reports it booked, otherwise an empty status.
                    if (appointVideo != null && lv1.data.getId() == appointVideo.getId()) {
                        if (UserManagerHelper.checkAppointStatus(lv1.data.getId())) {
                            holder.setText(R.id.tv_item_course_content_status, "已预约");
                        } else {
                            holder.setText(R.id.tv_item_course_content_status, "");
                        }
                    }
                    // 播放视频
                    if (adapter.selectedIndex == holder.getAdapterPosition()) {
                        // The selected row shows the price view and hides the status. An
                        // unselected row greys its title and shows the status only if some text
                        // was left there by updateOpenStatus or the appointment check.
                        holder.getView(R.id.tv_item_course_content_price).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_item_course_content_status).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.gray_value333333));
                    } else {
                        holder.getView(R.id.tv_item_course_content_price).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
                        if (EmptyUtils.isNotEmpty(holder.getTextView(R.id.tv_item_course_content_status).getText())) {
                            holder.getView(R.id.tv_item_course_content_status).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tv_item_course_content_status).setVisibility(View.GONE);
                        }
                    }
                    // 播放视频
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the time of the last accepted tap as a boxed Long; it
                            // is written only after the gap check passes.
                            if (v.getTag() != null) {
                                if (System.currentTimeMillis() - (long) v.getTag() < clickTime) {
                                    // 点击太快
                                    return;
                                }
                            }
                            // 更新点击时间
                            v.setTag(System.currentTimeMillis());
                            // Checks run in order and the first match wins. A live session, then a
                            // live video that is not closed, then an unplayable lesson each block
                            // selection with a toast.
                            if (isLivingTag) {// 播放直播
                                ToastUtil.showToast("正在直播中");
                            } else if (liveVideo != null && !liveVideo.isPlayClosed()) {
                                ToastUtil.showToast("当前视频正在开播中");
                            } else if (!lv1.data.isCanPlay()) {// 没开课和会员没购买不支持
                                // For an unplayable lesson that is booked, the centred toast shows
                                // the appointed lesson's details, not this row's.
                                if (UserManagerHelper.checkAppointStatus(lv1.data.getId())) {
                                    showAppointmenToast();
                                } else {
                                    ToastUtil.showToast("该课程还未开课！");
                                }
                            } else {
                                // Re-binds the previously selected row to clear its highlight,
                                // skipping index 0, which is the header row. It then selects and
                                // re-binds this row and posts the class and lesson as an
                                // ExpandableClickEvent.
                                if (adapter.selectedIndex > 0) {
                                    adapter.notifyItemChanged(adapter.selectedIndex);
                                }
                                adapter.selectedIndex = holder.getAdapterPosition();
                                adapter.notifyItemChanged(adapter.selectedIndex);
                                EventBus.getDefault().post(new ExpandableClickEvent(classData, lv1.data));
                            }
                        }
                    });
                } else if (lv1.data.isFree()) {// 当前料免费
                    // Free lessons show the price view and post a VideoEvent carrying the class
                    // id. They never change selectedIndex.
                    holder.getView(R.id.tv_item_course_content_price).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.gray_value333333));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                if (System.currentTimeMillis() - (long) v.getTag() < clickTime) {
                                    // 点击太快
                                    return;
                                }
                            }
                            // 更新点击时间
                            v.setTag(System.currentTimeMillis());
                            EventBus.getDefault().post(new VideoEvent(classData.getId(), lv1.data));
                        }
                    });
                } else {
                    // Locked rows grey the title and hide the price, and a tap only shows the
                    // not-purchased toast.
                    holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
                    holder.getView(R.id.tv_item_course_content_price).setVisibility(View.INVISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                if (System.currentTimeMillis() - (long) v.getTag() < clickTime) {
                                    // 点击太快
                                    return;
                                }
                            }
                            // 更新点击时间
                            v.setTag(System.currentTimeMillis());
                            ToastUtil.showToast("您还未购买，无法观看!");
                        }
                    });
                }

                // The divider under a row is shown only for a row marked isBottom.
                holder.getView(R.id.line_item_course_header).setVisibility(lv1.isBottom ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    void addItemSub(Level0Item lv0, VideoBean itemData) {
        // Schedule groups hold lessons as Level2Item; the test tab uses Level3Item for the same
        // data.
        lv0.addSubItem(new Level2Item(itemData));
    }

    @Override
    protected void updateChildView() {
        // The event is posted first, so the live branches' early returns do not skip it; the
        // adapter already holds the lesson list that subscribers receive.
        EventBus.getDefault().post(new CourseDataEvent(videoAllDatas, dataCourse));
        // Everything inside needs the host to be a ClassDetailBeginActivity; otherwise only
        // autoOpenLiveVideo runs.
        if (getActivity() != null && getActivity() instanceof ClassDetailBeginActivity) {
            ((ClassDetailBeginActivity) getActivity()).updateAppointmentView(appointVideo);
            // A live lesson takes priority. If the class is authorized, the fragment switches to
            // it and shows a toast only when it differs from currentVideo or none is set. If only
            // the lesson is authorized, it always shows the toast. Both paths return, so
            // autoOpenLiveVideo is skipped.
            if (liveVideo != null) {
                if (SpendHeper.isClassAuth(classData.getId())) {  //收费课程
                    if (currentVideo == null || (currentVideo.getId() != liveVideo.getId())) {
                        ToastUtil.showToast("已为您切换至当前开播视频");
                    }
                    changeItemPlay(liveVideo);
                    return;
                } else if (liveVideo.isAuthState()) {
                    ToastUtil.showToast("已为您切换至当前开播视频");
                    changeItemPlay(liveVideo);
                    return;
                }
            }
            // Without a live switch, playback resumes currentVideo. If there is none, the first
            // lesson row is only prepared through readyPlayStatus, not played.
            if (currentVideo != null) {
                changeItemPlay(currentVideo);
            } else {
                // Index 1 is used because index 0 is taken as a non-lesson header row; a list with
                // only that row, or whose first course has no lesson, leaves nothing ready to play.
                if (adapter.getDataSize() > 1 && adapter.getItemDats(1) instanceof Level1Item) {
                    MultiItemEntity itemEntity = adapter.getItemDats(1);
                    ((ClassDetailBeginActivity) getActivity()).readyPlayStatus(((Level1Item) itemEntity).data);
                }
            }
        }
        // Reached only when no live lesson was switched to, or when the host is another activity.
        autoOpenLiveVideo();
    }

    /**
     * Selects and re-binds row 1, the first row after the header, when the list holds more than
     * the header row.
     */
    public void refreshFirstView() {
        if (adapter.getDataSize() > 1) {
            adapter.selectedIndex = 1;
            adapter.notifyItemChanged(1);
        }
    }

    /**
     * For a playable lesson, scans the rows for a Level1Item with the same id, selects and
     * re-binds it, and posts that row's bean. It stops at the first match and posts nothing if no
     * row matches. An unplayable lesson is posted as given, and the selection stays unchanged.
     */
    public void changeItemPlay(VideoBean videoBean) {
        if (videoBean.isCanPlay()) {
            for (int i = 0; i < adapter.getDataSize(); i++) {
                MultiItemEntity itemEntity = adapter.getItemDats(i);
                if (itemEntity instanceof Level1Item) {
                    if (videoBean.getId() == ((Level1Item) itemEntity).data.getId()) {
                        adapter.selectedIndex = i;
                        adapter.notifyItemChanged(adapter.selectedIndex);
                        EventBus.getDefault().post(new ExpandableClickEvent(classData, ((Level1Item) itemEntity).data));
                        return;
                    }
                }
            }
        } else {
            EventBus.getDefault().post(new ExpandableClickEvent(classData, videoBean));
        }
    }

    public void refreshAdapterView() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a centred toast from a custom layout using the application context. It shows the
     * appointed lesson as "courseTag:name" and its play time as "yyyy-MM-dd HH:mm", so
     * appointVideo must be set.
     */
    public void showAppointmenToast() {
        Toast toast = new Toast(FrameApplication.getFrameContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(View.inflate(FrameApplication.getFrameContext(), R.layout.toast_appointment_center_layout, null));
        TextView tvName = toast.getView().findViewById(R.id.tv_appoint_title);
        TextView tvTime = toast.getView().findViewById(R.id.tv_appoint_time_content);
        tvName.setText(appointVideo.getCourseTag() + ":" + appointVideo.getName());
        tvTime.setText(DataHelper.getDateFormat(appointVideo.getPlayTime(), "yyyy-MM-dd HH:mm"));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 自动播放开播视频
     */
    @SuppressLint("CheckResult")
    public void autoOpenLiveVideo() {
        // Runs only when there is an appointed lesson and the class is authorized.
        if (appointVideo == null || !SpendHeper.isClassAuth(classData.getId())) {
            return;
        }
        // Waits getCountDownPlayTime() milliseconds, for example 60000 for one minute, then shows
        // a toast on the main thread and switches to the appointed lesson. The timer is bound to
        // the fragment's lifecycle, so it is dropped when the fragment ends, and the emitted value
        // is ignored.
        Observable.timer(appointVideo.getCountDownPlayTime(), TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ToastUtil.showToast("已为您切换至当前开播视频");
                changeItemPlay(appointVideo);
            }
        });

    }

}
