/*
 * Serializable value object with six String fields, an int flag and a long createTime. It is
 * filled by the eight-argument constructor or the setters and read via getters without any checks.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class CompositionAdviceBean implements Serializable{
	private String messageCode;
	private String content;
	private String managerCode;
	private String userCode;
	/**
	 * A plain int with no range enforced; this class never reads it or gives its values any
	 * meaning.
	 */
	private int flag;
	/**
	 * Stored exactly as given; nothing here converts it.
	 */
	private long createTime;
	private String userRealName;
	private String managerName;
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getManagerCode() {
		return managerCode;
	}
	public void setManagerCode(String managerCode) {
		this.managerCode = managerCode;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getUserRealName() {
		return userRealName;
	}
	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}
	public String getManagerName() {
		return managerName;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	
	
	/**
	 * Parameters follow field order, and messageCode, content, managerCode and userCode are four
	 * adjacent Strings, so a swap compiles silently.
	 */
	public CompositionAdviceBean(String messageCode, String content,
			String managerCode, String userCode, int flag, long createTime,
			String userRealName, String managerName) {
		super();
		this.messageCode = messageCode;
		this.content = content;
		this.managerCode = managerCode;
		this.userCode = userCode;
		this.flag = flag;
		this.createTime = createTime;
		this.userRealName = userRealName;
		this.managerName = managerName;
	}
	/**
	 * Leaves the Strings null and flag and createTime at 0.
	 */
	public CompositionAdviceBean(){
		
	}
	/**
	 * For example, a new CompositionAdviceBean() prints "CompositionAdviceBean [messageCode=null,
	 * content=null, managerCode=null, userCode=null, flag=0, createTime=0, userRealName=null,
	 * managerName=null]".
	 */
	@Override
	public String toString() {
		return "CompositionAdviceBean [messageCode=" + messageCode
				+ ", content=" + content + ", managerCode=" + managerCode
				+ ", userCode=" + userCode + ", flag=" + flag + ", createTime="
				+ createTime + ", userRealName=" + userRealName
				+ ", managerName=" + managerName + "]";
	}
	
	

}
