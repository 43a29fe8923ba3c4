/*
 * Represents one friend group: a String id and name and a list of FriendUserBean entries. It
 * implements Serializable with a fixed version id of 1L, and the list is kept and returned by
 * reference.
 */
package com.talvedex.android.databean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 好友分组实体类
 * 
 */
public class FriendGroupBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String groupId;
	private String groupName;
	/**
	 * Null until set; serializing the group also serializes this list and every FriendUserBean in
	 * it.
	 */
	private ArrayList<FriendUserBean> list;

	public FriendGroupBean() {
		super();
	}

	public FriendGroupBean(String groupId, String groupName,
			ArrayList<FriendUserBean> list) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.list = list;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public ArrayList<FriendUserBean> getList() {
		return list;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setList(ArrayList<FriendUserBean> list) {
		this.list = list;
	}

}
