/*
 * Runs one GET request on the pool, turns the JSON body into an instance of the given class, and
 * sends the result to its HttpRequest through the static rHandler. The message carries
 * OBJECT_MESSAGE with the object, or ERROR_MESSAGE with the status code text or a fixed
 * connection-error text.
 */
package com.talvedex.android.utils;

import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class GetJsonTask implements Runnable{
	final HttpRequest owner;
	private final String url;
	private final List params;
	private final Class type;
	
	GetJsonTask(HttpRequest httpRequest,String uri,List<BasicNameValuePair> params, Class type){
		this.owner = httpRequest;
		this.url = uri;
		this.params = params;
		this.type = type;
	}
	public void run(){
		// 先将数据先写到一个消息对象里面
		Message msg = HttpRequest.rHandler.obtainMessage();
		// The message is obtained before the try, so every branch fills the same message, which is
		// sent once after finally.
		HttpURLConnection conn = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url);//设置访问地址
			//参数字符串连接
			if (params != null) {
				// Parameters are appended as "?name=value&…", so uri must not already contain a
				// query string.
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
				msg.what = HttpRequest.OBJECT_MESSAGE;
				// An exception thrown while reading or parsing the body lands in the catch block
				// as the connection-error text.
				msg.obj = owner.new ResultHolder(owner,GsonUtils.fromJson(FileNameUtils.readStream(is),type));
			}else{
				msg.what = HttpRequest.ERROR_MESSAGE;
				// Any status other than 200 counts as a failure, and the payload is the number
				// followed by the error text.
				msg.obj = owner.new ResultHolder(owner,conn.getResponseCode()+"错误");
			}
		} catch (Exception e) {
			msg.what = HttpRequest.ERROR_MESSAGE;
			msg.obj = owner.new ResultHolder(owner,"服务器连接错误");
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();//断开连接
			}
		}
		// 在UI线程中发表消息结果
		HttpRequest.rHandler.sendMessage(msg);
	}
}
