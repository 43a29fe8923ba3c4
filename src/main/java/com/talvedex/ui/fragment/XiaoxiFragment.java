/*
 * Shows the user's inbox as a paged list inside a pull-to-refresh view, with a popup menu on the
 * header's right button. The menu opens the compose, sent, collected and recycle-bin screens, or
 * switches the list into an edit mode. In edit mode, taps toggle entries in checkedMsgs and set
 * each bean's background state; delete_msg joins the selected codes and posts them with
 * isdeleted=1 through UpdateFileStateTask. initData starts FileListTask only while the static
 * ISTASKFINISH flag is true, clearing it first, so later calls are skipped until something sets it
 * back. Pull gestures post LoadMoreRunnable or RefreshRunnable after a 500 ms delay.
 */
package com.talvedex.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.MessageListAdapter;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.ui.activity.CollectMsgActivity;
import com.talvedex.android.ui.activity.DeleteMsgActivity;
import com.talvedex.android.ui.activity.MessageDetailActivity;
import com.talvedex.android.ui.activity.SendMsgActivity;
import com.talvedex.android.ui.activity.SentMsgActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.ui.utils.FileCodeJoiner;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XiaoxiFragment extends BaseFragment implements View.OnClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {

	/**
	 * Each annotation names the view id to bind and, where given, the handler method for clicks or
	 * item clicks.
	 */
	@AnnotationView(click = "onClick", id = R.id.right_btn)
	private Button rightBtn;
	@AnnotationView(click = "onClick", id = R.id.left_btn)
	private Button leftBtn;

	@AnnotationView(id = R.id.msgListView, itemClick = "onItemClick")
	private ListView msgLv;
	@AnnotationView(id = R.id.pull_refresh_view)
	PullToRefreshView refreshView;

	/**
	 * Sent as pageNumber in the list request; it starts at 1 and nothing in this class changes it.
	 */
	int pagenum = 1;
	//当前消息显示状态
	public static int currentChannel = XiaoxiFragment.RECEIVE;
	//获取消息的状态：我的收件箱
	public static final int RECEIVE = 1;
	//获取消息的状态：我的发件箱
	public static final int SENT = 0;
	//获取消息的状态：我的已读
	public static final int READED = 2;
	//获取消息的状态：我的收藏
	public static final int COLLECT = 3;
	//获取消息的状态：我的回收站
	public static final int DELETE = 7;
	public static final int FROMXIOXIFRAGMENT = 6;
	//收件箱的一页显示最大数
	private static final int maxnum = 10;

	/**
	 * msgs is handed to the adapter in initViews, and selection, select-all and detail opening all
	 * index into it, so a position from the list view must be valid in msgs.
	 */
	ArrayList<MessageBean> msgs = new ArrayList<MessageBean>();
	MessageListAdapter msgAdapter;
	private TextView write_msg;
	private TextView edit;
	private TextView send_msg;
	private TextView collect_msg;
	private TextView delete;

	@AnnotationView(id = R.id.bottombar)
	private LinearLayout bottombar;
	@AnnotationView(click = "onClick", id = R.id.select_all)
	private Button select_all;
	@AnnotationView(click = "onClick", id = R.id.delete_msg)
	private Button delete_msg;
	@AnnotationView(click = "onClick", id = R.id.cancle)
	private Button cancle;
	/**
	 * True only in edit mode: the edit menu item sets it and cancle clears it, and onItemClick
	 * uses it to choose between toggling selection and opening the detail screen.
	 */
	private Boolean flag = false;
	private PopupWindow mPopupWindow;
	ArrayList<MessageBean> checkedMsgs = new ArrayList<MessageBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The popup is built here, before any view exists, because the right_btn branch of onClick
		// uses mPopupWindow without a null check.
		initPopuptWindow();
	}

	private void initPopuptWindow() {
		View view = mInflater.inflate(R.layout.popwindow_layout, null);
		write_msg = (TextView) view.findViewById(R.id.write_msg);
		edit = (TextView) view.findViewById(R.id.edit);
		send_msg = (TextView) view.findViewById(R.id.send_msg);
		collect_msg = (TextView) view.findViewById(R.id.collect_msg);
		delete = (TextView) view.findViewById(R.id.delete);
		// Users with roleCode "9" or roleName ROLE_PARENT get no write entry; getString must
		// return a non-null value for these comparisons.
		if (mSpUtils.getString("roleCode").equals("9")
				|| (mSpUtils.getString("roleName").equals("ROLE_PARENT"))) {
			write_msg.setVisibility(View.GONE);
			write_msg.setVisibility(View.GONE);
		}
		write_msg.setOnClickListener(this);
		edit.setOnClickListener(this);
		send_msg.setOnClickListener(this);
		collect_msg.setOnClickListener(this);
		delete.setOnClickListener(this);
		// The popup is 190 dp by 240 dp, converted to pixels for the current screen density.
		int width = CommonUtils.dip2px(mActivity, 190.0F);// 指定窗口的大小，也可使用屏幕宽高
		int height = CommonUtils.dip2px(mActivity, 240.0F);
		// The fourth argument makes the popup focusable, so it takes key and touch input while
		// shown.
		mPopupWindow = new PopupWindow(view, width, height, true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.update();
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.message_right_menu));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.xiaoxi_frag);
		return view;
	}

	@Override
	public void initViews() {
		setupHeadbar(R.drawable.left_message_btn, "收件箱",
				R.drawable.message_right_menu);
		msgAdapter = new MessageListAdapter(mActivity);
		msgLv.setAdapter(msgAdapter);
		msgAdapter.setList(msgs);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// 设置更新时间
		String label = new Date().toLocaleString();
		// The pull view shows the current time, in the device's locale format, as its last-updated
		// label.
		refreshView.setLastUpdated(label);
	}

	@Override
	public void initData() {
		// Only channel 1 (RECEIVE) fetches anything; every other value of currentChannel leaves
		// the list as it is.
		switch (currentChannel) {
		case 1:
//			我的收件箱
			if (ISTASKFINISH) {
				ISTASKFINISH = false;
				FileListTask fileListTask = new FileListTask(this);
				// The request asks for page pagenum with pageSize 10 for the stored user and
				// fileType R, so the first call fetches at most 10 inbox items from page 1.
				fileListTask.execute("http://oa.example/paxy_oa//fileManager/getFileListToInterface.action?"
										+ "pageSize=" + maxnum 
										+ "&pageNumber=" + pagenum 
										+ "&userCode=" + mSpUtils.getString("edu_user_code") 
										+ "&fileType=R");
			}
		default:
			break;
		}
	}

	/**
	 * Reloads through initData, so it is skipped too while ISTASKFINISH is false.
	 */
	public void notifyChange(Intent intent) {
		initData();
	}

	// 标记任务是否完成
	static boolean ISTASKFINISH = true;


	private static final int NEWMESSAGE = 4;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new ModelListTask(this);


//	得到被选中的消息id组成的字串
	private String fileCodeArr;

	private String getFileCodeArr() {
		// Returns an empty string when nothing is selected; delete_msg checks this itself, so that
		// branch is never reached from there.
		if (!CommonUtils.isNotEmpty(checkedMsgs)) {
			return "";
		}
		return FileCodeJoiner.join(checkedMsgs);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			mCallBack.deliver(1);
			break;
		case R.id.right_btn:
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			} else {
				int offsetX = CommonUtils.dip2px(mActivity, 15.0F);// 手动设置弹窗的纵向偏移量
				// The x offset of 800 is raw pixels, and the negative y offset moves the popup 15
				// dp up over the button.
				mPopupWindow.showAsDropDown(rightBtn, 800, -offsetX);
			}
//			退出编辑状态
			cancle.performClick();

			break;
		case R.id.select_all:
			// Marks every loaded message and replaces checkedMsgs with all of msgs, so a following
			// delete sends the code of each loaded message; it works even outside edit mode.
			for (MessageBean msg : msgs) {
				msg.setBgc(1);
			}
//			将checkedmsgs与msgs同步
			checkedMsgs.clear();
			checkedMsgs.addAll(msgs);
			msgAdapter.notifyDataSetInvalidated();
			break;
		case R.id.delete_msg:
			// An empty selection shows a toast and returns before any request is built.
			if (!CommonUtils.isNotEmpty(checkedMsgs)) {
				ToastUtils.show(mActivity, "未选择删除条目");
				return;
			}
			fileCodeArr = getFileCodeArr();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The update request carries isdeleted=1, the joined codes and the stored user code as
			// form pairs.
			params.add(new BasicNameValuePair("isdeleted", "1"));
			params.add(new BasicNameValuePair("fileCodeArr", fileCodeArr));
			String userCode = mSpUtils.getString("edu_user_code");
			params.add(new BasicNameValuePair("userCode", userCode));
			new UpdateFileStateTask(this)
					.execute("http://oa.example/paxy_oa//fileManager/updateFileStateToInterface.action", params
									);

			break;
		case R.id.cancle:
//			使标志位失效
			flag = false;
			// Leaving edit mode clears each background mark, the selection and the bottom bar; the
			// right_btn branch calls this through performClick, so opening the menu always ends
			// edit mode.
			for (MessageBean msg : msgs) {
				msg.setBgc(0);
			}
			msgAdapter.notifyDataSetInvalidated();
			checkedMsgs.clear();
			bottombar.setVisibility(View.GONE);
			break;
		case R.id.write_msg:
			mPopupWindow.dismiss();
			startActivity(new Intent(mActivity, SendMsgActivity.class));
			break;
		case R.id.edit:
			bottombar.setVisibility(View.VISIBLE);
			flag = true;
			mPopupWindow.dismiss();
			break;
		case R.id.send_msg:
			mPopupWindow.dismiss();
			startActivity(new Intent(mActivity, SentMsgActivity.class));
			break;
		case R.id.collect_msg:
			mPopupWindow.dismiss();
			Intent intent = new Intent(mActivity, CollectMsgActivity.class);
			// Started through the parent fragment with request code 11, so the result goes to the
			// parent rather than to this fragment.
			getParentFragment().startActivityForResult(intent, 11);
			break;
		case R.id.delete:
			mPopupWindow.dismiss();
			intent = new Intent(mActivity, DeleteMsgActivity.class);
			getParentFragment().startActivityForResult(intent, 11);
			break;
		}
		
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (flag) {
			// The toggle relies on MessageBean equality: a bean already in checkedMsgs is removed
			// and unmarked, otherwise it is added and marked with background 1.
			if (checkedMsgs.contains(msgs.get(position))) {
				checkedMsgs.remove(msgs.get(position));
				msgs.get(position).setBgc(0);
			} else {
				checkedMsgs.add(msgs.get(position));
				msgs.get(position).setBgc(1);
			}
			msgAdapter.notifyDataSetChanged();
		} else {
//			进入消息详情
			Intent intent = new Intent(mActivity, MessageDetailActivity.class);
			// The whole bean goes into the intent extra, so MessageBean must be Serializable or
			// Parcelable for putExtra to accept it.
			intent.putExtra("message", msgs.get(position));
			getParentFragment().startActivityForResult(intent, 11);
		}
	}

	private static final int VISIBLETOUSER = 5;

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Loading the next page is delayed 500 ms on the pull view's own message queue.
		refreshView.postDelayed(new LoadMoreRunnable(this), 500);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new RefreshRunnable(this), 500);
	}
}
