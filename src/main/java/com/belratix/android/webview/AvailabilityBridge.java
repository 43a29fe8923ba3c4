/*
 * Answers the page's checkAvailable call with the constant "yes", whatever the argument.
 */
package com.belratix.android.webview;

import android.webkit.JavascriptInterface;

class AvailabilityBridge {

    final WebViewConfigurer owner;

    AvailabilityBridge(WebViewConfigurer owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public String checkAvailable(String arg) {
        return "yes";
    }
}
