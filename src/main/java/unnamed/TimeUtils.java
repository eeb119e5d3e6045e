/*
 * Forwards its one conversion unchanged to ConvertUtils.millis2TimeSpan and adds no checks of its
 * own.
 */
package unnamed;

/**
 * 时间工具
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 毫秒换算为 unit（毫秒数，如 1000 为秒）的整数个数，余数舍去
     */
    public static long millis2TimeSpan(long millis, int unit) {
        return ConvertUtils.millis2TimeSpan(millis, unit);
    }
}
