/*
 * Holds the data of one education article: title, introduction, body text, image and audio
 * addresses, column and article codes, points and discount values, a collect status, and a
 * download status with record and download paths. All fields are String or int and the class
 * implements Serializable, so a whole article can be written out or passed as one object. Values
 * go in through the constructor or the setters and come back unchanged from the getters.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 教育---文章详情实体类
 * 
 */
public class EduArticleDetailBean implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class structure; adding,
	 * removing or retyping a field changes it and makes earlier serialized instances unreadable.
	 */
	private String CONTENTIMG; // 教育内容详情图
	private int INTEGRAL; // 积分
	private String CONTENT; // 教育文章内容
	private String CONTENTINTRODUCTION; // 教育内容简介
	private String COLUMNSCODE; // 教育所属栏目Code
	private String CONTENTTITLE; // 教育文章标题
	private String CONTENTCODE; // 教育文章code
	private int DISCOUNT; // 享受的优惠
	private String CONTENTAUDIO; // 教育内容语音文件地址
	/**
	 * Stored as an int, so values other than 0 and 1 are accepted without complaint.
	 */
	private int COLLECTSTATUS; // 收藏的标识符,如果为1,则为已收藏,若为0,则未收藏
	/**
	 * Unlike COLLECTSTATUS this status is a String, so callers compare it with equals and must
	 * allow for null.
	 */
	private String DOWNSTASTUS; // 下载标识符
	private String RECORDPATH; // 录制路径
	private String DOWNPATH; // 下载路径
	
	public EduArticleDetailBean() {
		super();
	}

	/**
	 * Parameter names differ from the fields only in the case of the first letter, so the plain
	 * assignments below reach the fields without this. The three trailing String arguments can be
	 * passed in the wrong order without a compile error.
	 */
	public EduArticleDetailBean(String cONTENTIMG, int iNTEGRAL,
			String cONTENT, String cONTENTINTRODUCTION, String cOLUMNSCODE,
			String cONTENTTITLE, String cONTENTCODE, int dISCOUNT,
			String cONTENTAUDIO, int cOLLECTSTATUS, String dOWNSTASTUS,
			String rECORDPATH,String dOWNPATH) {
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
		COLLECTSTATUS = cOLLECTSTATUS;
		DOWNSTASTUS = dOWNSTASTUS;
		RECORDPATH = rECORDPATH;
		DOWNPATH = dOWNPATH;
	}

	public int getCOLLECTSTATUS() {
		return COLLECTSTATUS;
	}

	public String getCOLUMNSCODE() {
		return COLUMNSCODE;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public String getCONTENTAUDIO() {
		return CONTENTAUDIO;
	}

	public String getCONTENTCODE() {
		return CONTENTCODE;
	}

	public String getCONTENTIMG() {
		return CONTENTIMG;
	}

	public String getCONTENTINTRODUCTION() {
		return CONTENTINTRODUCTION;
	}

	public String getCONTENTTITLE() {
		return CONTENTTITLE;
	}

	public int getDISCOUNT() {
		return DISCOUNT;
	}


	public String getDOWNPATH() {
		return DOWNPATH;
	}

	public String getDOWNSTASTUS() {
		return DOWNSTASTUS;
	}

	public int getINTEGRAL() {
		return INTEGRAL;
	}

	public String getRECORDPATH() {
		return RECORDPATH;
	}

	public void setCOLLECTSTATUS(int cOLLECTSTATUS) {
		COLLECTSTATUS = cOLLECTSTATUS;
	}

	public void setCOLUMNSCODE(String cOLUMNSCODE) {
		COLUMNSCODE = cOLUMNSCODE;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public void setCONTENTAUDIO(String cONTENTAUDIO) {
		CONTENTAUDIO = cONTENTAUDIO;
	}

	public void setCONTENTCODE(String cONTENTCODE) {
		CONTENTCODE = cONTENTCODE;
	}

	public void setCONTENTIMG(String cONTENTIMG) {
		CONTENTIMG = cONTENTIMG;
	}

	public void setCONTENTINTRODUCTION(String cONTENTINTRODUCTION) {
		CONTENTINTRODUCTION = cONTENTINTRODUCTION;
	}

	public void setCONTENTTITLE(String cONTENTTITLE) {
		CONTENTTITLE = cONTENTTITLE;
	}

	public void setDISCOUNT(int dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

	public void setDOWNPATH(String dOWNPATH) {
		DOWNPATH = dOWNPATH;
	}

	public void setDOWNSTASTUS(String dOWNSTASTUS) {
		DOWNSTASTUS = dOWNSTASTUS;
	}

	public void setINTEGRAL(int iNTEGRAL) {
		INTEGRAL = iNTEGRAL;
	}

	public void setRECORDPATH(String rECORDPATH) {
		RECORDPATH = rECORDPATH;
	}
}
