/*
 * Holds one card item made of thirteen String fields. Among them are a category code, paired name
 * and sound fields, an expand text with its sound, image, thumbnail and video links, an image
 * sound and a creation time. Every field is stored without checks and reached through getters and
 * setters. toString prints them all in declaration order.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class CardBean implements Serializable {
    private String categoryCode;
    private String cnName;
    private String videoUrl;
    private String cnSound;
    private String code;
    private String enName;
    private String enSound;
    private String expand;
    private String expandSound;
    private String imgSound;
    private String imgUrl;
    private String thumbUrl;
    /**
     * createTime is a String here, unlike the long used in AnswerBean. Ordering cards by time
     * therefore requires parsing whatever format the source supplies.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCnSound() {
        return cnSound;
    }

    public void setCnSound(String cnSound) {
        this.cnSound = cnSound;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnSound() {
        return enSound;
    }

    public void setEnSound(String enSound) {
        this.enSound = enSound;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getExpandSound() {
        return expandSound;
    }

    public void setExpandSound(String expandSound) {
        this.expandSound = expandSound;
    }

    public String getImgSound() {
        return imgSound;
    }

    public void setImgSound(String imgSound) {
        this.imgSound = imgSound;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * The parameter order differs from the field order: videoUrl is the eleventh argument, after
     * imgUrl, not third as declared. With thirteen String parameters a misplaced argument still
     * compiles, so callers must follow this signature, not the field list.
     */
    public CardBean(String categoryCode, String cnName, String cnSound, String code, String enName, String enSound, String expand, String expandSound, String imgSound, String imgUrl, String videoUrl, String thumbUrl, String createTime) {
        this.categoryCode = categoryCode;
        this.cnName = cnName;
        this.cnSound = cnSound;
        this.code = code;
        this.enName = enName;
        this.enSound = enSound;
        this.expand = expand;
        this.expandSound = expandSound;
        this.imgSound = imgSound;
        this.imgUrl = imgUrl;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.createTime = createTime;
    }

    /**
     * Leaves all thirteen fields null until setters fill them.
     */
    public CardBean() {

    }

    /**
     * The printed order follows field declaration, not the constructor, so videoUrl appears third.
     */
    @Override
    public String toString() {
        return "CardBean [categoryCode=" + categoryCode + ", cnName=" + cnName + ", videoUrl=" + videoUrl + ", cnSound=" + cnSound + ", code=" + code + ", enName=" + enName + ", enSound=" + enSound + ", expand=" + expand + ", expandSound=" + expandSound + ", imgSound=" + imgSound + ", imgUrl=" + imgUrl + ", thumbUrl=" + thumbUrl + ", createTime=" + createTime + "]";
    }


}
