/*
 * Holds one user's group id, user id and three name forms together with a list of that user's
 * device records, each a MobileEquipBean. It is a plain holder with a no-argument constructor, an
 * all-fields constructor and paired accessors, and it checks no value.
 */
package com.talvedex.android.databean;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendUserBean implements Serializable {

	/**
	 * Kept at 1L so serialized copies stay readable across field changes that keep the serialized
	 * form compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String groupId;
	
	private String userId;           // 用户编码
	
	private String userName;         // 用户名称
	
	private String userNameCn;       // 用户中文名
	
	private String userNameNick;     // 用户昵称
	
	private ArrayList<MobileEquipBean> list;   //用户手持设备信息

	public FriendUserBean() {}

	public FriendUserBean(String groupId, String userId, String userName,
			String userNameCn, String userNameNick,
			ArrayList<MobileEquipBean> list) {
		super();
		this.groupId = groupId;
		this.userId = userId;
		this.userName = userName;
		this.userNameCn = userNameCn;
		this.userNameNick = userNameNick;
		this.list = list;
	}

	public String getGroupId() {
		return groupId;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's edits show up in this bean; it is
	 * null unless a list was set.
	 */
	public ArrayList<MobileEquipBean> getList() {
		return list;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserNameCn() {
		return userNameCn;
	}

	public String getUserNameNick() {
		return userNameNick;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setList(ArrayList<MobileEquipBean> list) {
		this.list = list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserNameCn(String userNameCn) {
		this.userNameCn = userNameCn;
	}

	public void setUserNameNick(String userNameNick) {
		this.userNameNick = userNameNick;
	}


}
