/*
 * Holds one example sentence: its type, code and text, a pronunciation code and audio URL, and an
 * int sort position. It implements Serializable, and values pass through the constructor and
 * setters unchanged.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed id changes whenever the field set does, and
 * older serialized instances stop loading.
 */
public class ExampleInfo implements Serializable {
    private String EXAMPLE_TYPE; //例句类型
    private String EXAMPLECODE; //例句code
    private String EXAMPLE_PRONUNCIATION_CODE; //发音code
    private String PRONUNCIATION_URL;//语音地址
    /**
     * Only stored here; a list of examples with sort values 2, 1, 3 comes out as 1, 2, 3 only if
     * the caller sorts by getEXAMPLE_SORT. The default is 0.
     */
    private int EXAMPLE_SORT; //例句顺序
    private String EXAMPLE; //例句内容

    public ExampleInfo() {
	super();
    }
    /**
     * Five String arguments and one int are taken by position, so swapping two of the Strings,
     * such as the code and the pronunciation code, compiles and stores wrong values.
     */
    public ExampleInfo(String eXAMPLE_TYPE, String eXAMPLECODE,
	    String eXAMPLE_PRONUNCIATION_CODE, String pRONUNCIATION_URL,
	    int eXAMPLE_SORT, String eXAMPLE) {
	super();
	EXAMPLE_TYPE = eXAMPLE_TYPE;
	EXAMPLECODE = eXAMPLECODE;
	EXAMPLE_PRONUNCIATION_CODE = eXAMPLE_PRONUNCIATION_CODE;
	PRONUNCIATION_URL = pRONUNCIATION_URL;
	EXAMPLE_SORT = eXAMPLE_SORT;
	EXAMPLE = eXAMPLE;
    }
    public String getEXAMPLE() {
	return EXAMPLE;
    }
    public String getEXAMPLECODE() {
	return EXAMPLECODE;
    }
    public String getEXAMPLE_PRONUNCIATION_CODE() {
	return EXAMPLE_PRONUNCIATION_CODE;
    }
    public int getEXAMPLE_SORT() {
	return EXAMPLE_SORT;
    }
    public String getEXAMPLE_TYPE() {
	return EXAMPLE_TYPE;
    }
    public String getPRONUNCIATION_URL() {
	return PRONUNCIATION_URL;
    }
    public void setEXAMPLE(String eXAMPLE) {
	EXAMPLE = eXAMPLE;
    }
    public void setEXAMPLECODE(String eXAMPLECODE) {
	EXAMPLECODE = eXAMPLECODE;
    }
    public void setEXAMPLE_PRONUNCIATION_CODE(String eXAMPLE_PRONUNCIATION_CODE) {
	EXAMPLE_PRONUNCIATION_CODE = eXAMPLE_PRONUNCIATION_CODE;
    }
    public void setEXAMPLE_SORT(int eXAMPLE_SORT) {
	EXAMPLE_SORT = eXAMPLE_SORT;
    }
    public void setEXAMPLE_TYPE(String eXAMPLE_TYPE) {
	EXAMPLE_TYPE = eXAMPLE_TYPE;
    }
    public void setPRONUNCIATION_URL(String pRONUNCIATION_URL) {
	PRONUNCIATION_URL = pRONUNCIATION_URL;
    }
    
   


}
