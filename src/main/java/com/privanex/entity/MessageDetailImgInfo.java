/*
 * Pairs a picture identifier with a picture address as two unchecked strings behind getters and
 * setters; both are null until set.
 */
package com.privanex.entity;

/**
 * @Description：详情图片
 */
public class MessageDetailImgInfo {
    private String pictureAdd;
    private String pictureId;

    public String getPictureAdd() {
        return this.pictureAdd;
    }

    public String getPictureId() {
        return this.pictureId;
    }

    public void setPictureAdd(String pictureAdd) {
        this.pictureAdd = pictureAdd;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }
}
