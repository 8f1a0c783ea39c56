package com.ralralia.www.stocklearning.bean.event;

/**
 * 名称：用户资料更新
 */
public class UpdateDataEvent {
    /**
     * 1 avatar changed (path is its local copy), 2 profile completed.
     */
    private int type;
    /**
     * Set only by the two-argument constructor, so it is null for type 2.
     */
    private String path;

    public UpdateDataEvent(int type) {
        this.type = type;
    }

    public UpdateDataEvent(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
