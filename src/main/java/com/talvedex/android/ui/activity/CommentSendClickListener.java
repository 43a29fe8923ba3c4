/*
 * Posts a comment from the dialog when the send button is tapped. The button stays disabled for
 * the whole attempt to guard against double taps. Valid text hides the keyboard, cancels the
 * dialog and runs SubmitCommentTask. Empty text re-enables the button and shows a toast.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.PushBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Send-button version of CommentEditorActionListener, posting the same five form fields through
 * SubmitCommentTask.
 */
class CommentSendClickListener implements View.OnClickListener {
	/**
	 * This is the send button itself; its enabled state acts as the double-tap guard.
	 */
	private final TextView sent;
	final KuaiBoPushActivity activity;
	private final EditText etComment;
	private final PushBean msgBean;

	CommentSendClickListener(KuaiBoPushActivity activity, TextView sent, EditText etComment, PushBean msgBean) {
		this.activity = activity;
		this.sent = sent;
		this.etComment = etComment;
		this.msgBean = msgBean;
	}

	@Override
	public void onClick(View v) {
		// Disabling first stops a second tap from posting the comment twice. Nothing in this class
		// enables the button again except the empty-text branch, which does so with its toast.
		sent.setEnabled(false);
		// TextUtils.isEmpty treats only null or a zero-length string as empty, so text made only
		// of spaces is still posted.
		if (!TextUtils.isEmpty(etComment.getText().toString())) {
			List<BasicNameValuePair> mContentValue = new ArrayList<>();
			mContentValue.add(new BasicNameValuePair("articleCode", msgBean.getFileCode()));
			mContentValue.add(new BasicNameValuePair("parentCode", "-1"));
			mContentValue.add(new BasicNameValuePair("replyUserCode", msgBean.getCreatorCode()));
			// userCode is read from preferences under edu_user_code at tap time, so a change of
			// login applies to the next send.
			mContentValue.add(new BasicNameValuePair("userCode", PrefsUtils.getInstance(activity.mBaseActivity).getString("edu_user_code")));
			mContentValue.add(new BasicNameValuePair("commentContent", etComment.getText().toString()));
			View view = activity.commentDialgo.getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			}
			activity.commentDialgo.cancel();
			activity.new SubmitCommentTask().execute("http://oa.campus-portal.example/oa/article/addCommentForArticleToInterface.action", mContentValue);
		} else {
			// Re-enabling the button lets the user type and try again; the keyboard and the dialog
			// are left as they are.
			sent.setEnabled(true);
			ToastUtils.show(activity.mBaseActivity, "请填写评论");
		}
	}
}
