package com.talvedex.android.bean;

/**
 * A sofa special (themed collection of articles).
 */
public class SpecialBean {
	private String specialCode;
	private String specialName;
	private String specialUrl; // picture of the special
	private String beginTime;
	private String clickNum;

	public String getSpecialCode() {
		return specialCode;
	}

	public String getSpecialName() {
		return specialName;
	}

	public String getSpecialUrl() {
		return specialUrl;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getClickNum() {
		return clickNum;
	}
}
