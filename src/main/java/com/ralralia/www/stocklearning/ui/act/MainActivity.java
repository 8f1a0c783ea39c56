/*
 * Hosts the four-tab main screen, with one fragment per tab inside R.id.framelayout. A tab switch
 * hides the current fragment and shows the chosen one instead of replacing it. Clicks arrive
 * through tabClick, which records a statistics event and calls fragmentChange. currentTabIndex is
 * the shared state that fragmentChange, onBackPressed and the icon and label selection all read.
 * initData must run before any tab switch because it builds the fragments array. Trends are loaded
 * in onCreate and saved in onDestroy.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.fragment.HomeFragment;
import com.ralralia.www.stocklearning.ui.fragment.InformationFragment;
import com.ralralia.www.stocklearning.ui.fragment.MeFgFragment;
import com.ralralia.www.stocklearning.ui.fragment.RealizeFragment;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.TrendHelper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.SystemBarTintManager;

public class MainActivity extends FrameActivity{

    @Bind({R.id.act_main_iv_page1,R.id.act_main_iv_page2,R.id.act_main_iv_page3,R.id.act_main_iv_page4})
    ImageView[] imgs;
    @Bind({R.id.act_main_tv_page1,R.id.act_main_tv_page2,R.id.act_main_tv_page3,R.id.act_main_tv_page4})
    TextView[] tvs;

    /**
     * Index from 0 to 3 into fragments, imgs and tvs; it starts at 0 to match the tab that
     * initData shows first.
     */
    private int currentTabIndex = 0;
    /**
     * Built in initData, in the same order as the tab containers page1 to page4.
     */
    private Fragment[] fragments;

    @OnClick({
            R.id.ll_main_page1,R.id.ll_main_page2,R.id.ll_main_page3,R.id.ll_main_page4
    })
    void tabClick(View v){
        // Any tab click cancels a pending return to tab 0 on back; see onBackPressed.
        isBackHomeTag=false;
        switch (v.getId()){
            case R.id.ll_main_page1:
                fragmentChange(0);
                DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.NewsList));
                break;
            case R.id.ll_main_page2:
                fragmentChange(1);
                //进入信息页面
                DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.Home));//主界面的"信息"的进入次数
                DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.HomeBtn1));
                break;
            case R.id.ll_main_page3:
                fragmentChange(2);
                DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.MingDao));
                break;
            case R.id.ll_main_page4:
                fragmentChange(3);
                //进入我的页面
                DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.PersonalCenter));
                DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.HomeBtn2));
                break;
            default:
                break;
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initStatusBar() {
        setTranslucentStatus(true);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setStatusBarTintColor(Color.BLACK);
    }
    private SystemBarTintManager tintManager;
    private void updateStatusBar(int color){
        tintManager.setStatusBarTintColor(color);
    }

    @Override
    public void initViews() {
        /**
         * tab init
         */
        imgs[0].setImageDrawable(SelectorUtil.getDrawableWithDrawa(R.drawable.icon_main_tab_selected_1, R.drawable.icon_main_tab_normal_1));
        imgs[1].setImageDrawable(SelectorUtil.getDrawableWithDrawa(R.drawable.icon_main_tab_selected_2, R.drawable.icon_main_tab_normal_2));
        imgs[2].setImageDrawable(SelectorUtil.getDrawableWithDrawa(R.drawable.icon_main_tab_selected_3, R.drawable.icon_main_tab_normal_3));
        imgs[3].setImageDrawable(SelectorUtil.getDrawableWithDrawa(R.drawable.icon_main_tab_selected_4, R.drawable.icon_main_tab_normal_4));
        // Each label gets a color list built from the default and selected colors, so setSelected
        // switches its color.
        for(TextView v:tvs){
            v.setTextColor(SelectorUtil.getColorStateListSelected(Helper.getDefaultColor(), Helper.getSelectedColor()));
        }
    }

    @Override
    public void initData() {
        // getFragment receives a tag, a class and the container for each tab, and the entries stay
        // in tab order, index 0 to 3.
        fragments =new Fragment[]{getFragment("fg_page_home", InformationFragment.class, R.id.framelayout),
                getFragment("fg_page_information", HomeFragment.class, R.id.framelayout),
                getFragment("fg_page_realize", RealizeFragment.class, R.id.framelayout),
                getFragment("fg_page_me", MeFgFragment.class, R.id.framelayout)};
        // The first and last tabs' fragments are added together, and the last one is hidden. The
        // two middle ones are added later by fragmentChange on their first visit. When
        // fragments[0] is already added, no transaction is made.
        if(!fragments[0].isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.framelayout, fragments[0],"fg_page_home")
                    .add(R.id.framelayout, fragments[fragments.length-1],"fg_page_me")
                    .hide(fragments[fragments.length-1])
                    .show(fragments[0])
                    .commit();
        }
        // Marks tab 0 as selected so it agrees with the starting value of currentTabIndex.
        imgs[0].setSelected(true);
        tvs[0].setSelected(true);
    }
    public void fragmentChange(int tabIndex) {
        // For the same tab no transaction is made, and only the selection state below is
        // reapplied. Example: going from 0 to 2 hides fragments[0], adds fragments[2] on its first
        // visit and shows it.
        if(currentTabIndex!=tabIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[tabIndex].isAdded()) {
                trx.add(R.id.framelayout, fragments[tabIndex]);
            }
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved.
            trx.show(fragments[tabIndex]).commitAllowingStateLoss();
        }
        // The old tab is deselected before the new one is selected, so when both indices are equal
        // the tab still ends up selected.
        imgs[currentTabIndex].setSelected(false);
        tvs[currentTabIndex].setSelected(false);
        imgs[tabIndex].setSelected(true);
        tvs[tabIndex].setSelected(true);
        currentTabIndex = tabIndex;

    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    private long mExitTime = 0l;
    /**
     * Public and static, so code outside this class can set it; tabClick and onBackPressed clear
     * it.
     */
    public static boolean isBackHomeTag=false;
    @Override
    public void onBackPressed() {
        // On tab 0, back always sends the task to the background instead of finishing. On another
        // tab, back returns to tab 0 only when isBackHomeTag is set, and it clears the flag.
        if(currentTabIndex!=0){
            if(isBackHomeTag) {
                fragmentChange(0);
                isBackHomeTag = false;
            }else{
                moveTaskToBack(true);
            }
        }else{
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trends are initialized after super.onCreate and saved again in onDestroy, so the two
        // calls bracket the activity's life.
        super.onCreate(savedInstanceState);
        //初始化趋势
        TrendHelper.initTrends();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TrendHelper.saveTrends();
    }
}
