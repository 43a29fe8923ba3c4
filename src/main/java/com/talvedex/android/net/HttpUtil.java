/*
 * Sends HTTP requests through the Apache HttpClient API and returns the response body as a string,
 * or null when the status is not 200. get reuses the client from HttpClientProvider. postForm and
 * post each build a single-use DefaultHttpClient with 30-second timeouts and shut it down in
 * finally.
 */
package com.talvedex.android.net;

import com.talvedex.android.utils.LogUtils2;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	
	public String get(String url){
		
		String result = null;
		HttpGet httpGet = new HttpGet(url);
		try
		{
			// Any exception from the request or the body read is caught, so get returns null
			// instead of throwing.
			HttpResponse httpResponse = HttpClientProvider.getClient().execute(httpGet);  
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				result = EntityUtils.toString(httpResponse.getEntity());
			} else if (httpResponse.getEntity() != null) {
				// Reading the body hands the connection back to the shared client's pool.
				httpResponse.getEntity().consumeContent();
			}
		}
		catch(Exception e) 
		{  
		   e.getStackTrace();
		}

		return result;
	}
	
	public String postForm(List<? extends NameValuePair> list, String url) throws Exception {
		
		String result = null;
		HttpPost httpPost = new HttpPost(url);
		// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8; for example,
		// a=1 and b="x y" become a=1&b=x+y.
		UrlEncodedFormEntity entry = new UrlEncodedFormEntity(list,"UTF-8");
        httpPost.setEntity(entry);
        HttpClient httpClient = new DefaultHttpClient();  
        
        // 设置连接超时和 Socket 超时
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30 * 1000);
        // Both values are in milliseconds, 30 * 1000 being 30 seconds: CONNECTION_TIMEOUT bounds
        // connecting and SO_TIMEOUT bounds each wait for incoming data.
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);
        
		try {
			// A ConnectTimeoutException is caught and yields null; other exceptions reach the
			// caller after finally runs.
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The body is decoded as UTF-8 explicitly and logged in full.
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				LogUtils2.logInfo("HttpPost", "HttpPost方式请求成功，返回数据如下：");
				LogUtils2.logInfo("result", result);
			} else {
				LogUtils2.logInfo("HttpPost", "HttpPost方式请求失败");
			}
		} catch (ConnectTimeoutException e) {
		} finally {
			// This call's client is never reused, so its connection manager is shut down here on
			// success, failure and exception alike.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	public String post(String url) throws Exception {
		String result = null;
		HttpPost httpPost = new HttpPost(url);
        HttpClient httpClient = new DefaultHttpClient();  
        
        // 设置连接超时和 Socket 超时
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30 * 1000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);
        
		try {
			// Same flow as postForm, but the POST carries no body.
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), "UTF-8");
				LogUtils2.logInfo("HttpPost", "HttpPost方式请求成功，返回数据如下：");
				LogUtils2.logInfo("result", result);
			} else {
				LogUtils2.logInfo("HttpPost", "HttpPost方式请求失败");
			}
		} catch (ConnectTimeoutException e) {
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
