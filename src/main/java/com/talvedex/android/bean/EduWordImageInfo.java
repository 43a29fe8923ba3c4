/*
 * Carries one image's type, name, code and URL as Strings. Fields are upper case and parameters
 * camel case, so assignments need no "this.".
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduWordImageInfo implements Serializable {
	private String IMAGETYPE;
	private String IMAGENAME;
	private String IMAGECODE;
	private String IMAGEURL;

	public EduWordImageInfo() {
	}

	/**
	 * Argument order matches the fields: type, name, code, URL. All four are Strings, so swapped
	 * arguments still compile.
	 */
	public EduWordImageInfo(String imageType, String imageName,
			String imageCode, String imageUrl) {
		super();
		IMAGETYPE = imageType;
		IMAGENAME = imageName;
		IMAGECODE = imageCode;
		IMAGEURL = imageUrl;
	}

	public String getIMAGECODE() {
		return IMAGECODE;
	}

	public String getIMAGENAME() {
		return IMAGENAME;
	}

	public String getIMAGETYPE() {
		return IMAGETYPE;
	}

	public String getIMAGEURL() {
		return IMAGEURL;
	}

	public void setIMAGECODE(String imageCode) {
		IMAGECODE = imageCode;
	}

	public void setIMAGENAME(String imageName) {
		IMAGENAME = imageName;
	}

	public void setIMAGETYPE(String imageType) {
		IMAGETYPE = imageType;
	}

	public void setIMAGEURL(String imageUrl) {
		IMAGEURL = imageUrl;
	}

}
