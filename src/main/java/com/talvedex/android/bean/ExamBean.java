package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An exam paper with its topics and the user's result: score, timing and the award draw that a
 * pass may give.
 */
@SuppressWarnings("serial")
public class ExamBean implements Serializable {
	private String paperCode;
	private String paperScore; // full marks
	private long passScores;
	private long scores; // the user's score
	private String timingTime;
	private String submitTime;
	private ArrayList<EventsQuestionBean> paperTopics;
	private String drawResult; // "1" = won
	private String awardContent;
	private String awardNum;
	private String drawTime;
	private String isreceive; // "1" = award already received

	public String getPaperCode() {
		return paperCode;
	}

	public String getPaperScore() {
		return paperScore;
	}

	public long getPassScores() {
		return passScores;
	}

	public long getScores() {
		return scores;
	}

	public void setScores(long scores) {
		this.scores = scores;
	}

	public String getTimingTime() {
		return timingTime;
	}

	public void setTimingTime(String timingTime) {
		this.timingTime = timingTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public ArrayList<EventsQuestionBean> getPaperTopics() {
		return paperTopics;
	}

	public String getDrawResult() {
		return drawResult;
	}

	/** The draw result as text; empty until a draw was made. */
	public String getsDrawResult() {
		return drawResult;
	}

	public void setDrawResult(String drawResult) {
		this.drawResult = drawResult;
	}

	public String getAwardContent() {
		return awardContent;
	}

	public void setAwardContent(String awardContent) {
		this.awardContent = awardContent;
	}

	public String getAwardNum() {
		return awardNum;
	}

	public void setAwardNum(String awardNum) {
		this.awardNum = awardNum;
	}

	public void setDrawTime(String drawTime) {
		this.drawTime = drawTime;
	}

	public String getIsreceive() {
		return isreceive;
	}

	public void setIsreceive(String isreceive) {
		this.isreceive = isreceive;
	}
}
