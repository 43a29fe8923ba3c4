/*
 * Shows the VIP level list. onCreate binds the title bar, hides the right button, attaches a
 * VipLevelAdapter and an item click listener to the list, then starts one background request for
 * the levels. The left button gets a BackClickListener. The system back key finishes the screen
 * with a slide-out transition.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.VipLevelAdapter;
import com.talvedex.android.databean.VipBean;

import java.util.ArrayList;

public class VipDetailListActivity extends Activity {
	private Button leftBtn, rightBtn;
	private TextView centerTitle;
	private ListView mlisListView;
	ArrayList<VipBean> vipList;
	VipLevelAdapter mAdapter;
	
	/**
	 * Issues one request with no parameters and no paging, so each opening of the screen loads the
	 * whole list in one call.
	 */
	private void getVipList() {
		new VipLevelTask(this).execute(
				"http://cms.example/rmlj_cms//vipLevelManager/getVipLevelListToInterface");
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.activity_slide_left_out,
				R.anim.activity_slide_right_out);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_level_listview);
		mlisListView=(ListView) findViewById(R.id.vip_list_view);
		mlisListView.setOnItemClickListener(new VipItemClickListener(this));
		centerTitle=(TextView) findViewById(R.id.center_title_tv);
		centerTitle.setText("VIP等级列表");
		leftBtn = (Button) findViewById(R.id.left_title_btn);
		rightBtn = (Button) findViewById(R.id.right_title_btn);
		leftBtn.setBackgroundResource(R.drawable.ic_png_nav_back);
		// The back button uses a separate listener object, while the back key goes through
		// onBackPressed below.
		leftBtn.setOnClickListener(new BackClickListener(this));
		rightBtn.setVisibility(View.GONE);
		mAdapter=new VipLevelAdapter(this);
		// The adapter is attached before getVipList starts the request.
		mlisListView.setAdapter(mAdapter);
		getVipList();
	}

}
