/*
 * Serializable holder for two Strings and two ints, set by the four-argument constructor or the
 * setters and read via getters, with no checks or derived values.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduColumnBean implements Serializable {
	private String COLUMNSCODE;
	private String COLUMNSNAME;
	private int INTEGRAL;
	private int DISCOUNT;

	/**
	 * Leaves both Strings null and both ints 0.
	 */
	public EduColumnBean() {
		super();
	}

	public EduColumnBean(String cOLUMNSCODE, String cOLUMNSNAME, int iNTEGRAL,
			int dISCOUNT) {
		super();
		COLUMNSCODE = cOLUMNSCODE;
		COLUMNSNAME = cOLUMNSNAME;
		INTEGRAL = iNTEGRAL;
		DISCOUNT = dISCOUNT;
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

	public int getINTEGRAL() {
		return INTEGRAL;
	}

	public void setINTEGRAL(int iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}

	public int getDISCOUNT() {
		return DISCOUNT;
	}

	public void setDISCOUNT(int dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

	/**
	 * For example, new EduColumnBean("C1", "N", 5, 0) prints "EduColumnBean [COLUMNSCODE=C1,
	 * COLUMNSNAME=N, INTEGRAL=5, DISCOUNT=0]".
	 */
	@Override
	public String toString() {
		return "EduColumnBean [COLUMNSCODE=" + COLUMNSCODE + ", COLUMNSNAME="
				+ COLUMNSNAME + ", INTEGRAL=" + INTEGRAL + ", DISCOUNT="
				+ DISCOUNT + "]";
	}

	
}
