/*
 * Profile record whose plain fields are serialised to JSON; the getters marked serialize=false
 * derive display values (gender text, masked phone, binding and completeness state) from them and
 * are not stored. Apart from setters, only addDiscountId changes state, appending to discounts_key
 * without duplicates.
 */
package com.welvidor.framework.db.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Arrays;

/**
 * @description: 用户资料, stored locally by UserDetailInfoBusiness under user_id.
 * age, education and monthly_income are 1-based indexes into the app's option arrays (0 = not
 * set); gender is 0 女, 1 男 (-1 = not set); discounts_key lists the class ids whose discount was
 * taken, comma-separated.
 */
public class UserDetailBean {
    private String user_id;
    private String nickname;
    private String avatar_path;
    private String mobile;
    private String realname;
    /**
     * Starts at -1 so a new profile reads as gender not set, unlike the int fields below, which
     * use 0 for that.
     */
    private int gender = -1;
    private int age;
    private String location;
    private int education;
    private int monthly_income;
    private String job;
    private String qq;
    private String email;
    private String weixin;
    private String manager_weixin;
    private String discounts_key;

    public UserDetailBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getMonthly_income() {
        return monthly_income;
    }

    public void setMonthly_income(int monthly_income) {
        this.monthly_income = monthly_income;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getManager_weixin() {
        return manager_weixin;
    }

    public void setManager_weixin(String manager_weixin) {
        this.manager_weixin = manager_weixin;
    }

    public String getDiscounts_key() {
        return discounts_key;
    }

    public void setDiscounts_key(String discounts_key) {
        this.discounts_key = discounts_key;
    }

    @JSONField(serialize = false)
    public String getGenderStr() {
        // Any value other than 0 or 1, including the -1 default, gives an empty string.
        if (gender == 0) {
            return "女";
        } else if (gender == 1) {
            return "男";
        }
        return "";
    }

    /**
     * 隐藏中间四位的手机号, e.g. 13812345678 gives 138****5678.
     */
    @JSONField(serialize = false)
    public String getEncryMobile() {
        // Null or shorter than 7 characters is returned unchanged. Four stars replace whatever
        // lies between the first 3 and last 4 characters, so exactly 7 characters, 1234567, gives
        // 123****4567 with every digit kept.
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    @JSONField(serialize = false)
    public boolean isBindingMobile() {
        return !TextUtils.isEmpty(mobile);
    }

    /**
     * 资料是否完善: every field of the profile screen except nickname, qq and email is set.
     */
    @JSONField(serialize = false)
    public boolean getCompleteState() {
        // gender >= 0 accepts 0 and 1 but not the -1 default; age, education and monthly_income
        // must be indexes above 0.
        return !TextUtils.isEmpty(realname) && gender >= 0 && age > 0
                && !TextUtils.isEmpty(location) && education > 0 && monthly_income > 0
                && !TextUtils.isEmpty(job);
    }

    public boolean isGainDiscount(String classId) {
        // Matches whole entries: with discounts_key "12,3", classId "3" is found but "1" is not.
        // split drops trailing empty strings, so a trailing comma adds no empty entry.
        return !TextUtils.isEmpty(discounts_key)
                && Arrays.asList(discounts_key.split(",")).contains(classId);
    }

    public void addDiscountId(String classId) {
        // An empty list takes the id alone with no comma; otherwise it is appended once, e.g. "12"
        // plus "3" gives "12,3", and adding "3" again leaves it unchanged.
        if (TextUtils.isEmpty(discounts_key)) {
            discounts_key = classId;
        } else if (!isGainDiscount(classId)) {
            discounts_key = discounts_key + "," + classId;
        }
    }
}
