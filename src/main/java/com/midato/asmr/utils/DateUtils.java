/*
 * Converts between timestamps, date strings and display labels. The seconds-based helpers scale by
 * 1000 before building a Date, and getFriendlyTimeDesc turns a timestamp into a relative Chinese
 * label using the two shared formatters. The yyyy/MM/dd helpers step a Calendar to find a week's
 * Monday, the previous day, a seven-day window or a week count. When a yyyy/MM/dd string fails to
 * parse, the trace is printed and the current date is used instead of throwing.
 */
package com.midato.asmr.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtils {

    /**
     * Year-less format that getFriendlyTimeDesc uses for ages from 30 up to 360 days; sdfWithYear
     * takes over from 360 days on.
     */
    public static final SimpleDateFormat sdfNearby = new SimpleDateFormat("MM-dd HH:mm");
    public static  final SimpleDateFormat sdfWithYear = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    //将时间戳转为字符串
    public static String timet(String cc_time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // cc_time is a decimal string of seconds; Long.valueOf throws NumberFormatException on
        // anything else, and the seconds are then scaled to the milliseconds Date expects.
        long l = Long.valueOf(cc_time);
        String times = sdr.format(new Date(l * 1000L));
        return times;
    }

    /**
     * 按给定格式返回当前时间字符串
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis()));
    }
    /**
     * detialTime is already in milliseconds, unlike the seconds-based helpers; a null or empty
     * format falls back to yyyy/MM/dd HH:mm:ss.
     */
    public static String timeToDate(long detialTime, String format) {

        if (TextUtils.isEmpty(format)) {

            format = "yyyy/MM/dd HH:mm:ss";
        }

        return new SimpleDateFormat(format).format(new Date(detialTime));

    }

    //将当前时间转为字符串
    public static String sys_data() {
        long times = System.currentTimeMillis();
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        String data = sdr.format(new Date(times));
        return data;
    }
    public static String user_brithday_time(String cc_time) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        long l = Long.valueOf(cc_time);
        String data = sdr.format(new Date(l * 1000L));
        return data;
    }
    public static long date_long(java.util.Date date) {
        // Integer division drops the milliseconds, e.g. 1,999 ms gives 1 second, matching the
        // seconds that the other helpers multiply back by 1000.
        long cc_time = date.getTime()/1000;
        return cc_time;
    }

    //从秒级时间戳取年份
    public static int get_year(long cc_time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy");
        String year = sdr.format(new Date(cc_time * 1000L));
        return Integer.valueOf(year);
    }
    //从秒级时间戳取月份
    public static int get_month(long cc_time) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM");
        String month = sdr.format(new Date(cc_time * 1000L));
        return Integer.valueOf(month);
    }
    //从秒级时间戳取日
    public static int get_day(long cc_time) {
        SimpleDateFormat sdr = new SimpleDateFormat("dd");
        String day = sdr.format(new Date(cc_time * 1000L));
        return Integer.valueOf(day);
    }
    /**
     * 获取互动时间数据
     */
    @SuppressLint("NewApi")
    public static String getFriendlyTimeDesc(long timeStamp, long unitsPerMilli, long s) {
        if (timeStamp == 0) {
            return "";
        }

        // After this division timeStamp is treated as milliseconds, e.g. a microsecond input needs
        // unitsPerMilli 1000; a zero divisor here or in s throws ArithmeticException.
        timeStamp = (timeStamp / unitsPerMilli);
        final Date then = new Date(timeStamp);
        final Date now = new Date();
        // Example: with unitsPerMilli 1 and s 1000, an input of 1,700,000,000,000 becomes
        // 1,700,000,000 seconds.
        long betwSecond = (now.getTime() / 1000) - (timeStamp / s);

        // Default label, kept only when a weekday check in the one-to-two or two-to-three day
        // branch fails.
        String res = "2天前";
        // Ages under 120 seconds, including negative ones from future timestamps, read as one
        // minute ago; up to 3600 seconds shows whole minutes, e.g. 150 s gives 2分钟前 and 3600 s
        // gives 60分钟前.
        if (betwSecond < 60 * 2) {
            res = "1分钟前";
        } else if (betwSecond <= 3600) {
            res = (betwSecond / 60) + "分钟" + "前";
        } else if (betwSecond < (60 * 60 * 24)) {
            res = (betwSecond / 60 / 60) + "小时" + "前";
        } else if (betwSecond < (60 * 60 * 24 * 2)) {
            // getDay() counts Sunday as 0, so -6 covers a Sunday after a Saturday; any other
            // weekday gap leaves 2天前.
            if (((now.getDay()) - then.getDay()) == 1 || ((now.getDay()) - then.getDay()) == -6) {
                res = "昨天";
            }
        } else if (betwSecond < (60 * 60 * 24 * 3)) {
            // A weekday gap of 2, or -5 across the week boundary, keeps 2天前; any other gap gives
            // 3天前.
            if (((now.getDay()) - then.getDay()) != 2 && ((now.getDay()) - then.getDay()) != -5) {
                res = "3天前";
            }
        } else if (betwSecond < (60 * 60 * 24 * 30)) {
            // Whole days from 3 to 29, e.g. 432,000 s gives 5天前.
            res = (betwSecond / 60 / 60 / 24) + "天" + "前";
        } else if (betwSecond < (60 * 60 * 24 * 30 * 12)) {
            res = DateUtils.sdfNearby.format(then);
        } else {
            res = DateUtils.sdfWithYear.format(then);
        }
        return res;
    }

    public static int getYear(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        // Dividing by 1,000,000 to reach milliseconds means timeStamp is read as nanoseconds.
        final String time = format.format(new Date(timeStamp / 1000000));
        return Integer.valueOf(time);
    }

    public static String getDay(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        final String time = format.format(new Date(timeStamp / 1000000));
        return time;
    }
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = { "星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六" };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6 into weekDaysName.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
       if(intWeek<0){
           intWeek = 0;
       }
        return weekDaysName[intWeek];
    }
    public static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");      //设置时间格式
        // Starts as now, so an unparseable string returns the current time; a parsed one gives
        // local midnight of that day in milliseconds.
        Date date = new Date();
        try{
            date = dateFormat.parse(dateString);//将字符串转为时间日期格式
        }catch (ParseException e){
            e.printStackTrace();
        }
       return date.getTime();
    }
    /**
     *返回本周第一天日期值
     */
    public static String getFirstDayOfDate(String dateString){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateString));
            // Moves back to Monday: a Wednesday (4) shifts by -2, a Sunday (1), the week's last
            // day, by -6.
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            calendar.add(Calendar.DATE, day == Calendar.SUNDAY ? -6 : 2 - day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 返回前一天日期数据
     */
    public static String getBeforeDay(String dateString){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateString));
            // add rolls over month and year, so the first of a month gives the last day of the
            // previous month.
            calendar.add(Calendar.DATE, -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(calendar.getTime());
    }
    /**
     * 返回从指定日期起偏移 number 周的七天日期
     */
    public static List<String> getWeekDateOfMany(String dateString,int number){
        List<String> weekList = new ArrayList<>();
        // Weeks become a day offset, e.g. number 1 gives offsets 7 to 13, so the list holds seven
        // MM/dd strings; a negative number reaches back.
        number = number * 7;
        for (int i = 0; i < 7; i++) {
            weekList.add(getAfterDay(dateString,number+i));
        }
        return weekList;
    }
    /**
     *返回 i 天后的日期数据（MM/dd）
     */
    private static String getAfterDay(String dateString,int i){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = null;
            date = dateFormat.parse(dateString);
            if (date!=null){
                calendar.setTime(date);
            }
            // The lenient Calendar normalises an out-of-range day, e.g. day 28 plus 5 in a 30-day
            // month becomes the 3rd of the next month.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(calendar.getTime()).substring(5);
    }

    /**
     * 获取两个日期之间的周数
     */
    public static int getCurrentWeekCount( String dateString1 ,String dateString2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dateFormat.parse(dateString1);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
        }
        try {
            date2 = dateFormat.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        GregorianCalendar gc1 = new GregorianCalendar();
        GregorianCalendar gc2 = new GregorianCalendar();

        // A date that fails to parse counts as now, as in getAfterDay.
        if (date1 != null) gc1.setTime(date1);
        if (date2 != null) gc2.setTime(date2);
        long l =gc2.getTimeInMillis()-gc1.getTimeInMillis();

        // Truncates to whole days, then days 0 to 6 count as week 1 and day 7 as week 2; a
        // dateString2 that is less than seven days earlier also gives 1.
        int day = (int) (l/(1000*60*60*24));
        int week=( day / 7)+ 1;
        return week;
    }
}
