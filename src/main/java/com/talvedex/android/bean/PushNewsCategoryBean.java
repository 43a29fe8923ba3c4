package com.talvedex.android.bean;

/**
 * A tab of the push news page: category name and code.
 */
public class PushNewsCategoryBean {
	private String categoryName;
	private String categoryCode;

	public PushNewsCategoryBean(String categoryName, String categoryCode) {
		this.categoryName = categoryName;
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
