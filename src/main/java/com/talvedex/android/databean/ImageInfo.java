/*
 * Holds four strings describing one image: its type, name, code and server URL. They are set
 * through the four-argument constructor, in that order, or through the setters, and they are read
 * back unchanged with no checks.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
public class ImageInfo implements Serializable {
	private String IMAGETYPE;
	private String IMAGENAME;
	private String IMAGECODE;
	private String IMAGEURL;

	public ImageInfo() {
		super();
	}

	/**
	 * @param IMAGETYPE
	 *            图片类型
	 * @param IMAGENAME
	 *            图片名称
	 * @param IMAGECODE
	 *            图片编码
	 * @param IMAGEURL
	 *            图片服务器路径
	 */
	public ImageInfo(String IMAGETYPE, String IMAGENAME, String IMAGECODE,
			String IMAGEURL) {
		super();
		this.IMAGETYPE = IMAGETYPE;
		this.IMAGENAME = IMAGENAME;
		this.IMAGECODE = IMAGECODE;
		this.IMAGEURL = IMAGEURL;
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

	public void setIMAGECODE(String iMAGECODE) {
		IMAGECODE = iMAGECODE;
	}

	public void setIMAGENAME(String iMAGENAME) {
		IMAGENAME = iMAGENAME;
	}

	public void setIMAGETYPE(String iMAGETYPE) {
		IMAGETYPE = iMAGETYPE;
	}

	public void setIMAGEURL(String iMAGEURL) {
		IMAGEURL = iMAGEURL;
	}

}
