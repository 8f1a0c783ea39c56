/*
 * Wraps one picture address so that it can travel inside InformationBean's parcel as an element of
 * a typed list; the single string is the whole state.
 */
package com.ralralia.www.stocklearning.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an information item (picList[].pic); Parcelable because InformationBean is.
 */
public class PicBean implements Parcelable {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public PicBean() {
    }

    protected PicBean(Parcel in) {
        this.pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field, so the single readString in the Parcel constructor is the
        // matching read.
        dest.writeString(this.pic);
    }

    /**
     * Used by createTypedArrayList when an InformationBean is read back from a parcel.
     */
    public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
        @Override
        public PicBean createFromParcel(Parcel source) {
            return new PicBean(source);
        }

        @Override
        public PicBean[] newArray(int size) {
            return new PicBean[size];
        }
    };
}
