package com.belratix.android.tools;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Hands a gzipped body over to the server: a POST with "Content-Encoding: gzip".
 */
public class FileSaver {

	/** Posts the gzipped body to the url; true when the server took it (2xx). */
	public static boolean save(String url, byte[] gzBody) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
			conn.setRequestProperty("Content-Encoding", "gzip");
			conn.setFixedLengthStreamingMode(gzBody.length);
			OutputStream out = conn.getOutputStream();
			out.write(gzBody);
			out.close();
			int code = conn.getResponseCode();
			LogUtil.log("FileSaver " + url + " -> " + code);
			return code >= 200 && code < 300;
		} catch (Throwable e) {
			LogUtil.logError("FileSaver " + url, e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
