package com.ralralia.www.stocklearning.bean;

/**
 * A teacher the user follows, from /sd/get_user_follow.sduds.
 */
public class UserFollowBean {

    /**
     * The teacher id.
     */
    private int id;

    public int getId() {
        return id;
    }

    /**
     * Defaults to 0 until set; nothing here checks it against an existing teacher.
     */
    public void setId(int id) {
        this.id = id;
    }
}
