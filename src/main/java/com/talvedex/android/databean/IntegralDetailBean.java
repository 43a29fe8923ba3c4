/*
 * Holds one row of a points ledger: column, article, module and school names, a discount ratio,
 * the entry code, the creation time, an increase-or-decrease type, real and standard points, and
 * the user's account name and real name. Every value is a String passed straight through the
 * twelve-argument constructor or the setters, with no parsing or checks, so the object reads back
 * exactly what was put in.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the fields, so changing them stops
 * earlier serialized copies from being read.
 */
public class IntegralDetailBean implements Serializable {

	private String COLUMNNAME; // 栏目名称
	private String ARTICLENAME; // 文章名称
	/**
	 * Kept as text like the point fields; a caller applying it must parse it and decide what a
	 * null or malformed value means.
	 */
	private String DISCOUNT; // 打折比例
	private String INTEGRALDETAILCODE; // 积分明细登记编码
	private String INTEGRALDETAILCREATETIME; // 创建时间
	/**
	 * Stored as free text; this class does not check it against the increase and decrease kinds.
	 */
	private String INTEGRALDETAILTYPE; // 积分明细类型（增，减）
	private String MODULENAME; // 模块名称
	/**
	 * Real and standard points are separate fields, and nothing here derives one from the other or
	 * from DISCOUNT.
	 */
	private String REALINTEGRAL; // 真实积分
	private String TOTALINTEGRAL; // 标准积分
	private String USERNAME; // 用户名称
	private String USERREALNAME; // 用户真实姓名
	private String SCHOOLNAME; // 学校名称

	/**
	 * 无参构造
	 */
	public IntegralDetailBean() {
		super();
	}

	/**
	 * 有参构造
	 * 
	 * @param cOLUMNNAME
	 *            栏目名称
	 * @param aRTICLENAME
	 *            文章名称
	 * @param dISCOUNT
	 *            打折比例
	 * @param iNTEGRALDETAILCODE
	 *            积分明细登记编码
	 * @param iNTEGRALDETAILCREATETIME
	 *            创建时间
	 * @param iNTEGRALDETAILTYPE
	 *            积分明细类型（增，减）
	 * @param mODULENAME
	 *            模块名称
	 * @param rEALINTEGRAL
	 *            真实积分
	 * @param tOTALINTEGRAL
	 *            标准积分
	 * @param uSERNAME
	 *            用户名称
	 * @param uSERREALNAME
	 *            用户真实姓名
	 * @param sCHOOLNAME
	 *            学校名称
	 */
	public IntegralDetailBean(String cOLUMNNAME, String aRTICLENAME,
			String dISCOUNT, String iNTEGRALDETAILCODE,
			String iNTEGRALDETAILCREATETIME, String iNTEGRALDETAILTYPE,
			String mODULENAME, String rEALINTEGRAL, String tOTALINTEGRAL,
			String uSERNAME, String uSERREALNAME, String sCHOOLNAME) {
		// All twelve parameters are Strings, so passing two in the wrong order still compiles. The
		// order is column, article, discount, code, create time, type, module, real points,
		// standard points, user name, real name, school.
		super();
		COLUMNNAME = cOLUMNNAME;
		ARTICLENAME = aRTICLENAME;
		DISCOUNT = dISCOUNT;
		INTEGRALDETAILCODE = iNTEGRALDETAILCODE;
		INTEGRALDETAILCREATETIME = iNTEGRALDETAILCREATETIME;
		INTEGRALDETAILTYPE = iNTEGRALDETAILTYPE;
		MODULENAME = mODULENAME;
		REALINTEGRAL = rEALINTEGRAL;
		TOTALINTEGRAL = tOTALINTEGRAL;
		USERNAME = uSERNAME;
		USERREALNAME = uSERREALNAME;
		SCHOOLNAME = sCHOOLNAME;
	}

	public String getARTICLENAME() {
		return ARTICLENAME;
	}

	public String getCOLUMNNAME() {
		return COLUMNNAME;
	}

	public String getDISCOUNT() {
		return DISCOUNT;
	}

	public String getINTEGRALDETAILCODE() {
		return INTEGRALDETAILCODE;
	}

	public String getINTEGRALDETAILCREATETIME() {
		return INTEGRALDETAILCREATETIME;
	}

	public String getINTEGRALDETAILTYPE() {
		return INTEGRALDETAILTYPE;
	}

	public String getMODULENAME() {
		return MODULENAME;
	}

	public String getREALINTEGRAL() {
		return REALINTEGRAL;
	}

	public String getSCHOOLNAME() {
		return SCHOOLNAME;
	}

	public String getTOTALINTEGRAL() {
		return TOTALINTEGRAL;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public String getUSERREALNAME() {
		return USERREALNAME;
	}

	public void setARTICLENAME(String aRTICLENAME) {
		ARTICLENAME = aRTICLENAME;
	}

	public void setCOLUMNNAME(String cOLUMNNAME) {
		COLUMNNAME = cOLUMNNAME;
	}

	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

	public void setINTEGRALDETAILCODE(String iNTEGRALDETAILCODE) {
		INTEGRALDETAILCODE = iNTEGRALDETAILCODE;
	}

	public void setINTEGRALDETAILCREATETIME(String iNTEGRALDETAILCREATETIME) {
		INTEGRALDETAILCREATETIME = iNTEGRALDETAILCREATETIME;
	}

	public void setINTEGRALDETAILTYPE(String iNTEGRALDETAILTYPE) {
		INTEGRALDETAILTYPE = iNTEGRALDETAILTYPE;
	}

	public void setMODULENAME(String mODULENAME) {
		MODULENAME = mODULENAME;
	}

	public void setREALINTEGRAL(String rEALINTEGRAL) {
		REALINTEGRAL = rEALINTEGRAL;
	}

	public void setSCHOOLNAME(String sCHOOLNAME) {
		SCHOOLNAME = sCHOOLNAME;
	}

	public void setTOTALINTEGRAL(String tOTALINTEGRAL) {
		TOTALINTEGRAL = tOTALINTEGRAL;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public void setUSERREALNAME(String uSERREALNAME) {
		USERREALNAME = uSERREALNAME;
	}

}
