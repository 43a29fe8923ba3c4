package com.talvedex.android.crypto;

import android.text.TextUtils;

/**
 * 支付宝支付结果解析
 * <p>
 * The result string has the form resultStatus={9000};result={...};memo={...}. A null or empty
 * string leaves every part null, which callers treat as a failed payment.
 */
public class PayResult {

	private final String rawResult;
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
		parseResult();
	}

	/**
	 * Splits the raw string on ";" and reads each key={value} part into its field.
	 */
	public void parseResult() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			} else if (part.startsWith("memo")) {
				memo = getValue(part, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	/**
	 * 结果说明：memo 不为空时取 memo，否则取 result
	 */
	public String getResultInfo() {
		return TextUtils.isEmpty(memo) ? result : memo;
	}

	public String getMemo() {
		return memo;
	}
}
