/*
 * Describes one example word for a character: its type, code, pronunciation code, audio path, sort
 * number and text. Fields use upper-case names while constructor and setter parameters use camel
 * case. Each setter maps one onto the other, for example exampleSort onto EXAMPLE_SORT.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduWordExampleInfo implements Serializable {
	private String EXAMPLE_TYPE;
	private String EXAMPLECODE;
	private String EXAMPLE_PRONUNCIATION_CODE;
	private String PRONUNCIATION_URL;
	/**
	 * EXAMPLE_SORT is an int, so it reads 0 on an instance where it was never set.
	 */
	private int EXAMPLE_SORT;
	private String EXAMPLE;

	public EduWordExampleInfo() {
	}

	/**
	 * Argument order matches field declaration order: type, code, pronunciation code, URL, sort,
	 * example text.
	 */
	public EduWordExampleInfo(String exampleType, String exampleCode,
			String examplePronunciationCode, String pronunciationUrl,
			int exampleSort, String example) {
		super();
		// No "this." is needed here because the parameter names differ from the field names.
		EXAMPLE_TYPE = exampleType;
		EXAMPLECODE = exampleCode;
		EXAMPLE_PRONUNCIATION_CODE = examplePronunciationCode;
		PRONUNCIATION_URL = pronunciationUrl;
		EXAMPLE_SORT = exampleSort;
		EXAMPLE = example;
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

	public void setEXAMPLE(String example) {
		EXAMPLE = example;
	}

	public void setEXAMPLECODE(String exampleCode) {
		EXAMPLECODE = exampleCode;
	}

	public void setEXAMPLE_PRONUNCIATION_CODE(String examplePronunciationCode) {
		EXAMPLE_PRONUNCIATION_CODE = examplePronunciationCode;
	}

	public void setEXAMPLE_SORT(int exampleSort) {
		EXAMPLE_SORT = exampleSort;
	}

	public void setEXAMPLE_TYPE(String exampleType) {
		EXAMPLE_TYPE = exampleType;
	}

	public void setPRONUNCIATION_URL(String pronunciationUrl) {
		PRONUNCIATION_URL = pronunciationUrl;
	}

}
