/*
 * Wraps a list of EventsPaperBean in the single field result, so a whole set of records can be
 * built, serialized or passed as one object.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class EventsPaperListBean implements Serializable {

	private ArrayList<EventsPaperBean> result;

	public EventsPaperListBean() {
	}
	
	public EventsPaperListBean(ArrayList<EventsPaperBean> result) {
		super();
		this.result = result;
	}

	public ArrayList<EventsPaperBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<EventsPaperBean> result) {
		this.result = result;
	}

	
	
}
