/*
 * Holds the fields of one video quality option: title, bitrate, index, definition, URL and name.
 */
package com.ralralia.www.stocklearning.ui.view.video;

public class TCVideoQulity {
    public String title; //悬浮窗标题（悬浮窗的浮层上显示）
    public int bitrate; //码率
    public int index;
    public int definition;
    public String url;
    public String name; //清晰度描述
}
