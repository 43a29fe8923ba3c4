/*
 * Shows a contest page in a WebView with JavaScript turned on. initData appends the URL extra to
 * COMPOSITION_HOST and loads the result, and the TITLE extra becomes the head bar title.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;

/**
 * 作文竞赛页面（竞赛介绍、竞赛要求、评审形式）：the "URL" extra is a path on the contest site, shown
 * under the "TITLE" extra.
 */
public class CompositionActivity extends BaseActivity {

	/**
	 * CompositionDescActivity uses the same host and builds its page address the same way.
	 */
	static final String COMPOSITION_HOST = "http://www.library.example/";

	@AnnotationView(id = R.id.html_other)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_setting_other);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		setupHeadbar(R.drawable.btn_head_left_black, getIntent().getStringExtra("TITLE"), 0);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link taps inside this WebView rather than handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initData() {
		webView.loadUrl(COMPOSITION_HOST + getIntent().getStringExtra("URL"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_basehead_head_left) {
			onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// Reports the page to MAgent on resume, passing the simple class name once with "Url"
		// appended and once plain; onPause reports the pause.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
