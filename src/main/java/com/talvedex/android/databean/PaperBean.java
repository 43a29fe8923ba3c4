/*
 * Holds one exam result row: paper code and name, the applicable staff range, the user's id,
 * account name and Chinese name, a paper score, the completion time and a separate SCORE value.
 * Strings and longs pass through unchanged. The eight-argument constructor fills every field
 * except SCORE, which only setSCORE changes. No serialVersionUID is declared, so Java derives one
 * from the fields, and changing them stops earlier serialized copies from being read.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 类名称：PaperBean
 */
public class PaperBean implements Serializable {

	/**
	 * Not set by either constructor, so it reads 0 until setSCORE is called; it is kept apart from
	 * EXAMINATION_PAPER_SCORE, and nothing here links the two.
	 */
	private long SCORE; // 试卷成绩编码
	private String USER_NAME_CN; // 用户中文名
	private String ACCOUNT_NAME; // 用户名称

	private String EXAMINATION_PAPER_CODE; // 监测文件ID
	private String EXAMINATION_PAPER_NAME; // 试卷名称
	private String APPLICABLE_RANGE_NAME; // 监测人员范围
	private long EXAMINATION_PAPER_SCORE; // 考试成绩
	private long PAPERTIME; // 完成时长

	private long USER_ID; // 用户ID





	/**
	 * 无参构造
	 */
	public PaperBean() {
		// Leaves every long at 0 and every String null.
		super();
	}

	/**
	 * 有参构造
	 * 
	 * @param eXAMINATION_PAPER_NAME
	 *            试卷名称
	 * @param uSER_NAME_CN
	 *            用户中文名
	 * @param aCCOUNT_NAME
	 *            用户名称
	 * @param eXAMINATION_PAPER_CODE
	 *            监测文件ID
	 * @param aPPLICABLE_RANGE_NAME
	 *            监测人员范围
	 * @param pAPERTIME
	 *            完成时长
	 * @param uSER_ID
	 *            用户ID
	 * @param eXAMINATION_PAPER_SCORE
	 *            考试成绩
	 */
	public PaperBean(String eXAMINATION_PAPER_NAME, String uSER_NAME_CN,
			String aCCOUNT_NAME, String eXAMINATION_PAPER_CODE,
			String aPPLICABLE_RANGE_NAME, long pAPERTIME, long uSER_ID,
			long eXAMINATION_PAPER_SCORE) {
		// The three trailing longs come as paper time, user id, then exam score; since they share
		// a type, a misordered call compiles and stores a time as a score, so keep to this order.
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
