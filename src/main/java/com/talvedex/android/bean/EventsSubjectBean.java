/*
 * Holds one record of ten values, with three long times and a long USERID beside six Strings, and
 * is serializable with a fixed version id. It is filled by the ten-argument constructor or by the
 * setters, and the getters return the stored values unchanged.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EventsSubjectBean implements Serializable{
	
	/**
	 * Fixing the id at 1 keeps serialized copies readable after compatible changes to the class,
	 * instead of relying on an id the JVM computes from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private long BEGINTIME;
	private long CREATETIME;
	private long ENDTIME;
	/**
	 * The two RESTRICT values are kept as Strings, while the begin, end and create values are
	 * longs.
	 */
	private String RESTRICTPAPERTIME;
	private String RESTRICTTOPICTIME;
	private String SUBJECTCODE;
	private String SUBJECTNAME;
	private String TYPENAME;
	private long USERID;
	private String USERNAME;
	public EventsSubjectBean(){}
	
	public EventsSubjectBean(String tYPENAME, String rESTRICTPAPERTIME,
			long bEGINTIME, String uSERNAME, String rESTRICTTOPICTIME,
			long eNDTIME, long cREATETIME, String sUBJECTNAME,
			String sUBJECTCODE, long uSERID) {
		super();
		TYPENAME = tYPENAME;
		RESTRICTPAPERTIME = rESTRICTPAPERTIME;
		BEGINTIME = bEGINTIME;
		USERNAME = uSERNAME;
		RESTRICTTOPICTIME = rESTRICTTOPICTIME;
		ENDTIME = eNDTIME;
		CREATETIME = cREATETIME;
		SUBJECTNAME = sUBJECTNAME;
		SUBJECTCODE = sUBJECTCODE;
		USERID = uSERID;
	}


	/**
	 * Static accessor that returns the fixed version id, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	public long getBEGINTIME() {
		return BEGINTIME;
	}



	public long getCREATETIME() {
		return CREATETIME;
	}



	public long getENDTIME() {
		return ENDTIME;
	}



	public String getRESTRICTPAPERTIME() {
		return RESTRICTPAPERTIME;
	}



	public String getRESTRICTTOPICTIME() {
		return RESTRICTTOPICTIME;
	}



	public String getSUBJECTCODE() {
		return SUBJECTCODE;
	}



	public String getSUBJECTNAME() {
		return SUBJECTNAME;
	}



	public String getTYPENAME() {
		return TYPENAME;
	}



	public long getUSERID() {
		return USERID;
	}



	public String getUSERNAME() {
		return USERNAME;
	}



	public void setBEGINTIME(long bEGINTIME) {
		BEGINTIME = bEGINTIME;
	}



	public void setCREATETIME(long cREATETIME) {
		CREATETIME = cREATETIME;
	}



	public void setENDTIME(long eNDTIME) {
		ENDTIME = eNDTIME;
	}



	public void setRESTRICTPAPERTIME(String rESTRICTPAPERTIME) {
		RESTRICTPAPERTIME = rESTRICTPAPERTIME;
	}



	public void setRESTRICTTOPICTIME(String rESTRICTTOPICTIME) {
		RESTRICTTOPICTIME = rESTRICTTOPICTIME;
	}



	public void setSUBJECTCODE(String sUBJECTCODE) {
		SUBJECTCODE = sUBJECTCODE;
	}



	public void setSUBJECTNAME(String sUBJECTNAME) {
		SUBJECTNAME = sUBJECTNAME;
	}



	public void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
	}



	public void setUSERID(long uSERID) {
		USERID = uSERID;
	}



	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	
	

}
