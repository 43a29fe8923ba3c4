/*
 * Holds the list-level data for a character or word: text, type, codes, column name and code, sort
 * number, creator and updater names, and two long timestamps. It omits the pronunciation URLs and
 * the example, image and stroke lists that EduWordDetail carries. Fields use upper-case names and
 * parameters camel case, and each getter and setter reads or writes one field.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduWordSummary implements Serializable {
	private String WORDTYPE;
	private String WORD;
	private String WORDPRONUNCIATION2CODE;
	/**
	 * COLUMNS_NAME has no counterpart among EduWordDetail's fields.
	 */
	private String COLUMNS_NAME;
	/**
	 * MODIFYTIME and CREATETIME are longs and WORDSORT is an int, so unset values read 0 rather
	 * than null.
	 */
	private long MODIFYTIME;
	/**
	 * WORDSORT is an int here, while EduWordDetail keeps wordSort as a String, so copying between
	 * the two needs a conversion that can fail on non-numeric text.
	 */
	private int WORDSORT;
	private String CREATEUSERNAMECN;
	private String COLUMNSCODE;
	private long CREATETIME;
	private String UPDATEUSERNAMECN;
	private String WORDPRONUNCIATION1CODE;
	private String WORDCODE;

	public EduWordSummary() {
	}

	/**
	 * Parameter order follows field declaration order, which is not grouped by meaning; the
	 * pronunciation-2 code comes before the pronunciation-1 code. Several adjacent String
	 * parameters would still compile if swapped.
	 */
	public EduWordSummary(String wordType, String word,
			String wordPronunciation2Code, String columnsName,
			long modifyTime, int wordSort, String createUserNameCn,
			String columnsCode, long createTime, String updateUserNameCn,
			String wordPronunciation1Code, String wordCode) {
		// Explicit call to Object's constructor; removing it changes nothing.
		super();
		WORDTYPE = wordType;
		WORD = word;
		WORDPRONUNCIATION2CODE = wordPronunciation2Code;
		COLUMNS_NAME = columnsName;
		MODIFYTIME = modifyTime;
		WORDSORT = wordSort;
		CREATEUSERNAMECN = createUserNameCn;
		COLUMNSCODE = columnsCode;
		CREATETIME = createTime;
		UPDATEUSERNAMECN = updateUserNameCn;
		WORDPRONUNCIATION1CODE = wordPronunciation1Code;
		WORDCODE = wordCode;
	}

	public String getCOLUMNSCODE() {
		return COLUMNSCODE;
	}

	public String getCOLUMNS_NAME() {
		return COLUMNS_NAME;
	}

	public long getCREATETIME() {
		return CREATETIME;
	}

	public String getCREATEUSERNAMECN() {
		return CREATEUSERNAMECN;
	}

	public long getMODIFYTIME() {
		return MODIFYTIME;
	}

	public String getUPDATEUSERNAMECN() {
		return UPDATEUSERNAMECN;
	}

	public String getWORD() {
		return WORD;
	}

	public String getWORDCODE() {
		return WORDCODE;
	}

	public String getWORDPRONUNCIATION1CODE() {
		return WORDPRONUNCIATION1CODE;
	}

	public String getWORDPRONUNCIATION2CODE() {
		return WORDPRONUNCIATION2CODE;
	}

	public int getWORDSORT() {
		return WORDSORT;
	}

	public String getWORDTYPE() {
		return WORDTYPE;
	}

	public void setCOLUMNSCODE(String columnsCode) {
		COLUMNSCODE = columnsCode;
	}

	public void setCOLUMNS_NAME(String columnsName) {
		COLUMNS_NAME = columnsName;
	}

	public void setCREATETIME(long createTime) {
		CREATETIME = createTime;
	}

	public void setCREATEUSERNAMECN(String createUserNameCn) {
		CREATEUSERNAMECN = createUserNameCn;
	}

	public void setMODIFYTIME(long modifyTime) {
		MODIFYTIME = modifyTime;
	}

	public void setUPDATEUSERNAMECN(String updateUserNameCn) {
		UPDATEUSERNAMECN = updateUserNameCn;
	}

	public void setWORD(String word) {
		WORD = word;
	}

	public void setWORDCODE(String wordCode) {
		WORDCODE = wordCode;
	}

	public void setWORDPRONUNCIATION1CODE(String wordPronunciation1Code) {
		WORDPRONUNCIATION1CODE = wordPronunciation1Code;
	}

	public void setWORDPRONUNCIATION2CODE(String wordPronunciation2Code) {
		WORDPRONUNCIATION2CODE = wordPronunciation2Code;
	}

	public void setWORDSORT(int wordSort) {
		WORDSORT = wordSort;
	}

	public void setWORDTYPE(String wordType) {
		WORDTYPE = wordType;
	}

}
