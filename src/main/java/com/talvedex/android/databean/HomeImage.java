/*
 * Carries one image entry: an int id, a title, an image URL, a link, a publish time held as a
 * long, and a jump path. It is filled either field by field through the setters or through the
 * five-argument constructor, and values pass through unchanged.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

public class HomeImage implements Serializable {

	/**
	 * Kept at 1L so serialized instances stay compatible across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 图片ID
	 */
	private int imageId;
	/**
	 * 图片标题
	 */
	private String imagetTitle;
	/**
	 * 图片URL
	 */
	private String imageUrl;

	/**
	 * 图片链接
	 */
	private String imageLink;
	/**
	 * 图片发布时间
	 */
	private long publishTime;
	
	/**
	 * 跳转路径
	 */
	private String jumpPath;

	/**
	 * Leaves every field at its default: null strings, and 0 for imageId and publishTime.
	 */
	public HomeImage() {
	}

	/**
	 * Takes no jump path, so jumpPath stays null until setJumpPath is called.
	 */
	public HomeImage(int imageId, String imagetTitle, String imageUrl,

	String imageLink, long publishTime) {
		super();
		this.imageId = imageId;
		this.imagetTitle = imagetTitle;
		this.imageUrl = imageUrl;
		this.imageLink = imageLink;
		this.publishTime = publishTime;
	}

	public int getImageId() {
		return imageId;
	}

	public String getImageLink() {
		return imageLink;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getImagetTitle() {
		return imagetTitle;
	}

	public String getJumpPath() {
		return jumpPath;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImagetTitle(String imagetTitle) {
		this.imagetTitle = imagetTitle;
	}

	public void setJumpPath(String jumpPath) {
		this.jumpPath = jumpPath;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}


}
