/*
 * Event for registration and password setting, with an optional type code. The no-argument
 * constructor leaves type at 0.
 */
package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：注册 设置密码
 */
public class RegisterEvent {
    public static final int SETTING_PSD_BELONG = 0x2; //归属资料
    public int type;

    public RegisterEvent() {

    }

    public RegisterEvent(int type) {
        this.type = type;
    }

}
