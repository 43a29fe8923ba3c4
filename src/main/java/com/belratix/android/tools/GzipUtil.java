package com.belratix.android.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip of what goes to the server.
 */
public class GzipUtil {

	/**
	 * Gzips the stream to its end. The charset is the one the bytes were written in; gzip keeps
	 * the bytes as they are.
	 */
	public static ByteArrayOutputStream compress(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		try {
			byte[] buf = new byte[4096];
			for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
				gz.write(buf, 0, n);
			}
		} finally {
			gz.close();
			in.close();
		}
		return bos;
	}
}
