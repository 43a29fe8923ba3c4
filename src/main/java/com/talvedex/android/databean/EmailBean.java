/*
 * Holds one email record: content, send time, category, location, send scope, title, symbol, file
 * level, keyword, a list of Receiver entries and a list of AttachmentBean entries. Both lists are
 * stored and returned by reference, not copied, so later changes to a list passed in or read out
 * show through this bean. The class does not implement Serializable, so Java serialization of it
 * throws NotSerializableException.
 */
package com.talvedex.android.databean;

import java.util.ArrayList;

/**
 * 呼叫中心--电子邮件实体类
 * 
 */
public class EmailBean {
	
	private String EMAILCONTENT; //邮件内容
	/**
	 * A long that stays 0 when the bean is built with the no-argument constructor and never set.
	 */
	private long SENDTIME; //发送时间
	private int CATEGORY; //分类标记
	private String LOCATE; //所在地
	private String SENDSCOPE; //发送范围
	private String TITLE; //标题
	private String SYMBOL; //标识
	private String FILELEVEL; //档案级别
	private String KEYWORD; //关键字
	/**
	 * Both lists are null until set, so callers check for null before iterating.
	 */
	private ArrayList<Receiver> USERRECEIVELIST; //接收人列表
	private ArrayList<AttachmentBean> ATTACHMENTLIST; //附件列表
	
	public EmailBean() {
		super();
	}

	/**
	 * Keeps the passed list objects themselves; a caller that keeps modifying its lists after
	 * construction changes the bean's contents.
	 */
	public EmailBean(String eMAILCONTENT, long sENDTIME, int cATEGORY,
			String lOCATE, String sENDSCOPE, String tITLE, String sYMBOL,
			String fILELEVEL, String kEYWORD,
			ArrayList<Receiver> uSERRECEIVELIST,
			ArrayList<AttachmentBean> aTTACHMENTLIST) {
		super();
		EMAILCONTENT = eMAILCONTENT;
		SENDTIME = sENDTIME;
		CATEGORY = cATEGORY;
		LOCATE = lOCATE;
		SENDSCOPE = sENDSCOPE;
		TITLE = tITLE;
		SYMBOL = sYMBOL;
		FILELEVEL = fILELEVEL;
		KEYWORD = kEYWORD;
		USERRECEIVELIST = uSERRECEIVELIST;
		ATTACHMENTLIST = aTTACHMENTLIST;
	}

	public ArrayList<AttachmentBean> getATTACHMENTLIST() {
		return ATTACHMENTLIST;
	}

	public int getCATEGORY() {
		return CATEGORY;
	}

	public String getEMAILCONTENT() {
		return EMAILCONTENT;
	}

	public String getFILELEVEL() {
		return FILELEVEL;
	}

	public String getKEYWORD() {
		return KEYWORD;
	}

	public String getLOCATE() {
		return LOCATE;
	}

	public String getSENDSCOPE() {
		return SENDSCOPE;
	}

	public long getSENDTIME() {
		return SENDTIME;
	}

	public String getSYMBOL() {
		return SYMBOL;
	}

	public String getTITLE() {
		return TITLE;
	}

	public ArrayList<Receiver> getUSERRECEIVELIST() {
		return USERRECEIVELIST;
	}

	public void setATTACHMENTLIST(ArrayList<AttachmentBean> aTTACHMENTLIST) {
		ATTACHMENTLIST = aTTACHMENTLIST;
	}

	public void setCATEGORY(int cATEGORY) {
		CATEGORY = cATEGORY;
	}

	public void setEMAILCONTENT(String eMAILCONTENT) {
		EMAILCONTENT = eMAILCONTENT;
	}

	public void setFILELEVEL(String fILELEVEL) {
		FILELEVEL = fILELEVEL;
	}

	public void setKEYWORD(String kEYWORD) {
		KEYWORD = kEYWORD;
	}

	public void setLOCATE(String lOCATE) {
		LOCATE = lOCATE;
	}

	public void setSENDSCOPE(String sENDSCOPE) {
		SENDSCOPE = sENDSCOPE;
	}

	public void setSENDTIME(long sENDTIME) {
		SENDTIME = sENDTIME;
	}

	public void setSYMBOL(String sYMBOL) {
		SYMBOL = sYMBOL;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public void setUSERRECEIVELIST(ArrayList<Receiver> uSERRECEIVELIST) {
		USERRECEIVELIST = uSERRECEIVELIST;
	}	

	
}
