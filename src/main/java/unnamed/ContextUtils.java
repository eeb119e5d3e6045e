/*
 * Keeps the Application context in a static field for code that has no Context of its own. init
 * must run before getContext.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 保存全局 Application Context，由 BaseApplication 初始化。
 */
public class ContextUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private ContextUtils() {
    }

    public static void init(Context context) {
        // The application context is stored instead of the one passed in, so an Activity given to
        // init is not retained.
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("ContextUtils.init() has not been called");
        }
        return context;
    }
}
