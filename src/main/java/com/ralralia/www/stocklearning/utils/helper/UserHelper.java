/*
 * Gates actions on login: when the user is not logged in, a single shared login popup is shown at
 * the bottom of the calling activity.
 */
package com.ralralia.www.stocklearning.utils.helper;

import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.pop.WarmLoginPopup;
import com.welvidor.framework.base.FrameActivity;

public class UserHelper {
    /**
     * Created on the first show and reused afterwards. Each show rebinds it to the activity passed
     * in.
     */
    private static WarmLoginPopup popupLogin;

    public static WarmLoginPopup showPoPupLogin(FrameActivity act){
        if(popupLogin==null){
            popupLogin = new WarmLoginPopup(act);
        }
        popupLogin.updateParentAct(act);
        popupLogin.showBottom();
        return popupLogin;
    }

    /**true已登录 false未登录(并弹出登录框)*/
    public static boolean isCheckLoginPop(FrameActivity act){
        // Returns false right after showing the popup. Callers must stop their action on false.
        boolean isLogined = true;
        if(!UserManagerHelper.isLogined()){
            showPoPupLogin(act);
            isLogined =false;
        }
        return isLogined;
    }
}
