/*
 * Base class for asynchronous HTTP calls. Each do* or post method queues a task on ThreadPool's
 * executor, the task sends a Message to the static rHandler, and rHandler switches on what to call
 * the matching protected callback of the HttpRequest that started the request. Callers subclass
 * and override the callbacks they need; the defaults do nothing.
 */
package com.talvedex.android.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class HttpRequest {
	public static final int STRING_MESSAGE = 0;
	public static final int OBJECT_MESSAGE = 2;
	public static final int ERROR_MESSAGE = -1;
	public static final int ARRAY_MESSAGE = 3;
	
	/**
	 * Created with the plain Handler constructor when the class loads, so it binds to the Looper
	 * of the thread that first loads HttpRequest, and callbacks run on that thread.
	 */
	final static ResultHandler rHandler = new ResultHandler();
	static class ResultHandler extends Handler {
		public void handleMessage(Message msg) {
			// The tasks always put a ResultHolder in obj. The payload is a String for
			// STRING_MESSAGE and ERROR_MESSAGE, and a List for ARRAY_MESSAGE.
			ResultHolder obj = (ResultHolder) msg.obj;
			switch (msg.what) {
			case STRING_MESSAGE:
				obj.owner.onStringResult((String) obj.payload);
				break;
			case OBJECT_MESSAGE:
				obj.owner.onObjectResult(obj.payload);
				break;
			case ARRAY_MESSAGE:
				obj.owner.onArrayResult((List<?>)obj.payload);
				break;
			case ERROR_MESSAGE:
				obj.owner.onFailure((String) obj.payload);
				break;
			}
		}
	}
	/**
	 * 返回字符串的统一接口，client实现这个方法来得到数据，结果在ui线程被调用
	 */
	protected void onStringResult(String result) {
	};
	
	/**
	 * 返回对象的统一接口，client实现这个方法来得到数据，结果在ui线程被调用
	 */
	protected void onObjectResult(Object result) {
	};
	
	/**
	 * 返回集合的统一接口，client实现这个方法来得到数据，结果在ui线程被调用
	 */
	protected void onArrayResult(List<?> list) {
	}
	
	/**
	 * 返回数组的统一接口，client实现这个方法来得到数据，结果在ui线程被调用
	 */
	protected void onArrayResult(String result) {
		
	}
	
	/**
	 * 返回错误信息的统一接口，client实现这个方法来得到数据，结果在ui线程被调用
	 */
	protected void onFailure(String msg) {

	}
	
	/**
	 * 用get方法获取字符串
	 */
	public void doGet(final Context context, final String uri, final List<BasicNameValuePair> params) {
		ThreadPool.getExecutor().execute(new GetRequestTask(this,uri,params));
	}

	/**
	 * 用get方法获取JavaBean对象
	 */
	public void doGetJson(final Context context, final String uri, final List<BasicNameValuePair> params, final Class type) {
		ThreadPool.getExecutor().execute(new GetJsonTask(this,uri,params,type));
	}
	
	/**
	 * 用get方法获取JavaBean对象集合
	 */
	public void doGetJsonArray(final Context context, final String uri, final List<BasicNameValuePair> params, final com.google.gson.reflect.TypeToken<?> type) {
		ThreadPool.getExecutor().execute(new GetJsonArrayTask(this,uri,params,type));
	}

	/**
	 * 用post方法获取字符串
	 */
	public void doPost(final Context context, final String uri, final List<BasicNameValuePair> params) {
		ThreadPool.getExecutor().execute(new PostRequestTask(this,uri,params));
	}

	/**
	 * 把多个参数拼为一个字符串
	 */
	static String getParams(List<BasicNameValuePair> params) {
		// For a=1 and b=2 this gives "?a=1&b=2". Names and values are percent-encoded. An empty
		// list yields "", because the "?" is the character deleted.
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		for (BasicNameValuePair nvp : params) {
			sb.append(Uri.encode(nvp.getName())).append("=").append(Uri.encode(nvp.getValue())).append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * An inner class, so tasks create it with owner.new; the owner field it stores selects the
	 * object whose callback rHandler calls.
	 */
	class ResultHolder {
		HttpRequest owner;
		Object payload;

		public ResultHolder(HttpRequest owner,Object payload) {
			this.owner = owner;
			this.payload = payload;
		}
	}

	/**
	 * Only queues a MultipartPostTask; nothing in this method throws IOException itself, and the
	 * work runs later on the pool.
	 */
	public void post(final String urlAdd, final Map<String, String> params,
			final Map<String, File> files) throws IOException {
		ThreadPool.getExecutor().execute(new MultipartPostTask(this,urlAdd,params,files));
	}

	public void post(final String urlAdd, final List<BasicNameValuePair> params,
			final Map<String, File> files) throws IOException {
		ThreadPool.getExecutor().execute(new MultipartPostTask(this,urlAdd,params,files));
	}
}
