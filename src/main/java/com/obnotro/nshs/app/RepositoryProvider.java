/*
 * Assembles the app's LoginModel from a SelectRemoteDataSource over ApiClient's SelectApi service
 * plus the SpUserPrefs store, for AppViewModelFactory.
 */
package com.obnotro.nshs.app;

import unnamed.ApiClient;
import unnamed.LoginModel;
import unnamed.SelectRemoteDataSource;
import unnamed.SelectApi;
import unnamed.SpUserPrefs;

public class RepositoryProvider {

    public static LoginModel provideRepository() {
        return LoginModel.getInstance(SelectRemoteDataSource.getInstance(ApiClient.getInstance()
                        .create(SelectApi.class)),
                SpUserPrefs.getInstance());
    }
}
