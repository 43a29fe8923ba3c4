/*
 * Maps a list of comment groups, each with its own reply list, onto an expandable list. A group
 * row shows a top-level comment with a praise counter and a reply action, and a child row shows
 * one reply. Each bind attaches fresh listeners that capture row positions. Praising posts through
 * PraiseTask. A reply action sends the user to LoginActivity when no user code is stored;
 * otherwise it opens a bottom dialog from showCommentDialog or showReplyDialog. That dialog posts
 * through AddCommentTask, which sends an empty Message to the owner's handler when the server
 * answers with a result of "1".
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.KeyboardUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The holders, tasks and listeners are inner classes, so they read groups, context, articleCode,
 * handler and the shared dialog field straight from this adapter instance.
 */
public class CommentAdapter2 extends BaseExpandableListAdapter {

    /**
     * Group positions index this list, and each group's getReplyList supplies the child positions;
     * it is stored as passed in, not copied.
     */
    ArrayList<CommentGroupBean> groups;

    private LayoutInflater inflater;

    /**
     * Must be an Activity, because the send and editor-action listeners cast it to Activity to
     * reach its window's decor view.
     */
    Context context;

    /**
     * Holder of the group row being bound. getGroupView sets it and bindGroupListeners reads it
     * right after, so those two calls must stay together and in that order.
     */
    private GroupHolder groupHolder;

    /**
     * Holder of the child row being bound; getChildView sets it immediately before
     * bindChildListeners reads it.
     */
    private ChildHolder childHolder;

    private CommentAdapter helper;

    /**
     * Receives an empty Message after a comment posts with result "1" and whenever refresh() is
     * called; the owner decides what a message means.
     */
    private Handler handler;

    /**
     * Holds the most recently created dialog. Each showCommentDialog or showReplyDialog call
     * replaces it, and every send and cancel listener cancels whatever it holds at click time.
     */
    AlertDialog dialog;

    /**
     * Sent as the articleCode field in every comment and reply form built by the listeners below.
     */
    String articleCode;

    public CommentAdapter2(ArrayList<CommentGroupBean> groups,
                           Context context, String articleCode, Handler handler) {
        this.groups = groups;
        this.context = context;
        this.articleCode = articleCode;
        // The inflater is fetched once here, and every row inflation reuses it.
        inflater = (LayoutInflater) context
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
    }

    @Override
    public int getGroupCount() {
        // An empty list gives 0 groups, so the list shows no rows at all.
        return groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must carry a non-null reply list, because its size is read without a check;
        // an empty list gives the group no child rows.
        return groups.get(groupPosition).getReplyList().size() > 0 ? groups
                .get(groupPosition).getReplyList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds reports false, so the list does not match rows
        // to ids across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child position, so every group's first reply has id 0;
        // positions, not ids, identify children here.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Cleared so that a holder from a previous bind is never used; both branches below assign
        // it before it is read.
        groupHolder = null;
        CommentGroupBean bean = (CommentGroupBean) getGroup(groupPosition);
        // Holder pattern: a new row is inflated and its views are found once, then the holder is
        // stored in the row's tag so a recycled row skips findViewById.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_comment_group, parent,
                    false);
            groupHolder.username = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_group_username);
            groupHolder.time = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_group_time);
            groupHolder.praiseCount = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_group_praiseCount);
            groupHolder.content = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_group_content);
            groupHolder.praiseLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_comment_group_praise);
            groupHolder.writeCommentLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_comment_group_writeComment);
            groupHolder.divider = (ImageView) convertView
                    .findViewById(R.id.iv_sofa_comment_divider);

            // Runs once per inflated row. The praise icon is sized to a 20dp square in pixels, for
            // example 60 by 60 at a density of 3, because setCompoundDrawables draws a drawable
            // only with explicit bounds.
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.comment_parise);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(context, 20), CommonUtils.dpToPx(context, 20));
            groupHolder.praiseCount.setCompoundDrawables(drawable, null, null,
                    null);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();

        }

        // Hides the divider above the first group so the list does not open with a line. Every
        // other row must set it back to visible, because a recycled row may have been the first
        // one.
        if (groupPosition == 0) {
            groupHolder.divider.setVisibility(View.GONE);
        } else {
            groupHolder.divider.setVisibility(View.VISIBLE);
        }

        groupHolder.username.setText(bean.getUserName());
        groupHolder.time.setText(DateUtils.formatCommentTime(bean.getCommentTime()));
        // The praise amount is a string. GroupPraiseListener parses it as an integer when the row
        // is praised.
        groupHolder.praiseCount.setText(bean.getPraiseAmount());
        // A recycled row may come from a comment that was just praised.
        groupHolder.praiseCount.setEnabled(true);
        groupHolder.content.setText(bean.getCommentContent());

        // Listeners are rebound on every bind; otherwise a recycled row would keep listeners
        // holding another group's position.
        bindGroupListeners(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        childHolder = null;
        // The child row reuses the same holder-in-tag pattern as the group row, with its own
        // ChildHolder.
        CommentChildBean bean = (CommentChildBean) getChild(groupPosition,
                childPosition);
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_comment_child, parent,
                    false);
            childHolder.preUser = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_preUser);
            childHolder.lastUser = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_lastUser);
            childHolder.floor = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_floor);
            childHolder.topLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_comment_child_top);
            childHolder.content = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_content);
            childHolder.childLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_comment_child);

            childHolder.preUser2 = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_preUser2);
            childHolder.lastUser2 = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_lastUser2);
            childHolder.floor2 = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_floor2);
            childHolder.content2 = (TextView) convertView
                    .findViewById(R.id.tv_item_comment_child_content2);
            childHolder.otherLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_comment_child_other);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The first reply of a group fills the top section and hides the other, and later replies
        // fill the second set of views. Both sections are toggled on each bind because a recycled
        // row may have shown either. The floor label is childPosition plus one, so the third
        // reply, at position 2, shows 3.
        if (childPosition == 0) {
            childHolder.preUser.setText(bean.getUserName());
            childHolder.lastUser.setText(bean.getReplyUserName());
            childHolder.floor.setText(String.valueOf(childPosition + 1) + "楼");
            childHolder.content.setText(bean.getCommentContent());
            childHolder.otherLayout.setVisibility(View.GONE);
            childHolder.topLayout.setVisibility(View.VISIBLE);
        } else {
            childHolder.preUser2.setText(bean.getUserName());
            childHolder.lastUser2.setText(bean.getReplyUserName());
            childHolder.floor2.setText(String.valueOf(childPosition + 1) + "楼");
            childHolder.content2.setText(bean.getCommentContent());
            childHolder.topLayout.setVisibility(View.GONE);
            childHolder.otherLayout.setVisibility(View.VISIBLE);
        }

        // Like the group row, a child row gets new listeners on every bind so they capture this
        // row's positions.
        bindChildListeners(groupPosition, childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children report themselves selectable so the list can dispatch touches to them; replying
        // is driven by the child layout's own click listener.
        return true;
    }

    /**
     * Caches a group row's views so each inflated row looks them up only once.
     */
    class GroupHolder {
        TextView username;

        TextView time;

        TextView praiseCount;

        TextView content;

        LinearLayout praiseLayout;

        LinearLayout writeCommentLayout;

        ImageView divider;
    }

    /**
     * Holds two parallel sets of views: the unsuffixed set is used for a group's first reply and
     * the set suffixed 2 for every later reply.
     */
    class ChildHolder {
        ImageView image;

        TextView preUser;

        TextView lastUser;

        TextView content;

        LinearLayout childLayout;

        TextView preUser2;

        TextView lastUser2;

        TextView content2;

        TextView floor;

        TextView floor2;

        LinearLayout topLayout;

        LinearLayout otherLayout;
    }

    /**
     * Reads the shared groupHolder, so it is valid only right after getGroupView assigns it. Each
     * call creates new listener objects that capture the group position.
     */
    private void bindGroupListeners(int position) {

        // 点赞
        groupHolder.praiseCount.setOnClickListener(new GroupPraiseListener(
                position));

        // 发布评论
        groupHolder.writeCommentLayout
                .setOnClickListener(new GroupReplyListener(position));
    }

    /**
     * Uses the shared childHolder set by getChildView just before; the listener captures both
     * positions so the reply can find its group and reply beans.
     */
    private void bindChildListeners(int groupPosition, int childPosition) {

        // 回复
        childHolder.childLayout.setOnClickListener(new ChildReplyListener(
                groupPosition, childPosition));
    }

    /**
     * Raw AsyncTask whose arguments have a fixed order: args[0] is the URL string and args[1] the
     * parameter list. Swapping them makes the casts in postPraise fail.
     */
    class PraiseTask extends AsyncTask {

        /**
         * Runs on a background thread, because the network post must stay off the main thread.
         */
        @Override
        protected String doInBackground(Object... args) {
            String string = postPraise(args);
            return string;
        }

        /**
         * Runs on the main thread with the value doInBackground returned, so it may show a toast.
         */
        @Override
        protected void onPostExecute(Object o) {
            String string = (String) o;
            handlePraiseResult(string);
        }

        /**
         * Any exception from the post is printed and swallowed, leaving null, which
         * handlePraiseResult treats as nothing to report.
         */
        protected String postPraise(Object... args) {
            String string = null;
            HttpUtil http = new HttpUtil();

            try {
                string = http.postForm((ArrayList<BasicNameValuePair>) args[1],
                        (String) args[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return string;
        }

        /**
         * Only a JSON result equal to integer 1 shows the success toast. Any other value, an empty
         * body or null shows nothing, and the count already raised in the row is left as it is.
         */
        protected void handlePraiseResult(String string) {
            if (string != null && !"".equals(string)) {
                JSONObject jsonObject = JsonUtils.parseObject(string);

                if (JsonUtils.getInt(jsonObject, "result") == 1) {
                    // 点赞成功
                    ToastUtils.show(context, "点赞成功");
                }
            }
        }

    }

    /**
     * Same argument contract as PraiseTask: URL first, parameter list second.
     */
    class AddCommentTask extends AsyncTask {

        @Override
        protected String doInBackground(Object... args) {
            String string = postComment(args);
            return string;

        }

        @Override
        protected void onPostExecute(Object o) {
            String string = (String) o;
            handleCommentResult(string);
        }

        protected String postComment(Object... args) {
            String string = null;
            HttpUtil http = new HttpUtil();

            try {
                string = http.postForm((ArrayList<BasicNameValuePair>) args[1],
                        (String) args[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return string;
        }

        /**
         * Compares result as a string. "0" shows the failure toast; "1" shows the success toast
         * and sends an empty Message so the owner can reload; any other value shows nothing.
         */
        protected void handleCommentResult(String string) {
            if (string != null && !"".equals(string)) {
                Log.e("ssss", string);
                JSONObject jsonObject = JsonUtils.parseObject(string);

                if (JsonUtils.getString(jsonObject, "result").equals("0")) {
                    // 评论失败
                    ToastUtils.show(context, "评论失败，请稍后再试");
                }
                if (JsonUtils.getString(jsonObject, "result").equals("1")) {
                    // 评论成功
                    ToastUtils.show(context, "评论成功");
                    handler.sendMessage(new Message());
                }
            }
        }

    }

    /**
     * 点赞
     */
    class GroupPraiseListener implements View.OnClickListener {

        /**
         * Group position captured at bind time, used to find the comment code and praise amount
         * when tapped.
         */
        private final int position;

        GroupPraiseListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The form carries only the group comment's articleCommentCode.
            ArrayList<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
            paramsList.add(new BasicNameValuePair("articleCommentCode",
                    groups.get(position).getArticleCommentCode()));

            // The view is disabled first so a second tap cannot post again while this row stays
            // bound; the next getGroupView enables it again. The new count is shown only in the
            // view, so a stored amount of 7 displays 8. The bean is unchanged, and a rebind shows
            // the stored amount again.
            v.setEnabled(false);
            ((TextView) v).setText(String.valueOf(Integer.parseInt(groups
                    .get(position).getPraiseAmount()) + 1));
            // Passes the URL and then the parameters, the order PraiseTask casts them in.
            new PraiseTask()
                    .execute(
                            "http://oa.example/paxy_oa/article/praiseToArticleCommentReplyToInterface",
                            paramsList);
        }
    }

    // 评论
    class GroupReplyListener implements View.OnClickListener {

        private final int position;

        GroupReplyListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // An empty or missing edu_user_code preference counts as not logged in. LoginActivity
            // is then started with extra tag 1 instead of opening the dialog.
            if (TextUtils.isEmpty(PrefsUtils.getInstance(context).getString("edu_user_code"))) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("tag", 1);
                context.startActivity(intent);
            } else {
                // The dialog replies to the group comment itself.
                showCommentDialog(groups.get(position));
            }
        }
    }

    // 回复
    class ChildReplyListener implements View.OnClickListener {

        private final int groupPosition;

        private final int childPosition;

        ChildReplyListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(PrefsUtils.getInstance(context).getString("edu_user_code"))) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("tag", 1);
                context.startActivity(intent);
            } else {
                // Looks up the tapped reply by its captured positions; the dialog addresses that
                // reply's author under the same group comment.
                showReplyDialog(groups.get(groupPosition),
                        (CommentChildBean) getChild(groupPosition,
                                childPosition));
            }
        }
    }

    /**
     * Sends the same empty message AddCommentTask sends on success, so outside code can trigger
     * the owner's reload.
     */
    public void refresh() {
        Message message = new Message();
        handler.sendMessage(message);
    }

    private void showReplyDialog(final CommentGroupBean groupBean,
                                 final CommentChildBean childBean) {
        // A fresh dialog is built on every call and stored in the shared field. A just-created
        // dialog is not yet showing, so the body runs each time.
        dialog = new AlertDialog.Builder(context).create();

        if (!dialog.isShowing()) {
            // show comes before setContentView on the window, because the dialog installs its own
            // content when first shown and would otherwise replace the layout set below.
            dialog.show();
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field, which
            // would keep the keyboard from the EditText added below. Clearing it, along with
            // NOT_FOCUSABLE, lets the keyboard attach.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Asks for the soft keyboard to open as the dialog's window gets focus.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            Window window = dialog.getWindow();
            // Places the input sheet at the bottom of the screen, where it sits above the
            // keyboard.
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.sofa_dialog_comment);
            final TextView sendButton = (TextView) window
                    .findViewById(R.id.btn_dialog_comment_send);
            // The layout is new for each dialog, so this is the reset point before a send click
            // disables the button.
            sendButton.setEnabled(true);
            final EditText editText = (EditText) window
                    .findViewById(R.id.et_dialog_comment_write);
            editText.setGravity(Gravity.TOP);
            // The hint names the author of the reply being answered, matching the replyUserCode
            // that the child listeners send.
            editText.setHint("回复" + childBean.getUserName());
            editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setHorizontallyScrolling(false);
            editText.setSingleLine(false);
            // A text box to the keyboard, set raw so that it keeps its lines and its send key.
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);

            // Focus is requested both ways so the field holds it in and out of touch mode, which
            // the visible soft-input state needs to show the keyboard on it.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();

            // The keyboard's send key and the send button both post the reply. parentCode is the
            // group comment's code, and replyUserCode is the child reply's author.
            editText.setOnEditorActionListener(new ChildEditorActionListener2(
                    editText, groupBean, childBean));
            window.findViewById(R.id.btn_dialog_comment_send)
                    .setOnClickListener(
                            new ChildSendClickListener2(editText, sendButton,
                                    groupBean, childBean));

            // This cancel also hides the keyboard through the field, unlike the cancel in the
            // comment dialog.
            window.findViewById(R.id.btn_dialog_comment_cancel)
                    .setOnClickListener(new ReplyCancelClickListener(editText));
        }
    }

    /**
     * Same dialog setup as showReplyDialog, but the hint names the group comment's author and the
     * listeners address that author.
     */
    private void showCommentDialog(final CommentGroupBean bean) {
        dialog = new AlertDialog.Builder(context).create();

        if (!dialog.isShowing()) {
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.sofa_dialog_comment);
            final TextView sendButton = (TextView) window
                    .findViewById(R.id.btn_dialog_comment_send);
            sendButton.setEnabled(true);
            final EditText editText = (EditText) window
                    .findViewById(R.id.et_dialog_comment_write);
            editText.setGravity(Gravity.TOP);
            editText.setHint("回复" + bean.getUserName());
            editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setHorizontallyScrolling(false);
            editText.setSingleLine(false);
            // A text box to the keyboard, set raw so that it keeps its lines and its send key.
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setImeOptions(EditorInfo.IME_ACTION_SEND);

            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();

            editText.setOnEditorActionListener(new GroupEditorActionListener2(
                    editText, bean));
            window.findViewById(R.id.btn_dialog_comment_send)
                    .setOnClickListener(
                            new GroupSendClickListener(editText, sendButton,
                                    bean));

            // Only cancels the dialog held in the shared field.
            window.findViewById(R.id.btn_dialog_comment_cancel)
                    .setOnClickListener(new GroupCancelClickListener());
        }
    }

    /**
     * Handles the keyboard's send key in the comment dialog and builds the same form as
     * GroupSendClickListener.
     */
    class GroupEditorActionListener2 implements TextView.OnEditorActionListener {

        private final EditText editText;

        private final CommentGroupBean groupBean;

        GroupEditorActionListener2(EditText editText,
                                   final CommentGroupBean bean) {
            this.editText = editText;
            groupBean = bean;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns true for the send action whether or not text was sent, so the keyboard does
            // not fall back to its default action. Other actions return false and get default
            // handling.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {

                // TextUtils.isEmpty rejects only zero-length text, so text made only of spaces is
                // still posted.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    ArrayList<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
                    paramsList.add(new BasicNameValuePair("articleCode",
                            articleCode));
                    paramsList.add(new BasicNameValuePair("parentCode", groupBean
                            .getArticleCommentCode()));
                    paramsList.add(new BasicNameValuePair("userCode",
                            PrefsUtils.getInstance(context).getString("edu_user_code")));
                    paramsList
                            .add(new BasicNameValuePair("replyUserCode",
                                    groupBean.getUserCode()));
                    paramsList.add(new BasicNameValuePair("commentContent",
                            editText.getText().toString()));
                    // The dialog is cancelled before the post so it cannot send twice; the form
                    // has already copied the text.
                    dialog.cancel();
                    // peekDecorView returns null when the Activity's window has no decor yet, so
                    // the keyboard is hidden only when a decor view exists.
                    View viewCache = ((Activity) context).getWindow()
                            .peekDecorView();
                    if (viewCache != null) {
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService("input_method");
                        imm.hideSoftInputFromWindow(viewCache.getWindowToken(),
                                0);
                    }
                    Log.e("ssss",
                            "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action"
                                    + paramsList);
                    // URL first, then parameters; on success AddCommentTask shows a toast and
                    // notifies the handler.
                    new AddCommentTask()
                            .execute(
                                    "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action",
                                    paramsList);
                } else {
                    ToastUtils.show(context, "请填写评论");
                }
                handled = true;
            }
            return handled;
        }
    }

    class GroupSendClickListener implements View.OnClickListener {

        private final EditText editText;

        private final TextView sendButton;

        private final CommentGroupBean groupBean;

        GroupSendClickListener(EditText editText, TextView sendButton,
                               final CommentGroupBean bean) {

            this.editText = editText;
            this.sendButton = sendButton;
            groupBean = bean;
        }

        @Override
        public void onClick(View arg0) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                // Disabled at once so a second tap before the dialog closes cannot post twice.
                sendButton.setEnabled(false);
                ArrayList<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
                paramsList.add(new BasicNameValuePair("articleCode",
                        articleCode));
                paramsList.add(new BasicNameValuePair("parentCode", groupBean
                        .getArticleCommentCode()));
                paramsList.add(new BasicNameValuePair("replyUserCode", groupBean
                        .getUserCode()));
                paramsList.add(new BasicNameValuePair("userCode", PrefsUtils
                        .getInstance(context).getString("edu_user_code")));
                paramsList.add(new BasicNameValuePair("commentContent",
                        editText.getText().toString()));

                // 隐藏软键盘
                InputMethodManager manager = (InputMethodManager) context
                        .getSystemService(Service.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow acts only when the keyboard serves the window behind the
                // given token. This first call uses the tapped button's token, and the one below
                // uses the Activity's decor view.
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(arg0
                            .getApplicationWindowToken(), 0);
                }
                // Cancelled before the task starts, so the result toast appears after the dialog
                // is gone.
                dialog.cancel();
                View viewCache = ((Activity) context).getWindow()
                        .peekDecorView();
                if (viewCache != null) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService("input_method");
                    imm.hideSoftInputFromWindow(viewCache.getWindowToken(), 0);
                }
                Log.e("ssss",
                        "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action"
                                + paramsList);
                new AddCommentTask()
                        .execute(
                                "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action",
                                paramsList);
            } else {
                ToastUtils.show(context, "请填写评论");
            }
        }
    }

    /**
     * Closes the comment dialog without touching the keyboard.
     */
    class GroupCancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    }

    /**
     * Same as the group editor listener except that replyUserCode comes from the child reply, so
     * the reply addresses that reply's author under the same parent comment.
     */
    class ChildEditorActionListener2 implements TextView.OnEditorActionListener {

        private final EditText editText;

        private final CommentGroupBean groupBean;

        private final CommentChildBean childBean;

        ChildEditorActionListener2(EditText editText,
                                   final CommentGroupBean groupBean,
                                   final CommentChildBean childBean) {
            this.editText = editText;
            this.groupBean = groupBean;
            this.childBean = childBean;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            boolean handled = false;

            // Only the send action is consumed; an empty field shows a prompt toast and leaves the
            // dialog open.
            if (actionId == EditorInfo.IME_ACTION_SEND) {

                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    ArrayList<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
                    paramsList.add(new BasicNameValuePair("articleCode",
                            articleCode));
                    paramsList.add(new BasicNameValuePair("parentCode", groupBean
                            .getArticleCommentCode()));
                    paramsList
                            .add(new BasicNameValuePair("replyUserCode",
                                    childBean.getUserCode()));
                    paramsList.add(new BasicNameValuePair("userCode",
                            PrefsUtils.getInstance(context).getString("edu_user_code")));
                    paramsList.add(new BasicNameValuePair("commentContent",
                            editText.getText().toString()));
                    dialog.cancel();
                    View viewCache = ((Activity) context).getWindow()
                            .peekDecorView();
                    if (viewCache != null) {
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService("input_method");
                        imm.hideSoftInputFromWindow(viewCache.getWindowToken(),
                                0);
                    }
                    Log.e("ssss",
                            "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action"
                                    + paramsList);
                    new AddCommentTask()
                            .execute(
                                    "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action",
                                    paramsList);
                } else {
                    ToastUtils.show(context, "请填写评论");
                }
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Send-button counterpart of ChildEditorActionListener2. It disables the button, hides the
     * keyboard and posts the reply addressed to the child's author.
     */
    class ChildSendClickListener2 implements View.OnClickListener {

        private final EditText editText;

        private final TextView sendButton;

        private final CommentGroupBean groupBean;

        private final CommentChildBean childBean;

        ChildSendClickListener2(EditText editText, TextView sendButton,
                                final CommentGroupBean groupBean, final CommentChildBean childBean) {
            this.editText = editText;
            this.sendButton = sendButton;
            this.groupBean = groupBean;
            this.childBean = childBean;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                // Blocks a double tap from posting the same reply twice before the dialog closes.
                sendButton.setEnabled(false);
                ArrayList<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
                paramsList.add(new BasicNameValuePair("articleCode",
                        articleCode));
                paramsList.add(new BasicNameValuePair("parentCode", groupBean
                        .getArticleCommentCode()));
                paramsList.add(new BasicNameValuePair("replyUserCode",
                        childBean.getUserCode()));
                paramsList.add(new BasicNameValuePair("userCode", PrefsUtils
                        .getInstance(context).getString("edu_user_code")));
                paramsList.add(new BasicNameValuePair("commentContent",
                        editText.getText().toString()));

                // 隐藏软键盘
                InputMethodManager manager = (InputMethodManager) context
                        .getSystemService(Service.INPUT_METHOD_SERVICE);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v
                            .getApplicationWindowToken(), 0);
                }
                // The shared dialog is cancelled between the two keyboard-hiding calls, the same
                // order as in GroupSendClickListener.
                dialog.cancel();

                View viewCache = ((Activity) context).getWindow()
                        .peekDecorView();
                if (viewCache != null) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService("input_method");
                    imm.hideSoftInputFromWindow(viewCache.getWindowToken(), 0);
                }
                Log.e("ssss",
                        "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action"
                                + paramsList);
                // The form carries five fields, the same as a top-level comment, with parentCode
                // always the group comment's code.
                new AddCommentTask()
                        .execute(
                                "http://oa.example/paxy_oa/article/addCommentForArticleToInterface.action",
                                paramsList);
            } else {
                ToastUtils.show(context, "请填写评论");
            }
        }
    }

    /**
     * Cancel handler for the reply dialog. It keeps the field so the keyboard can be hidden after
     * the dialog closes.
     */
    class ReplyCancelClickListener implements View.OnClickListener {

        private final EditText editText;

        ReplyCancelClickListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            // Cancels first, then hides the keyboard through the captured field's window.
            dialog.cancel();
            KeyboardUtils.hideKeyboard(editText);
        }

    }

}
