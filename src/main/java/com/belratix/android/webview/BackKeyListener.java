/*
 * Makes the hardware back key step back through the WebView's history while it has any.
 */
package com.belratix.android.webview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class BackKeyListener implements View.OnKeyListener {
  
	private final WebView webView;
	final InstallKeyListenerTask owner;

	BackKeyListener(InstallKeyListenerTask owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Both the down and the up event are consumed, but only ACTION_UP navigates, so one press
		// goes back exactly one page. With no history it returns false and the back key is handled
		// as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				webView.goBack();
			}
			return true;
		}
		return false;
	}

}
