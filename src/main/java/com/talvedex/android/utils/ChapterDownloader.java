/*
 * Tracks one chapter download and keeps a static map of active downloads keyed by chapter code.
 * The constructor picks the stored record for the chapter if one exists, derives the local file
 * path, starts a ChapterDownloadTask thread and registers itself in the map. pause and resume only
 * change the running flag that the task polls; resume also starts a new thread once the previous
 * one has ended. Progress from the task reaches the listener through the ChapterProgressHandler
 * created with this object.
 */
package com.talvedex.android.utils;

import android.content.Context;
import android.os.Handler;

import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.dao.ChapterDao;

import java.util.HashMap;

/*******************************************************************************
* 
* 章节支持多文个件下载任务管理类
* 
******************************************************************************/
public class ChapterDownloader {
	//用于控制暂停线程状态
	boolean running = true;
	String saveDir;// 文件保存地址目录
	String filePath;// 具体文件路径
	/**
	 * Overwritten by the task with the first response's content length, replacing the value read
	 * in the constructor.
	 */
	int fileSize;//下载文件的大小
	/**
	 * Byte offset where the next range request and file write begin; the worker thread advances it
	 * after each chunk.
	 */
	int downloadedBytes;//已下载字节大小
	ProgressListener listener;//监听器
	ChapterDao store;//用于保存下载信息
	ChapterBean chapter;//生成根据前台模型封装的对象
	//记录任务key为章节编码,value为本任务
	public static HashMap<String, ChapterDownloader> downloads = new HashMap<String, ChapterDownloader>();
	/**
	 * The handler is built with the plain Handler constructor, so it binds to the Looper of the
	 * constructing thread, and its callbacks run there.
	 */
	Handler handler = new ChapterProgressHandler(this);
	//当前下载线程
	Thread worker;
	//初始化任务
	public ChapterDownloader(ChapterBean codeContent, String saveDir, Context context) {
		store = ChapterDao.getInstance(context);//初始化数据库
		// A stored record, if found, becomes the bean the task updates and saves instead of the
		// passed one.
		ChapterBean temp = store.findByCode(codeContent);//根据前台的模型获取已存在的对象
		//存在则用，不存在则使用前台的模型
		this.chapter = temp == null ? codeContent : temp;
		this.saveDir = saveDir;// 设置保存路径
		//根据下载的路径生成本地文件路径（路径+/+名称）
		this.filePath = getFilePath(codeContent.getAudioUrl());
		// The starting offset and size are read from the passed bean, not from the record chosen
		// above.
		this.downloadedBytes = codeContent.getDOWNPROGRESS();
		this.fileSize = codeContent.getFILESIZE();
		// The worker starts at once and reads the fields set above, so they must be assigned
		// before this call.
		startDownload();//开始下载任务
		//将本任务添加到集合中
		downloads.put(codeContent.getChapterCode(), this);
	}
	
	/**
	 * The task checks listener for null before each post, so progress sent before this call is
	 * skipped.
	 */
	public void setListener(ProgressListener lisearer) {
		this.listener = lisearer;
	}
	
	//开始下载任务
	private void startDownload() {
		worker = new Thread(new ChapterDownloadTask(this));
		worker.start();
	}
	
	// 暂停下载
	public void pause() {
		// The task sees the cleared flag on its next loop check and then saves status 3 with the
		// current offset.
		this.running = false;
	}

	// 继续下载
	public void resume() {
		// Sets the flag and, once the task's loop has exited, starts a new task.
		this.running = true;
		if (worker == null || !worker.isAlive()) {
			// The finished task removed this entry from downloads, so it is put back before the
			// new thread starts.
			downloads.put(chapter.getChapterCode(), this);
			startDownload();
		}
	}

	//根据下载路径生成本地文件路径
	private String getFilePath(String path) {
		// The last path segment becomes the file name: "a/b/c.mp3" with saveDir "/sd/x" gives
		// "/sd/x/c.mp3".
		String fileName[] = path.split("/");
		String name = fileName[fileName.length - 1];//取最后一段为文件名字
		return saveDir + "/" + name;
	}

	/**
	 * onUpdate receives a whole percentage 0 to 100 while downloading, or -1 when finished,
	 * together with the chapter code.
	 */
	public static interface ProgressListener {
		void onUpdate(int length, String currenCodeCode);
	}
	
}
