/*
 * Serializable holder for two Strings, a long CREATETIME and an int USERID, set through the
 * constructor or the setters and read via getters. It has no toString, so printing it gives the
 * default class-name-and-hash form.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduModelTypeBean implements Serializable {
	private String MODULETYPECODE;
	private String MODULETYPENAME;
	private long CREATETIME;
	private int USERID;
	public EduModelTypeBean() {
		super();
	}
	/**
	 * Parameters follow field order; no value is checked.
	 */
	public EduModelTypeBean(String mODULETYPECODE, String mODULETYPENAME,
			long cREATETIME, int uSERID) {
		super();
		MODULETYPECODE = mODULETYPECODE;
		MODULETYPENAME = mODULETYPENAME;
		CREATETIME = cREATETIME;
		USERID = uSERID;
	}
	public String getMODULETYPECODE() {
		return MODULETYPECODE;
	}
	public void setMODULETYPECODE(String mODULETYPECODE) {
		MODULETYPECODE = mODULETYPECODE;
	}
	public String getMODULETYPENAME() {
		return MODULETYPENAME;
	}
	public void setMODULETYPENAME(String mODULETYPENAME) {
		MODULETYPENAME = mODULETYPENAME;
	}
	public long getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(long cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public int getUSERID() {
		return USERID;
	}
	public void setUSERID(int uSERID) {
		USERID = uSERID;
	}
	
	
}
