/*
 * Serializable value object for eight String and three long fields, set through one of three
 * constructors or the setters and read via getters. The fixed serialVersionUID keeps the stream
 * identity stable, so forms serialized before a field is added still read back, with the new field
 * left at null or 0. No method validates or derives values, and times are stored as raw longs.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EventBean implements Serializable{
 	/**
	 * Serializable 由于这个类进行了序列化和反序列化
	 */
	private static final long serialVersionUID = 1L;
	private   String TYPENAME;                  //类型名称
	private   String RESTRICTPAPERTIME;
	private   long BEGINTIME;                    //开始时间 
	private   String USERNAME;                   //操作用户
	private   String RESTRICTTOPICTIME;          //是否启用限时
	/**
	 * Nothing here checks that ENDTIME is not earlier than BEGINTIME.
	 */
	private   long ENDTIME;                      //结束时间
	private   long CREATETIME;                   //创建时间
	private   String SUBJECTNAME;
	private   String SUBJECTCODE;               //试卷编号
	private   String USERID;                    //操作用户ID
	/**
	 * COUNT is a String, not a number, and the ten-argument constructor leaves it null.
	 */
	private   String COUNT;
	public   String getTYPENAME() {
		return TYPENAME;
	}
	public   void setTYPENAME(String tYPENAME) {
		TYPENAME = tYPENAME;
	}
	public   String getRESTRICTPAPERTIME() {
		return RESTRICTPAPERTIME;
	}
	public   void setRESTRICTPAPERTIME(String rESTRICTPAPERTIME) {
		RESTRICTPAPERTIME = rESTRICTPAPERTIME;
	}
	public   long getBEGINTIME() {
		return BEGINTIME;
	}
	public   void setBEGINTIME(long bEGINTIME) {
		BEGINTIME = bEGINTIME;
	}
	public   String getUSERNAME() {
		return USERNAME;
	}
	public   void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public   String getRESTRICTTOPICTIME() {
		return RESTRICTTOPICTIME;
	}
	public   void setRESTRICTTOPICTIME(String rESTRICTTOPICTIME) {
		RESTRICTTOPICTIME = rESTRICTTOPICTIME;
	}
	public   long getENDTIME() {
		return ENDTIME;
	}
	public   void setENDTIME(long eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public   long getCREATETIME() {
		return CREATETIME;
	}
	public   void setCREATETIME(long cREATETIME) {
		CREATETIME = cREATETIME;
	}
	public   String getSUBJECTNAME() {
		return SUBJECTNAME;
	}
	public   void setSUBJECTNAME(String sUBJECTNAME) {
		SUBJECTNAME = sUBJECTNAME;
	}
	public   String getSUBJECTCODE() {
		return SUBJECTCODE;
	}
	public   void setSUBJECTCODE(String sUBJECTCODE) {
		SUBJECTCODE = sUBJECTCODE;
	}
	public   String getUSERID() {
		return USERID;
	}
	public   void setUSERID(String uSERID) {
		USERID = uSERID;
	}
	/**
	 * Static accessor for the constant; it returns 1 regardless of any instance state.
	 */
	public   static long getSerialversionuid() {
		return serialVersionUID;
	}

	public   String getCOUNT() {
		return COUNT;
	}
	public   void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}

	/**
	 * Same as the eleven-argument constructor without COUNT, which stays null, so code reading
	 * getCOUNT after this constructor must handle null.
	 */
	public EventBean(String tYPENAME, String rESTRICTPAPERTIME, long bEGINTIME,
			String uSERNAME, String rESTRICTTOPICTIME, long eNDTIME,
			long cREATETIME, String sUBJECTNAME, String sUBJECTCODE,
			String uSERID) {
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
	 * Sets every field, COUNT included.
	 */
	public EventBean(String tYPENAME, String rESTRICTPAPERTIME, long bEGINTIME,
			String uSERNAME, String rESTRICTTOPICTIME, long eNDTIME,
			long cREATETIME, String sUBJECTNAME, String sUBJECTCODE,
			String uSERID, String cOUNT) {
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
		COUNT = cOUNT;
	}
	/**
	 * Leaves the Strings null and the three times at 0.
	 */
	public EventBean(){
		
	}
}
