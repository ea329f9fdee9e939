/*
 * Date and time formatting helpers that use the default locale and time zone. The three fixed
 * formats are cached per thread in ThreadLocals because a SimpleDateFormat instance is not
 * thread-safe. Other patterns and the clock helpers build a new formatter on each call.
 * getWeekdayName maps Calendar's day of the week onto localised string resources.
 */
package unnamed;

import android.content.Context;

import com.muslim.prayertimes.qibla.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化
 */
public abstract class TimeFormatter {
    //默认格式：yyyy-MM-dd HH:mm:ss
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * A per-thread yyyy-MM-dd formatter, used by formatDate and currentDate.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm:ss");
        }
    };

    //按格式输出时间
    public static String formatWithPattern(Date date, String pattern) {
        // A pattern that SimpleDateFormat cannot parse throws IllegalArgumentException here.
        return formatWith(date, new SimpleDateFormat(pattern));
    }

    /**
     * A null formatter falls back to this thread's yyyy-MM-dd HH:mm:ss instance. A null date
     * returns an empty string instead of throwing.
     */
    public static String formatWith(Date date, SimpleDateFormat sdf) {
        SimpleDateFormat fmt = sdf == null ? dateTimeFormat.get() : sdf;
        return date == null ? "" : fmt.format(date);
    }

    //当前时间 12小时制
    public static String currentTime12h() {
        // The aa field prints the locale's AM/PM marker; for example, 13:05 prints as 1:05 PM in
        // an English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa");
        return sdf.format(new Date());
    }

    //当前时间 24小时制
    public static String currentTime24h() {
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        return sdf.format(new Date());
    }

    //格式 分:秒
    public static String formatMinutesSeconds(int value) {
        // The int is read as a duration in milliseconds: 90000 gives 01:30 and 3600000 gives 60:00.
        return String.format("%02d:%02d", value / 60000, (value / 1000) % 60);

    }

    //当前日期：年-月-日
    public static String currentDate() {
        return formatDate(new Date());
    }

    //指定时间输出：年-月-日
    public static String formatDate(Date date) {
        return formatWith(date, dateFormat.get());
    }

    public static String getDateWithWeekday(Context context) {
        Date d = new Date();
        return formatWithPattern(d, "yyyy/MM/dd") + " " + getWeekdayName(context, d);
    }

    public static String getWeekdayName(Context context, Date date) {
        // All seven strings are looked up from resources on every call.
        String[] WEEK_DAY_NAME = {context.getResources().getString(R.string.comm_sunday),
                context.getResources().getString(R.string.comm_monday),
                context.getResources().getString(R.string.comm_tuesday),
                context.getResources().getString(R.string.comm_wednesday),
                context.getResources().getString(R.string.comm_thursday),
                context.getResources().getString(R.string.comm_friday),
                context.getResources().getString(R.string.comm_saturday)};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one indexes an array
        // that starts at Sunday. For example, Wednesday (4) gives index 3, which is
        // comm_wednesday.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) index = 0;

        return WEEK_DAY_NAME[index];
    }
}
