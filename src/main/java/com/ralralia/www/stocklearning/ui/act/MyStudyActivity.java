/*
 * The "my study" screen: a list of the user's classes, each row followed by its lesson videos,
 * with expand and collapse, booking, tests and opening a lesson. remoteNet pages through a start
 * list of classes and then an end list. For each class it fetches the courses, and for each course
 * the videos, on IO threads, storing them in classList and two maps under the activity's lock.
 * Each video response restarts a 500 ms timer on mHandler; when the timer fires, it completes a
 * shared AsyncSubject, and fixShowDatas then rebuilds the flat row list on the main thread. Pull
 * to refresh resets this state, and load more moves to the next page.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CourseBean;
import com.ralralia.www.stocklearning.bean.StudyTestBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.TestRecordBean;
import com.ralralia.www.stocklearning.bean.UserClassBean;
import com.ralralia.www.stocklearning.bean.UserStudyEntity;
import com.ralralia.www.stocklearning.bean.UserStudyVideoBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.YuyueBean;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.UserStudyMultiAdapter;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.NetworkCallBackHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/***
 * 我的学习
 */
public class MyStudyActivity extends FrameActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The view binder fills rv and srl; initRv then attaches the adapter and both listeners.
     */
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Shows mDatas. fixShowDatas clears and refills that same list object, so the adapter's notify
     * calls reflect the rebuilt rows.
     */
    UserStudyMultiAdapter mUserStudyMultiAdapter;
    private List<UserStudyEntity> mDatas = new ArrayList<>();
    /**
     * Bookings from reqUserYuyue, handed to the adapter once they arrive.
     */
    private List<YuyueBean> mYuyueList = new ArrayList<>();
    /**
     * Page size: a class page with fewer than 10 items marks its list as finished.
     */
    private static final int SIZE = 10;
    /**
     * Page numbers of the start and end class lists, counted from 1. They are static, so all
     * instances share them; resetConfigs puts both back to 1.
     */
    private static int FROM_START = 1;
    private static int FROM_END = 1;
    /**
     * Adapter position of the last tapped test button, used to refresh that row when the test
     * screen returns.
     */
    private int ceshiIndex;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_my_study_layout);
    }

    /**
     * initHandler must run before remoteNet, because video responses post to mHandler.
     * resetConfigs sets the page state that remoteNet reads. fixShowDatas, which uses the adapter
     * built in initRv, is delivered later on the main thread.
     */
    @Override
    public void initViews() {
        super.initViews();
        initHandler();
        resetConfigs();
        remoteNet();
        initRv();
        reqUserYuyue();
    }

    private void initRv() {
        srl.setOnRefreshListener(this);
        mUserStudyMultiAdapter = new UserStudyMultiAdapter(mDatas);
        mUserStudyMultiAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mUserStudyMultiAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mUserStudyMultiAdapter);
        // Child taps are routed by view id, and each case casts the row to the bean type that row
        // shows.
        mUserStudyMultiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.arrow_layout:
                        arrowSolve(adapter, view, position);
                        break;
                    case R.id.to_ceshi:
                        // Saved so onActivityResult can refresh only this row.
                        ceshiIndex = position;
                        UserStudyVideoBean ceshiVideo = (UserStudyVideoBean) adapter.getData().get(position);
                        DataHelper.openTestH5Act(MyStudyActivity.this, ceshiVideo.getId(), 2);
                        break;
                    case R.id.to_fuxi:
                        final UserStudyVideoBean bean = (UserStudyVideoBean) adapter.getData().get(position);
                        TextView tv = (TextView) view;
                        // The label decides the action. Any label containing "预约" (booking) marks
                        // a booking button, and only the "去预约" state sends a request, so tapping a
                        // booked label does nothing. The return leaves the listener at once.
                        String content = (String) tv.getText();
                        if (content.contains("预约")) {
                            if (content.contains("去预约")) {
                                addUserYuyue(bean, tv);
                            }
                            return;
                        }
                        // Any other label opens the lesson. The VideoBean is copied from the row,
                        // and the TeachClassBean is filled from the class in classList whose id
                        // equals the row's class_id. If no class matches, it stays unfilled.
                        VideoBean videoBean = new VideoBean();
                        videoBean.setId(bean.getId());
                        videoBean.setName(bean.getName());
                        videoBean.setFileId(bean.getFileId());
                        TeachClassBean teachClassBean = new TeachClassBean();
                        for (UserClassBean classBean : classList) {
                            if (classBean.getId() == bean.class_id) {
                                teachClassBean.setId(bean.class_id);
                                teachClassBean.setName(classBean.getName());

                                teachClassBean.setTeacherId(classBean.getTeacher_id());
                                teachClassBean.setSceneId(classBean.getScene_id());
                                teachClassBean.setFileId(classBean.getFile_id());
                            }
                        }
                        DataHelper.openBeginClassAct(MyStudyActivity.this, teachClassBean, videoBean);
                        break;
                    case R.id.my_class_add_friend:
                        DataHelper.openTeacherAct(MyStudyActivity.this, ((UserClassBean) adapter.getData().get(position)).getAdvisterWx());
                        break;
                    case R.id.btn_xuexiceping:
                        UserClassBean userClassBean = (UserClassBean) adapter.getData().get(position);
                        DataHelper.openTestH5Act(MyStudyActivity.this, userClassBean.getLive_id(), 3);
                        break;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void reqUserYuyue() {
        // Fetches the user's bookings; the request is bound to the activity lifecycle.
        Map<String, Object> sendMap = MapParamsHelper.getYuyueList();
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_user_appointment.sduds", sendMap, true);
        obs = obs.compose(this.<ResponseBody>bindToLifecycle());
        NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<YuyueBean>() {
            @Override
            public void onSuccess(List<YuyueBean> result) {
                // Replaces the list rather than merging, then passes it to the adapter.
                mYuyueList = result;
                MyStudyActivity.this.mUserStudyMultiAdapter.setYuyueList(mYuyueList);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void addUserYuyue(final UserStudyVideoBean bean, final TextView textView) {
        // Books the lesson by the row's id. On success, the tapped TextView itself is restyled, so
        // the change shows without rebuilding the list.
        Map<String, Object> sendMap = MapParamsHelper.addUserYuyue(bean.getId());
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/add_user_appointment.sduds", sendMap, true);
        // Bound to onDestroy, since a tap subscribes while the screen runs.
        obs = obs.compose(this.<ResponseBody>bindUntilEvent(ActivityEvent.DESTROY));
        NetworkResult.getInstance().executeObsStr(obs, new INetworkCallback() {
            @Override
            public void onSuccess(ResponseBody result) throws Exception {
                String str = result.string();
                BaseResp<String> br = JSONObject.parseObject(str, new TypeReference<BaseResp<String>>() {
                });
                // Only a response whose code equals "8200" changes the button; any other code
                // leaves it as it was.
                if ("8200".equals(br.getCode())) {
                    ToastUtil.showToast("预约成功");
                    textView.setTextColor(getResources().getColor(R.color.gray_divider_line999999));
                    textView.setText("已预约");
                    textView.setBackground(SelectorUtil.getDrawable(
                            getResources().getColor(R.color.real_white),
                            getResources().getColor(R.color.gray_divider_line999999),
                            1,
                            AutoUtils.getPercentWidthSize(4)));
                }
            }

            // Failures change nothing, so the label still contains "去预约" and the user can tap
            // again.
            @Override
            public void onFail(String e) {

            }
        });
    }

    /**
     * Main-thread handler used as a debounce timer for the load chain; DELAY_NEXT is the only
     * message it handles.
     */
    Handler mHandler;
    final int DELAY_NEXT = 7;

    private void initHandler() {
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Fires 500 ms after the latest video response. It emits mVideoCount into the
                // shared AsyncSubject and completes it. AsyncSubject delivers its value only on
                // completion, so every subscription made by the video flatMap receives it now and
                // the chain can finish.
                switch (msg.what) {
                    case DELAY_NEXT:
                        Log.d("dodoS", "source.onComplete();");
                        source.onNext(mVideoCount);
                        source.onComplete();
                        break;
                }
            }
        };
    }

    /**
     * Drops any pending DELAY_NEXT and posts a new one, so source completes only after 500 ms with
     * no further response. Example: responses at 0, 300 and 700 ms complete it at 1200 ms.
     */
    private void checkDelayNext() {
        mHandler.removeMessages(DELAY_NEXT);
        mHandler.sendEmptyMessageDelayed(DELAY_NEXT, 500);
    }

    /**
     * Toggles a class row. When down is true, the tap sets it false and shows every type-2 (video)
     * row whose class_id matches; otherwise it sets down true and hides them. Only visibility
     * flags change, so the whole adapter is notified afterwards.
     */
    private void arrowSolve(BaseQuickAdapter adapter, View view, int position) {
        UserClassBean temp = (UserClassBean) adapter.getData().get(position);
        boolean down = temp.isDown();
        if (down) {
            temp.setDown(!down);
            List<UserStudyEntity> datas = adapter.getData();
            for (UserStudyEntity entity : datas) {
                switch (entity.getItemType()) {
                    case 2:
                        if (((UserStudyVideoBean) entity).class_id == temp.getId()) {
                            ((UserStudyVideoBean) entity).setVisible(true);
                        }
                        break;
                }
            }
        } else {
            // In this branch down is false, so the expression yields true.
            temp.setDown(down ? false : true);
            List<UserStudyEntity> datas = adapter.getData();
            for (UserStudyEntity entity : datas) {
                switch (entity.getItemType()) {
                    case 2:
                        if (((UserStudyVideoBean) entity).class_id == temp.getId()) {
                            ((UserStudyVideoBean) entity).setVisible(false);
                        }
                        break;
                }
            }
        }
        mUserStudyMultiAdapter.notifyDataSetChanged();
    }

    /**
     * Load results, written by the chain on IO threads and read by fixShowDatas. classList grows
     * page by page, and the maps key child lists by the parent's id. All three are changed under
     * the activity's lock and emptied by resetConfigs.
     */
    private List<UserClassBean> classList = new ArrayList<>();
    private HashMap<Integer, List<CourseBean>> hashMapClassId2CourseList = new HashMap<>();
    private HashMap<Integer, List<UserStudyVideoBean>> hashMapCourseId2VideoList = new HashMap<>();

    /**
     * Shared completion signal: every video response in the chain resolves to this same subject,
     * which mHandler completes.
     */
    AsyncSubject<Integer> source = AsyncSubject.create();
    private int mVideoCount = 0;

    /**
     * Rebuilds the rows from classList and the maps: each class row is followed by its videos,
     * course by course. It also stops the refresh and load-more spinners and reports whether more
     * pages exist. It is synchronized with the chain, which may still be writing from an IO
     * thread.
     */
    public synchronized void fixShowDatas() {
        srl.setRefreshing(false);
        srl.setEnabled(true);
        mUserStudyMultiAdapter.setEnableLoadMore(true);
        // isLoadEnd is set once the end list returns a short page; after that, the adapter stops
        // asking for more.
        if (!isLoadEnd) {
            mUserStudyMultiAdapter.loadMoreComplete();
        } else {
            mUserStudyMultiAdapter.loadMoreEnd();
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Cleared and refilled in place, because the adapter holds this list.
        mDatas.clear();
        for (int i = 0; i < classList.size(); i++) {
            UserClassBean classBean = classList.get(i);
            mDatas.add(classBean);

            int countKeshi = 0;
            // Starts true and turns false once any video of this class has a play time later than
            // now. Only classes whose videos have all started get a test request.
            boolean hasXueXiCePing = true;
            long function = classBean.getFunction();

            List<CourseBean> courseBeanList = hashMapClassId2CourseList.get(classBean.getId());
            if (courseBeanList == null) {
                courseBeanList = new ArrayList<>();
            }
            for (int j = 0; j < courseBeanList.size(); j++) {
                CourseBean courseBean = courseBeanList.get(j);
                List<UserStudyVideoBean> userStudyVideoBeanList = hashMapCourseId2VideoList.get(courseBean.getId());
                if (userStudyVideoBeanList == null) {
                    userStudyVideoBeanList = new ArrayList<>();
                }
                // Row number is the course index, a dash, then the video index, both from 1. For
                // example, the third video of the second course gets "2-3".
                String xuliehao = (j + 1) + "-";
                for (int k = 0; k < userStudyVideoBeanList.size(); k++) {
                    UserStudyVideoBean userStudyVideoBean = userStudyVideoBeanList.get(k);

                    // Each video carries its class's function value for the adapter.
                    userStudyVideoBean.setFunction(function);

                    String playTime = userStudyVideoBean.getPlayTime();
                    Date keshiDate = DateUtils.serverToDate(playTime);
                    String xuliehao2 = xuliehao + (k + 1);

                    if (hasXueXiCePing) {
                        Date date = new Date();
                        long l = date.getTime() - keshiDate.getTime();
                        if (l < 0) {
                            // 有课时尚未开始,不请求该班级的学习测评
                            hasXueXiCePing = false;
                        }
                    }
                    // Only the first class starts expanded, with its videos visible and
                    // down=false. Every other class gets down=true, which arrowSolve reads as
                    // collapsed.
                    if (i == 0) {
                        //展示第一个班级下面的课程列表
                        userStudyVideoBean.setVisible(true);
                    }
                    userStudyVideoBean.setXuliehao(xuliehao2);
                    // Links the video to its class for arrowSolve and the lesson tap.
                    userStudyVideoBean.class_id = classBean.getId();
                    mDatas.add(userStudyVideoBean);
                    countKeshi++;
                }
            }
            if (i == 0) {
                classBean.setDown(false);
                Log.e("aaddaaa", "返回的直播id是===" + classBean.getLive_id());
            } else {
                classBean.setDown(true);
            }
            // countKeshi is the number of videos across all courses of the class.
            classBean.setKeishi(countKeshi);
            // fixShowDatas runs after every load, so this request repeats on each refresh and each
            // page.
            if (hasXueXiCePing) {
                reqXXCP(classBean);
            }
        }
        mUserStudyMultiAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the test topics for the class's live id and marks hasXueXiCePing when any exist. It
     * then fetches the user's record for each test and marks didXueXiCePing when any record
     * returns. Both flags are set on the class bean the adapter already shows.
     */
    @SuppressLint("CheckResult")
    private void reqXXCP(final UserClassBean classBean) {
        final int id = classBean.getId();
        Map<String, Object> sendMap = MapParamsHelper.getXXCP(classBean.getLive_id());
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_class_test_topic.sdlvd", sendMap, false);
        obs.compose(bindToLifecycle());
        obs
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<StudyTestBean>>() {
                    @Override
                    public ObservableSource<StudyTestBean> apply(ResponseBody responseBody) throws Exception {
                        List<StudyTestBean> list = NetworkCallBackHelper.responseBody2BeanList(MyStudyActivity.this, responseBody, StudyTestBean.class);
                        if (list.size() > 0) {
                            classBean.setHasXueXiCePing(true);
                        }
                        return Observable.fromIterable(list);
                    }
                })
                .flatMap(new Function<StudyTestBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(StudyTestBean studyTestBean) throws Exception {
                        Map<String, Object> sendMap = MapParamsHelper.getUserTopicRecord(studyTestBean.getTestId());
                        return NetHelper.getComObserable("/sd/get_user_topic_record.sduds", sendMap, true);
                    }
                })
                .compose(bindToLifecycle())
                .flatMap(new Function<ResponseBody, ObservableSource<TestRecordBean>>() {
                    @Override
                    public ObservableSource<TestRecordBean> apply(ResponseBody responseBody) throws Exception {
                        Observable result;
                        List<TestRecordBean> list = NetworkCallBackHelper.responseBody2BeanList(MyStudyActivity.this, responseBody, TestRecordBean.class);
                        if (list.size() > 0) {
                            classBean.setDidXueXiCePing(1);
                            result = Observable.fromIterable(list);
                        } else {
                            result = Observable.empty();
                        }
                        return result;
                    }
                })
                .takeLast(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TestRecordBean>() {
                    // takeLast(1) waits for every record request, so the adapter is refreshed at
                    // most once per class. The refresh happens only if some record arrived or the
                    // chain failed.
                    @Override
                    public void accept(TestRecordBean testRecordBean) throws Exception {
                        MyStudyActivity.this.mUserStudyMultiAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyStudyActivity.this.mUserStudyMultiAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. RESULT_CODE_TEST with non-empty "DataKey"
        // refreshes only the row saved in ceshiIndex.
        switch (resultCode) {
            case MTConst.RESULT_CODE_TEST:
                String resultData = data.getStringExtra("DataKey");
                if (!EmptyUtils.isEmpty(resultData)) {
                    mUserStudyMultiAdapter.notifyItemChanged(ceshiIndex);
                }
                break;
        }
    }

    /**
     * Pull to refresh pauses load more so the two don't overlap; fixShowDatas turns it back on.
     * State is then reset and the first start page reloaded.
     */
    @Override
    public void onRefresh() {
        mUserStudyMultiAdapter.setEnableLoadMore(false);
        resetConfigs();
        remoteNet();
    }

    /**
     * Count responses at each level of the load chain; reset by resetConfigs.
     */
    private int classCount;
    private int courseCount;
    private int videoCount;

    /**
     * Returns to the first page of the start list and drops all loaded classes, courses and
     * videos, under the same lock as the chain's writes.
     */
    private synchronized void resetConfigs() {
        isLoadEnd = false;
        isStart = true;
        FROM_START = 1;
        FROM_END = 1;
        classList.clear();
        hashMapClassId2CourseList.clear();
        hashMapCourseId2VideoList.clear();
        classCount = 0;
        courseCount = 0;
        videoCount = 0;
    }

    /**
     * Advances the page of whichever list is being read, then refetches. Swipe refresh stays off
     * until fixShowDatas turns it back on. Example: with isStart false and FROM_END at 2, this
     * call loads end page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isStart) {
            FROM_START++;
        } else {
            FROM_END++;
        }
        srl.setRefreshing(false);
        srl.setEnabled(false);
        remoteNet();
    }

    /**
     * True while the start list is being read; set false when it returns a short page.
     */
    boolean isStart = true;
    private boolean isLoadEnd = false;

    /**
     * Loads one page of classes, then each class's courses, then each course's videos, fanning out
     * with flatMap on IO threads. The chain ends once the debounced subject completes and every
     * request has finished. fixShowDatas then runs on the main thread, after an error as well.
     */
    @SuppressLint("CheckResult")
    private void remoteNet() {
        Map<String, Object> sendMap;
        // Pages come from the start list or, once that has ended, from the end list.
        if (isStart) {
            sendMap = MapParamsHelper.getUserClassStart(FROM_START);
        } else {
            sendMap = MapParamsHelper.getUserClassEnd(FROM_END);
        }
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_user_class.sduds", sendMap, true);
        obs.compose(bindToLifecycle());
        obs
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<UserClassBean>>() {
                    @Override
                    public ObservableSource<UserClassBean> apply(ResponseBody responseBody) throws Exception {
                        classCount++;
                        List<UserClassBean> list = NetworkCallBackHelper.responseBody2BeanList(MyStudyActivity.this, responseBody, UserClassBean.class);
                        // A page with fewer than SIZE (10) items ends a sequence. When the start
                        // list ends, the end list is requested at once by a second, separate
                        // chain; both chains and fixShowDatas share the tables, so they change
                        // them under this activity's lock.
                        if (list == null || list.size() < SIZE) {
                            // The end list is then loaded by a new call from this IO thread, while
                            // this chain goes on with the classes it already has.
                            if (isStart) {
                                isStart = false;
                                remoteNet();
                            } else {
                                isLoadEnd = true;
                            }
                        }
                        // The activity lock guards classList against fixShowDatas and the other
                        // chain.
                        synchronized (MyStudyActivity.this) {
                            classList.addAll(list);
                        }
                        return list.size() > 0 ? Observable.fromIterable(list) : null;
                    }
                })
                .flatMap(new Function<UserClassBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(UserClassBean userClassBean) throws Exception {
                        Map<String, Object> sendMap = MapParamsHelper.getClassCourse(userClassBean.getId());
                        return NetHelper.getComObserable("/sd/get_class_course.sdlvd", sendMap, false);
                    }
                })
                .compose(bindToLifecycle())
                .flatMap(new Function<ResponseBody, ObservableSource<CourseBean>>() {
                    @Override
                    public ObservableSource<CourseBean> apply(ResponseBody responseBody) throws Exception {
                        courseCount++;
                        Observable result;
                        List<CourseBean> list = NetworkCallBackHelper.responseBody2BeanList(MyStudyActivity.this, responseBody, CourseBean.class);
                        if (EmptyUtils.isEmpty(list)) {
                            result = Observable.fromIterable(list);
                        } else {
                            // Courses are requested per class, so the first item's class id keys
                            // the whole batch. A second batch for the same class is appended to
                            // the first.
                            int classId = list.get(0).getClassId();
                            synchronized (MyStudyActivity.this) {
                                List<CourseBean> aboveList = hashMapClassId2CourseList.get(classId);
                                if (aboveList == null) {
                                    aboveList = new ArrayList<>();
                                }
                                aboveList.addAll(list);
                                hashMapClassId2CourseList.put(list.get(0).getClassId(), aboveList);
                            }
                            result = Observable.fromIterable(list);
                        }
                        return result;
                    }
                })
                .compose(bindToLifecycle())
                .flatMap(new Function<CourseBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(CourseBean courseBean) throws Exception {
                        Map<String, Object> sendMap = MapParamsHelper.getCourseVideo(courseBean.getId());
                        return NetHelper.getComObserable("/sd/get_course_video.sdlvd", sendMap, false);
                    }
                })
                .compose(bindToLifecycle())
                .flatMap(new Function<ResponseBody, AsyncSubject<Integer>>() {
                    @Override
                    public AsyncSubject<Integer> apply(ResponseBody responseBody) throws Exception {
                        videoCount++;
                        AsyncSubject<Integer> source1;
                        List<UserStudyVideoBean> list = NetworkCallBackHelper.responseBody2BeanList(MyStudyActivity.this, responseBody, UserStudyVideoBean.class);
                        // An empty video list still restarts the timer and returns the shared
                        // subject, so completion also waits for this response.
                        if (EmptyUtils.isEmpty(list)) {
                            source1 = source;
                            checkDelayNext();
                        } else {
                            // Videos are requested per course, so the first item's course id keys
                            // the batch, with repeats appended.
                            int courseId = list.get(0).getCourseId();
                            synchronized (MyStudyActivity.this) {
                                List<UserStudyVideoBean> aboveList = hashMapCourseId2VideoList.get(courseId);
                                if (aboveList == null) {
                                    aboveList = new ArrayList<>();
                                }
                                aboveList.addAll(list);
                                hashMapCourseId2VideoList.put(courseId, aboveList);
                            }
                            checkDelayNext();
                            source1 = source;
                        }
                        return source1;
                    }
                })
                .takeLast(1)
                // When no class has a course, no video request runs and the chain ends empty; the
                // list is rebuilt all the same.
                .defaultIfEmpty(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    // Every subscription to the subject gets the same value; takeLast(1) keeps
                    // one, so fixShowDatas runs once per load.
                    @Override
                    public void accept(Integer bean) throws Exception {
                        MyStudyActivity.this.fixShowDatas();
                    }
                }, new Consumer<Throwable>() {
                    // Errors also rebuild the list, so the spinners stop and load more is
                    // re-enabled.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyStudyActivity.this.fixShowDatas();
                    }
                });
    }

}
