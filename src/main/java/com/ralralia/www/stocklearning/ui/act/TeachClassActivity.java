/*
 * Shows classes on one pager page per scene, with a right-hand drawer of five single-choice filter
 * groups: scene, teacher, level, status and sort order. initViews sets up the listeners and the
 * adapters, then requests scenes and teachers. The scene reply builds the pages plus a leading 全部
 * page and fills the scene group, and the teacher reply fills the teacher group. Swiping the pager
 * and tapping the scene group keep each other in step. Pressing sure packs each group's checked
 * item into a Bundle and reloads only the visible page's fragment.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.SceneBean;
import com.ralralia.www.stocklearning.bean.TeacherBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.TeachClassChoiceAdapter;
import com.ralralia.www.stocklearning.ui.adapter.TeachClassPagerStateAdapter;
import com.ralralia.www.stocklearning.ui.fragment.teach.TeachClassFragment;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.jpush.Logger;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.util.NetworkResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeachClassActivity extends FrameActivity {
    @Bind(R.id.all)
    LinearLayout all;
    @Bind(R.id.arl)
    RelativeLayout arl;

    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @Bind(R.id.teach_more_choice)
    RelativeLayout teach_more_choice;
    @Bind(R.id.vp)
    ViewPager vp;

    /*
      * 侧滑布局
      */
    @Bind(R.id.dl)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.reset)
    TextView reset;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.type_rv)
    RecyclerView type_rv;
    @Bind(R.id.teacher_rv)
    RecyclerView teacher_rv;
    @Bind(R.id.class_rv)
    RecyclerView class_rv;
    @Bind(R.id.buffer_rv)
    RecyclerView buffer_rv;
    @Bind(R.id.all_rv)
    RecyclerView all_rv;

    /*
      * Adapter
      */
    TeachClassPagerStateAdapter mTeachClassPagerStateAdapter;
    /**
     * One adapter per drawer group. Each click handler unchecks every item of its group's list and
     * then checks the tapped item, so each group acts as a single choice.
     */
    TeachClassChoiceAdapter typeAdapter;
    TeachClassChoiceAdapter teacherAdapter;
    TeachClassChoiceAdapter classAdapter;
    TeachClassChoiceAdapter bufferAdapter;
    TeachClassChoiceAdapter allAdapter;

    /**
     * Backing lists for the five groups. The type and teacher lists stay null until their network
     * replies arrive. The level, status and sort lists are built locally during initViews.
     */
    private List<TeachClassChoiceAdapter.ChoiceItem> mTypeChoiceDatas;
    private List<TeachClassChoiceAdapter.ChoiceItem> mTeacherChoiceDatas;
    private List<TeachClassChoiceAdapter.ChoiceItem> mClassChoiceDatas;
    private List<TeachClassChoiceAdapter.ChoiceItem> mBufferChoiceDatas;
    private List<TeachClassChoiceAdapter.ChoiceItem> mAllChoiceDatas;

    /**
     * Scenes behind the pages: a leading 全部 entry with id -1, followed by the server's scenes in
     * order. Because the type list is built the same way, page i and type item i describe the same
     * scene.
     */
    private List<SceneBean> mListScene;
    private List<FrameFragment> fragments;

    /**
     * Sort key taken from the checked sort item each time sure is pressed. Because it is public
     * and static, other classes can read it and it keeps its value across activity instances.
     */
    public static String SORT_BY = "s";

    /**
     * Follows the drawer state for the toggle button. The listener changes it only when the drawer
     * has fully opened or fully closed.
     */
    private boolean mDrawerLayoutClosed = true;
    /**
     * Index of the selected page. doSure casts it to int to choose the fragment to refresh.
     */
    private long mViewPagerPosition = 0;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_teach_class_layout);
    }

    @Override
    public void initViews() {
        // The order matters. The drawer adapters must exist before either network reply arrives,
        // because both callbacks hand their lists to typeAdapter or teacherAdapter.
        super.initViews();
        initDrawerLayout();
        initViewPager();
        initDrawerLayoutAdapter();

        //网络请求场景列表
        remoteSceneNetwork();

        //网络请求老师列表
        remoteTeacherNetwork();
    }

    @Override
    public void initData() {
        DataHelper.doStatisticsActivityEvent(EnumHelper.getActEvent(EnumHelper.ClassList));
    }


    /*
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The adapter is only created here. It is set on the pager in notifyViewPager, once the
        // scene list exists.
        mTeachClassPagerStateAdapter = new TeachClassPagerStateAdapter(getSupportFragmentManager());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //侧滑相关中的场景联动处理
                mViewPagerPosition = position;
                clickPos(mTypeChoiceDatas, position);
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void notifyViewPager(List<SceneBean> mListScene) {
        // createFragments refills the existing list in place, so the field and the returned list
        // are the same object.
        fragments = createFragments(mListScene);
        mTeachClassPagerStateAdapter.repalyDatas(fragments, mListScene);
        vp.setAdapter(mTeachClassPagerStateAdapter);

        // The indicator is built after the adapter is set, so its tabs match the pages just
        // created from mListScene.
        initMagicIndicator();
    }

    private List<FrameFragment> createFragments(List<SceneBean> mListScene) {
        if (fragments == null)
            fragments = new ArrayList<>();
        fragments.clear();
        for (SceneBean bean : mListScene) {
            fragments.add(TeachClassFragment.newInstance(bean));
        }
        return fragments;
    }

    /**
     * dl设置监听
     */
    private void initDrawerLayout() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayoutClosed = false;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayoutClosed = true;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        // Looks the indicator up by id instead of using the bound field. Helper builds the tabs
        // from mListScene, which must already be filled.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        Helper.initTeachClassIndicatorView(vp, magicIndicator, mListScene);
    }

    /*
     * 初始化 DrawerLayout Adapter
     */

    private void initDrawerLayoutAdapter() {
        // The type and teacher adapters start without data. The scene and teacher replies later
        // give them their lists through setNewData.
        typeAdapter = new TeachClassChoiceAdapter(null);
        typeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If this changes the page, onPageSelected also checks the item at the same index.
                // The loop below then sets the same selection directly.
                vp.setCurrentItem(position);

                for (TeachClassChoiceAdapter.ChoiceItem bean : mTypeChoiceDatas)
                    bean.isCheck = false;
                ((TeachClassChoiceAdapter.ChoiceItem) adapter.getData().get(position)).isCheck = true;

                typeAdapter.notifyDataSetChanged();
            }
        });
        // Every group shows its choices four to a row.
        type_rv.setLayoutManager(new GridLayoutManager(this, 4));
        type_rv.setAdapter(typeAdapter);

        teacherAdapter = new TeachClassChoiceAdapter(null);
        teacherAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TeachClassChoiceAdapter.ChoiceItem bean : mTeacherChoiceDatas)
                    bean.isCheck = false;
                ((TeachClassChoiceAdapter.ChoiceItem) adapter.getData().get(position)).isCheck = true;
                teacherAdapter.notifyDataSetChanged();
            }
        });
        teacher_rv.setLayoutManager(new GridLayoutManager(this, 4));
        teacher_rv.setAdapter(teacherAdapter);

        // The level, status and sort lists are fixed, so each is built just before the adapter
        // that receives it.
        createClassDatas();
        classAdapter = new TeachClassChoiceAdapter(mClassChoiceDatas);
        classAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TeachClassChoiceAdapter.ChoiceItem bean : mClassChoiceDatas)
                    bean.isCheck = false;
                ((TeachClassChoiceAdapter.ChoiceItem) adapter.getData().get(position)).isCheck = true;
                classAdapter.notifyDataSetChanged();
            }
        });
        class_rv.setLayoutManager(new GridLayoutManager(this, 4));
        class_rv.setAdapter(classAdapter);

        createBufferDatas();
        bufferAdapter = new TeachClassChoiceAdapter(mBufferChoiceDatas);
        bufferAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        bufferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TeachClassChoiceAdapter.ChoiceItem bean : mBufferChoiceDatas)
                    bean.isCheck = false;
                ((TeachClassChoiceAdapter.ChoiceItem) adapter.getData().get(position)).isCheck = true;
                bufferAdapter.notifyDataSetChanged();
            }
        });
        buffer_rv.setLayoutManager(new GridLayoutManager(this, 4));
        buffer_rv.setAdapter(bufferAdapter);

        createAllDatas();
        allAdapter = new TeachClassChoiceAdapter(mAllChoiceDatas);
        allAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TeachClassChoiceAdapter.ChoiceItem bean : mAllChoiceDatas)
                    bean.isCheck = false;
                ((TeachClassChoiceAdapter.ChoiceItem) adapter.getData().get(position)).isCheck = true;
                allAdapter.notifyDataSetChanged();
            }
        });
        all_rv.setLayoutManager(new GridLayoutManager(this, 4));
        all_rv.setAdapter(allAdapter);
    }

    public void createClassDatas() {
        if (mClassChoiceDatas == null)
            mClassChoiceDatas = new ArrayList<>();
        mClassChoiceDatas.clear();
        // These ids are sent as the level filter. The leading 全部 item carries -1, which is the
        // same value getComCheckedId returns when nothing is checked.
        mClassChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("全部", -1, true));
        mClassChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("璞玉班", 1, false));
        mClassChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("钻石班", 2, false));
        mClassChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("翡翠班", 3, false));
    }

    public void createBufferDatas() {
        if (mBufferChoiceDatas == null)
            mBufferChoiceDatas = new ArrayList<>();
        mBufferChoiceDatas.clear();

        // These ids are sent as the status filter. Again, 全部 carries -1 and is checked at the
        // start.
        mBufferChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("全部", -1, true));
        mBufferChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("报名中", 1, false));
        mBufferChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("开课中", 2, false));
        mBufferChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("已结束", 3, false));
    }

    public void createAllDatas() {
        if (mAllChoiceDatas == null)
            mAllChoiceDatas = new ArrayList<>();
        mAllChoiceDatas.clear();

        // Both sort items have id -1, so only the tag tells them apart. The tag becomes sort_by
        // and SORT_BY; for example, checking the second item sends "sign_count".
        mAllChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("最新", -1, true, "ctime"));
        mAllChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("最热", -1, false, "sign_count"));
    }

    /*---------------------------------------------按钮点击事件,start--------------------------------------------*/
    @OnClick({R.id.teach_more_choice, R.id.reset, R.id.sure})
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.teach_more_choice:
                // Whether to open or close depends on the flag kept by the drawer listener, not on
                // a query to the drawer.
                if (mDrawerLayoutClosed) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.reset:
                // Going to page 0 checks the first scene item through onPageSelected. Nothing is
                // reloaded here; filters reach a page only when sure is pressed.
                vp.setCurrentItem(0);
                drawerLayoutReset();
                break;
            case R.id.sure:
                // SORT_BY is set from the same checked tag that doSure puts into its bundle. It
                // becomes null if no sort item is checked.
                SORT_BY = getComCheckedTag(mAllChoiceDatas);
                Logger.d("CMCC", "SORT_BY:" + SORT_BY);
                doSure();
                // The drawer is closed after the refresh starts, and the listener then sets
                // mDrawerLayoutClosed back to true.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * 侧滑布局重置
     */
    private void drawerLayoutReset() {
        // Each group falls back to its first item, "全部" or "最新". A list that is still null because
        // its request has not returned is skipped.
        resetList(mTypeChoiceDatas);
        resetList(mTeacherChoiceDatas);
        resetList(mClassChoiceDatas);
        resetList(mBufferChoiceDatas);
        resetList(mAllChoiceDatas, true);

        typeAdapter.notifyDataSetChanged();
        teacherAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
        bufferAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
    }

    /*---------------------------------------------按钮点击事件,end--------------------------------------------*/

    /**
     * 点击后界面响应
     */
    private void clickPos(List<TeachClassChoiceAdapter.ChoiceItem> mList, int pos) {
        // The item at pos is checked and all others are unchecked. A pos outside the list leaves
        // every item unchecked.
        for (int i = 0; i < mList.size(); i++) {
            if (i == pos)
                mList.get(i).isCheck = true;
            else
                mList.get(i).isCheck = false;
        }
    }

    /**
     * hasFirst decides whether index 0 ends up checked; with false every item is unchecked. A null
     * list is skipped.
     */
    private void resetList(List<TeachClassChoiceAdapter.ChoiceItem> mList, boolean hasFirst) {
        if (mList != null)
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0 && hasFirst)
                    mList.get(i).isCheck = true;
                else
                    mList.get(i).isCheck = false;
            }
    }

    /**
     * The one-argument form always keeps the first item checked, and it is the form used by
     * drawerLayoutReset.
     */
    private void resetList(List<TeachClassChoiceAdapter.ChoiceItem> mList) {
        resetList(mList, true);
    }


    /*-------------------------------------网络请求,start-------------------------------------*/
    private void remoteTeacherNetwork() {
        // bindToLifecycle ties the request to this activity's lifecycle, so its result is dropped
        // once that lifecycle ends.
        Observable obs = NetHelper.getComObserable("/sd/get_teacher.sdlvd", MapParamsHelper.getTeacher(), false);
        obs = obs.compose(this.<String>bindToLifecycle());
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<TeacherBean>() {
            @Override
            public void onSuccess(List<TeacherBean> result) {
                createTeacherChoiceDatas(result);
            }
        });
    }

    /*
     * 动态初始化，教师数据
     */
    private void createTeacherChoiceDatas(List<TeacherBean> list) {
        if (mTeacherChoiceDatas == null)
            mTeacherChoiceDatas = new ArrayList<>();
        mTeacherChoiceDatas.clear();
        // 全部 with id -1 comes first and starts checked, so a teacher id is sent only after the
        // user picks one.
        mTeacherChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("全部", -1, true));
        for (TeacherBean bean : list)
            mTeacherChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem(bean.getName(), bean.getId(), false));

        teacherAdapter.setNewData(mTeacherChoiceDatas);
        teacherAdapter.notifyDataSetChanged();
    }

    private void remoteSceneNetwork() {
        Observable obs = NetHelper.getComObserable("/sd/get_scene.sdlvd", MapParamsHelper.getScene(), false);
        obs = obs.compose(this.<String>bindToLifecycle());
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<SceneBean>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                if (mListScene == null)
                    mListScene = new ArrayList<>();
                mListScene.clear();

                // This synthetic scene does not come from the server. It becomes page 0 and the
                // first tab.
                SceneBean bean = new SceneBean();
                bean.setId(-1);
                bean.setName("全部");
                mListScene.add(bean);//设置为第一个

                mListScene.addAll(result);

                // The pages are built before the type list. With three scenes from the server
                // there are four pages and four type items.
                notifyViewPager(mListScene);
                createTypeAdapter(result);
            }
        });
    }

    private void createTypeAdapter(List<SceneBean> sceneBeans) {
        if (mTypeChoiceDatas == null)
            mTypeChoiceDatas = new ArrayList<>();
        mTypeChoiceDatas.clear();

        mTypeChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem("全部", -1, true));
        for (SceneBean bean : sceneBeans)
            mTypeChoiceDatas.add(new TeachClassChoiceAdapter.ChoiceItem(bean.getName(), bean.getId(), false));

        typeAdapter.setNewData(mTypeChoiceDatas);
        typeAdapter.notifyDataSetChanged();
    }

    /*-------------------------------------网络请求,end-------------------------------------*/

    /**
     * 去搜索
     */

    private void doSure() {
        Bundle sendBundle = new Bundle();

        // Each value is the id of the checked item, or -1 when the list is null or nothing is
        // checked. For example, checking 钻石班 sends level 2.
        sendBundle.putInt("scene_id", getComCheckedId(mTypeChoiceDatas));
        sendBundle.putInt("teacher_id", getComCheckedId(mTeacherChoiceDatas));
        sendBundle.putInt("level", getComCheckedId(mClassChoiceDatas));
        sendBundle.putInt("status", getComCheckedId(mBufferChoiceDatas));
        sendBundle.putString("sort_by", getComCheckedTag(mAllChoiceDatas));

        // Replaces the arguments of the current page's fragment, then makes it reload. Before the
        // scene reply has built the pages there is nothing to filter.
        if (fragments == null)
            return;
        // Only the visible page's fragment gets the new arguments; the other pages keep their old
        // ones until they are shown and sure is pressed again.
        fragments.get((int) mViewPagerPosition).setArguments(sendBundle);
        ((TeachClassFragment) fragments.get((int) mViewPagerPosition)).refreshPublic();
    }

    /**
     * 获取被选中项的id
     */
    private int getComCheckedId(List<TeachClassChoiceAdapter.ChoiceItem> datas) {
        // -1 is also the id of every 全部 item, so a null list, no checked item and 全部 being checked
        // all give the same result.
        int returnId = -1;
        if (datas != null)
            for (TeachClassChoiceAdapter.ChoiceItem bean : datas) {
                if (bean.isCheck) {
                    returnId = bean.id;
                    break;
                }
            }
        return returnId;
    }

    private String getComCheckedTag(List<TeachClassChoiceAdapter.ChoiceItem> datas) {
        // Returns null when the list is null or no item is checked. Otherwise it returns the tag
        // of the first checked item.
        String returnStr = null;
        if (datas != null)
            for (TeachClassChoiceAdapter.ChoiceItem bean : datas) {
                if (bean.isCheck) {
                    returnStr = bean.tag;
                    break;
                }
            }
        return returnStr;
    }
}
