/*
 * Shows each lesson's test status in the base fragment's expandable list. After data loads, it
 * requests the test topic of every lesson at once and counts the replies. When all have answered,
 * by success or failure, it requests the user's answer record for each lesson that has a topic.
 * When those have all answered too, it re-binds the list. fillData reads topicMap (the lesson has
 * a test) and topicBeanMap (the user has a record) to choose each row's type. onActivityResult
 * refreshes one lesson's record when the test page returns, and updateHeaderView can show a
 * class-level live test header.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.ClassTopicBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.entity.Level0Item;
import com.ralralia.www.stocklearning.bean.entity.Level1Item;
import com.ralralia.www.stocklearning.bean.entity.Level3Item;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.ralralia.www.stocklearning.ui.bean.CourseTopicBean;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.view.recycleview.FrameViewHolder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CourseTestFg extends BaseCourseFg {
    // 测试话题
    private Map<Integer, CourseTopicBean> topicBeanMap = new HashMap<>();
    /**
     * Keyed by lesson id: topicMap holds the first test topic returned for a lesson, and
     * topicBeanMap holds the user's first record for it.
     */
    private Map<Integer, ClassTopicBean> topicMap = new HashMap<>();

    /**
     * Reply counters for the two request rounds. Each is compared with the number of requests
     * sent, so a round ends only after its last callback, success or failure, has arrived.
     */
    private int userTopicCount = 0;
    private int countReq = 0;


    public static CourseTestFg newInstance(TeachClassBean teachClassBean) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", teachClassBean);
        CourseTestFg fragment = new CourseTestFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fg_course_test_layout, container, false);
    }

    @Override
    protected void initChildView() {
        adapter.setExpandableHolder(new UserExpandableAdapter.ExpandableItemHolder() {
            @Override
            public void fillData(FrameViewHolder holder, int position, Level1Item lv1, int viewType) {
                // The status view is hidden for every row in this tab.
                holder.getView(R.id.tv_item_course_content_status).setVisibility(View.GONE);
                // Type 8 serves both lessons with no test and lessons in the normal state. Neither
                // has a click on the price view.
                if (!topicMap.containsKey(lv1.data.getId())) {
                    // 没有测评
                    adapter.initTypeView(8, holder);
                    holder.getView(R.id.tv_item_course_content_price).setOnClickListener(null);
                } else {
                    // The listener is set here, then cleared in the live and normal branches. Only
                    // lessons whose live session is closed keep the tap that opens the test page
                    // with type 2.
                    holder.getView(R.id.tv_item_course_content_price).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataHelper.openTestH5Act(ContextHelper.getRequiredActivity(holder.getViewContext()), lv1.data.getId(), 2);
                        }
                    });
                    // A closed lesson shows type 3 when the user has a record and type 4 when the
                    // test is not yet taken. A lesson being broadcast shows type 5.
                    if (lv1.data.isPlayClosed()) {// 直播关闭的视频
                        if (topicBeanMap.containsKey(lv1.data.getId())) { // 测评已做
                            adapter.initTypeView(3, holder);
                        } else {// 开始测评
                            adapter.initTypeView(4, holder);
                        }
                    } else if (lv1.data.isLivingPlay()) {// 直播开播中视频
                        holder.getView(R.id.tv_item_course_content_price).setOnClickListener(null);
                        adapter.initTypeView(5, holder);
                    } else { // 正常状态
                        holder.getView(R.id.tv_item_course_content_price).setOnClickListener(null);
                        adapter.initTypeView(8, holder);
                    }
                }
            }
        });
    }

    @Override
    void addItemSub(Level0Item lv0, VideoBean itemData) {
        // Test groups hold lessons as Level3Item.
        lv0.addSubItem(new Level3Item(itemData));
    }

    @Override
    protected void updateChildView() {
        // Starts the request chain: topics, then user records, then a re-bind.
        getTestTopicData();
    }

    /**
     * 判断课程是否更新完毕
     */
    private boolean isClsClosed() {
        // Returns true only when every lesson is playable. An empty list would give true, but
        // updateHeaderView rules that case out first.
        for (VideoBean item : videoAllDatas) {
            if (!item.isCanPlay()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示测评视图
     */
    private void updateHeaderView() {
        // Hides the header when there are no lessons. It can show the header only through
        // getLiveTest, when all lessons are playable and the class has a positive live id.
        // Otherwise the header's visibility is left as it was.
        if (EmptyUtils.isEmpty(videoAllDatas)) {
            findViews(R.id.ll_test_fg_header).setVisibility(View.GONE);
        } else if (isClsClosed() && classData.getLiveId() > 0) {
            getLiveTest();
        }
    }

    /**
     * 获取用户答题数据
     */
    private void getUserTopicData() {
        // With no topics no record request is sent, so the list is re-bound here; otherwise no
        // callback would ever re-bind it.
        updateHeaderView();
        if (EmptyUtils.isEmpty(topicMap)) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Resets the counter and the old records, then sends one request per topic using its test
        // id. Each callback keeps its map entry, so it knows which lesson to store under.
        userTopicCount = 0;
        topicBeanMap.clear();
        for (Iterator<Map.Entry<Integer, ClassTopicBean>> it = topicMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, ClassTopicBean> entry = it.next();
            String actions = "/sd/get_user_topic_record.sduds";
            Map<String, Object> sendMap = MapParamsHelper.getUserTopicMap(actions, entry.getValue().getTestId());
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
            NetHelper.doObservable(obs, new JsonCallBack<CourseTopicBean>() {
                @Override
                public void onSuccessList(List<CourseTopicBean> data) {
                    userTopicCount++;
                    if (EmptyUtils.isNotEmpty(data)) {
                        // 构建用户测评题信息
                        topicBeanMap.put(entry.getKey(), data.get(0));
                    }
                    // For example, with 3 topics where 2 requests succeed and 1 fails, the third
                    // callback brings the count to 3 and re-binds the list.
                    if (userTopicCount == topicMap.size()) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String error) {
                    userTopicCount++;
                    if (userTopicCount == topicMap.size()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 获取课程的测题
     */
    private void getTestTopicData() {
        // Sends one topic request per lesson id. With an empty lesson list no request is sent, so
        // getUserTopicData and the header update do not run.
        countReq = 0;
        for (VideoBean video : videoAllDatas) {
            String actions = "/sd/get_class_test_topic.sdlvd";
            Map<String, Object> sendMap = MapParamsHelper.getAddAppointMap(actions, video.getId());
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
            NetHelper.doObservable(obs, new JsonCallBack<ClassTopicBean>() {
                @Override
                public void onSuccessList(List<ClassTopicBean> data) {
                    countReq++;
                    if (EmptyUtils.isNotEmpty(data)) {
                        // 构建课程测评题信息
                        topicMap.put(video.getId(), data.get(0));
                    }
                    // For example, with 4 lessons, the fourth reply, of any kind, moves on to the
                    // user records.
                    if (countReq == videoAllDatas.size()) {
                        getUserTopicData();
                    }
                }

                @Override
                public void onFailure(String error) {
                    countReq++;
                    if (countReq == videoAllDatas.size()) {
                        getUserTopicData();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode; RESULT_CODE_TEST carries "id,type" in
        // DataKey.
        switch (resultCode){
            case MTConst.RESULT_CODE_TEST:
                // DataKey holds "id,type"; for example, "12,2" gives conId 12 and conType 2. Only
                // type 2 for a lesson that has a topic triggers a fresh fetch of that record, and
                // the list is re-bound even when the fetch returns nothing.
                String resultData = data.getStringExtra("DataKey");
                if (!EmptyUtils.isEmpty(resultData)) {
                    String[]  ids = resultData.split(",", -1);
                    int conType = Integer.parseInt(ids[1]);
                    int conId = Integer.parseInt(ids[0]);
                    if (conType == 2) {  // 测试
                        if (topicMap.containsKey(conId)) {// 存在测评
                            String actions = "/sd/get_user_topic_record.sduds";
                            Map<String, Object> sendMap = MapParamsHelper.getUserTopicMap(actions, topicMap.get(conId).getTestId());
                            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
                            NetHelper.doObservable(obs, new JsonCallBack<CourseTopicBean>() {
                                @Override
                                public void onSuccessList(List<CourseTopicBean> data) {
                                    if (EmptyUtils.isNotEmpty(data)) {
                                        topicBeanMap.put(conId, data.get(0));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取直播课测试连接
     */
    @SuppressLint("CheckResult")
    private void getLiveTest() {
        // Uses the same topic endpoint as the lessons, but with the class live id. The request is
        // bound to the fragment's lifecycle. A non-empty reply shows the header with
        // "sceneName-levelStr", the class name and a label whose tap opens the test page with type
        // 3. An empty reply or a failure hides the header.
        String actions = "/sd/get_class_test_topic.sdlvd";
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, MapParamsHelper.getTestTopicMap(actions, classData.getLiveId()));
        obs = obs.compose(this.<BaseResp<String>>bindToLifecycle());
        NetHelper.doObservable(obs, new JsonCallBack<ClassTopicBean>() {
            @Override
            public void onSuccessList(List<ClassTopicBean> data) {
                if (EmptyUtils.isNotEmpty(data)) {
                    findViews(R.id.ll_test_fg_header).setVisibility(View.VISIBLE);
                    setText(R.id.tv_fg_course_test_name, classData.getSceneName() + "-" + classData.getLevelStr());
                    setText(R.id.tv_fg_course_test_video, classData.getName());
                    setText(R.id.tv_fg_course_test_img, "学习\n测评");
                    // 打开测评连接
                    findViews(R.id.tv_fg_course_test_img).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DataHelper.openTestH5Act((FrameActivity) getActivity(), classData.getLiveId(), 3);
                        }
                    });
                } else {
                    findViews(R.id.ll_test_fg_header).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                findViews(R.id.ll_test_fg_header).setVisibility(View.GONE);

            }
        });
    }
}
