/*
 * Holds one exam question: its code, text, picture reference, type name, answer time, score and a
 * list of AnswerBean entries. It implements Serializable, and its values are set through the
 * constructor or setters and returned unchanged by the getters.
 */
package com.talvedex.android.databean;

import java.io.Serializable;
import java.util.ArrayList;

import com.talvedex.android.bean.AnswerBean;

/**
 * Serializing an instance also serializes the answers list and every AnswerBean in it, so writing
 * fails with NotSerializableException if those elements cannot be serialized.
 */
public class ExamTopic implements Serializable {

	private String topicCode; //题目编号
	private String topicContent; //问题内容
	private String topicPictures; //题目图片
	private String topicTypeName; //题目类型
	private long answerTime; //答题时间
	/**
	 * Both answerTime and topicScore are long and default to 0 when never set.
	 */
	private long topicScore; //题目分数
	/**
	 * Stored and returned by reference and null until set; changes to the list a caller holds show
	 * in this object.
	 */
	private ArrayList<AnswerBean> answers; //答案信息
	
	public ExamTopic() {
		super();
	}
	/**
	 * Keeps the passed answers list itself rather than a copy.
	 */
	public ExamTopic(String topicCode, String topicContent,
			String topicPictures, String topicTypeName, long answerTime,
			long topicScore, ArrayList<AnswerBean> answers) {
		super();
		this.topicCode = topicCode;
		this.topicContent = topicContent;
		this.topicPictures = topicPictures;
		this.topicTypeName = topicTypeName;
		this.answerTime = answerTime;
		this.topicScore = topicScore;
		this.answers = answers;
	}
	public long getAnswerTime() {
		return answerTime;
	}
	public ArrayList<AnswerBean> getAnswers() {
		return answers;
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
	public void setAnswers(ArrayList<AnswerBean> answers) {
		this.answers = answers;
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
