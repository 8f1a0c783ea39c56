package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseReq: a request the app hands to IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;
}
