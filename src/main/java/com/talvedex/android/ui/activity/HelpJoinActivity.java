/*
 * Help page for joining a group, built on BaseActivity. setBaseContent sets the layout, initViews
 * puts a back image and the title in the header, and initData does nothing. The back button is
 * bound through AnnotationView, whose click attribute names onClick as a string.
 */
package com.talvedex.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talvedex.android.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;

/**
 * 入组帮助页
 *
 */
public class HelpJoinActivity extends BaseActivity {

	@AnnotationView(id = R.id.btnBack,click = "onClick")
	private Button leftBtn;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_help_join);
	}

	@Override
	public void initViews() {
		setupHeadbar(R.drawable.back_btn_bg,"入组帮助",0);

	}

	@Override
	public void initData() {

	}
	
	public void onClick(View view) {
		switch (view.getId()) {
			// The only handled id; back goes through onBackPressed, so normal back handling
			// applies.
			case R.id.btnBack:
			{
				this.onBackPressed();
			}
			break;
		}
	}

}
