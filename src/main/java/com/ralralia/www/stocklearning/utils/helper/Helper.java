/*
 * Static UI helpers that look up colors and scale pixels against the application context, format
 * counts with a 万 unit, open the app store page, and turn a MagicIndicator into a tab strip for a
 * ViewPager. Each strip builder follows the same sequence. It creates a CommonNavigator and gives
 * it an adapter supplying the title count, one title view per index whose click selects that page,
 * and an indicator. It then attaches the navigator with setNavigator and links it to the pager
 * with ViewPagerHelper.bind, so swipes move the highlight too. Titles come either from the pager's
 * adapter or from a list passed in, which then has to line up with the pages. Most builders share
 * the red underline from getCommonLineIndicator, while initInformationIndicatorView draws a
 * rounded pill instead.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.SceneBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.MeasurePagerEvent;
import com.ralralia.www.stocklearning.ui.view.ConnerPagerIndicator;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class Helper {

    /**
     * Colors resolve through the application context, so these helpers work without an Activity.
     * getResColor expects a color resource id.
     */
    public static int getSelectedColor() {
        return ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_select_main);
    }


    public static int getDefaultColor() {
        return ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_gray_main);
    }

    public static int getResColor(int ids){
        return ContextCompat.getColor(BaseApplication.getAppContext(), ids);
    }


    /**
     * Scales a pixel size laid out for a 1080-pixel-wide design to the current screen width. The
     * division is done in float because screenW is a float, and the final cast truncates. On a
     * 720-pixel screen the rate is 720/1080 ≈ 0.667, so 30 becomes 20, and 31 also becomes 20
     * (20.67 truncated).
     */
    public static int getAutoPx(int oldPx){
        float screenW = DensityUtils.getScreenW(BaseApplication.getAppContext());
        float rate = screenW / 1 / 1080;
        return (int) (oldPx * rate);
    }


    /**
     * Formats a numeric string for display, and null gives an empty string. Any non-numeric text,
     * including "", makes Float.valueOf throw NumberFormatException. Values strictly above 10000
     * are divided by 10000 and shown with two decimals and the 万 suffix, so "25000" becomes
     * "2.50万". Values up to 10000 are rounded to a whole number: "10000" stays "10000", and
     * "9999.6" also becomes "10000" because the rounding happens after the comparison.
     */
    public static String formatNums(String numstr){
        String newStr = "";
        if (numstr == null){
            newStr = "";
        }else{
            float num1 = Float.valueOf(numstr);
            if (num1 > 10000){
                float m = num1/10000;
                newStr = new DecimalFormat("0.00").format(m) + "万";
            }else{
                newStr = String.format("%.0f",num1);
            }
        }
        return newStr;
    }


    /**
     * Builds an equal-width tab strip, because adjust mode makes the titles share the navigator's
     * width instead of scrolling. Title count and text are read from the pager's adapter when the
     * navigator asks for them, so the pager must already have its adapter then. Tapping a title
     * selects that page, and ViewPagerHelper.bind feeds the pager's scrolling back into the strip
     * so the color change and underline follow swipes as well.
     */
    public static void initIndicatorView(final ViewPager mViewPager , MagicIndicator tabLayout){
        CommonNavigator commonNavigator = new CommonNavigator(BaseApplication.getAppContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.gray_value333333));
                // The size is taken as raw pixels that are already scaled.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.getAutoSizePx(30));
                colorTransitionPagerTitleView.setSelectedColor(getResColor(R.color.color_select_main));
                colorTransitionPagerTitleView.setText(mViewPager.getAdapter().getPageTitle(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getCommonLineIndicator(context);
            }
        });

        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, mViewPager);
    }


    /**
     * Builds the tab strip for a class page, where access depends on enrollment. The tabs at index
     * 0 and 1 always work. From index 2 on, each tab checks SpendHeper.isClassAuth with the class
     * id; without access the tab is drawn gray and a tap only shows a toast. The check runs when
     * the title view is created, not on each tap, so a change in access shows only once the
     * navigator builds its titles again.
     */
    public static void initClassBeginIndicatorView(final ViewPager mViewPager , MagicIndicator tabLayout , final TeachClassBean classBean){
        CommonNavigator commonNavigator = new CommonNavigator(BaseApplication.getAppContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size is applied as raw
                // pixels, as in the other builders.
                colorTransitionPagerTitleView.setTextSize(0, DensityUtils.getAutoSizePx(28));
                colorTransitionPagerTitleView.setPadding(DensityUtils.dp2px(5),0,DensityUtils.dp2px(5),0);
                colorTransitionPagerTitleView.setSelectedColor(getResColor(R.color.color_select_main));
                colorTransitionPagerTitleView.setText(mViewPager.getAdapter().getPageTitle(index));
                if (index > 1){
                    if (!SpendHeper.isClassAuth(classBean.getId())){
                        colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.color_gray_99));
                        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast("您还没有参加当前班级！");
                            }
                        });
                        // Returning here keeps the page-switching listener below from replacing
                        // the toast listener, since a view holds only one click listener.
                        return colorTransitionPagerTitleView;
                    }else{
                        colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.gray_value333333));
                    }
                }else{
                    colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.gray_value333333));
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getCommonLineIndicator(context);
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }
        });

        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, mViewPager);
    }


    /**
     * Underline used by every builder here except initInformationIndicatorView. MODE_EXACTLY draws
     * the line at the fixed lineWidth rather than the title width. Height and width go through
     * getAutoSizePx, while the corner radius is 2 dp. A new instance is returned per call because
     * the indicator is a view and each navigator needs its own.
     */
    public static LinePagerIndicator getCommonLineIndicator(Context ctx){
        LinePagerIndicator indicator = new LinePagerIndicator(ctx);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.getAutoSizePx(5));
        indicator.setLineWidth(DensityUtils.getAutoSizePx(64));
        indicator.setRoundRadius(DensityUtils.dp2px(2));
        indicator.getPaint().setColor(ContextCompat.getColor(ctx,R.color.red_EB3434));
        return indicator;
    }

    /**
     * Builds a pill-style tab strip on a rounded background drawable. Each ClipPagerTitleView
     * draws its text in red and turns white as the selection moves onto it, matching the red pill
     * beneath. No adjust mode is set, so titles keep their padded width. Page titles must be
     * non-null because toString is called on each one.
     */
    public static void initInformationIndicatorView(final ViewPager viewPager, MagicIndicator magicIndicator) {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return viewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(viewPager.getAdapter().getPageTitle(index).toString());
                clipPagerTitleView.setTextColor(Color.parseColor("#ffeb3434"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(AutoUtils.getPercentHeightSize(26));
                clipPagerTitleView.setPadding(AutoUtils.getPercentWidthSize(35), AutoUtils.getPercentHeightSize(10), AutoUtils.getPercentWidthSize(35), AutoUtils.getPercentHeightSize(10));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ConnerPagerIndicator indicator = new ConnerPagerIndicator(context);
                // The pill is the navigator height minus one 1 dp border, offset by that border so
                // it sits inside the background's outline. If 57 scales to 114 px and 1 dp is 3
                // px, the pill is 111 px tall with a 3 px offset.
                float navigatorHeight = AutoUtils.getPercentHeightSize(57);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(AutoUtils.getPercentWidthSize(8));
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#ffeb3434"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds a tab strip whose titles come from the scene list rather than the pager adapter. The
     * list must match the pager page for page, since tapping title i selects page i. The list is
     * captured by reference, so getCount reflects its size whenever the navigator asks.
     */
    public static void initTeachClassIndicatorView(final ViewPager viewPager, MagicIndicator magicIndicator, final List<SceneBean> mListScene) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListScene.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResColor(R.color.black_666666));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.red_text_item1));
                simplePagerTitleView.setText(mListScene.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getCommonLineIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Works like initTeachClassIndicatorView, but with scaled padding and text size, and a tap
     * posts a MeasurePagerEvent with the tapped index after selecting the page. Swipes change
     * pages through ViewPagerHelper.bind without posting, so subscribers hear only about taps.
     */
    public static void initHomeTeachIndicatorView(final ViewPager viewPager, MagicIndicator magicIndicator, final List<SceneBean> mListScene) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListScene.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResColor(R.color.color_gray));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.red_text_item1));
                simplePagerTitleView.setText(mListScene.get(index).getName());
                simplePagerTitleView.setPadding(DensityUtils.getAutoSizePx(32),0,DensityUtils.getAutoSizePx(32),0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.getAutoSizePx(30));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        EventBus.getDefault().post(new MeasurePagerEvent(index));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getCommonLineIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Builds a tab strip titled from a plain string list and sized with AutoUtils percent-of-width
     * values. The list order must match the pager's pages.
     */
    public static void initTeacherDetailIndicatorView(final ViewPager viewPager, MagicIndicator magicIndicator, final List<String> mStrings) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mStrings.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResColor(R.color.black_666666));
                simplePagerTitleView.setSelectedColor(getResColor(R.color.red_text_item1));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(30));
                simplePagerTitleView.setPadding(AutoUtils.getPercentWidthSize(30), 0, AutoUtils.getPercentWidthSize(30),0);
                simplePagerTitleView.setText(mStrings.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getCommonLineIndicator(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Same layout as initIndicatorView apart from the unselected title color.
     */
    public static void initIndicatorPackageView(final ViewPager mViewPager , MagicIndicator tabLayout){
        CommonNavigator commonNavigator = new CommonNavigator(BaseApplication.getAppContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResColor(R.color.black_666666));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.getAutoSizePx(30));
                colorTransitionPagerTitleView.setSelectedColor(getResColor(R.color.color_select_main));
                colorTransitionPagerTitleView.setText(mViewPager.getAdapter().getPageTitle(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return getCommonLineIndicator(context);
            }
        });

        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, mViewPager);
    }

    public static void turnToTheAppMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + BaseApplication.getAppContext().getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(it);
        } catch (Exception e) {
            ToastUtil.showToast("啊哦！您未安装任何App应用市场");
            e.printStackTrace();
        }
    }



}
