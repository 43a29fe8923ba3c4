package com.talvedex.android.ui.utils;

import java.io.File;

/**
 * One file part of a multipart upload (HttpUploader): the file name sent, the file, the form
 * field name and the content type.
 */
public class UploadFile {
	final String fileName;
	final File file;
	final String fieldName;
	final String contentType;

	public UploadFile(String fileName, File file, String fieldName, String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
