package com.talvedex.android.ui.utils;

import com.talvedex.android.bean.GroupUserBean;
import com.talvedex.android.databean.MessageBean;

import java.util.ArrayList;

/**
 * Joins what the OA requests send as one value: messages' file codes, or receivers.
 */
public class FileCodeJoiner {

	/** The messages' file codes, comma-separated (fileCodeArr). */
	public static String join(ArrayList<MessageBean> messages) {
		StringBuilder sb = new StringBuilder();
		for (MessageBean m : messages) {
			sb.append(sb.length() == 0 ? "" : ",").append(m.getFileCode());
		}
		return sb.toString();
	}

	/** The receivers in SendMsgActivity's form: [{'code':'...','type':'2'},...] (receiverCodeArr). */
	public static String join(java.util.List<GroupUserBean> users) {
		StringBuilder sb = new StringBuilder("[");
		for (GroupUserBean u : users) {
			sb.append(sb.length() == 1 ? "" : ",").append("{'code':'").append(u.getCode())
					.append("','type':'").append(u.getType()).append("'}");
		}
		return sb.append("]").toString();
	}
}
