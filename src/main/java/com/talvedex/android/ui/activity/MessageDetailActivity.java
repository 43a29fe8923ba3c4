/*
 * Shows one received or sent file message. onCreate takes the MessageBean passed in the intent,
 * marks it read, and drops its stored push record; if a push record existed, the notification is
 * cancelled too. initData asks for the file detail and the unread count through async tasks, and
 * init fills the views from messageBean. onClick handles the actions: collect toggling, forward,
 * delete, reply and receive details. Two beans are involved: message comes from the intent and is
 * what forward and reply edit and pass on, while messageBean supplies the displayed fields and the
 * collection state.
 */
package com.talvedex.android.ui.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.OAPushMsgBean;
import com.talvedex.android.databean.AttachmentBean;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.db.GenericDao;
import com.talvedex.android.listener.PushMessageListener;
import com.talvedex.android.receiver.MyPushMessageReceiver;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.utils.FileCodeJoiner;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 消息详情
 * @ClassName: MessageDetailActivity 
 * @Description: Message Detail
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private static final int FAILURE=0;
	private static final int PROCESSING = 1;
	private Button left;
	private Button right;
	private TextView title;
	private TextView msg_title;
	private TextView sender;
	private TextView receiver;
	private TextView feedback;
	private TextView time;
	private TextView content;
	private TextView accessory;
	private ListView mListView;
	/**
	 * Bean deserialized from the "message" extra in onCreate; its file code keys the push record,
	 * the detail request and the fileCodeArr sent by collect and delete.
	 */
	private MessageBean message;
	
	/**
	 * 初始化VIEW
	 */
	private void findViewsByIds(){
		msg_title = (TextView)findViewById(2131297079);
		sender =  (TextView)findViewById(2131297081);
		receiver = (TextView)findViewById(2131297083);
		feedback = (TextView)findViewById(2131297082);
		time = (TextView)findViewById(2131297084);
		accessory = (TextView)findViewById(2131297085);
		content = (TextView)findViewById(2131297086);
		mListView = (ListView)findViewById(2131297046);
		
		left = (Button)findViewById(2131296358);
		right =  (Button)findViewById(2131296360);
		title = (TextView)findViewById(2131296359);	
		left.setBackgroundResource(2130837713);
		// These four buttons are fields declared further down; they must be found here before init
		// attaches click listeners to them.
		collect = (Button)findViewById(2131297087);
		transpond = (Button)findViewById(2131297088);
		delete = (Button)findViewById(2131297089);
		reply = (Button)findViewById(2131297090);
	}
	
	/**
	 * 绑定初始化数据
	 */
	final void init(){
		left.setOnClickListener(this);
		feedback.setOnClickListener(this);
		collect.setOnClickListener(this);
		// Only the value 1 selects the collect button; any other value leaves it unselected.
		if(messageBean.getIscollection()==1){
			collect.setSelected(true);
		}else{
			collect.setSelected(false);
		}
		transpond.setOnClickListener(this);
		delete.setOnClickListener(this);
		reply.setOnClickListener(this);
		
		// File type "R" hides the receive-details link; every other type shows it with its label.
		if("R".equals(messageBean.getFileType())){
			feedback.setVisibility(View.GONE);
		}else{
			feedback.setText("接收详情");
		}
		msg_title.setText(messageBean.getFileTitle());
		content.setText(messageBean.getContent());
		sender.setText(messageBean.getSenderName());
		receiver.setText(messageBean.getReceiverNames());
		// The time comes from the intent bean, while every other field comes from messageBean.
		String timeStr = DateUtils.format(message.getCreateTime());
		time.setText(timeStr);
		
		ArrayList<AttachmentBean> data = messageBean.getAttachmentArr();
		// A null or empty attachment list leaves the count text and the list untouched.
		if(data!=null&&data.size()>0){
			accessory.setText(new StringBuilder(String.valueOf(data.size())).append("个附件").toString());
			AttachmentAdapter adapter = new AttachmentAdapter(this, this, data);
			mListView.setAdapter(adapter);
			// Called after setAdapter so the helper works on the attachment rows just attached.
			new ListViewHeightUtils().setListViewHeightBasedOnChildren(mListView);
		}
		
		ScrollView sv = (ScrollView)findViewById(2131297077);
		// Scrolls back to the top once all content has been filled in.
		sv.smoothScrollTo(0, 0);
	}
	/**
	 * 初始化视图和标题栏
	 */
	@Override
	public void initViews() {
		findViewsByIds();
		setupHeadbar(2130837713, "邮件详情",0);
	}
	
	/**
	 * 加载数据
	 */
	@Override
	public void initData() {
		String fileType = message.getFileType();
		String fileCode = message.getFileCode();
		String userCode = mBaseSpUtils.getString("edu_user_code");
		// Values are concatenated into the query as they are, with no encoding; the user code
		// comes from shared preferences.
		String url = "http://oa.portal.example/paxy_oa//fileManager/getFileInfoToInterface.action?fileCode="+fileCode+"&userCode="+userCode+"&fileType="+fileType;
		new FileInfoTask(this).execute(url);
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("userCode", userCode));
		new UnreadCountTask(this).execute("http://oa.portal.example/paxy_oa//receiveFile/getUnreadFileNum.action",pairs);
	}
	
	/**
	 * Both the system back key and the header's left button come here, so the caller always gets
	 * RESULT_OK with an empty Intent.
	 */
	@Override
	public void onBackPressed(){
		Intent data = new Intent();
		setResult(RESULT_OK,data);
		super.onBackPressed();
	}

	/**
	 * 返回、接收详情、收藏、转发、删除、回复
	 */
	 Button collect,delete;
	 private Button transpond,reply;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131296358:
			onBackPressed();
			break;
		case 2131297082:
			Intent intent = new Intent(this,FileCodeActivity.class);
			intent.putExtra("message", messageBean.getFileCode());
			startActivity(intent);
			break;
		case 2131297087:
			// Sends the opposite of the current flag: iscollection 1 gives "0", and any other
			// value gives "1".
			int colSt=messageBean.getIscollection()==1?0:1;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String iscollection = new StringBuilder(String.valueOf(colSt)).toString();
			params.add(new BasicNameValuePair("iscollection", iscollection));
			// messageList only ever holds the intent bean, so fileCodeArr carries a single file
			// code.
			String fileCodes = FileCodeJoiner.join(messageList);
			params.add(new BasicNameValuePair("fileCodeArr", fileCodes));
			String code = mBaseSpUtils.getString("edu_user_code");
			params.add(new BasicNameValuePair("userCode", code));
			new CollectUpdateTask(this).execute("http://oa.portal.example/paxy_oa//fileManager/updateFileStateToInterface.action", params);
			break;
		case 2131297088:
			// Clears the receivers on the shared intent bean before forwarding; these edits
			// persist, so a later forward or reply starts from the changed bean.
			message.setReceiverNames("");
			message.setCategoryName(messageBean.getCategoryName());
			Intent transpond = new Intent(this,SendMsgActivity.class);
			transpond.putExtra("message", message);
			startActivity(transpond);
			break;
		case 2131297089:
			int isdeleted = 1;
			Intent i = getIntent();
			// A missing extra reads as 0, so isdeleted is 2 only when the opener passed
			// isfromdelete 1, and 1 otherwise.
			int str = i.getIntExtra("isfromdelete", 0);
			if(str==1){
				isdeleted=2;
			}else{
				isdeleted=1;
			}
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			String isdel = new StringBuilder(String.valueOf(isdeleted)).toString();
			params2.add(new BasicNameValuePair("isdeleted", isdel));
			String fileCode = FileCodeJoiner.join(messageList);
			params2.add(new BasicNameValuePair("fileCodeArr", fileCode));
			String code2 = mBaseSpUtils.getString("edu_user_code");
			params2.add(new BasicNameValuePair("userCode", code2));
			new DeleteUpdateTask(this).execute("http://oa.portal.example/paxy_oa//fileManager/updateFileStateToInterface.action", params2);
			break;
		case 2131297090:
			String senderId = messageBean.getSenderId();
			// equals is called on senderId, so the sender id must be non-null; a match with the
			// stored user code only shows a toast.
			if(senderId.equals(mBaseSpUtils.getString("edu_user_code"))){
				ToastUtils.show(mBaseActivity, "不可以给自己回复邮件");
			}else{
				// Prefills the reply with the sender as receiver and the sender's id, and empties
				// the content.
				message.setReceiverNames(messageBean.getSenderName());
				message.setCategoryName(messageBean.getCategoryName());
				message.setFileContent("");
				message.setSenderId(messageBean.getSenderId());
				Intent reply = new Intent(this,SendMsgActivity.class);
				reply.putExtra("message", message);
				startActivity(reply);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 标记已读、清除对应的推送消息并加载布局
	 */
	ArrayList<MessageBean> messageList = new ArrayList<MessageBean>();
	/**
	 * Read by init and by every click except back and forward-only steps, so it must be non-null
	 * before they run.
	 */
	MessageBean messageBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DemoApplication.getInstance().addActivity(this);
		message = (MessageBean)getIntent().getSerializableExtra("message");
		// Only the in-memory bean is marked read here.
		message.setIsreaded(1);
		GenericDao<OAPushMsgBean, String> genericDao = GenericDao.getInstance(this, OAPushMsgBean.class);
		// The stored push record is looked up by its "messageId" column using the file code; the
		// fixed-id notification is cancelled only if a record exists.
		OAPushMsgBean bean = genericDao.query("messageId",message.getFileCode());
		if(bean != null){
			NotificationManager any = DemoApplication.getNotificationManager();
			any.cancel(2131296654);
		}
		// The delete runs whether or not a record was found.
		genericDao.delete(message.getFileCode());
		
		// If other push records remain, each registered listener is told through onNewPushMsg(2).
		if(!genericDao.isEmpty()){
			for (PushMessageListener listener : MyPushMessageReceiver.listeners) {
				listener.onNewPushMsg(2);
			}
		}
		// Each onCreate adds exactly one entry, the intent bean.
		messageList.add(message);
		setBaseContent(2130903228);
	}
}
