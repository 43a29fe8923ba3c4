package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * A reply to a user's advice (element of AdviceBean.replys).
 */
@SuppressWarnings("serial")
public class ReplyBean implements Serializable {
	private String replyContent;

	public String getReplyContent() {
		return replyContent;
	}
}
