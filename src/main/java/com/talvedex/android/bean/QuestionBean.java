/*
 * Read-only holder of a daily question's code, number, subject and content, all kept as strings
 * with getters and no setters.
 */
package com.talvedex.android.bean;

/**
 * 每日一问的题目
 */
public class QuestionBean {
	private String questionCode;
	private String questionNum;
	private String subject;
	private String questionContent;

	public String getQuestionCode() {
		return questionCode;
	}

	public String getQuestionNum() {
		return questionNum;
	}

	public String getSubject() {
		return subject;
	}

	public String getQuestionContent() {
		return questionContent;
	}
}
