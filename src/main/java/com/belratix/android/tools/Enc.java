package com.belratix.android.tools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The encoding of a marketing record on the wire (posted to /lbm/m, then gzipped): Base64 of its
 * UTF-8 bytes, on one line.
 */
public class Enc {

	public static String encode(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decode(String text) {
		try {
			return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
