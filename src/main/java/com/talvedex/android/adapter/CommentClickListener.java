/*
 * Sends a reply to a top-level comment when the send button is tapped. With non-empty text it
 * disables the button and builds the form parameters from the adapter's article code, the group
 * bean, the stored user code and the typed text. It then hides the keyboard, cancels the adapter's
 * shared dialog and starts the adapter's reply task with those parameters. Empty text only
 * produces a toast prompt.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentClickListener implements OnClickListener {
    final CommentAdapter owner;
    private final EditText input;
    private final TextView sendButton;
    /**
     * Comment being replied to: its comment code becomes parentCode and its author's user code
     * becomes replyUserCode.
     */
    private final CommentGroupBean bean;

    CommentClickListener(CommentAdapter a, EditText inputView,
            TextView sendButtonView, CommentGroupBean b) {
        owner = a;
        input = inputView;
        sendButton = sendButtonView;
        bean = b;
    }
    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats only a zero-length string as empty, so text made only of spaces
        // still gets sent.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            // Disabled before the request starts so further taps on this button cannot post again;
            // nothing in this class re-enables it.
            sendButton.setEnabled(false);
            List<NameValuePair> pms = new ArrayList<NameValuePair>();
            pms.add(new BasicNameValuePair("articleCode", owner.articleCode));
            pms.add(new BasicNameValuePair("parentCode", bean
                    .getArticleCommentCode()));
            pms.add(new BasicNameValuePair("replyUserCode", bean.getUserCode()));
            pms.add(new BasicNameValuePair("userCode", PrefsUtils
                    .getInstance(owner.context).getString("edu_user_code")));
            pms.add(new BasicNameValuePair("commentContent", input.getText()
                    .toString()));
            // The keyboard is hidden twice: first via the tapped view's window token, then after
            // the dialog closes via the activity's decor view. The later cast requires the
            // adapter's context to be an Activity.
            InputMethodManager imm = (InputMethodManager) owner.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            owner.dialog.cancel();
            final View view = ((Activity) owner.context).getWindow()
                    .peekDecorView();
            if (view != null) {
                final InputMethodManager im = (InputMethodManager) owner.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            owner.new CommentReplyTask()
                    .execute(
                            "http://portal.example/works/sofa/addCommentForArticleToInterface.action",
                            pms);
        } else {
            ToastUtils.show(owner.context, "请填写评论");
        }
    }
}
