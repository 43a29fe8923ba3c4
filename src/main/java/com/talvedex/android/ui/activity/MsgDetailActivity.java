/*
 * Shows an internal email's detail. onCreate reads the MessageBean from the intent, starts
 * EmailDetailTask with the email id and user code, and wires the header's back and collect buttons
 * at once. findViewsByIds needs emailBean already set: it sizes and fills the attachment list,
 * shows the chat button for a known contact, and then calls initViews to bind the text. The right
 * button inserts or deletes the collection through CollectTask, and onResume and onPause report
 * the screen to the analytics agent.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.databean.AttachmentBean;
import com.talvedex.android.databean.EmailBean;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.xmpp.dao.UserDao;
import com.talvedex.android.xmpp.model.ContactUser;
import com.talvedex.ui.fragment.XiaoxiFragment;

import java.util.ArrayList;

/**
 * @ClassName: MsgDetailActivity 
 * @Description:收件箱详情
 */
public class MsgDetailActivity extends Activity implements View.OnClickListener {
	
	private static final int FAILURE=-1;
	private static final int PROCESSING = 1;
	private Button left;
	Button right;
	private Button chatBtn;
	private TextView title;
	private TextView content;
	private TextView name;
	private TextView time;
	private ListView listView;
	EmailBean emailBean;
	/**
	 * Taken from the intent bean and used as emailId in all three request URLs.
	 */
	private long messageId;
	/**
	 * Read once in onCreate; it supplies the userId for every request.
	 */
	PrefsUtils ps = null;
	private ContactUser info;
	LoadingDialog pd ;
	
	/**
	 * 获取消息详情
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903215);
		DemoApplication.getInstance().addActivity(this);
		pd = LoadingDialog.getInstance(this);
		ps = DemoApplication.getInstance().getPreferences();
		// The "message" extra must be a MessageBean, because its id is read at once.
		messageBean = (MessageBean)getIntent().getSerializableExtra("message");
		messageId = messageBean.getMessageId();
		
		String str = "http://oa.portal.example/paxy_oa//inneremail/getEmailDetailToInterface.action"+"?emailId="+messageId+"&userId="+ ps.getString("edu_user_code");
		 EmailDetailTask task = new EmailDetailTask(this);
		 task.execute(str);
		
		left = (Button)findViewById(2131296980);
		right =  (Button)findViewById(2131296983);
		title = (TextView)findViewById(2131296982);	
		
		// The header is wired right after the detail request starts, so back and collect respond
		// before the detail arrives.
		right.setBackgroundResource(2130838034);
		left.setBackgroundResource(2130837713);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		title.setText("消息详情");
	}
	
	/**
	 * 初始化view
	 */
	final void findViewsByIds(){
		// Dereferences emailBean and its attachment list, so it must run only after both are set.
		listView = (ListView)findViewById(2131297046);
		chatBtn = (Button)findViewById(2131297045);
		
		String senderName = messageBean.getSenderName();
		info = UserDao.getInstance(this).getUser(senderName);
		// The chat button is shown only when UserDao finds a contact for the sender's name;
		// otherwise it keeps its layout visibility.
		if(info!=null){
			chatBtn.setVisibility(View.VISIBLE);
		}
		
		name = (TextView)findViewById(2131297043);
		time = (TextView)findViewById(2131297044);
		content = (TextView)findViewById(2131297024);
		ArrayList<AttachmentBean> data = emailBean.getATTACHMENTLIST();
		// The height is (attachments + 2) * 40 raw pixels; for example, 3 attachments give 200.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (data.size()+2)*40);
		listView.setLayoutParams(params);
		AttachmentAdapter adapter = new AttachmentAdapter(this, this, data);
		listView.setAdapter(adapter);
		initViews();
	}
	
	/**
	 * 绑定初始数据
	 */
	private void initViews(){
		// 0 means not collected; any other value selects the button.
		if(messageBean.getIscollection()==0){
			right.setSelected(false);
		}else{
			right.setSelected(true);
		}
		name.setText(messageBean.getSenderName());
		time.setText(DateUtils.format(messageBean.getCreateTime()));
		// The email body is parsed as HTML before display.
		content.setText(Html.fromHtml(emailBean.getEMAILCONTENT()));
		chatBtn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 返回、收藏/取消收藏消息、发起聊天
	 */
	MessageBean messageBean;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131296980:
			// The result Intent carries messageBean back as the "message" extra; the class it
			// names is used only to build the result data.
			if(messageBean!=null){
				Intent data = new Intent(this,XiaoxiFragment.class);
				data.putExtra("message", messageBean);
				setResult(RESULT_OK,data);
			}
			finish();
			break;
		case 2131296983:
			// Disabled before the request is sent, so further taps are ignored from this point.
			right.setEnabled(false);
			// A flag of 0 calls the insert request, and any other value calls the delete request.
			if(messageBean.getIscollection()==0){
				collectMsg();
			}else{
				cancleCollect();
			}
			break;
		case 2131297045:
			Intent intent = new Intent(this,ChatActivity.class);
			intent.putExtra("userInfo",info);
			startActivity(intent);
		default:
			break;
		}
	}
	
	/**
	 * 取消收藏邮件
	 */
	private void cancleCollect(){
		// Uses the same emailId and userId parameters as the insert, on the delete endpoint.
		String str = "http://oa.portal.example/paxy_oa//inneremailcollectionmanager/deleteEmailCollectionToInterface.action"+"?emailId="+messageId+"&userId="+ ps.getString("edu_user_code") ;
		 CollectTask task = new CollectTask(this);
		 task.execute(str);
	}
	
	/**
	 * 收藏邮件
	 */
	private void collectMsg() {
		// Unlike the delete request, the insert adds sendReception=R.
		String str = "http://oa.portal.example/paxy_oa//inneremailcollectionmanager/insertEmailCollectionToInterface.action"+"?emailId="+messageId+"&userId="+ ps.getString("edu_user_code")+"&sendReception="+"R";
		 CollectTask task = new CollectTask(this);
		 task.execute(str);
	}
	
}
