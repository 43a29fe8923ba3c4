package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 web SDK, which can't be had here: the answer to a page's JS
 * dialog. The stand-in WebView leaves JS dialogs to the system WebView, so none is handed out.
 */
public interface JsResult {
}
