/*
 * Holds one answer option of a topic: its code, picture, description, correctness flag, display
 * name, owning topicCode, creation time and user id. It is Serializable and has a no-argument
 * constructor plus one that sets all eight fields.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

public class AnswerBean  implements Serializable{
	/** 答案CODE */
	private String answersCode;
	 /** 答案图片 */
	private String answersPictures;
	 /** 是否正确答案（1 是，0 否） */
	private String iscorrectanswers;
	  /** 答案描述 */
	private String remark;
	/**
	 * Code of the topic this answer belongs to; the bean stores it without checking that such a
	 * topic exists.
	 */
	private String topicCode;
	/**
	 * Kept as a long; the bean attaches no unit or conversion to it.
	 */
	private long createTime;
	private long userId;
	private String correctName;
	
public AnswerBean(){
		
	}
	
	
	
	/**
	 * correctName comes third here, before iscorrectanswers, which differs from the field order;
	 * both are Strings, so swapping them would not be caught by the compiler.
	 */
	public AnswerBean(String answersCode, String answersPictures,
			String correctName,String iscorrectanswers, String remark, String topicCode,
			long createTime, long userId) {
		super();
		this.answersCode = answersCode;
		this.answersPictures = answersPictures;
		this.correctName = correctName;
		this.iscorrectanswers = iscorrectanswers;
		this.remark = remark;
		this.topicCode = topicCode;
		this.createTime = createTime;
		this.userId = userId;
	}



	public String getAnswersCode() {
		return answersCode;
	}
	public void setAnswersCode(String answersCode) {
		this.answersCode = answersCode;
	}
	public String getAnswersPictures() {
		return answersPictures;
	}
	public void setAnswersPictures(String answersPictures) {
		this.answersPictures = answersPictures;
	}
	/**
	 * Returns the flag as a String, so a check for a correct answer has to compare text, not a
	 * boolean or number.
	 */
	public String getIscorrectanswers() {
		return iscorrectanswers;
	}
	public void setIscorrectanswers(String iscorrectanswers) {
		this.iscorrectanswers = iscorrectanswers;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTopicCode() {
		return topicCode;
	}
	public void setTopicCode(String topicCode) {
		this.topicCode = topicCode;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getCorrectName() {
		return correctName;
	}



	public void setCorrectName(String correctName) {
		this.correctName = correctName;
	}



	
}
