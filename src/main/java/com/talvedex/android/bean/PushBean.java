/*
 * Holds one message entry as mutable fields with a getter and setter each, plus a boolean isAd
 * flag kept apart from the content fields. The bean is filled either field by field through
 * setters or all at once by a sixteen-argument constructor, which covers every field except isAd.
 * Nothing is validated or computed: getters return what was stored, unset Strings read null and
 * rct reads 0. It is Serializable, so every field including isAd is written with an instance.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * @Description:教育消息实体
 */
public class PushBean implements Serializable {

    /**
     * The explicit false matches the default for a boolean field; neither constructor changes it,
     * so only setAd can turn it on.
     */
    private boolean isAd = false;//新增是否为广告

    private String fileCode;//信息编号
    private String inscribe;//发布地点
    private String creatorCode;//发布人编号
    private String creatorName;//发布人姓名
    private String createTime;//发布时间
    private String tag;////操作标记
    private String fileExpandCode;////拓展编号
    private String fileTitle;//消息主题
    private String pushSummary;//说明

    private String htmlUrl;//消息所在HTML
    /**
     * Independent of thumbnailUrl; the two are set and returned separately, and nothing keeps them
     * in step.
     */
    private String htmlFilterImgUrl;
    private String thumbnailUrl;//缩略图url

    private String fileContent;//发送短信文件地址
    private String fileSummary;//简要信息
    /**
     * Held as a String, so counting or comparing needs a null check and parsing first.
     */
    private String clickCount;//点赞数量
    /**
     * Primitive int, so a bean that never had setRct called reports 0.
     */
    private int rct;//是否已读

    /**
     * The isAd/setAd accessor pair follows the JavaBeans pattern for a boolean property named ad,
     * not isAd, which matters to any tool that maps values by property name.
     */
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getInscribe() {
        return inscribe;
    }

    public void setInscribe(String inscribe) {
        this.inscribe = inscribe;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFileExpandCode() {
        return fileExpandCode;
    }

    public void setFileExpandCode(String fileExpandCode) {
        this.fileExpandCode = fileExpandCode;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getPushSummary() {
        return pushSummary;
    }

    public void setPushSummary(String pushSummary) {
        this.pushSummary = pushSummary;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getHtmlFilterImgUrl() {
        return htmlFilterImgUrl;
    }

    public void setHtmlFilterImgUrl(String htmlFilterImgUrl) {
        this.htmlFilterImgUrl = htmlFilterImgUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getFileSummary() {
        return fileSummary;
    }

    public void setFileSummary(String fileSummary) {
        this.fileSummary = fileSummary;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public int getRct() {
        return rct;
    }

    public void setRct(int rct) {
        this.rct = rct;
    }


    /**
     * Starts with all Strings null, rct at 0 and isAd false.
     */
    public PushBean() {
        super();
    }

    /**
     * Argument order follows field declaration order after isAd; fifteen Strings sit side by side,
     * so a swapped pair compiles cleanly. A caller that needs isAd true must still call setAd
     * afterwards.
     */
    public PushBean(String fileCode, String inscribe, String creatorCode, String creatorName, String createTime, String tag, String fileExpandCode, String fileTitle, String pushSummary, String htmlUrl, String htmlFilterImgUrl, String thumbnailUrl, String fileContent, String fileSummary, String clickCount, int rct) {
        super();

        this.fileCode = fileCode;
        this.inscribe = inscribe;
        this.creatorCode = creatorCode;
        this.creatorName = creatorName;
        this.createTime = createTime;
        this.tag = tag;
        this.fileExpandCode = fileExpandCode;
        this.fileTitle = fileTitle;
        this.pushSummary = pushSummary;
        this.htmlUrl = htmlUrl;
        this.htmlFilterImgUrl = htmlFilterImgUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.fileContent = fileContent;
        this.fileSummary = fileSummary;
        this.clickCount = clickCount;
        this.rct = rct;
    }

    /**
     * Prints every content field with Strings in single quotes but leaves out isAd, so two beans
     * that differ only in that flag print identically.
     */
    @Override
    public String toString() {
        return "PushBean{" +
                "fileCode='" + fileCode + '\'' +
                ", inscribe='" + inscribe + '\'' +
                ", creatorCode='" + creatorCode + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", tag='" + tag + '\'' +
                ", fileExpandCode='" + fileExpandCode + '\'' +
                ", fileTitle='" + fileTitle + '\'' +
                ", pushSummary='" + pushSummary + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", htmlFilterImgUrl='" + htmlFilterImgUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", fileContent='" + fileContent + '\'' +
                ", fileSummary='" + fileSummary + '\'' +
                ", clickCount='" + clickCount + '\'' +
                ", rct=" + rct +
                '}';
    }
}
