/*
 * Builds and submits a message form with a title, a body, a category chosen from a popup list, and
 * recipients picked in ContactsActivity. onCreate shows a loading dialog, starts FileTypeLoadTask
 * to fetch categories, and prefills fields from a MessageBean passed as the "message" extra. The
 * send button validates the form in onClick and starts SendFileTask, while sendMsg turns the
 * fields into request parameters. Recipients come from the prefilled message's sender or from the
 * contacts result, and the contacts choice wins.
 */
package com.talvedex.android.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.MsgCategoryBean;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import android.text.TextUtils;
import com.talvedex.android.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SendMsgActivity extends Activity implements OnClickListener,OnItemClickListener {
	private EditText messageTitle;
	private EditText message;
	private TextView title;
	private Button btn_contacts;
	private Button left;
	private TextView tv_recevie_people;
	Button right;
	TextView tv_type;
	private String categoryCode;
	private ListView mListView;
	private PopupWindow popupWindow;
	private InputMethodManager imm;
	LoadingDialog dialog;
	MessageBean msg = null;
	private String con ="";
	private String name = "";
	/**
	 * Recipient list returned by ContactsActivity under "contact". It is null when that extra is
	 * absent, and sendMsg's isEmpty check treats null as empty.
	 */
	private String contactsArr = "";
	private MessageBean messageBean;
	List<MsgCategoryBean> typeList;
	private TypeListAdapter adapter;
	/**
	 * Kept between sendMsg calls, so a value set once stays until it is replaced.
	 */
	private String receivers;
	protected PrefsUtils mSpUtils;
	protected static final String TAG = "SendMsgActivity";

	private void findVidwByIds() {
		left = (Button) findViewById(R.id.canlce_btn);
		left.setBackgroundResource(R.drawable.button_cancal);
		btn_contacts = (Button) findViewById(R.id.btn_select_recevie_people);
		right = (Button) findViewById(R.id.send_btn);
		right.setText("发送");
		tv_type = (TextView) findViewById(R.id.tv_select_type);
		tv_recevie_people = (TextView) findViewById(R.id.tv_recvie_people);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("发消息");
		message = (EditText) findViewById(R.id.et_sendmessage);
		messageTitle = (EditText)findViewById(R.id.et_send_message_title);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		btn_contacts.setOnClickListener(this);
		tv_type.setOnClickListener(this);
		// Prefills only title, body and receiver names, so the category and recipient codes still
		// have to come from the popup and sendMsg.
		if(messageBean!=null&&!"".equals(messageBean)){
			messageTitle.setText(messageBean.getFileTitle());
			message.setText(messageBean.getFileContent());
			tv_recevie_people.setText(messageBean.getReceiverNames());
		}
	}

	private void hideInput() {
		if (this.getCurrentFocus() != null
				&& this.getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	private void initListView() {
		mListView = new ListView(this);
		mListView.setBackgroundResource(R.drawable.popup_bg);
		mListView.setDividerHeight(1);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setOnItemClickListener(this);
		adapter = new TypeListAdapter(this);
		mListView.setAdapter(adapter);
	}
	/**
	 * Collects the send parameters. Recipients default to the passed message's sender, so sender
	 * id A1 gives [{'code':'A1','type':'2'}]. A non-empty contacts result replaces that. The title
	 * is sent untrimmed while the body is trimmed. mSpUtils must already be set by onCreate.
	 */
	final ArrayList<BasicNameValuePair> sendMsg() {
		ArrayList<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
		PrefsUtils preferenceHelper = PrefsUtils.getInstance(this);
		if(messageBean!=null&&messageBean.getSenderId()!=null&&!"".equals(messageBean.getSenderId())){
			receivers = "[{'code':'"+messageBean.getSenderId()+"','type':'2'}]";
		}
		if (!TextUtils.isEmpty(contactsArr)) {
			receivers = contactsArr;
		}
		con = message.getText().toString().trim();
		BasicNameValuePair p1 = new BasicNameValuePair("fileTitle",
				messageTitle.getText().toString());
		BasicNameValuePair p2 = new BasicNameValuePair("categoryCode",
				categoryCode);
		BasicNameValuePair p3 = new BasicNameValuePair("senderCode",
				mSpUtils.getString("edu_user_code"));
		BasicNameValuePair p4 = new BasicNameValuePair("emailUserName",
				mSpUtils.getString("userNameCn"));
		BasicNameValuePair p5 = new BasicNameValuePair("fileContent", con);
		BasicNameValuePair p6 = new BasicNameValuePair("receiverCodeArr", receivers);
		 
		params1.add(p1);
		params1.add(p2);
		params1.add(p5);
		params1.add(p3);
		params1.add(p6);
		return params1;
	}
	private void showNumberDialog() {
		initListView();
		popupWindow = new PopupWindow(mListView,
				tv_type.getWidth() - 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// A background drawable, together with outside-touchable and focusable, lets a tap outside
		// the popup or Back dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(tv_type, 2, -5);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent is accepted whatever the request or result code. The label only
		// changes for a non-empty name, but contactsArr is overwritten either way.
		if (data != null) {
			name = data.getStringExtra("name");
			contactsArr = data.getStringExtra("contact");
			if (name != null && !"".equals(name)) {
				tv_recevie_people.setText(name);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	 @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.canlce_btn: {
			finish();
			break;
		}
		case R.id.btn_select_recevie_people:
			Intent intent = new Intent(SendMsgActivity.this,
					ContactsActivity.class);
			// Request code 1; onActivityResult does not check it.
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_select_type:
			showNumberDialog();
			tv_type.setBackgroundResource(R.drawable.edittext);
			break;
		case R.id.send_btn:
			String s = message.getText().toString();
			String parternCount = tv_recevie_people.getText().toString();
			String typeString = tv_type.getText().toString();
			// Checks run in the order title, type, body and recipients, and stop at the first
			// failure with a toast.
			if(messageTitle==null||messageTitle.getText().toString().trim().equals("")){
				ToastUtils.show(getApplicationContext(), "请输入标题");
			}else if(typeString.equals("类型")){
				ToastUtils.show(getApplicationContext(), "请选择类型");
			}else if(s.isEmpty()||"".equals(s.trim())){
				ToastUtils.show(getApplicationContext(), "请输入消息内容");
			} else if (messageTitle==null||messageTitle.getText().toString().trim().equals("")) {
				ToastUtils.show(getApplicationContext(), "请输入标题");
			} else if (parternCount==null||parternCount.isEmpty()) {
				ToastUtils.show(getApplicationContext(), "请选择联系人");
			}else{
				ToastUtils.show(getApplicationContext(), "正在发送... ...");
				// Disabling the button stops a second tap from starting another SendFileTask while
				// this one runs.
				right.setClickable(false); 
				SendFileTask s1 = new SendFileTask(this);
				s1.execute("http://oa.example/portal_oa//fileManager/sendFileToInterface");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The loading dialog appears before the layout is set, while FileTypeLoadTask fetches the
		// categories.
		dialog = LoadingDialog.create(this);
		dialog.show("正在发送... ...");
		dialog.setCanceledOnTouchOutside(false);
		Intent intent =getIntent();
		// Null when the screen opens without a message to prefill. It must be read before
		// findVidwByIds, which uses it.
		messageBean = (MessageBean)intent.getSerializableExtra("message");
		setContentView(R.layout.activity_send_msg);
		mSpUtils = PrefsUtils.getInstance(this);
		DemoApplication.getInstance().addActivity(this);
		FileTypeLoadTask ftlt = new FileTypeLoadTask(SendMsgActivity.this);
		ftlt.execute("http://oa.example/portal_oa//fileTypeManager/getFileTypeListToInterface.action");
		findVidwByIds();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dialog = null;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes typeList, so the popup must list categories in that same order. The
		// name goes on screen and the code is kept for sendMsg.
		String textString = typeList.get(position).getCategoryName();
		tv_type.setText(textString);
		categoryCode = typeList.get(position).getCategoryCode();
		popupWindow.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Hides the keyboard on leaving, using the body field's window token.
		imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here, so a press on empty space hides the
		// keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			hideInput();
		}
		return super.onTouchEvent(event);
	}

}
