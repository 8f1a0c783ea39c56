/*
 * Carries the client version reply field for field as getters and setters, with no logic of its
 * own; is_upgrade stays a raw int, so a caller has to test it against 1 itself.
 */
package com.ralralia.www.stocklearning.bean;

/**
 * The latest app version, from /sd/get_client_version.sdlvd.
 */
public class ClientInfoBean {

    /**
     * "x.y.z".
     */
    private String version;
    /**
     * Text to show with the version, kept exactly as the server sends it.
     */
    private String description;
    /**
     * 1 means the upgrade is forced.
     */
    private int is_upgrade;
    /**
     * Download url of the apk.
     */
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
