/*
 * Takes the article id, the stored user code and the comment text in the constructor, so the post
 * carries whatever the box held when the task was created. The form goes to the url passed to
 * execute, and the reply's JSON result field decides between a success toast that closes
 * CommentActivity and a failure toast.
 */
package com.talvedex.android.ui.activity;

import android.os.AsyncTask;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the comment written in CommentActivity on its article (articleId, userId, content);
 * closes the page when the server answers result "1".
 */
class CommentPostTask extends AsyncTask<String, Void, String> {
	final CommentActivity activity;
	final List<NameValuePair> params = new ArrayList<NameValuePair>();

	CommentPostTask(CommentActivity activity) {
		this.activity = activity;
		params.add(new BasicNameValuePair("articleId", String.valueOf(activity.mArticleBean.getArticleId())));
		params.add(new BasicNameValuePair("userId", activity.mBaseSpUtils.getString("edu_user_code")));
		params.add(new BasicNameValuePair("content", activity.commentEt.getText().toString()));
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			return new HttpUtil().postForm(params, urls[0]);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		if (reply != null && "1".equals(JsonUtils.getString(JsonUtils.parseObject(reply), "result"))) {
			ToastUtils.show(activity, "评论成功");
			activity.finish();
		} else {
			ToastUtils.show(activity, "评论失败");
		}
	}
}
