/*
 * Maps one row of the t_oa_push_msg table through ORMLite, keyed by messageId, with theme,
 * content, sender, send time, batch and htmlUrl as text columns. The no-argument constructor
 * serves ORMLite when it loads rows, the seven-argument one fills every field in declaration
 * order, and toString prints them all in that same order.
 */
package com.talvedex.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_oa_push_msg")
public class OAPushMsgBean implements Serializable {

	/**
	 * Primary key column: saving a second bean with the same messageId refers to the existing row
	 * rather than adding another.
	 */
	@DatabaseField(id = true)
	private String messageId;
	@DatabaseField()
	private String theme;
	@DatabaseField()
	private String content;
	@DatabaseField()
	private String senderName;
	/**
	 * Stored as a String; nothing here parses or checks its format.
	 */
	@DatabaseField()
	private String sendTime;
	@DatabaseField()
	private String batch;
	@DatabaseField()
	private String htmlUrl;

	/**
	 * Required by ORMLite, which creates the object first and sets the annotated fields
	 * afterwards.
	 */
	public OAPushMsgBean() {
	}

	public OAPushMsgBean(String messageId, String theme, String content,
			String senderName, String sendTime, String batch, String htmlUrl) {
		super();
		this.messageId = messageId;
		this.theme = theme;
		this.content = content;
		this.senderName = senderName;
		this.sendTime = sendTime;
		this.batch = batch;
		this.htmlUrl = htmlUrl;
	}

	public String getBatch() {
		return batch;
	}

	public String getContent() {
		return content;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTheme() {
		return theme;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	@Override
	public String toString() {
		return "OAPushMsgBean [messageId=" + messageId + ", theme=" + theme
				+ ", content=" + content + ", senderName=" + senderName
				+ ", sendTime=" + sendTime + ", batch=" + batch + ", htmlUrl="
				+ htmlUrl + "]";
	}

}
