/*
 * Writes info-level messages to the Android log unless init(false) has turned off the shared
 * static switch; the one-argument i logs under the fixed default tag.
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具，init(false) 时不输出
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "nshs";
    private static boolean showLog = true;

    private LogUtils() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, msg);
        }
    }
}
