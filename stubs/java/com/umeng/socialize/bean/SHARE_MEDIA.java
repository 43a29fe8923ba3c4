package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK, which can't be had here: the platforms the app offers. */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
