/*
 * Event carrying the id of a bought package, which is set at construction and can be replaced
 * through setPackageId.
 */
package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：购买套餐
 */
public class BuyPackageEvent {
    private int packageId;

    public BuyPackageEvent(int ids) {
        packageId = ids;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}
