/*
 * Computes the end of the current day, 23:59:59 local time, as a Date and as a string of whole
 * seconds since the epoch; main prints the same two values.
 */
package com.belratix.android.tools;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

    /**
     * 获取当日23:59:59的秒级时间戳字符串
     */
    public static String getTimesNight() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 把当前时间转化成当天结束时间
        String re_time = sf.format(TimeUtils.getDayEnd());
        Date d;
        String times = null;
        try {
            // Formatting to seconds and parsing back drops the milliseconds. A parse failure
            // leaves times null, and null is returned.
            d = sf.parse(re_time);
            // 时间转化为秒级long值
            long l = d.getTime();
            // Integer division truncates to whole seconds, so 86,399,999 ms gives "86399".
            String str = String.valueOf(l / 1000L);
            times = str;

            // 输出日志看一下对不对
            System.out.println(re_time);
            System.out.println(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return times;
    }

    // 获取当天的结束时间
    public static java.util.Date getDayEnd() {
        Calendar calendar = new GregorianCalendar();
        // Only hour, minute and second are set, so the returned Date keeps the milliseconds of the
        // current time.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        return calendar.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public static void main(String[] args) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDate.format(TimeUtils.getDayEnd());
        Date d;
        String times = null;
        try {
            d = simpleDate.parse(date);
            long l = d.getTime();
            String str = String.valueOf(l / 1000L);
            times = str;

            System.out.println(date);
            System.out.println(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
