/*
 * Holds one points record as five strings: a code, a score, a start time, an end time and a
 * running total. They are set through the five-argument constructor, in that order, or through the
 * setters.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the fields, and any field change
 * stops earlier serialized copies from being read.
 */
public class IntegralBean implements Serializable {

	private String integralCode; // 积分编码
	/**
	 * Score and total are kept as strings, so any arithmetic needs the caller to parse them and to
	 * handle null when a field was never set.
	 */
	private String integralScore; // 积分数
	private String startTime; // 开始时间
	private String endTime; // 结束时间
	private String amount; // 累计

	public IntegralBean() {// 无参构造
		super();
	}

	/**
	 * 有参构造
	 * 
	 * @param integralCode
	 *            积分编码
	 * @param integralScore
	 *            积分得分
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param amount
	 *            累计
	 */
	public IntegralBean(String integralCode, String integralScore,
			String startTime, String endTime, String amount) {
		super();
		this.integralCode = integralCode;
		this.integralScore = integralScore;
		this.startTime = startTime;
		this.endTime = endTime;
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getIntegralCode() {
		return integralCode;
	}

	public String getIntegralScore() {
		return integralScore;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setIntegralCode(String integralCode) {
		this.integralCode = integralCode;
	}

	public void setIntegralScore(String integralScore) {
		this.integralScore = integralScore;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
