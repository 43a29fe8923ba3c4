/*
 * Holds one device record for a user: user id, device id, the push user and push channel
 * identifiers, and a phone number, all as strings with no checks.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

public class MobileEquipBean implements Serializable{
	
	/**
	 * Kept at 1L so serialized instances stay compatible across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;            //用户ID 
	
	private String udid;              //设备ID
	
	private String push_user_id;      //用户识别吗
	
	private String push_channel_id;   //通道识别码
	
	private String phoneNum;          //用户手机号码

	public MobileEquipBean() {}

	/**
	 * The parameter order is user id, device id, push user id, push channel id, phone number; all
	 * are Strings, so a swapped pair still compiles.
	 */
	public MobileEquipBean(String userId, String udid, String push_user_id,
			String push_channel_id, String phoneNum) {
		super();
		this.userId = userId;
		this.udid = udid;
		this.push_user_id = push_user_id;
		this.push_channel_id = push_channel_id;
		this.phoneNum = phoneNum;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getPush_channel_id() {
		return push_channel_id;
	}

	public String getPush_user_id() {
		return push_user_id;
	}

	public String getUdid() {
		return udid;
	}

	public String getUserId() {
		return userId;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPush_channel_id(String push_channel_id) {
		this.push_channel_id = push_channel_id;
	}

	public void setPush_user_id(String push_user_id) {
		this.push_user_id = push_user_id;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}




}
