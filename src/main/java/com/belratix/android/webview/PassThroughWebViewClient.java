/*
 * Set by WebViewConfigurer's Class-taking constructor. Returning false lets the WebView load every
 * link itself instead of passing it to another app; each link also prints a marker line.
 */
package com.belratix.android.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PassThroughWebViewClient extends WebViewClient {

    final WebViewConfigurer owner;

    PassThroughWebViewClient(WebViewConfigurer owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    	
    	System.out.println("-------test2");
    	return false;
    }
}
