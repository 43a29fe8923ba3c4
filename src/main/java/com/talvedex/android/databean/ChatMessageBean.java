/*
 * Holds one chat message: its type code, sender name and avatar path, time, content, optional file
 * name, a received flag, a status number and a tag. It is Serializable with a fixed
 * serialVersionUID, and the MESSAGE_TYPE constants name the msgType values 1 to 7.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

public class ChatMessageBean implements Serializable{
	/**
	 * Fixed at 1 so serialized instances stay readable after compatible class changes; changing it
	 * makes previously serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Type codes 1 through 7 for msgType; the constructor and setMsgType accept any int, so a
	 * value outside this range is stored as is.
	 */
	public static final int MESSAGE_TYPE_TEXT = 1;
	public static final int MESSAGE_TYPE_IMG = 2;
	public static final int MESSAGE_TYPE_FILE = 3;
	public static final int MESSAGE_TYPE_AUDIO = 4;
	public static final int MESSAGE_TYPE_VIDEO= 5;
	public static final int MESSAGE_TYPE_DOCUMENT = 6;
	public static final int MESSAGE_TYPE_ZIP = 7;
	
	private int msgType;			// 消息类型
	private String userName;		// 发言人姓名
	private long time;				// 发言时间
	private String msgContent;		// 消息内容
	private String headImg;			// 发言人头像图片路径
	/**
	 * Starts true, so a bean built with the no-argument constructor counts as received until
	 * setComeMsg(false) is called; the full constructor overwrites it with its argument.
	 */
	private boolean isComeMsg = true; // 是否为收到的消息 
	private int isNew;				// 发言人状态
	private String tag;				// 发言人内容标签
	private String fileName;
	
	public ChatMessageBean(){
		
	}
	
	public ChatMessageBean(int msgType, String userName, long time,
			String msgContent, String headImg, boolean isComeMsg, int isNew,
			String tag, String fileName) {
		super();
		this.msgType = msgType;
		this.userName = userName;
		this.time = time;
		this.msgContent = msgContent;
		this.headImg = headImg;
		this.isComeMsg = isComeMsg;
		this.isNew = isNew;
		this.tag = tag;
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getTag() {
		return tag;
	}

	public long getTime() {
		return time;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Named isComeMsg with the setter setComeMsg, so JavaBean-style tools see a boolean property
	 * called comeMsg.
	 */
	public boolean isComeMsg() {
		return isComeMsg;
	}

	public void setComeMsg(boolean isComeMsg) {
		this.isComeMsg = isComeMsg;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	
}
