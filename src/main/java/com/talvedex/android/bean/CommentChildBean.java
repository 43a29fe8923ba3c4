/*
 * Serializable value object for one comment entry, with nine fields set through the all-argument
 * constructor or the setters and read through getters. Nothing is checked, so nulls pass straight
 * through. CommentGroupBean keeps a list of these as its replyList, and its toString prints each
 * entry through this class's toString.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing a field makes earlier serialized forms fail to read back.
 */
public class CommentChildBean implements Serializable {
	private String userName;
	private String articleCommentCode;
	private String userCode;
	private String replyUserName;
	private String replyUserCode;
	private String commentContent;
	/**
	 * commentTime is a long while praiseAmount is a String, so any numeric handling of the latter
	 * is left to callers.
	 */
	private long commentTime;
	private String praiseAmount;
	private String parentCode;
  
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getArticleCommentCode() {
		return articleCommentCode;
	}
	public void setArticleCommentCode(String articleCommentCode) {
		this.articleCommentCode = articleCommentCode;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getReplyUserName() {
		return replyUserName;
	}
	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}
	public String getReplyUserCode() {
		return replyUserCode;
	}
	public void setReplyUserCode(String replyUserCode) {
		this.replyUserCode = replyUserCode;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public long getCommentTime() {
		return commentTime;
	}
	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}
	public String getPraiseAmount() {
		return praiseAmount;
	}
	public void setPraiseAmount(String praiseAmount) {
		this.praiseAmount = praiseAmount;
	}
	public String getParentCode() {
		return parentCode;
	}
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
	/**
	 * Arguments follow field order, and several neighbours share the type String, so swapping two
	 * of them compiles and only shows in the stored values.
	 */
	public CommentChildBean(String userName, String articleCommentCode, String userCode, String replyUserName,                                            //构造函数
			String replyUserCode, String commentContent, long commentTime, String praiseAmount, String parentCode) {
		super();
		this.userName = userName;
		this.articleCommentCode = articleCommentCode;
		this.userCode = userCode;
		this.replyUserName = replyUserName;
		this.replyUserCode = replyUserCode;
		this.commentContent = commentContent;
		this.commentTime = commentTime;
		this.praiseAmount = praiseAmount;
		this.parentCode = parentCode;
	}

    
	/**
	 * Unset Strings print as "null", and commentTime prints as its raw long.
	 */
	@Override
	public String toString() {
		return "CommentChildBean [userName=" + userName
				+ ", articleCommentCode=" + articleCommentCode + ", userCode="
				+ userCode + ", replyUserName=" + replyUserName
				+ ", replyUserCode=" + replyUserCode + ", commentContent="
				+ commentContent + ", commentTime=" + commentTime
				+ ", praiseAmount=" + praiseAmount + ", parentCode="
				+ parentCode + "]";
	}
	/**
	 * Leaves every String null and commentTime 0 until the setters run.
	 */
	public CommentChildBean(){                                                                 //无参构造


	}
}
