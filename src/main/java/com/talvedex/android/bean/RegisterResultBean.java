package com.talvedex.android.bean;

/**
 * 注册结果：the login name the server gave the new account.
 */
public class RegisterResultBean {

	private String user_name;

	private String state;

	public String getUser_name() {
		return user_name;
	}

	public String getState() {
		return state;
	}
}
