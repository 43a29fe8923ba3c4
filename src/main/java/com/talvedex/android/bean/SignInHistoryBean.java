package com.talvedex.android.bean;

/**
 * A sign-in day as the server's sign-in history returns it.
 */
public class SignInHistoryBean {
	private String signDate;

	public String getSignDate() {
		return signDate;
	}
}
