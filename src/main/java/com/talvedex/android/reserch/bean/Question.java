/*
 * One question's Child options. getChildren hands out the stored list itself.
 */
package com.talvedex.android.reserch.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问卷的一道题：它的各个选项（Child）。
 */
public class Question implements Serializable {
	private ArrayList<Child> children;

	public ArrayList<Child> getChildren() {
		return children;
	}
}
