/*
 * Sets up process-wide services when the app starts: logging, crash capture that restarts into
 * LoginActivity, and an XPopup accent color read from the app's style color. It also offers
 * exitApp to shut the whole app down.
 */
package com.obnotro.nshs.app;

import android.os.Process;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.login.LoginActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;

import unnamed.LogUtils;

/**
 * ================================================
 * 项目的Application
 * <p>
 *
 * ================================================
 */
public class AppApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // super.onCreate runs first, so BaseApplication's setup is in place before the app's own
        // steps.
        super.onCreate();
        LogUtils.init(false);
        initCrash();
        XPopup.setPrimaryColor(ContextCompat.getColor(this, R.color.color_app_style));
    }

    /**
     * Called from onCreate after logging is set up, so crash capture covers the code that runs
     * after startup.
     */
    private void initCrash() {
        // Crash捕获
        CaocConfig.Builder.create()
                .backgroundMode(0) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .restartActivity(LoginActivity.class) //重新启动后的activity
                .apply();
    }

    /**
     * 用于退出整个APP
     */
    public void exitApp() {
        AppManager.getAppManager().exitApp();
        // AppManager is asked to exit before anything else. The process is then killed by its own
        // pid, so no code keeps running after the call.
        System.gc();
        Process.killProcess(Process.myPid());
    }


}
