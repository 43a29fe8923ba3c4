/*
 * Handles the keyboard's send key in the dialog that replies to a child comment. When there is
 * text, it builds form parameters for the article, the parent group comment, the replied-to user
 * and the current user. It then closes the adapter's shared replyDialog, hides the keyboard and
 * starts the adapter's AddCommentTask, which shows a toast for the result and signals a refresh on
 * success. It reads the adapter's package-level fields articleCode, context and replyDialog, so
 * showReplyDialog must have created the dialog before this listener fires.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ChildEditorActionListener implements android.widget.TextView.OnEditorActionListener
{

    final CommentExpandableAdapter adapter;
    private final EditText editText;
    private final CommentGroupBean groupBean;
    private final CommentChildBean childBean;

    ChildEditorActionListener(CommentExpandableAdapter commentexpandableadapter, EditText edittext, CommentGroupBean commentgroupbean, CommentChildBean commentchildbean)
    {
        adapter = commentexpandableadapter;
        editText = edittext;
        groupBean = commentgroupbean;
        childBean = commentchildbean;
    }
    // 键盘监听事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {// 发送键
            // TextUtils.isEmpty only tests for null or zero length, so text made only of spaces
            // still counts as a comment.
            if(!TextUtils.isEmpty(editText.getText().toString())){// 判空

                ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();// 参数对象
                params.add(new BasicNameValuePair("articleCode", adapter.articleCode));// 增加参数：文档代码
                params.add(new BasicNameValuePair("parentCode", groupBean.getArticleCommentCode()));// 增加参数：父代码
                // The replied-to user is the child's author, while parentCode stays the group's
                // comment code, so a reply to a reply is filed under the same top-level comment.
                params.add(new BasicNameValuePair("replyUserCode", childBean.getUserCode()));
                params.add(new BasicNameValuePair("userCode", PrefsUtils.getInstance(adapter.context).getString("edu_user_code")));// 增加参数：用户代码
                params.add(new BasicNameValuePair("commentContent", editText.getText().toString()));// 增加评论内容
                adapter.replyDialog.cancel();// 关闭提示框
                // The cast needs the adapter's context to be an Activity; peekDecorView returns
                // null if the window's decor has not been created, and in that case the keyboard
                // is left as it is.
                View view = ((Activity)adapter.context).getWindow().peekDecorView();
                if (view != null) {// 如果窗体的DecorView已创建
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                adapter.new AddCommentTask().execute("http://api.example/essay/sofa/addCommentForArticleToInterface.action", params);// 启动异步任务，提交评论
            }else{
                ToastUtils.show(adapter.context, "请填写评论");
            }
            // True consumes the send action in both branches, so the editor does not apply its own
            // default handling.
            return true;
        }
        return false;
    }
}
