/*
 * Shows a class's courses as expandable header rows with their videos beneath. initData requests a
 * first page of up to countSize courses, and scrolling to the end requests the next page at an
 * offset of the courses already held. For each returned course, a video request runs and its reply
 * is filed in mapCourse by course id. Once every course held has an entry, the page's rows are
 * built in course order, appended to the adapter and expanded. While building rows, the code
 * records the video to jump to and the live video for the getters; subclasses attach video rows
 * and can react to each finished page.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CourseBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.entity.Level0Item;
import com.ralralia.www.stocklearning.bean.entity.Level1Item;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.adapter.UserExpandableAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.view.recycleview.PtrRefreshRecyclerView;
import com.welvidor.framework.view.recycleview.adapter.MultiItemEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseCourseFg extends FrameFragment {
	//一次性读取的数据条数
	protected final int      countSize = 20;

	protected TeachClassBean classData;
	/**
	 * Courses received so far: the first page replaces it, and later pages are appended to it.
	 */
	protected List<CourseBean>                dataCourse;
	/**
	 * Videos by course id. An entry means that course's reply has arrived, and an empty list
	 * stands for a course without videos.
	 */
	protected SparseArray<List<VideoBean>>    mapCourse;
	public    UserExpandableAdapter           adapter;
	/*当前播放的视频*/
	protected VideoBean currentVideo;
	/*将要播放的视频*/
	protected VideoBean appointVideo;
	//直播视频
	protected VideoBean liveVideo;
	/*所有的视频*/
	protected List<VideoBean>        videoAllDatas;
	@Bind(R.id.ptr_recyclerView)
	PtrRefreshRecyclerView           lvContent;
	/**
	 * 正在直播的标志
	 */
	protected boolean isLivingTag;

	@Override
	protected View inflaterView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fg_class_course_layout, container, false);
	}

	@Override
	protected void initViews() {
		// Both values come from the arguments bundle, so the fragment must be created with
		// arguments set.
		classData = getArguments().getParcelable("teachClassBean");
		currentVideo = getArguments().getParcelable("video_key");
		lvContent.setOnLoadMoreListener(new PtrRefreshRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMore(int itemCount, int lastVisibleItem) {
				getCourseInfo(false);
			}
		});
		// Pull-to-refresh is switched off, so the list only grows through load-more.
		lvContent.mPtrFrameLayout.setEnabled(false);
	}
	@Override
	protected void initData() {
		// The map and adapter are created before the first request because the reply handlers
		// write to both.
		mapCourse = new SparseArray<>();
		adapter = new UserExpandableAdapter(new ArrayList<>());
		adapter.setClassData(classData);
		lvContent.setAdapter(adapter);
		getCourseInfo(true);
		initChildView();
	}

	public void setLivingTag(boolean livingTag){
		isLivingTag = livingTag;
	}

	protected abstract void initChildView();

	protected void getCourseInfo(final boolean isRefresh) {
		String actions = "/sd/get_class_course.sdlvd";
		// A refresh asks from offset 0; a load-more asks from the number of courses held, for
		// example 20 after one full page.
		Map<String, Object> sendMap = MapParamsHelper.getCourseInfoMap(actions,
				classData,
				isRefresh ? 0 : dataCourse.size(),
				countSize);
		Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
		NetHelper.doObservable(obs, new JsonCallBack<CourseBean>() {
			@Override
			public void onSuccessList(List<CourseBean> data) {
				if (isRefresh){
					// The reply list itself becomes dataCourse, so later pages append to that same
					// list.
					dataCourse = data;
				}else {
					dataCourse.addAll(data);
				}
				// 视频数据返回的顺序不固定，按课程id存放，全部返回后再按顺序组装
				for (CourseBean item : data) {
					getCourseVideoData(data, item);
				}
			}
		});
	}

	@SuppressLint("CheckResult")
	protected void getCourseVideoData(final List<CourseBean> cacheData, final CourseBean courseData) {
		final String actions = "/sd/get_course_video.sdlvd";
		Map<String, Object> sendMap = MapParamsHelper.getVideoInfoMap(actions, courseData);
		Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
		// Tied to the view's lifetime, so video replies that arrive after onDestroyView are not
		// delivered.
		obs = obs.compose(this.<BaseResp<String>>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
		NetHelper.doUnClearObservable(obs, new JsonCallBack<VideoBean>() {
			@Override
			public void onSuccessList(List<VideoBean> data) {
				updateView(data);
			}

			@Override
			public void onSuccessData(VideoBean data) {
				super.onSuccessData(data);
				// A single object in the reply counts as no videos, so the course still counts
				// toward completion. An empty reply comes here with null and is counted by
				// onSuccessList.
				if (data != null) {
					updateView(new ArrayList<VideoBean>());
				}
			}

			private void updateView(List<VideoBean> datas) {
				mapCourse.put(courseData.getId(), datas);
				// Assembly happens only once every course in dataCourse has an entry, so the last
				// reply to arrive builds this page's part of the list.
				if (mapCourse.size() == dataCourse.size()) {
					// Created once and then added to by every page, so it holds all videos across
					// pages.
					if (videoAllDatas == null) {
						videoAllDatas = new ArrayList<>();
					}
					// Walks the page in request order rather than reply order, so videos follow
					// course order.
					for (CourseBean item:cacheData) {
						if (mapCourse.get(item.getId()) !=null){
							videoAllDatas.addAll(mapCourse.get(item.getId()));
						}
					}
					ArrayList<MultiItemEntity> data = generateData(cacheData);
					if (cacheData.size() >= countSize) {
					}
					// The new rows go after those already shown.
					adapter.insertRange(data);
					if (!data.isEmpty()) {
						// The page's first header sits right after the rows already shown.
						int initPosition = adapter.getDataSize() - data.size();
						// After each expand the next header follows this header and its videos: a
						// header at 40 with 3 videos puts the next at 44.
						for (int i = 0; i < data.size(); i++) {
							adapter.expand(initPosition);
							initPosition =
									initPosition + mapCourse.get(((Level0Item) data.get(i)).data.getId()).size() + 1;
						}
					}
					updateChildView();
				}
			}
		});
	}

	protected void updateChildView() {
		//交给子类内部去实现
	}

	/**
	 * Builds one header per course and numbers videos "course-video", for example "2-3" for the
	 * third video of the second course; a later page numbers its courses on from the earlier ones.
	 */
	protected synchronized ArrayList<MultiItemEntity> generateData(
			List<CourseBean> courseDatas) {
		int couserIndex;
		ArrayList<MultiItemEntity> res = new ArrayList<>();
		for (int i = 0; i < courseDatas.size(); i++) {
			// Example: after a first page of 20 and a second page of 5, dataCourse holds 25, so
			// the second page's courses are numbered 21 to 25.
			couserIndex = dataCourse.size() - courseDatas.size() + i + 1;
			CourseBean item = courseDatas.get(i);
			Level0Item lv0 = new Level0Item(item);
			if (mapCourse.get(item.getId()) != null) {
				List<VideoBean> videos = mapCourse.get(item.getId());
				if (videos.isEmpty()) {
					res.add(lv0);
				} else {
					int videoIndex;
					for (int j = 0; j < videos.size(); j++) {
						videoIndex = j + 1;
						VideoBean vItem = videos.get(j);
						//设置要跳转的视频
						if (!vItem.isCanPlay()) {
							// Among videos that cannot be played, the one with the smallest long
							// play time is kept across all pages; on a tie, the later one wins
							// because of >=.
							if (appointVideo == null) {
								appointVideo = vItem;
							} else if (appointVideo.getLongPlayTime() >= vItem.getLongPlayTime()) {
								appointVideo = vItem;
							}
						}
						// If several videos are live, the last one reached wins.
						if (vItem.isLivingPlay()) {
							liveVideo = vItem;
						}
						vItem.setCourseTag(couserIndex + "-" + videoIndex);
						addItemSub(lv0, vItem);
					}
					// Flags the course's last row as the bottom of its group; the cast needs
					// addItemSub to attach Level1Item rows.
					Level1Item level1Item = (Level1Item) lv0.getSubItem(lv0.getSubItems().size() - 1);
					level1Item.isBottom = true;
					res.add(lv0);
				}
			} else {
				// A course with no filed videos still gets its header, without rows.
				res.add(lv0);
			}
		}
		return res;
	}

	public VideoBean getAppointVideo() {
		return appointVideo;
	}

	public VideoBean getLiveVideo() {
		return liveVideo;
	}

	/**
	 * Subclasses attach each video under its course header, in the order given; generateData reads
	 * the last attached item afterwards.
	 */
	abstract void addItemSub(Level0Item lv0, VideoBean video);
}
