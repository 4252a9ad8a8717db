/*
 * Plain holder for one activities list entry, with six String fields, each read and written
 * through its own getter and setter without any checks.
 */
package com.privanex.entity;

public class ActivitiesListInfo {
    private String banner;
    /**
     * createTime is kept as raw text; no date parsing happens here.
     */
    private String createTime;
    private String eventId;
    /**
     * isRead is a String, not a boolean, so callers compare its text rather than test it as a
     * flag; it is null until set.
     */
    private String isRead;
    private String link;
    private String title;

    public String getBanner() {
        return banner;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
