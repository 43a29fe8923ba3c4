/*
 * Downloads one audio file for an AudioDownloader in two requests, with the URL taken straight
 * from the content bean. The first response's length is saved on the content and used to pre-size
 * the file. The second request asks for the remaining byte range and writes chunks from the saved
 * offset, saving progress and posting what-0 messages while a listener is set. When the loop ends,
 * the content gets status 1 with its path and a what-1 message, or status 3 after a pause; either
 * way its code is removed from AudioDownloader.downloads.
 */
package com.talvedex.android.utils;

import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
	final AudioDownloader owner;

	DownloadTask(AudioDownloader aDownloader) {
		owner = aDownloader;
	}
	public void run() {
		try {
			URL url = new URL(owner.content.getCONTENTAUDIO());//下载的地址
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// -1 when the length is unknown or too large for an int; this value bounds the range,
			// the loop and the final status.
			owner.fileSize = conn.getContentLength();// 根据响应获取文件大小
			owner.content.setFILESIZE(owner.fileSize);//保存到数据库之前设置文件大小
			owner.store.save(owner.content);//先保存对象
			File dir = new File(owner.saveDir);
			if (!dir.exists()) {
				dir.mkdirs();//创建文件夹
			}
			/**
			 * 分配空间创建文件
			 * */
			RandomAccessFile file = new RandomAccessFile(owner.filePath, "rwd");
			// Pre-sizing keeps any bytes already written below the new length, so resumed data
			// lands after them.
			file.setLength(owner.fileSize);//分配文件大小
			file.close();
			conn.disconnect();
			
			//开始下载内容
			//请求连接
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			
			//模拟浏览器头
			conn.setRequestProperty(
					"Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, "
							+ "application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, " +
							"application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint," +
							" application/msword, */*");
			
			conn.setRequestProperty("Accept-Language", "zh-CN");
			conn.setRequestProperty("Charset", "UTF-8");
			// 设置下载范围
			conn.setRequestProperty("Range", "bytes=" + owner.downloadedBytes + "-"+ owner.fileSize);
			conn.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0;"
							+ " .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; " +
							".NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
			conn.setRequestProperty("Connection", "Keep-Alive");
			// 声明 文件对象
			RandomAccessFile outStream = new RandomAccessFile(owner.filePath,"rwd");
			// 跳到文件的指定处开始写入数据
			outStream.seek(owner.downloadedBytes);	
			//获取输入流	
			InputStream is = conn.getInputStream();
			
			// The Range request starts at downloadedBytes, for example "bytes=2048-8192", and the
			// file was seeked to the same offset in "rwd" mode, which writes content to storage on
			// each write.
			byte[] buffer = new byte[4096];// 缓存
			// The loop ends on a pause, at end of stream, or once downloadedBytes reaches
			// fileSize. A chunk read after that point is not written.
			int offset = 0;
			//循环读取，暂停时结束
			while (owner.running && (offset = is.read(buffer)) != -1) {
				// 全部下载完成,结束循环
				if (owner.downloadedBytes >= owner.fileSize)
					break;
				Thread.sleep(1);
				outStream.write(buffer, 0, offset);
				// 把本次读取的字节数累加到已下载字节数
				owner.downloadedBytes += offset;
				//更新下载进度
				owner.content.setDOWNPROGRESS(owner.downloadedBytes);
				//保存下载信息
				owner.store.save(owner.content);
				if(owner.listener !=null ){
					// arg1 and arg2 carry downloaded and total bytes; ProgressHandler turns them
					// into a percentage.
					Message msg = owner.handler.obtainMessage(0);//0:下载进度
					msg.arg1 = owner.downloadedBytes;
					msg.arg2 = owner.fileSize;
					owner.handler.sendMessage(msg);
				}
			}
			// These closes run only when the loop ends without an exception.
			outStream.close();
			is.close();
			conn.disconnect();
			if (owner.downloadedBytes >= owner.fileSize){//下载完成
				owner.content.setDOWNLOADSTATUS(1);
				owner.content.setDOWNPROGRESS(owner.fileSize);
				owner.content.setDOWNLOADPATH(owner.filePath);
				//保存下载信息
				owner.store.save(owner.content);
				if(owner.listener !=null ){
					Message msg = owner.handler.obtainMessage(1);//1:下载结束
					owner.handler.sendMessage(msg);
				}
			}else{//暂停
				owner.content.setDOWNLOADSTATUS(3);
				owner.content.setDOWNPROGRESS(owner.downloadedBytes);
				//保存下载信息
				owner.store.save(owner.content);
			}
			//移除当前下载任务  表示已下载完成或暂停
			AudioDownloader.downloads.remove(owner.content.getCONTENTCODE());
		} catch (Exception e) {
			// A failure is saved like a pause: status 3 with the bytes written so far.
			owner.content.setDOWNLOADSTATUS(3);
			owner.content.setDOWNPROGRESS(owner.downloadedBytes);
			owner.store.save(owner.content);//下载失败，保存状态
			e.printStackTrace();
		}
	}
}
