/*
 * Event bundling a full video list with the courses, indexed by id. The constructor turns the
 * given course list into a HashMap so that a receiver can look up a course by its id instead of
 * scanning the list.
 */
package com.ralralia.www.stocklearning.bean.event;

import com.ralralia.www.stocklearning.bean.CourseBean;
import com.ralralia.www.stocklearning.bean.VideoBean;

import java.util.HashMap;
import java.util.List;

public class CourseDataEvent {



    /**
     * The list is stored as the given reference, so later changes to that list show through
     * getVideoAllDatas.
     */
    protected List<VideoBean> videoAllDatas;
    protected HashMap<Integer, CourseBean> courseMaps;

    public CourseDataEvent(List<VideoBean> videoAllDatas, List<CourseBean> courseBeans) {
        this.videoAllDatas = videoAllDatas;
        courseMaps = new HashMap<>();
        // If two courses share an id, the later one replaces the earlier one because put
        // overwrites. A null course list throws NullPointerException in this loop.
        for(CourseBean item : courseBeans){
            courseMaps.put(item.getId(), item);
        }
    }

    public List<VideoBean> getVideoAllDatas() {
        return videoAllDatas;
    }

    public void setVideoAllDatas(List<VideoBean> videoAllDatas) {
        this.videoAllDatas = videoAllDatas;
    }

    public HashMap<Integer, CourseBean> getCourseMaps() {
        return courseMaps;
    }
}
