/*
 * Wraps a list of NewsAreaBean in the field result. The getter and setter pass the list reference
 * itself, not a copy, and the field is null after the no-argument constructor.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class NewsAreaListBean implements Serializable {
	private ArrayList<NewsAreaBean> result;

	public NewsAreaListBean() {
	}

	public NewsAreaListBean(ArrayList<NewsAreaBean> result) {
		super();
		this.result = result;
	}

	public ArrayList<NewsAreaBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<NewsAreaBean> result) {
		this.result = result;
	}

}
