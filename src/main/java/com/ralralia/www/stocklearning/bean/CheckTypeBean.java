/*
 * Holds one integer check type and maps it to a display label: codes 0, 1 and 2 each get a fixed
 * Chinese string, and any other value yields an empty string.
 */
package com.ralralia.www.stocklearning.bean;

public class CheckTypeBean {
    private int check_type;

    public int getCheck_type() {
        return check_type;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }

    public String getCheckTypeStr(){
        String ret = "";
        switch (check_type){
            case 0:
                ret = "打卡";
                break;
            case 1:
                ret = "签到";
                break;
            case 2:
                ret = "补打卡";
                break;
        }
        return ret;
    }
}
