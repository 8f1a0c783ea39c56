/*
 * Shows a mixed list of news-flash rows and date header rows, where each InformationBean carries
 * its own item type that picks both the layout and how fillData fills it. Data rows show time,
 * title, content that expands on tap, two vote counts, images and share actions. Header rows show
 * the date, the weekday and a marker for today. The header type is registered with FullSpanUtil
 * when the adapter attaches and again when each holder attaches. One ShareImgPop is created lazily
 * and reused by every row's share and long-press actions.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.bean.PicBean;
import com.ralralia.www.stocklearning.ui.pop.ShareImgPop;
import com.ralralia.www.stocklearning.ui.view.MultiImageLayout;
import com.ralralia.www.stocklearning.ui.view.stickitemdecoration.FullSpanUtil;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.MultiRecycleTypesAdapter;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class NewsFlashAdapter extends MultiRecycleTypesAdapter<InformationBean> {
    /**
     * These values are compared with InformationBean.getItemType in getTypeForPosition,
     * createCustomViewHolder and fillData.
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_STICKY_HEAD = 2;
    public static final int TYPE_SMALL_STICKY_HEAD_WITH_DATA = 3;

    /**
     * Null until the first share or long press. After that it is kept and rebound to the pressed
     * row's bean before each show.
     */
    ShareImgPop mShareImgPop;

    @Override
    public int getTypeForPosition(int position) {
        // The type comes from the bean at that position, so the order of data and header beans in
        // the list decides the layout.
        return getItemDats(position).getItemType();
    }

    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        FrameViewHolder holder = null;
        switch (viewType) {
            case TYPE_DATA:
                holder = new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_newsflash_item, parent, false), viewType);
                break;
            case TYPE_STICKY_HEAD:
                holder = new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_sticky_head, parent, false), viewType);
                break;
            case TYPE_SMALL_STICKY_HEAD_WITH_DATA:

                break;
        }
        return holder;
    }


    /**
     * Scales a design-width size to the screen width and never returns less than 1. For example,
     * val 15 with design width 750 on a 1080 screen gives 15 / 750 * 1080 = 21.6, which truncates
     * to 21; val 0 gives 1.
     */
    public static int getPercentWidthSize(int val) {
        int screenWidth = AutoLayoutConifg.getInstance().getScreenWidth();
        int designWidth = AutoLayoutConifg.getInstance().getDesignWidth();
        float ret = val * 1.0f / designWidth * screenWidth;
        return ret < 1 ? 1 : (int) ret;
    }

    /**
     * Collects each PicBean's getPic value into a list of strings for MultiImageLayout. A null or
     * empty picture list hides the layout.
     */
    private void mutliImgsResolve(FrameViewHolder helper, InformationBean item) {

        List<PicBean> list = item.getPicList();
        if (list != null && list.size() > 0) {
            helper.setVisible(R.id.multi_layout, true);
            List<String> pictures = new ArrayList<>();
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                PicBean temp = (PicBean) iterator.next();
                pictures.add(temp.getPic());
            }
            MultiImageLayout layout = helper.getView(R.id.multi_layout);
            // Old children are removed first so a recycled row does not keep the previous item's
            // images next to the new ones.
            layout.removeAllViews();
            layout.loadMultiPics(pictures);

        } else {
            helper.setVisible(R.id.multi_layout, false);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Tells FullSpanUtil which view type is the header when the adapter is attached to its
        // RecyclerView.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_STICKY_HEAD);
    }

    @Override
    public void onViewAttachedToWindow(FrameViewHolder holder) {
        // Repeats the header registration for each holder as it attaches, alongside the
        // adapter-level call above.
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_STICKY_HEAD);
    }

    @Override
    protected void fillData(final FrameViewHolder helper, int position, final InformationBean bean, int viewType) {
        // This switches on the bean's own type, which is the same value getTypeForPosition
        // returned for this row.
        switch (bean.getItemType()) {
            case TYPE_DATA:
                // Builds a rounded gray background for the time label, with the corner size scaled
                // from 15 design units.
                GradientDrawable timeBg = SelectorUtil.getDrawable(Helper.getResColor(R.color.gray_background_item1), 0, 0, AutoUtils.getPercentWidthSize(15));
                TextView timeTv = helper.getView(R.id.newsflash_time);
                timeTv.setBackground(timeBg);
                // The hour and minute parts from DateUtils are joined with a colon.
                helper.setText(R.id.newsflash_time, DateUtils.getFormatHour(bean.getNtime()) + ":" + DateUtils.getFormatMinute(bean.getNtime()));
                helper.setText(R.id.newsflash_title, bean.getTitle());
                helper.setText(R.id.newsflash_content, bean.getContent());
                final LinearLayout mContentLinear = helper.getView(R.id.content_linear);

                // A long press opens the same popup and logs the same click event as the share
                // button. Returning true consumes the press, so the tap handler below does not
                // also run.
                mContentLinear.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mShareImgPop == null) {
                            mShareImgPop = new ShareImgPop(ContextHelper.getRequiredActivity(helper.getViewContext()));
                        }
                        mShareImgPop.bindDatas(bean);
                        mShareImgPop.showBottom();
                        DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_Share));
                        return true;
                    }
                });

                // the tag holds whether the content is currently fully expanded
                if (mContentLinear.getTag() == null) {
                    // On the first bind of this view, the tag starts as collapsed (false), and the
                    // TextView's max lines are left as they are.
                    mContentLinear.setTag(false);
                } else {
                    // The expanded state is stored on the view, not on the bean, so it follows the
                    // recycled view into whatever row it binds next.
                    boolean showTag = (boolean) mContentLinear.getTag();
                    TextView tvContent = helper.getView(R.id.newsflash_content);

                    if (showTag) {
                        // 100 lines is the expanded limit and 4 the collapsed limit; the tap
                        // handler below uses the same two values.
                        tvContent.setMaxLines(100);
                    } else {
                        tvContent.setMaxLines(4);
                    }
                }
                mContentLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the state kept in the tag. If the tag is true, the content
                        // collapses to 4 lines and the tag becomes false; if it is false, the
                        // content expands to 100 lines and the tag becomes true.
                        boolean showAll = (boolean) mContentLinear.getTag();
                        TextView tvContent = helper.getView(R.id.newsflash_content);
                        if (showAll) {
                            tvContent.setMaxLines(4);
                        } else {
                            tvContent.setMaxLines(100);
                        }
                        mContentLinear.setTag(!showAll);

                    }
                });
                // The counts are joined to an empty string so they are passed as text.
                helper.setText(R.id.kanduo_nums, "" + bean.getGood());
                helper.setText(R.id.kankong_nums, "" + bean.getBad());
                helper.getView(R.id.share_linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShareImgPop == null) {
                            mShareImgPop = new ShareImgPop(ContextHelper.getRequiredActivity(helper.getViewContext()));
                        }
                        mShareImgPop.bindDatas(bean);
                        mShareImgPop.showBottom();
                        DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_Share));
                    }
                });
                // Gives TrendHelper the bean, its id and the icon, label, count and container
                // views for both vote buttons, so it can set up both controls for this item.
                TrendHelper.initAllTrend(bean, bean.getId(), 1, helper.getView(R.id.icon_zhang),
                        helper.getView(R.id.kanduo), helper.getView(R.id.kanduo_nums), helper.getView(R.id.icon_die),
                        helper.getView(R.id.kankong), helper.getView(R.id.kankong_nums), (LinearLayout) helper.getView(R.id.kanduo_linear),
                        (LinearLayout) helper.getView(R.id.kankong_linear));
                // Runs last for data rows, so the image area is shown or hidden on every bind.
                mutliImgsResolve(helper, bean);
                break;
            case TYPE_STICKY_HEAD:
                // The today marker shows only when the bean's time falls on the current calendar
                // day.
                boolean isNewest = DateUtils.isSameDay(new Date(), bean.getNtime());
                if (isNewest) {
                    helper.setVisible(R.id.today_flag, true);
                    helper.setText(R.id.today_flag, "今天");
                } else {
                    helper.setVisible(R.id.today_flag, false);
                }
                // The month and day strings are joined with no separator.
                String showStr = DateUtils.getFormatMonth(bean.getNtime()) + DateUtils.getFormatDay(bean.getNtime());
                helper.setText(R.id.date_flag, showStr);
                helper.setText(R.id.week_flag, DateUtils.getFormatWeek(bean.getNtime()));
                break;

        }
    }
}
