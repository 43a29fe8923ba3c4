/*
 * Wraps a set of rows, each an IntegralUserListitemBean, together with an int total that is stored
 * separately.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IntegralUserListBean implements Serializable {

	private ArrayList<IntegralUserListitemBean> rows;
	/**
	 * total is set independently of rows, so nothing here keeps it equal to rows.size().
	 */
	private int total;

	public IntegralUserListBean() {
		super();
	}

	public IntegralUserListBean(ArrayList<IntegralUserListitemBean> rows,
			int total) {
		super();
		this.rows = rows;
		this.total = total;
	}

	public ArrayList<IntegralUserListitemBean> getRows() {
		return rows;
	}

	public int getTotal() {
		return total;
	}

	public void setRows(ArrayList<IntegralUserListitemBean> rows) {
		this.rows = rows;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
