/*
 * Click handler for the reply dialog's send button. When the input has text, it builds form
 * parameters naming the article, the parent comment, the user being replied to, the current user
 * and the reply text. It then hides the soft keyboard, closes the adapter's reply dialog and
 * passes the parameters to the adapter's AddCommentTask. The article code, context and dialog are
 * read from the enclosing adapter, so that adapter must have set them before a click arrives.
 * Empty input only shows a toast and leaves the dialog open.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentSubmitListener implements View.OnClickListener {

    final CommentExpandableAdapter adapter;
    private final EditText input;
    private final TextView sendButton;
    private final CommentGroupBean comment;

    CommentSubmitListener(CommentExpandableAdapter adapter, EditText input, TextView sendButton, CommentGroupBean comment) {
        this.adapter = adapter;
        this.input = input;
        this.sendButton = sendButton;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(input.getText().toString())) {
            // Disabling the button here stops a further tap from starting another submission;
            // nothing in this class turns it back on.
            sendButton.setEnabled(false);
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("articleCode", adapter.articleCode));
            params.add(new BasicNameValuePair("parentCode", comment.getArticleCommentCode()));
            params.add(new BasicNameValuePair("replyUserCode", comment.getUserCode()));
            // The current user's code is read from preferences under the key edu_user_code and
            // sent whatever PrefsUtils returns for it.
            String userCode = PrefsUtils.getInstance(adapter.context).getString("edu_user_code");
            params.add(new BasicNameValuePair("userCode", userCode));
            params.add(new BasicNameValuePair("commentContent", input.getText().toString()));
            InputMethodManager inputMgr = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr.isActive()) {
                inputMgr.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            adapter.replyDialog.cancel();
            // The keyboard is hidden a second time through the activity's decor view, and this
            // cast requires the adapter's context to be an Activity.
            View view = ((Activity) adapter.context).getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            adapter.new AddCommentTask().execute("http://essay.example/essay/sofa/addCommentForArticleToInterface.action", params);
        } else {
            ToastUtils.show(adapter.context, "请填写评论");
        }
    }
}
