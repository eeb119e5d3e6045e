/*
 * Builds each ViewModel the screens ask for, giving every one the Application and one shared
 * LoginModel repository. A single factory lives in a static field and is created lazily by
 * getInstance, with the repository taken from RepositoryProvider. destroyInstance drops that
 * factory, so the next getInstance call builds a new one with a fresh repository lookup.
 */
package com.obnotro.nshs.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obnotro.nshs.ui.face.FaceViewModel;
import com.obnotro.nshs.ui.house.HouseListViewModel;
import com.obnotro.nshs.ui.house.detail.HouseDetailViewModel;
import com.obnotro.nshs.ui.login.LoginViewModel;
import com.obnotro.nshs.ui.mainTabBar.fragment.first.HomeViewModel;
import com.obnotro.nshs.ui.mainTabBar.fragment.second.MeViewModel;
import com.obnotro.nshs.ui.me.feedBack.FeedBackViewModel;
import com.obnotro.nshs.ui.me.house.SelectedHouseListViewModel;
import com.obnotro.nshs.ui.me.msg.MsgTypeListViewModel;
import com.obnotro.nshs.ui.splash.SplashViewModel;

import unnamed.LoginModel;

/**
 * ================================================
 * ViewModel的工厂方法管理类
 * <p>
 * ================================================
 */

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Holds the Application, which lives as long as the process; that is why the static-leak lint
     * is suppressed. The field is volatile so the double-checked locking in getInstance sees a
     * fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;
    private final Application mApplication;
    private final LoginModel mRepository;


    /**
     * The application argument is used only on the call that creates the instance. Later calls
     * return the existing factory and ignore it.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application, RepositoryProvider.provideRepository());
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AppViewModelFactory(Application application, LoginModel repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when modelClass equals the listed class or is a supertype of
        // it, and the first match in this order wins. So a request for a type that several of
        // these classes share gets a HomeViewModel.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(HouseListViewModel.class)) {
            return (T) new HouseListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MsgTypeListViewModel.class)) {
            return (T) new MsgTypeListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(MeViewModel.class)) {
            return (T) new MeViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(SelectedHouseListViewModel.class)) {
            return (T) new SelectedHouseListViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(HouseDetailViewModel.class)) {
            return (T) new HouseDetailViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(FaceViewModel.class)) {
            return (T) new FaceViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(FeedBackViewModel.class)) {
            return (T) new FeedBackViewModel(mApplication, mRepository);
        }

        // Any class not matched above ends here, with its full name in the message.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
