/*
 * Describes one book offered for sale: code, name, two prices, stock, publisher, author, publish
 * time, an introduction, a detail link and a list of images. All values are stored as given, with
 * no parsing or checks. Getters return the stored references, so the image list a caller receives
 * is the same object held here. toString joins every field, including the image list's own
 * toString, into one line.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

public class BookBean implements Serializable {

    /**
     * 商品code
     */
    private String commodityCode;

    /**
     * 商品名称
     */
    private String commodityName;

    /**
     * 原价
     */
    private String originalPrice;

    /**
     * 实价
     */
    private String presentPrice;

    /**
     * 出版社
     */
    private String publisher;

    /**
     * 商品库存
     */
    private String commodityNum;

    /**
     * 书的作者
     */
    private String author;

    /**
     * 出版时间
     */
    private String publishTime;

    /**
     * 介绍
     */
    private String introduction;
    /**
     * 商品链接
     */
    private String mDetailUrl;
    /**
     * 图片集合
     */
    private List<CommodityImagesBean> commodityImages;

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    /**
     * Both prices are Strings, so any arithmetic needs parsing first. For example, the saving
     * originalPrice minus presentPrice can only be computed after parsing both. A value that is
     * not a number makes that parse fail, and nothing here catches it.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * Stock is also a String, so checking availability means parsing it. For example, "0" parses
     * to zero, while null or empty text makes Integer.parseInt throw NumberFormatException.
     */
    public String getCommodityNum() {
        return commodityNum;
    }

    public void setCommodityNum(String commodityNum) {
        this.commodityNum = commodityNum;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * The accessor names keep the field's m prefix, getmDetailUrl and setmDetailUrl. Any code that
     * matches accessors by name must use these exact spellings.
     */
    public String getmDetailUrl() {
        return mDetailUrl;
    }

    public void setmDetailUrl(String mDetailUrl) {
        this.mDetailUrl = mDetailUrl;
    }

    public List<CommodityImagesBean> getCommodityImages() {
        return commodityImages;
    }

    public void setCommodityImages(List<CommodityImagesBean> commodityImages) {
        this.commodityImages = commodityImages;
    }

    /**
     * Arguments are assigned in the listed order. All but the last are Strings, so swapping two of
     * them, such as the two prices, still compiles and shows up only in the stored values.
     */
    public BookBean(String commodityCode, String commodityName, String originalPrice, String presentPrice, String publisher, String commodityNum, String author, String publishTime, String introduction, String mDetailUrl, List<CommodityImagesBean> commodityImages) {
        this.commodityCode = commodityCode;
        this.commodityName = commodityName;
        this.originalPrice = originalPrice;
        this.presentPrice = presentPrice;
        this.publisher = publisher;
        this.commodityNum = commodityNum;
        this.author = author;
        this.publishTime = publishTime;
        this.introduction = introduction;
        this.mDetailUrl = mDetailUrl;
        this.commodityImages = commodityImages;
    }

    public BookBean() {

    }

    @Override
    public String toString() {
        return "BookBean [commodityCode=" + commodityCode + ", commodityName=" + commodityName + ", originalPrice=" + originalPrice + ", presentPrice=" + presentPrice + ", publisher=" + publisher + ", commodityNum=" + commodityNum + ", author=" + author + ", publishTime=" + publishTime + ", introduction=" + introduction + ", mDetailUrl=" + mDetailUrl + ", commodityImages =" + commodityImages + "]";
    }


}
