/*
 * Lists the user's sent messages page by page and offers a selection mode for deleting them.
 * onCreate wires the views and calls initData, which starts FileListLoadTask for the current page,
 * and pull-down or pull-up refreshes post delayed runnables. The title-bar button toggles edit
 * mode through hint and flag. In edit mode, item taps toggle selection through each bean's bgc and
 * checkedMsgs; otherwise they open MessageDetailActivity. Delete sends the selected file codes to
 * DeleteFileTask.
 */
package com.talvedex.android.ui.activity;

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

import org.apache.http.message.BasicNameValuePair;

/**
 * 发件箱，可选择并删除已发消息。
 */
public class SentMsgActivity extends Activity  implements OnClickListener,OnItemClickListener,OnHeaderRefreshListener, OnFooterRefreshListener {
	private Button delete;
	private Button cancle;
	private Button select_all;
	private Button left;
	private Button right;
	
	private TextView title;
	private LinearLayout bottombar;
	
	private ListView msgLv;
	PullToRefreshView refreshView;
	MessageListAdapter msgAdapter;
	
	/**
	 * Page size sent as pageSize; pagenum is the page requested.
	 */
	private static final int maxnum = 10;
	int pagenum = 1;
	/**
	 * 1 while browsing and 0 in edit mode. flag is true exactly when hint is 0, and onItemClick
	 * reads flag.
	 */
	private int hint  =1;
	private Boolean flag = false;
	private String fileCodeArr; 
	ArrayList<MessageBean> msgs = new ArrayList<MessageBean>();
	/**
	 * Selected subset of msgs. The handlers here keep it in step with bgc, so members have 1 and
	 * other messages have 0.
	 */
	ArrayList<MessageBean> checkedMsgs = new ArrayList<MessageBean>();
	private PrefsUtils mSpUtils;
	LoadingDialog dialog;

	private void findVidwByIds() {
		refreshView = (PullToRefreshView)findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		msgLv = (ListView)findViewById(R.id.myListView);
		msgLv.setOnItemClickListener(this);
		
		
		left = (Button)findViewById(R.id.canlce_btn);
		left.setBackgroundResource(R.drawable.button_cancal);
		right = (Button)findViewById(R.id.send_btn);
		right.setBackgroundColor(Color.TRANSPARENT);
		right.setText("编辑");
		right.setTextSize(18);
		title = (TextView)findViewById(R.id.title_text);
		title.setText("发件箱");
		
		select_all = (Button)findViewById(R.id.btn_select_all);
		delete = (Button)findViewById(R.id.btn_delete);
		cancle = (Button)findViewById(R.id.btn_cancle);
		
		bottombar = (LinearLayout)findViewById(R.id.bottombar);
		bottombar.setVisibility(View.GONE);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		select_all.setOnClickListener(this);
		delete.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more runs after 500 ms and pull-down refresh after 1000 ms. Both runnables run on
		// the UI thread through the view's handler.
		refreshView.postDelayed(new FooterRefreshRunnable(this), 500);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
	}




	private String getFileCodeArr() {
		// Returns an empty string when nothing is selected; otherwise FileCodeJoiner builds the
		// code list from the selected beans.
		if (!CommonUtils.isNotEmpty(checkedMsgs))
			return "";
		return FileCodeJoiner.join(checkedMsgs);
	}

	public void initData() {
		FileListLoadTask f = new FileListLoadTask(this);
		// With pagenum 1 the query asks for pageSize=10&pageNumber=1 for the stored user code,
		// with fileType=S.
		f.execute("http://oa.example/portal_oa//fileManager/getFileListToInterface.action"
				+ "?pageSize=" + maxnum + "&pageNumber="
				+ pagenum + "&userCode="
				+ mSpUtils.getString("edu_user_code") + "&fileType=S");
	}
	public void initViews() {
		findVidwByIds();
		msgAdapter = new MessageListAdapter(this);
		msgLv.setAdapter(msgAdapter);
		msgAdapter.setData(msgs);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned data, such as from the detail screen opened with request code 5, reloads
		// the current page.
		if(data!=null){
			initData();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.canlce_btn: {
			onBackPressed();
			break;
		}
		case R.id.btn_select_all: {
			// Select all marks every bean and replaces the selection with the whole list.
			// Invalidation makes the list rebind every row.
			for(MessageBean msg:msgs){
					msg.setBgc(1);
			}
			checkedMsgs.clear();
			checkedMsgs.addAll(msgs);
			msgAdapter.notifyDataSetInvalidated();
			break;
		}
			
		case R.id.btn_delete:
			if(!CommonUtils.isNotEmpty(checkedMsgs)){
				ToastUtils.show(this, "未选择删除条目");
			} else {
				// Sends isdeleted=1 with the joined codes and the user code; the selection is not
				// changed here.
				fileCodeArr = getFileCodeArr();
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				 
				params.add(new BasicNameValuePair("isdeleted", "1"));
				params.add(new BasicNameValuePair("fileCodeArr", fileCodeArr));
				params.add(new BasicNameValuePair("userCode", mSpUtils.getString("edu_user_code")));
				DeleteFileTask  dft= new DeleteFileTask(this);
				dft.execute("http://oa.example/portal_oa//fileManager/updateFileStateToInterface.action",params);
				
			}
			break;
		case R.id.btn_cancle: {
			for(MessageBean msg:msgs){
				msg.setBgc(0);
			}
			checkedMsgs.clear();
			msgAdapter.notifyDataSetInvalidated();
			bottombar.setVisibility(View.GONE);
			flag = false;
			hint = 1;
			right.setTextColor(Color.BLACK);
			right.setText("编辑");
			break;
		}
		case R.id.send_btn:
			// The first tap enters edit mode and shows the delete bar. The next tap leaves it,
			// clears the selection, and also runs the cancel handler, which applies the same
			// reset.
			if(hint>0){
				bottombar.setVisibility(View.VISIBLE);
				right.setTextColor(Color.WHITE);
				flag = true;
				hint = 0;
				right.setText("完成");
			}
			else{
				bottombar.setVisibility(View.GONE);
				right.setTextColor(Color.BLACK);
				for(MessageBean msg:msgs){
					msg.setBgc(0);
				}
				checkedMsgs.clear();
				right.setText("编辑");
				msgAdapter.notifyDataSetInvalidated();
				flag = false;
				hint = 1;
				cancle.performClick();
			}
			break;
		}
		
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_msg_list);
		DemoApplication.getInstance().addActivity(this);
		dialog = LoadingDialog.create(this);
		mSpUtils = PrefsUtils.getInstance(this);
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		dialog = null;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(flag){
			// The stored bean is the same instance from msgs, so contains and remove find it. The
			// list then redraws to show the new bgc.
			if(checkedMsgs.contains(msgs.get(position))){
				checkedMsgs.remove(msgs.get(position));
				msgs.get(position).setBgc(0);
			}
			else{
				checkedMsgs.add(msgs.get(position));
				msgs.get(position).setBgc(1);
			}
			msgAdapter.notifyDataSetChanged();
		}else{
			// Outside edit mode the tapped bean goes to the detail screen under "message", and
			// request code 5 lets its result trigger a reload.
			Intent intent = new Intent(SentMsgActivity.this,MessageDetailActivity.class);
			intent.putExtra("message", msgs.get(position));
			startActivityForResult(intent, 5);
		}
	}

}
