package com.ralralia.www.stocklearning.bean;

/**
 * A check-in record (/sd/get_user_check_record.sduds): the check type of CheckTypeBean plus the id
 * of the video it was made for.
 */
public class ClockBean extends CheckTypeBean {
    /**
     * The video id. It stays 0 when the reply carries none, since an int field defaults to 0.
     */
    private int content_id;

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }
}
