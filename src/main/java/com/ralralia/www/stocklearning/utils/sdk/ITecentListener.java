/*
 * Handles the result of a QQ authorization request. On success it stores the returned openid and
 * access token on the shared Tencent object, then requests the user's profile and keeps its
 * nickname and avatar URL. Each outcome of the authorization and of the profile request is shown
 * as a toast, and the profile callbacks also log.
 */
package com.ralralia.www.stocklearning.utils.sdk;

import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * des:qq登录回调监听
 */
public class ITecentListener implements IUiListener {


    private Tencent mTencent;
    private String nickName;
    private String figureurl;


    public ITecentListener(Tencent mTencent) {
        this.mTencent = mTencent;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.showToast("授权成功！");
        // The response is cast directly, so it must be a JSONObject that carries openid,
        // access_token and expires_in.
        JSONObject json = (JSONObject) response;
        initOpenidAndToken(json);
        // Runs even when the token could not be stored, because initOpenidAndToken only prints its
        // parse error.
        getUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast("授权出错！");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("授权取消！");
    }


    private void initOpenidAndToken(JSONObject jsonObject) {
        // All three keys are read before anything is set, so a missing key leaves the token and
        // the openid unchanged.
        try {
            String openid = jsonObject.getString("openid");
            String access_token = jsonObject.getString("access_token");
            String expires_in = jsonObject.getString("expires_in");
            mTencent.setAccessToken(access_token, expires_in);
            mTencent.setOpenId(openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getUserInfo() {
        // Uses the token that initOpenidAndToken stored on mTencent, so that call has to come
        // first.
        QQToken mQQToken = mTencent.getQQToken();
        UserInfo mUserInfo = new UserInfo(FrameApplication.getFrameContext(), mQQToken);
        mUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject userInfoJson = (JSONObject) o;

                try {
                    // If nickname is missing, figureurl is not read either, and the success toast
                    // still shows.
                    nickName = userInfoJson.getString("nickname");//用户名
                    figureurl = userInfoJson.getString("figureurl");//头像地址
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("GET_QQ_INFO_ERROR", "获取qq用户信息成功");

                ToastUtil.showToast("获取qq用户信息成功");
            }

            @Override
            public void onError(UiError uiError) {
                Log.e("GET_QQ_INFO_ERROR", "获取qq用户信息错误");

                ToastUtil.showToast("获取qq用户信息错误");
            }

            @Override
            public void onCancel() {
                Log.e("GET_QQ_INFO_CANCEL", "获取qq用户信息取消");


                ToastUtil.showToast("获取qq用户信息取消");
            }
        });
    }

}
