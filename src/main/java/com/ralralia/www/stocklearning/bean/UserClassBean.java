/*
 * Holds one class record as a plain bean whose snake_case fields are read and written through
 * getters and setters, and also acts as a list row by implementing UserStudyEntity. No setter
 * checks its input, so fields keep Java defaults (0, false, null) until they are set. getLevelStr
 * turns the numeric level into a display label. getItemType always reports CLASS, getClassInfo
 * returns the class id, and getNeedGone always returns false, so a class row is never marked to be
 * hidden.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * Implementing UserStudyEntity lets this bean sit in the same multi-type list as the other row
 * kinds, where the CLASS constant identifies it.
 */
public class UserClassBean implements UserStudyEntity {
    private int adviser_id;  // 班主任 教室id
    private String adviser_name;
    /**
     * adviser_weixin and advisterWx are two separate fields with their own accessor pairs, so
     * setting one leaves the other unchanged.
     */
    private String adviser_weixin;
    private String advisterWx;
    private int available_count;
    private int class_monitor_id;   //助教id
    private int course_count;    // 课程数量
    private String cover;  //首页封面
    /**
     * ctime, stime and otime are kept as raw strings, and this bean does no date parsing or range
     * checking on them.
     */
    private String ctime;
    private String description;  //描述
    /**
     * Held as an int and kept apart from the boolean hasXueXiCePing; nothing in this class keeps
     * the two in step.
     */
    private int didXueXiCePing;
    private String file_id;
    private long function;
    private boolean hasXueXiCePing;
    /**
     * Because this field is public, it can be written without going through setId, and
     * getClassInfo returns whatever value it holds.
     */
    public int id; //班级id
    /**
     * Its accessors are named isDown and setDown in the boolean getter style, while hasXueXiCePing
     * uses a get-prefixed getter.
     */
    private boolean isDown;
    private int keishi;

    /**
     * Only the values 1, 2 and 3 get a label from getLevelStr; other values, including the default
     * 0, get none.
     */
    private int level;   //等级
    private int live_id;
    private String name;
    private String open;  //需要开通的权限
    private int open_count;
    private String otime;  //结束时间
    private String pic;    //班级图片
    private int process;   //班级进度
    private int process_time;   //开课时间
    private String qq;
    private int remind_count;
    private String risk;
    private int scene_id;
    private String scene_name;
    private String service;
    private int sign_count;
    private int sort;
    private int status;
    private String stime;   //开始时间
    private int study_count;  //学习数量
    private int study_monitor_id;
    private String suit;
    private int teacher_id;
    private String teacher_name;
    private String tool;
    private int video_count;
    private int video_id;   //当前开设课程id
    private String weixin;

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public int getDidXueXiCePing() {
        return didXueXiCePing;
    }

    public void setDidXueXiCePing(int didXueXiCePing) {
        this.didXueXiCePing = didXueXiCePing;
    }

    public long getFunction() {
        return function;
    }

    public void setFunction(long function) {
        this.function = function;
    }

    public String getAdvisterWx() {
        return advisterWx;
    }

    public void setAdvisterWx(String advisterWx) {
        this.advisterWx = advisterWx;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public boolean getHasXueXiCePing() {
        return hasXueXiCePing;
    }

    public void setHasXueXiCePing(boolean hasXueXiCePing) {
        this.hasXueXiCePing = hasXueXiCePing;
    }

    public int getKeishi() {
        return keishi;
    }



    public void setKeishi(int keishi) {
        this.keishi = keishi;
    }

    public void setId(int id) {
         this.id = id;
     }
     public int getId() {
         return id;
     }

    public void setName(String name) {
         this.name = name;
     }
     public String getName() {
         return name;
     }

    public void setDescription(String description) {
         this.description = description;
     }
     public String getDescription() {
         return description;
     }

    public void setLevel(int level) {
         this.level = level;
     }
     public int getLevel() {
         return level;
     }

    public void setStime(String stime) {
         this.stime = stime;
     }
     public String getStime() {
         return stime;
     }

    public void setOtime(String otime) {
         this.otime = otime;
     }
     public String getOtime() {
         return otime;
     }

    public void setStatus(int status) {
         this.status = status;
     }
     public int getStatus() {
         return status;
     }

    public void setPic(String pic) {
         this.pic = pic;
     }
     public String getPic() {
         return pic;
     }

    public void setCover(String cover) {
         this.cover = cover;
     }
     public String getCover() {
         return cover;
     }

    public void setVideo_id(int video_id) {
         this.video_id = video_id;
     }
     public int getVideo_id() {
         return video_id;
     }

    public void setTeacher_id(int teacher_id) {
         this.teacher_id = teacher_id;
     }
     public int getTeacher_id() {
         return teacher_id;
     }

    public void setAdviser_id(int adviser_id) {
         this.adviser_id = adviser_id;
     }
     public int getAdviser_id() {
         return adviser_id;
     }

    public void setClass_monitor_id(int class_monitor_id) {
         this.class_monitor_id = class_monitor_id;
     }
     public int getClass_monitor_id() {
         return class_monitor_id;
     }

    public void setStudy_monitor_id(int study_monitor_id) {
         this.study_monitor_id = study_monitor_id;
     }
     public int getStudy_monitor_id() {
         return study_monitor_id;
     }

    public void setWeixin(String weixin) {
         this.weixin = weixin;
     }
     public String getWeixin() {
         return weixin;
     }

    public void setQq(String qq) {
         this.qq = qq;
     }
     public String getQq() {
         return qq;
     }

    public void setCtime(String ctime) {
         this.ctime = ctime;
     }
     public String getCtime() {
         return ctime;
     }

    public void setSuit(String suit) {
         this.suit = suit;
     }
     public String getSuit() {
         return suit;
     }

    public void setStudy_count(int study_count) {
         this.study_count = study_count;
     }
     public int getStudy_count() {
         return study_count;
     }

    public void setSign_count(int sign_count) {
         this.sign_count = sign_count;
     }
     public int getSign_count() {
         return sign_count;
     }

    public int getVideo_count() {
        return video_count;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setRemind_count(int remind_count) {
         this.remind_count = remind_count;
     }
     public int getRemind_count() {
         return remind_count;
     }

    public void setCourse_count(int course_count) {
         this.course_count = course_count;
     }
     public int getCourse_count() {
         return course_count;
     }

    public void setAvailable_count(int available_count) {
         this.available_count = available_count;
     }
     public int getAvailable_count() {
         return available_count;
     }

    public void setOpen_count(int open_count) {
         this.open_count = open_count;
     }
     public int getOpen_count() {
         return open_count;
     }

    public void setOpen(String open) {
         this.open = open;
     }
     public String getOpen() {
         return open;
     }

    public void setTool(String tool) {
         this.tool = tool;
     }
     public String getTool() {
         return tool;
     }

    public void setService(String service) {
         this.service = service;
     }
     public String getService() {
         return service;
     }

    public void setRisk(String risk) {
         this.risk = risk;
     }
     public String getRisk() {
         return risk;
     }

    public void setSort(int sort) {
         this.sort = sort;
     }
     public int getSort() {
         return sort;
     }

    public void setProcess(int process) {
         this.process = process;
     }
     public int getProcess() {
         return process;
     }

    public void setScene_name(String scene_name) {
         this.scene_name = scene_name;
     }
     public String getScene_name() {
         return scene_name;
     }

    public void setTeacher_name(String teacher_name) {
         this.teacher_name = teacher_name;
     }
     public String getTeacher_name() {
         return teacher_name;
     }

    public void setAdviser_name(String adviser_name) {
         this.adviser_name = adviser_name;
     }
     public String getAdviser_name() {
         return adviser_name;
     }

    public void setAdviser_weixin(String adviser_weixin) {
         this.adviser_weixin = adviser_weixin;
     }
     public String getAdviser_weixin() {
         return adviser_weixin;
     }

    public void setLive_id(int live_id) {
         this.live_id = live_id;
     }
     public int getLive_id() {
         return live_id;
     }

    public void setScene_id(int scene_id) {
         this.scene_id = scene_id;
     }
     public int getScene_id() {
         return scene_id;
     }

    public int getProcess_time() {
        return process_time;
    }

    public void setProcess_time(int process_time) {
        this.process_time = process_time;
    }

    /**
     * The switch maps level to one of three class labels. Any other value matches no case and
     * leaves the initial empty string, so the method never returns null. For example, level 2
     * yields "钻石班" and level 5 yields "".
     */
    public String getLevelStr(){
        // Starting from "" rather than null means callers can show the result directly even when
        // the level is unknown.
        String ret = "";
        switch (level){
            case 1:
                ret = "璞玉班";
                break;
            case 2:
                ret = "钻石班";
                break;
            case 3:
                ret = "翡翠班";
                break;
        }
        return ret;
    }

    /**
     * The multi-item adapter reads this value to choose the row's view type, and here it is always
     * CLASS (0), whatever the field values are.
     */
    @Override
    public int getItemType() {
        return CLASS;
    }

    /**
     * This returns the same id field that getId returns, so changing id by either route changes
     * this result too.
     */
    @Override
    public int getClassInfo() {
        return id;
    }

    /**
     * A constant false means class rows are never flagged to be hidden, whatever the bean holds.
     */
    @Override
    public boolean getNeedGone() {
        return false;
    }
}
