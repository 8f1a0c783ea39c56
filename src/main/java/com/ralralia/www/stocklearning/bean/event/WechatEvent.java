/*
 * WeChat callback event that holds a type code and, for the login-code case, the code string.
 */
package com.ralralia.www.stocklearning.bean.event;

/**
 * 微信code获取和登录回调
 */
public class WechatEvent {

    public static final int WX_LOGIN_CODE      = 0;  //获取微信code成功

    public int type = 0;
    public String code = "";


    public WechatEvent(int type) {
        this.type = type;
    }

    /**
     * The String form always sets type to WX_LOGIN_CODE, while the int form leaves code as "".
     */
    public WechatEvent(String code) {
        this.type = WX_LOGIN_CODE;
        this.code = code;
    }
}
