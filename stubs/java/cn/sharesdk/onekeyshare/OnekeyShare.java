package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's OnekeyShare, which can't be had here: it keeps what is to be shared,
 * and show() logs it; with no share platform there, nothing is shared.
 */
public class OnekeyShare {
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public void disableSSOWhenAuthorize() {
        params.put("sso", false);
    }

    public void setNotification(int icon, String title) {
        params.put("notificationIcon", icon);
        params.put("notificationTitle", title);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String url) {
        params.put("titleUrl", url);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String path) {
        params.put("imagePath", path);
    }

    public void setImageUrl(String url) {
        params.put("imageUrl", url);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String url) {
        params.put("siteUrl", url);
    }

    public void show(Context context) {
        Log.d("OnekeyShare", "not shared, no share platform: " + params);
    }
}
