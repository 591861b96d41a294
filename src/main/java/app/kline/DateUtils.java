/*
 * Parses, formats and compares date-time strings for K-line charts, in the device time zone except
 * where Asia/Shanghai is set explicitly. Static helpers count the days between dates and decide
 * whether a new time still falls inside the previous bar's KPeriod. Instance methods share a
 * mutable SimpleDateFormat field that several of them overwrite before use, plus a fixed
 * minute-precision format. Because SimpleDateFormat keeps parse state, one instance must not be
 * used from several threads at once. Parse failures are logged and turned into 0, -1, null or a
 * default string rather than thrown.
 */
package app.kline;

import com.pellatec.future.bean.KPeriod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 日期格式：yyyy-MM-dd HH:mm:ss
     */
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    static {
        new SimpleDateFormat();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    }


    public DateUtils() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("HH:mm");
    }

    /**
     * countPeriods, today, nextMinute, weekdayIndex and the format* methods each assign this
     * before use, so no method depends on what another left here.
     */
    private SimpleDateFormat format;
    /**
     * Used by parseSeconds and both compare methods. DateFormat.parse stops after the minutes and
     * ignores the rest of the string, so any seconds in the input are dropped.
     */
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    // 判断两个时间，两天相差的天数
    public static int daysBetween(String date1, String date2) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        Date d1;
        Date d2;
        int days = 0;
        try {
            // If either string fails to parse, the catch below leaves days at 0, the same result
            // as two equal dates.
            d1 = formatter1.parse(date1);
            d2 = formatter2.parse(date2);
            Calendar cd = Calendar.getInstance();
            cd.setTime(d1);
            Calendar cd2 = Calendar.getInstance();
            cd2.setTime(d2);
            int distance_y = 0;

            int d1_day = cd.get(Calendar.DAY_OF_YEAR);
            int d2_day = cd2.get(Calendar.DAY_OF_YEAR);

            int year = cd.get(Calendar.YEAR);
            int year2 = cd2.get(Calendar.YEAR);

            if (year != year2) {
                // 判断是否是闰年
                boolean is_leap_year = false;
                // Adds 365 or 366 days for each year from the earlier year up to, but not
                // including, the later one. The three switches apply the Gregorian rule in turn:
                // divisible by 4, not by 100, unless by 400. For example, 1900 ends false and 2000
                // ends true.
                for (int i = Math.min(year, year2); i < Math.max(year, year2); i++) {
                    switch (i % 4) {
                        case 0:
                            is_leap_year = true;
                            break;
                        default:
                            is_leap_year = false;
                    }
                    switch (i % 100) {
                        case 0:
                            is_leap_year = false;
                            break;
                        default:
                    }
                    switch (i % 400) {
                        case 0:
                            is_leap_year = true;
                            break;
                        default:
                    }
                    if (is_leap_year) {
                        distance_y += 366;
                    } else {
                        distance_y += 365;
                    }
                }
                // Example: from 2023-12-31 (day 365) to 2024-01-01 (day 1) gives 365 + (1 - 365) =
                // 1. Swapping the two dates gives -365 + (365 - 1) = -1, so the sign follows the
                // order of the arguments.
                days = (year < year2 ? distance_y : -distance_y) + (d2_day - d1_day);
            } else {
                days = d2_day - d1_day;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 判断更新时间是否仍未超出上一时间所在的K线周期
     * @param datetime2 更新时间
     */
    public static boolean isPeriodReached(Date datetime1, Date datetime2, KPeriod kPeriod) {
        // With cusType 1, a kpFlag of 3 (the day period) is true only when both times fall on the
        // same calendar day. A time on any other day, earlier or later, falls through to false;
        // every other flag compares raw milliseconds.
        if (kPeriod.getCusType() == 1) {
            if (kPeriod.getKpFlag() == 3) { // 天周期单独处理
                Calendar tmpDatetime = Calendar.getInstance();
                tmpDatetime.setTime(datetime1);
                Calendar datetime2Date = Calendar.getInstance();
                datetime2Date.setTime(datetime2);
                if (tmpDatetime.get(Calendar.ERA) == datetime2Date.get(Calendar.ERA)
                        && tmpDatetime.get(Calendar.YEAR) == datetime2Date.get(Calendar.YEAR)
                        && tmpDatetime.get(Calendar.DAY_OF_YEAR) == datetime2Date.get(Calendar.DAY_OF_YEAR)) {
                    return true;
                }
            } else if (datetime2.getTime() <= datetime1.getTime()) {
                return true;
            }
        } else {
            switch (kPeriod.getKpFlag()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    datetime1.getTime();
                    kPeriod.getPeriod();
                    break;
            }

            // Flags 3 to 6, which countPeriods scales in days, compare both times truncated to
            // local midnight. Any time on the same day or an earlier one therefore counts as still
            // inside the bar. Flags 1 and 2 compare exact milliseconds.
            if(kPeriod.getKpFlag() == 3 || kPeriod.getKpFlag() == 4 || kPeriod.getKpFlag() == 5 || kPeriod.getKpFlag() == 6) {
                Calendar tmpDatetime = Calendar.getInstance();
                tmpDatetime.setTime(datetime1);
                tmpDatetime.set(Calendar.HOUR_OF_DAY, 0);
                tmpDatetime.set(Calendar.MINUTE, 0);
                tmpDatetime.set(Calendar.SECOND, 0);
                tmpDatetime.set(Calendar.MILLISECOND, 0);
                Calendar datetime2Date = Calendar.getInstance();
                datetime2Date.setTime(datetime2);
                datetime2Date.set(Calendar.HOUR_OF_DAY, 0);
                datetime2Date.set(Calendar.MINUTE, 0);
                datetime2Date.set(Calendar.SECOND, 0);
                datetime2Date.set(Calendar.MILLISECOND, 0);
                if (datetime2Date.getTime().getTime() <= tmpDatetime.getTime().getTime()) {
                    return true;
                }
            }else {
                if (datetime2.getTime() <= datetime1.getTime()) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * 字符串转换成毫秒时间戳
     *
     * @param str 日期字符串
     */
    public long parseMillis(String str) {
        // The local format hides the field. The pattern demands milliseconds, so a string without
        // ".SSS" fails to parse and the method returns 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * 字符串转换成秒时间戳
     *
     * @param str 日期字符串
     */
    public long parseSeconds(String str) {
        Date date = null;
        try {
            date = minuteFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Minute precision means the result is always a multiple of 60; "2024-01-01 10:30:59" and
        // "10:30:00" on that date give the same value.
        return date.getTime() / 1000;
    }

    public int compareMinuteStrings(String lastItemTime, String show_cur_date) {
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = minuteFormat.parse(lastItemTime);
            d2 = minuteFormat.parse(show_cur_date);
            // Returns 1 only when the second time is strictly later at minute precision; equal,
            // earlier or unparseable input all give -1.
            if (d2.getTime() <= d1.getTime()) {
                return -1;
            } else if (d2.getTime() > d1.getTime()) {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int compareMinuteValues(String lastItemTime, String show_cur_date) {
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = minuteFormat.parse(lastItemTime);
            d2 = minuteFormat.parse(show_cur_date);
            // Same minute-precision comparison and results as compareMinuteStrings.
            if (d2.getTime() <= d1.getTime()) {
                return -1;
            } else if (d2.getTime() > d1.getTime()) {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 字符串转换成日期,date转Calendar
     *
     * @param str 日期字符串
     */
    public Calendar parseCalendar(String str) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // The returned Calendar is set to local midnight of that date; null signals a parse
            // failure.
            date = sf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        return ca;
    }

    // 计算该时间段，一共有几个对应周期的数量
    public int countPeriods(String first_min_time, String last_min_time, KPeriod kPeriod) {
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        long diff = 0;
        try {
            d1 = format.parse(first_min_time);
            d2 = format.parse(last_min_time);

            // 毫秒ms
            diff = d2.getTime() - d1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The difference is split into days, hours and minutes and then recombined, so total_min
        // equals whole minutes and total_day equals whole days. A parse failure leaves diff at 0.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);

        // 总时长折合成分钟
        long total_min = day * 24 * 60 + hour * 60 + min;


        // 总时长折合成日
        long total_day = day + hour / 24 + min / 60 / 24;

        int periods = 0;
        // With cusType 1, the period code picks a fixed bar size. Example: 2 h 30 min is 150
        // minutes, so code 1 (5 minutes) gives 30 and code 10 (240 minutes) gives 0. Day bars
        // subtract one, so a zero span gives -1. Codes not listed give 0.
        if (kPeriod.getCusType() == 1) { // 等级
            switch(kPeriod.getPeriod()) {
                case 0:
                    periods = (int) (total_min / 1);
                    break;
                case 1:
                    periods = (int) (total_min / 5);
                    break;
                case 2:
                    periods = (int) (total_min / 10);
                    break;
                case 3:
                    periods = (int) (total_min / 15);
                    break;
                case 4:
                    periods = (int) (total_min / 30);
                    break;
                case 5:
                    periods = (int) (total_min / 60);
                    break;
                case 6:
                    periods =  (int) (total_day / 1) -1; // 日周期少计一根
                    break;
                case 7:
                    periods = (int) (total_min / 3);
                    break;
                case 8:
                    periods =  (int) (total_day / 7);
                    break;
                case 9:
                    periods =  (int) (total_day / 30);
                    break;
                case 10:
                    periods = (int) (total_min / 240);
                    break;
            }
        } else { // 时间
            // Here getPeriod() is a multiplier on the flag's unit (minutes, hours, days, 7, 30 or
            // 365 days). It must be non-zero, or the integer division throws ArithmeticException.
            switch (kPeriod.getKpFlag()) {
                case 1:
                    periods = (int) (total_min / kPeriod.getPeriod());
                    break;
                case 2:
                    periods = (int) (total_min / (60 * kPeriod.getPeriod()));
                    break;
                case 3:
                    periods = (int) (total_day / kPeriod.getPeriod()) -1; // 日周期少计一根
                    break;
                case 4:
                    periods = (int) (total_day / (7 * kPeriod.getPeriod()));
                    break;
                case 5:
                    periods = (int) (total_day / (30 * kPeriod.getPeriod()));
                    break;
                case 6:
                    periods = (int) (total_day / (365 * kPeriod.getPeriod()));
                    break;
            }
        }
        return periods;
    }

    /**
     * 获取今日日期
     */
    public String today() {
        long currentTime = System.currentTimeMillis();
        // Formats the current instant in the device's default time zone.
        format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(currentTime);
    }

    /**
     * 添加指定天数
     *
     * @param num  添加的天数
     * @param date 字符串日期
     */
    public String addDays(String date, int num) {
        Calendar nowDate = Calendar.getInstance();
        Date date_st;
        try {
            // SimpleDateFormat reads a year with more than two digits literally even under "yy",
            // so "2024-01-30" parses as 2024.
            date_st = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            date_st = null;
            e.printStackTrace();
            return null;
        }
        nowDate.setTime(date_st);
        // Calendar is lenient by default, so an out-of-range day rolls into the next month:
        // 2024-01-30 plus 5 sets DATE to 35, which becomes 2024-02-04.
        nowDate.set(Calendar.DATE, nowDate.get(Calendar.DATE) + num);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(nowDate.getTime());
        return dateStr;
    }

    /**
     * 扣除指定天数
     *
     * @param num  扣除的天数
     * @param date 字符串日期
     */
    public String subtractDays(String date, int num) {
        Calendar nowDate = Calendar.getInstance();
        Date date_st;
        try {
            date_st = new SimpleDateFormat("yy-MM-dd").parse(date);
        } catch (ParseException e) {
            date_st = null;
            e.printStackTrace();
            return null;
        }
        nowDate.setTime(date_st);
        // Leniency works backwards too: 2024-03-02 minus 3 sets DATE to -1, which becomes
        // 2024-02-28.
        nowDate.set(Calendar.DATE, nowDate.get(Calendar.DATE) - num);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd")
                .format(nowDate.getTime());
        return dateStr;
    }

    /**
     * 截取时间的时:分
     */
    public String extractTime(String minute) {
        String time = "00:00";

        try {
            String[] split = minute.split(" ");
            // Takes the first five characters after the first space: "2024-01-01 09:35:20" gives
            // "09:35". Input with no space or a short time part throws, and the catch keeps
            // "00:00".
            time = split[1].substring(0, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    // 转成unix 时间戳
    public String toUnixSeconds(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing is pinned to Asia/Shanghai, not the device zone, so the same string gives the
        // same seconds on every device. Failure returns null.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        format.setTimeZone(timeZone);
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return ((int) (d.getTime() / 1000)) + "";
    }

    /**
     * 根据启始时间得到下一分钟的时间
     *
     * @param first_min_time 启始时间
     */
    public String nextMinute(String first_min_time) {
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cd = Calendar.getInstance();
        try {
            // On a parse failure cd keeps the current time, so the result is one minute after now.
            // Otherwise "2024-01-01 23:59:00" becomes "2024-01-02 00:00:00".
            cd.setTime(format.parse(first_min_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cd.add(Calendar.MINUTE, 1);
        String dateStr = format.format((cd.getTime()));
        return dateStr;
    }

    // 转成unix 时间戳
    public long parseUnixSeconds(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        // Same Asia/Shanghai parsing as toUnixSeconds, but returns 0 instead of null on failure.
        format.setTimeZone(timeZone);
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return ((int) (d.getTime() / 1000));
    }

    /**
     * @param firstTime   提供日期（或日期与时:分）部分的时间
     * @param kPeriod    K线周期
     * @param first_min_time 提供秒（或时:分:秒）部分的时间
     * @return 本周期的起始时间
     */
    public String getKPeriodFirstItemTime(String firstTime, KPeriod kPeriod, String first_min_time) {
        // The fixed offsets assume "yyyy-MM-dd HH:mm:ss" strings of at least 19 characters;
        // shorter input throws StringIndexOutOfBoundsException.
        String secondStamp = first_min_time.substring(17, 19); // 截出秒
        String minStamp = first_min_time.substring(14, 19); // 截出分:秒
        String timeStamp = first_min_time.substring(11, 19); // 截出小时:分:秒
        // Minute-scale codes keep firstTime up to "HH:mm:" and take the seconds from
        // first_min_time; day-scale codes keep only the date and take the whole time. Example:
        // firstTime "2024-03-05 10:15:00" with "2024-03-04 21:00:07" gives "2024-03-05 10:15:07"
        // or "2024-03-05 21:00:07". Unlisted codes return null.
        if (kPeriod.getCusType() == 1) {
            switch (kPeriod.getPeriod()) {
                case -1:
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 10:
                    return firstTime.substring(0, 17) + secondStamp;
                case 6:
                case 8:
                case 9:
                    return firstTime.substring(0, 11) + timeStamp;
                default:
                    return null;
            }
        }
        switch (kPeriod.getKpFlag()) {
            case 1:
            case 2:
                return firstTime.substring(0, 17) + secondStamp;
            case 3:
            case 4:
            case 5:
            case 6:
                return firstTime.substring(0, 11) + timeStamp;
            default:
                return null;
        }
    }

    //  得到这个时间段是星期几,返回数字
    /**
     * 0 = 星期天
     * 1 = 星期一
     * 2 = 星期二
     * 3 = 星期三
     * 4 = 星期四
     * 5 = 星期五
     * 6 = 星期六
     */
    public int weekdayIndex(String dataTime) {
        Calendar cal = Calendar.getInstance();
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects impossible dates such as "2024-02-30" instead of rolling
        // them over.
        format.setLenient(false);
        //小写的mm表示的是分钟
        try {
            cal.setTime(format.parse(dataTime));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives the 0 to 6 scheme
            // above. A parse failure also returns 0, which matches Sunday.
            int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (index < 0) {
                index = 0;
            }
            return index;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String formatChineseDate(Date date) {
        String message = "choice date millis: " + date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * 格式化日期
     * @param date 秒时间戳
     */
    public String formatDate(final long date) {
        format = new SimpleDateFormat("yyyy-MM-dd");
        // The argument is in seconds and is scaled to milliseconds, then formatted in the device
        // time zone; the two methods below do the same.
        return format.format(date * 1000);
    }

    /**
     * 格式化时间
     * @param date 秒时间戳
     */
    public String formatDateTime(final long date) {
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date * 1000);
    }

    /**
     * 格式化时间
     * @param date 秒时间戳
     */
    public String formatTime(final long date) {
        format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date * 1000);
    }


}
