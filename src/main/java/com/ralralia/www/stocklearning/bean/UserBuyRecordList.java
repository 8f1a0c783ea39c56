/*
 * Holds one purchase record as a mutable bean with getter and setter pairs and no logic; values
 * are stored and returned as given, with ints defaulting to 0 and strings to null.
 */
package com.ralralia.www.stocklearning.bean;

public class UserBuyRecordList {

    private int id;
    private String sn;
    private String package_name;
    /**
     * money is a float, so it keeps fractional amounts but in binary floating point, where a value
     * such as 0.1 is not stored exactly.
     */
    private float money;
    private int pay_type;
    private String ctime;
    /**
     * pay_status is a String while pay_type is an int, so pay_status must be compared with equals,
     * not with ==.
     */
    private String pay_status;
    private int package_id;
    private String agreement_sn;
    private String agreement_version;

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public void setReceiptStatus(int receiptStatus) {
        this.receiptStatus = receiptStatus;
    }

    /**
     * receiptStatus and receipt are declared after their accessors; Java allows field declarations
     * anywhere in the class body, so this placement changes nothing at run time.
     */
    private int receiptStatus;

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    private String receipt;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getMoney() {
        return money;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getAgreement_sn() {
        return agreement_sn;
    }

    public void setAgreement_sn(String agreement_sn) {
        this.agreement_sn = agreement_sn;
    }

    public String getAgreement_version() {
        return agreement_version;
    }

    public void setAgreement_version(String agreement_version) {
        this.agreement_version = agreement_version;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }
}
