/*
 * Shows the user agreement. onCreate loads the protocol text through FetchProtocolContentTask into
 * a scrollable view, the back button opens LauncherActivity, and the agree button sends the stored
 * user code through FetchProtocolTask and then stops accepting clicks.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.utils.PrefsUtils;

/**
 * 用户协议
 * 
 */
public class ProotocolActivity extends Activity implements View.OnClickListener {

	protected PrefsUtils mSpUtils;
	private Button ok, left, right;
	private TextView title;
	TextView protocol;
	
	/** 初始化TITLE栏 */
	private void initView() {
		left = (Button) findViewById(R.id.left);
		left.setBackgroundResource(R.drawable.btn_back);
		right = (Button) findViewById(R.id.right);
		// The right title button is hidden, and only left and bt_agree get this activity as their
		// listener.
		right.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.title);
		title.setText("\u7528\u6237\u534f\u8bae");
		protocol = (TextView) this.findViewById(R.id.tv_protocol);
		// Lets the TextView scroll long protocol text by itself.
		protocol.setMovementMethod(ScrollingMovementMethod.getInstance());

		ok = (Button) this.findViewById(R.id.bt_agree);
		ok.setText("\u540c\u610f");
		ok.setTextSize(18);

		left.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// LauncherActivity is started without finishing this activity.
			Intent intent = new Intent(this, LauncherActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_agree:
			FetchProtocolTask task = new FetchProtocolTask(this);
			task.execute("http://oa.example/oa//protocolManager/getProtocolToInterface.action"
					+ "?userCode="+ mSpUtils.getString("edu_user_code"));
			// Blocks further taps so the agree request is not sent twice while the first one runs.
			ok.setClickable(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		// Set before any click, because the agree branch reads the user code from it.
		mSpUtils = PrefsUtils.getInstance(this);
		initView();
		

		// The content request starts as soon as the screen is created, separately from the agree
		// request.
		FetchProtocolContentTask task = new FetchProtocolContentTask(this);
		task.execute("http://oa.example/oa//protocolManager/getProtocolToInterface.action"
				+ "?protocolContent");

	}

}
