/*
 * Describes one attachment through two sets of name and location fields: relativePath with
 * attachmentName and attachmentCode, and attachUrl with attachName, attach_type and thumb_url. The
 * bean never copies one set into the other, so only the fields a source filled are set. It is not
 * Serializable, has no persistence annotations, and toString prints all seven fields.
 */
package com.talvedex.android.databean;

public class AttachmentBean {

	private String relativePath;

	private String attachmentCode;

	private String attachmentName;

	/**
	 * Separate from relativePath; setting one leaves the other unchanged.
	 */
	private String attachUrl;

	/**
	 * Separate from attachmentName; both may be present, or only one.
	 */
	private String attachName;

	private String attach_type;

	private String thumb_url;

	public AttachmentBean() {
	}

	/**
	 * All seven arguments are Strings, so they must come in the order relativePath,
	 * attachmentCode, attachmentName, attachUrl, attachName, attach_type, thumb_url, or values
	 * land in the wrong fields without a compile error.
	 */
	public AttachmentBean(String relativePath, String attachmentCode,
			String attachmentName, String attachUrl, String attachName,
			String attach_type, String thumb_url) {
		super();
		this.relativePath = relativePath;
		this.attachmentCode = attachmentCode;
		this.attachmentName = attachmentName;
		this.attachUrl = attachUrl;
		this.attachName = attachName;
		this.attach_type = attach_type;
		this.thumb_url = thumb_url;
	}

	public String getAttachName() {
		return attachName;
	}

	public String getAttachUrl() {
		return attachUrl;
	}

	public String getAttach_type() {
		return attach_type;
	}

	public String getAttachmentCode() {
		return attachmentCode;
	}

	public String getAttachmentName() {
		return attachmentName;
	}

	public String getRelativePath() {
		return relativePath;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}

	public void setAttachUrl(String attachUrl) {
		this.attachUrl = attachUrl;
	}

	public void setAttach_type(String attach_type) {
		this.attach_type = attach_type;
	}

	public void setAttachmentCode(String attachmentCode) {
		this.attachmentCode = attachmentCode;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	@Override
	public String toString() {
		return "AttachmentBean [relativePath=" + relativePath
				+ ", attachmentCode=" + attachmentCode + ", attachmentName="
				+ attachmentName + ", attachUrl=" + attachUrl + ", attachName="
				+ attachName + ", attach_type=" + attach_type + ", thumb_url="
				+ thumb_url + "]";
	}

}
