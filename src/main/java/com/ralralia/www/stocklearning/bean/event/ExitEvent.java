package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：登录退出
 */
public class ExitEvent {
}
