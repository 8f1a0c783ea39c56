package com.ralralia.www.stocklearning.bean;

import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.utils.sp.SavePreference;

/**
 * The login reply: the token and the user id, kept as the session that UserManagerHelper reads
 * (preferences "userTokon" and "local_user_id").
 */
public class LoginBean {

    private String token;
    /**
     * Held as a string, in the same form in which saveSession writes it to preferences.
     */
    private String user_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Stores this login as the session.
     */
    public void saveSession() {
        // Neither value is checked before saving, so a null or empty token or id is stored as it
        // is.
        UserManagerHelper.setUserToken(token);
        SavePreference.save(FrameApplication.getFrameContext(), "local_user_id", user_id);
    }
}
