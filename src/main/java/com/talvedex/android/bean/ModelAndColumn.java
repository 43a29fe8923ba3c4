/*
 * Holds one row pairing a module with one of its sub-columns, plus two free-form part fields, a
 * points value, a discount ratio and an arbitrary tag, passed around as a Serializable value
 * object. Apart from the tag, every field is a String, so numeric values such as the points and
 * the discount stay as text and any parsing falls to the caller.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class ModelAndColumn implements Serializable {
	private String MODULECODE;//模块编码
	private String MODULENAME;//模块名称
	private String ICON;//模块图片
	private String MODULETYPEID;//模块类型ID
	private String COLUMNSCODE;//子栏目编码
	private String COLUMNSNAME;//子栏目名称
	private String PARTNAME1;//字段1
	private String PARTNAME2;//字段2
	private String INTEGRAL;//积分
	private String DISCOUNT;//折扣比率
	
	//附加的任意标记对象
	private Object tag;
	
	public ModelAndColumn() {
		super();
	}

	/**
	 * All ten parameters are Strings, so swapping two arguments compiles without warning; the
	 * order must match the field order above, from module code through discount.
	 */
	public ModelAndColumn(String mODULECODE, String mODULENAME, String iCON,
			String mODULETYPEID, String cOLUMNSCODE, String cOLUMNSNAME,
			String pARTNAME1, String pARTNAME2, String iNTEGRAL, String dISCOUNT) {
		super();
		MODULECODE = mODULECODE;
		MODULENAME = mODULENAME;
		ICON = iCON;
		MODULETYPEID = mODULETYPEID;
		COLUMNSCODE = cOLUMNSCODE;
		COLUMNSNAME = cOLUMNSNAME;
		PARTNAME1 = pARTNAME1;
		PARTNAME2 = pARTNAME2;
		INTEGRAL = iNTEGRAL;
		DISCOUNT = dISCOUNT;
	}

	public String getMODULECODE() {
		return MODULECODE;
	}

	public void setMODULECODE(String mODULECODE) {
		MODULECODE = mODULECODE;
	}

	public String getMODULENAME() {
		return MODULENAME;
	}

	public void setMODULENAME(String mODULENAME) {
		MODULENAME = mODULENAME;
	}

	public String getICON() {
		return ICON;
	}

	public void setICON(String iCON) {
		ICON = iCON;
	}

	public String getMODULETYPEID() {
		return MODULETYPEID;
	}

	public void setMODULETYPEID(String mODULETYPEID) {
		MODULETYPEID = mODULETYPEID;
	}

	public String getCOLUMNSCODE() {
		return COLUMNSCODE;
	}

	public void setCOLUMNSCODE(String cOLUMNSCODE) {
		COLUMNSCODE = cOLUMNSCODE;
	}

	public String getCOLUMNSNAME() {
		return COLUMNSNAME;
	}

	public void setCOLUMNSNAME(String cOLUMNSNAME) {
		COLUMNSNAME = cOLUMNSNAME;
	}

	public String getPARTNAME1() {
		return PARTNAME1;
	}

	public void setPARTNAME1(String pARTNAME1) {
		PARTNAME1 = pARTNAME1;
	}

	public String getPARTNAME2() {
		return PARTNAME2;
	}

	public void setPARTNAME2(String pARTNAME2) {
		PARTNAME2 = pARTNAME2;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public String getINTEGRAL() {
		return INTEGRAL;
	}

	public void setINTEGRAL(String iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}

	public String getDISCOUNT() {
		return DISCOUNT;
	}

	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

}
