/*
 * Maps one row of the ORMLite table news_channel to seven annotated fields and also implements
 * Serializable. Its AREAID is a plain int column with no foreign key declared, so any link to an
 * area row is kept by value only.
 */
package com.talvedex.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "news_channel")
public class NewsChannelBean implements Serializable {
	@DatabaseField
	private String SECTIONSTATUS;
	@DatabaseField
	private int ORDERBYNUM;
	@DatabaseField
	private String SECTIONNAME;
	/**
	 * id = true makes SECTIONID the primary key, so objects with the same SECTIONID address one
	 * row.
	 */
	@DatabaseField(id = true)
	private int SECTIONID;
	@DatabaseField
	private int USERORDERNUM;
	@DatabaseField
	private int CHOICE;
	@DatabaseField
	private int AREAID;

	/**
	 * ORMLite creates objects through this no-argument constructor when it reads rows, then fills
	 * each annotated field.
	 */
	public NewsChannelBean() {
	}

	public NewsChannelBean(String sECTIONSTATUS, int oRDERBYNUM,
			String sECTIONNAME, int sECTIONID, int uSERORDERNUM, int cHOICE,
			int aREAID) {
		super();
		SECTIONSTATUS = sECTIONSTATUS;
		ORDERBYNUM = oRDERBYNUM;
		SECTIONNAME = sECTIONNAME;
		SECTIONID = sECTIONID;
		USERORDERNUM = uSERORDERNUM;
		CHOICE = cHOICE;
		AREAID = aREAID;
	}

	public int getAREAID() {
		return AREAID;
	}

	public int getCHOICE() {
		return CHOICE;
	}

	public int getORDERBYNUM() {
		return ORDERBYNUM;
	}

	public int getSECTIONID() {
		return SECTIONID;
	}

	public String getSECTIONNAME() {
		return SECTIONNAME;
	}

	public String getSECTIONSTATUS() {
		return SECTIONSTATUS;
	}

	public int getUSERORDERNUM() {
		return USERORDERNUM;
	}

	public void setAREAID(int aREAID) {
		AREAID = aREAID;
	}

	public void setCHOICE(int cHOICE) {
		CHOICE = cHOICE;
	}

	public void setORDERBYNUM(int oRDERBYNUM) {
		ORDERBYNUM = oRDERBYNUM;
	}

	public void setSECTIONID(int sECTIONID) {
		SECTIONID = sECTIONID;
	}

	public void setSECTIONNAME(String sECTIONNAME) {
		SECTIONNAME = sECTIONNAME;
	}

	public void setSECTIONSTATUS(String sECTIONSTATUS) {
		SECTIONSTATUS = sECTIONSTATUS;
	}

	public void setUSERORDERNUM(int uSERORDERNUM) {
		USERORDERNUM = uSERORDERNUM;
	}

}
