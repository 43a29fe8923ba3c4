package com.talvedex.android.cache;

import android.content.Context;

import com.talvedex.android.preferences.UserPrefKeys;

import java.io.File;

/**
 * 清除缓存、本地数据与用户信息（退出登录时）
 */
public class CacheCleaner {
	private final Context context;

	public CacheCleaner(Context context) {
		this.context = context;
	}

	/** Empties the app's cache directories, internal and on external storage. */
	public void clearCache() {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	/** Deletes the app's databases and the files in its files directory. */
	public void clearData() {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
		deleteContents(context.getFilesDir());
	}

	/** Clears the stored user information (the file named in UserPrefKeys). */
	public void clearUserInfo() {
		context.getSharedPreferences(UserPrefKeys.sharedPrefFileName, Context.MODE_PRIVATE)
				.edit().clear().commit();
	}

	private static void deleteContents(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteContents(child);
			}
			child.delete();
		}
	}
}
