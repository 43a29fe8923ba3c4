/*
 * Holds one article entry that carries carousel image data, an address and a category, beside the
 * basic article fields. Every field is a String, including publishTime, which SofaBean keeps as a
 * long. There is no no-argument constructor, so every instance comes from one of two all-string
 * constructors: a ten-argument one that leaves creatorCode null, and an eleven-argument one that
 * sets it first. The two overloads differ only in arity, which decides which one a call binds to.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * 沙发拿客 文章bean
 * 
 */
public class SofaNewBean implements Serializable {
	
	/**
	 * Only the eleven-argument constructor and setCreatorCode assign this field, and toString does
	 * not print it.
	 */
	private String creatorCode;  //创作者代码
	private String articleCode;  //文章代码
	private String author;  //作者
	private String articleTitle;  //标题
	private String clickCount;//点击次数
	private String htmlUrl;  //htmlUrl
	private String praiseCount;  //点赞数
	/**
	 * A string here, so any conversion for display or sorting is up to the caller.
	 */
	private String publishTime;  //发布时间
	/**
	 * The rotate image address and category are set only through the constructors or their own
	 * setters, and nothing here links them to thumbnailUrl.
	 */
	private String rotateImageAddress; //轮播图片链接地址
	private String rotateImageCategory; //轮播图片类别
	private String thumbnailUrl; //缩略图字符串
	

	/**
	 * Takes ten strings in the order articleCode, author, articleTitle, clickCount, htmlUrl,
	 * praiseCount, publishTime, rotateImageAddress, rotateImageCategory, thumbnailUrl, and leaves
	 * creatorCode null. Because all the arguments are strings, the compiler cannot catch a swapped
	 * pair.
	 */
	public SofaNewBean(String articleCode, String author, String articleTitle,
			String clickCount, String htmlUrl, String praiseCount,
			String publishTime, String rotateImageAddress,
			String rotateImageCategory, String thumbnailUrl) {
		super();
		this.articleCode = articleCode;
		this.author = author;
		this.articleTitle = articleTitle;
		this.clickCount = clickCount;
		this.htmlUrl = htmlUrl;
		this.praiseCount = praiseCount;
		this.publishTime = publishTime;
		this.rotateImageAddress = rotateImageAddress;
		this.rotateImageCategory = rotateImageCategory;
		this.thumbnailUrl = thumbnailUrl;
	}
	public String getArticleCode() {
		return articleCode;
	}
	public void setArticleCode(String articleCode) {
		this.articleCode = articleCode;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getArticleTitle() {
		return articleTitle;
	}
	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}
	public String getClickCount() {
		return clickCount;
	}
	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getRotateImageAddress() {
		return rotateImageAddress;
	}
	public void setRotateImageAddress(String rotateImageAddress) {
		this.rotateImageAddress = rotateImageAddress;
	}
	public String getRotateImageCategory() {
		return rotateImageCategory;
	}
	public void setRotateImageCategory(String rotateImageCategory) {
		this.rotateImageCategory = rotateImageCategory;
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	@Override
	public String toString() {
		// Prints every field except creatorCode, so two beans that differ only in creatorCode
		// print the same.
		return "SofaNewBean [articleCode=" + articleCode + ", author=" + author
				+ ", articleTitle=" + articleTitle + ", clickCount="
				+ clickCount + ", htmlUrl=" + htmlUrl + ", praiseCount="
				+ praiseCount + ", publishTime=" + publishTime
				+ ", rotateImageAddress=" + rotateImageAddress
				+ ", rotateImageCategory=" + rotateImageCategory
				+ ", thumbnailUrl=" + thumbnailUrl + "]";
	}
	public String getCreatorCode() {
		return creatorCode;
	}
	public void setCreatorCode(String creatorCode) {
		this.creatorCode = creatorCode;
	}
	/**
	 * Uses the ten-argument order with creatorCode put first. A call that meant to use this
	 * overload but drops one argument has ten strings and binds to the other overload, shifting
	 * every value by one field. For example, creatorCode then lands in articleCode and
	 * thumbnailUrl stays null.
	 */
	public SofaNewBean(String creatorCode, String articleCode, String author,
			String articleTitle, String clickCount, String htmlUrl,
			String praiseCount, String publishTime,
			String rotateImageAddress, String rotateImageCategory,
			String thumbnailUrl) {
		super();
		this.creatorCode = creatorCode;
		this.articleCode = articleCode;
		this.author = author;
		this.articleTitle = articleTitle;
		this.clickCount = clickCount;
		this.htmlUrl = htmlUrl;
		this.praiseCount = praiseCount;
		this.publishTime = publishTime;
		this.rotateImageAddress = rotateImageAddress;
		this.rotateImageCategory = rotateImageCategory;
		this.thumbnailUrl = thumbnailUrl;
	}
	
	
	
}
