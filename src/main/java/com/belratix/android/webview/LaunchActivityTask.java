/*
 * Posted by AppInfoJsBridge.launchActivity; on the UI thread it opens the activity of
 * activityClass from the stored context with an explicit Intent. It then steps the WebView back
 * one history entry.
 */
package com.belratix.android.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

class LaunchActivityTask implements Runnable {
    private final Class activityClass;
    private final Context context;
    private final WebView webView;
    final AppInfoJsBridge owner;

    LaunchActivityTask(AppInfoJsBridge owner, Context context, Class activityClass, WebView webView) {
        this.owner = owner;
        this.context = context;
        this.activityClass = activityClass;
        this.webView = webView;
    }

    @Override
    public void run() {
        // Marker line on standard output each time the task runs.
        System.out.println("--------test");
        
        Intent  intent =new Intent(context,activityClass);
		context.startActivity(intent);
        // Called after startActivity has been requested.
        webView.goBack();

    }
}
