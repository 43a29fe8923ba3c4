/*
 * Holds twelve String values for one row, among them several names, a discount, a detail code, a
 * create time, a type and two integral amounts. It is filled by the twelve-argument constructor or
 * by the setters, and the getters return the stored values unchanged. No value is parsed or
 * checked.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * Serializable without a fixed serialVersionUID, so the JVM derives one from the class shape, and
 * adding or renaming a field makes older serialized copies unreadable.
 */
public class IntegralUserListitemBean implements Serializable{
	private String ARTICLENAME;
	private String COLUMNNAME;
	private String DISCOUNT;
	private String INTEGRALDETAILCODE;
	private String INTEGRALDETAILCREATETIME;
	private String INTEGRALDETAILTYPE;
	private String MODULENAME;
	/**
	 * REALINTEGRAL and TOTALINTEGRAL are Strings, so any sum or comparison needs them parsed
	 * first.
	 */
	private String REALINTEGRAL;
	private String TOTALINTEGRAL;
	private String USERNAME;
	private String USERREALNAME;
	private String SCHOOLNAME;
	public IntegralUserListitemBean(){
	}
	/**
	 * Argument order is not the field order: cOLUMNNAME comes first and aRTICLENAME second, though
	 * ARTICLENAME is declared first, and sCHOOLNAME comes last. All twelve are Strings, so passing
	 * them in field order still compiles but puts the column name into ARTICLENAME and the article
	 * name into COLUMNNAME.
	 */
	public IntegralUserListitemBean(String cOLUMNNAME, String aRTICLENAME,
			String dISCOUNT, String iNTEGRALDETAILCODE,
			String iNTEGRALDETAILCREATETIME, String iNTEGRALDETAILTYPE,
			String mODULENAME, String rEALINTEGRAL, String tOTALINTEGRAL,
			String uSERNAME, String uSERREALNAME, String sCHOOLNAME) {
		super();
		ARTICLENAME = aRTICLENAME;
		COLUMNNAME = cOLUMNNAME;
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
