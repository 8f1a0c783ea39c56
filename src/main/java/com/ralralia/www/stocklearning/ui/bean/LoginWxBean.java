/*
 * Extends the LoginBean result with a nickname, a union_id string and four int values, each read
 * and written through a plain getter and setter with no checks or conversion.
 */
package com.ralralia.www.stocklearning.ui.bean;

import com.ralralia.www.stocklearning.bean.LoginBean;

public class LoginWxBean extends LoginBean {

    private String nickname;
    private String union_id;
    /**
     * The int fields are 0 when never set, and the two strings null, so these getters cannot tell
     * an absent value from an explicit 0.
     */
    private int user_type_id;
    private int room_id;
    private int skin;
    private int is_new_user;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public int getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(int user_type_id) {
        this.user_type_id = user_type_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
