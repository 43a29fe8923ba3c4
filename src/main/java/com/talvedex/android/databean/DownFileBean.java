/*
 * Holds the parameters of one part of a resumable download: a thread id, a start and end position,
 * progress, the source URL, the full file size and a code. The constructor and setters store
 * values without checking that startPos is not after endPos or that progress lies within the
 * range.
 */
package com.talvedex.android.databean;

/**
 * 断点下载
 * 
 * 封装下载过程中的参数
 */
public class DownFileBean {
	private int threadId;
	/**
	 * Positions and fileSize are int, so offsets past Integer.MAX_VALUE (about 2 GB) cannot be
	 * held.
	 */
	private int startPos;
	private int endPos;
	private int progress;
	/**
	 * Has package access, so classes in this package can read or write urlStr directly as well as
	 * through the accessors.
	 */
	String urlStr;
	private int fileSize;  // 完整文件的总大小
	private String code;  // code编码

	public DownFileBean() {
		super();
	}

	/**
	 * The file_size argument is stored in fileSize; the other arguments go to the fields of the
	 * same name.
	 */
	public DownFileBean(int threadId, int startPos, int endPos, int progress,
			String urlStr, int file_size, String code) {
		super();
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.progress = progress;
		this.urlStr = urlStr;
		this.fileSize = file_size;
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getProgress() {
		return progress;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getThreadId() {
		return threadId;
	}

	public String getUrlStr() {
		return urlStr;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public void setUrlStr(String urlStr) {
		this.urlStr = urlStr;
	}
	
	
}
