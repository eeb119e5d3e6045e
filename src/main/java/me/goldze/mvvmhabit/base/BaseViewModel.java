/*
 * Gives page ViewModels one base that turns dialog and navigation requests into values posted on
 * UIChangeLiveData, so the page observing getUC() can carry them out, and that collects RxJava
 * subscriptions so they can be disposed. Each navigation call packs its arguments into a map
 * through params, keyed by ParameterField, and that map becomes the event's value. Subscriptions
 * come in through addSubscribe, or through accept when this ViewModel is passed as the Disposable
 * consumer of doOnSubscribe. onCleared clears them all when the ViewModel is cleared.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.SingleLiveEvent;

/**
 * ViewModel基类：持有 model，并通过 UIChangeLiveData 让界面显示对话框、跳转页面和关闭页面。
 */
public class BaseViewModel<M> extends AndroidViewModel implements Consumer<Disposable> {
    /**
     * Null when the one-argument constructor is used.
     */
    protected M model;
    private UIChangeLiveData uc;
    //管理RxJava，ViewModel被销毁时取消订阅
    private CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        mCompositeDisposable = new CompositeDisposable();
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Built on the first call and reused after that, so every event method and every observer
     * share one instance.
     */
    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    public void showDialog(String title) {
        // postValue can be called from any thread, and LiveData delivers the value on the main
        // thread. If several posts arrive before that delivery, only the last value is delivered.
        getUC().showDialogEvent.postValue(title);
    }

    public void dismissDialog() {
        getUC().dismissDialogEvent.postValue(null);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        // A requestCode of 0 marks a plain start. The map always holds all four keys, with null
        // for the ones that are not used.
        getUC().startActivityEvent.postValue(params(clz, null, bundle, 0));
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, requestCode, null);
    }

    public void startActivityForResult(Class<?> clz, int requestCode, Bundle bundle) {
        getUC().startActivityForResultEvent.postValue(params(clz, null, bundle, requestCode));
    }

    /**
     * 跳转页面并关闭其余所有页面
     */
    public void startActivityThenKill(Class<?> clz) {
        getUC().startActivityThenKillEvent.postValue(params(clz, null, null, 0));
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        getUC().startContainerActivityEvent.postValue(params(null, canonicalName, bundle, 0));
    }

    public void startContainerActivityForResult(String canonicalName, int requestCode, Bundle bundle) {
        getUC().startContainerActivityEvent.postValue(params(null, canonicalName, bundle, requestCode));
    }

    public void finish() {
        getUC().finishEvent.postValue(null);
    }

    /**
     * Example: startContainerActivity(name, bundle) gives CLASS null, CANONICAL_NAME name, BUNDLE
     * bundle and REQUEST_CODE 0 as a boxed Integer. Observers therefore tell the two kinds of
     * start apart by which key is non-null.
     */
    private static Map<String, Object> params(Class<?> clz, String canonicalName, Bundle bundle, int requestCode) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        params.put(ParameterField.CANONICAL_NAME, canonicalName);
        params.put(ParameterField.BUNDLE, bundle);
        params.put(ParameterField.REQUEST_CODE, requestCode);
        return params;
    }

    /**
     * 页面返回结果，由界面转交
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 页面回到前台时调用
     */
    protected void onPageResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every subscription added so far and leaves the container ready to take
        // new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        // Because of this, a subscription registers itself when the ViewModel is passed to
        // doOnSubscribe.
        addSubscribe(disposable);
    }

    /**
     * Holds one event per UI action. The fields are final, so observers attached once keep
     * receiving events for as long as this instance lives.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startActivityForResultEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startActivityThenKillEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    /**
     * These are the keys of the map built by params, which observers use to read the navigation
     * arguments.
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
        public static final String REQUEST_CODE = "REQUEST_CODE";
    }
}
