/*
 * Shows the contact groups in an expandable list and starts group chat rooms from the checked
 * contacts. initViews builds a ContactsAdapter over lstGroup, and initData refills that list from
 * XmppService.getGroups and notifies the adapter. The left header button reloads the roster and
 * refills the list on success. The right button reads the checked groups and users from the
 * adapter and opens a dialog asking for a chat room name.
 */
package com.talvedex.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.xmpp.XmppService;
import com.talvedex.android.xmpp.adapter.ContactsAdapter;
import com.talvedex.android.xmpp.model.ContactGroup;
import com.talvedex.android.xmpp.model.ContactUser;

import java.util.ArrayList;

public class TongXunLuFragment extends BaseFragment {
	@AnnotationView(id = R.id.leftBtn, click = "onClick")
	private Button leftBtn;

	@AnnotationView(id = R.id.titleTv)
	private TextView titleTv;

	@AnnotationView(id = R.id.rightBtn, click = "onClick")
	private Button rightBtn;

	@AnnotationView(id = R.id.friends_list)
	private ExpandableListView friends_list;

	/**
	 * Owned by the fragment and handed to the adapter, so initData changes it in place and then
	 * calls notifyDataSetChanged.
	 */
	ArrayList<ContactGroup> lstGroup = new ArrayList<ContactGroup>();

	ContactsAdapter mAdapter;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			onLeftBtnClick();
			break;
		case R.id.rightBtn:
			onRightBtnClick();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		this.setBaseContent(R.layout.fragment_contact);
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		// The left header button triggers onLeftBtnClick (roster reload), and the right header
		// button triggers onRightBtnClick (room creation).
		setupHeadbar(R.drawable.baby_talk_btmnav_edit_icon, "通讯录",
				R.drawable.chatting_add_group_bg);
				mAdapter = new ContactsAdapter(lstGroup, mActivity);
		friends_list.setAdapter(mAdapter);
		friends_list.setOnChildClickListener(new ContactChildClickListener(this));
	}

	@Override
	public void initData() {
		// Uses mAdapter, so initViews must have run first or this throws.
		lstGroup.clear();
		lstGroup.addAll(XmppService.getGroups());
		mAdapter.notifyDataSetChanged();
	}

	public void onLeftBtnClick() {
		// With no network the reload is skipped without any message.
		if (!CommonUtils.isNetworkAvailable(mActivity)) {
			return;
		}

		// The group list is refilled only when loadRoster reports success.
		if (XmppService.loadRoster()) {
			initData();
			ToastUtils.show(getActivity(), "刷新联系人成功！");
		} else {
			com.talvedex.android.utils.ToastUtils.show(mActivity,"刷新联系人失败");
		}
	}

	/**
	 * Kept on the fragment rather than as locals; the dialog listeners are given the fragment
	 * itself.
	 */
	ArrayList<ContactGroup> checkedGroups;
	ArrayList<ContactUser> checkedUsers;

	public void onRightBtnClick() {
		checkedGroups = mAdapter.getCheckedGroups();
		checkedUsers = mAdapter.getCheckedUsers();

		// The dialog is blocked only when neither a group nor a user is checked.
		if (!CommonUtils.isNotEmpty(checkedGroups)
				&& !CommonUtils.isNotEmpty(checkedUsers)) {
			ToastUtils.show(getActivity(), "请至少选择两位联系人");
			return;
		}

		AlertDialog.Builder popDialog = new AlertDialog.Builder(getActivity());
		// The name input is handed to the positive listener together with the fragment.
		final EditText inputEd = new EditText(getActivity());
		inputEd.setHint("聊天室名字只能包含数字英文字母与汉字");

		popDialog
				.setTitle("聊天室名字")
				.setView(inputEd)
				.setPositiveButton("创建",
						new RoomCreatePositiveListener(this, inputEd))
				.setNegativeButton("取消", new RoomCreateNegativeListener(this))
				.create().show();
	}
}
