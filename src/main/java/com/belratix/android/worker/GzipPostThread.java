/*
 * Encodes the body in the given charset, gzip-compresses it through GzipUtil, and hands the bytes
 * to FileSaver.save with the url string. Nothing is sent over a network here.
 */
package com.belratix.android.worker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import com.belratix.android.tools.FileSaver;
import com.belratix.android.tools.GzipUtil;
import com.belratix.android.tools.LogUtil;

public class GzipPostThread implements Runnable {

	private String url = "", body = "", charset = "UTF-8";

	public GzipPostThread(String url, String body, String charset) {
		this.url = url;
		this.body = body;
		this.charset = charset;
	}
	@Override
	public void run() {

		ByteArrayOutputStream bos = null;
		try {
			bos = GzipUtil.compress(new ByteArrayInputStream(body.getBytes(charset)),charset);
			byte[] datas = bos.toByteArray();
			if(datas != null){
				FileSaver.save(url,datas);
			}
		} catch (UnsupportedEncodingException e) {
			LogUtil.logError("HttpPostGzipThread UnsupportedEncodingException", e);
		} catch (Throwable e) {
			System.out.println("PostGzip=="+e.getStackTrace());
			LogUtil.logError("HttpPostGzipThread IOException", e);
		}finally{
			// The stream is closed on every path, and a failure while closing is ignored.
			if(bos != null){
				try{ bos.close(); }catch(Exception e){}
			}
		}
	}
}
