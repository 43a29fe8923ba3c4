/*
 * Serializable holder for six String fields, filled by the six-argument constructor or the setters
 * and read through getters; nothing is checked or derived.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduModelBean implements Serializable {
	private String ICON;
	private String MODULENAME;
	private String PARTNAME1;
	private String PARTNAME2;
	private String MODULETYPEID;
	private String MODULECODE;
	/**
	 * Leaves all six fields null, and toString then prints "null" for each.
	 */
	public EduModelBean() {
		super();
	}
	/**
	 * All six parameters are Strings in field order, so any swap compiles and only shows up in the
	 * values, for instance in toString output.
	 */
	public EduModelBean(String iCON, String mODULENAME, String pARTNAME1,
			String pARTNAME2, String mODULETYPEID, String mODULECODE) {
		super();
		ICON = iCON;
		MODULENAME = mODULENAME;
		PARTNAME1 = pARTNAME1;
		PARTNAME2 = pARTNAME2;
		MODULETYPEID = mODULETYPEID;
		MODULECODE = mODULECODE;
	}
	public String getICON() {
		return ICON;
	}
	public void setICON(String iCON) {
		ICON = iCON;
	}
	public String getMODULENAME() {
		return MODULENAME;
	}
	public void setMODULENAME(String mODULENAME) {
		MODULENAME = mODULENAME;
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
	public String getMODULETYPEID() {
		return MODULETYPEID;
	}
	public void setMODULETYPEID(String mODULETYPEID) {
		MODULETYPEID = mODULETYPEID;
	}
	public String getMODULECODE() {
		return MODULECODE;
	}
	public void setMODULECODE(String mODULECODE) {
		MODULECODE = mODULECODE;
	}
	/**
	 * Prints the six fields in declaration order.
	 */
	@Override
	public String toString() {
		return "EduModelBean [ICON=" + ICON + ", MODULENAME=" + MODULENAME
				+ ", PARTNAME1=" + PARTNAME1 + ", PARTNAME2=" + PARTNAME2
				+ ", MODULETYPEID=" + MODULETYPEID + ", MODULECODE="
				+ MODULECODE + "]";
	}
	
	
	
}
