/*
 * Shows the user's integral detail records in a list inside a pull-to-refresh view, with a back
 * button in the title bar. onCreate creates the adapter, binds views, attaches listeners, sets up
 * the title bar and then issues one request for page pageNum. That request carries the user code
 * stored under edu_user_code. The header refresh, footer refresh and item click callbacks have
 * empty bodies, so later pages are never requested.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.IntegralDetailAdapter;
import com.talvedex.android.databean.IntegralDetailBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

public class UserIntegralDetailActivity extends Activity implements OnClickListener,
	OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	
	private PullToRefreshView mRefreshView;
	private ListView mListView;
	private Button mLeftBtn, mRightBtn;
	private TextView mCenterTitle;
	IntegralDetailAdapter mAdapter;
	/**
	 * Page index sent as pageNumber. It starts at 1 and no code here changes it.
	 */
	private int pageNum=1;
	ArrayList<IntegralDetailBean> integralDetailList;
	
	private void findViewsByIds() {
		mRefreshView=(PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mListView=(ListView) findViewById(R.id.main_listview);
		mLeftBtn=(Button) findViewById(R.id.left_title_btn);
		mRightBtn=(Button) findViewById(R.id.right_title_btn);
		mCenterTitle=(TextView) findViewById(R.id.center_title_tv);
	}
	
	/**
	 * Builds the query from a fixed page size of 20, the current page and the stored user code,
	 * then runs it on an IntegralDetailTask; e.g. page 1 and code u1 give
	 * ?pageSize=20&pageNumber=1&userCode=u1.
	 */
	private void getIntegralDetails() {
		int pageSize = 20;
		int pageNumber = pageNum;
		PrefsUtils prefs=PrefsUtils.getInstance(this);
		String userCode=prefs.getString("edu_user_code");
		String param="?pageSize="+pageSize+"&pageNumber="+pageNumber+"&userCode="+userCode;
		String httpUrl="http://cms.example/rmlj_cms//integralManager/getIntegralDetailListToInterface"+param;
		IntegralDetailTask mTask=new IntegralDetailTask(this);
		mTask.execute(httpUrl);
	}
	
	private void initViews() {
		// mAdapter must already exist, which is why onCreate creates it before calling
		// findViewsByIds, setupListeners and this method.
		mListView.setAdapter(mAdapter);
		mLeftBtn.setBackgroundResource(R.drawable.ic_png_nav_back);
		mRightBtn.setVisibility(View.GONE);
		mCenterTitle.setText("积分明细");
	}
	
	private void setupListeners() {
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		mListView.setOnItemClickListener(this);
		mLeftBtn.setOnClickListener(this);
		// The right button gets this listener, but initViews hides it and onClick handles only the
		// left button.
		mRightBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_title_btn:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition is called right after finish so that the slide-out animations
		// apply to this exit.
		finish();
		overridePendingTransition(R.anim.activity_slide_left_out,
				R.anim.activity_slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_integral_list);
		mAdapter = new IntegralDetailAdapter(this);
		findViewsByIds();
		setupListeners();
		initViews();
		// The request is issued last, after the list already has its adapter.
		getIntegralDetails();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
	}

}
