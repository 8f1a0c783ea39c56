/*
 * Event carrying a list of TeachClassBean items for the announcement display, stored by reference
 * in a package-visible field.
 */
package com.ralralia.www.stocklearning.bean.event;

import com.ralralia.www.stocklearning.bean.TeachClassBean;

import java.util.List;

/**
 * 名称：公告
 */
public class HomeMarqueeEvent {
    List<TeachClassBean> data;

    public HomeMarqueeEvent(List<TeachClassBean> data) {
        this.data = data;
    }

    public List<TeachClassBean> getData() {
        return data;
    }

    public void setData(List<TeachClassBean> data) {
        this.data = data;
    }
}
