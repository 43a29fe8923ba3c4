/*
 * Shows the user's collected files, requested 10 at a time with iscollection=1, and supports an
 * edit mode for selecting several items. In edit mode the user can delete them or remove them from
 * the collection. hint and flag together mark the mode: hint 1 with flag false means browsing, and
 * hint 0 with flag true means editing. Selected items are kept in checkedMsgs and flagged with bgc
 * 1 on each MessageBean so the adapter can draw them. The delete and uncollect buttons join the
 * selected file codes and post them through CollectUpdateTask. Coming back from a detail screen
 * with a result reloads the list.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.MessageListAdapter;
import com.talvedex.android.app.DemoApplication;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 收藏展示界面
 * 
 */
public class CollectMsgActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

	PullToRefreshView refreshView;
	protected PrefsUtils mSpUtils;
	private static final int maxnum = 10;
	int pagenum = 1;
	private ListView msgLv;
	MessageListAdapter msgAdapter;

	/**
	 * 1 means browsing and 0 means edit mode; the edit button checks hint > 0 to decide which way
	 * to toggle.
	 */
	private int hint = 1;// 是否允许多选标志，1为不可多选
	/**
	 * Read by onItemClick: when true a tap toggles selection, when false it opens the detail
	 * screen.
	 */
	private Boolean flag = false;// 是否允许多选标志

	LoadingDialog dialog;

	private String fileCodeArr;

	private Button select_all;// 全选按钮
	private Button delete;// 删除按钮
	private Button cancle_collect;// 取消收藏按钮
	private Button cancle;// 取消按钮
	private Button left;// 左上角返回按钮
	private Button right;// 右上角编辑按钮
	private TextView title;// 收藏标题栏
	private LinearLayout bottombar;// 底部栏（限编辑时可见）

	/**
	 * msgs is the list handed to the adapter, so changes to bgc on its items show up after a
	 * notify call.
	 */
	ArrayList<MessageBean> msgs = new ArrayList<MessageBean>();// 显示的消息列表

	/**
	 * Holds the same objects that are in msgs, so contains and remove in onItemClick match by the
	 * list's equality test on MessageBean.
	 */
	ArrayList<MessageBean> checkedMsgs = new ArrayList<MessageBean>();// 选中的消息列表

	/*
	 * 初始化视图
	 */
	private void findVidwByIds() {
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		msgLv = (ListView) findViewById(R.id.msgList);
		msgLv.setOnItemClickListener(this);
		left = (Button) findViewById(R.id.btn_back);
		left.setBackgroundResource(R.drawable.popu_back_selector);
		right = (Button) findViewById(R.id.btn_save);
		right.setText("编辑");
		right.setTextSize(18);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("收    藏");
		select_all = (Button) findViewById(R.id.button_select_all);
		delete = (Button) findViewById(R.id.button_delete);
		cancle_collect = (Button) findViewById(R.id.button_collect);
		cancle = (Button) findViewById(R.id.button_cancle);
		bottombar = (LinearLayout) findViewById(R.id.linear_button_container);
		bottombar.setVisibility(View.GONE);

		left.setOnClickListener(this);
		right.setOnClickListener(this);
		select_all.setOnClickListener(this);
		delete.setOnClickListener(this);
		cancle_collect.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	/**
	 * 根据选中收藏列表信息，获取消息对应的code串
	 * 
	 * @return
	 */
	private String getFileCodeArr() {
		// Returns "" when nothing is selected; both callers in onClick check isNotEmpty first, so
		// "" is never posted from there.
		if (CommonUtils.isNotEmpty(checkedMsgs)) {
			return FileCodeJoiner.join(checkedMsgs);
		}
		return "";
	}

	// 初始化消息集合
	final void initData() {
		// A new adapter is built on each call but is given the same msgs list, so a reload
		// replaces the adapter without dropping the current items.
		msgAdapter = new MessageListAdapter(this);
		msgLv.setAdapter(msgAdapter);
		msgAdapter.setData(msgs);
		MessageLoadTask task = new MessageLoadTask(this);
		// With pagenum 1 the query is "?pageSize=10&pageNumber=1&userCode=<stored
		// code>&iscollection=1".
		task.execute("http://oa.example/oa//fileManager/getFileListToInterface.action" + "?pageSize=10"
				+ "&pageNumber=" + pagenum + "&userCode="
				+ mSpUtils.getString("edu_user_code") + "&iscollection=1");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is reloaded only when the returning activity handed back an Intent; the request
		// code is not checked.
		if (null != data) {
			initData();
		}
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// -1 is RESULT_OK. It is set with an empty Intent before super.onBackPressed() finishes
		// the activity, so the caller receives non-null data.
		setResult(-1, data);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_save:// 编辑按钮
			// First press enters edit mode and shows the bottom bar; second press clears the
			// highlights and returns to browsing.
			if (hint > 0) {
				bottombar.setVisibility(View.VISIBLE);
				right.setTextColor(0xffffffff);
				// 允许多选
				flag = true;
				hint = 0;
				right.setText("完成");
			} else {
				bottombar.setVisibility(View.GONE);
				right.setTextColor(Color.BLACK);
				for (MessageBean m : msgs) {
					m.setBgc(0);
				}
				right.setText("编辑");
				msgAdapter.notifyDataSetInvalidated();
				flag = false;
				hint = 1;
				// Running the cancel branch is what empties checkedMsgs; without it the selection
				// would survive leaving edit mode.
				cancle.performClick();
			}

			break;

		case R.id.button_select_all:// 全选按钮，选中的信息添加到checkedMsgs列表中
			for (MessageBean m : msgs) {
				m.setBgc(1);
			}
			// Clearing first keeps select-all from adding the same item twice when it is pressed
			// repeatedly.
			checkedMsgs.clear();
			checkedMsgs.addAll(msgs);
			msgAdapter.notifyDataSetInvalidated();
			break;

		case R.id.button_delete:// 删除

			if (CommonUtils.isNotEmpty(checkedMsgs)) {
				fileCodeArr = getFileCodeArr();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Deleting sends isdeleted=1, while the uncollect branch below sends
				// iscollection=0 to the same endpoint with the same fileCodeArr and userCode.
				params.add(new BasicNameValuePair("isdeleted", "1"));
				params.add(new BasicNameValuePair("fileCodeArr", fileCodeArr));
				params.add(new BasicNameValuePair("userCode", mSpUtils
						.getString("edu_user_code")));
				new CollectUpdateTask(this)
						.execute(
								"http://oa.example/oa//fileManager/updateFileStateToInterface.action",
								params);
			} else {
				ToastUtils.show(this, "未选择删除条目");
			}
			break;

		case R.id.button_collect:// 取消收藏
			if (CommonUtils.isNotEmpty(checkedMsgs)) {
				fileCodeArr = getFileCodeArr();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("iscollection", "0"));
				params.add(new BasicNameValuePair("fileCodeArr", fileCodeArr));
				params.add(new BasicNameValuePair("userCode", mSpUtils
						.getString("edu_user_code")));
				new CollectUpdateTask(this)
						.execute(
								"http://oa.example/oa//fileManager/updateFileStateToInterface.action",
								params);
			} else {
				ToastUtils.show(this, "未选择取消收藏条目");
			}
			break;

		case R.id.button_cancle:// 取消按钮
			for (MessageBean m : msgs) {
				m.setBgc(0);
			}
			msgAdapter.notifyDataSetInvalidated();
			bottombar.setVisibility(View.GONE);
			checkedMsgs.clear();
			flag = false;
			hint = 1;
			right.setTextColor(Color.BLACK);
			right.setText("编辑");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = LoadingDialog.create(this);
		setContentView(R.layout.act_msg_collect_list);
		DemoApplication.getInstance().addActivity(this);
		mSpUtils = PrefsUtils.getInstance(this);
		findVidwByIds();
		initData();
	}

	@Override
	protected void onDestroy() {
		// The dialog reference is dropped before super.onDestroy().
		dialog = null;
		super.onDestroy();
	}

	// 上拉
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Loading more is posted after 500 ms, while a pull-down refresh waits 1000 ms.
		refreshView.postDelayed(new FooterRefreshRunnable(this), 500);
	}

	@Override
	// 下拉刷新
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
	}

	// 多选模式下切换条目的选中状态，否则打开消息详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (flag) {
			if (checkedMsgs.contains(msgs.get(position))) {
				checkedMsgs.remove(msgs.get(position));
				msgs.get(position).setBgc(0);
			} else {
				checkedMsgs.add(msgs.get(position));
				msgs.get(position).setBgc(1);
			}
			// notifyDataSetChanged redraws rows so the bgc change of the tapped item becomes
			// visible.
			msgAdapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent(this, MessageDetailActivity.class);
			intent.putExtra("message", msgs.get(position));
			// Request code 5 brings the result back to onActivityResult, which reloads when the
			// detail screen returns data.
			startActivityForResult(intent, 5);
		}
	}
}
