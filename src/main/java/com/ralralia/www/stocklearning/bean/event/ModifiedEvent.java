package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：用户信息刷新
 */
public class ModifiedEvent {
}
