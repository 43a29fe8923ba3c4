/*
 * Shows a quick-report message from an OAKuaiboMsgBean extra, in one of three ways. If the HTML
 * URL is empty it shows the plain title and content. If the network is available it shows the
 * WebView on black, loading at once on Wi-Fi or asking for image or no-image mode otherwise. With
 * no network it shows the ll_noquestion view on white. Back first closes a custom view if one is
 * open, and otherwise blanks the WebView and finishes.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.utils.CommonUtils;

public class HappyNewYearKBActivity extends Activity {

	private TextView title;
	private TextView content;
	private LinearLayout ll_noquestion;
	private RelativeLayout push_old;
	private RelativeLayout push_rl;
	private String titleStr, content1;
	private KbVideoChromeClient xwebchromeclient;
	FrameLayout videoview;
	WebView videowebview;
	View xCustomView;
	WebChromeClient.CustomViewCallback xCustomViewCallback;
	Boolean islandport = true;

	/**
	 * Relative page path from the bean; empty or null selects the plain-text view.
	 */
	String url;
	
	private void initwidget() {
		title = (TextView) findViewById(R.id.tongzhi_tizhi);
		content = (TextView) findViewById(R.id.happy_content);
		push_old = (RelativeLayout) findViewById(R.id.push_old);
		push_rl = (RelativeLayout) findViewById(R.id.push_rl);
		ll_noquestion = (LinearLayout) findViewById(R.id.ll_noquestion);
		
		videoview = (FrameLayout) findViewById(R.id.movieview);
		videowebview = (WebView) findViewById(R.id.vwebview);
		
		WebSettings s = videowebview.getSettings();
		s.setBuiltInZoomControls(true);
		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setSavePassword(true);
		s.setSaveFormData(true);
		s.setJavaScriptEnabled(true);

		s.setDomStorageEnabled(true);
		xwebchromeclient = new KbVideoChromeClient(this);
		videowebview.setWebChromeClient(xwebchromeclient);
		videowebview.setWebViewClient(new KbVideoWebViewClient(this));

	}

	private void initData() {

		// The URL is checked before the network, so a message without a page shows its text even
		// when offline.
		if (TextUtils.isEmpty(url)) {
			push_old.setVisibility(View.VISIBLE);
			title.setText(titleStr);
			content.setText(content1);
		} else if(CommonUtils.isNetworkAvailable(this)) {

			push_rl.setBackgroundColor(Color.BLACK);
			push_old.setVisibility(View.GONE);
			videowebview.setVisibility(View.VISIBLE);
			if(CommonUtils.isWifi(this)){
				videowebview.loadUrl("http://oa.example/paxy_oa/"+url);
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示：");
				builder.setMessage("当前不在wifi状态，请选择显示模式");
				builder.setPositiveButton("有图模式", new KbImageModeListener(this));
				builder.setNegativeButton("无图模式", new KbNoImageModeListener(this));
				builder.create().show();
			}
		}else{
			// No network: nothing is loaded, and ll_noquestion is shown on a white background
			// instead.
			push_rl.setBackgroundColor(Color.WHITE);
			ll_noquestion.setVisibility(View.VISIBLE);
		}
	}
	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}

	public boolean inCustomView() {
		return (xCustomView != null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_happy_new_year);
		Intent intent = getIntent();
		OAKuaiboMsgBean oakuaiboMsgBean = (OAKuaiboMsgBean) intent.getSerializableExtra("kuaibomsg");
		// The bean is required; a missing kuaibomsg extra throws a NullPointerException here.
		titleStr = oakuaiboMsgBean.getFileTitle();
		content1 = oakuaiboMsgBean.getFileContent();
		url = oakuaiboMsgBean.getHtmlUrl();
		// initwidget runs before initData, which needs the views and the configured WebView.
		initwidget();
		initData();
	}


	@Override
	public void onBackPressed() {
		// While a custom view is open, back only closes it and returns, so the activity stays.
		if (inCustomView()) {
			hideCustomView();
			return;
		} else {
			// Loads a blank page to replace the current one before finishing.
			videowebview.loadUrl("about:blank");
			finish();
		}
		super.onBackPressed();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		videowebview.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		videowebview.onResume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			islandport = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			islandport = true;
		}
	}
}
