package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：未登录
 */
public class LoginErrorEvent {
}
