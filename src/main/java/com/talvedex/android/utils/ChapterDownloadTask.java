/*
 * Downloads one chapter's audio on a background thread, reading and writing the fields of the
 * ChapterDownloader it is given. A first request only reads the content length, which is stored on
 * the chapter, saved and used to pre-size the local file. A second request asks for the byte range
 * from downloadedBytes onward and writes each chunk at the matching file offset. Progress is saved
 * after every chunk and posted to the owner's handler while a listener is set. When the loop ends,
 * the chapter is marked finished (status 1) or paused (status 3), and its entry is removed from
 * the shared downloads map.
 */
package com.talvedex.android.utils;

import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class ChapterDownloadTask implements Runnable {
	final ChapterDownloader owner;

	ChapterDownloadTask(ChapterDownloader cDownloader) {
		owner = cDownloader;
	}
	
	public void run() {
		HttpURLConnection conn = null;
		RandomAccessFile outStream = null;
		InputStream is = null;
		try {
			//组装文件请求路径
			URL url = new URL("http://read.example/books/"+owner.chapter.getAudioUrl());//下载的地址
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// getContentLength gives -1 when the server sends no length or the length does not fit
			// in an int. From here on, fileSize is the end point for the range, the loop and the
			// final status.
			owner.fileSize = conn.getContentLength();// 根据响应获取文件大小
			owner.chapter.setFILESIZE(owner.fileSize);//保存到数据库之前设置文件大小
			owner.store.save(owner.chapter);//先保存对象
			File dir = new File(owner.saveDir);
			if (!dir.exists()) {
				dir.mkdirs();//创建文件夹
			}
			/**
			 * 分配空间创建文件
			 * */
			RandomAccessFile file = new RandomAccessFile(owner.filePath, "rwd");
			// Setting the length up front gives the file its final size before data arrives.
			// setLength keeps bytes below the new length, so a resumed download keeps what it
			// already wrote.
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
			outStream = new RandomAccessFile(owner.filePath,"rwd");
			// 跳到文件的指定处开始写入数据
			outStream.seek(owner.downloadedBytes);	
			//获取输入流	
			is = conn.getInputStream();
			
			// The Range header above starts at downloadedBytes, and the file is seeked to the same
			// offset, so chunks land right after the bytes already written. For example, 1000
			// bytes done of 5000 gives "bytes=1000-5000". Mode "rwd" writes file content to
			// storage synchronously on each write.
			byte[] buffer = new byte[4096];// 缓存
			// offset holds the byte count of the last read, not a file position. The loop stops
			// when pause clears running, at end of stream, or once downloadedBytes reaches
			// fileSize. The size check comes after a read, so a chunk read at that point is not
			// written.
			int offset = 0;
			//循环读取，暂停时结束
			while (owner.running && (offset = is.read(buffer)) != -1) {
				// 全部下载完成,结束循环
				if (owner.downloadedBytes >= owner.fileSize)
					break;
				// An interrupt during this sleep ends in the catch block, which records the
				// chapter as status 3.
				Thread.sleep(1);
				outStream.write(buffer, 0, offset);
				// 把本次读取的字节数累加到已下载字节数
				owner.downloadedBytes += offset;
				//更新下载进度
				owner.chapter.setDOWNPROGRESS(owner.downloadedBytes);
				//保存下载信息
				owner.store.save(owner.chapter);
				if(owner.listener !=null ){
					// arg1 and arg2 carry downloaded and total bytes, and ChapterProgressHandler
					// turns them into a percentage on the handler's thread.
					Message msg = owner.handler.obtainMessage(0);//0:下载进度
					msg.arg1 = owner.downloadedBytes;
					msg.arg2 = owner.fileSize;
					owner.handler.sendMessage(msg);
				}
			}
			// After a pause, downloadedBytes is still below fileSize, so the else branch stores
			// status 3 with the current offset. resume() later continues from that in-memory
			// offset.
			if (owner.downloadedBytes >= owner.fileSize){//下载完成
				owner.chapter.setDOWNLOADSTATUS(1);
				owner.chapter.setDOWNPROGRESS(owner.fileSize);
				owner.chapter.setDOWNLOADPATH(owner.filePath);
				//保存下载信息
				owner.store.save(owner.chapter);
				if(owner.listener !=null ){
					Message msg = owner.handler.obtainMessage(1);//1:下载结束
					owner.handler.sendMessage(msg);
				}
			}else{//暂停
				owner.chapter.setDOWNLOADSTATUS(3);
				owner.chapter.setDOWNPROGRESS(owner.downloadedBytes);
				//保存下载信息
				owner.store.save(owner.chapter);
			}
			//移除当前下载任务  表示已下载完成或暂停
			owner.downloads.remove(owner.chapter.getChapterCode());
		} catch (Exception e) {
			// The entry is removed from downloads on this path as well.
			owner.downloads.remove(owner.chapter.getChapterCode());
			// A failure is stored exactly like a pause (status 3 with the bytes written so far),
			// so the saved status alone does not tell the two apart.
			owner.chapter.setDOWNLOADSTATUS(3);
			owner.chapter.setDOWNPROGRESS(owner.downloadedBytes);
			owner.store.save(owner.chapter);//下载失败，保存状态
			e.printStackTrace();
		} finally {
			// Each close has its own try, so a failure closing the file still lets the input
			// stream close and the connection disconnect.
			try {
				if (outStream != null) outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (is != null) is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) conn.disconnect();
		}
	}
}
