/*
 * Wraps a list of EventsSubjectBean in the field result. The no-argument constructor leaves it
 * null, and the getter and setter hand over the list reference itself, not a copy.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class EventsSubjectListBean implements Serializable {
	
	private ArrayList<EventsSubjectBean> result;

	public EventsSubjectListBean() {
	}
	
	public EventsSubjectListBean(ArrayList<EventsSubjectBean> result) {
		super();
		this.result = result;
	}

	public ArrayList<EventsSubjectBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<EventsSubjectBean> result) {
		this.result = result;
	}
	
	
}
