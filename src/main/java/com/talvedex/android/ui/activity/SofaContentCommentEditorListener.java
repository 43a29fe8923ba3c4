/*
 * Submits a reply to an article when the keyboard's send action is pressed in the comment dialog's
 * edit box. A non-empty comment is packed into five form pairs taken from the SofaBean and the
 * stored user code. The dialog's keyboard is then hidden, the dialog is cancelled, and the
 * activity's CommentSubmitTask posts the pairs. An empty comment only shows a prompt toast.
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

import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 评论的编辑事件监听器
 */
class SofaContentCommentEditorListener implements TextView.OnEditorActionListener {

	final SofaContentActivity activity;

	private final EditText etComment;
	private final SofaBean bean;

	SofaContentCommentEditorListener(SofaContentActivity activity, EditText etComment, SofaBean bean) {
		this.activity = activity;
		this.etComment = etComment;
		this.bean = bean;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the send action is consumed; returning false for other actions leaves them to
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if (!TextUtils.isEmpty(etComment.getText().toString())) {
				List<NameValuePair> params = new ArrayList<>();
				params.add(new BasicNameValuePair("articleCode", bean.getArticleCode()));
				params.add(new BasicNameValuePair("parentCode", "-1"));
				params.add(new BasicNameValuePair("replyUserCode", bean.getCreatorCode()));
				params.add(new BasicNameValuePair("userCode", PrefsUtils.getInstance(activity.mBaseActivity).getString("edu_user_code")));
				params.add(new BasicNameValuePair("commentContent", etComment.getText().toString()));

				// peekDecorView returns null if the dialog window has no decor view yet, so the
				// keyboard is hidden only when a window token is available.
				View v1 = activity.commentDialgo.getWindow().peekDecorView();
				if (v1 != null) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v1.getApplicationWindowToken(), 0);
				}
				activity.commentDialgo.cancel();
				activity.new CommentSubmitTask().execute("http://jzsf.eduportal.example/app_works/sofa/addCommentForArticleToInterface" +
						".action", params);
			} else {
				ToastUtils.showToast(activity.mBaseActivity, "请填写评论");
			}
			return true;
		}
		return false;
	}
}
