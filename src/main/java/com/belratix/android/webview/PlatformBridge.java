/*
 * Answers the page's getPlatformName call with the constant "android".
 */
package com.belratix.android.webview;

import android.webkit.JavascriptInterface;

class PlatformBridge {

    final WebViewConfigurer owner;

    PlatformBridge(WebViewConfigurer owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public String getPlatformName() {
        return "android";
    }
}
