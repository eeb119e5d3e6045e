/*
 * Checks an 18-digit ID number in three steps, stopping at the first failure: the format, the
 * embedded birth date, then the weighted check character.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号码校验
 */
public class IdCardUtils {

    // 前 17 位的加权因子（ISO 7064 MOD 11-2）
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    // 余数 0..10 对应的校验码
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtils() {
    }

    /**
     * 格式（17 位数字 + 数字或 X/x）、出生日期（真实且不晚于今天）和校验码都正确时返回 true
     */
    public static boolean validate18Idcard(String idcard) {
        // matches tests the whole string, so extra characters fail.
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // 出生日期 yyyyMMdd
        String birth = idcard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects values such as month 13 or day 32, which lenient parsing would
        // roll into a later date.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // parse gives midnight, so a birth date of today is before now and passes.
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // 校验码
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex guarantees these 17 characters are digits, so subtracting '0' gives 0 to
            // 9.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a sum of 189 gives 189 % 11 = 2, which expects 'X'. The upper-casing lets 'x'
        // match.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idcard.charAt(17));
    }
}
