package com.talvedex.android.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of an article inside NewsDetailActivity's WebView.
 */
class ArticleWebViewClient extends WebViewClient {
	final NewsDetailActivity activity;

	ArticleWebViewClient(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
}
