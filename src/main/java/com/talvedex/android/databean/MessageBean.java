/*
 * Describes one message record: its content and title, sender and receivers, category,
 * attachments, channel, and int flags for read, sent and collected state. Most fields carry Gson's
 * @Expose, so a Gson built to honour it writes and reads only those and leaves code, fileCode and
 * messageId out of JSON. The short constructor builds a locally created message from content, time
 * and tag and fills the user and channel from stored preferences. The long constructor copies
 * every listed value as given.
 */
package com.talvedex.android.databean;

import com.google.gson.annotations.Expose;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.utils.PrefsUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类名称：MessageBean
 */
public class MessageBean implements Serializable {

	/**
	 * Kept at 1L so serialized instances stay compatible across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * YES and NO give the values 1 and 0 for the int flags; the short constructor writes 0 into
	 * isreaded, the value of NO.
	 */
	public static final int YES = 1;
	public static final int NO = 0;

	@Expose
	private int attachmentCount;
	@Expose
	private String attachmentUrl;
	@Expose
	private int bgc;

	@Expose
	private int categoryIcon;
	@Expose
	private String categoryName;
	@Expose
	private String channelId;
	private String code;
	@Expose
	private long createTime;
	private String fileCode;
	@Expose
	private String fileContent;
	@Expose
	private String fileTitle;
	@Expose
	private int isSend;
	@Expose
	private int iscollection;
	@Expose
	private int isreaded;
	@Expose
	private String receiverNames;
	@Expose
	private String senderHeaderUrl;
	@Expose
	private String senderId;
	@Expose
	private String senderName;
	@Expose
	private String tag;
	
	
	@Expose
    private String categoryCode;
	/**
	 * Kept apart from fileContent; neither constructor sets it, so it is null until setContent is
	 * called.
	 */
	@Expose
	private String Content;

	@Expose
	private String fileType;

	@Expose
	private ArrayList<AttachmentBean> attachmentArr;
	
	/**
	 * Not exposed to Gson and set by no constructor, so it stays 0 until setMessageId is called.
	 */
	private long messageId;
	@Expose
	private String userCode;

	public MessageBean() {
	}

	public MessageBean(long createTime, String fileContent, String tag) {
		// Reads the user id and channel id from the preferences reached through DemoApplication's
		// context, under the keys userid and channelid.
		PrefsUtils prefs = PrefsUtils.getInstance(DemoApplication.getContext());
		this.fileContent = fileContent;
		this.createTime = createTime;
		// Title, sender name, attachment URL and sender header URL start as empty strings rather
		// than null, while sender id, file code, receivers, category and file type stay null.
		fileTitle = "";
		this.userCode = prefs.getString("userid");
		senderName = "";
		attachmentUrl = "";
		this.tag = tag;

		senderHeaderUrl = "";
		channelId = prefs.getString("channelid");
		// isreaded is set to 0, and attachmentCount, isSend and iscollection keep their default of
		// 0.
		isreaded = 0;
	}

	/**
	 * Copies all nineteen values in parameter order; attachmentArr, messageId, code, Content, bgc
	 * and categoryIcon are not parameters and keep their defaults.
	 */
	public MessageBean(String fileCode, String fileTitle, String fileContent, long createTime, String senderId, String channelId, String userCode, String senderName, String receiverNames, String categoryName, String categoryCode, String fileType,
			String attachmentUrl, int attachmentCount, String tag, String senderHeaderUrl, int isreaded, int isSend, int iscollection) {
		super();
		this.fileCode = fileCode;
		this.fileTitle = fileTitle;
		this.fileContent = fileContent;
		this.createTime = createTime;
		this.senderId = senderId;
		this.channelId = channelId;
		this.userCode = userCode;
		this.senderName = senderName;
		this.receiverNames = receiverNames;
		this.categoryName = categoryName;
		this.categoryCode = categoryCode;
		this.fileType = fileType;
		this.attachmentUrl = attachmentUrl;
		this.attachmentCount = attachmentCount;
		this.tag = tag;
		this.senderHeaderUrl = senderHeaderUrl;
		this.isreaded = isreaded;
		this.isSend = isSend;
		this.iscollection = iscollection;
	}

	/**
	 * Returns the stored list, not a copy; attachmentCount is a separate field and is not derived
	 * from the size of this list.
	 */
	public ArrayList<AttachmentBean> getAttachmentArr() {
		return attachmentArr;
	}

	public int getAttachmentCount() {
		return attachmentCount;
	}

	public String getAttachmentUrl() {
		return attachmentUrl;
	}

	public int getBgc() {
		return bgc;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public int getCategoryIcon() {
		return categoryIcon;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return Content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getFileCode() {
		return fileCode;
	}

	public String getFileContent() {
		return fileContent;
	}

	public String getFileTitle() {
		return fileTitle;
	}

	public String getFileType() {
		return fileType;
	}

	public int getIsSend() {
		return isSend;
	}

	public int getIscollection() {
		return iscollection;
	}

	public int getIsreaded() {
		return isreaded;
	}

	public long getMessageId() {
		return messageId;
	}

	public String getReceiverNames() {
		return receiverNames;
	}

	public String getSenderHeaderUrl() {
		return senderHeaderUrl;
	}

	/**
	 * @return the senderId
	 */
	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getTag() {
		return tag;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setAttachmentArr(ArrayList<AttachmentBean> attachmentArr) {
		this.attachmentArr = attachmentArr;
	}

	public void setAttachmentCount(int attachmentCount) {
		this.attachmentCount = attachmentCount;
	}

	public void setAttachmentUrl(String attachmentUrl) {
		this.attachmentUrl = attachmentUrl;
	}

	public void setBgc(int bgc) {
		this.bgc = bgc;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryIcon(int categoryIcon) {
		this.categoryIcon = categoryIcon;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFileCode(String fileCode) {
		this.fileCode = fileCode;
	}

	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}

	public void setFileTitle(String fileTitle) {
		this.fileTitle = fileTitle;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	public void setIscollection(int iscollection) {
		this.iscollection = iscollection;
	}

	public void setIsreaded(int isreaded) {
		this.isreaded = isreaded;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public void setReceiverNames(String receiverNames) {
		this.receiverNames = receiverNames;
	}

	public void setSenderHeaderUrl(String senderHeaderUrl) {
		this.senderHeaderUrl = senderHeaderUrl;
	}

	/**
	 * @param senderId
	 *            the senderId to set
	 */
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	@Override
	public String toString() {
		// Prints the fields taken by the nineteen-argument constructor except userCode and
		// categoryCode; messageId, code, Content, bgc, categoryIcon and attachmentArr are also
		// left out.
		return "MessageBean [fileCode=" + fileCode + ", fileTitle=" + fileTitle + ", fileContent=" + fileContent + ", createTime=" + createTime
				+ ", senderId=" + senderId + ", channelId=" + channelId + ", senderName=" + senderName + ", receiverNames=" + receiverNames
				+ ", categoryName=" + categoryName + ", fileTye=" + fileType + ", attachmentUrl=" + attachmentUrl + ", attachmentCount="
				+ attachmentCount + ", tag=" + tag + ", senderHeaderUrl=" + senderHeaderUrl + ", isreaded=" + isreaded + ", isSend=" + isSend
				+ ", iscollection=" + iscollection + "]";
	}



	
}
