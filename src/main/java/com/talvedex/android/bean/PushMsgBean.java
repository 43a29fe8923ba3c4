/*
 * Read-only holder of a push message's string fields: id, batch, sender, theme, send time, content
 * and a page link, with getters only.
 */
package com.talvedex.android.bean;

/**
 * 推送消息的内容（百度推送透传的JSON）
 */
public class PushMsgBean {
	private String messageId;
	private String batch;
	private String content;
	private String htmlUrl;
	private String sendTime;
	private String senderName;
	private String theme;

	public String getMessageId() {
		return messageId;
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

	public String getSendTime() {
		return sendTime;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTheme() {
		return theme;
	}
}
