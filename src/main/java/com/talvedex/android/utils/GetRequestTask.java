/*
 * Runs one GET request on the pool and sends the raw body text to its HttpRequest as
 * STRING_MESSAGE, or an error text as ERROR_MESSAGE, through the static rHandler.
 */
package com.talvedex.android.utils;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GetRequestTask implements Runnable{
	final HttpRequest owner;
	GetRequestTask(HttpRequest httpRequest,String uri, List<BasicNameValuePair> params){
		this.owner = httpRequest;
		this.url = uri;
		this.params = params;
	}
	private final String url;
	private final List params;
	
	public void run() {
		
		// 先将数据先写到一个消息对象里面
		Message msg = HttpRequest.rHandler.obtainMessage();
		// conn starts as null so the catch block can tell whether a connection was opened before
		// the failure.
		HttpURLConnection conn = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url);//设置访问地址
			//参数字符串连接
			if (params != null) {
				// getParams adds "?a=1&b=2" style text, so uri must not already contain a query
				// string.
				sb.append(HttpRequest.getParams(params));
			}
			//通过访问地址建立url对象
			URL urls = new URL(sb.toString());//获取服务器连接实例
			//得到http连接
			conn = (HttpURLConnection) urls.openConnection();
			conn.setConnectTimeout(10 * 1000);//设置超时时长
			conn.setRequestProperty("Charset","UTF-8");//设置字符编码为UTF-8
			conn.setUseCaches(false);//不使用缓存
			//如果连接成功
			if (conn.getResponseCode() == 200) {
				//取得IO输入流（输入流是get方式中服务器的值）
				InputStream is = conn.getInputStream();
				//将获取结果存放到消息集合中
				msg.what = HttpRequest.STRING_MESSAGE;
				// The body is read fully here, before the connection is closed below.
				msg.obj = owner.new ResultHolder(owner,FileNameUtils.readStream(is));
			}else{
				msg.what = HttpRequest.ERROR_MESSAGE;
				msg.obj = owner.new ResultHolder(owner,conn.getResponseCode()+"错误");
			}
			conn.disconnect();//断开连接
		} catch (Exception e) {
			msg.what = HttpRequest.ERROR_MESSAGE;
			msg.obj = owner.new ResultHolder(owner,"服务器连接错误");
			e.printStackTrace();
			// There is no finally here; the connection is closed in this branch and after the
			// status check in the try.
			if (conn != null) {
				conn.disconnect();//断开连接
			}
		}
		// 在UI线程中发表消息结果
		HttpRequest.rHandler.sendMessage(msg);
	}
}
