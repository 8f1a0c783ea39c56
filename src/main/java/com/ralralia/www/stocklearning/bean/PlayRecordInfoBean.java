package com.ralralia.www.stocklearning.bean;

/**
 * Where the user stopped a video, from /sd/get_user_play_record_info.sduds.
 */
public class PlayRecordInfoBean {

    /**
     * Position in seconds.
     */
    private int stime;

    public int getStime() {
        return stime;
    }

    /**
     * The value is in seconds, not milliseconds, and stays 0 when the reply has no record.
     */
    public void setStime(int stime) {
        this.stime = stime;
    }
}
