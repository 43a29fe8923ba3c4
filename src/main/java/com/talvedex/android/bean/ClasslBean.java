/*
 * Serializable holder for two Strings and two int counters, filled through one of three
 * constructors or the setters and read back through getters; no method checks or derives a value.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class ClasslBean implements Serializable{

	private String org_code;
	private String org_name;
	private int readCount;
	private int classCount;
	
	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getClassCount() {
		return classCount;
	}

	public void setClassCount(int classCount) {
		this.classCount = classCount;
	}

	public String getOrg_code() {
		return org_code;
	}

	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	/**
	 * Leaves both counters at 0, so new ClasslBean("A", "B").toString() gives "ClasslBean
	 * [org_code=A, org_name=B, readCount=0, classCount=0]".
	 */
	public ClasslBean(String org_code, String org_name) {
		super();
		this.org_code = org_code;
		this.org_name = org_name;
	}

	public ClasslBean() {
		super();
	}

	@Override
	public String toString() {
		return "ClasslBean [org_code=" + org_code + ", org_name=" + org_name
				+ ", readCount=" + readCount + ", classCount=" + classCount
				+ "]";
	}
	

	/**
	 * Sets all four fields; the two-String constructor is this one with both counts left at 0.
	 */
	public ClasslBean(String org_code, String org_name, int readCount,
			int classCount) {
		super();
		this.org_code = org_code;
		this.org_name = org_name;
		this.readCount = readCount;
		this.classCount = classCount;
	}
	
	
}
