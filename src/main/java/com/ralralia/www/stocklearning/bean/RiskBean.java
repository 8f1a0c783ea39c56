package com.ralralia.www.stocklearning.bean;

/**
 * The user's risk test result, from /sd/get_user_risk.sduds.
 */
public class RiskBean {

    /**
     * 1 means the user has taken the risk test.
     */
    private int is_test;

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    /**
     * Any value other than 1, including the default 0, counts as not tested.
     */
    public boolean isNotTestTag() {
        return is_test != 1;
    }
}
