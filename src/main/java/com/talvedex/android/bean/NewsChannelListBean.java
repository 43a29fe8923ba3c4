/*
 * Carries a list of NewsChannelBean entries together with an integer VALUEKEY; the no-argument
 * constructor leaves the list null and VALUEKEY 0 until the setters run.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsChannelListBean implements Serializable  {
	private ArrayList<NewsChannelBean> result;
	private int VALUEKEY;

	public NewsChannelListBean() {
		super();
	}

	public NewsChannelListBean(ArrayList<NewsChannelBean> result, int vALUEKEY) {
		super();
		this.result = result;
		VALUEKEY = vALUEKEY;
	}

	public ArrayList<NewsChannelBean> getResult() {
		// Returns the stored list itself rather than a copy, so a caller that adds or removes
		// entries changes this bean too.
		return result;
	}

	public int getVALUEKEY() {
		return VALUEKEY;
	}

	public void setResult(ArrayList<NewsChannelBean> result) {
		this.result = result;
	}

	public void setVALUEKEY(int vALUEKEY) {
		VALUEKEY = vALUEKEY;
	}

}
