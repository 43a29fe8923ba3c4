package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * One image of a book-shop commodity (element of BookBean.commodityImages).
 */
@SuppressWarnings("serial")
public class CommodityImagesBean implements Serializable {
	private String thumbnailUrl;

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
}
