package com.talvedex.android.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into a directory on its own thread, which starts as soon as it is built.
 * The handler then gets message 1 when the file is saved, or 0 when the download failed.
 */
public class FileDownloader extends Thread {
	public static final int FAILED = 0;
	public static final int DONE = 1;

	private final String url;
	private final File file;
	private final Handler handler;

	/**
	 * Saves under the last path segment of the URL.
	 */
	public FileDownloader(String url, String dir, Handler handler) {
		this(url, dir, FileNameUtils.getFileName(url), handler);
	}

	public FileDownloader(String url, String dir, String fileName, Handler handler) {
		this.url = url;
		this.file = new File(dir, fileName);
		this.handler = handler;
		start();
	}

	@Override
	public void run() {
		// Written under a temporary name first, so a broken download never leaves a file that
		// callers would take as already downloaded.
		File tmp = new File(file.getPath() + ".tmp");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			if (conn.getResponseCode() != 200) {
				conn.disconnect();
				handler.sendEmptyMessage(FAILED);
				return;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(tmp);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				if (out != null) {
					out.close();
				}
				in.close();
				conn.disconnect();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("cannot rename " + tmp);
			}
			handler.sendEmptyMessage(DONE);
		} catch (Exception e) {
			e.printStackTrace();
			tmp.delete();
			handler.sendEmptyMessage(FAILED);
		}
	}
}
