/*
 * Shows the list of recent chat conversations and keeps it current. getRecentItems refills the
 * static recentItems list from XmppService and posts a refresh through mHandler. The adapter is
 * built on that same list, so refills change what it shows. The fragment registers itself with
 * XmppService.listeners in onCreate and removes itself in onDestroy, so each onNewXmppMsg refills
 * the list. The list is also refilled in initData and whenever the fragment becomes visible. Item
 * clicks and long clicks get their own listeners, and initDelPop builds a delete popup for the
 * list.
 */
package com.talvedex.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.RecentMsgAdapter;
import com.talvedex.android.listener.XmppMessageListener;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.xmpp.XmppService;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.model.ChatMessage;
import com.talvedex.android.xmpp.model.RecentInfo;

import java.util.LinkedList;

public class RecentMsgFragment extends BaseFragment implements
		View.OnClickListener, XmppMessageListener {
	@AnnotationView(id = R.id.list)
	private ListView mListView;
	@AnnotationView(id = R.id.user_setting_network, click = "onClick")
	private TextView mNetworkSetting;

	RecentDao recentDB;

	/**
	 * Static, so every instance shares one list. It is changed in place so that the adapter's
	 * reference stays valid.
	 */
	public static LinkedList<RecentInfo> recentItems = new LinkedList<RecentInfo>();

	/**
	 * A Handler made with no arguments is bound to the Looper of the thread that constructs the
	 * fragment.
	 */
	Handler mHandler = new Handler();

	PopupWindow delPop;

	int contentHeight;
	int contentWidth;
	int screenWidth;
	int itemHeight;


	RecentMsgAdapter mAdapter;

	private void initDelPop() {
		TextView delTv = new TextView(mActivity);
		delTv.setOnClickListener(new DeleteClickListener(this));
		delTv.setText("删除");
		delPop = new PopupWindow(delTv, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		delPop.setOutsideTouchable(true);
		delPop.setTouchable(true);
		// Sets a popup background drawable given by a numeric resource id.
		delPop.setBackgroundDrawable(getResources().getDrawable(
				2130838101));

		contentWidth = delTv.getWidth();
		contentHeight = delTv.getHeight();

		screenWidth = CommonUtils.getScreenWidth(mActivity);
		// One list row's height: 70dp converted to pixels by CommonUtils.dip2px.
		itemHeight = CommonUtils.dip2px(mActivity, 70.0F);
	}

	public void getRecentItems() {
		// Clear then addAll makes the list mirror XmppService's current recent messages instead of
		// adding to old entries.
		recentItems.clear();
		recentItems.addAll(XmppService.getRecentMessages());
		mHandler.post(new RecentItemsRefresher(this));
	}

	@Override
	public void initData() {
		getRecentItems();
	}

	@Override
	public void initViews() {
		setupHeadbar(0, "聊天", 0);
		// The adapter receives the shared static list, not a copy.
		mAdapter = new RecentMsgAdapter(mActivity, recentItems);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new RecentItemClickListener(this));
		mListView
				.setOnItemLongClickListener(new RecentItemLongClickListener(this));
		initDelPop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_setting_network:
			Intent intent = null;
			// SDK above 10 opens ACTION_WIRELESS_SETTINGS; older versions target the system
			// WirelessSettings activity by component name.
			if (android.os.Build.VERSION.SDK_INT > 10) {
				intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			} else {
				intent = new Intent();
				ComponentName component = new ComponentName("com.android.settings",
						"com.android.settings.WirelessSettings");
				intent.setComponent(component);
				intent.setAction("android.intent.action.VIEW");
			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		recentDB = RecentDao.getInstance(mActivity);
		// Registers for message callbacks; the matching removal in onDestroy stops the service
		// list from holding this fragment afterward.
		XmppService.listeners.add(this);
		new LoadRecentTask(this).execute(null, null, null);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		this.setBaseContent(R.layout.fragment_recentmsg);
		return root;
	}

	@Override
	public void onDestroy() {
		XmppService.listeners.remove(this);
		super.onDestroy();
	}

	@Override
	public void onDisconnectServer() {

	}

	@Override
	public void onNewXmppMsg(ChatMessage lastMsg) {
		getRecentItems();

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Refills the list each time the fragment becomes visible to the user.
		if (isVisibleToUser == true) {
			getRecentItems();
		}
	}
}
