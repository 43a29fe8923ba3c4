/*
 * Holds five values for one list entry, all kept as Strings, including the score, the times and
 * the amount, so any arithmetic or date handling must parse them first.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class IntegralListItemBean implements Serializable {
	private String integralCode;
	private String integralScore;
	private String startTime;
	private String endTime;
	private String amount;
	
	public IntegralListItemBean(){
	}

	/**
	 * Arguments follow the field declaration order: code, score, start time, end time, amount. All
	 * five are Strings, so a swapped pair still compiles and stores values in the wrong fields.
	 */
	public IntegralListItemBean(String integralCode, String integralScore,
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
