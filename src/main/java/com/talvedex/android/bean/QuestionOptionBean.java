/*
 * Read-only holder of one option's number, kept as a string.
 */
package com.talvedex.android.bean;

/**
 * 每日一问的选项
 */
public class QuestionOptionBean {
	private String optionNum;

	public String getOptionNum() {
		return optionNum;
	}
}
