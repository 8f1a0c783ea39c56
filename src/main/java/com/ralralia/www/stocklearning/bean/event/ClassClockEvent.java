package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：点击班级
 */
public class ClassClockEvent {
}
