package com.talvedex.android.utils;

import android.content.Context;
import android.os.Handler;

import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.dao.EduArticleDao;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloads one edu sound article's audio into a folder, resuming from the progress stored with
 * the article. The EduArticleBean twin of ChapterDownloader: the work runs in DownloadTask, and
 * ProgressHandler hands its progress to the rows listening (DownloadAdapter).
 */
public class AudioDownloader {
	// Cleared by cancel(); the download loop stops at the next chunk.
	boolean running = true;
	/**
	 * These package-private fields are shared with DownloadTask on its worker thread and with
	 * ProgressHandler.
	 */
	String saveDir;
	String filePath;
	int fileSize;
	int downloadedBytes;
	Listeners listener; // null until a row listens
	EduArticleDao store;
	EduArticleBean content;
	/** Running downloads by article content code; DownloadTask removes one when it ends. */
	public static HashMap<String, AudioDownloader> downloads = new HashMap<String, AudioDownloader>();
	Handler handler = new ProgressHandler(this);

	/** Starts downloading at once. content is the stored article, its status already set. */
	public AudioDownloader(EduArticleBean content, String saveDir, Context context) {
		this.store = EduArticleDao.getInstance(context);
		this.content = content;
		this.saveDir = saveDir;
		this.filePath = getFilePath(content.getCONTENTAUDIO());
		this.downloadedBytes = content.getDOWNPROGRESS();
		this.fileSize = content.getFILESIZE();
		new Thread(new DownloadTask(this)).start();
		downloads.put(content.getCONTENTCODE(), this);
	}

	/** Adds a row that shows this download's progress. */
	public void addListener(DownloadProgressCallback callback) {
		if (listener == null) {
			listener = new Listeners();
		}
		listener.add(callback);
	}

	/** Stops the download; what has arrived stays, and the article is stored as paused. */
	public void cancel() {
		this.running = false;
	}

	// The last segment of the audio URL, in saveDir.
	private String getFilePath(String path) {
		String fileName[] = String.valueOf(path).split("/");
		return saveDir + "/" + fileName[fileName.length - 1];
	}

	/** The rows listening to one download. */
	@SuppressWarnings("serial")
	static class Listeners extends ArrayList<DownloadProgressCallback> {
		// percent is 0..100, or -1 once the download has finished, which the rows get as 100. A
		// copy is walked, since a row may rebind and add a listener meanwhile.
		void onUpdate(int percent, String contentCode) {
			for (DownloadProgressCallback callback : new ArrayList<DownloadProgressCallback>(this)) {
				callback.onProgress(percent < 0 ? 100 : percent, contentCode);
			}
		}
	}

	/** Progress in percent (100 = finished) of the article with the given content code. */
	public interface DownloadProgressCallback {
		void onProgress(int progress, String contentCode);
	}
}
