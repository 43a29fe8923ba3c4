/*
 * Shows one of the static about pages in a WebView. onCreate reads the page name from the "html"
 * extra, initViews picks the header title from that name, and initData loads ABOUT_URL followed by
 * the name. Resume and pause are reported to MAgent.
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
 * 帮助、免责声明、关于我们页面。The "html" extra names the page (help.html, statement.html or
 * about.html) under the site's about folder.
 */
public class SettingOther extends BaseActivity {

	private static final String ABOUT_URL = "http://www.site.example/view/front/about/";

	@AnnotationView(id = R.id.html_other)
	private WebView webView;
	private String html;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field so that initViews and initData can both use it.
		html = getIntent().getStringExtra("html");
		setBaseContent(R.layout.activity_setting_other);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		// Any name other than statement.html or help.html, null included, keeps this title.
		String title = "关于我们";
		if ("statement.html".equals(html)) {
			title = "免责声明";
		} else if ("help.html".equals(html)) {
			title = "帮助";
		}
		setupHeadbar(R.drawable.btn_head_left_black, title, 0);
		// A plain WebViewClient makes tapped links load inside this WebView rather than in another
		// app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initData() {
		// For help.html the page loaded is ABOUT_URL with help.html appended.
		webView.loadUrl(ABOUT_URL + html);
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
		// The screen is reported under its simple class name, with that name plus "Url" as the
		// second argument.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
