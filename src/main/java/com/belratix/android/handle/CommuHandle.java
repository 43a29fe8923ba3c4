package com.belratix.android.handle;

import com.belratix.android.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests of the SDK to its server that get an answer back.
 */
public class CommuHandle {

	/** Posts the JSON body; the answer's text, or null when the server could not be had or refused. */
	public static String post(String url, JSONObject body) {
		HttpURLConnection conn = null;
		try {
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.log("CommuHandle " + url + " -> " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
				bos.write(buf, 0, n);
			}
			in.close();
			return new String(bos.toByteArray(), "UTF-8");
		} catch (Throwable e) {
			LogUtil.logError("CommuHandle " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
