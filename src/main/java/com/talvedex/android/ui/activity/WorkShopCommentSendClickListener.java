/*
 * Click handler for the comment dialog's send button, doing the same work as the send-key
 * listener. Non-empty text is packaged with the article code, the reply target and the stored user
 * code. The keyboard is then hidden, the dialog closed and the comment submit task started.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class WorkShopCommentSendClickListener implements View.OnClickListener{
    final WorkShopContentActivity activity;
    private final TextView sent;
    private final EditText etComment;
    private final SofaBean gb;

    WorkShopCommentSendClickListener(WorkShopContentActivity activity, TextView sent, EditText etComment, SofaBean gb) {
        this.activity = activity;
        this.sent = sent;
        this.etComment = etComment;
        this.gb = gb;
    }

    @Override
    public void onClick(View v) {
        // Disabling first stops a second tap from submitting twice. On the send path the button
        // stays disabled because the dialog closes.
        sent.setEnabled(false);
        if (!TextUtils.isEmpty(etComment.getText().toString())) {
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("articleCode",gb.getArticleCode()));
            params.add(new BasicNameValuePair("parentCode","-1"));
            params.add(new BasicNameValuePair("replyUserCode",gb.getCreatorCode()));
            params.add(new BasicNameValuePair("userCode", PrefsUtils.getInstance(activity.mBaseActivity).getString("edu_user_code")));
            // The raw, untrimmed field text is sent as the comment body.
            params.add(new BasicNameValuePair("commentContent",etComment.getText().toString()));
            //隐藏
            View view = activity.commentDialgo.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
            activity.commentDialgo.cancel();
            // The endpoint and the parameter list are the task's two execute arguments.
            activity.new CommentSubmitTask().execute("http://essay.edu-portal.example/essay_app/sofa/addCommentForArticleToInterface.action",params);
        }else {
            // Re-enabled only when the text is empty, so the user can type and try again.
            sent.setEnabled(true);
            ToastUtils.showToast(activity.mBaseActivity, "请填写评论");
        }
    }

}
