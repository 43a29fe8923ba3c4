/*
 * Describes one stroke: its code, name and position number, its coordinates as a single String,
 * and a list of EduWordCoorDinate values. It is filled by constructor or setters and read back
 * unchanged.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EduWordStrokeOrderInfo implements Serializable {
	private String STROKECODE;
	private String STROKENAME;
	/**
	 * STROKEORDER is an int and reads 0 if never set.
	 */
	private int STROKEORDER;
	/**
	 * COORDINATES and coorDinates hold coordinates in two forms. Nothing here converts one into
	 * the other or keeps them matched, so a caller setting one must set the other if both are
	 * read.
	 */
	private String COORDINATES;
	private ArrayList<EduWordCoorDinate> coorDinates;

	public EduWordStrokeOrderInfo() {
	}

	public EduWordStrokeOrderInfo(String strokeCode, String strokeName,
			int strokeOrder, String coordinates,
			ArrayList<EduWordCoorDinate> coorDinates) {
		super();
		STROKECODE = strokeCode;
		STROKENAME = strokeName;
		STROKEORDER = strokeOrder;
		COORDINATES = coordinates;
		// "this." is needed only here, because the coorDinates parameter shares the field's name.
		this.coorDinates = coorDinates;
	}

	public String getCOORDINATES() {
		return COORDINATES;
	}

	public ArrayList<EduWordCoorDinate> getCoorDinates() {
		return coorDinates;
	}

	public String getSTROKECODE() {
		return STROKECODE;
	}

	public String getSTROKENAME() {
		return STROKENAME;
	}

	public int getSTROKEORDER() {
		return STROKEORDER;
	}

	public void setCOORDINATES(String coordinates) {
		COORDINATES = coordinates;
	}

	public void setCoorDinates(ArrayList<EduWordCoorDinate> coorDinates) {
		this.coorDinates = coorDinates;
	}

	public void setSTROKECODE(String strokeCode) {
		STROKECODE = strokeCode;
	}

	public void setSTROKENAME(String strokeName) {
		STROKENAME = strokeName;
	}

	public void setSTROKEORDER(int strokeOrder) {
		STROKEORDER = strokeOrder;
	}

}
