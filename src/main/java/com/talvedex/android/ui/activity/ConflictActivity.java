/*
 * Asks the user how to handle a conflict. "Leave" broadcasts the "com.talvedex.android.conflict"
 * action and closes. "Rejoin" sends an available presence through XmppService and closes. Both
 * buttons share this activity as their click handler.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.xmpp.XmppService;

/***
 * 
 * @Description:冲突提示界面
 */
public class ConflictActivity extends Activity implements View.OnClickListener {
	private Button cancle;// 取消按钮
	private Button login;
	TextView content;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.conflict_leave:
			sendBroadcast(new Intent("com.talvedex.android.conflict"));
			finish();
			break;
		case R.id.conflict_rejoin:
			XmppService.sendAvailablePresence();
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_conflict);
		cancle = (Button) findViewById(R.id.conflict_leave);// 取消按钮
		login = (Button) findViewById(R.id.conflict_rejoin);
		cancle.setOnClickListener(this);
		login.setOnClickListener(this);
		content = (TextView) findViewById(R.id.content);
	}
}
