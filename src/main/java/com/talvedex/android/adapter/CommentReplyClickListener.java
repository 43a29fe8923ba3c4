/*
 * Sends a reply to a child comment inside a comment group when the send button is tapped.
 * parentCode comes from the group bean while replyUserCode comes from the child bean, so the new
 * comment stays under the group but addresses the child's author. Non-empty text disables the
 * button, hides the keyboard, cancels the adapter's dialog and starts the adapter's reply task.
 * Empty text shows a toast.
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

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentReplyClickListener implements OnClickListener {
    private final EditText input;
    private final TextView sendButton;
    /**
     * Group whose comment code is sent as parentCode.
     */
    private final CommentGroupBean group;
    /**
     * Child comment whose author's user code is sent as replyUserCode.
     */
    private final CommentChildBean child;
    final CommentAdapter owner;
    
    CommentReplyClickListener(CommentAdapter a, EditText inputView, 
            TextView sendButtonView,CommentGroupBean groupBean,CommentChildBean childBean) {
        owner = a;
        input = inputView;
        sendButton = sendButtonView;
        group = groupBean;
        child = childBean;
    }
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(input.getText().toString())) {
            // Disabled before the request starts, which blocks further taps on this button while
            // the dialog closes.
            sendButton.setEnabled(false);
            List<NameValuePair> pms = new ArrayList<NameValuePair>();
            pms.add(new BasicNameValuePair("articleCode", 
                    owner.articleCode));
            pms.add(new BasicNameValuePair("parentCode", 
                    group.getArticleCommentCode()));
            pms.add(new BasicNameValuePair("replyUserCode", child.getUserCode()));
            // userCode is the value stored in preferences under the key edu_user_code.
            pms.add(new BasicNameValuePair("userCode",
                    PrefsUtils.getInstance(owner.context).getString("edu_user_code")));
            pms.add(new BasicNameValuePair("commentContent",
                    input.getText().toString()));
            InputMethodManager imm = (InputMethodManager) 
                    owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()){
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            owner.dialog.cancel();
            // Second keyboard hide, via the activity's decor view. peekDecorView can return null
            // before the window has a decor, hence the check, and the cast requires the adapter's
            // context to be an Activity.
            final View view = ((Activity) owner.context).getWindow().peekDecorView();
            if (view != null) {
                final InputMethodManager im = (InputMethodManager) 
                        owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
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
