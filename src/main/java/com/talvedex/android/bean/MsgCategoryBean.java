package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * A message type of the OA server (categoryCode, categoryName), offered when writing a message.
 */
public class MsgCategoryBean implements Serializable {
	private String categoryCode;
	private String categoryName;

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
