/*
 * Holds all data for one character's detail. This covers lists of examples, strokes and linked
 * images; identity and classification codes; up to five readings, each with an audio URL and an
 * interpretation; knowledge text; a channel name; and create and modify times. The numbered slots
 * 1 to 5 are separate fields, not an array, so a caller must check each one for null, and nothing
 * records how many are filled. Every field is set either by the 31-argument constructor or by
 * setters after the empty constructor, and no field is checked or derived from another.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.talvedex.android.databean.ExampleInfo;
import com.talvedex.android.databean.ImageInfo;

/**
 * 汉字详情bean
 * 
 */
public class WordDetail implements Serializable {

	/**
	 * The constructor and setters store each list by reference, so items added later through a
	 * returned list are visible in this bean.
	 */
	private ArrayList<ExampleInfo> exampleInfos; // 示例详情列表
	/**
	 * StrokeOrderInfo declares no toString, so each stroke in this bean's toString output prints
	 * as the default class name and hash code.
	 */
	private ArrayList<StrokeOrderInfo> strokeOrderInfos; // 笔顺详情列表
	private ArrayList<ImageInfo> imageInfos; // 关联图片详情列表

	private String word; // 汉字本字
	private String columnsCode; // 栏目代码
	private String wordCode; // 汉字代码
	/**
	 * There are only two pronunciation code fields against five reading slots, and nothing in this
	 * class ties a code to a particular slot.
	 */
	private String wordPronunciation1Code; // 汉字读音1代码
	private String wordPronunciation2Code; // 汉字读音2代码
	private String wordSort; // 部首
	private String wordType; // 汉字类型

	/**
	 * These two names and the fields after them are stored and printed like the other strings;
	 * they are assigned only through the constructor or their setters.
	 */
	private String createUserNameCn;
	private String updateUserNameCn;
	/**
	 * The pronunciationUrlN, pronunciationN and interpretationN fields share the index N. The
	 * constructor takes them in three blocks of five, all URLs, then all readings, then all
	 * interpretations, rather than grouped by reading.
	 */
	private String pronunciationUrl1; // 读音音频1
	private String pronunciationUrl2; // 读音音频2
	private String pronunciationUrl3; // 读音音频3
	private String pronunciationUrl4; // 读音音频4
	private String pronunciationUrl5; // 读音音频5
	private String pronunciation1; // 读音1
	private String pronunciation2; // 读音2
	private String pronunciation3; // 读音3
	private String pronunciation4; // 读音4
	private String pronunciation5; // 读音5
	private String interpretation1; // 释义1
	private String interpretation2; // 释义2
	private String interpretation3; // 释义3
	private String interpretation4; // 释义4
	private String interpretation5; // 释义5
	private String knowledge; // 知识点
	private String channelName; // 频道名称
	/**
	 * createTime and modifyTime are longs, so a bean built empty reports 0 for both, and this
	 * class does not fix their unit.
	 */
	private long createTime; // 创建时间
	private long modifyTime; // 修改时间

	/**
	 * The order is positional. With three lists first, argument 13 is pronunciationUrl1, argument
	 * 18 is pronunciation1, argument 23 is interpretation1 and argument 29 is channelName,
	 * followed by the two longs. Since 26 of the parameters are strings, a swapped or shifted
	 * string argument compiles silently, so check call sites against this order when adding or
	 * removing a field.
	 */
	public WordDetail(ArrayList<ExampleInfo> exampleInfos,
			ArrayList<StrokeOrderInfo> strokeOrderInfos,
			ArrayList<ImageInfo> imageInfos, String word, String columnsCode,
			String wordCode, String wordPronunciation1Code,
			String wordPronunciation2Code, String wordSort, String wordType,
			String createUserNameCn, String updateUserNameCn,
			String pronunciationUrl1, String pronunciationUrl2,
			String pronunciationUrl3, String pronunciationUrl4,
			String pronunciationUrl5, String pronunciation1,
			String pronunciation2, String pronunciation3, String pronunciation4,
			String pronunciation5, String interpretation1,
			String interpretation2, String interpretation3,
			String interpretation4, String interpretation5, String knowledge,
			String channelName, long createTime, long modifyTime) {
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
		this.pronunciationUrl3 = pronunciationUrl3;
		this.pronunciationUrl4 = pronunciationUrl4;
		this.pronunciationUrl5 = pronunciationUrl5;
		this.pronunciation1 = pronunciation1;
		this.pronunciation2 = pronunciation2;
		this.pronunciation3 = pronunciation3;
		this.pronunciation4 = pronunciation4;
		this.pronunciation5 = pronunciation5;
		this.interpretation1 = interpretation1;
		this.interpretation2 = interpretation2;
		this.interpretation3 = interpretation3;
		this.interpretation4 = interpretation4;
		this.interpretation5 = interpretation5;
		this.knowledge = knowledge;
		this.channelName = channelName;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
	}

	/**
	 * Leaves all three lists null, not empty, so a caller that iterates getExampleInfos,
	 * getStrokeOrderInfos or getImageInfos on a bean built this way must check for null first.
	 */
	public WordDetail() {
		super();
	}

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public ArrayList<ExampleInfo> getExampleInfos() {
		return exampleInfos;
	}

	public void setExampleInfos(ArrayList<ExampleInfo> exampleInfos) {
		this.exampleInfos = exampleInfos;
	}

	public ArrayList<StrokeOrderInfo> getStrokeOrderInfos() {
		return strokeOrderInfos;
	}

	public void setStrokeOrderInfos(
			ArrayList<StrokeOrderInfo> strokeOrderInfos) {
		this.strokeOrderInfos = strokeOrderInfos;
	}

	public ArrayList<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	public void setImageInfos(ArrayList<ImageInfo> imageInfos) {
		this.imageInfos = imageInfos;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getColumnsCode() {
		return columnsCode;
	}

	public void setColumnsCode(String columnsCode) {
		this.columnsCode = columnsCode;
	}

	public String getWordCode() {
		return wordCode;
	}

	public void setWordCode(String wordCode) {
		this.wordCode = wordCode;
	}

	public String getWordPronunciation1Code() {
		return wordPronunciation1Code;
	}

	public void setWordPronunciation1Code(String wordPronunciation1Code) {
		this.wordPronunciation1Code = wordPronunciation1Code;
	}

	public String getWordPronunciation2Code() {
		return wordPronunciation2Code;
	}

	public void setWordPronunciation2Code(String wordPronunciation2Code) {
		this.wordPronunciation2Code = wordPronunciation2Code;
	}

	public String getWordSort() {
		return wordSort;
	}

	public void setWordSort(String wordSort) {
		this.wordSort = wordSort;
	}

	public String getWordType() {
		return wordType;
	}

	public void setWordType(String wordType) {
		this.wordType = wordType;
	}

	public String getCreateUserNameCn() {
		return createUserNameCn;
	}

	public void setCreateUserNameCn(String createUserNameCn) {
		this.createUserNameCn = createUserNameCn;
	}

	public String getUpdateUserNameCn() {
		return updateUserNameCn;
	}

	public void setUpdateUserNameCn(String updateUserNameCn) {
		this.updateUserNameCn = updateUserNameCn;
	}

	/**
	 * The reading accessors below are not declared in index order. Each setter stores its argument
	 * as given, with no URL check, trimming or null replacement.
	 */
	public String getPronunciationUrl1() {
		return pronunciationUrl1;
	}

	public void setPronunciationUrl1(String pronunciationUrl1) {
		this.pronunciationUrl1 = pronunciationUrl1;
	}

	public String getPronunciationUrl2() {
		return pronunciationUrl2;
	}

	public void setPronunciationUrl2(String pronunciationUrl2) {
		this.pronunciationUrl2 = pronunciationUrl2;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getPronunciation1() {
		return pronunciation1;
	}

	public void setPronunciation1(String pronunciation1) {
		this.pronunciation1 = pronunciation1;
	}

	public String getPronunciation2() {
		return pronunciation2;
	}

	public void setPronunciation2(String pronunciation2) {
		this.pronunciation2 = pronunciation2;
	}

	public String getPronunciationUrl3() {
		return pronunciationUrl3;
	}

	public void setPronunciationUrl3(String pronunciationUrl3) {
		this.pronunciationUrl3 = pronunciationUrl3;
	}

	public String getPronunciationUrl4() {
		return pronunciationUrl4;
	}

	public void setPronunciationUrl4(String pronunciationUrl4) {
		this.pronunciationUrl4 = pronunciationUrl4;
	}

	public String getPronunciationUrl5() {
		return pronunciationUrl5;
	}

	public void setPronunciationUrl5(String pronunciationUrl5) {
		this.pronunciationUrl5 = pronunciationUrl5;
	}

	public String getPronunciation3() {
		return pronunciation3;
	}

	public void setPronunciation3(String pronunciation3) {
		this.pronunciation3 = pronunciation3;
	}

	public String getPronunciation4() {
		return pronunciation4;
	}

	public void setPronunciation4(String pronunciation4) {
		this.pronunciation4 = pronunciation4;
	}

	public String getPronunciation5() {
		return pronunciation5;
	}

	public void setPronunciation5(String pronunciation5) {
		this.pronunciation5 = pronunciation5;
	}

	public String getInterpretation1() {
		return interpretation1;
	}

	public void setInterpretation1(String interpretation1) {
		this.interpretation1 = interpretation1;
	}

	public String getInterpretation2() {
		return interpretation2;
	}

	public void setInterpretation2(String interpretation2) {
		this.interpretation2 = interpretation2;
	}

	public String getInterpretation3() {
		return interpretation3;
	}

	public void setInterpretation3(String interpretation3) {
		this.interpretation3 = interpretation3;
	}

	public String getInterpretation4() {
		return interpretation4;
	}

	public void setInterpretation4(String interpretation4) {
		this.interpretation4 = interpretation4;
	}

	public String getInterpretation5() {
		return interpretation5;
	}

	public void setInterpretation5(String interpretation5) {
		this.interpretation5 = interpretation5;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	@Override
	public String toString() {
		// Includes all three lists through ArrayList.toString, which prints each element's own
		// toString inside brackets, so the length of the result grows with every example, stroke
		// and image. A null list or field prints as "null".
		return "WordDetail [exampleInfos=" + exampleInfos
				+ ", strokeOrderInfos=" + strokeOrderInfos + ", imageInfos="
				+ imageInfos + ", word=" + word + ", columnsCode="
				+ columnsCode + ", wordCode=" + wordCode
				+ ", wordPronunciation1Code=" + wordPronunciation1Code
				+ ", wordPronunciation2Code=" + wordPronunciation2Code
				+ ", wordSort=" + wordSort + ", wordType=" + wordType
				+ ", createUserNameCn=" + createUserNameCn
				+ ", updateUserNameCn=" + updateUserNameCn
				+ ", pronunciationUrl1=" + pronunciationUrl1
				+ ", pronunciationUrl2=" + pronunciationUrl2
				+ ", pronunciationUrl3=" + pronunciationUrl3
				+ ", pronunciationUrl4=" + pronunciationUrl4
				+ ", pronunciationUrl5=" + pronunciationUrl5 + ", pronunciation1="
				+ pronunciation1 + ", pronunciation2=" + pronunciation2
				+ ", pronunciation3=" + pronunciation3 + ", pronunciation4="
				+ pronunciation4 + ", pronunciation5=" + pronunciation5
				+ ", interpretation1=" + interpretation1 + ", interpretation2="
				+ interpretation2 + ", interpretation3=" + interpretation3
				+ ", interpretation4=" + interpretation4 + ", interpretation5="
				+ interpretation5 + ", knowledge=" + knowledge
				+ ", channelName=" + channelName + ", createTime="
				+ createTime + ", modifyTime=" + modifyTime + "]";
	}

}
