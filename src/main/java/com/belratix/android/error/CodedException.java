/*
 * Pairs an integer error code and a hint text with a checked exception, and renders any
 * throwable's stack trace as a string. getMessage and toString both put the code and hint in front
 * of Throwable's own text.
 */
package com.belratix.android.error;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 
 * 本子类是用于捕捉错误代码和错误提示的，结构如下：<br/>
 * [code,msg,exception.getMessage]其中，code为出错代码，msg为出错提示（帮助研究人员了解问题所在），exception.getMessage是出错异常提示<br/>
 */
public class CodedException extends Exception {
    private static final long serialVersionUID = 1L;
    protected int code=0;//错误码
    protected String message="";//提示消息
    
    /**
	 * 实例化的时候，需要同时把code+msg都传入
	 */
	public CodedException(int code, String msg) {
		super();
		this.code = code;
		this.message = msg;
	}
	
	
	@Override
	/**
	 * 返回异常的提示信息
	 */
	public String getMessage() {
		// With code 5 and msg "x" this starts "code:5\nmsg:x\n"; the tail is Throwable's message,
		// which is null because super() got none, so the string ends in "null".
		String newMsg = "code:"+this.code+"\n";
		newMsg +="msg:"+this.message+"\n";
		newMsg += super.getMessage();
		return newMsg;
	}
	@Override
	public String toString() {

		// Throwable.toString calls getLocalizedMessage, which falls back to the overridden
		// getMessage, so the code and hint appear twice in this result.
		String newMsg = "code:"+this.code+"\n";
		newMsg +="msg:"+this.message+"\n";
		newMsg += super.toString();;
		return newMsg;
	}

	/**
	 * 将异常堆栈信息转为字符串
	 */
	public static String stackTraceToString(Throwable e) {
		String rs = "";
		if (e == null) {
			return "";
		}
		StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors);
		try {
			e.printStackTrace(pw);
		} finally {
			try {
				errors.close();
				pw.close();
			} catch (Exception e2) {
			}
		}
		// The buffer can still be read after both closes because closing a StringWriter has no
		// effect on it.
		rs = errors.toString();
		return rs;
	}

}
