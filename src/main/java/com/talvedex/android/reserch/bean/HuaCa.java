/*
 * Serializable id and name of one questionnaire option, which the grid adapters use for the box
 * text and the item id.
 */
package com.talvedex.android.reserch.bean;

import java.io.Serializable;

/**
 * 问卷的选项（孩子关注的方面、兴趣的细项）：编号和名称。
 */
public class HuaCa implements Serializable {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
