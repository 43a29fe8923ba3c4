/*
 * Holds one record of nine values, five Strings and four longs, and can be passed around whole
 * through Java serialization. An object is filled either by the eight-argument constructor or
 * field by field through the setters. Every getter returns the stored value with no conversion or
 * check.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * With this annotation the compiler gives no warning about the missing serialVersionUID, so the
 * JVM computes one from the class shape. Adding, removing or retyping a field changes that id and
 * makes older serialized copies unreadable.
 */
@SuppressWarnings("serial")
public class EventsPaperBean implements Serializable {
	private String ACCOUNT_NAME;
	private String APPLICABLE_RANGE_NAME;
	private String EXAMINATION_PAPER_CODE;
	private String EXAMINATION_PAPER_NAME;
	private long EXAMINATION_PAPER_SCORE;
	private long PAPERTIME;
	/**
	 * SCORE is the only field the full constructor does not take, so it stays 0 until setSCORE is
	 * called.
	 */
	private long SCORE;
	private long USER_ID;
	private String USER_NAME_CN;
	public EventsPaperBean(){}
	


	/**
	 * Arguments come in a different order from the field declarations, starting with the paper
	 * name and ending with the paper score. Five are Strings and three are longs, so swapping two
	 * of the same type still compiles.
	 */
	public EventsPaperBean(String eXAMINATION_PAPER_NAME,
			String uSER_NAME_CN, String aCCOUNT_NAME,
			String eXAMINATION_PAPER_CODE, String aPPLICABLE_RANGE_NAME,
			long pAPERTIME, long uSER_ID, long eXAMINATION_PAPER_SCORE) {
		super();
		EXAMINATION_PAPER_NAME = eXAMINATION_PAPER_NAME;
		USER_NAME_CN = uSER_NAME_CN;
		ACCOUNT_NAME = aCCOUNT_NAME;
		EXAMINATION_PAPER_CODE = eXAMINATION_PAPER_CODE;
		APPLICABLE_RANGE_NAME = aPPLICABLE_RANGE_NAME;
		PAPERTIME = pAPERTIME;
		USER_ID = uSER_ID;
		EXAMINATION_PAPER_SCORE = eXAMINATION_PAPER_SCORE;
	}



	public String getACCOUNT_NAME() {
		return ACCOUNT_NAME;
	}



	public String getAPPLICABLE_RANGE_NAME() {
		return APPLICABLE_RANGE_NAME;
	}



	public String getEXAMINATION_PAPER_CODE() {
		return EXAMINATION_PAPER_CODE;
	}



	public String getEXAMINATION_PAPER_NAME() {
		return EXAMINATION_PAPER_NAME;
	}



	public long getEXAMINATION_PAPER_SCORE() {
		return EXAMINATION_PAPER_SCORE;
	}



	public long getPAPERTIME() {
		return PAPERTIME;
	}



	public long getSCORE() {
		return SCORE;
	}



	public long getUSER_ID() {
		return USER_ID;
	}



	public String getUSER_NAME_CN() {
		return USER_NAME_CN;
	}



	public void setACCOUNT_NAME(String aCCOUNT_NAME) {
		ACCOUNT_NAME = aCCOUNT_NAME;
	}



	public void setAPPLICABLE_RANGE_NAME(String aPPLICABLE_RANGE_NAME) {
		APPLICABLE_RANGE_NAME = aPPLICABLE_RANGE_NAME;
	}



	public void setEXAMINATION_PAPER_CODE(String eXAMINATION_PAPER_CODE) {
		EXAMINATION_PAPER_CODE = eXAMINATION_PAPER_CODE;
	}



	public void setEXAMINATION_PAPER_NAME(String eXAMINATION_PAPER_NAME) {
		EXAMINATION_PAPER_NAME = eXAMINATION_PAPER_NAME;
	}



	public void setEXAMINATION_PAPER_SCORE(long eXAMINATION_PAPER_SCORE) {
		EXAMINATION_PAPER_SCORE = eXAMINATION_PAPER_SCORE;
	}



	public void setPAPERTIME(long pAPERTIME) {
		PAPERTIME = pAPERTIME;
	}



	public void setSCORE(long sCORE) {
		SCORE = sCORE;
	}



	public void setUSER_ID(long uSER_ID) {
		USER_ID = uSER_ID;
	}



	public void setUSER_NAME_CN(String uSER_NAME_CN) {
		USER_NAME_CN = uSER_NAME_CN;
	}

}
