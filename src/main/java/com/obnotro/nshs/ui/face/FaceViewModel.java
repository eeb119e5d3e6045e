/*
 * Holds the user name and ID-card values read from the model, turns layout commands into one-shot
 * UI events for the activity, and sends a Base64 photo to the model's login or faceAuth call. Both
 * calls follow one pattern: show progress, run the request, then either fire finishEvent on
 * success or show a toast and call finish() on failure. A successful login also stores the token
 * and tenant, and a successful faceAuth also requires auth_result to be true.
 */
package com.obnotro.nshs.ui.face;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.obnotro.nshs.entity.UserEntity;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.LoginModel;
import unnamed.RxUtils;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

/**
 * Sends a face photo together with the stored user name and ID-card number, either to log in or for
 * face authentication.
 */
public class FaceViewModel extends BaseViewModel<LoginModel> {

    public ObservableField<String> userName =new ObservableField<>("");
    /**
     * Filled from the model's getPassword value in the constructor and sent as the second argument
     * of both requests.
     */
    public ObservableField<String> idCard =new ObservableField<>("");
    /**
     * Set to VISIBLE as each request starts.
     */
    public ObservableInt progressVisibility =new ObservableInt(View.GONE);

    public UiEvents uiEvents =new UiEvents();
    /**
     * SingleLiveEvent delivers each call to the activity's observers: takePictureEvent starts a
     * capture and finishEvent closes the screen with RESULT_OK.
     */
    public class UiEvents {
        public SingleLiveEvent<Boolean> takePictureEvent =new SingleLiveEvent();
        public SingleLiveEvent<Boolean> finishEvent =new SingleLiveEvent();
    }

    public BindingCommand takePictureCommand =new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            uiEvents.takePictureEvent.call();
        }
    });

    public BindingCommand finishCommand =new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Closes through the base view model, without the OK result that finishEvent produces.
            finish();
        }
    });

    public FaceViewModel(Application application,LoginModel model) {
        super(application,model);
        userName.set(this.model.getUserName());
        // Reads the stored values once, at construction, so later changes in the model are not
        // picked up.
        idCard.set(this.model.getPassword());
    }

    public void login(String image){
        progressVisibility.set(View.VISIBLE);
        // doOnSubscribe(this) passes the subscription to the base view model when the request
        // starts.
        model.login(userName.get(),idCard.get(),image).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new io.reactivex.observers.DisposableObserver<BaseResponse<UserEntity>>() {
                               @Override
                               public void onNext(final BaseResponse<UserEntity> response) {
                                   if(response.getCode() == 0){
                                       // Token and tenant are saved before finishEvent fires, so
                                       // whoever handles the OK result can already read them from
                                       // the model.
                                       model.saveToken(response.getData().getToken());
                                       model.saveUserInfo(response.getData().getTenant());

                                       uiEvents.finishEvent.call();
                                   }
                                   else{
                                       // Any non-zero code shows the server's message and closes
                                       // the screen without storing anything.
                                       ToastUtils.showShort(response.getMessage());
                                       finish();
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   if (throwable instanceof ResponseThrowable){
                                       // Only a ResponseThrowable has its message shown; any other
                                       // error closes the screen silently.
                                       ToastUtils.showShort(((ResponseThrowable) throwable).message);
                                   }
                                   finish();
                               }

                               // Left empty because every outcome is handled in onNext or onError.
                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    public void faceAuth(String image){
        progressVisibility.set(View.VISIBLE);
        // Same request flow as login, but nothing from the response is stored.
        model.faceAuth(userName.get(),idCard.get(),image).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new io.reactivex.observers.DisposableObserver<BaseResponse<UserEntity>>() {
                               @Override
                               public void onNext(final BaseResponse<UserEntity> response) {
                                   if(response.getCode() == 0){
                                       // When the code is 0 but auth_result is false, the check
                                       // failed: it is told and the screen closes without a result.
                                       if(response.getData().isAuth_result()) {
                                           uiEvents.finishEvent.call();
                                       } else {
                                           ToastUtils.showShort("人脸核验失败");
                                           finish();
                                       }
                                   }
                                   else{
                                       ToastUtils.showShort(response.getMessage());
                                       finish();
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   if (throwable instanceof ResponseThrowable){
                                       ToastUtils.showShort(((ResponseThrowable) throwable).message);
                                   }
                                   finish();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }


    @Override
    public void onDestroy() {
        // Adds nothing to the base clean-up.
        super.onDestroy();
    }

}
