/*
 * Wraps a list of GroupUserBean in the field result so it can be passed as one serializable
 * object. The explicit super call in the empty constructor has no further effect.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class GroupUserListBean implements Serializable {
	 private ArrayList<GroupUserBean> result;

	public GroupUserListBean() {
		super();
	}

	public GroupUserListBean(ArrayList<GroupUserBean> result) {
		super();
		this.result = result;
	}

	public ArrayList<GroupUserBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<GroupUserBean> result) {
		this.result = result;
	} 
	 
	 
}
