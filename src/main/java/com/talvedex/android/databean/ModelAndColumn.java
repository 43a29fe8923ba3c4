/*
 * Holds one column entry joined with its module: module code, name and icon URL, module type,
 * column code and name, two part names, default points and discount, all as strings, plus an
 * untyped tag for the caller. Values pass through unchanged. The ten-argument constructor fills
 * every string field, and tag is set only through setTag.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the fields, so changing them stops
 * earlier serialized copies from being read.
 */
public class ModelAndColumn implements Serializable{
	private String MODULECODE; // 栏目非同名字段（模块编码）  
	private String MODULENAME; // 栏目非同名字段（模块名称）  
	private String ICON; // 栏目非同名字段（模块图片url）  

	private String MODULETYPEID; // 栏目模块类型  
	private String COLUMNSCODE; // 栏目编码  
	private String COLUMNSNAME; // 栏目名称  
	private String PARTNAME1; // 栏目部分名称  
	private String PARTNAME2; // 栏目部分名称 
	private String INTEGRAL; // 栏目默认积分  
	/**
	 * Because the class is Serializable, anything placed here must itself be serializable, or be
	 * null, for Java serialization of this bean to succeed; otherwise it throws
	 * NotSerializableException.
	 */
	private Object tag;


	private String DISCOUNT; // 栏目折扣  
	
	
	public ModelAndColumn() {
		super();
	}

	/**
	 * @param MODULECODE 栏目非同名字段（模块编码）  
	 * @param MODULENAME//栏目非同名字段（模块名称）  
	 * @param ICON//栏目非同名字段（模块图片地址）  
	 * @param MODULETYPEID//栏目模块类型  
	 * @param COLUMNSCODE//栏目编码  
	 * @param COLUMNSNAME//栏目名称  
	 * @param PARTNAME1//栏目部分名称  
	 * @param PARTNAME2//栏目部分名称 
	 * @param INTEGRAL//栏目默认积分  
	 * @param DISCOUNT//栏目折扣  
	 */
	public ModelAndColumn(String mODULECODE, String mODULENAME, String iCON,
			String mODULETYPEID, String cOLUMNSCODE, String cOLUMNSNAME,
			String pARTNAME1, String pARTNAME2, String iNTEGRAL, String dISCOUNT) {
		// All ten parameters are Strings, so a swapped pair compiles silently; tag is not among
		// them and stays null.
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

	public String getCOLUMNSCODE() {
		return COLUMNSCODE;
	}

	public String getCOLUMNSNAME() {
		return COLUMNSNAME;
	}


	public String getDISCOUNT() {
		return DISCOUNT;
	}

	public String getICON() {
		return ICON;
	}

	/**
	 * Default points are text, so callers parse them and must handle null.
	 */
	public String getINTEGRAL() {
		return INTEGRAL;
	}


	public String getMODULECODE() {
		return MODULECODE;
	}

	public String getMODULENAME() {
		return MODULENAME;
	}

	public String getMODULETYPEID() {
		return MODULETYPEID;
	}


	public String getPARTNAME1() {
		return PARTNAME1;
	}

	public String getPARTNAME2() {
		return PARTNAME2;
	}

	public Object getTag() {
		return tag;
	}

	public void setCOLUMNSCODE(String cOLUMNSCODE) {
		COLUMNSCODE = cOLUMNSCODE;
	}

	public void setCOLUMNSNAME(String cOLUMNSNAME) {
		COLUMNSNAME = cOLUMNSNAME;
	}


	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

	public void setICON(String iCON) {
		ICON = iCON;
	}


	public void setINTEGRAL(String iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}

	public void setMODULECODE(String mODULECODE) {
		MODULECODE = mODULECODE;
	}

	public void setMODULENAME(String mODULENAME) {
		MODULENAME = mODULENAME;
	}
	public void setMODULETYPEID(String mODULETYPEID) {
		MODULETYPEID = mODULETYPEID;
	}

	public void setPARTNAME1(String pARTNAME1) {
		PARTNAME1 = pARTNAME1;
	}

	public void setPARTNAME2(String pARTNAME2) {
		PARTNAME2 = pARTNAME2;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}


}
