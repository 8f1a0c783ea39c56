/*
 * Describes one course package and is passed between screens as a Parcelable. Prices are plain
 * ints with no conversion here, so any unit or formatting is left to the caller. The Parcel
 * constructor and writeToParcel handle every field in the same order, booleans as one byte and the
 * class id list through writeList and readList. The getters and setters hold no logic, so the
 * counts and the full flag are only as consistent as the reply makes them.
 */
package com.ralralia.www.stocklearning.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A course package (/sd/get_package.sducs). saleType: 0 normal, 1 and 2 discount, 3 group buy.
 * oMoney is the package price, gMoney the group price, aMoney the original price. The write order
 * in writeToParcel and the read order in the Parcel constructor must match.
 */
public class PackageDetailBean implements Parcelable {

    private int id;
    private String name;
    private String cover;
    private String description;
    private int saleType;
    private int oMoney;
    private int money;
    private int gMoney;
    private int aMoney;
    private int allSignCount;
    /**
     * Seats left.
     */
    private int remindCount;
    private int availableCount;
    /**
     * Read through isfull(); taken as sent, not computed from remindCount or availableCount.
     */
    private boolean full;
    /**
     * Ids of the classes in the package; after a parcel round trip it is never null, as the
     * constructor shows.
     */
    private List<Integer> classIds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getoMoney() {
        return oMoney;
    }

    public void setoMoney(int oMoney) {
        this.oMoney = oMoney;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getGMoney() {
        return gMoney;
    }

    public void setGMoney(int gMoney) {
        this.gMoney = gMoney;
    }

    public int getaMoney() {
        return aMoney;
    }

    public void setaMoney(int aMoney) {
        this.aMoney = aMoney;
    }

    public int getAllSignCount() {
        return allSignCount;
    }

    public void setAllSignCount(int allSignCount) {
        this.allSignCount = allSignCount;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public boolean isfull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public List<Integer> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<Integer> classIds) {
        this.classIds = classIds;
    }

    public PackageDetailBean() {
    }

    /**
     * Reads in the same order as writeToParcel; a new field must go at the same position in both
     * methods, or every later read shifts.
     */
    protected PackageDetailBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.saleType = in.readInt();
        this.oMoney = in.readInt();
        this.money = in.readInt();
        this.gMoney = in.readInt();
        this.aMoney = in.readInt();
        this.allSignCount = in.readInt();
        this.remindCount = in.readInt();
        this.availableCount = in.readInt();
        // The flag travels as a byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        this.full = in.readByte() != 0;
        // A fresh list is made first because readList only appends into the list it is given; if
        // classIds was null when written, writeList marks it with -1 and this list stays empty, so
        // null comes back as an empty list.
        this.classIds = new ArrayList<Integer>();
        // Integer's class loader is enough because the list holds only boxed ints, which Parcel
        // writes as plain values.
        in.readList(this.classIds, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeInt(this.saleType);
        dest.writeInt(this.oMoney);
        dest.writeInt(this.money);
        dest.writeInt(this.gMoney);
        dest.writeInt(this.aMoney);
        dest.writeInt(this.allSignCount);
        dest.writeInt(this.remindCount);
        dest.writeInt(this.availableCount);
        dest.writeByte(this.full ? (byte) 1 : (byte) 0);
        dest.writeList(this.classIds);
    }

    /**
     * Lets Android rebuild the bean from a parcel, such as an Intent extra; newArray serves typed
     * array creation.
     */
    public static final Creator<PackageDetailBean> CREATOR = new Creator<PackageDetailBean>() {
        @Override
        public PackageDetailBean createFromParcel(Parcel source) {
            return new PackageDetailBean(source);
        }

        @Override
        public PackageDetailBean[] newArray(int size) {
            return new PackageDetailBean[size];
        }
    };
}
