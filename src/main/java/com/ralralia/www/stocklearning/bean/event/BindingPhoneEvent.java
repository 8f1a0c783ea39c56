package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：绑定手机
 */
public class BindingPhoneEvent {
}
