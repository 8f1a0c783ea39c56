/*
 * Tracks the per-article KAN_DUO/KAN_KONG vote for news items. The two static id lists are the
 * in-memory record that getTrendValue reads. initTrends loads them from preferences as
 * comma-separated ids, and saveTrends writes them back. initAllTrend paints a pair of vote buttons
 * from that record and stores the current vote as the tag of both layouts. Its click handlers then
 * update the lists, the on-screen counters and the bean, and sync each change with
 * userTrendFollow. initTrends must run before binding for saved votes to show.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.util.NetworkResult;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @Title: TrendHelper
 * @Package com.ralralia.www.stocklearning.utils.helper
 * @Description: 新闻资讯
 */
public class TrendHelper {
    /**
     * These trend codes are also stored as view tags and sent as the trend argument of
     * userTrendFollow.
     */
    public final static int NONE = 0;
    public final static int KAN_KONG = 1; //看空
    public final static int KAN_DUO = 2;  //看多

    /**
     * Preference keys under which initTrends and saveTrends keep the comma-joined id lists.
     */
    public final static String DUO_TREND = "duo_trend";
    public final static String KONG_TREND = "kong_trend";

    //看多 集合
    private static List<Integer> duoTrendList = new ArrayList<>();
    //看空 集合
    private static List<Integer> kongTrendList = new ArrayList<>();
    private static int sTheme;
    private static int sTrend;

    /**
     * Resolves the color through the application context, so it works without an activity.
     */
    public static int getResColor(int ids) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), ids);
    }

    /**
     * 初始化涨跌数
     *
     * @param item
     */
    public static void initAllTrend(final InformationBean item, final int infoId, final int theme, final ImageView zhangImg, final TextView zhangTv1, final TextView zhangTv2,
                                    final ImageView dieImg, final TextView dieTv1, final TextView dieTv2, final LinearLayout kanduoLinear, final LinearLayout kankongLinear) {

        // NONE leaves the views exactly as they are in the layout. This method never calls
        // initDefaultTheme, so the layout must already show the themed default.
        int trend = getTrendValue(infoId);
        //初始化默认值
        switch (trend) {
            case NONE: //未操作 全部显示 初始颜色

                break;
            case KAN_KONG://操作看空选项"
                initTrendColors(dieImg, dieTv1, dieTv2, trend);
                break;
            case KAN_DUO://操作看多选项
                initTrendColors(zhangImg, zhangTv1, zhangTv2, trend);
                break;
        }

        // Both layouts get the same tag so that each handler can read the current vote from
        // kanduoLinear.
        if (trend == KAN_KONG || trend == KAN_DUO) {
            kanduoLinear.setTag(trend);
            kankongLinear.setTag(trend);
        } else {
            kanduoLinear.setTag(NONE);
            kankongLinear.setTag(NONE);
        }

        //看多事件
        kanduoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click first resets both sides to the theme and then highlights the KAN_DUO
                // side. The cancel branch resets them again afterwards.
                initDefaultTheme(theme, zhangImg, zhangTv1, zhangTv2, dieImg, dieTv1, dieTv2);
                initTrendColors(zhangImg, zhangTv1, zhangTv2, KAN_DUO);
                // The cast assumes the tag was set above. Both tags are always updated together,
                // so reading either one gives the same vote.
                int last = (int) kanduoLinear.getTag();
                // Clicking KAN_DUO again cancels the vote. The id is removed, opt 1 (delete) is
                // sent, and the count drops by one.
                if (KAN_DUO == last) {
                    duoTrendList.remove(Integer.valueOf(infoId));
                    userTrendFollow(infoId, KAN_DUO, 1);
                    zhangTv2.setText(lowOne(zhangTv2));
                    item.setGood(item.getGood() - 1);
                    kanduoLinear.setTag(NONE);
                    kankongLinear.setTag(NONE);
                    initDefaultTheme(theme, zhangImg, zhangTv1, zhangTv2, dieImg, dieTv1, dieTv2);
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_KD_Cancel));
                } else if (KAN_KONG == last) {
                    duoTrendList.add(Integer.valueOf(infoId));
                    kongTrendList.remove(Integer.valueOf(infoId));
                    userTrendFollow(infoId, KAN_DUO, 0);
                    userTrendFollow(infoId, KAN_KONG, 1);
                    kanduoLinear.setTag(KAN_DUO);
                    kankongLinear.setTag(KAN_DUO);
                    dieTv2.setText(lowOne(dieTv2));
                    zhangTv2.setText(upOne(zhangTv2));
                    item.setGood(item.getGood() + 1);
                    item.setBad(item.getBad() - 1);
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_KD));
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_Kk_Cancel));
                } else if (NONE == last) {
                    duoTrendList.add(Integer.valueOf(infoId));
                    userTrendFollow(infoId, KAN_DUO, 0);
                    kanduoLinear.setTag(KAN_DUO);
                    kankongLinear.setTag(KAN_DUO);
                    zhangTv2.setText(upOne(zhangTv2));
                    item.setGood(item.getGood() + 1);
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_KD));
                }
            }
        });

        //看空事件
        kankongLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the KAN_DUO handler: it resets to the theme, then highlights the
                // KAN_KONG side.
                initDefaultTheme(theme, zhangImg, zhangTv1, zhangTv2, dieImg, dieTv1, dieTv2);
                initTrendColors(dieImg, dieTv1, dieTv2, KAN_KONG);
                int last = (int) kanduoLinear.getTag();
                // Switching from KAN_DUO moves the id from the duo list to the kong list and sends
                // both changes. For example, counts of 6 and 2 become 5 and 3.
                if (KAN_DUO == last) {
                    kongTrendList.add(Integer.valueOf(infoId));
                    duoTrendList.remove(Integer.valueOf(infoId));
                    userTrendFollow(infoId, KAN_KONG, 0);
                    userTrendFollow(infoId, KAN_DUO, 1);
                    kanduoLinear.setTag(KAN_KONG);
                    kankongLinear.setTag(KAN_KONG);
                    dieTv2.setText(upOne(dieTv2));
                    zhangTv2.setText(lowOne(zhangTv2));
                    item.setGood(item.getGood() - 1);
                    item.setBad(item.getBad() + 1);
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_Kk));
                } else if (KAN_KONG == last) {
                    kongTrendList.remove(Integer.valueOf(infoId));
                    userTrendFollow(infoId, KAN_KONG, 1);
                    kanduoLinear.setTag(NONE);
                    kankongLinear.setTag(NONE);
                    initDefaultTheme(theme, zhangImg, zhangTv1, zhangTv2, dieImg, dieTv1, dieTv2);
                    dieTv2.setText(lowOne(dieTv2));
                    item.setBad(item.getBad() - 1);
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_Kk_Cancel));
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_KD));
                } else if (NONE == last) {
                    kongTrendList.add(Integer.valueOf(infoId));
                    userTrendFollow(infoId, KAN_KONG, 0);
                    kanduoLinear.setTag(KAN_KONG);
                    kankongLinear.setTag(KAN_KONG);
                    dieTv2.setText(upOne(dieTv2));
                    item.setBad(item.getBad() + 1);
                    DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.KX_Kk));
                }
            }
        });
    }

    /**
     * The text must be a String holding an integer, otherwise the cast or the parse throws. The
     * result is clamped at zero, so "-3" gives "0".
     */
    public static String upOne(TextView tv) {
        int ret = Integer.valueOf((String) tv.getText()) + 1;
        if (ret < 0) ret = 0;
        return ret + "";
    }

    /**
     * The result is clamped at zero, so "0" stays "0" instead of becoming "-1".
     */
    public static String lowOne(TextView tv) {
        int ret = Integer.valueOf((String) tv.getText()) - 1;
        if (ret < 0) ret = 0;
        return ret + "";
    }

    /**
     * 初始化分析涨或跌
     *
     * @param img
     * @param tv1
     * @param tv2
     * @param trend
     */
    public static void initTrendColors(ImageView img, TextView tv1, TextView tv2, int trend) {
        // Trend values other than KAN_KONG and KAN_DUO leave the views unchanged.
        switch (trend) {
            case KAN_KONG://操作看空选项"
                img.setImageResource(R.drawable.icon_kankong_green);
                tv1.setTextColor(getResColor(R.color.green_normal_text_4fb541));
                tv2.setTextColor(getResColor(R.color.green_normal_text_4fb541));
                break;
            case KAN_DUO://操作看多选项  无主题
                img.setImageResource(R.drawable.icon_kanduo_red);
                tv1.setTextColor(getResColor(R.color.color_select_main));
                tv2.setTextColor(getResColor(R.color.color_select_main));
                break;
        }
    }

    /**
     * 解决看多 看空
     *
     * @param aimTrend 目的看空 1  目的看多 2
     */
    public static void solveKongduo(int aimTrend) {
        switch (aimTrend) {
            case KAN_DUO:
                break;
            case KAN_KONG:
                break;
        }
    }

    /**
     * Only theme 1 and theme 2 repaint the views. Any other theme value changes nothing, so the
     * colors from an earlier highlight stay.
     */
    public static void initDefaultTheme(int theme, ImageView zhangImg, TextView zhangTv1, TextView zhangTv2, ImageView dieImg, TextView dieTv1, TextView dieTv2) {
        switch (theme) {
            case 1: //紫色
                zhangImg.setImageResource(R.drawable.icon_zhang);
                zhangTv1.setTextColor(getResColor(R.color.purple_text_item1));
                zhangTv2.setTextColor(getResColor(R.color.purple_text_item1));
                dieImg.setImageResource(R.drawable.icon_die);
                dieTv1.setTextColor(getResColor(R.color.purple_text_item1));
                dieTv2.setTextColor(getResColor(R.color.purple_text_item1));
                break;
            case 2: //灰色
                zhangImg.setImageResource(R.drawable.icon_zhang_gray);
                zhangTv1.setTextColor(getResColor(R.color.gray_9b9a9a));
                zhangTv2.setTextColor(getResColor(R.color.gray_9b9a9a));
                dieImg.setImageResource(R.drawable.icon_die_gray);
                dieTv1.setTextColor(getResColor(R.color.gray_9b9a9a));
                dieTv2.setTextColor(getResColor(R.color.gray_9b9a9a));
                break;

        }
    }

    /**
     * 上传 后台 同步看多或者看空
     *
     * @param id
     * @param trend 1或2
     * @param opt   0为添加 1为删除
     */
    public static void userTrendFollow(int id, int trend, int opt) {
        // Sends the article id, the trend code and opt (0 adds, 1 deletes). Both callbacks are
        // empty, so the reply never affects local state.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/update_user_info_trend.sduds", MapParamsHelper.userTrendFollow(id, trend, opt), true);
        NetworkResult.getInstance().executeObsStr(obs, new INetworkCallback() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException {

            }

            @Override
            public void onFail(String e) {

            }
        });
    }

    /**
     * 初始化 看多 看空
     */
    public static void initTrends() {
        // The lists are cleared first so that calling this again does not duplicate ids.
        duoTrendList.clear();
        kongTrendList.clear();
        String[] duoIds = SavePreference.getStr(BaseApplication.getAppContext(), DUO_TREND).split(",");
        // Splitting an empty string yields one empty element, which this check skips. A value like
        // "12,40" gives ids 12 and 40. Any entry that is not a number throws
        // NumberFormatException.
        if (!(duoIds.length == 1 && TextUtils.isEmpty(duoIds[0]))) {
            for (String str : duoIds) {
                duoTrendList.add(Integer.valueOf(str));
            }
        }
        String[] kongIds = SavePreference.getStr(BaseApplication.getAppContext(), KONG_TREND).split(",");
        if (!(kongIds.length == 1 && TextUtils.isEmpty(kongIds[0]))) {
            for (String str : kongIds) {
                kongTrendList.add(Integer.valueOf(str));
            }
        }

    }

    /**
     * 保存 看空 看多
     */
    public static void saveTrends() {
        // Joins the ids with commas and no leading separator, so [12, 40] is saved as "12,40". An
        // empty list saves "", which initTrends reads back as no ids.
        StringBuffer duoSb = new StringBuffer();
        for (int i = 0; i < duoTrendList.size(); i++) {
            if (i == 0) {
                duoSb.append("" + String.valueOf(duoTrendList.get(i)));
            } else {
                duoSb.append("," + String.valueOf(duoTrendList.get(i)));
            }
        }
        SavePreference.save(BaseApplication.getAppContext(), DUO_TREND, duoSb.toString());


        // The kong list is joined and saved under KONG_TREND in the same way.
        StringBuffer kongSb = new StringBuffer();
        for (int i = 0; i < kongTrendList.size(); i++) {
            if (i == 0) {
                kongSb.append("" + String.valueOf(kongTrendList.get(i)));
            } else {
                kongSb.append("," + String.valueOf(kongTrendList.get(i)));
            }
        }
        SavePreference.save(BaseApplication.getAppContext(), KONG_TREND, kongSb.toString());
    }

    /**
     * 获取看多 看空操作
     *
     * @param infoId 文章ID
     * @return 0默认 1看空 2看多
     */
    public static int getTrendValue(int infoId) {
        // The duo list is checked first, so an id that appears in both lists reports KAN_DUO.
        if (duoTrendList.contains(Integer.valueOf(infoId))) {
            return KAN_DUO;
        } else if (kongTrendList.contains(Integer.valueOf(infoId))) {
            return KAN_KONG;
        }
        return NONE;
    }
}
