/*
 * A process-wide singleton that keeps a stack of live activities, fed by BaseApplication's
 * lifecycle callbacks, so that every activity can be finished at once.
 */
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity堆栈管理，用于退出应用
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy, so removals triggered by finishing an activity cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Clears the stack now instead of waiting for each activity's onActivityDestroyed.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        finishAllActivity();
    }
}
