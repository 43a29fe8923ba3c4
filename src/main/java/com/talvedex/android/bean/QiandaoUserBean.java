/*
 * Holds three display strings for one user record, userRealName, fileExpandCode and className,
 * with a three-argument constructor in that order and a toString listing all three.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class QiandaoUserBean implements Serializable {

	private String userRealName;// 真实姓名
	private String fileExpandCode;// 图片
	private String className;// 返回的班级名称

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getFileExpandCode() {
		return fileExpandCode;
	}

	public void setFileExpandCode(String fileExpandCode) {
		this.fileExpandCode = fileExpandCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * The three Strings must come in field order; nothing is trimmed or checked for null.
	 */
	public QiandaoUserBean(String userRealName, String fileExpandCode,
			String className) {
		super();
		this.userRealName = userRealName;
		this.fileExpandCode = fileExpandCode;
		this.className = className;
	}

	public QiandaoUserBean() {
		super();
	}

	@Override
	public String toString() {
		return "QiandaoUserBean [userRealName=" + userRealName
				+ ", fileExpandCode=" + fileExpandCode + ", className="
				+ className + "]";
	}

}
