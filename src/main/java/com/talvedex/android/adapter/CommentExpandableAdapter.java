/*
 * Backs an ExpandableListView of article comments: each CommentGroupBean is a top-level comment
 * row, and its reply list supplies the child rows. The row views bind click listeners in this
 * package for praise, a reply to a group and a reply to a child; those listeners call back into
 * this adapter and read its package-level groups, context, articleCode and replyDialog. The two
 * dialog builders create the shared replyDialog and wire up its send and cancel handlers, which
 * post the form through AddCommentTask, while praise clicks go through PraiseTask. Each task posts
 * a form off the main thread and shows a toast on the result; a successful comment sends an empty
 * message to the Handler given at construction.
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

/**
 * ExpandableListView 适配器
 *
 */
public class CommentExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Kept by reference and never null-checked, so the constructor needs a non-null list; the
	 * group and child positions index straight into it and into each group's reply list.
	 */
	ArrayList<CommentGroupBean> groups;//评论组集合
	private LayoutInflater inflater;//声明布局转换器
	/**
	 * Both holder fields are reassigned in every getGroupView and getChildView call and then read
	 * by bindGroupActions and bindChildActions. Each bind call must therefore run after the
	 * matching holder assignment in the same call.
	 */
	private GroupViewHolder groupHolder;//声明组视图控件容器
	private ChildViewHolder childHolder;//声明子视图控件容器
	Context context;//传入上下文
	/**
	 * Holds a single dialog; each show method replaces it, and each send and cancel listener
	 * closes whichever dialog it holds at that moment.
	 */
	AlertDialog replyDialog;//回复提示框
	String articleCode;//文章代码
	private CommentExpandableAdapter outerAdapter ;
	/**
	 * Receives an empty Message after a successful comment and from sendRefresh; what that message
	 * triggers is up to the owner.
	 */
	private Handler handler;//声明Handler

	/**
	 * 构造
	 * @param comments
	 * @param context
	 * @param articleCode
	 * @param handler
	 */
	public CommentExpandableAdapter(ArrayList<CommentGroupBean> comments, Context context, String articleCode, Handler handler) {
		// 初始化成员变量
		this.groups=comments;
		this.context=context;
		this.articleCode=articleCode;
		// The inflater is taken once from the constructor's context and reused for every group and
		// child row.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.handler=handler;// 评论成功后通过它发送消息
	}

	/**
	 * 重写组个数方法
	 */
	@Override
	public int getGroupCount() {
		// 判空
		return groups.size()>0?groups.size():0;
	}

	/**
	 * 重写子个数方法
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// 判空
		return groups.get(groupPosition).getReplyList().size() > 0 ? groups.get(groupPosition).getReplyList().size() : 0;
	}

	/**
	 * 重写获取组项目的方法
	 */
	@Override
	public Object getGroup(int groupPosition) {
		// Returns the bean itself, the same object the click listeners later read through groups.
		return groups.get(groupPosition);
	}

	/**
	 * 重写获取子项目的方法
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getReplyList().get(childPosition);
	}

	/**
	 * 重写获取组项目ID的方法
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 重写获取子项目ID方法
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the child position is used, so the first reply of every group gets ID 0;
		// hasStableIds returning false tells the list not to treat these IDs as stable.
		return childPosition;
	}

	/**
	 * 重写指示组ID和子ID是否特定于缓存的方法
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 重写获取组视图的方法
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		groupHolder=null;
		// Read before any view work, so a position outside groups fails before a row is inflated.
		CommentGroupBean groupBean=groups.get(groupPosition);// 获取数据源
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are looked up once. Otherwise the holder stored in the tag is reused.
		if (convertView == null) {// 如果父视图为空
			groupHolder = new GroupViewHolder();// 创建组视图控件容器
			convertView =  inflater.inflate(R.layout.item_comment_group, parent, false);// 加载布局文件

			// 绑定控件
			groupHolder.username = (TextView) convertView.findViewById(R.id.tv_item_comment_group_username);
			groupHolder.time = (TextView) convertView.findViewById(R.id.tv_item_comment_group_time);
			groupHolder.praiseCount = (TextView) convertView.findViewById(R.id.tv_item_comment_group_praiseCount);
			groupHolder.content = (TextView) convertView.findViewById(R.id.tv_item_comment_group_content);
			groupHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_comment_group_praise);
			groupHolder.writeCommentLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_comment_group_writeComment);
			groupHolder.dividerImage = (ImageView) convertView.findViewById(R.id.iv_sofa_comment_divider);

			// 对点赞控件的图片资源进行缩放
			Drawable collect = context.getResources().getDrawable(R.drawable.comment_parise);
			// The praise icon is sized to 20 dp square; setCompoundDrawables uses the drawable's
			// bounds as given, so they must be set before the call.
			collect.setBounds(0, 0, CommonUtils.dpToPx(context, 20.0F), CommonUtils.dpToPx(context, 20.0F));
			groupHolder.praiseCount.setCompoundDrawables(collect,null,null,null);
			convertView.setTag(groupHolder);// 设置convertView标签
		} else {// 否则父视图不为空
			groupHolder = (GroupViewHolder) convertView.getTag();// 获取创建好的convertView标签
		}

		// 如果是第一个组，隐藏分隔线
		if(groupPosition==0){
			groupHolder.dividerImage.setVisibility(View.GONE);
		}else{
			groupHolder.dividerImage.setVisibility(View.VISIBLE);
		}

		// 给组视图控件的文本属性赋值
		groupHolder.username.setText(groupBean.getUserName());
		groupHolder.time.setText(DateUtils.formatTime(groupBean.getCommentTime()));
		// The praise amount is held as text; CommentPraiseListener parses it as an integer when it
		// shows the incremented count.
		groupHolder.praiseCount.setText(groupBean.getPraiseAmount());
		// A recycled row may come from a comment that was just praised.
		groupHolder.praiseCount.setEnabled(true);
		groupHolder.content.setText(groupBean.getCommentContent());

		// Listeners are rebound on every call with the current position, so a recycled row never
		// keeps the listener of the group it showed before.
		bindGroupActions(groupPosition);// 为控件设置OnClick事件

		return convertView;//返回转换后的父视图
	}

	/**
	 * 重写获取子视图的方法
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,  boolean isLastChild, View convertView, ViewGroup parent) {
		childHolder=null;
		// Each element of the reply list is cast to CommentChildBean on read.
		CommentChildBean childBean=(CommentChildBean) groups.get(groupPosition).getReplyList().get(childPosition);// 获取数据源

		if(convertView==null){// 如果子视图为空
			childHolder=new ChildViewHolder();// 创建子视图控件容器
			convertView= inflater.inflate(R.layout.item_comment_child, parent, false);// 加载布局
			// 绑定控件
			childHolder.preUserName = (TextView) convertView.findViewById(R.id.tv_item_comment_child_preUser);
			childHolder.lastUserName = (TextView) convertView.findViewById(R.id.tv_item_comment_child_lastUser);
			childHolder.floorText = (TextView) convertView.findViewById(R.id.tv_item_comment_child_floor);
			childHolder.contentText = (TextView) convertView.findViewById(R.id.tv_item_comment_child_content);
			childHolder.childLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_comment_child);
			childHolder.preUserName2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_preUser2);
			childHolder.lastUserName2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_lastUser2);
			childHolder.floorText2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_floor2);
			childHolder.contentText2 = (TextView) convertView.findViewById(R.id.tv_item_comment_child_content2);
			childHolder.topLayout=(LinearLayout) convertView.findViewById(R.id.ll_comment_child_top);
			childHolder.otherLayout=(LinearLayout) convertView.findViewById(R.id.ll_comment_child_other);
			convertView.setTag(childHolder);
		}else{
			childHolder=(ChildViewHolder) convertView.getTag();
		}

		// Child rows have two alternate layouts: the first reply fills topLayout and later replies
		// fill otherLayout. Both visibilities are set each time because a recycled view may come
		// from the other case. The floor label is the position plus one, so childPosition 2 shows
		// 3 followed by the floor suffix.
		if(childPosition==0){// 如果是第一个子项，显示顶部布局，隐藏其他布局
			childHolder.preUserName.setText(childBean.getUserName());
			childHolder.lastUserName.setText(childBean.getReplyUserName());
			childHolder.floorText.setText(String.valueOf(childPosition + 1)+ "楼");
			childHolder.contentText.setText(childBean.getCommentContent());
			childHolder.otherLayout.setVisibility(View.GONE);
			childHolder.topLayout.setVisibility(View.VISIBLE);
		}else{	// 否则，隐藏顶部布局，显示其他布局
			childHolder.preUserName2.setText(childBean.getUserName());
			childHolder.lastUserName2.setText(childBean.getReplyUserName());
			childHolder.floorText2.setText(String.valueOf(childPosition + 1)+ "楼");
			childHolder.contentText2.setText(childBean.getCommentContent());
			childHolder.topLayout.setVisibility(View.GONE);
			childHolder.otherLayout.setVisibility(View.VISIBLE);
		}

		// Like the group row, each bind creates a fresh listener holding this row's group and
		// child positions.
		bindChildActions(groupPosition, childPosition);// 绑定事件
		return convertView;//返回子视图
	}

	/**
	 * 重写子项的点击监听
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	//绑定组项事件
	private void bindGroupActions(int groupPosition) {
		// The praise count view itself is the click target, and CommentPraiseListener disables it
		// and rewrites its text.
		groupHolder.praiseCount.setOnClickListener(new CommentPraiseListener(this,groupPosition));// 监听点赞
		groupHolder.writeCommentLayout.setOnClickListener(new GroupReplyClickListener(this,groupPosition));// 监听留言
	}

	//绑定子项目事件
	private void bindChildActions(int groupPosition, int childPosition) {
		childHolder.childLayout.setOnClickListener(new ChildReplyClickListener(this,groupPosition,childPosition));// 监听回复评论
	}

	// 通过Handler发送消息
	public void sendRefresh(){
		// The empty message is the same refresh signal that handleResponse sends after a
		// successful comment.
		handler.sendMessage(new Message());
	}

	/**
	 * 回复子项的Dialog
	 * @param groupBean
	 * @param childBean
	 */
	void showReplyDialog(final CommentGroupBean groupBean, final CommentChildBean childBean) {
		// A newly built dialog is not yet showing, so the block below runs on every call. The
		// earlier dialog reference is replaced but not closed here.
		replyDialog = new AlertDialog.Builder(context).create();
		if (!replyDialog.isShowing()) {// 如果不显示
			replyDialog.show();//显示对话框
			// Clearing these flags after show() lets the dialog window take focus and bring up the
			// soft keyboard; SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear when the
			// window gets focus.
			replyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			replyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

			Window commentWindow = replyDialog.getWindow();
			// 设置对象的重心在底部
			commentWindow.setGravity(Gravity.BOTTOM);
			// 给windows加载布局文件
			commentWindow.setContentView(R.layout.sofa_dialog_comment);
			final TextView commentSend = (TextView) commentWindow.findViewById(R.id.btn_dialog_comment_send);
			// Enabled again because ChildSendClickListener disables the send button when it
			// submits.
			commentSend.setEnabled(true);
			final EditText commentWrite = (EditText) commentWindow.findViewById(R.id.et_dialog_comment_write);
			commentWrite.setGravity(Gravity.TOP);
			// The hint names the child's author, the same user that both send listeners pass as
			// replyUserCode.
			commentWrite.setHint("回复" + childBean.getUserName());
			commentWrite.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			commentWrite.setHorizontallyScrolling(false);
			commentWrite.setSingleLine(false);
			// A text box to the keyboard, set raw so that it keeps its lines and its send key.
			commentWrite.setRawInputType(InputType.TYPE_CLASS_TEXT);
			// The keyboard's action key then reports IME_ACTION_SEND, the only action
			// ChildEditorActionListener handles.
			commentWrite.setImeOptions(EditorInfo.IME_ACTION_SEND);
			commentWrite.setFocusable(true);
			commentWrite.setFocusableInTouchMode(true);
			commentWrite.requestFocus();
			commentWrite.requestFocusFromTouch();// 获取焦点
			// The keyboard's send key and the send button submit the same form through separate
			// listener classes, both reading the same text box.
			commentWrite.setOnEditorActionListener(new ChildEditorActionListener(this,commentWrite,groupBean,childBean));
			// 监听发送按钮
			commentWindow.findViewById(R.id.btn_dialog_comment_send).setOnClickListener(new ChildSendClickListener(this,commentWrite,commentSend,groupBean,childBean));
			// 监听取消按钮
			commentWindow.findViewById(R.id.btn_dialog_comment_cancel).setOnClickListener(new DialogCancelClickListener(this,commentWrite));
		}
	}

	/**
	 * 回复组项的Dialog
	 *
	 * @param groupBean
	 */
	void showGroupCommentDialog(final CommentGroupBean groupBean) {

		// 显示提示框
		replyDialog = new AlertDialog.Builder(context).create();
		if (!replyDialog.isShowing()) {// 如果不显示
			replyDialog.show();//显示对话框

			// 设置对话框窗体的标志和软键盘模式
			replyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			replyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

			Window window = replyDialog.getWindow();
			// 设置对象的重心在底部
			window.setGravity(Gravity.BOTTOM);
			// 给windows加载布局文件
			window.setContentView(R.layout.sofa_dialog_comment);
			final TextView sendButton = (TextView) window.findViewById(R.id.btn_dialog_comment_send);
			sendButton.setEnabled(true);
			final EditText writeComment = (EditText) window.findViewById(R.id.et_dialog_comment_write);
			writeComment.setGravity(Gravity.TOP);
			// The hint names the group comment's author, the user GroupEditorActionListener sends
			// as replyUserCode.
			writeComment.setHint("回复" + groupBean.getUserName());
			writeComment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			writeComment.setHorizontallyScrolling(false);
			writeComment.setSingleLine(false);
			// A text box to the keyboard, set raw so that it keeps its lines and its send key.
			writeComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
			writeComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
			writeComment.setFocusable(true);
			writeComment.setFocusableInTouchMode(true);
			writeComment.requestFocus();
			writeComment.requestFocusFromTouch();// 获取焦点
			// Sends a reply to the top-level comment, so the form carries no child bean.
			writeComment.setOnEditorActionListener(new GroupEditorActionListener(this,writeComment,groupBean));
			// Unlike the child dialog, the submit listener here holds only the group bean along
			// with the text box and button, and the cancel listener holds only the adapter.
			window.findViewById(R.id.btn_dialog_comment_send).setOnClickListener(new CommentSubmitListener(this,writeComment, sendButton, groupBean));
			window.findViewById(R.id.btn_dialog_comment_cancel).setOnClickListener(new CommentCancelListener(this));
		}
	}

	/**
	 * 异步任务，点赞
	 */
	class PraiseTask extends AsyncTask{
		@Override
		protected void onPostExecute(Object obj) {
			// doInBackground returns a String or null, and null reaches handlePraiseResult when
			// the post threw.
			handlePraiseResult((String)obj);
		}
		@Override
		protected Object doInBackground(Object... arg0) {
			// arg0 must hold the URL at index 0 and the parameter list at index 1, in the same
			// order CommentPraiseListener passes them to execute.
			return sendPraise(arg0);
		}
	}

	/*
	 * 向服务器提交点赞
	 */
	protected String sendPraise(Object[] arg0) {
		String genericList=null;
		String url=(String) arg0[0];
		@SuppressWarnings("unchecked")
		ArrayList<NameValuePair> params=(ArrayList<NameValuePair>) arg0[1];
		HttpUtil client=new HttpUtil();// 创建HTTP请求工具对象
		try{
			// Any exception is printed and swallowed, so a failed post comes back as null.
			genericList=client.postForm(params, url);// 提交点赞
		}catch(Exception e){
			e.printStackTrace();
		}
		return genericList;
	}

	// 点赞消息处理
	protected void handlePraiseResult(String praiseResult) {
		// A null or empty body shows the failure toast; a parsed body whose result is not 1 shows
		// no toast at all.
		if(praiseResult != null && !"".equals(praiseResult)){// 判空
			JSONObject obj=JsonUtils.parseObject(praiseResult);// 转Json对象
			if(JsonUtils.getInt(obj, "result")==1){// 点赞成功
				ToastUtils.show(context, "点赞成功");
			}
		}else{
			ToastUtils.show(context, "点赞失败，请稍后再试");
		}
	}

	/**
	 * 异步任务，添加评论
	 */
	class AddCommentTask extends AsyncTask{
		@Override
		protected void onPostExecute(Object obj) {
			handleResponse((String)obj);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// Expects the same two arguments as PraiseTask: the URL first, then the parameter
			// list.
			return submitComment(arg0);
		}
	}

	// 提交评论
	protected String submitComment(Object[] arg0) {
		String result=null;
		String url=(String) arg0[0];
		@SuppressWarnings("unchecked")
		ArrayList<NameValuePair> params=(ArrayList<NameValuePair>) arg0[1];
		HttpUtil client=new HttpUtil();
		try {
			// As with praise, any exception leaves result null, which handleResponse treats as a
			// failure.
			result = client.postForm(params, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	// 提交评论消息处理器
	protected void handleResponse(String response) {
		if(response != null && !"".equals(response)){
			JSONObject obj=JsonUtils.parseObject(response);
			// The result field is compared as text: "0" shows the failure toast, "1" shows success
			// and signals the handler, and any other value shows nothing.
			if(JsonUtils.getString(obj, "result").equals("0")){
				ToastUtils.show(context, "评论失败，请稍后再试");
			}
			if(JsonUtils.getString(obj, "result").equals("1")){
				ToastUtils.show(context, "评论成功");
				// The adapter's own groups are not changed here; the owner of the handler is
				// expected to reload and supply new data.
				handler.sendMessage(new Message());// 评论成功后发送消息
			}
		}else{
			ToastUtils.show(context, "评论失败，请稍后再试");
		}
	}

	// 子项ViewHolder
	class ChildViewHolder{
		TextView preUserName;
		TextView lastUserName;
		TextView floorText;
		TextView contentText;
		TextView preUserName2;
		TextView lastUserName2;
		TextView floorText2;
		TextView contentText2;
		LinearLayout topLayout;
		LinearLayout childLayout;
		LinearLayout otherLayout;
		ImageView image;
	}

	// 组项ViewHolder
	class GroupViewHolder {
		TextView username;
		TextView time;
		TextView praiseCount;
		TextView content;
		ImageView dividerImage;
		LinearLayout praiseLayout;
		LinearLayout writeCommentLayout;
	}
}
