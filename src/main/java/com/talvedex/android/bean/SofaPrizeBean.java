/*
 * Groups a list of SofaBean rows under one showTime string. The constructor and setRows store the
 * list by reference without copying it, so later changes to the caller's list show through
 * getRows, and a null list stays null.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 沙发拿客 拿奖链bean
 * showTime 中奖时间 String  rows
 */
public class SofaPrizeBean implements Serializable {

	private String showTime;//中奖时间
	private ArrayList<SofaBean> rows;//奖品列表
	
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public ArrayList<SofaBean> getRows() {
		return rows;
	}
	public void setRows(ArrayList<SofaBean> rows) {
		this.rows = rows;
	}
	
	public SofaPrizeBean(String showTime, ArrayList<SofaBean> rows) {
		super();
		this.showTime = showTime;
		this.rows = rows;
	}
	@Override
	public String toString() {
		// Prints rows through ArrayList.toString, which calls SofaBean.toString on each element,
		// so the output grows with the number of rows.
		return "SofaPrizeBean [showTime=" + showTime + ", rows=" + rows + "]";
	}
	public SofaPrizeBean() {
		super();
	}
	
}
