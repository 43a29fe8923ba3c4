/*
 * Shows the book category screen. initViews creates the Gson instance and styles the header with a
 * white background, dark-grey title text and no icons. initData starts CategoryListTask with this
 * fragment to fetch the category list. The header buttons and the list view are bound to onClick,
 * whose cases take no action.
 */
package com.talvedex.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvedex.android.R;
import com.talvedex.android.adapter.BeanAdapter;
import com.talvedex.android.bean.BookCategorybean;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.ArrayList;

public class ClassilyFragment extends BaseFragment implements View.OnClickListener {
	Gson gson;
	/**
	 * Starts as an empty list when the fragment is created.
	 */
	ArrayList<BookCategorybean> bkCategorys = new ArrayList<BookCategorybean>();
	/**
	 * The list is bound by a numeric id and also routes clicks to onClick.
	 */
	@AnnotationView(id = 2131296888,click="onClick")
	ListView lv;
	BeanAdapter<BookCategorybean> modelAdapter;
	// head
	@AnnotationView(id = R.id.contact, click = "onClick")
	private Button leftBtn;
	@AnnotationView(id = R.id.qiuhou)
	private TextView tvTitle;
	@AnnotationView(id = R.id.location, click = "onClick")
	private Button rightBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(2130903158);
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		gson = new Gson();
		headRl.setBackgroundColor(Color.parseColor("#ffffff"));
		tvTitle.setTextColor(Color.parseColor("#333333"));
		// A 0 is passed in both icon positions, beside the title.
		setupHeadbar(0, "\u5206\u7c7b", 0);
	}

	@Override
	public void initData() {
		new CategoryListTask(this).execute("http://read.example/portal_book/category/getBookCategoryListToInterface.action");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact:
			break;
		default:
			break;
		}
	}
}
