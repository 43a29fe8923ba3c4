package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK, which can't be had here: the share board entry that was
 * picked (the app reads the picked platform from its SHARE_MEDIA argument).
 */
public class SnsPlatform {
}
