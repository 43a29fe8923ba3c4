/*
 * Describes one book as the app lists and stores it: catalogue data such as code, name, author,
 * publisher, category and image URLs, counters kept as Strings, and per-user flags for shelf,
 * history, download and delete state. Both constructors fill the catalogue and flag fields in the
 * same order. The longer one also sets downCount and readHistory, and neither sets integral or
 * isdelete, which come only through setters. The "0"/"1" flags are Strings, so callers compare
 * text, and getIscollection turns a missing value into an empty string so that such a comparison
 * does not hit null.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class RLBookBean implements Serializable {
	private String publishTime;
	/**
	 * Counters such as searchNum, chapterCount, bookNum and clickNum are Strings, so arithmetic or
	 * numeric sorting needs a parse first; sorting the raw text puts "10" before "9".
	 */
	private String searchNum;
	private String categoryCode;
	
	private String bookCode;
	private String isend;
	private String publisher;
	
	private String imgUrl;
	private String categoryName;
	private String author;
	
	private String chapterCount;
	private String bookNum;
	private String clickNum;
	
	private String introduction;
	private String bookName;
	private String pollingImgUrl;
	
	//书架是否已存在标志，0为无，1为有
	private String iscollection;
	//是否存在历史记录，0为无，1为有
	private String ishistory;
	//是否下载过，0为无1为有
	private String isdown;
	/**
	 * A boxed Long, so it is null when no value was given; unboxing it into a long, as in a
	 * comparison with a primitive, then throws NullPointerException.
	 */
	private Long looktime;
	/**
	 * Separate from the int field isdelete below, which differs only in letter case and carries
	 * its own meaning; the constructors set this String field and never the int one.
	 */
	private String isDelete;//0为不删除，1为删除
	private int downCount;//下载书籍的数量
	private String integral;//购买书籍需要的积分
	/**
	 * Defaults to 0 when never set, which under the inline meaning reads as a paid book.
	 */
	private int isdelete;//1为免费，0为收费
	private String readHistory;

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}


	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getSearchNum() {
		return searchNum;
	}

	public void setSearchNum(String searchNum) {
		this.searchNum = searchNum;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getBookCode() {
		return bookCode;
	}

	public void setBookCode(String bookCode) {
		this.bookCode = bookCode;
	}

	public String getIsend() {
		return isend;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getChapterCount() {
		return chapterCount;
	}

	public void setChapterCount(String chapterCount) {
		this.chapterCount = chapterCount;
	}

	public String getBookNum() {
		return bookNum;
	}

	public void setBookNum(String bookNum) {
		this.bookNum = bookNum;
	}

	public String getClickNum() {
		return clickNum;
	}

	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getPollingImgUrl() {
		return pollingImgUrl;
	}

	public void setPollingImgUrl(String pollingImgUrl) {
		this.pollingImgUrl = pollingImgUrl;
	}

	/**
	 * Unlike the other getters, maps a null field to "", so getIscollection().equals("1") yields
	 * false on an unset bean instead of throwing; the field itself still holds null.
	 */
	public String getIscollection() {
		return iscollection==null?"":iscollection;
	}

	public void setIscollection(String iscollection) {
		this.iscollection = iscollection;
	}

	public String getIshistory() {
		return ishistory;
	}

	public void setIshistory(String ishistory) {
		this.ishistory = ishistory;
	}

	public String getIsdown() {
		return isdown;
	}

	public void setIsdown(String isdown) {
		this.isdown = isdown;
	}

	public Long getLooktime() {
		return looktime;
	}

	public void setLooktime(Long looktime) {
		this.looktime = looktime;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public int getDownCount() {
		return downCount;
	}

	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}

	public String getReadHistory() {
		return readHistory;
	}

	public void setReadHistory(String readHistory) {
		this.readHistory = readHistory;
	}

	/**
	 * Takes the same 20 values as the shorter constructor, in the same order, plus downCount and
	 * readHistory at the end.
	 */
	public RLBookBean(String publishTime, String searchNum,
			String categoryCode, String bookCode, String isend,
			String publisher, String imgUrl, String categoryName, String author,
			String chapterCount, String bookNum, String clickNum,
			String introduction, String bookName, String pollingImgUrl,
			String iscollection, String ishistory, String isdown,
			Long looktime, String isDelete, int downCount,String readHistory) {
		super();
		this.publishTime = publishTime;
		this.searchNum = searchNum;
		this.categoryCode = categoryCode;
		this.bookCode = bookCode;
		this.isend = isend;
		this.publisher = publisher;
		this.imgUrl = imgUrl;
		this.categoryName = categoryName;
		this.author = author;
		this.chapterCount = chapterCount;
		this.bookNum = bookNum;
		this.clickNum = clickNum;
		this.introduction = introduction;
		this.bookName = bookName;
		this.pollingImgUrl = pollingImgUrl;
		this.iscollection = iscollection;
		this.ishistory = ishistory;
		this.isdown = isdown;
		this.looktime = looktime;
		this.isDelete = isDelete;
		this.downCount = downCount;
		this.readHistory = readHistory;
	}

	public RLBookBean() {
		super();
	}

	/**
	 * Leaves downCount and isdelete at 0 and readHistory and integral at null.
	 */
	public RLBookBean(String publishTime, String searchNum,
			String categoryCode, String bookCode, String isend,
			String publisher, String imgUrl, String categoryName, String author,
			String chapterCount, String bookNum, String clickNum,
			String introduction, String bookName, String pollingImgUrl,
			String iscollection, String ishistory, String isdown,
			Long looktime, String isDelete) {
		super();
		this.publishTime = publishTime;
		this.searchNum = searchNum;
		this.categoryCode = categoryCode;
		this.bookCode = bookCode;
		this.isend = isend;
		this.publisher = publisher;
		this.imgUrl = imgUrl;
		this.categoryName = categoryName;
		this.author = author;
		this.chapterCount = chapterCount;
		this.bookNum = bookNum;
		this.clickNum = clickNum;
		this.introduction = introduction;
		this.bookName = bookName;
		this.pollingImgUrl = pollingImgUrl;
		this.iscollection = iscollection;
		this.ishistory = ishistory;
		this.isdown = isdown;
		this.looktime = looktime;
		this.isDelete = isDelete;
	}

	/**
	 * Covers only the catalogue fields up to pollingImgUrl; the flags, looktime, counts, integral
	 * and readHistory are left out of the text.
	 */
	@Override
	public String toString() {
		return "RLBookBean [publishTime=" + publishTime + ", searchNum="
				+ searchNum + ", categoryCode=" + categoryCode + ", bookCode="
				+ bookCode + ", isend=" + isend + ", publisher=" + publisher
				+ ", imgUrl=" + imgUrl + ", categoryName=" + categoryName
				+ ", author=" + author + ", chapterCount=" + chapterCount
				+ ", bookNum=" + bookNum + ", clickNum=" + clickNum
				+ ", introduction=" + introduction + ", bookName=" + bookName
				+ ", pollingImgUrl=" + pollingImgUrl + "]";
	}

}
