/*
 * Holds one rotating-image entry tied to an article: author, creator code, article code and title,
 * publish time, praise and click counts, a category, and the htmlUrl, thumbnailUrl and
 * rotateImageAddress values, all as Strings. It is filled either through the eleven-argument
 * constructor or field by field through setters after the no-argument constructor, and toString
 * prints all eleven fields for logging.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class RotateImagesBean implements Serializable {

	
	private String author;
	/**
	 * praiseCount and clickCount are Strings, so incrementing or comparing them means parsing
	 * first, and a parse with Integer.parseInt throws NumberFormatException on non-numeric text
	 * such as an empty string.
	 */
	private String praiseCount;
	private String htmlUrl;
	private String creatorCode;
	
	private String clickCount;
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
	 * Takes eleven String parameters in field declaration order, from author to
	 * rotateImageAddress; the types give no protection against swapped arguments, so a call that
	 * passes htmlUrl and thumbnailUrl in each other's place compiles and stores them crossed.
	 */
	public RotateImagesBean(String author, String praiseCount, String htmlUrl,
			String creatorCode, String clickCount, String publishTime,
			String articleCode, String rotateImageCategory,
			String articleTitle, String thumbnailUrl,
			String rotateImageAddress) {
		super();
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

	/**
	 * Leaves all eleven fields null until their setters are called, so every getter returns null
	 * on a bean built this way.
	 */
	public RotateImagesBean() {
		super();
	}

	@Override
	public String toString() {
		return "RotateImagesBean [author=" + author + ", praiseCount="
				+ praiseCount + ", htmlUrl=" + htmlUrl + ", creatorCode="
				+ creatorCode + ", clickCount=" + clickCount + ", publishTime="
				+ publishTime + ", articleCode=" + articleCode
				+ ", rotateImageCategory=" + rotateImageCategory
				+ ", articleTitle=" + articleTitle + ", thumbnailUrl="
				+ thumbnailUrl + ", rotateImageAddress=" + rotateImageAddress
				+ "]";
	}

	


}
