package com.talvedex.android.crypto;

import android.util.Base64;

/**
 * Base64 for RsaSigner: the key comes in and the signature goes out as plain Base64, one line.
 */
public class Base64Codec {

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
