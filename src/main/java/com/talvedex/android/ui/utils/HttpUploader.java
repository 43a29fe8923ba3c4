/*
 * Sends text fields and then files to a URL as one multipart/form-data POST, and checks only the
 * reply's status, never its body. Each field and each file is a part opened by the fixed boundary,
 * and the boundary followed by two dashes ends the body. The output stream is closed, and the
 * connection disconnected, even when a write or read throws.
 */
package com.talvedex.android.ui.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

/**
 * Multipart form upload on the calling thread (call it from a background task): the text
 * parameters, then the files. Throws IOException when the server cannot be reached or answers
 * with an error status.
 */
public class HttpUploader {

	/**
	 * This text must not occur inside any field value or file content, or the server would split
	 * the body there.
	 */
	private static final String BOUNDARY = "----talvedexUploadBoundary";

	public static void upload(String url, Map<String, String> params, UploadFile[] files) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		try {
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		try {
		for (Map.Entry<String, String> e : params.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
					+ e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (UploadFile f : files) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f.fieldName
					+ "\"; filename=\"" + f.fileName + "\"\r\nContent-Type: " + f.contentType + "\r\n\r\n").getBytes("UTF-8"));
			// The whole file is read into memory before it is written.
			out.write(Files.readAllBytes(f.file.toPath()));
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		} finally {
			out.close();
		}
		int status = conn.getResponseCode();
		// The reply stream is opened and closed without being read; for status 400 and above only
		// getErrorStream holds it, and that may be null.
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in != null) {
			in.close();
		}
		if (status >= 400) {
			throw new IOException("upload failed: HTTP " + status);
		}
		} finally {
			conn.disconnect();
		}
	}
}
