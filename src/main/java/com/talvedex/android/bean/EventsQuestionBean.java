/*
 * Holds one item: a code, content text, a pictures string, a type name, an answer time, a score
 * and a list of AnswerBean entries. It can be serialized as a whole.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class EventsQuestionBean implements Serializable {
	private long answerTime;
	/**
	 * Serializing this object also serializes the list and each AnswerBean in it, so this works
	 * only if they are serializable at runtime. The field is null after the no-argument
	 * constructor.
	 */
	private ArrayList<AnswerBean> examAnswers;
	private String topicCode;
	private String topicContent;
	private String topicPictures;
	private long topicScore;
	private String topicTypeName;
	public EventsQuestionBean(){}
	
	
	/**
	 * Parameter order differs from the field declarations: the four Strings come first, then the
	 * two longs, then the list, which is stored by reference and not copied.
	 */
	public EventsQuestionBean(String topicCode, String topicContent, String topicPictures,
			String topicTypeName, long answerTime, long topicScore,
			ArrayList<AnswerBean> examAnswers) {
		super();
		this.topicCode = topicCode;
		this.topicContent = topicContent;
		this.topicPictures = topicPictures;
		this.topicTypeName = topicTypeName;
		this.answerTime = answerTime;
		this.topicScore = topicScore;
		this.examAnswers = examAnswers;
	}


	public long getAnswerTime() {
		return answerTime;
	}


	public ArrayList<AnswerBean> getExamAnswers() {
		return examAnswers;
	}


	public String getTopicCode() {
		return topicCode;
	}


	public String getTopicContent() {
		return topicContent;
	}


	public String getTopicPictures() {
		return topicPictures;
	}


	public long getTopicScore() {
		return topicScore;
	}


	public String getTopicTypeName() {
		return topicTypeName;
	}


	public void setAnswerTime(long answerTime) {
		this.answerTime = answerTime;
	}


	public void setExamAnswers(ArrayList<AnswerBean> examAnswers) {
		this.examAnswers = examAnswers;
	}


	public void setTopicCode(String topicCode) {
		this.topicCode = topicCode;
	}


	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}


	public void setTopicPictures(String topicPictures) {
		this.topicPictures = topicPictures;
	}


	public void setTopicScore(long topicScore) {
		this.topicScore = topicScore;
	}


	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}

	
}
