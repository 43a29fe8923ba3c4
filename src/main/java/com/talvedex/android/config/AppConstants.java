/*
 * Local storage paths and a debug switch, all static. Every directory is built from rootDir, and
 * debugFlag is not final, so it can be changed at runtime.
 */
package com.talvedex.android.config;

import android.os.Environment;

/**
 * 本地存储目录与调试开关
 */
public class AppConstants {

	/** 调试日志开关 */
	public static boolean debugFlag = true;

	/**
	 * Read once when the class loads, from the external storage root at that moment.
	 */
	public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/talvedex";

	/** 头像、活动图片 */
	public static final String photoDir = rootDir + "/photo";
	/** 识字的音频、图片、动画 */
	public static final String literacyDir = rootDir + "/literacy";
	/** 乐教音频 */
	public static final String audioDir = rootDir + "/audio";
	/** 乐教音频下载 */
	public static final String audioDownloadDir = rootDir + "/audio/download";
	/** 图书畅听章节音频 */
	public static final String rlbookAudioDir = rootDir + "/rlbook";
	/** 录音 */
	public static final String recorderDir = rootDir + "/recorder";
}
