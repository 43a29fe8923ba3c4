/*
 * Describes one exam paper result for a user: paper name and code, applicable range, user
 * identity, a time value, the paper's total score as a long, the user's own score as a String, and
 * a certificate flag. The eight-argument constructor fills the paper and user fields but not SCORE
 * or isAward, so those two must be set through their setters after construction.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class PaperBean implements Serializable{

	private String EXAMINATION_PAPER_NAME;//试卷名称
	private String USER_NAME_CN;
	private String ACCOUNT_NAME;
	private String EXAMINATION_PAPER_CODE;
	private String APPLICABLE_RANGE_NAME;
	private long PAPERTIME;
	private long USER_ID;
	/**
	 * Held as a long while the earned SCORE is a String, so SCORE must be parsed before the two
	 * are compared, for example SCORE "85" against a paper score of 100.
	 */
	private long EXAMINATION_PAPER_SCORE;
	private String SCORE;//考试成绩
	//颁发证书标记（0、未颁发 1、已颁发）
	private int isAward;
	
	
	public int getIsAward() {
		return isAward;
	}

	public void setIsAward(int isAward) {
		this.isAward = isAward;
	}

	public String getSCORE() {
		return SCORE;
	}

	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}

	public String getEXAMINATION_PAPER_NAME() {
		return EXAMINATION_PAPER_NAME;
	}

	public void setEXAMINATION_PAPER_NAME(String eXAMINATION_PAPER_NAME) {
		EXAMINATION_PAPER_NAME = eXAMINATION_PAPER_NAME;
	}

	public String getUSER_NAME_CN() {
		return USER_NAME_CN;
	}

	public void setUSER_NAME_CN(String uSER_NAME_CN) {
		USER_NAME_CN = uSER_NAME_CN;
	}

	public String getACCOUNT_NAME() {
		return ACCOUNT_NAME;
	}

	public void setACCOUNT_NAME(String aCCOUNT_NAME) {
		ACCOUNT_NAME = aCCOUNT_NAME;
	}

	public String getEXAMINATION_PAPER_CODE() {
		return EXAMINATION_PAPER_CODE;
	}

	public void setEXAMINATION_PAPER_CODE(String eXAMINATION_PAPER_CODE) {
		EXAMINATION_PAPER_CODE = eXAMINATION_PAPER_CODE;
	}

	public String getAPPLICABLE_RANGE_NAME() {
		return APPLICABLE_RANGE_NAME;
	}

	public void setAPPLICABLE_RANGE_NAME(String aPPLICABLE_RANGE_NAME) {
		APPLICABLE_RANGE_NAME = aPPLICABLE_RANGE_NAME;
	}

	public long getPAPERTIME() {
		return PAPERTIME;
	}

	public void setPAPERTIME(long pAPERTIME) {
		PAPERTIME = pAPERTIME;
	}

	public long getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(long uSER_ID) {
		USER_ID = uSER_ID;
	}

	public long getEXAMINATION_PAPER_SCORE() {
		return EXAMINATION_PAPER_SCORE;
	}

	public void setEXAMINATION_PAPER_SCORE(long eXAMINATION_PAPER_SCORE) {
		EXAMINATION_PAPER_SCORE = eXAMINATION_PAPER_SCORE;
	}

	public PaperBean(String eXAMINATION_PAPER_NAME, String uSER_NAME_CN,
			String aCCOUNT_NAME, String eXAMINATION_PAPER_CODE,
			String aPPLICABLE_RANGE_NAME, long pAPERTIME, long uSER_ID,
			long eXAMINATION_PAPER_SCORE) {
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

	public PaperBean() {
		super();
	}

	/**
	 * Lists every field except isAward, so the certificate flag does not appear in log output.
	 */
	@Override
	public String toString() {
		return "PaperBean [EXAMINATION_PAPER_NAME=" + EXAMINATION_PAPER_NAME
				+ ", USER_NAME_CN=" + USER_NAME_CN + ", ACCOUNT_NAME="
				+ ACCOUNT_NAME + ", EXAMINATION_PAPER_CODE="
				+ EXAMINATION_PAPER_CODE + ", APPLICABLE_RANGE_NAME="
				+ APPLICABLE_RANGE_NAME + ", PAPERTIME=" + PAPERTIME
				+ ", USER_ID=" + USER_ID + ", EXAMINATION_PAPER_SCORE="
				+ EXAMINATION_PAPER_SCORE + ", SCORE=" + SCORE + "]";
	}

	
	
}
