/*
 * Gives fragments a shared frame of a header bar (left button, title, right button) above a
 * content area, plus a loading dialog, a message handler and page tracking. onAttach keeps the
 * host activity, preferences helper, inflater and dialog. onCreateView inflates the frame and
 * wires the header buttons to listeners that forward codes to the host's dispatcher. A subclass
 * then calls setBaseContent, which adds its layout, injects views and runs initViews before
 * initData. onResume and onPause report page start and end, and onDestroy closes and drops the
 * dialog.
 */
package com.talvedex.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageStatistics;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.preferences.ActionDispatcher;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ViewUtils;
import com.talvedex.android.views.LoadingDialog;

public abstract class BaseFragment extends Fragment{
	public Activity mActivity;
	public PrefsUtils mSpUtils;
	protected LayoutInflater mInflater;
	protected RelativeLayout rootView;
	protected RelativeLayout headRl;
	protected RelativeLayout contentRl;
	private Button leftBtn;
	private Button rightBtn;
	private TextView titleTv;
	protected LoadingDialog mDialog;
	protected Typeface face;
	/**
	 * Set in onAttach only when the host is a MainActivity, which is cast to this dispatcher; both
	 * header button listeners call through it.
	 */
	public ActionDispatcher mCallBack;

	public abstract void initViews();

	public abstract void initData();
	
	public void handleMsg(Message msg){}
	/**
	 * Messages sent to this handler reach handleMsg, which does nothing unless a subclass
	 * overrides it.
	 */
	public Handler mHandler = new FragmentHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// getActivity() is usable here because the platform runs onAttach before onCreate.
		face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
	}

	@Override
	public void onAttach(Activity activity){
		mActivity = activity;
		if(activity instanceof MainActivity){
            mCallBack = (ActionDispatcher)activity;
		}
		mSpUtils = PrefsUtils.getInstance(mActivity);
		mInflater = LayoutInflater.from(activity);
		// A new dialog is made on each attach and cannot be closed by touching outside it.
		mDialog = LoadingDialog.createDialog(activity);
		mDialog.setMessage("正在加载...");
		mDialog.setCanceledOnTouchOutside(false);
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with mInflater and no parent, so the inflater and container passed in are not
		// used.
		rootView = (RelativeLayout) mInflater.inflate(R.layout.activity_base_head, null);
		headRl = (RelativeLayout) rootView.findViewById(R.id.rl_basehead_head);
		contentRl = (RelativeLayout) rootView.findViewById(R.id.rl_basehead_content);
		leftBtn = (Button) rootView.findViewById(R.id.btn_basehead_head_left);
		rightBtn = (Button) rootView.findViewById(R.id.btn_basehead_head_right);
		titleTv = (TextView) rootView.findViewById(R.id.tv_basehead_head_title);
		leftBtn.setOnClickListener(new LeftClickListener(this));
		rightBtn.setOnClickListener(new RightClickListener(this));
		return rootView;
	}
	
	public void setBaseContent(View child){
		contentRl.addView(child);
		// Injection from rootView runs only after the child is added, so the child's views are in
		// the searched tree.
		ViewUtils.injectViews(this, rootView);
		initViews();
		initData();
	}
	
	public void hideHeadBar(){
		headRl.setVisibility(View.GONE);
	}
	
	public void setBaseContent(int layoutRes){
		// Inflating against contentRl with attachToRoot false gives the child that container's
		// layout params while setBaseContent does the adding.
		this.setBaseContent(mInflater.inflate(layoutRes, contentRl, false));
	}
	
	/**
	 * 设置头部文字内容
	 * @param leftResId
	 * @param titleStrId
	 * @param rightResId
	 */
	public void setupHeadbar(int leftResId, int titleStrId, int rightResId){
		this.setupHeadbar(leftResId, getString(titleStrId), rightResId);
	}
	
	
	/**
	 * 设置头部背景色
	 * @param colorId 颜色id
	 * @param colorTxtId 字体颜色id
	 */
	public void setupHeadColor(int colorId,int colorTxtId){
		titleTv.setTextColor(mActivity.getResources().getColor(colorTxtId));
		headRl.setBackgroundResource(colorId);
	}
	
	/**
	 * 控制头部组件的显隐
	 * @param leftResId
	 * @param titleStr
	 * @param rightResId
	 */
	public void setupHeadbar(int leftResId, String titleStr, int rightResId){
		// An id of 0 hides a button and a null title hides the title; nothing here shows them
		// again, so setupHeadbar(0, "Home", 0) followed by a nonzero left id leaves the left
		// button gone.
		if(leftResId == 0)
			leftBtn.setVisibility(View.GONE);
		else
			leftBtn.setBackgroundResource(leftResId);
		
		if(rightResId == 0)
			rightBtn.setVisibility(View.GONE);
		else
			rightBtn.setBackgroundResource(rightResId);
		
		if(titleStr == null){
			titleTv.setVisibility(View.GONE);
		}else{
			titleTv.setText(titleStr);
		}
	}
	
	
	/**
	 * 显示加载框
	 */
	protected void showDialog(){
		// The null check matters after onDestroy clears mDialog, and isShowing stops a second
		// show.
		if(mDialog != null && ! mDialog.isShowing()){
			mDialog.show();
		}
	}
	
	public void dismissDialog(){
		if(mDialog != null && mDialog.isShowing())
			mDialog.cancel();
	}
	
	@Override
	public void onDestroy() {
		dismissDialog();
		mDialog = null;
		super.onDestroy();
	}

	public void startNewAty(Intent intent){
		startActivity(intent);
		// The transition is applied right after startActivity, where the override takes effect.
		mActivity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Uses the runtime subclass's simple name, so each concrete fragment is tracked as its own
		// page.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		PageStatistics.onPageResume(mActivity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName()); 
		PageStatistics.onPagePause(mActivity);
	}

}
