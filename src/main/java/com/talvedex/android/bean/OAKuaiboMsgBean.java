/*
 * Maps one row of the t_oa_kuaibo_msg table through ORMLite, with fileCode as the primary key and
 * the other six fields as plain text columns. Instances come either from ORMLite reading rows,
 * which uses the no-argument constructor and then fills the annotated fields, or from the
 * seven-argument constructor; toString prints all seven fields for logging.
 */
package com.talvedex.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "t_oa_kuaibo_msg")
public class OAKuaiboMsgBean implements Serializable {

	/**
	 * id = true makes this value the row key, so two beans with the same fileCode address the same
	 * row.
	 */
	@DatabaseField(id = true)
	private String fileCode;

	@DatabaseField
	private String fileTitle;// 主題

	@DatabaseField()
	private String fileContent;

	/**
	 * Kept as text; the bean does no parsing or format check on it.
	 */
	@DatabaseField
	private String createTime;

	@DatabaseField
	private String fileExpandCode;

	@DatabaseField
	private String fileSummary; // 摘要

	@DatabaseField()
	private String htmlUrl;

	/**
	 * ORMLite needs this no-argument constructor to build a bean for each row it reads.
	 */
	public OAKuaiboMsgBean() {
	}

	public OAKuaiboMsgBean(String fileCode, String fileTitle,
			String fileContent, String createTime, String fileExpandCode,
			String fileSummary, String htmlUrl) {
		super();
		this.fileCode = fileCode;
		this.fileTitle = fileTitle;
		this.fileContent = fileContent;
		this.createTime = createTime;
		this.fileExpandCode = fileExpandCode;
		this.fileSummary = fileSummary;
		this.htmlUrl = htmlUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFileCode() {
		return fileCode;
	}

	public String getFileContent() {
		return fileContent;
	}

	public String getFileExpandCode() {
		return fileExpandCode;
	}

	public String getFileSummary() {
		return fileSummary;
	}

	public String getFileTitle() {
		return fileTitle;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFileCode(String fileCode) {
		this.fileCode = fileCode;
	}

	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}

	public void setFileExpandCode(String fileExpandCode) {
		this.fileExpandCode = fileExpandCode;
	}

	public void setFileSummary(String fileSummary) {
		this.fileSummary = fileSummary;
	}

	public void setFileTitle(String fileTitle) {
		this.fileTitle = fileTitle;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	@Override
	public String toString() {
		// Includes fileContent in full, so a long body makes the log line just as long.
		return "OAKuaiboMsgBean [fileCode=" + fileCode + ", fileTitle="
				+ fileTitle + ", fileContent=" + fileContent + ", createTime="
				+ createTime + ", fileExpandCode=" + fileExpandCode
				+ ", fileSummary=" + fileSummary + ", htmlUrl=" + htmlUrl + "]";
	}

}
