/*
 * Shows a pushed message's title and content in the Roboto Light font, using only the plain layout
 * and no WebView. It takes them from an OAPushMsgBean extra when there is one. Otherwise it reads
 * title and content string extras and passes the custom extra to JsonUtils.handleCustom. Back
 * simply finishes the activity.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.bean.OAPushMsgBean;
import com.talvedex.android.push.JsonUtils;

public class HappyNewYearActivityKHD extends Activity {
	private TextView title;
	private TextView content;
	private RelativeLayout push_old;
	
	@Override
	public void onBackPressed() {
		// Finishes without calling super, so the default back handling does not run.
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_happy_new_year);
		title = (TextView) findViewById(R.id.tongzhi_tizhi);
		content = (TextView) findViewById(R.id.happy_content);
		push_old = (RelativeLayout) findViewById(R.id.push_old);
		push_old.setVisibility(View.VISIBLE);
		// The font file must be present under assets, or createFromAsset throws a
		// RuntimeException.
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        title.setTypeface(face);
        content.setTypeface(face);
		Intent intent = getIntent();
		OAPushMsgBean oapMsgBean = (OAPushMsgBean) intent.getSerializableExtra("oapushmsgbean");
		// With no bean, the text comes from separate string extras; either may be null, which
		// leaves that view empty.
		if (oapMsgBean == null) {
			String title1 = intent.getStringExtra("title");
			String content1 = intent.getStringExtra("content");
			
			String custom = intent.getStringExtra("custom");
			JsonUtils.handleCustom(custom);
 
			title.setText(title1);//标题
			content.setText(content1);//内容
		} else {
			title.setText(oapMsgBean.getTheme());
			content.setText(oapMsgBean.getContent());
		}
		super.onCreate(savedInstanceState);
	}
}
