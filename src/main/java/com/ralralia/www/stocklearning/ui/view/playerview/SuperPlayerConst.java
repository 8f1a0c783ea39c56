package com.ralralia.www.stocklearning.ui.view.playerview;

/**
 * Module:   SuperPlayerConst
 * <p>
 * Function: 播放器常量
 */
public class SuperPlayerConst {
    /**
     * Mode, state and orientation groups reuse the values 1 to 3. Only compare a value against
     * constants of its own group.
     */
    public static final int PLAYMODE_WINDOW     = 1;    //窗口模式
    public static final int PLAYMODE_FULLSCREEN = 2;    //全屏模式
    public static final int PLAYMODE_FLOAT      = 3;    //悬浮窗模式
    public static final int PLAYSTATE_PLAY      = 1;    //播放状态--播放中
    public static final int PLAYSTATE_PAUSE     = 2;    //播放状态--暂停中
    public static final int PLAYSTATE_END       = 3;    //播放状态--结束
    public static final int ORIENTATION_LANDSCAPE = 1;  //横屏
    public static final int ORIENTATION_PORTRAIT  = 2;  //竖屏

}
