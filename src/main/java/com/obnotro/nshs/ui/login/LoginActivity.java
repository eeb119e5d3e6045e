/*
 * Hosts the login screen. It inflates activity_login, binds the view model as the layout's
 * viewModel variable and sets dark status-bar fonts. It also subscribes to the view model's
 * password-visibility event.
 */
package com.obnotro.nshs.ui.login;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivityLoginBinding;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginViewModel initViewModel() {
        // The app factory is used because LoginViewModel's constructor needs an Application and a
        // LoginModel, which a default provider cannot supply.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        viewModel.uiEvents.pwdVisibleEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
            }
        });
    }
}
