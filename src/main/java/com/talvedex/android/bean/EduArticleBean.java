/*
 * Maps one row of the ORMLite table "article": each annotated field is a column, and CONTENTCODE,
 * marked id=true, is the primary key. ORMLite builds instances with the no-argument constructor
 * and by default reads and writes the fields directly rather than through getters, so the stored
 * audio column holds the raw name, not the prefixed value getCONTENTAUDIO returns. The class is
 * also Serializable. Besides the text fields it carries path, progress, size and three status
 * ints, none of which the class itself reads.
 */
package com.talvedex.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Column names default to the field names, so renaming a field also renames the column ORMLite
 * expects in the existing table.
 */
@DatabaseTable(tableName = "article")
public class EduArticleBean implements Serializable {

	@DatabaseField
	private String CONTENTIMG;
	@DatabaseField
	private int INTEGRAL;
	@DatabaseField
	private String CONTENT;
	@DatabaseField
	private String CONTENTINTRODUCTION;
	@DatabaseField
	private String COLUMNSCODE;
	@DatabaseField
	private String CONTENTTITLE;
	/**
	 * Primary key: id-based queries, updates and deletes match rows by this value, so it must be
	 * unique per row.
	 */
	@DatabaseField(id=true)
	private String CONTENTCODE;
	@DatabaseField
	private int DISCOUNT;
	@DatabaseField
	private String CONTENTAUDIO;
	@DatabaseField
	private String RECORDPATH;
	@DatabaseField
	private String DOWNLOADPATH;
	/**
	 * DOWNPROGRESS and FILESIZE are plain ints; no code here relates them or checks ranges.
	 */
	@DatabaseField
	private int DOWNPROGRESS;
	@DatabaseField
	private int FILESIZE;
	@DatabaseField
	private int COLLECTSTATUS;
	@DatabaseField
	private int RECORDSTATUS;
	@DatabaseField
	private int DOWNLOADSTATUS;
	/**
	 * Needed by ORMLite, which creates an empty instance and then fills its fields from a row;
	 * every field starts at null or 0.
	 */
	public EduArticleBean() {
		super();
	}
	/**
	 * Sixteen parameters in field order; many adjacent ones share a type, so a swap compiles and
	 * only shows in the saved row.
	 */
	public EduArticleBean(String cONTENTIMG, int iNTEGRAL, String cONTENT,
			String cONTENTINTRODUCTION, String cOLUMNSCODE,
			String cONTENTTITLE, String cONTENTCODE, int dISCOUNT,
			String cONTENTAUDIO, String rECORDPATH, String dOWNLOADPATH,
			int dOWNPROGRESS, int fILESIZE, int cOLLECTSTATUS,
			int rECORDSTATUS, int dOWNLOADSTATUS) {
		super();
		CONTENTIMG = cONTENTIMG;
		INTEGRAL = iNTEGRAL;
		CONTENT = cONTENT;
		CONTENTINTRODUCTION = cONTENTINTRODUCTION;
		COLUMNSCODE = cOLUMNSCODE;
		CONTENTTITLE = cONTENTTITLE;
		CONTENTCODE = cONTENTCODE;
		DISCOUNT = dISCOUNT;
		CONTENTAUDIO = cONTENTAUDIO;
		RECORDPATH = rECORDPATH;
		DOWNLOADPATH = dOWNLOADPATH;
		DOWNPROGRESS = dOWNPROGRESS;
		FILESIZE = fILESIZE;
		COLLECTSTATUS = cOLLECTSTATUS;
		RECORDSTATUS = rECORDSTATUS;
		DOWNLOADSTATUS = dOWNLOADSTATUS;
	}
	public String getCONTENTIMG() {
		return CONTENTIMG;
	}
	public void setCONTENTIMG(String cONTENTIMG) {
		CONTENTIMG = cONTENTIMG;
	}
	public int getINTEGRAL() {
		return INTEGRAL;
	}
	public void setINTEGRAL(int iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public String getCONTENTINTRODUCTION() {
		return CONTENTINTRODUCTION;
	}
	public void setCONTENTINTRODUCTION(String cONTENTINTRODUCTION) {
		CONTENTINTRODUCTION = cONTENTINTRODUCTION;
	}
	public String getCOLUMNSCODE() {
		return COLUMNSCODE;
	}
	public void setCOLUMNSCODE(String cOLUMNSCODE) {
		COLUMNSCODE = cOLUMNSCODE;
	}
	public String getCONTENTTITLE() {
		return CONTENTTITLE;
	}
	public void setCONTENTTITLE(String cONTENTTITLE) {
		CONTENTTITLE = cONTENTTITLE;
	}
	public String getCONTENTCODE() {
		return CONTENTCODE;
	}
	public void setCONTENTCODE(String cONTENTCODE) {
		CONTENTCODE = cONTENTCODE;
	}
	public int getDISCOUNT() {
		return DISCOUNT;
	}
	public void setDISCOUNT(int dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}
	
	/**
	 * Returns the stored name with a fixed media base address in front, so "a.mp3" comes back as
	 * that base plus "a.mp3". The setter stores the raw name, so passing this result back to it
	 * adds the base twice. A null name yields null.
	 */
	public String getCONTENTAUDIO() {
		if (CONTENTAUDIO == null) {
			return null;
		}
		return "http://media.example/cms/"+CONTENTAUDIO;
	}
	public void setCONTENTAUDIO(String cONTENTAUDIO) {
		CONTENTAUDIO = cONTENTAUDIO;
	}
	public String getRECORDPATH() {
		return RECORDPATH;
	}
	public void setRECORDPATH(String rECORDPATH) {
		RECORDPATH = rECORDPATH;
	}
	public String getDOWNLOADPATH() {
		return DOWNLOADPATH;
	}
	public void setDOWNLOADPATH(String dOWNLOADPATH) {
		DOWNLOADPATH = dOWNLOADPATH;
	}
	public int getDOWNPROGRESS() {
		return DOWNPROGRESS;
	}
	public void setDOWNPROGRESS(int dOWNPROGRESS) {
		DOWNPROGRESS = dOWNPROGRESS;
	}
	public int getFILESIZE() {
		return FILESIZE;
	}
	public void setFILESIZE(int fILESIZE) {
		FILESIZE = fILESIZE;
	}
	public int getCOLLECTSTATUS() {
		return COLLECTSTATUS;
	}
	public void setCOLLECTSTATUS(int cOLLECTSTATUS) {
		COLLECTSTATUS = cOLLECTSTATUS;
	}
	public int getRECORDSTATUS() {
		return RECORDSTATUS;
	}
	public void setRECORDSTATUS(int rECORDSTATUS) {
		RECORDSTATUS = rECORDSTATUS;
	}
	public int getDOWNLOADSTATUS() {
		return DOWNLOADSTATUS;
	}
	public void setDOWNLOADSTATUS(int dOWNLOADSTATUS) {
		DOWNLOADSTATUS = dOWNLOADSTATUS;
	}

	
}
