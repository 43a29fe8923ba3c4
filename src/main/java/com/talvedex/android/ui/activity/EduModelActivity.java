/*
 * Shows a grid of content modules under the title "所有分类", with a back button and pull-to-refresh
 * at both ends. The views are looked up first, then the ModelGridAdapter and listeners are
 * attached, and then ModelListTask is started with this activity to fetch the list. A header or
 * footer pull posts HeaderRefreshTask or FooterRefreshTask after a delay, and taps on grid items
 * go to ModelItemClickListener. Resume and pause are reported to an analytics agent, and both the
 * title-bar back button and the system back key leave with the same slide-down animation.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.adapter.ModelGridAdapter;
import com.talvedex.android.bean.ModelAndColumn;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

public class EduModelActivity extends Activity implements View.OnClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {

	Button leftBtn, rightBtn;

	TextView centerTitle;

	/**
	 * Paging starts at page 1 with 10 items per page; this class never changes these values or
	 * list, which are package-visible.
	 */
	int pageNum = 1, pageSize = 10;

	ArrayList<ModelAndColumn> list;

	ModelGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_model);

		// The order matters: initViews uses the views found here, and the adapter is attached
		// before initData starts the fetch.
		findViewsByIds();
		initViews();
		initData();
	}

	GridView listView;
	PullToRefreshView refreshView;

	private void findViewsByIds() {
		leftBtn = (Button) findViewById(R.id.title_bar_left);
		rightBtn = (Button) findViewById(R.id.title_bar_right);
		listView = (GridView) findViewById(R.id.grid_view);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		centerTitle = (TextView) findViewById(R.id.center_bar_title);
		centerTitle.setText("所有分类");
	}

	private void initViews() {
		adapter = new ModelGridAdapter(this);
		listView.setAdapter(adapter);
		leftBtn.setBackgroundResource(R.drawable.btn_back_selector);
		leftBtn.setOnClickListener(this);
		// The right title-bar button is hidden, so only the left one can reach onClick.
		rightBtn.setVisibility(View.GONE);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(new ModelItemClickListener(this));
	}

	private void initData() {
		new ModelListTask(this).execute("http://cms.server.example/content_cms//getPhecmsModuleListToInterface");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are reported in pairs so the analytics agent can time each visit.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.title_bar_left:
			finish();
			overridePendingTransition(R.anim.down_in, R.anim.down_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.down_in, R.anim.down_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Refresh work is posted to the refresh view's queue and runs 1000 ms later; each pull
		// posts a new task object.
		refreshView.postDelayed(new HeaderRefreshTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new FooterRefreshTask(this), 1000);
	}
}
