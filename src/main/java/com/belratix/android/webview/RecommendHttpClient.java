/*
 * Offers two separate HTTP and cache operations. saveContent gzips the text given to the
 * constructor and hands the bytes to FileSaver under the URL given to the constructor.
 * fetchRecommendations is static: it GETs a URL, joins the response lines and parses them as a
 * JSONArray. Neither operation throws; both log failures through LogUtil.
 */
package com.belratix.android.webview;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.belratix.android.tools.FileSaver;
import com.belratix.android.tools.GzipUtil;
import com.belratix.android.tools.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 * 此类主要用于向服务器发起Http请求,并且得到返回信息<br/>
 */
public class RecommendHttpClient {
	
	/**
	 * Key under which saveContent stores the compressed bytes; the constructor sets it to its url
	 * argument.
	 */
	private String cacheKey = "";//缓存接收数据
	private String content="";//接收到内容
	/**
	 * Used both to encode content to bytes and as the charset argument to GzipUtil.compress.
	 */
	private String charset="UTF-8";//数据的编码
	
	
public RecommendHttpClient(String url,String content){
	this.cacheKey = url;
	this.content=content;
	charset = "UTF-8";
}
	
	
	 public void saveContent(String strUrl,String postData, String encoded) {
		
			ByteArrayInputStream bais=null;
			ByteArrayOutputStream bao=null;
			try{
				// The text is encoded with charset before compression, so whatever reads the saved
				// file must decode it with the same charset.
				bais = new ByteArrayInputStream(content.getBytes(charset));//转成二进制
				bao = GzipUtil.compress(bais,charset);//压缩内容
				byte[] b = bao.toByteArray();
				
				
				if(b!=null){
					FileSaver.save(cacheKey,b);
				}
				
			
				
				
				
			}catch (UnsupportedEncodingException e) {
				// An encoding failure and any other throwable are both only logged, so a failed
				// save is silent to the caller.
				LogUtil.error("HttpGetRecomm UnsupportedEncodingException", e);
			}catch (Throwable e) {
				LogUtil.error("HttpGetRecomm IOException", e);
			}finally{
				// Only the output stream is closed here; failures while closing are ignored.
				try {
					if(bao!=null){
						bao.close();
						
					}
				}catch (Exception e) {
				}
				
			}
	 }  
	
	



	
	/**
	 *  <br/>
	 *向服务器发送请求,然后将得到的json 转为 JSONArray <br/>
	 */
	  public static JSONArray fetchRecommendations(String httpUrl) {  
		    BufferedReader reader = null;  
		    HttpURLConnection connection = null;  
		    // Starts as an empty array, so every failure caught below makes the method return []
		    // instead of null.
		    JSONArray resResult = new JSONArray();  
		    try {  
		    	URL url = new URL(httpUrl); 
		        connection = (HttpURLConnection) url.openConnection();  
		        
		        if (connection != null) {  
		            StringBuilder builder = new StringBuilder();  
		            // The response is decoded with the platform's default charset.
		            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));  
		            String line;  
		            // readLine removes line breaks, so "[1,\n2]" becomes "[1,2]" and parses as a
		            // two-element array.
		            while ((line = reader.readLine()) != null) {  
		                builder.append(line);  
		            }  
		            String string = builder.toString();  
		            // An empty body returns null; callers have to handle null as well as an empty
		            // array.
		            if ("".equals(string)) {  
		                return null;  
		            } else {  
		            	JSONArray json = new JSONArray(string); 
		            	resResult = json;
		            	
		            	 
		            }  
		        } else {  
		            // The finally block still runs after these early returns, closing the reader
		            // and disconnecting.
		            return null;  
		        }  
		    } catch (MalformedURLException e) {  
		        LogUtil.error("sendRequestRecom 出现异常",e);  
		    } catch (IOException e) {  
		        LogUtil.error("sendRequestRecom 出现异常",e);  
		    } catch (JSONException e) {  
		        LogUtil.error("sendRequestRecom 出现异常",e);  
		    } catch (Throwable e) {  
		    	// Any other throwable is caught here and logged as well, so the method never
		    	// throws.
		    	LogUtil.error("sendRequestRecom 出现异常",e);  
		    } finally {  
		        try {  
		            if (reader != null) {  
		                reader.close();  
		            }  
		            if (connection != null) {  
		                connection.disconnect();  
		            }  
		        } catch (Throwable e) {  
		        }  
		    }  
		    return resResult;  
		}  
	
}
