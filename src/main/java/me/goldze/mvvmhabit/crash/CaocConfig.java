/*
 * Collects crash screen settings through Builder. apply then installs a default uncaught-exception
 * handler that opens DefaultErrorActivity in a new task and kills the process. The settings reach
 * that screen as Intent extras: the stack trace text, the restart Activity class and the drawable
 * id. The static lastCrashTime throttles repeated crashes, so a crash within the window goes to
 * the handler that was installed before.
 */
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.ContextUtils;

/**
 * 全局异常捕获配置：崩溃时显示错误页，错误页可重启到 restartActivity。
 */
public class CaocConfig {
    private int backgroundMode;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities;
    /**
     * Length in milliseconds of the window during which a second crash skips the error screen.
     */
    private int minTimeBetweenCrashesMs = 3000;
    private int errorDrawable;
    private Class<? extends Activity> restartActivityClass;
    /**
     * Static, so it is shared by every installed handler. It starts at 0, so the first crash
     * always falls outside the window.
     */
    private static long lastCrashTime;

    public static class Builder {
        /**
         * Every setter writes into this one instance, so call order does not matter. The handler
         * reads it only when a crash happens.
         */
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        /**
         * 安装全局异常处理：崩溃后打开错误页并结束进程；两次崩溃间隔过短时交给原处理器。
         */
        public void apply() {
            // When disabled, the current default handler is left in place.
            if (!config.enabled) {
                return;
            }
            // Captured before it is replaced so throttled crashes can still reach it. It may be
            // null, and then such a crash is dropped here.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                long now = System.currentTimeMillis();
                // Example with the default 3000: a crash at 10000 ms and another at 12000 ms gives
                // 2000 < 3000, so the second goes to previous. This branch does not update
                // lastCrashTime.
                if (now - lastCrashTime < config.minTimeBetweenCrashesMs) {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                    return;
                }
                lastCrashTime = now;
                Log.e("CaocConfig", "App has crashed", throwable);
                StringWriter details = new StringWriter();
                throwable.printStackTrace(new PrintWriter(details));
                // Throws if ContextUtils.init has not run.
                Context context = ContextUtils.getContext();
                // NEW_TASK is needed to start an Activity from a non-Activity context, and
                // CLEAR_TASK drops the crashed task's activities. The restart class is sent only
                // when showRestartButton is on.
                Intent intent = new Intent(context, DefaultErrorActivity.class)
                        .putExtra(DefaultErrorActivity.EXTRA_DETAILS, config.showErrorDetails ? details.toString() : null)
                        .putExtra(DefaultErrorActivity.EXTRA_RESTART, config.showRestartButton ? config.restartActivityClass : null)
                        .putExtra(DefaultErrorActivity.EXTRA_DRAWABLE, config.errorDrawable)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // The process ends right after the launch request, so the error screen runs in a
                // fresh process.
                Process.killProcess(Process.myPid());
            });
        }
    }
}
