package com.ralralia.www.stocklearning.utils.jpush;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.welvidor.framework.utils.sp.SavePreference;

/**
 * Push alias of this device. Push is a service this build does not include: the alias is only
 * kept here and reaches no server.
 */
public class JpushManager {

    /**
     * Empty until setJpushAlias is first called.
     */
    private static String alias = "";

    /**
     * The alias is the logged-in user's id, or empty for a guest.
     */
    public static void setJpushAlias() {
        // Must be called again after login or logout. Otherwise the alias keeps the previous
        // user's id.
        alias = UserManagerHelper.isLogined()
                ? SavePreference.getStr(BaseApplication.getAppContext(), "local_user_id") : "";
    }

    public static String getAlias() {
        return alias;
    }
}
