/*
 * Serializable value object for a top-level comment with its replies. It has the same nine fields
 * as CommentChildBean, plus an int praiseCount and a replyList of CommentChildBean entries. Data
 * enters through the eleven-argument constructor or the setters and leaves through getters, with
 * nothing validated or derived. Because ArrayList and CommentChildBean are both Serializable, the
 * group and its replies serialize together as one object graph.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentGroupBean implements Serializable{
	private String userName;
	private String articleCommentCode;
	private String userCode;
	private String replyUserName;
	private String replyUserCode;
	/**
	 * Both praiseCount (int) and praiseAmount (String) are kept, and no code here ties one to the
	 * other, so setting one leaves the other as it was.
	 */
	private int praiseCount;
	private String commentContent;
	private long commentTime;
	private String praiseAmount;
	private String parentCode;
	/**
	 * Null unless it is set, so code that walks the replies must check for null before iterating.
	 */
	private ArrayList<CommentChildBean> replyList;
	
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
	public int getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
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
	 * Returns the stored list itself, so adding to the result changes this object's replies.
	 */
	public ArrayList<CommentChildBean> getReplyList() {
		return replyList;
	}
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setReplyList(ArrayList<CommentChildBean> replyList) {
		this.replyList = replyList;
	}
	
	@Override
	public String toString() {
		// replyList is printed through ArrayList.toString, which calls each CommentChildBean's
		// toString, giving "replyList=[CommentChildBean [...]]" for one reply or "replyList=null"
		// when it is unset.
		return "CommentGroupBean [userName=" + userName
				+ ", articleCommentCode=" + articleCommentCode + ", userCode="
				+ userCode + ", replyUserName=" + replyUserName
				+ ", replyUserCode=" + replyUserCode + ", praiseCount="
				+ praiseCount + ", commentContent=" + commentContent
				+ ", commentTime=" + commentTime + ", praiseAmount="
				+ praiseAmount + ", parentCode=" + parentCode + ", replyList="
				+ replyList + "]";
	}
	public CommentGroupBean(String userName, String articleCommentCode,
			String userCode, String replyUserName, String replyUserCode,
			int praiseCount, String commentContent, long commentTime,
			String praiseAmount, String parentCode,
			ArrayList<CommentChildBean> replyList) {
		super();
		this.userName = userName;
		this.articleCommentCode = articleCommentCode;
		this.userCode = userCode;
		this.replyUserName = replyUserName;
		this.replyUserCode = replyUserCode;
		this.praiseCount = praiseCount;
		this.commentContent = commentContent;
		this.commentTime = commentTime;
		this.praiseAmount = praiseAmount;
		this.parentCode = parentCode;
		this.replyList = replyList;
	}
	/**
	 * Leaves replyList null and praiseCount and commentTime at 0.
	 */
	public CommentGroupBean(){
		
	}
	
}
