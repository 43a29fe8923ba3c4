/*
 * Handles the keyboard's send action in the comment dialog. Non-empty text becomes five form
 * fields; the keyboard is hidden, the dialog is cancelled and the activity's SubmitCommentTask
 * posts the fields. Empty text shows a toast and keeps the dialog open.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.PushBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
	final KuaiBoPushActivity activity;
	private final EditText etComment;
	private final PushBean msgBean;

	CommentEditorActionListener(KuaiBoPushActivity activity, EditText etComment, PushBean msgBean) {
		this.activity = activity;
		this.etComment = etComment;
		this.msgBean = msgBean;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only IME_ACTION_SEND is consumed; other actions return false, so the system applies its
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if (!TextUtils.isEmpty(etComment.getText().toString())) {
				List<BasicNameValuePair> mContentValue = new ArrayList<>();
				// The article and reply target come from msgBean, parentCode is always -1 here,
				// and userCode is read from preferences at send time.
				mContentValue.add(new BasicNameValuePair("articleCode", msgBean.getFileCode()));
				mContentValue.add(new BasicNameValuePair("parentCode", "-1"));
				mContentValue.add(new BasicNameValuePair("replyUserCode", msgBean.getCreatorCode()));
				mContentValue.add(new BasicNameValuePair("userCode", PrefsUtils.getInstance(activity.mBaseActivity).getString("edu_user_code")));
				mContentValue.add(new BasicNameValuePair("commentContent", etComment.getText().toString()));
				// The keyboard is hidden while the dialog's decor view still exists, before cancel
				// tears the dialog down.
				View view = activity.commentDialgo.getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
				}
				activity.commentDialgo.cancel();
				activity.new SubmitCommentTask().execute("http://oa.campus-portal.example/oa/article/addCommentForArticleToInterface.action", mContentValue);
			} else {
				ToastUtils.show(activity.mBaseActivity, "请填写评论");
			}
			// The send action counts as handled even when the text is empty, so the keyboard does
			// nothing more with it.
			handled = true;
		}
		return handled;
	}
}
