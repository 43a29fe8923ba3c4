/*
 * Holds one answer linked to a topic by topicCode, together with its picture, correction name,
 * correctness flag, remark, creation time and the editing user's id. It is filled through the full
 * constructor or through setters after the empty one, and the getters return the stored values
 * unchanged.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EventsAnswerBean implements Serializable {
		private String answersCode;			//	答案编码
		private String answersPictures;		//	答案相关图片
		private String correctName;			//	校正人名称
		/**
		 * The correctness flag is a String, not a boolean, so callers compare its text. Nothing
		 * here restricts which values it may take.
		 */
		private String iscorrectanswers;		//	是否是正确答案
		private String remark;				//	备注
		private String topicCode;				//	题目编码
		/**
		 * createTime and userId are longs, so they read 0 when not set, never null.
		 */
		private long 	createTime;				//	创建时间
		private long userId;			//	编辑用户ID
		/**
		 * Leaves all String fields null and both longs 0 until setters run.
		 */
		public EventsAnswerBean(){}
		/**
		 * Argument order matches field order. The six String parameters can be swapped without a
		 * compile error, so callers must keep them in place.
		 */
		public EventsAnswerBean(String answersCode, String answersPictures,
				String correctName, String iscorrectanswers, String remark,
				String topicCode, long createTime, long userId) {
			// Explicit call to Object's constructor, with no effect beyond the default.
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
		public String getAnswersPictures() {
			return answersPictures;
		}
		public String getCorrectName() {
			return correctName;
		}
		public long getCreateTime() {
			return createTime;
		}
		public String getIscorrectanswers() {
			return iscorrectanswers;
		}
		public String getRemark() {
			return remark;
		}
		public String getTopicCode() {
			return topicCode;
		}
		public long getUserId() {
			return userId;
		}
		public void setAnswersCode(String answersCode) {
			this.answersCode = answersCode;
		}
		public void setAnswersPictures(String answersPictures) {
			this.answersPictures = answersPictures;
		}
		public void setCorrectName(String correctName) {
			this.correctName = correctName;
		}
		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}
		public void setIscorrectanswers(String iscorrectanswers) {
			this.iscorrectanswers = iscorrectanswers;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setTopicCode(String topicCode) {
			this.topicCode = topicCode;
		}
		/**
		 * Replaces only the editing user's id. createTime is not touched, so a caller recording an
		 * edit must set any time itself.
		 */
		public void setUserId(long userId) {
			this.userId = userId;
		}

		
		
}
