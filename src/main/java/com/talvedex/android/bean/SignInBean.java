package com.talvedex.android.bean;

/**
 * A day the user signed in, as the local sign-in store keeps it: date (yyyy-MM-dd) and flag.
 */
public class SignInBean {
	private String date;
	private String isSign;

	public SignInBean(String date, String isSign) {
		this.date = date;
		this.isSign = isSign;
	}

	public String getDate() {
		return date;
	}

	public String getIsSign() {
		return isSign;
	}
}
