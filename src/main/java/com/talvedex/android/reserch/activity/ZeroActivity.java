/*
 * Opens the questionnaire start screen and routes the ReserchBean from its launch Intent onward:
 * to FirstActivity while isConfirm is 0, or to SecondActivity once it is 1 and questions are
 * loaded. onCreate fills reserchBean before know can use it.
 */
package com.talvedex.android.reserch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.reserch.bean.ReserchBean;
import com.talvedex.android.utils.ToastUtils;

/**
 * 测评问卷首页
 */
public class ZeroActivity extends BaseReserchActivity{

	private ReserchBean reserchBean;
	
	/**
	 * Any isConfirm other than 0 or 1 does nothing here; with 1 and a null question list, a toast
	 * is shown instead of moving on.
	 */
	public void know(View v){
		if(reserchBean.getIsConfirm() ==0){			//未确认学生信息
			Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
			intent.putExtra("bean", reserchBean);
			startActivity(intent);
		}else if(reserchBean.getIsConfirm()==1){	//已确认学生信息
			if (reserchBean.getQuestions() == null) {
				ToastUtils.show(this, "加载问卷信息失败");
			} else {
				Intent intent = new Intent(this, SecondActivity.class);
				intent.putExtra("bean", reserchBean);
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zero);
		// Reads the bean under the same "bean" key that know uses when it passes the bean on.
		reserchBean = (ReserchBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
