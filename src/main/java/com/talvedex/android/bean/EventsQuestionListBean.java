/*
 * Wraps a list of EventsQuestionBean in the field result. The no-argument constructor leaves it
 * null, and the getter and setter pass the list reference itself, not a copy.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class EventsQuestionListBean implements Serializable {

	private ArrayList<EventsQuestionBean> result;

	public EventsQuestionListBean() {
	}
	
	public EventsQuestionListBean(ArrayList<EventsQuestionBean> result) {
		super();
		this.result = result;
	}

	public ArrayList<EventsQuestionBean> getResult() {
		return result;
	}

	public void setResult(ArrayList<EventsQuestionBean> result) {
		this.result = result;
	}
	
	

}
