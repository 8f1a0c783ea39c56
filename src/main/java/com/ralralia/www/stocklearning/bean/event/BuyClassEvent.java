package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：购买班级
 */
public class BuyClassEvent {
    /**
     * Id of the purchased class, set by the constructor.
     */
    private int classId;

    /**
     * Posted by BuyClassH5Activity once the H5 page reports the purchase.
     */
    public BuyClassEvent(int classId) {
        this.classId = classId;
    }

    public int getClassId() {
        return classId;
    }
}
