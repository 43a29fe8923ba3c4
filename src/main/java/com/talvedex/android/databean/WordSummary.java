/*
 * Holds the basic fields of one character entry: type, text, two pronunciation codes, the
 * COLUMNSCODE and COLUMNS_NAME pair, sort position, creator and editor names, and creation and
 * modification times. Field names are upper case and the accessors keep that spelling, so WORDCODE
 * is read with getWORDCODE. It is only a holder: the full constructor or the setters fill it, and
 * nothing is derived or checked.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 字 简介 相当于字基本信息
 */
public class WordSummary implements Serializable {

    private String WORDTYPE;
    private String WORD;
    private String WORDPRONUNCIATION2CODE;
    private String COLUMNS_NAME;
    /**
     * Both times are long values stored as given; nothing here converts or compares them.
     */
    private long MODIFYTIME;
    /**
     * WORDSORT is an int here while WordDetail keeps wordSort as a String, so moving a value
     * between them needs a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private int WORDSORT;
    private String CREATEUSERNAMECN;
    private String COLUMNSCODE;
    private long CREATETIME;
    private String UPDATEUSERNAMECN;
    private String WORDPRONUNCIATION1CODE;
    private String WORDCODE;

    /**
     * Arguments follow field order, in which the second pronunciation code comes before the first.
     * With runs of adjacent String parameters, a swap still compiles and fills the wrong field.
     */
    public WordSummary(String wORDTYPE, String wORD, String wORDPRONUNCIATION2CODE, String cOLUMNSNAME, long mODIFYTIME, int wORDSORT, String cREATEUSERNAMECN, String cOLUMNSCODE, long cREATETIME, String uPDATEUSERNAMECN,
            String wORDPRONUNCIATION1CODE, String wORDCODE) {
        super();
        this.WORDTYPE = wORDTYPE;
        this.WORD = wORD;
        this.WORDPRONUNCIATION2CODE = wORDPRONUNCIATION2CODE;
        // COLUMNS_NAME is the only field with an underscore; its getter and setter keep it while
        // the parameter drops it, so code matching by field or accessor name must spell it with
        // the underscore.
        this.COLUMNS_NAME = cOLUMNSNAME;
        this.MODIFYTIME = mODIFYTIME;
        this.WORDSORT = wORDSORT;
        this.CREATEUSERNAMECN = cREATEUSERNAMECN;
        this.COLUMNSCODE = cOLUMNSCODE;
        this.CREATETIME = cREATETIME;
        this.UPDATEUSERNAMECN = uPDATEUSERNAMECN;
        this.WORDPRONUNCIATION1CODE = wORDPRONUNCIATION1CODE;
        this.WORDCODE = wORDCODE;
    }

    /**
     * Leaves strings null and numbers 0; getWORDSORT then returns 0, which cannot be told apart
     * from a real sort position of 0.
     */
    public WordSummary() {
        super();
    }

    public String getCOLUMNSCODE() {
        return COLUMNSCODE;
    }

    public String getCOLUMNS_NAME() {
        return COLUMNS_NAME;
    }

    public long getCREATETIME() {
        return CREATETIME;
    }

    public String getCREATEUSERNAMECN() {
        return CREATEUSERNAMECN;
    }

    public long getMODIFYTIME() {
        return MODIFYTIME;
    }

    public String getUPDATEUSERNAMECN() {
        return UPDATEUSERNAMECN;
    }

    public String getWORD() {
        return WORD;
    }

    public String getWORDCODE() {
        return WORDCODE;
    }

    public String getWORDPRONUNCIATION1CODE() {
        return WORDPRONUNCIATION1CODE;
    }

    public String getWORDPRONUNCIATION2CODE() {
        return WORDPRONUNCIATION2CODE;
    }

    public int getWORDSORT() {
        return WORDSORT;
    }

    public String getWORDTYPE() {
        return WORDTYPE;
    }

    public void setCOLUMNSCODE(String cOLUMNSCODE) {
        COLUMNSCODE = cOLUMNSCODE;
    }

    public void setCOLUMNS_NAME(String cOLUMNSNAME) {
        COLUMNS_NAME = cOLUMNSNAME;
    }

    public void setCREATETIME(long cREATETIME) {
        CREATETIME = cREATETIME;
    }

    public void setCREATEUSERNAMECN(String cREATEUSERNAMECN) {
        CREATEUSERNAMECN = cREATEUSERNAMECN;
    }

    public void setMODIFYTIME(long mODIFYTIME) {
        MODIFYTIME = mODIFYTIME;
    }

    public void setUPDATEUSERNAMECN(String uPDATEUSERNAMECN) {
        UPDATEUSERNAMECN = uPDATEUSERNAMECN;
    }

    public void setWORD(String wORD) {
        WORD = wORD;
    }

    public void setWORDCODE(String wORDCODE) {
        WORDCODE = wORDCODE;
    }

    public void setWORDPRONUNCIATION1CODE(String wORDPRONUNCIATION1CODE) {
        WORDPRONUNCIATION1CODE = wORDPRONUNCIATION1CODE;
    }

    public void setWORDPRONUNCIATION2CODE(String wORDPRONUNCIATION2CODE) {
        WORDPRONUNCIATION2CODE = wORDPRONUNCIATION2CODE;
    }

    public void setWORDSORT(int wORDSORT) {
        WORDSORT = wORDSORT;
    }

    public void setWORDTYPE(String wORDTYPE) {
        WORDTYPE = wORDTYPE;
    }

}
