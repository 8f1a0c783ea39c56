/*
 * Event that carries a message total through a getter and setter. The total is 0 until it is set.
 */
package com.welvidor.framework.base;

/**
 * @description::消息事件
 *
 */
public class MsgCountEvent extends BaseEvent {
    /*消息统计*/
    private int msgTotal;

    public int getMsgTotal() {
        return msgTotal;
    }

    public void setMsgTotal(int msgTotal) {
        this.msgTotal = msgTotal;
    }

}
