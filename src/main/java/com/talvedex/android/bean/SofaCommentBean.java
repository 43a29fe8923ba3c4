/*
 * Holds one comment record: its code, text, user name, comment time as a long and praise amount as
 * a string, each with a getter and setter. An instance comes either from the five-argument
 * constructor, which sets every field, or from the empty constructor followed by setters, and
 * Serializable lets it be passed whole.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * 沙发拿客 评论bean
 * 
 */
public class SofaCommentBean implements Serializable {

	private String articleCommentCode; // 评论代码
	private String commentContent; // 评论内容
	private String userName; // 用户名称
	/**
	 * The only primitive field, so an unset bean reports 0 here while the other fields report
	 * null.
	 */
	private long commentTime; // 评论时间
	/**
	 * Stored as text, like the counts in SofaBean, so parse it before comparing numerically.
	 */
	private String praiseAmount; // 点赞数
	
	
	public String getArticleCommentCode() {
		return articleCommentCode;
	}
	public void setArticleCommentCode(String articleCommentCode) {
		this.articleCommentCode = articleCommentCode;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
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
	
	/**
	 * The arguments follow the field declaration order. Four of the five are strings, so
	 * transposed string arguments compile without error.
	 */
	public SofaCommentBean(String articleCommentCode, String commentContent,
			String userName, long commentTime, String praiseAmount) {
		super();
		this.articleCommentCode = articleCommentCode;
		this.commentContent = commentContent;
		this.userName = userName;
		this.commentTime = commentTime;
		this.praiseAmount = praiseAmount;
	}
	public SofaCommentBean() {
		super();
	}
	@Override
	public String toString() {
		// Prints all five fields; null values appear as "null".
		return "SofaCommentBean [articleCommentCode=" + articleCommentCode
				+ ", commentContent=" + commentContent + ", userName="
				+ userName + ", commentTime=" + commentTime + ", praiseAmount="
				+ praiseAmount + "]";
	}
	
	
}
