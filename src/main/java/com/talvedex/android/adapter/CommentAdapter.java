/*
 * Backs an expandable list of article comments. Each CommentGroupBean is a group row, and each
 * entry in its reply list is a child row, bound through view holders kept in the row tags. Group
 * rows send a praise tap to PraiseClickListener and a reply tap to ReplyGroupClickListener, and
 * child rows send a tap to ReplyChildClickListener. Those listeners call back through
 * openCommentDialog and openReplyDialog to build a bottom-anchored input dialog. Network posts run
 * in the inner AsyncTasks. A successful comment, like notifyParent, sends an empty Message to the
 * handler the owner supplied.
 */
package com.talvedex.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CommentAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    private Handler handler;

    /**
     * Holder of the group row being bound right now. getGroupView sets it before it calls
     * bindGroupClicks, which reads it, so those two steps must stay in that order.
     */
    private CommentGroupHolder groupHolder;

    /**
     * Holder of the child row being bound right now. getChildView fills it before bindChildClick
     * reads it, the same ordering rule as groupHolder.
     */
    private CommentChildHolder childHolder;

    private CommentAdapter parentAdapter;

    /**
     * Most recently created dialog; each show method replaces it with a new instance. It is
     * package-visible, like context and groups, which the listener classes in this package read
     * through the adapter.
     */
    AlertDialog dialog;

    Context context;

    String articleCode;

    ArrayList<CommentGroupBean> groups;

    /**
     * The group list is kept by reference, not copied. The handler receives the empty Messages
     * sent by notifyParent and by a successful comment post.
     */
    public CommentAdapter(ArrayList<CommentGroupBean> groups, Context context, String articleCode, Handler handler) {
        this.groups = groups;
        this.context = context;
        this.articleCode = articleCode;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = handler;
    }

    @Override
    public int getGroupCount() {
        // Equal to groups.size(). A size is never negative, so the conditional gives 0 only for an
        // empty list.
        return groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reply count of the group, read from the bean's reply list on every call, so changes to
        // that list show after the next notify.
        return groups.get(groupPosition).getReplyList().size() > 0 ? groups.get(groupPosition).getReplyList().size() : 0;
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
        // IDs are plain positions, which is why hasStableIds returns false: an ID follows the
        // slot, not the comment.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The shared holder field is reset first. It is then filled either by inflating a new row
        // or from the recycled row's tag.
        groupHolder = null;
        CommentGroupBean bean = groups.get(groupPosition);

        if (convertView == null) {
            groupHolder = new CommentGroupHolder();
            convertView = inflater.inflate(R.layout.item_comment_group, parent, false);
            groupHolder.username = (TextView) convertView.findViewById(R.id.tv_item_comment_group_username);
            groupHolder.time = (TextView) convertView.findViewById(R.id.tv_item_comment_group_time);
            groupHolder.praiseCount = (TextView) convertView.findViewById(R.id.tv_item_comment_group_praiseCount);
            groupHolder.content = (TextView) convertView.findViewById(R.id.tv_item_comment_group_content);
            groupHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_comment_group_praise);
            groupHolder.writeCommentLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_comment_group_writeComment);
            groupHolder.divider = (ImageView) convertView.findViewById(R.id.iv_sofa_comment_divider);

            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 20dp
            // square here. With the default empty bounds the icon would not be drawn.
            Drawable drawable = context.getResources().getDrawable(R.drawable.comment_parise);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(context, 20.0F), CommonUtils.dpToPx(context, 20.0F));
            groupHolder.praiseCount.setCompoundDrawables(drawable, null, null, null);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (CommentGroupHolder) convertView.getTag();
        }

        // Only the first group hides its divider. The else branch is needed because a recycled row
        // may have had its divider hidden.
        if (groupPosition == 0) {
            groupHolder.divider.setVisibility(View.GONE);
        } else {
            groupHolder.divider.setVisibility(View.VISIBLE);
        }

        groupHolder.username.setText(bean.getUserName());
        groupHolder.time.setText(DateUtils.formatDateTime(bean.getCommentTime()));
        // The bean's praise text is shown as it is. PraiseClickListener raises the count only on
        // screen and leaves the bean alone, so rebinding the row brings back this value.
        groupHolder.praiseCount.setText(bean.getPraiseAmount());
        // A recycled row may come from a comment that was just praised.
        groupHolder.praiseCount.setEnabled(true);
        groupHolder.content.setText(bean.getCommentContent());

        // Listeners are rebuilt on every bind so they carry this row's position, not the one the
        // recycled view showed before.
        bindGroupClicks(groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        childHolder = null;
        // Reply list entries are cast to CommentChildBean, so any other element type fails here
        // with ClassCastException.
        CommentChildBean bean = (CommentChildBean) groups.get(groupPosition).getReplyList().get(childPosition);
        if (convertView == null) {
            childHolder = new CommentChildHolder();
            convertView = inflater.inflate(R.layout.item_comment_child, parent, false);
            childHolder.preUser = (TextView) convertView.findViewById(R.id.tv_item_comment_child_preUser);
            childHolder.lastUser = (TextView) convertView.findViewById(R.id.tv_item_comment_child_lastUser);
            childHolder.floor = (TextView) convertView.findViewById(R.id.tv_item_comment_child_floor);
            childHolder.topLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_child_top);
            childHolder.content = (TextView) convertView.findViewById(R.id.tv_item_comment_child_content);
            childHolder.childLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_comment_child);

            childHolder.preUser2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_preUser2);
            childHolder.lastUser2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_lastUser2);
            childHolder.floor2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_floor2);
            childHolder.content2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_content2);
            childHolder.otherLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_child_other);

            convertView.setTag(childHolder);
        } else {
            childHolder = (CommentChildHolder) convertView.getTag();
        }
        // The first reply uses the top layout and every later reply uses the other layout. Each
        // branch sets both visibilities because a recycled row may have shown the other variant.
        // Floor labels are one-based: childPosition 2 gives "3楼".
        if (childPosition == 0) { // 回复第一楼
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

        bindChildClick(groupPosition, childPosition);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Praise taps go to the praise count text itself, which PraiseClickListener disables and
     * rewrites. Taps on the write-comment layout open the top-level comment dialog.
     */
    private void bindGroupClicks(final int groupPosition) {
        groupHolder.praiseCount.setOnClickListener(new PraiseClickListener(this, groupPosition));

        groupHolder.writeCommentLayout.setOnClickListener(new ReplyGroupClickListener(this, groupPosition));
    }

    private void bindChildClick(final int groupPosition, final int childPosition) {
        childHolder.childLayout.setOnClickListener(new ReplyChildClickListener(this, groupPosition, childPosition));
    }

    /**
     * Sends an empty Message (what 0, no payload) to the owner's handler. A successful comment
     * post sends the same signal.
     */
    public void notifyParent() {
        Message message = new Message();
        handler.sendMessage(message);
    }

    // 供同包的点击监听器打开回复对话框
    static void openReplyDialog(CommentAdapter adapter, CommentGroupBean commentGroupBean,
            CommentChildBean commentChildBean) {
        // Forwards to the private showReplyDialog so the listener classes in this package can open
        // the dialog without calling a private member.
        adapter.showReplyDialog(commentGroupBean, commentChildBean);
    }

    /**
     * Builds a new AlertDialog, shows it, and then swaps in the comment layout at the bottom of
     * the window. A freshly created dialog is never already showing, so the guarded block runs on
     * every call. The hint names the reply's author from commentChildBean, and both beans go to
     * the send listeners.
     */
    private void showReplyDialog(final CommentGroupBean commentGroupBean, CommentChildBean commentChildBean) {
        dialog = new AlertDialog.Builder(context).create();

        if (!dialog.isShowing()) {
            dialog.show();
            // Clearing these flags lets the window take focus and the input method, so the soft
            // keyboard can open for the EditText in the custom content. SOFT_INPUT_STATE_VISIBLE
            // then asks for the keyboard to appear.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Setting the content after show() replaces the layout the dialog built while it was
            // being shown.
            window.setContentView(R.layout.sofa_dialog_comment);

            final TextView btnSend = (TextView) window.findViewById(R.id.btn_dialog_comment_send);
            // Send starts enabled in each new dialog, and this same button is handed to the send
            // click listener.
            btnSend.setEnabled(true);

            final EditText etWriteComment = (EditText) window.findViewById(R.id.et_dialog_comment_write);
            etWriteComment.setGravity(Gravity.TOP);
            etWriteComment.setHint("回复" + commentChildBean.getUserName());
            // Text input that wraps over several lines, with IME_ACTION_SEND. The editor listener
            // handles the keyboard's send action, and the button handles taps.
            etWriteComment.setSingleLine(false);
            etWriteComment.setInputType(InputType.TYPE_CLASS_TEXT);
            etWriteComment.setHorizontallyScrolling(false);
            etWriteComment.setMaxLines(Integer.MAX_VALUE);
            etWriteComment.setMinLines(3);
            etWriteComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
            etWriteComment.setFocusable(true);
            etWriteComment.setFocusableInTouchMode(true);
            // Focus is requested both normally and from touch, so the field is focused whether or
            // not the device is in touch mode.
            etWriteComment.requestFocus();
            etWriteComment.requestFocusFromTouch();

            // The keyboard's send action and the send button each get their own listener, built
            // from the same field and beans.
            etWriteComment.setOnEditorActionListener(new CommentReplyEnterListener(this, etWriteComment,
                    commentGroupBean, commentChildBean));

            window.findViewById(R.id.btn_dialog_comment_send).setOnClickListener(
                    new CommentReplyClickListener(this, etWriteComment, btnSend, commentGroupBean, commentChildBean));

            window.findViewById(R.id.btn_dialog_comment_cancel).setOnClickListener(
                    new CancelClickListener(this, etWriteComment));
        }
    }

    // 供同包的点击监听器打开评论对话框
    static void openCommentDialog(CommentAdapter adapter, CommentGroupBean commentGroupBean) {
        // Same bridge as openReplyDialog, for a reply to the group's top-level comment.
        adapter.showCommentDialog(commentGroupBean);
    }

    /**
     * Same dialog setup as showReplyDialog, but the hint names the top-level comment's author and
     * the listeners receive only the group bean. Cancel gets a dismiss listener that is given only
     * the adapter.
     */
    private void showCommentDialog(final CommentGroupBean commentGroupBean) {
        dialog = new AlertDialog.Builder(context).create();

        if (!dialog.isShowing()) {
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setContentView(R.layout.sofa_dialog_comment);

            final TextView btnSend = (TextView) window.findViewById(R.id.btn_dialog_comment_send);
            btnSend.setEnabled(true);

            final EditText etWriteComment = (EditText) window.findViewById(R.id.et_dialog_comment_write);
            etWriteComment.setGravity(Gravity.TOP);
            etWriteComment.setHint("回复" + commentGroupBean.getUserName());
            etWriteComment.setSingleLine(false);
            etWriteComment.setInputType(InputType.TYPE_CLASS_TEXT);
            etWriteComment.setHorizontallyScrolling(false);
            etWriteComment.setMaxLines(Integer.MAX_VALUE);
            etWriteComment.setMinLines(3);
            etWriteComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
            etWriteComment.setFocusable(true);
            etWriteComment.setFocusableInTouchMode(true);
            etWriteComment.requestFocus();
            etWriteComment.requestFocusFromTouch();

            etWriteComment
                    .setOnEditorActionListener(new CommentEnterListener(this, etWriteComment, commentGroupBean));

            window.findViewById(R.id.btn_dialog_comment_send).setOnClickListener(
                    new CommentClickListener(this, etWriteComment, btnSend, commentGroupBean));

            window.findViewById(R.id.btn_dialog_comment_cancel).setOnClickListener(new DismissClickListener(this));

        }
    }

    /**
     * Views of one group row, looked up once when the row is inflated and kept in the row's tag.
     */
    class CommentGroupHolder {
        public TextView username;
        public TextView time;
        public TextView praiseCount;
        public TextView content;
        public LinearLayout praiseLayout;
        public LinearLayout writeCommentLayout;
        public ImageView divider;
    }

    /**
     * Views of one reply row. The unsuffixed fields belong to the top layout used for the first
     * reply, and the fields ending in 2 belong to the other layout used for later replies.
     */
    class CommentChildHolder {
        TextView preUser;
        TextView lastUser;
        TextView floor;
        TextView content;

        LinearLayout topLayout;

        LinearLayout childLayout;

        TextView preUser2;
        TextView lastUser2;
        TextView floor2;
        TextView content2;

        ImageView unusedIcon;

        LinearLayout otherLayout;

    }

    /**
     * Posts a comment form off the main thread and shows the outcome on the main thread. execute
     * expects the URL first and an ArrayList of NameValuePair second.
     */
    class CommentReplyTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected String doInBackground(Object... params) {

            return requestComment(params);
        }

        @Override
        protected void onPostExecute(String result) {

            handleCommentResult(result);
        }

        @SuppressWarnings("unchecked")
        protected String requestComment(Object... params) {
            String result = null;
            HttpUtil httpUtil = new HttpUtil();
            try {
                // A wrong argument type throws ClassCastException here. The catch turns it into a
                // null result, which shows the failure toast.
                ArrayList<NameValuePair> nameValuePairs = (ArrayList<NameValuePair>) params[1];
                String url = (String) params[0];
                // Any failure leaves the result null, and onPostExecute then shows the failure toast.
                result = httpUtil.postForm(nameValuePairs, url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        protected void handleCommentResult(String result) {
            // Null or empty responses show the failure toast. A "result" of "0" shows the failure
            // toast and "1" shows the success toast. Any other value shows nothing.
            if (result != null && !"".equals(result)) {
                JSONObject json = JsonUtils.parseObject(result);
                if (JsonUtils.getString(json, "result").equals("0")) {
                    ToastUtils.show(context, "评论失败，请稍后再试");
                }
                if (JsonUtils.getString(json, "result").equals("1")) {
                    ToastUtils.show(context, "评论成功");
                    // A success also sends the same empty Message as notifyParent.
                    handler.sendMessage(new Message());
                }
            } else {
                ToastUtils.show(context, "评论失败，请稍后再试");
            }

        }
    }

    /**
     * Posts a praise form in the background, with the same argument order as CommentReplyTask.
     * Only a "result" of 1 gives feedback, a success toast. A null response or any other value
     * shows nothing and sends no Message, so the count the listener raised stays on screen until
     * the row is rebound.
     */
    class CommentPraiseTask extends AsyncTask<Object, Integer, String> {

        @Override
        protected String doInBackground(Object... params) {

            return requestPraise(params);
        }

        @Override
        protected void onPostExecute(String result) {

            handlePraiseResult(result);
        }

        @SuppressWarnings("unchecked")
        protected String requestPraise(Object... params) {
            String result = null;
            HttpUtil httpUtil = new HttpUtil();
            try {
                ArrayList<NameValuePair> nameValuePairs = (ArrayList<NameValuePair>) params[1];
                String url = (String) params[0];
                result = httpUtil.postForm(nameValuePairs, url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        protected void handlePraiseResult(String result) {
            if (result != null && !"".equals(result)) {
                JSONObject json = JsonUtils.parseObject(result);
                // Here the result is read as an int, while CommentReplyTask compares it as a
                // string.
                if (JsonUtils.getInt(json, "result") == 1) {
                    ToastUtils.show(context, "点赞成功");
                }
            }
        }
    }

}
