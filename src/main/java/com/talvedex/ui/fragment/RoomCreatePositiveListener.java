/*
 * Confirms the room dialog: the trimmed name is checked, XmppService creates the room, each
 * checked user, directly or through a checked group, is invited once, and the room is saved as a
 * recent entry before ChatActivity opens on it. An empty name or a failed creation stops with a
 * toast.
 */
package com.talvedex.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.jivesoftware.smackx.muc.MultiUserChat;

import com.talvedex.android.ui.activity.ChatActivity;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.xmpp.XmppService;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.model.ContactGroup;
import com.talvedex.android.xmpp.model.ContactUser;
import com.talvedex.android.xmpp.model.RecentInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Creates the chat room named in the dialog, invites the checked contacts (the checked groups'
 * users too), keeps it among the recent conversations and opens its chat.
 */
class RoomCreatePositiveListener implements DialogInterface.OnClickListener {
	private final TongXunLuFragment fragment;
	private final EditText input;

	RoomCreatePositiveListener(TongXunLuFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = input.getText().toString().trim();
		// An empty or whitespace-only name is rejected before any room is created.
		if (name.length() == 0) {
			ToastUtils.show(fragment.mActivity, "请输入聊天室名字");
			return;
		}
		MultiUserChat room = XmppService.createRoom(name);
		// A null room means creation failed; nothing is invited or saved.
		if (room == null) {
			ToastUtils.show(fragment.mActivity, "创建聊天室失败");
			return;
		}
		// The LinkedHashSet drops duplicate jids, so a user in two checked groups, or also checked
		// alone, gets one invitation, in first-seen order.
		Set<String> jids = new LinkedHashSet<String>();
		for (ContactGroup group : fragment.checkedGroups) {
			for (ContactUser user : group.getUsers()) {
				jids.add(user.getJid());
			}
		}
		for (ContactUser user : fragment.checkedUsers) {
			jids.add(user.getJid());
		}
		for (String jid : jids) {
			// The room name doubles as the invitation's reason text.
			room.invite(jid, name);
		}
		// The recent entry is keyed by the room's address, typed "group", stamped with the current
		// time and titled with the room name.
		RecentInfo info = new RecentInfo(room.getRoom(), "", "", String.valueOf(System.currentTimeMillis()),
				"group", name);
		RecentDao.getInstance(fragment.mActivity).saveRecent(info);
		Intent intent = new Intent(fragment.mActivity, ChatActivity.class);
		intent.putExtra("recentInfo", info);
		fragment.startActivity(intent);
	}
}
