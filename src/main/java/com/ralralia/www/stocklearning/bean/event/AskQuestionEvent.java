package com.ralralia.www.stocklearning.bean.event;

/**
 *  名称：提问成功event
 */
public class AskQuestionEvent {
}
