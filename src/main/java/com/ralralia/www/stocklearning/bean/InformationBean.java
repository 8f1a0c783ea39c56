/*
 * Models one item of the information feeds and can travel between Android components as a
 * Parcelable. Server fields are copied straight from the reply. itemType tells a multi-type list
 * adapter, through MultiItemEntity's getItemType, which row layout to use. Sharing goes through
 * shareUrl: getShareUrl builds a page address from id unless one of the two setters has already
 * stored another url, so a setter must run before the read if an article position matters. Every
 * field, the client-set ones included, goes into the parcel, so a copy keeps its row type and
 * share url.
 */
package com.ralralia.www.stocklearning.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralralia.www.stocklearning.utils.MTConst;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.view.recycleview.adapter.MultiItemEntity;

import java.util.Date;
import java.util.List;

/**
 * A news flash, article or teacher post (/sd/get_info.sdlvd). ntime is kept as the server string;
 * getNtime() parses it. itemType (1 news row, 2 day header) and the share fields are set on the
 * client. The write order in writeToParcel and the read order in the Parcel constructor must match.
 */
public class InformationBean implements MultiItemEntity, Parcelable {

    private int id;
    private String title;
    private String content;
    private String cover;
    private String ntime;
    private String source;
    private String hot;
    /**
     * Greater than 0 means pinned.
     */
    private int sort;
    /**
     * Bullish (看多) and bearish (看空) vote counts.
     */
    private int good;
    private int bad;
    private int teacherId;
    private String teacherName;
    private String avatarPath;
    private List<PicBean> picList;
    /**
     * Id of the class this post links to; 0 means none.
     */
    private int liveId;
    private int itemType;
    private String shareContent;
    private String shareUrl;

    /**
     * Stays 0 until setItemType runs, so an item that was never given a type matches neither the
     * news row (1) nor the day header (2).
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Parses the stored string again on each call, so nothing is cached and a setNtime call takes
     * effect at once.
     */
    public Date getNtime() {
        return DateUtils.serverToDate(ntime);
    }

    /**
     * The server time as received.
     */
    public String getNtime(String raw) {
        // The argument is not read; this overload only offers the raw string next to the parsed
        // getNtime().
        return ntime;
    }

    public void setNtime(String ntime) {
        this.ntime = ntime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public List<PicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicBean> picList) {
        this.picList = picList;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * A url set by setH5ShareUrl or setH5NewsShareUrl, else the share page of this post.
     */
    public String getShareUrl() {
        // Builds the fallback only when no url is stored, and an empty string counts as unset just
        // like null: with id 42 and no setter called, the result is H5_SHARE followed by "id=42".
        if (TextUtils.isEmpty(shareUrl)) {
            return MTConst.H5Url.H5_SHARE + "id=" + id;
        }
        return shareUrl;
    }

    public void setH5ShareUrl(String url) {
        this.shareUrl = url;
    }

    /**
     * Share page of this article, at position pos (1-based) of the article list.
     */
    public void setH5NewsShareUrl(int pos) {
        // With id 42 at position 3 this stores H5_Artical_SHARE + "id=42&pos=3", which then takes
        // the place of the fallback in getShareUrl.
        this.shareUrl = MTConst.H5Url.H5_Artical_SHARE + "id=" + id + "&pos=" + pos;
    }

    public InformationBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a parcel carries no field
     * names, so two swapped reads of the same type would silently fill the wrong fields.
     */
    protected InformationBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.cover = in.readString();
        this.ntime = in.readString();
        this.source = in.readString();
        this.hot = in.readString();
        this.sort = in.readInt();
        this.good = in.readInt();
        this.bad = in.readInt();
        this.teacherId = in.readInt();
        this.teacherName = in.readString();
        this.avatarPath = in.readString();
        // Uses PicBean.CREATOR to rebuild each picture; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.picList = in.createTypedArrayList(PicBean.CREATOR);
        this.liveId = in.readInt();
        this.itemType = in.readInt();
        this.shareContent = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.cover);
        dest.writeString(this.ntime);
        dest.writeString(this.source);
        dest.writeString(this.hot);
        dest.writeInt(this.sort);
        dest.writeInt(this.good);
        dest.writeInt(this.bad);
        dest.writeInt(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeString(this.avatarPath);
        // Pairs with createTypedArrayList in the constructor; each PicBean writes itself through
        // its own writeToParcel.
        dest.writeTypedList(this.picList);
        dest.writeInt(this.liveId);
        dest.writeInt(this.itemType);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareUrl);
    }

    /**
     * Required by the Parcelable contract; Android looks it up by this exact name to rebuild beans
     * from a parcel, for example from Intent extras.
     */
    public static final Creator<InformationBean> CREATOR = new Creator<InformationBean>() {
        @Override
        public InformationBean createFromParcel(Parcel source) {
            return new InformationBean(source);
        }

        @Override
        public InformationBean[] newArray(int size) {
            return new InformationBean[size];
        }
    };
}
