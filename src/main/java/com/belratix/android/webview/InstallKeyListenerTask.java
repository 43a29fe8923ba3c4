/*
 * Runs on the UI thread after AppInfoBridge posts it. It attaches a BackKeyListener, which
 * replaces any key listener already set on that WebView.
 */
package com.belratix.android.webview;

import android.webkit.WebView;

class InstallKeyListenerTask implements Runnable {
    private final WebView webView;
    final AppInfoBridge owner;

    InstallKeyListenerTask(AppInfoBridge owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
       webView.setOnKeyListener(
    		   new BackKeyListener(this,webView)
       );
    }
}
