/*
 * Integer time-span conversion that drops the remainder.
 */
package unnamed;

/**
 * 单位换算
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * 毫秒换算为 unit（毫秒数，如 60000 为分钟）的整数个数，余数舍去
     */
    public static long millis2TimeSpan(long millis, int unit) {
        // Example: 125000 ms with unit 60000 gives 2. A unit of 0 throws ArithmeticException.
        return millis / unit;
    }
}
