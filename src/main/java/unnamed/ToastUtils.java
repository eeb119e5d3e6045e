/*
 * Shows short or long toasts using the context from ContextUtils. On the main thread it shows them
 * directly; from any other thread it posts them through a main-looper Handler. Null or empty
 * messages show nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具，任意线程调用，在主线程显示
 */
public class ToastUtils {

    /**
     * Bound to the main looper explicitly, so it works whichever thread first loads the class.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextUtils.getContext(), msg, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ContextUtils.getContext(), msg, duration).show();
                }
            });
        }
    }
}
