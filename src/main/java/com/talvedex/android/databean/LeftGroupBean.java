/*
 * Pairs a group title with a list of child strings and an int image id to form one group entry;
 * unlike most beans here it is not Serializable.
 */
package com.talvedex.android.databean;

import java.util.ArrayList;

public class LeftGroupBean {
	
	private String groupTitle;
	
	private ArrayList<String> children;
	
	private int imgResId;

	public LeftGroupBean() {
		super();
	}

	public LeftGroupBean(String groupTitle, ArrayList<String> children,
			int imgResId) {
		super();
		this.groupTitle = groupTitle;
		this.children = children;
		this.imgResId = imgResId;
	}

	/**
	 * Returns the stored list itself, so the caller's edits change this group; it is null until
	 * set.
	 */
	public ArrayList<String> getChildren() {
		return children;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public int getImgResId() {
		return imgResId;
	}

	public void setChildren(ArrayList<String> children) {
		this.children = children;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	
	

}
