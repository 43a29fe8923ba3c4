/*
 * Read-only holder of an expert's name, introduction and price as strings; it has getters and no
 * setters.
 */
package com.talvedex.android.bean;

/**
 * 作文竞赛的指导专家
 */
public class ExpertBean {
	private String expertName;
	private String introduction;
	private String price;

	public String getExpertName() {
		return expertName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getPrice() {
		return price;
	}
}
