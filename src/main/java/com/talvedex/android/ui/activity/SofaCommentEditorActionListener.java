/*
 * Lets the keyboard's send action on the comment box act like the activity's header send button,
 * hiding the soft keyboard first.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ToastUtils;

/**
 * 发表评论编辑框的编辑事件监听器
 */
class SofaCommentEditorActionListener implements TextView.OnEditorActionListener {

	final SofaCommentActiivity activity;

	SofaCommentEditorActionListener(SofaCommentActiivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the send action is handled and consumed by returning true; any other action returns
		// false so that default handling goes on.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// As the send button: not logged in, it opens the login instead.
			activity.onClick(activity.findViewById(R.id.btn_basehead_head_right));
			// advice is read after onClick has run and is kept trimmed on the activity; when it is
			// empty, a prompt toast is shown.
			activity.advice = activity.write.getText().toString().trim();

			if (TextUtils.isEmpty(activity.advice)) {
				ToastUtils.showToast(activity.getApplicationContext(), "请填写评论");
			}
			return true;
		}
		return false;

	}
}
