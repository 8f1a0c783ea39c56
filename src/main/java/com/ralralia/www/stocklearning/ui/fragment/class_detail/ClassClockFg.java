/*
 * Lists the user's check-in records for a class. The fragment registers on the default EventBus in
 * onCreate and unregisters in onDestroy, so both subscriber methods run on the main thread while
 * it exists. initViews builds the adapter with the class from the arguments, and initData loads
 * the records. A CourseDataEvent pushes course lists into the adapter before reloading the
 * records. Every record load ends by giving the list to the adapter and redrawing it.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.ClockBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.ClassClockEvent;
import com.ralralia.www.stocklearning.bean.event.CourseDataEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.ClockRecordAdapter;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassClockFg extends FrameFragment {
    /**
     * Created in code by inflaterView and used as the whole fragment view; initViews and the
     * record callback both depend on it existing first.
     */
    PtrRefreshRecyclerView mRecyclerView;
    private ClockRecordAdapter adapter;
    private TeachClassBean data;

    public static ClassClockFg newInstance(TeachClassBean data) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", data);
        ClassClockFg fragment = new ClassClockFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mRecyclerView = new PtrRefreshRecyclerView(getContext());
        mRecyclerView.setBackgroundResource(R.color.gray_f5f5f5);
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        data = getArguments().getParcelable("teachClassBean");
        mRecyclerView.mPtrFrameLayout.setEnabled(false);
        adapter = new ClockRecordAdapter();
        adapter.setClassBean(data);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        getRecordData();
    }

    /**
     * Records are reloaded from three places: initData, a CourseDataEvent and a ClassClockEvent.
     */
    private void getRecordData() {
        String actions = "/sd/get_user_check_record.sduds";
        Map<String, Object> sendMap = MapParamsHelper.getParamsMap(actions);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        NetHelper.doObservable(obs, new JsonCallBack<ClockBean>() {
            @Override
            public void onSuccessList(List<ClockBean> data) {
                // Ends the refresh indicator before the new records are applied and the list is
                // redrawn.
                mRecyclerView.refreshComplete();
                adapter.setClockMap(data);
                adapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * 更新课程数据并刷新打卡记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseDataEvent(CourseDataEvent event) {
        // The adapter is assigned only in initViews, so an event that arrives earlier skips the
        // course update but still requests records.
        if (adapter != null) {
            adapter.setClassBean(data);
            adapter.setDatas(event.getVideoAllDatas());
            adapter.setCourseMaps(event.getCourseMaps());
        }
        // Records are requested after the course lists are set, so the redraw in the callback
        // shows both.
        getRecordData();
    }


    /**
     * 刷新打卡记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshClockEvent(ClassClockEvent event) {
        // Any ClassClockEvent reloads the records; nothing in the event is read.
        getRecordData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
