/*
 * Holds a search word with its word code and the names and code of the column, channel and module
 * it belongs to. The only constructor needs all six values, so every instance starts with each
 * field assigned, though any of them may be null; the setters can change each field afterwards.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class SearchWordBean implements Serializable{
	private String columnsName;
	private String channelName;
	private String moduleName;
	private String columnsCode;
	private String word;
	private String wordCode;
	
	/**
	 * Argument order is columnsName, channelName, moduleName, columnsCode, word, wordCode; since
	 * all six are Strings, swapping two of them still compiles and silently stores values in the
	 * wrong fields.
	 */
	public SearchWordBean(String columnsName, String channelName,
			String moduleName, String columnsCode, String word, String wordCode) {
		super();
		this.columnsName = columnsName;
		this.channelName = channelName;
		this.moduleName = moduleName;
		this.columnsCode = columnsCode;
		this.word = word;
		this.wordCode = wordCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getColumnsCode() {
		return columnsCode;
	}

	public String getColumnsName() {
		return columnsName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getWord() {
		return word;
	}

	public String getWordCode() {
		return wordCode;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setColumnsCode(String columnsCode) {
		this.columnsCode = columnsCode;
	}

	public void setColumnsName(String columnsName) {
		this.columnsName = columnsName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setWordCode(String wordCode) {
		this.wordCode = wordCode;
	}

	@Override
	public String toString() {
		// Fields appear in the same order as the constructor arguments.
		return "SearchWordBean [columnsName=" + columnsName + ", channelName="
				+ channelName + ", moduleName=" + moduleName + ", columnsCode="
				+ columnsCode + ", word=" + word + ", wordCode=" + wordCode
				+ "]";
	}
	
	
	
}
