/*
 * Holds one stroke of a character's stroke order: its code, name, order number and coordinate
 * string, plus a list of CoorDinate objects. The string and the list are set separately and
 * nothing here converts one into the other, so code that changes one must update the other itself.
 * This class declares no toString.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 笔顺详情bean
 * {"STROKECODE":"B0","STROKENAME":"横","STROKEORDER":1,"COORDINATES":"24,41;29,42;46,45;"}
 * 
 */

public class StrokeOrderInfo implements Serializable {

	private String STROKECODE; // 笔画代码
	private String STROKENAME; // 笔画名称
	/**
	 * An int, so an unset instance reports 0; the sample record above numbers its first stroke 1.
	 */
	private int STROKEORDER; // 笔顺号
	private String COORDINATES; // 坐标串
	
	/**
	 * Filled only by the five-argument constructor or setCoorDinates, and stored by reference, so
	 * later edits to the caller's list show through getCoorDinates.
	 */
	private ArrayList<CoorDinate> coorDinates; // 坐标列表
	

	public ArrayList<CoorDinate> getCoorDinates() {
		return coorDinates;
	}

	public void setCoorDinates(ArrayList<CoorDinate> coorDinates) {
		this.coorDinates = coorDinates;
	}

	public String getSTROKECODE() {
		return STROKECODE;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter. Java names are
	 * case-sensitive, so this bare assignment writes the field without needing this.
	 */
	public void setSTROKECODE(String sTROKECODE) {
		STROKECODE = sTROKECODE;
	}

	public String getSTROKENAME() {
		return STROKENAME;
	}

	public void setSTROKENAME(String sTROKENAME) {
		STROKENAME = sTROKENAME;
	}

	public int getSTROKEORDER() {
		return STROKEORDER;
	}

	public void setSTROKEORDER(int sTROKEORDER) {
		STROKEORDER = sTROKEORDER;
	}

	public String getCOORDINATES() {
		return COORDINATES;
	}

	public void setCOORDINATES(String cOORDINATES) {
		COORDINATES = cOORDINATES;
	}

	/**
	 * The parameter order is code, name, order, coordinate string, then list. Only the int and the
	 * list differ in type, so swapping the three string arguments compiles silently.
	 */
	public StrokeOrderInfo(String sTROKECODE,String sTROKENAME,
			int sTROKEORDER,String cOORDINATES,ArrayList<CoorDinate> coorDinates) {
		super();
		STROKECODE = sTROKECODE;
		STROKENAME = sTROKENAME;
		STROKEORDER = sTROKEORDER;
		COORDINATES = cOORDINATES;
		this.coorDinates=coorDinates;
	}

	public StrokeOrderInfo() {
		super();
	}
	
	
	
}
