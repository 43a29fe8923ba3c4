/*
 * Maps one row of the ORMLite table area_table to five annotated fields. It also implements
 * Serializable.
 */
package com.talvedex.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "area_table")
public class NewsAreaBean implements Serializable {
	@DatabaseField
	private int AREALEAVE;
	@DatabaseField
	private String AREANAME;
	/**
	 * id = true makes AREAID the primary key, so two objects with the same AREAID refer to one
	 * row. With no columnName given, ORMLite names each column after its field.
	 */
	@DatabaseField(id = true)
	private int AREAID;
	@DatabaseField
	private int CHOICE;
	@DatabaseField
	private int USERORDERNUM;

	/**
	 * ORMLite needs this no-argument constructor to create objects when it reads rows.
	 */
	public NewsAreaBean() {
	}

	public NewsAreaBean(int aREALEAVE, String aREANAME, int aREAID,
			int cHOICE, int uSERORDERNUM) {
		super();
		AREALEAVE = aREALEAVE;
		AREANAME = aREANAME;
		AREAID = aREAID;
		CHOICE = cHOICE;
		USERORDERNUM = uSERORDERNUM;
	}

	public int getAREAID() {
		return AREAID;
	}

	public int getAREALEAVE() {
		return AREALEAVE;
	}

	public String getAREANAME() {
		return AREANAME;
	}

	public int getCHOICE() {
		return CHOICE;
	}

	public int getUSERORDERNUM() {
		return USERORDERNUM;
	}

	public void setAREAID(int aREAID) {
		AREAID = aREAID;
	}

	public void setAREALEAVE(int aREALEAVE) {
		AREALEAVE = aREALEAVE;
	}

	public void setAREANAME(String aREANAME) {
		AREANAME = aREANAME;
	}

	public void setCHOICE(int cHOICE) {
		CHOICE = cHOICE;
	}

	public void setUSERORDERNUM(int uSERORDERNUM) {
		USERORDERNUM = uSERORDERNUM;
	}

}
