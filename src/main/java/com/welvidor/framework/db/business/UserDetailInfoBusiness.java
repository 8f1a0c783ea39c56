package com.welvidor.framework.db.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.welvidor.framework.base.FrameApplication;
import com.welvidor.framework.db.entity.UserDetailBean;

/**
 * @description: 本地用户资料, kept as JSON in its own SharedPreferences file, keyed by user_id.
 */
public class UserDetailInfoBusiness {
    private static final String SP_NAME = "user_detail_info";
    private static UserDetailInfoBusiness mInstance;

    private UserDetailInfoBusiness() {
    }

    public static synchronized UserDetailInfoBusiness getInstance() {
        if (mInstance == null) {
            mInstance = new UserDetailInfoBusiness();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        // Looked up on every call. Android returns the same SharedPreferences instance for a name
        // within a process.
        return FrameApplication.getFrameContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new copy of the stored profile, or null when none is stored under this id.
     */
    public UserDetailBean queryBykey(String userId) {
        if (userId == null) {
            return null;
        }
        // A profile never stored under userId returns null.
        String json = getPreferences().getString(userId, null);
        // Each call parses a new bean. Edits to it are not kept until passed to createOrUpdate.
        return json == null ? null : JSON.parseObject(json, UserDetailBean.class);
    }

    /**
     * A bean without user_id (such as the guest placeholder) has no key and is not stored.
     */
    public void createOrUpdate(UserDetailBean bean) {
        if (bean == null || bean.getUser_id() == null || bean.getUser_id().length() == 0) {
            return;
        }
        // Replaces the whole stored JSON for this id. apply() updates memory at once and writes to
        // disk later, so a following queryBykey already sees the new value.
        getPreferences().edit().putString(bean.getUser_id(), JSON.toJSONString(bean)).apply();
    }
}
