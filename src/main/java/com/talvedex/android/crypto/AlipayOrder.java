package com.talvedex.android.crypto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝订单信息
 * <p>
 * Builds the order string that the pay screens hand to PayTask.pay. The app holds no partner id,
 * seller account or private key, so the string goes out unsigned; a purchase is complete only when
 * Alipay answers it with status 9000.
 */
public class AlipayOrder {

	/**
	 * 商户订单号：月日时分秒加五位随机数
	 */
	public static String newTradeNo() {
		String time = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
		return time + (10000 + new Random().nextInt(90000));
	}

	/**
	 * @param price 金额，单位元
	 */
	public static String build(String tradeNo, String subject, String body, String price) {
		return "out_trade_no=\"" + tradeNo + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body
				+ "\"" + "&total_fee=\"" + price + "\"" + "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"" + "&_input_charset=\"utf-8\"" + "&it_b_pay=\"30m\"";
	}
}
