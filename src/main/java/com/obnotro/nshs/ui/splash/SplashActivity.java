/*
 * Shows the splash screen. It fills in the version text from SplashViewModel and plays the splash
 * animation on the image. When the animation ends, it opens TabBarActivity or LoginActivity
 * depending on whether a token is stored, then finishes itself. Back presses are swallowed while
 * it is shown.
 */
package com.obnotro.nshs.ui.splash;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.ui.login.LoginActivity;
import com.obnotro.nshs.ui.mainTabBar.activity.TabBarActivity;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivitySplashBinding;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {

    private static final String VERSION_CODE = "versionCode";

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SplashViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SplashViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash);
        // The listener is attached before startAnimation, so the end callback is in place before
        // the animation can finish.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //已登录进入主页，否则进入登录页
                if (viewModel.isLogin()){
                    startActivity(TabBarActivity.class, null);
                } else {
                    startActivity(LoginActivity.class, null);
                }
                // Finishing takes the splash off the back stack, so going back from the next
                // screen does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // versionText was filled in the view model constructor; if the version lookup failed, it
        // keeps its initial value.
        binding.splashVersionName.setText(viewModel.versionText.get());
        binding.splashImage.startAnimation(anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the user cannot leave before the animation picks
        // the next screen. Every other key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
