package com.ralralia.www.stocklearning.bean;

/**
 * A lesson the user booked (预约), from /sd/get_user_appointment.sduds.
 */
public class AppointmentBean {

    /**
     * The id of the lesson video this booking is for.
     */
    private int videoId;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
