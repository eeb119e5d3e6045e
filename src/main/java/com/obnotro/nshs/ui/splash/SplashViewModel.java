/*
 * Prepares the splash data. The constructor formats the app's version name into the
 * ui_splash_version string and reads the version code, each in its own try, so a failure in one
 * does not skip the other. isLogin reports a login when LoginModel holds a non-empty token.
 */
package com.obnotro.nshs.ui.splash;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.obnotro.nshs.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppVersionUtils;
import unnamed.ContextUtils;
import unnamed.LoginModel;
import unnamed.StringUtils;

public class SplashViewModel extends BaseViewModel<LoginModel> {

    //===============数据区域===============

    /**
     * 版本号
     */
    public ObservableField<String> versionText = new ObservableField<>("");

    public ObservableInt versionCode = new ObservableInt();

    /**
     * 构造函数
     */
    public SplashViewModel(Application application, LoginModel model) {
        super(application, model);

        // A NameNotFoundException only prints the stack trace and leaves versionText at its
        // initial value.
        try {
            String version = String.format(ContextUtils.getContext().getString(R.string.ui_splash_version),
                    AppVersionUtils.getVersionName());
            versionText.set(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Kept separate from the version-name block, so versionCode is still read when formatting
        // the name fails; on failure it stays at ObservableInt's default of 0.
        try {
            versionCode.set(AppVersionUtils.getVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //==============业务逻辑方法===============


    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(model.getToken());
    }

}
