/*
 * Builds one tab-separated marketing record from a category, event type and market id, plus the
 * device uuid and the current time, then encodes it and posts it in the background. run() calls
 * sendOneBeh. Under a class-wide lock, sendOneBeh fills the static marketingData through
 * buildMarketingData and passes it to sendData. escapeField keeps every value free of tabs and
 * newlines, so the fields stay separable.
 */
package com.belratix.android.thread;

import android.content.Context;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.handle.BehaviorHandle;
import com.belratix.android.tools.Enc;
import com.belratix.android.tools.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Runnable that, once run, builds one tab-separated marketing record from the fields given to the
 * constructor and posts it.
 */
public class BehSendThreadMk implements Runnable {
    private static String maxCount = null;
    /**
     * Shared by every instance. sendOneBeh builds and sends it under the class lock, so one
     * instance cannot send a record that another instance has just built.
     */
    private static String marketingData = null;

    /**
     * Placeholder written into every field that the chosen case does not set.
     */
    private String defaultValue = "none";

    private String category;// 分类
    private String eventType;// 事件类型
    private String marketId;// 营销id

    Timer timer = null;
    private boolean started = false;
    String pendingText = null;

    BehaviorHandle behaviorHandle = null;

    // tab键转义符
    private static String tabReplacement = "Zrx@>sMpet";
    // 回车键转义符
    private static String newlineReplacement = "z;/?Yh,OqU";

    public BehSendThreadMk(final Context context, String marketId, String eventType, String category) {
        try {
            this.marketId = marketId;
            this.eventType = eventType;
            this.category = category;

        } catch (Throwable e) {
            TLog.log(e.toString());
        }

    }

    public static String getMax_Count() {
        return maxCount;
    }

    @Override
    public void run() {
        TLog.log("BehSendThreadMk.run ...........");
        try {
            // The started flag makes a second run() on the same instance return at once. The loop
            // ends when sendOneBeh says no more events need handling: one record per push event.
            if (!started) {
                started = true;
                // sendOneBeh always returns false, so a normal pass sends one record and leaves.
                // If sendOneBeh throws, the inner catch logs it and the loop tries again at once,
                // because only a false return breaks out.
                while (true) {
                    try {

                        if (!sendOneBeh()) {
                            break;
                        }

                        System.gc();
                        try {
                            Thread.sleep(50);
                        } catch (Throwable e) {
                        }
                    } catch (Throwable e) {
                        TLog.log("BehSendThread.run 出现异常", e);
                    }
                }
            }
        } catch (Throwable e) {
            TLog.log("BehSendThread.run 出现异常", e);
        }
    }

    /**
     * Field order is fixed: uuid, currTime, the six flag fields, then marketId with no trailing
     * tab. Category "market" with eventType "arrive" gives is_market_info=market and
     * market_arrive=arrive; with any other event it gives click=click. Any other category with
     * eventType "marrive" gives is_mess_info=mess and mess_arrive=marrive; any other event there
     * gives return_visit=mvisit. Every remaining field is none.
     */
    private void buildMarketingData() {

        Date now = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 可以方便地修改日期格式
        String currTime = simpleDateFormat.format(now);
        System.out.println("当前时间：" + currTime);

        StringBuilder sb = new StringBuilder();

        String uuid = MAgent.getUuid();
        sb.append("uuid=").append(escapeField(uuid) + "\t");
        sb.append("currTime=").append(escapeField(currTime) + "\t");
        if ("market".equals(category)) {
            if ("arrive".equals(eventType)) {
                sb.append("is_market_info=").append(escapeField(category) + "\t");
                sb.append("market_arrive=").append(escapeField(eventType) + "\t");
                sb.append("click=").append(escapeField(defaultValue) + "\t");
            } else {
                sb.append("is_market_info=").append(escapeField(defaultValue) + "\t");
                sb.append("market_arrive=").append(escapeField(defaultValue) + "\t");
                sb.append("click=").append(escapeField("click") + "\t");
            }
            sb.append("is_mess_info=").append(escapeField(defaultValue) + "\t");
            sb.append("mess_arrive=").append(escapeField(defaultValue) + "\t");
            sb.append("return_visit=").append(escapeField(defaultValue) + "\t");
        } else {
            sb.append("is_market_info=").append(escapeField(defaultValue) + "\t");
            sb.append("market_arrive=").append(escapeField(defaultValue) + "\t");
            sb.append("click=").append(escapeField(defaultValue) + "\t");

            if ("marrive".equals(eventType)) {
                sb.append("is_mess_info=").append(escapeField("mess") + "\t");
                sb.append("mess_arrive=").append(escapeField("marrive") + "\t");
                sb.append("return_visit=").append(escapeField(defaultValue) + "\t");
            } else {
                sb.append("is_mess_info=").append(escapeField("none") + "\t");
                sb.append("mess_arrive=").append(escapeField(defaultValue) + "\t");
                sb.append("return_visit=").append(escapeField("mvisit") + "\t");
            }
        }
        sb.append("marketId=").append(escapeField(marketId));

        marketingData = sb.toString();

        TLog.log("collectDataMarketing--behData--[" + marketingData + "]");
    }

    /**
     * 处理事件，返回是否还需要处理其他事件。
     */
    public boolean sendOneBeh() {

        // The lock covers both steps, so the static marketingData that is sent is the one this
        // call built.
        synchronized (BehSendThreadMk.class) {
            buildMarketingData();

            sendData(marketingData);
        }

        return false;
    }

    /**
     * The tm query value is the current time in milliseconds, so each request URL differs. The
     * post runs on a new thread, so this method returns before the request finishes and never sees
     * its outcome.
     */
    private void sendData(String data) {
        String rootUrl = LAgent.getBehsRootUrlForMk() + "/lbm/m?tm=" + System.currentTimeMillis();
        String text = Enc.encode(data);
        TLog.log("ttttRootUrl1:::" + LAgent.getBehsRootUrlForMk());
        TLog.log("ttttURL::::::" + rootUrl);
        TLog.log("ttttMESSAGE::::::" + Enc.decode(text));
        new Thread(new com.belratix.android.worker.GzipPostThread(rootUrl, text, "UTF-8")).start();
        TLog.log("tttt__sendMarketingData, 满足发送条件,发送营销日志...");
    }

    /**
     * Null becomes an empty string. Every tab and newline is replaced by its fixed token, so
     * "a<tab>b" becomes "a", then tabReplacement, then "b", and a value can never split the
     * record.
     */
    private String escapeField(String s) {
        if (s == null)
            return "";
        s = s.replaceAll("\t", tabReplacement);
        s = s.replaceAll("\n", newlineReplacement);
        return s;
    }

}
