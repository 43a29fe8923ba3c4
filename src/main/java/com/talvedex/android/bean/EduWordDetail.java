/*
 * Holds the full record of one character or word: its text and codes, and up to two pronunciations
 * with their codes and audio paths. It also keeps the creator and updater names with two long
 * timestamps, plus three lists of EduWordExampleInfo, EduWordImageInfo and EduWordStrokeOrderInfo
 * beans. Serializing it walks into each list, so every element type must be serializable as well.
 * EduWordSummary carries many of the same fields without the lists.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EduWordDetail implements Serializable {
	private String columnsCode;// 栏目编码
	/**
	 * createTime and modifyTime are longs, so an unset value reads 0 rather than null.
	 */
	private long createTime;// 创建时间
	private String createUserNameCn;// 创建人中文名
	/**
	 * The three lists are declared as ArrayList rather than List, so callers must pass ArrayList
	 * instances. Each stays null after the no-argument constructor.
	 */
	private ArrayList<EduWordExampleInfo> exampleInfos;// 汉字例词信息
	private ArrayList<EduWordImageInfo> imageInfos;// 图片信息
	private long modifyTime;// 修改时间
	/**
	 * The first-pronunciation values and the second-pronunciation values are each set separately.
	 * Nothing here checks that a pronunciation, its URL and its code agree.
	 */
	private String pronunciation1;// 读音一
	private String pronunciation2;// 读音二
	private String pronunciationUrl1;// 读音一发音路径
	private String pronunciationUrl2;// 读音二发音路径
	private ArrayList<EduWordStrokeOrderInfo> strokeOrderInfos;// 汉字笔顺信息
	private String updateUserNameCn;// 更新人中文名
	private String word;// 字或词
	private String wordCode;// 字或词编码
	private String wordPronunciation1Code;// 读音一编码
	private String wordPronunciation2Code;// 读音二编码
	private String wordSort;// 字或词类型
	private String wordType;// 汉字种类

	/**
	 * Leaves all Strings and lists null and both times 0 until setters run.
	 */
	public EduWordDetail() {
	}

	/**
	 * Argument order differs from field order: lists first, then word and codes, then names, URLs
	 * and pronunciations, then the two times. Many adjacent String parameters can be swapped
	 * without a compile error.
	 */
	public EduWordDetail(ArrayList<EduWordExampleInfo> exampleInfos,
			ArrayList<EduWordStrokeOrderInfo> strokeOrderInfos,
			ArrayList<EduWordImageInfo> imageInfos, String word,
			String columnsCode, String wordCode,
			String wordPronunciation1Code, String wordPronunciation2Code,
			String wordSort, String wordType, String createUserNameCn,
			String updateUserNameCn, String pronunciationUrl1,
			String pronunciationUrl2, String pronunciation1,
			String pronunciation2, long createTime, long modifyTime) {
		// Explicit call to Object's constructor, with no effect beyond the default.
		super();
		this.exampleInfos = exampleInfos;
		this.strokeOrderInfos = strokeOrderInfos;
		this.imageInfos = imageInfos;
		this.word = word;
		this.columnsCode = columnsCode;
		this.wordCode = wordCode;
		this.wordPronunciation1Code = wordPronunciation1Code;
		this.wordPronunciation2Code = wordPronunciation2Code;
		this.wordSort = wordSort;
		this.wordType = wordType;
		this.createUserNameCn = createUserNameCn;
		this.updateUserNameCn = updateUserNameCn;
		this.pronunciationUrl1 = pronunciationUrl1;
		this.pronunciationUrl2 = pronunciationUrl2;
		this.pronunciation1 = pronunciation1;
		this.pronunciation2 = pronunciation2;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
	}

	public String getColumnsCode() {
		return columnsCode;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCreateUserNameCn() {
		return createUserNameCn;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this object.
	 */
	public ArrayList<EduWordExampleInfo> getExampleInfos() {
		return exampleInfos;
	}

	public ArrayList<EduWordImageInfo> getImageInfos() {
		return imageInfos;
	}

	/**
	 * No setter updates modifyTime, so a caller changing other fields must set it itself if it
	 * should move.
	 */
	public long getModifyTime() {
		return modifyTime;
	}

	public String getPronunciation1() {
		return pronunciation1;
	}

	public String getPronunciation2() {
		return pronunciation2;
	}

	public String getPronunciationUrl1() {
		return pronunciationUrl1;
	}

	public String getPronunciationUrl2() {
		return pronunciationUrl2;
	}

	public ArrayList<EduWordStrokeOrderInfo> getStrokeOrderInfos() {
		return strokeOrderInfos;
	}

	public String getUpdateUserNameCn() {
		return updateUserNameCn;
	}

	public String getWord() {
		return word;
	}

	public String getWordCode() {
		return wordCode;
	}

	public String getWordPronunciation1Code() {
		return wordPronunciation1Code;
	}

	public String getWordPronunciation2Code() {
		return wordPronunciation2Code;
	}

	public String getWordSort() {
		return wordSort;
	}

	public String getWordType() {
		return wordType;
	}

	public void setColumnsCode(String columnsCode) {
		this.columnsCode = columnsCode;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCreateUserNameCn(String createUserNameCn) {
		this.createUserNameCn = createUserNameCn;
	}

	/**
	 * Stores the passed list without copying, so later changes the caller makes to that list show
	 * here.
	 */
	public void setExampleInfos(ArrayList<EduWordExampleInfo> exampleInfos) {
		this.exampleInfos = exampleInfos;
	}

	public void setImageInfos(ArrayList<EduWordImageInfo> imageInfos) {
		this.imageInfos = imageInfos;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPronunciation1(String pronunciation1) {
		this.pronunciation1 = pronunciation1;
	}

	public void setPronunciation2(String pronunciation2) {
		this.pronunciation2 = pronunciation2;
	}

	public void setPronunciationUrl1(String pronunciationUrl1) {
		this.pronunciationUrl1 = pronunciationUrl1;
	}

	public void setPronunciationUrl2(String pronunciationUrl2) {
		this.pronunciationUrl2 = pronunciationUrl2;
	}

	public void setStrokeOrderInfos(
			ArrayList<EduWordStrokeOrderInfo> strokeOrderInfos) {
		this.strokeOrderInfos = strokeOrderInfos;
	}

	public void setUpdateUserNameCn(String updateUserNameCn) {
		this.updateUserNameCn = updateUserNameCn;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public void setWordCode(String wordCode) {
		this.wordCode = wordCode;
	}

	public void setWordPronunciation1Code(String wordPronunciation1Code) {
		this.wordPronunciation1Code = wordPronunciation1Code;
	}

	public void setWordPronunciation2Code(String wordPronunciation2Code) {
		this.wordPronunciation2Code = wordPronunciation2Code;
	}

	public void setWordSort(String wordSort) {
		this.wordSort = wordSort;
	}

	public void setWordType(String wordType) {
		this.wordType = wordType;
	}

}
