package com.ralralia.www.stocklearning.utils.jpush;

/**
 * Extras of an opened push notification: pt is the jump type (15 opens page_url).
 */
public class CommonReceiveBean {
    /**
     * pt is a string, so the jump type must be compared as "15", not as a number.
     */
    private String pt;
    private String page_url;

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }
}
