/*
 * Defines two families of int codes, one for pages and one for tappable actions, and turns a code
 * into a new descriptor object. getActEvent gives an ActEvent with the page code, a display name
 * and a route path. getClickEvent gives a ClickType with the action code and a display name. Codes
 * are distinct within each lookup, but the two families reuse the same numbers, so a bare int only
 * has meaning together with the lookup it is passed to. An instance separately keeps one current
 * page code through setCurrentType and getCurrentType, which the static lookups never read.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EnumHelper {
    //首页的按钮类型
    public static final int HomeBtn1 = 1; //首页按钮
    public static final int HomeBtn2 = 2;

    /**
     * Value 5 is also KX_Kk: getActEvent(5) resolves to this page, while getClickEvent(5) resolves
     * to KX_Kk.
     */
    public static final int MingDao = 5;  //明道

    /**
     * KX_KD through KX_Share take the consecutive codes 3 to 7 in getClickEvent. A new click code
     * has to avoid every value already used in that switch, since duplicate case labels do not
     * compile.
     */
    public static final int KX_KD = 3;   //快讯看多
    public static final int KX_KD_Cancel = 4;  //快讯取消看多
    public static final int KX_Kk = 5; //快讯看空
    public static final int KX_Kk_Cancel = 6; //快讯取消看空
    public static final int KX_Share = 7; //快讯分享

    public static final int Course_Sign = 12; //课程签到
    public static final int Living_Sign = 14;//直播签到

    public static final int Invitation_KD = 15;   //帖子看多
    public static final int Invitation_KD_Cancel = 16;  //取消看多
    public static final int Invitation_Kk = 17; //帖子看空
    public static final int Invitation_Kk_Cancel = 18; //取消看空
    public static final int Invitation_Share = 19; //分享


    /**
     * LoginBtn to ReplayBtn (20 to 24) are resolved by getClickEvent. Parameters annotated with
     * CliType accept only the constants listed in its IntDef, so a new click code has to be listed
     * there as well.
     */
    public static final int LoginBtn = 20;      //登录页面
    public static final int RegisterBtn = 21;   //注册
    public static final int ReviewBtn = 22;   //去复习
    public static final int TestBtn = 23;   //去测试

    public static final int ReplayBtn = 24;   //回看

    /**
     * 活动触发类型
     */
    @IntDef({HomeBtn1, HomeBtn2,MingDao,Course_Sign,Living_Sign,KX_KD,KX_KD_Cancel,KX_Kk,KX_Kk_Cancel,KX_Share,Invitation_KD,Invitation_KD_Cancel,Invitation_Kk,Invitation_Kk_Cancel,Invitation_Share,ReplayBtn})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CliType {

    }
    //详情页面的类型

    int currentActType;

    /**
     * Stores a page code for this instance only. getCurrentType returns 0 until this is called,
     * and 0 is a value no constant here uses.
     */
    public void setCurrentType(int currentType) {
        this.currentActType = currentType;
    }

    /**
     * Page codes must stay unique among the cases of getActEvent, even though several of them
     * equal click codes (Home and HomeBtn1 are both 1).
     */
    public static final int Home = 1;  //首页

    /**
     * Class_Apply is resolved only by getClickEvent; passing 8 to getActEvent returns the NewsList
     * page instead.
     */
    public static final int Class_Apply = 8;  //班级报名

    public static final int PersonalCenter = 6;  //个人中心

    /**
     * These two are resolved only by getClickEvent; in getActEvent, 9 and 10 mean ClassInfo and
     * PostInfo.
     */
    public static final int Teacher_Attention = 9; //老师关注
    public static final int Teacher_Attention_Cancel = 10; //取消关注

    //---------------------------------
    public static final int NewsInfo = 2;  //资讯详情
    public static final int ClassInfo = 9;   //班级信息
    public static final int AddFriend = 4;  //添加好友
    public static final int ClassList = 7;  //班级列表
    public static final int NewsList = 8;  //资讯列表
    public static final int ClassDetail = 3; //班级详情

    public static final int PostInfo = 10;  //帖子详情
    public static final int PackageInfo = 11;  //套餐详情
    public static final int PackageList = 12; //套餐列表

    /**
     * Course_Clock and Living_Clock are click codes: getActEvent(11) returns PackageInfo and
     * getActEvent(13) returns null.
     */
    public static final int Course_Clock = 11; //课程打卡
    public static final int Living_Clock = 13;//直播打卡


    /**
     * Builds a new ActEvent on every call, so a caller can change it, for example through
     * addUrlId, without affecting any other caller's copy. Routes ending in "?id=" expect an id to
     * be appended: getActEvent(NewsInfo) followed by addUrlId(42) gives "/newsinfo?id=42". A code
     * with no case, such as 0 or 13, leaves the result null, so callers must check before use.
     */
    public static ActEvent getActEvent(int currentType) {
        ActEvent actEvent = null;
        switch (currentType) {
            case Home:
                actEvent = new ActEvent(Home,"首页页面","/index");
                break;
            case NewsInfo:
                actEvent = new ActEvent(NewsInfo,"资讯详情","/newsinfo?id=");
                break;
            case ClassDetail:
                actEvent = new ActEvent(ClassDetail,"班级详情","/classinfo?id=");
                break;
            case AddFriend:
                actEvent = new ActEvent(AddFriend,"添加好友","/addfriends");
                break;
            case PersonalCenter:
                actEvent = new ActEvent(PersonalCenter,"个人中心","/user");
                break;
            case ClassList:
                actEvent = new ActEvent(ClassList,"班级列表","/class");
                break;
            case NewsList:
                actEvent = new ActEvent(NewsList,"资讯列表","/news");
                break;
            case ClassInfo:
                actEvent = new ActEvent(ClassInfo,"班级信息","/classroom?id=");
                break;

            case PostInfo:
                actEvent = new ActEvent(PostInfo,"帖子详情","/circleinfo?id=");
                break;
            case PackageInfo:
                actEvent = new ActEvent(PackageInfo,"套餐详情","/packagesinfo?id=");
                break;
            case PackageList:
                actEvent = new ActEvent(PackageList,"套餐列表","/packages");
                break;
            case MingDao:
                actEvent = new ActEvent(MingDao,"明道","/circle");
                break;

        }

        return actEvent;

    }

    public int getCurrentType(){
        return currentActType;
    }

    /**
     * Works like getActEvent for click codes: each call returns a new ClickType, and unmatched
     * codes such as 0 or 25 return null.
     */
    public static ClickType getClickEvent(int currentType) {
        ClickType clickType = null;
        switch (currentType){
            case HomeBtn1:
                clickType = new ClickType(HomeBtn1,"首页-首页按钮");
                break;
            case HomeBtn2:
                clickType = new ClickType(HomeBtn2,"首页-我的按钮");
                break;
            case KX_KD:
                clickType = new ClickType(KX_KD,"快讯看多");
                break;
            case KX_KD_Cancel:
                clickType = new ClickType(KX_KD_Cancel,"快讯取消看多");
                break;
            case KX_Kk:
                clickType = new ClickType(KX_Kk,"快讯看空");
                break;
            case KX_Kk_Cancel:
                clickType = new ClickType(KX_Kk_Cancel,"快讯取消看空");
                break;
            case KX_Share:
                clickType = new ClickType(KX_Share,"快讯分享");
                break;
            case Class_Apply:
                clickType = new ClickType(Class_Apply,"班级报名");
                break;
            case Teacher_Attention:
                clickType = new ClickType(Teacher_Attention,"讲师关注");
                break;
            case Teacher_Attention_Cancel:
                clickType = new ClickType(Teacher_Attention_Cancel,"讲师取消关注");
                break;
            case Course_Clock:
                clickType = new ClickType(Course_Clock,"课程打卡");
                break;
            case Course_Sign:
                clickType = new ClickType(Course_Sign,"课程签到");
                break;
            case Living_Clock:
                clickType = new ClickType(Living_Clock,"直播打卡");
                break;
            case Living_Sign:
                clickType = new ClickType(Living_Sign,"直播签到");
                break;
            case Invitation_KD:
                clickType = new ClickType(Invitation_KD,"帖子看多");
                break;
            case Invitation_KD_Cancel:
                clickType = new ClickType(Invitation_KD_Cancel,"帖子取消看多");
                break;
            case Invitation_Kk:
                clickType = new ClickType(Invitation_Kk,"帖子看空");
                break;
            case Invitation_Kk_Cancel:
                clickType = new ClickType(Invitation_Kk_Cancel,"帖子取消看空");
                break;
            case Invitation_Share:
                clickType = new ClickType(Invitation_Share,"帖子分享");
                break;
            case LoginBtn:
                clickType = new ClickType(LoginBtn,"登录页面");
                break;
            case RegisterBtn:
                clickType = new ClickType(RegisterBtn,"注册");
                break;
            case ReviewBtn:
                clickType = new ClickType(ReviewBtn,"去复习");
                break;
            case TestBtn:
                clickType = new ClickType(TestBtn,"去测试");
                break;
            case ReplayBtn:
                clickType = new ClickType(ReplayBtn,"回看");
                break;

        }
        return clickType;
    }



    /**
     * Page descriptor made by getActEvent. The constructor is package-private, so code outside
     * this package gets instances only through that method.
     */
    public static class ActEvent {

        private int id;
        private String name;
        private String url;

        ActEvent(int id,String name,String url){
            this.id = id;
            this.name = name;
            this.url = url;
        }

        /**
         * Appends the id to the current url by string concatenation, and each call appends again.
         * Calling addUrlId(7) twice on "/classroom?id=" gives "/classroom?id=77". On a route
         * without "?id=", such as "/index", it gives "/index7".
         */
        public void addUrlId(int id){
            url += id;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


    }

    /**
     * Click descriptor made by getClickEvent, holding only the code and display name. Like
     * ActEvent, its constructor is package-private.
     */
    public static class ClickType{

        private int id;
        private String name;

        ClickType(int id,String name){
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName(){
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 活动触发类型
     */
    @IntDef({Home, NewsInfo, ClassDetail, AddFriend,MingDao,PersonalCenter,
            ClassList,NewsList,ClassInfo,PostInfo,PackageInfo,PackageList,
            Teacher_Attention,Teacher_Attention_Cancel,KX_KD,KX_KD_Cancel,KX_Kk,KX_Kk_Cancel,KX_Share})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityType {

    }
}
