/*
 * Shows the words of one content column in a grid so the user can pick one to practise writing.
 * initData requests up to 100 words of page iPageNum for the column passed by EduColumnActivity,
 * using WordListTask with this activity. Tapping a word opens ExcerciseActivity with the whole
 * summary list and the tapped position, so that screen can move on to later words.
 * mWordSummaryList is package-visible and is not set in this class, and until it is set a tap only
 * shows a toast.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.WordGridAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.AnnotationView;

import java.util.ArrayList;

public class ExcerciseAllActivity extends BaseActivity {
	@AnnotationView(id = R.id.gridview, itemClick = "onItemClick")
	private GridView mGridView;
	/**
	 * The back image is bound by a numeric id, and onClick compares against the same number.
	 */
	@AnnotationView(id = 2131296543, click = "onClick")
	private ImageView backImg;
	/**
	 * ExcerciseActivity reads its extras under these keys.
	 */
	protected static final String WORD_SUMMARY_LIST_FROM_ALL = "WORD_SUMMARY_LIST_FROM_ALL";
	protected static final String CURRENT_POSITION_IN_SUMMARY_LIST = "CURRENT_POSITION_IN_SUMMARY_LIST";
	WordGridAdapter mAdapter;
	private EduColumnBean mEduColumnBean;
	private int iPageNum = 1;
	ArrayList<WordSummary> mWordSummaryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The column bean must be present, because initData reads its column code without a null
		// check.
		mEduColumnBean = (EduColumnBean) getIntent().getSerializableExtra(
				EduColumnActivity.COLUMN_BEAN_FROM_COLUMN);
		setBaseContent(R.layout.activity_word_excercise_all);
	}

	@Override
	public void initViews() {
		hideHeadBar();
		mAdapter = new WordGridAdapter(this);
		mGridView.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		// With iPageNum 1 and a column code C1 the query is
		// "?pageSize=100&pageNumber=1&columnId=C1".
		String param = "?pageSize=100&pageNumber=" + iPageNum + "&columnId="
				+ mEduColumnBean.getCOLUMNSCODE();
		new WordListTask(this).execute("http://cms.server.example/content_cms//getPhecmsLiteracyListToInterface" + param);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list stays null until the word list has been stored, so early taps show a toast
		// asking the user to close the page and retry.
		if (mWordSummaryList != null) {
			Intent intent = new Intent(this, ExcerciseActivity.class);
			intent.putExtra(WORD_SUMMARY_LIST_FROM_ALL, mWordSummaryList);
			intent.putExtra(CURRENT_POSITION_IN_SUMMARY_LIST, position);
			startNewAty(intent);
		} else {
			ToastUtils.show(this, "请关闭此页面后重试");
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case 2131296543:
			onBackPressed();
			break;

		default:
			break;
		}

	}
}
