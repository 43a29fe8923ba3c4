package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 web SDK, which can't be had here: the answer to a page's location
 * request. The stand-in WebView leaves such requests to the system WebView.
 */
public interface GeolocationPermissionsCallback {
}
