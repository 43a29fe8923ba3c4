/*
 * Holds three Strings, a receiver name plus the isreaded and isreceived values. Unlike most beans
 * beside it, it does not implement Serializable.
 */
package com.talvedex.android.bean;

public class FeedbackBean {
	private String receiverName;
	private String isreaded;
	private String isreceived;

	public FeedbackBean() {
	}

	public FeedbackBean(String receiverName, String isreaded, String isreceived) {
		super();
		this.receiverName = receiverName;
		this.isreaded = isreaded;
		this.isreceived = isreceived;
	}

	public String getIsreaded() {
		return isreaded;
	}

	public String getIsreceived() {
		return isreceived;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setIsreaded(String isreaded) {
		this.isreaded = isreaded;
	}

	public void setIsreceived(String isreceived) {
		this.isreceived = isreceived;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	/**
	 * Builds the text by string concatenation, so a null field prints as the word null and does
	 * not throw.
	 */
	@Override
	public String toString() {
		return "FeedbackBean [receiverName=" + receiverName + ", isreaded="
				+ isreaded + ", isreceived=" + isreceived + "]";
	}

}
