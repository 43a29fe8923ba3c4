/*
 * Shows the feedback list for one file, whose code comes from the launching intent, with two
 * drop-down filters for received and read status and pull-to-refresh at the top and bottom.
 * onCreate reads the file code, builds the two filter label lists and wires the views. It then
 * calls initData, which starts a FeedbackListTask with a query URL built from page size, page
 * number, the stored user code, the file code and the two filter markers. Each filter tap builds a
 * new list and PopupWindow under its label, and each pull posts a refresh task on the refresh
 * view.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.bean.FeedbackBean;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FileCodeActivity extends Activity implements View.OnClickListener,OnHeaderRefreshListener,OnFooterRefreshListener{
	private Button left, right;
	private TextView title;
	ListView lv;// 发送反馈listView
	private SentFeedbackAdapter adapter;
	private ReadFeedbackAdapter rAdapter;
	PopupWindow popupWindow, popupWindowr;

	private ListView mListView;
	private ListView rListView;
	protected PrefsUtils mSpUtils;

	TextView isreveive, isread;
	private String FileCode;
	private MessageBean messageBean;
	/**
	 * Sent as pageSize, so every request asks for 10 entries per page.
	 */
	private static final int maxnum = 10;
	@AnnotationView(id = R.id.push_rf)
	PullToRefreshView refreshView;
	/**
	 * Static, so the page number is shared by every instance of this activity and keeps its value
	 * after one is finished, as long as the class stays loaded.
	 */
	static int pagenum = 1;
	List<String> isReceive, isRead;// 接收信息弹出框数据

	FeedbackAdapter fAdapter;
	ArrayList<FeedbackBean> feedbackList;
	
	/**
	 * Both markers start empty, so the first request sends isreaded= and isreceived= with no
	 * value.
	 */
	String isreceived="";//接收反馈的筛选标记
	String isreaded="";//阅读反馈的筛选标记

	/**
	 * Needs mSpUtils and FileCode already set, so it may only run after onCreate has assigned
	 * them. With pagenum 1 the query reads pageSize=10&pageNumber=1&userCode=… followed by
	 * fileCode, isreaded and isreceived, each appended as a raw string.
	 */
	final void initData() {
		new FeedbackListTask(this).execute("http://oa.example/paxy_oa//fileManager/getReceiversFeedbackToInterface.action?pageSize="
				+ maxnum + "&pageNumber=" + pagenum + "&userCode=" +mSpUtils.getString("edu_user_code") + "&fileCode=" + FileCode
				+"&isreaded="+isreaded+"&isreceived="+isreceived);
	}

	/**
	 * Builds a new ListView and adapter on every call, so each opening of the receive popup starts
	 * from a fresh list rather than reusing the last one.
	 */
	private void initListView() {
		mListView = new ListView(this);
		mListView.setBackgroundResource(R.drawable.news_titlebar_bg);
		mListView.setDividerHeight(1);
		mListView.setVerticalScrollBarEnabled(false);
		adapter = new SentFeedbackAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new SentItemClickListener(this));
	}

	private void initReadListView() {
		rListView = new ListView(this);
		rListView.setBackgroundResource(R.drawable.news_titlebar_bg);
		rListView.setDividerHeight(1);
		rListView.setVerticalScrollBarEnabled(false);
		rAdapter = new ReadFeedbackAdapter(this);
		rListView.setAdapter(rAdapter);
		rListView.setOnItemClickListener(new ReadItemClickListener(this));
	}

	/**
	 * Must run after setContentView, since every view here is looked up in that layout. Both
	 * filter labels start with the down-arrow background.
	 */
	private void initView() {
		refreshView = (PullToRefreshView) findViewById(R.id.push_rf);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		left = (Button) findViewById(R.id.left);
		left.setBackgroundResource(R.drawable.titlebar_back_btn);
		right = (Button) findViewById(R.id.right);
		right.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.title);
		title.setText("发送反馈");
		lv = (ListView) findViewById(R.id.listview);
		isreveive = (TextView) findViewById(R.id.isreceive);
		isreveive.setText("接收反馈");
		isreveive.setBackgroundResource(R.drawable.down_jt72);
		isread = (TextView) findViewById(R.id.isread);
		isread.setText("阅读反馈");
		isread.setBackgroundResource(R.drawable.down_jt72);

		left.setOnClickListener(this);
		isreveive.setOnClickListener(this);
		isread.setOnClickListener(this);
	}

	/**
	 * 弹出的是否接收PopW
	 */
	private void showDialogReceive() {
		initListView();
		// Calls initListView first because the popup wraps mListView. The popup is 4 px narrower
		// than its label and is shown 2 px to the right, so it sits 2 px inside each edge. For
		// example, a 200 px label gives a 196 px popup starting at x+2, raised 5 px.
		popupWindow = new PopupWindow(mListView, isreveive.getWidth() - 4, LayoutParams.WRAP_CONTENT);

		// 点击popupwindow外部可关闭
		popupWindow.setOutsideTouchable(true);
		// PopupWindow relies on a background drawable to close on outside touches, so an empty one
		// is set to make setOutsideTouchable take effect.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// Focusable lets the popup take key events, so the back key closes it before reaching the
		// activity.
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(isreveive, 2, -5);
		
		// Registered after showing; it still receives the later dismissal of this window.
		popupWindow.setOnDismissListener(new ReceivePopupDismissListener(this));
	}

	/**
	 * 弹出的是否阅读PopW
	 */
	private void showReadDialog() {
		initReadListView();
		popupWindowr = new PopupWindow(rListView, isread.getWidth() - 4, LayoutParams.WRAP_CONTENT);

		// 点击popupwindow外部可关闭
		popupWindowr.setOutsideTouchable(true);
		popupWindowr.setBackgroundDrawable(new BitmapDrawable());
		
		popupWindowr.setFocusable(true);
		popupWindowr.showAsDropDown(isread, 2, -5);
		
		popupWindowr.setOnDismissListener(new ReadPopupDismissListener(this));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left:// 返回
			this.finish();
			break;
		case R.id.isreceive:// 接收反馈
			showDialogReceive();
			// The arrow switches to the up icon only after the popup is shown.
			isreveive.setBackgroundResource(R.drawable.up_jt72);
			break;
		case R.id.isread:// 阅读反馈
			showReadDialog();
			isread.setBackgroundResource(R.drawable.up_jt72);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The file code is read before super.onCreate; initData later puts it into the request
		// URL.
		Intent intent = getIntent();
		FileCode = intent.getStringExtra("message");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_item);
		mSpUtils = PrefsUtils.getInstance(this);

		// Labels for the two filter popups, in the order received then not received, and read then
		// unread.
		isReceive = new ArrayList<String>();
		isReceive.add("已接收");
		isReceive.add("未接收");

		isRead = new ArrayList<String>();
		isRead.add("已阅读");
		isRead.add("未阅读");

		fAdapter = new FeedbackAdapter(this);
		initView();
		// initData comes last because it reads mSpUtils, which is set just above.
		initData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 加载更多
		refreshView.postDelayed(new FileCodeFooterRefreshTask(this), 500);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 刷新
		refreshView.postDelayed(new FileCodeHeaderRefreshTask(this), 500);
	}

}
