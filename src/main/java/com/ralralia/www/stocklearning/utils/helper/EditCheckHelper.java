/*
 * Checks phone, password and code fields from an EditText. The text is trimmed, the first failed
 * rule shows a toast from string resources, and the method returns whether the input may be sent.
 * Each method stops at the first failure, so only one toast appears per call.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.widget.EditText;

import com.alibaba.android.arouter.utils.TextUtils;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.util.ToastUtil;

public class EditCheckHelper {

    /**
     * 检查输入的手机号，并且报toast
     */
    public static boolean checkInputPhoneToast(EditText mEditView) {
        boolean isCanSend=false;
        // Trimming means surrounding spaces count neither toward length nor against the pattern.
        String mUserName = mEditView.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            ToastUtil.showToast(FrameApplication.getFrameContext().getResources().getString(R.string.string_check_phone));
        } else if (!(mUserName.length() == MTConst.USERNAME_LENGTH_MAX && mUserName.matches("[1][3578]\\d{9}|14[57]\\d{8}|166\\d{8}|19[98]\\d{8}"))) {
            // Reached when the trimmed text has the wrong length or fails the pattern. Both the
            // USERNAME_LENGTH_MAX check and the full-string regex match must pass.
            ToastUtil.showToast(FrameApplication.getFrameContext().getResources().getString(R.string.string_check_phone_right));
        }else {
            isCanSend=true;
        }
        return isCanSend;
    }

    /**
     * 检查输入的密码，并且报toast
     */
    public static boolean checkInputPasswordToast(EditText mEditView) {
        boolean isCanSend=false;
        String mPassword = mEditView.getText().toString().trim();
        if (TextUtils.isEmpty(mPassword)) {
            ToastUtil.showToast(FrameApplication.getFrameContext().getResources().getString(R.string.string_check_password));
        }  else if (mPassword.length() < MTConst.PASSWORD_LENGTH_MIN || mPassword.length() > MTConst.PASSWORD_LENGTH_MAX) {
            // The bounds are inclusive: lengths from PASSWORD_LENGTH_MIN through
            // PASSWORD_LENGTH_MAX pass.
            ToastUtil.showToast(FrameApplication.getFrameContext().getResources().getString(R.string.string_check_password_lendth));
        }else {
            isCanSend=true;
        }
        return isCanSend;
    }

    /**
     * 检查 验证码的输入
     */
    public static boolean checkInputAuthCodeToast(EditText mEditView) {
        // Starts true and only emptiness turns it false, so any non-empty code passes with no
        // length or digit check.
        boolean isCanSend=true;
        String authCode = mEditView.getText().toString().trim();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showToast(FrameApplication.getFrameContext().getResources().getString(R.string.string_check_code));
            isCanSend=false;
        }
        return isCanSend;
    }
}
