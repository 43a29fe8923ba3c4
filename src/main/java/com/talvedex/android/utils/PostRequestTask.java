/*
 * Sends one POST request on the pool and returns the body text as STRING_MESSAGE, or an error text
 * as ERROR_MESSAGE, through HttpRequest.rHandler. The parameters travel in the query string, not
 * in the request body.
 */
package com.talvedex.android.utils;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class PostRequestTask implements Runnable {
	final HttpRequest owner;
	private final String url;
	private final List params;
	PostRequestTask(HttpRequest owner,String uri, List<BasicNameValuePair> params) {
		this.owner = owner;
		this.url = uri;
		this.params = params;
	}
	public void run(){
		// 先将数据先写到一个消息对象里面
		Message msg = HttpRequest.rHandler.obtainMessage();
		HttpURLConnection conn = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url);//设置访问地址
			//参数字符串连接
			if (params != null) {
				// The parameters go into the URL as "?a=1&b=2", and nothing is written to the
				// output stream.
				sb.append(HttpRequest.getParams(params));
			}
			//通过访问地址建立url对象
			URL urls = new URL(sb.toString());//获取服务器连接实例
			//得到http连接
			conn = (HttpURLConnection) urls.openConnection();
			conn.setConnectTimeout(10 * 1000);//设置超时时长
			conn.setRequestProperty("Charset","UTF-8");//设置字符编码为UTF-8
			conn.setDoInput(true);//通过打开的连接读取的服务器响应的内容
			// Output is enabled, but no body is written before the response code is read.
			conn.setDoOutput(true);//允许输出
			conn.setRequestMethod("POST");//将此 URL 连接的请求方法设置为指定的方法  "Get"、"POST"
			conn.setUseCaches(false);//不使用缓存
			
			//如果连接成功
			if (conn.getResponseCode() == 200) {
				//取得IO输入流（输入流是get方式中服务器的值）
				InputStream is = conn.getInputStream();
				//将获取结果存放到消息集合中
				msg.what = HttpRequest.STRING_MESSAGE;
				// getResponseCode above sends the request; the body is read only for status 200.
				msg.obj = owner.new ResultHolder(owner,FileNameUtils.readStream(is));
			}else{
				msg.what = HttpRequest.ERROR_MESSAGE;
				msg.obj = owner.new ResultHolder(owner,conn.getResponseCode()+"错误");
			}
		} catch (Exception e) {
			msg.what = HttpRequest.ERROR_MESSAGE;
			msg.obj = owner.new ResultHolder(owner,"服务器连接错误");
			e.printStackTrace();
		} finally {
			if (conn != null) {
				// The finally block closes the connection on success, on a non-200 status and on
				// failure alike.
				conn.disconnect();//断开连接
			}
		}
		// 在UI线程中发表消息结果
		HttpRequest.rHandler.sendMessage(msg);
	}
}
