package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 web SDK, which can't be had here: holds the storage quota
 * callback type. The stand-in WebView leaves quotas to the system WebView.
 */
public class WebStorage {
    /** Told the new quota of a page's storage. */
    public interface QuotaUpdater {
    }
}
