/*
 * Carries a player status code and the SDK's event Bundle from PlayerControl to EventBus
 * subscribers; STATUS holds one of the constants, and param may be null.
 */
package com.ralralia.www.stocklearning.utils.live;

import android.os.Bundle;

public class PlayerStatusEvent {

    public static final int NORMOL = 0;//正常状态
    public static final  int START=1;//开始播放
    public static final  int END=2;//结束播放
    public static final  int FAIL=3;//失败
    public static final  int LOADING=4;//加载中
    public int STATUS=NORMOL;//播放器状态，默认是正常状态
    private Bundle param;

    public PlayerStatusEvent(int playerStatus, Bundle param) {
        this.STATUS = playerStatus;
        this.param = param;
    }

    public Bundle getParam() {
        return param;
    }
}
