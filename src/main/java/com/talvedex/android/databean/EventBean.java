/*
 * Holds one event notice: type name, subject name and code, the creating user's name and id,
 * creation, begin and end times as long values, and two restriction times kept as Strings. It
 * implements Serializable with a fixed version id. Fields are set through the constructor or
 * setters and read back unchanged.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 首安圈--活动举办通知实体类
 * 
 */
public class EventBean implements Serializable {
	
	/**
	 * Fixed at 1L, so serialized data stays readable after compatible field changes: Java
	 * serialization skips fields no longer present and leaves new ones at their default values.
	 */
	private static final long serialVersionUID = 1L;
	private String TYPENAME; //活动类型
	/**
	 * The two restriction times are Strings while BEGINTIME, ENDTIME and CREATETIME are longs, so
	 * comparing them with the event times needs a conversion first.
	 */
	private String RESTRICTPAPERTIME; //限文件时间
	private long BEGINTIME; //活动开始时间
	private String USERNAME; //创建用户
	private String RESTRICTTOPICTIME; //限主题时间
	private long ENDTIME; //活动结束时间
	private long CREATETIME; //创建时间
	private String SUBJECTNAME; //活动主题
	private String SUBJECTCODE; //活动code码
	private long USERID; //创建活动用户的id
	
	public EventBean() {
		super();
	}
	/**
	 * Arguments are positional and mix types; the three long times can be passed in any order
	 * without a compile error.
	 */
	public EventBean(String tYPENAME, String rESTRICTPAPERTIME, long bEGINTIME,
			String uSERNAME, String rESTRICTTOPICTIME, long eNDTIME,
			long cREATETIME, String sUBJECTNAME, String sUBJECTCODE, long uSERID) {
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
	 * Static, so it is called on the class and returns the constant 1 whatever instance exists.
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
	/**
	 * No check ties ENDTIME to BEGINTIME; an end time earlier than the begin time is stored as
	 * given.
	 */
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
