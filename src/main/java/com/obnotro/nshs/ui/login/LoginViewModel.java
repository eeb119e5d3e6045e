/*
 * Backs the login form. Bound fields hold the user name and ID-card number, and text-change
 * commands keep the clear buttons and the login button's enabled state in step. The login command
 * runs checkUser, which validates the number locally, shows a progress dialog and asks the model
 * on a worker thread to check the name and number. A positive result saves both and opens
 * FaceActivity with request code 256. Only when that screen returns RESULT_OK does
 * onActivityResult open TabBarActivity and finish this screen. The constructor pre-fills both
 * fields from values the model saved earlier.
 */
package com.obnotro.nshs.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.obnotro.nshs.entity.UserEntity;
import com.obnotro.nshs.ui.face.FaceActivity;
import com.obnotro.nshs.ui.mainTabBar.activity.TabBarActivity;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import io.reactivex.functions.Consumer;
import unnamed.IdCardUtils;
import unnamed.LoginModel;
import unnamed.ResultCallback;
import unnamed.RxUtils;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

/**
 * 登录模块
 */

public class LoginViewModel extends BaseViewModel<LoginModel> {
    /**
     * 用户名
     */
    public ObservableField<String> username = new ObservableField<>("");
    /**
     * ID-card number typed by the user; it is stored with savePassword and read back in the
     * constructor with getPassword.
     */
    public ObservableField<String> idCard = new ObservableField<>("");
    /**
     * 展示用户名清空按钮
     */
    public ObservableInt usernameClearVisibility = new ObservableInt(View.GONE);
    /**
     * Visibility of the ID-card clear button: it starts as GONE, and idCardTextChangedCommand
     * switches it between VISIBLE and INVISIBLE.
     */
    public ObservableInt idCardClearVisibility = new ObservableInt(View.GONE);
    /**
     * 一进来是不可以点击的,当输入的用户名和密码都同时达到长度要求的时候才可以点击。
     */
    public ObservableBoolean loginEnabled = new ObservableBoolean();
    /**
     * 封装了一些View控制
     */
    public LoginViewModel.UiEvents uiEvents = new LoginViewModel.UiEvents();
    /**
     * 清空输入框
     */
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            username.set("");
        }
    });
    public BindingCommand clearIdCardOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            idCard.set("");
        }
    });
    public BindingCommand togglePasswordCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value, meaning nothing has been posted yet, counts as hidden, so the first
            // press emits true and each later press flips the last value.
            uiEvents.pwdVisibleEvent.setValue(uiEvents.pwdVisibleEvent.getValue() == null || !uiEvents.pwdVisibleEvent.getValue());
        }
    });
    public BindingCommand<String> userNameTextChangedCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            // Login is enabled only when the name is non-empty and the ID-card field already holds
            // exactly 18 characters; for example, a 17-character number keeps it disabled.
            if (!TextUtils.isEmpty(s)) {
                usernameClearVisibility.set(View.VISIBLE);
                if (idCard.get().length() == 18) {
                    loginEnabled.set(true);
                } else {
                    loginEnabled.set(false);
                }
            } else {
                // INVISIBLE rather than the initial GONE, so after the first edit the button keeps
                // its layout space while hidden.
                usernameClearVisibility.set(View.INVISIBLE);
                loginEnabled.set(false);
            }
        }
    });
    public BindingCommand<String> idCardTextChangedCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            if (!TextUtils.isEmpty(s)) {
                idCardClearVisibility.set(View.VISIBLE);
                // Repeats the user-name check from the ID-card side, so the button state is
                // correct whichever field is edited last.
                if (s.length() == 18 && !TextUtils.isEmpty(username.get())) {
                    loginEnabled.set(true);
                } else {
                    loginEnabled.set(false);
                }
            } else {
                idCardClearVisibility.set(View.INVISIBLE);
                loginEnabled.set(false);
            }
        }
    });
    /**
     * 登录
     */
    public BindingCommand loginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Runs checkUser, which passes through face recognition before the main screen can
            // open.
            checkUser();
        }
    });

    //封装一个界面发生改变的观察者
    public class UiEvents {
        //密码开关观察者
        public SingleLiveEvent<Boolean> pwdVisibleEvent = new SingleLiveEvent<>();
    }

    public LoginViewModel(Application application, LoginModel model) {
        super(application, model);
        // Restores the values saved after the last successful check and shows their clear buttons
        // if non-empty. loginEnabled is not set here, so it stays false until a text-change
        // command runs.
        username.set(model.getUserName());
        idCard.set(model.getPassword());
        if (!TextUtils.isEmpty(username.get())) {
            usernameClearVisibility.set(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(idCard.get())) {
            idCardClearVisibility.set(View.VISIBLE);
        }
    }

    /**
     * 通过登录接口登录
     */
    private void login() {

        // Rejects the number locally before any request is sent, using the same check as
        // checkUser.
        if (!IdCardUtils.validate18Idcard(idCard.get())) {
            ToastUtils.showShort("请正确输入身份证号码!");
            return;
        }

        // The chain switches threads, turns network errors into ResponseThrowable, hands the
        // subscription to this view model and shows the progress dialog once subscribed.
        model.login(username.get(), idCard.get(), "aaa")
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的异常转换
                .doOnSubscribe(this)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("请稍后...");
                    }
                })
                .subscribe(new io.reactivex.observers.DisposableObserver<BaseResponse<UserEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserEntity> userEntityBaseResponse) {
                        dismissDialog();
                        // Code 0 counts as success: the name, number, token and tenant info are
                        // saved before the main screen opens and this one finishes. Any other code
                        // shows the server's message.
                        if (userEntityBaseResponse.getCode() == 0) {
                            // 登录成功
                            //保存用户名
                            model.saveUserName(username.get());
                            //保存密码
                            model.savePassword(idCard.get());
                            //保存token
                            model.saveToken(userEntityBaseResponse.getData().getToken());
                            //保存用户信息
                            model.saveUserInfo(userEntityBaseResponse.getData().getTenant());
                            startActivity(TabBarActivity.class);
                            finish();
                        } else {
                            ToastUtils.showShort(userEntityBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //关闭对话框
                        dismissDialog();
                        //处理错误
                        if (e instanceof ResponseThrowable) {
                            // Only a ResponseThrowable carries a message to show; any other error
                            // just closes the dialog.
                            ResponseThrowable throwable = (ResponseThrowable) e;
                            ToastUtils.showShort(throwable.message);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Dismissing here as well closes the dialog even when the stream completes
                        // without an item.
                        dismissDialog();
                    }
                });
    }

    private void checkUser() {
        if (!IdCardUtils.validate18Idcard(idCard.get())) {
            ToastUtils.showShort("请正确输入身份证号码!");
            return;
        }

        // The dialog is shown on the calling thread before the worker starts, and both callbacks
        // below dismiss it.
        showDialog("请稍后...");

        new Thread() {
            @Override
            public void run() {
                try {
                    // Waits one second before the request; if interrupted, the stack trace is
                    // printed and the request still runs.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The name and number are read when this line runs, one second after the click, so
                // edits made during the wait are what get checked.
                model.execute(LoginViewModel.this, model.checkIdCard(username.get(), idCard.get()), new ResultCallback<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        // A true auth result saves the name and number, then opens FaceActivity
                        // with type 1 and request code 256, the code onActivityResult matches.
                        if (userEntity.isAuth_result()) {
                            //保存用户名
                            model.saveUserName(username.get());
                            //保存密码
                            model.savePassword(idCard.get());

                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            //跳转到刷脸界面
                            startActivityForResult(FaceActivity.class, 256, bundle);
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog; no message is shown to the user.
                        dismissDialog();
                    }
                });
            }
        }.start();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 页面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 256 together with RESULT_OK moves on. A cancelled or failed face check
        // leaves the user on this screen.
        super.onActivityResult(requestCode, resultCode, data);
        //刷脸识别
        if (256 == requestCode && Activity.RESULT_OK == resultCode) {
            //登录成功，跳转到应用主界面
            startActivity(TabBarActivity.class);
            finish();
        }
    }
}
