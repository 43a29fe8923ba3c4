/*
 * Receives the column list reply: on a row array it closes the loading dialog, stores the rows on
 * the activity and refreshes the adapter; on failure it closes the dialog and toasts the message.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载专栏列表
 * 
 */
class ColumnListCallback extends HttpRequest {

	private final EduColumnActivity activity;

	ColumnListCallback(EduColumnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onArrayResult(List<?> rows) {
		activity.dismissDialog();
		// The raw cast stores the rows without checking their element type.
		activity.columnList = (ArrayList) rows;
		activity.columnAdapter.update(activity.columnList);
	}

	@Override
	protected void onFailure(String info) {
		activity.dismissDialog();
		ToastUtils.show(activity.mBaseActivity, info);
	}
}
