package com.talvedex.android.bean;

import java.util.ArrayList;

/**
 * One page of edu sound articles as the column list returns it: {rows:[EduArticleBean]}.
 */
public class EduArticleListBean {
	private ArrayList<EduArticleBean> rows;

	public ArrayList<EduArticleBean> getRows() {
		return rows;
	}
}
