package com.belratix.android.webview;

import com.belratix.android.model.RecommendItem;

/**
 * 
 * 用于获取处理返回的信息<br/>
 */
public interface ResultCallback {
	
	/**
	 * 接收到服务器返回的信息
	 */
	public void onResult(RecommendItem item);
}
