/*
 * Carries eleven string values describing one article entry: author, counts, page and image
 * addresses, category, title, creator and article codes, and publish time. It is filled either
 * through the no-arg constructor plus setters or through the all-fields constructor, and read back
 * through getters. No method checks, converts or derives any value. Being Serializable, a whole
 * instance can be stored in a Bundle or written to a stream.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class VPImageBean implements Serializable{
    private String author;
    /**
     * Praise and click counts are held as text, so any arithmetic needs parsing, and null or
     * non-numeric values are accepted as is.
     */
    private String praiseCount;
    private String htmlUrl;
    private String creatorCode;
    private String clickCount;
    /**
     * Publish time is stored in whatever string format the source supplied; nothing here parses it
     * or checks its format.
     */
    private String publishTime;
    private String articleCode;
    private String rotateImageCategory;
    private String articleTitle;
    private String thumbnailUrl;
    private String rotateImageAddress;

    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getPraiseCount() {
        return praiseCount;
    }
    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }
    public String getHtmlUrl() {
        return htmlUrl;
    }
    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
    public String getCreatorCode() {
        return creatorCode;
    }
    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }
    public String getClickCount() {
        return clickCount;
    }
    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }
    public String getPublishTime() {
        return publishTime;
    }
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    public String getArticleCode() {
        return articleCode;
    }
    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }
    public String getRotateImageCategory() {
        return rotateImageCategory;
    }
    public void setRotateImageCategory(String rotateImageCategory) {
        this.rotateImageCategory = rotateImageCategory;
    }
    public String getArticleTitle() {
        return articleTitle;
    }
    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
    public String getRotateImageAddress() {
        return rotateImageAddress;
    }
    public void setRotateImageAddress(String rotateImageAddress) {
        this.rotateImageAddress = rotateImageAddress;
    }

    /**
     * Leaves every field null until the matching setter is called.
     */
    public VPImageBean() {
    }
    /**
     * Arguments are assigned in declaration order. Because all eleven are String, swapping two of
     * them still compiles, so a caller must follow this exact order.
     */
    public VPImageBean(String author, String praiseCount, String htmlUrl, String creatorCode, String clickCount, String publishTime, String articleCode, String rotateImageCategory, String articleTitle, String thumbnailUrl, String rotateImageAddress) {
        this.author = author;
        this.praiseCount = praiseCount;
        this.htmlUrl = htmlUrl;
        this.creatorCode = creatorCode;
        this.clickCount = clickCount;
        this.publishTime = publishTime;
        this.articleCode = articleCode;
        this.rotateImageCategory = rotateImageCategory;
        this.articleTitle = articleTitle;
        this.thumbnailUrl = thumbnailUrl;
        this.rotateImageAddress = rotateImageAddress;
    }

}
