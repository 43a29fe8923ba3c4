/*
 * Holds one article record as plain fields, with a getter and setter for each field, a no-argument
 * constructor and an 18-argument constructor that fills every field except creatorCode. Counts
 * such as praise, clicks and the per-period click fields are kept as strings, and only publishTime
 * is a long, so callers must parse the counts before doing arithmetic or numeric sorting.
 * Serializable lets an instance be passed whole, for example inside SofaPrizeBean's rows list. No
 * serialVersionUID is declared, so Java computes one from the class shape, and adding or removing
 * fields changes it.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/**
 * 沙发拿客 文章bean
 * 
 */
public class SofaBean implements Serializable {

	/**
	 * Only setCreatorCode assigns this field: neither constructor sets it and toString does not
	 * print it, so a bean built by the long constructor reports null here until the setter runs.
	 */
	private String creatorCode; // 创作者代码
	private String articleCode; // 文章代码
	private String articleTitle; // 文章标题
	private String author; // 作者
	/**
	 * The only primitive field, so a bean made with the empty constructor reports 0 rather than
	 * null; this class does not fix the unit or epoch.
	 */
	private long publishTime; // 发布时间
	private String htmlUrl; // html链接
	private String thumbnailUrl; // 缩略图链接
	/**
	 * Kept as text, so "12" and "9" compare as strings ("9" sorts after "12") unless the caller
	 * parses them first; null means the value was never set.
	 */
	private String praiseCount; // 赞同次数
	private String clickCount; // 点击次数
	/**
	 * clickYear, clickMonth and clickDay are one group, and clickCountY, clickCountM, clickCountD
	 * and clickCountW below are another; the constructor fills each field from its own parameter,
	 * and no field is derived from another.
	 */
	private String clickYear;//社区年点击次数重点
	private String clickMonth;//社区月点击次数重点
	private String clickDay;//社区日点击次数重点
	private String weeks;//参与奖周重点
	private String clickCountY;//周紧一年点击次数重点
	private String clickCountM;//周紧一月点击次数重点
	private String clickCountD;//周紧一天点击次数重点
	private String clickCountW;//周最高点击次数重点
	
	/**
	 * prize and prizeContent are the last two constructor parameters.
	 */
	private String prize;//奖品
	private String prizeContent;//奖品内容
	
	/**
	 * Getters return the stored reference and setters store the argument as given, with no
	 * trimming, null replacement or format check.
	 */
	public String getCreatorCode() {
		return creatorCode;
	}
	public void setCreatorCode(String creatorCode) {
		this.creatorCode = creatorCode;
	}
	public String getArticleCode() {
		return articleCode;
	}
	public void setArticleCode(String articleCode) {
		this.articleCode = articleCode;
	}
	public String getArticleTitle() {
		return articleTitle;
	}
	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public long getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getClickCount() {
		return clickCount;
	}
	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}
	
	
	public String getClickYear() {
		return clickYear;
	}
	public void setClickYear(String clickYear) {
		this.clickYear = clickYear;
	}
	public String getClickMonth() {
		return clickMonth;
	}
	public void setClickMonth(String clickMonth) {
		this.clickMonth = clickMonth;
	}
	public String getClickDay() {
		return clickDay;
	}
	public void setClickDay(String clickDay) {
		this.clickDay = clickDay;
	}
	public String getWeeks() {
		return weeks;
	}
	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}
	public String getClickCountY() {
		return clickCountY;
	}
	public void setClickCountY(String clickCountY) {
		this.clickCountY = clickCountY;
	}
	public String getClickCountM() {
		return clickCountM;
	}
	public void setClickCountM(String clickCountM) {
		this.clickCountM = clickCountM;
	}
	public String getClickCountD() {
		return clickCountD;
	}
	public void setClickCountD(String clickCountD) {
		this.clickCountD = clickCountD;
	}
	public String getClickCountW() {
		return clickCountW;
	}
	public void setClickCountW(String clickCountW) {
		this.clickCountW = clickCountW;
	}
	public String getPrize() {
		return prize;
	}
	public void setPrize(String prize) {
		this.prize = prize;
	}
	public String getPrizeContent() {
		return prizeContent;
	}
	public void setPrizeContent(String prizeContent) {
		this.prizeContent = prizeContent;
	}
	/**
	 * Sixteen of the eighteen parameters are String, so swapping two adjacent string arguments
	 * still compiles and silently stores values in the wrong fields. When adding or moving a
	 * field, check every call site against this exact parameter order.
	 */
	public SofaBean(String articleCode, String articleTitle, String author,
			long publishTime, String htmlUrl, String thumbnailUrl,
			String praiseCount, String clickCount,String clickYear,String clickMonth,
			String clickDay,String weeks,String clickCountY,String clickCountM,
			String clickCountD,String clickCountW,String prize,String prizeContent) {
		this.articleCode = articleCode;
		this.articleTitle = articleTitle;
		this.author = author;
		this.publishTime = publishTime;
		this.htmlUrl = htmlUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.praiseCount = praiseCount;
		this.clickCount = clickCount;
		this.clickYear =clickYear;
		this.clickMonth =clickMonth;
		this.clickDay =clickDay;
		this.weeks =weeks;
		this.clickCountY =clickCountY;
		this.clickCountM =clickCountM;
		this.clickCountD =clickCountD;
		this.clickCountW =clickCountW;
		this.prize =prize;
		this.prizeContent =prizeContent;
	}
	/**
	 * Leaves every String field null and publishTime at 0, for callers that fill the bean through
	 * its setters.
	 */
	public SofaBean() {
		super();
	}
	@Override
	public String toString() {
		// Builds a debug string in constructor order; a null field prints as the text "null" and
		// does not throw.
		return "SofaBean [articleCode=" + articleCode + ", articleTitle="
				+ articleTitle + ", author=" + author + ", publishTime="
				+ publishTime + ", htmlUrl=" + htmlUrl + ", thumbnail_url="
				+ thumbnailUrl + ", praiseCount=" + praiseCount + ", clickCount=" + clickCount
				+ ", clickYear=" + clickYear + ", clickMonth=" + clickMonth
				+ ", clickDay=" + clickDay + ", weeks=" + weeks + ", clickCountY=" + clickCountY
				+ ", clickCountM=" + clickCountM + ", clickCountD=" + clickCountD
				+ ", clickCountW=" + clickCountW + ", prize=" + prize + ", prizeContent=" + prizeContent
				+ "]";
	}
	
}
