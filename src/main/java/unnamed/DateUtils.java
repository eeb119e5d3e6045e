/*
 * Parses a date string with a given pattern into epoch milliseconds.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    // 服务器时间格式
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * 按 pattern 把时间字符串转为毫秒时间戳，解析失败返回 0
     */
    public static long strToLong(String date, String pattern) {
        try {
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // The string is read in the default time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
