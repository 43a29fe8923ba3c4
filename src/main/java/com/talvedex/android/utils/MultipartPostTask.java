/*
 * Runs one multipart/form-data POST on whatever thread runs it and reports to HttpRequest.rHandler
 * with a single message. Both constructors end in the same fields, because the map form is turned
 * into name-value pairs first. Each text field and each file becomes its own part, and files are
 * streamed from disk in 8 KB chunks. A 200 reply gives STRING_MESSAGE with the reply text; any
 * other status, or a thrown exception, gives ERROR_MESSAGE. Either result is wrapped in a
 * ResultHolder of owner.
 */
package com.talvedex.android.utils;

import android.os.Message;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts text fields and files as multipart/form-data; the reply text comes back through
 * onStringResult, a failure through onFailure.
 */
class MultipartPostTask implements Runnable {
	private static final String BOUNDARY = "----talvedexFormBoundary";
	private static final String LINE_END = "\r\n";

	final HttpRequest owner;
	private final String url;
	private final List<BasicNameValuePair> params;
	private final Map<String, File> files;

	MultipartPostTask(HttpRequest owner, String url, Map<String, String> params, Map<String, File> files) {
		this(owner, url, toList(params), files);
	}

	MultipartPostTask(HttpRequest owner, String url, List<BasicNameValuePair> params, Map<String, File> files) {
		this.owner = owner;
		this.url = url;
		this.params = params;
		this.files = files;
	}

	/**
	 * A null map gives an empty list, so run writes no text parts.
	 */
	private static List<BasicNameValuePair> toList(Map<String, String> map) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				list.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
		}
		return list;
	}

	public void run() {
		// The message is taken before the request, so every path through the try fills it in, and
		// it is sent once at the end.
		Message msg = HttpRequest.rHandler.obtainMessage();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (BasicNameValuePair p : params) {
					out.write(("--" + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"" + p.getName() + "\"" + LINE_END
							+ LINE_END + p.getValue() + LINE_END).getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> f : files.entrySet()) {
					// Each file is sent as application/octet-stream under its own name on disk;
					// the map key is the form field name.
					out.write(("--" + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
							+ f.getValue().getName() + "\"" + LINE_END
							+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
					InputStream in = new FileInputStream(f.getValue());
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.close();
			// The body is complete and closed before getResponseCode, which waits for the server's
			// reply.
			if (conn.getResponseCode() == 200) {
				msg.what = HttpRequest.STRING_MESSAGE;
				msg.obj = owner.new ResultHolder(owner, FileNameUtils.readStream(conn.getInputStream()));
			} else {
				msg.what = HttpRequest.ERROR_MESSAGE;
				// The error text is the status code followed by 错误; for example, 500 gives
				// "500错误".
				msg.obj = owner.new ResultHolder(owner, conn.getResponseCode() + "错误");
			}
			conn.disconnect();
		} catch (Exception e) {
			msg.what = HttpRequest.ERROR_MESSAGE;
			msg.obj = owner.new ResultHolder(owner, "服务器连接错误");
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		HttpRequest.rHandler.sendMessage(msg);
	}
}
