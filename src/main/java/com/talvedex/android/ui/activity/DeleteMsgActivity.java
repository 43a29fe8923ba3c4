/*
 * Shows a trash list of messages marked deleted, one page at a time, and lets the user restore
 * them or delete them for good. initData starts a FileListTask for page pagenum with isdeleted=1.
 * A pull-down reloads page 1, and a pull-up asks for the next page only when msgs holds at least
 * maxnum items. The right top button toggles an edit mode (hint and flag) that shows the bottom
 * bar. In that mode item taps add a message to checkedMsgs or remove it. Outside it a tap opens
 * the message detail for a result, and any result reloads the list. Delete and restore post the
 * checked messages' file codes with isdeleted 2 or 0 through UpdateFileStateTask.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.adapter.MessageListAdapter;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.ui.utils.FileCodeJoiner;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeleteMsgActivity extends Activity implements OnClickListener,
		OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

	/**
	 * Loading dialog created in onCreate; the reference is dropped in onDestroy.
	 */
	LoadingDialog dialog;
	protected PrefsUtils mSpUtils;
	private Button left;
	private Button right;
	private TextView title;
	MessageListAdapter msgAdapter;
	/**
	 * One-based page sent as pageNumber; header refresh resets it to 1 and footer refresh
	 * increments it.
	 */
	int pagenum = 1;
	/**
	 * 1 means edit mode is off, so the next right-button tap enters it; 0 means it is on. It
	 * always changes together with flag.
	 */
	private int hint = 1;
	private Button select_all;
	private Button delete;
	private Button restore;
	private Button cancle;
	
	private LinearLayout bottombar;
	private ListView lv;
	/**
	 * Last built file code parameter, rebuilt before every delete or restore request.
	 */
	private String fileCodeArr;

	PullToRefreshView refreshView;
	/**
	 * True in edit mode, where onItemClick selects rows instead of opening the detail screen.
	 */
	private Boolean flag = false;// 未点击右上角按钮，去掉实现点击删除按钮后item的点击事件
	/**
	 * Page size sent as pageSize and the threshold the footer refresh checks before asking for
	 * another page.
	 */
	private static final int maxnum = 10;

	/**
	 * Backing list given to the adapter in initViews; onItemClick positions index into it.
	 */
	ArrayList<MessageBean> msgs = new ArrayList<MessageBean>();
	/**
	 * Current selection; cancel clears it and select all replaces it with every loaded message.
	 */
	ArrayList<MessageBean> checkedMsgs = new ArrayList<MessageBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_msg);
		DemoApplication.getInstance().addActivity(this);
		dialog = LoadingDialog.create(this);
		mSpUtils = PrefsUtils.getInstance(this);
		findVidwByIds();
		initViews();
		initData();
	}

	/**
	 * Builds the fileCodeArr parameter from the checked messages; empty when
	 * nothing is checked.
	 */
	private String getFileCodeArr() {
		// With no checked messages the parameter is the empty string; otherwise FileCodeJoiner
		// builds it from the checked beans.
		if (!CommonUtils.isNotEmpty(checkedMsgs)) {
			return "";
		} else {
			return FileCodeJoiner.join(checkedMsgs);
		}
	}

	/**
	 * 初始化界面控件
	 */
	private void findVidwByIds() {
		refreshView = (PullToRefreshView) findViewById(R.id.messagelist_delete_activity_pulltorefreshview);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		lv = (ListView) findViewById(R.id.messagelist_delete_activity_listview);
		lv.setOnItemClickListener(this);
		// 顶部导航栏
		left = (Button) findViewById(R.id.topbar_left);
		left.setBackgroundResource(R.drawable.return_way_result);
		right = (Button) findViewById(R.id.topbar_right);
		right.setText("编辑");
		right.setTextSize(18);
		title = (TextView) findViewById(R.id.topbar_title);
		title.setText("垃圾箱");

		// 底部工具栏
		select_all = (Button) findViewById(R.id.messagelist_delete_bottombar_select_all);
		delete = (Button) findViewById(R.id.messagelist_delete_bottombar_delete);
		restore = (Button) findViewById(R.id.messagelist_delete_bottombar_restore);
		cancle = (Button) findViewById(R.id.messagelist_delete_bottombar_cancle);

		bottombar = (LinearLayout) findViewById(R.id.messagelist_delete_bottombar);// 底部工具栏

		// The bar starts hidden to match hint = 1, meaning edit mode is off.
		bottombar.setVisibility(View.GONE);
		
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		select_all.setOnClickListener(this);
		delete.setOnClickListener(this);
		restore.setOnClickListener(this);
		cancle.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		dialog = null;
		super.onDestroy();
	}

	/**
	 * 初始化数据
	 */
	final void initData() {
		FileListTask task = new FileListTask(DeleteMsgActivity.this);
		// Asks for messages with isdeleted=1, e.g. pagenum 2 requests the second page of 10 items
		// for the stored user code.
		task.execute("http://oa.example/paxy_oa//fileManager/getFileListToInterface.action?pageSize=" + maxnum
				+ "&pageNumber=" + pagenum + "&userCode="
				+ mSpUtils.getString("edu_user_code") + "&isdeleted=1");
	}

	/**
	 * 初始化显示
	 */
	public void initViews() {
		msgAdapter = new MessageListAdapter(this);
		lv.setAdapter(msgAdapter);
		// The adapter receives msgs itself, so notifyDataSetInvalidated after changing bgc values
		// redraws the rows.
		msgAdapter.setData(msgs);
	}

	@Override
	public void onActivityResult(int requestcode, int resultcode, Intent data) {
		super.onActivityResult(requestcode, resultcode, data);
		// Reloads on every result, whatever the request or result code, e.g. when the detail
		// screen opened with code 5 returns.
		initData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.topbar_left:
			onBackPressed();
			break;
		case R.id.topbar_right:
			// hint > 0 means edit mode is off, so this branch enters it.
			if (hint > 0) {
				bottombar.setVisibility(View.VISIBLE);
				right.setTextColor(Color.WHITE);
				flag = true;
				hint = 0;
				right.setText("完成");
			} else {
				bottombar.setVisibility(View.GONE);
				right.setTextColor(Color.BLACK);
				for (MessageBean msg : msgs) {
					// Resets every row's highlight state; cancel.performClick below runs the
					// cancel branch, which also clears checkedMsgs.
					msg.setBgc(0);
				}
				right.setTextColor(Color.BLACK);
				right.setText("编辑");
				msgAdapter.notifyDataSetInvalidated();
				flag = false;
				hint = 1;
				cancle.performClick();
			}
			break;
		case R.id.messagelist_delete_bottombar_select_all:
			for (MessageBean msg : msgs) {
				// Select all marks every message and copies msgs into checkedMsgs after clearing
				// it, so no message appears twice.
				msg.setBgc(1);
			}
			checkedMsgs.clear();
			checkedMsgs.addAll(msgs);
			msgAdapter.notifyDataSetInvalidated();
			break;
		case R.id.messagelist_delete_bottombar_delete:// 彻底删除
			if (!CommonUtils.isNotEmpty(checkedMsgs)) {
				ToastUtils.show(this, "未选择删除条目");
			} else {
				fileCodeArr = getFileCodeArr();
				ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
				// isdeleted 2 removes the messages for good, while restore below sends 0; the list
				// itself is loaded with 1.
				data.add(new BasicNameValuePair("isdeleted", "2"));
				data.add(new BasicNameValuePair("fileCodeArr", fileCodeArr));
				data.add(new BasicNameValuePair("userCode", mSpUtils.getString("edu_user_code")));
				UpdateFileStateTask task = new UpdateFileStateTask(
						DeleteMsgActivity.this);
				task.execute(
						"http://oa.example/paxy_oa//fileManager/updateFileStateToInterface.action",
						data);
			}
			break;
		case R.id.messagelist_delete_bottombar_restore:// 还原
			if (!CommonUtils.isNotEmpty(checkedMsgs)) {
				ToastUtils.show(this, "未选择还原条目");
			} else {
				fileCodeArr = getFileCodeArr();
				ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
				data.add(new BasicNameValuePair("isdeleted", "0"));
				data.add(new BasicNameValuePair("fileCodeArr", fileCodeArr));
				data.add(new BasicNameValuePair("userCode", mSpUtils.getString("edu_user_code")));
				UpdateFileStateTask task = new UpdateFileStateTask(
						DeleteMsgActivity.this);
				task.execute(
						"http://oa.example/paxy_oa//fileManager/updateFileStateToInterface.action",
						data);
			}
			break;
		case R.id.messagelist_delete_bottombar_cancle:
			for (MessageBean msg : msgs) {
				msg.setBgc(0);
			}
			checkedMsgs.clear();
			msgAdapter.notifyDataSetInvalidated();
			bottombar.setVisibility(View.GONE);
			right.setTextColor(Color.BLACK);
			right.setText("编辑");
			flag = false;
			hint = 1;
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Always returns RESULT_OK with an empty intent so the caller can react to leaving the
		// trash.
		setResult(RESULT_OK, new Intent());
		super.onBackPressed();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {

				// e.g. with maxnum 10, a list of 10 moves to page 2 and loads it, while a list of
				// 7 only shows the all-loaded toast. Either way the footer spinner is closed right
				// after.
				if (msgs.size() >= maxnum) {
					pagenum++;
					initData();
					refreshView.onFooterRefreshComplete();
				} else {
					ToastUtils.show(DeleteMsgActivity.this, "已经加载了所有数据");
					refreshView.onFooterRefreshComplete();
				}
			}
		}, 1000);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (flag) {
			// Toggles the tapped message in checkedMsgs by equals and colours the row view
			// directly, without changing its bgc.
			if (checkedMsgs.contains(msgs.get(position))) {
				checkedMsgs.remove(msgs.get(position));
				view.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			} else {
				view.setBackgroundColor(Color.parseColor("#FFEAD7"));
				checkedMsgs.add(msgs.get(position));
			}
		} else {
			Intent intent = new Intent(DeleteMsgActivity.this,
					MessageDetailActivity.class);
			intent.putExtra("isfromdelete", 1);
			intent.putExtra("message", msgs.get(position));
			// Request code 5; onActivityResult reloads the list when the detail screen returns.
			startActivityForResult(intent, 5);
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// A pull-down always starts again from the first page.
				pagenum = 1;
				initData();
				refreshView.onHeaderRefreshComplete();
			}
		}, 1000);

	}

}
