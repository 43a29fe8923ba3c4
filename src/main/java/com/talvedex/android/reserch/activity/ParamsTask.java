/*
 * Posts the questionnaire JSON in the background and reports the outcome on the UI thread.
 * doInBackground returns the raw reply text, or null on any exception. onPostExecute parses that
 * reply and closes ThirdActivity only when result is 1.
 */
package com.talvedex.android.reserch.activity;

import android.os.AsyncTask;

import com.talvedex.android.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 提交问卷：把答卷（JSON）POST到给定的地址，成功后关闭第三页，否则提示原因。
 * execute(json, url).
 */
public class ParamsTask extends AsyncTask<String, Void, String> {
	private final ThirdActivity activity;

	public ParamsTask(ThirdActivity activity) {
		this.activity = activity;
	}

	/** The server's answer, or null when it could not be had. */
	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection conn = null;
		try {
			// params[0] is the answer JSON and params[1] the address. The body is encoded as UTF-8
			// to match the Content-Type header.
			byte[] body = params[0].getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(params[1]).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Codes of 400 and above carry their body in the error stream, so a server refusal
			// with a msg is still read and shown.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			return new String(bytes.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** {"result": 1} is a questionnaire taken; otherwise "msg" says why not. */
	@Override
	protected void onPostExecute(String result) {
		JSONObject json = null;
		try {
			// A null result from a failed request makes this throw, which leaves json null.
			json = new JSONObject(result);
		} catch (Exception e) {
			// not an answer of the server: the network failed
		}
		if (json != null && json.optInt("result") == 1) {
			ToastUtils.show(activity, "问卷提交成功，谢谢参与");
			activity.finish();
		} else {
			// For example, {"result":0,"msg":"x"} shows x, {"result":0} shows the default failure
			// text, and a null json shows the network message.
			ToastUtils.show(activity, json == null ? "网络不给力，提交失败" : json.optString("msg", "提交失败"));
		}
	}
}
