package com.obnotro.nshs;

import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.app.RepositoryProvider;
import com.obnotro.nshs.entity.UserEntity;

import java.lang.reflect.Field;

import server.SelectServer;
import unnamed.ApiClient;
import unnamed.LoginModel;
import unnamed.SpUserPrefs;
import unnamed.SpUtils;

/**
 * Test helpers: a fresh select-server replacement (stubs/server) for each test, on one port per
 * sandbox that ApiClient's setting points at, and singletons dropped so that each test starts as
 * a newly installed app.
 */
public final class AppTestSupport {
    private static SelectServer server;

    private AppTestSupport() {
    }

    /** Call in @Before, before the app creates a view model. */
    public static void startServer() throws Exception {
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = SelectServer.start(port);
        System.setProperty(ApiClient.BASE_URL_KEY, "http://127.0.0.1:" + server.port() + "/");
        Field sp = SpUtils.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        SpUserPrefs.destroyInstance();
        LoginModel.destroyInstance();
        AppViewModelFactory.destroyInstance();
    }

    /** Logs a seeded tenant in through the server and stores what LoginViewModel stores. */
    public static UserEntity.UserInfo login(String name, String idCard) {
        LoginModel model = RepositoryProvider.provideDemoRepository();
        UserEntity user = model.login(name, idCard, "face").blockingFirst().getData();
        model.saveUserName(name);
        model.savePassword(idCard);
        model.saveToken(user.getToken());
        model.saveUserInfo(user.getTenant());
        return user.getTenant();
    }
}
