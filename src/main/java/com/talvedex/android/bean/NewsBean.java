/*
 * Holds one news item as mutable fields with a getter and setter each, built empty or through a
 * single constructor that takes every field at once. No value is validated or derived; getters
 * return exactly what was stored, and unset Strings read as null while examine reads as 0. The
 * class is Serializable with no transient fields, so every value, including the HTML and image
 * URLs, travels with a serialized instance.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * @Description:实体简介
 */
public class NewsBean implements Serializable {
    private String newsCode;  //新闻id
    private String categoryName;  //新闻类别
    private String inscribe;  //发布地点
    private String newsTitle;  //新闻标题
    private String newsSummary;  //新闻内容
    private String newsCategoryCode;
    private String author;  //发布人
    private String publishTime;  //发布时间
    private String htmlUrl; //新闻内容url
    private String filterImgUrl; //缩略图url
    private String thumbnailUrl; //缩略图地址
    /**
     * clickCount and praiseCount are Strings, so arithmetic or sorting on them needs parsing
     * first, and text order differs from numeric order: for example "9" sorts after "10".
     */
    private String clickCount; //阅读人数
    private String praiseCount;
    /**
     * An int rather than a boolean; the code here attaches no meaning to particular values, and an
     * instance built with the no-arg constructor holds 0.
     */
    private int examine;  //是否已经点赞


    public String getNewsCode() {
        return newsCode;
    }

    public void setNewsCode(String newsCode) {
        this.newsCode = newsCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getInscribe() {
        return inscribe;
    }

    public void setInscribe(String inscribe) {
        this.inscribe = inscribe;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }

    public String getNewsCategoryCode() {
        return newsCategoryCode;
    }

    public void setNewsCategoryCode(String newsCategoryCode) {
        this.newsCategoryCode = newsCategoryCode;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getFilterImgUrl() {
        return filterImgUrl;
    }

    public void setFilterImgUrl(String filterImgUrl) {
        this.filterImgUrl = filterImgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getExamine() {
        return examine;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    /**
     * Leaves every field at its default, so values arrive through the setters one field at a time.
     */
    public NewsBean() {
        super();
    }

    /**
     * Takes all fourteen fields in declaration order; thirteen are Strings, so two arguments
     * passed in the wrong positions still compile and are noticed only when the wrong text shows
     * up.
     */
    public NewsBean(String newsCode, String categoryName, String inscribe, String newsTitle, String newsSummary, String newsCategoryCode, String author, String publishTime, String htmlUrl, String filterImgUrl, String thumbnailUrl, String clickCount, String praiseCount, int examine) {
        super();
        this.newsCode = newsCode;
        this.categoryName = categoryName;
        this.inscribe = inscribe;
        this.newsTitle = newsTitle;
        this.newsSummary = newsSummary;
        this.newsCategoryCode = newsCategoryCode;
        this.author = author;
        this.publishTime = publishTime;
        this.htmlUrl = htmlUrl;
        this.filterImgUrl = filterImgUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.clickCount = clickCount;
        this.praiseCount = praiseCount;
        this.examine = examine;
    }

    /**
     * Lists every field, including newsSummary in full; String values are wrapped in single quotes
     * and examine is not, so an unset String prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "newsCode='" + newsCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", inscribe='" + inscribe + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsSummary='" + newsSummary + '\'' +
                ", newsCategoryCode='" + newsCategoryCode + '\'' +
                ", author='" + author + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", filterImgUrl='" + filterImgUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", clickCount='" + clickCount + '\'' +
                ", praiseCount='" + praiseCount + '\'' +
                ", examine=" + examine +
                '}';
    }
}
