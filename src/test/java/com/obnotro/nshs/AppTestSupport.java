/*
 * Static helpers that share one SelectServer between tests. startServer restarts the server and
 * clears every repository singleton so the app rebuilds them against the new URL. login stores a
 * tenant's session through the rebuilt LoginModel. waitFor pumps the main looper until a condition
 * holds, pull fakes a vertical drag and find collects views by type.
 */
package com.obnotro.nshs;

import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.app.RepositoryProvider;
import com.obnotro.nshs.entity.UserEntity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.SelectServer;
import unnamed.ApiClient;
import unnamed.LoginModel;
import unnamed.SelectRemoteDataSource;
import unnamed.SpUserPrefs;
import unnamed.SpUtils;

import static org.junit.Assert.assertTrue;

/**
 * Test helpers: a fresh select-server replacement (stubs/server) for each test, on one port per
 * sandbox that ApiClient's setting points at, and singletons dropped so that each test starts as
 * a newly installed app; waiting for server replies and finding views.
 */
public final class AppTestSupport {
    /**
     * Kept across tests so that a later startServer can reuse the previous port.
     */
    private static SelectServer server;

    private AppTestSupport() {
    }

    /** Call in @Before, before the app creates a view model. */
    public static void startServer() throws Exception {
        // The first call passes port 0; later calls stop the old server and reopen on its port, so
        // the base URL stays the same.
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = SelectServer.start(port);
        System.setProperty(ApiClient.BASE_URL_KEY, "http://127.0.0.1:" + server.port() + "/");
        // SpUtils has no destroy method, so its static instance is cleared by reflection and the
        // next getInstance opens the preferences again.
        Field sp = SpUtils.class.getDeclaredField("instance");
        sp.setAccessible(true);
        sp.set(null, null);
        // Every cached layer is dropped, so the next RepositoryProvider call builds a new chain
        // that reads the new base URL.
        SpUserPrefs.destroyInstance();
        ApiClient.destroyInstance();
        SelectRemoteDataSource.destroyInstance();
        LoginModel.destroyInstance();
        AppViewModelFactory.destroyInstance();
    }

    /** Logs a seeded tenant in through the server and stores what LoginViewModel stores. */
    public static UserEntity.UserInfo login(String name, String idCard) {
        LoginModel model = RepositoryProvider.provideRepository();
        // Subscribes directly instead of going through execute, so the reply's code is not
        // checked; null data would make the next lines throw.
        UserEntity user = model.login(name, idCard, "face").blockingFirst().getData();
        model.saveUserName(name);
        model.savePassword(idCard);
        model.saveToken(user.getToken());
        model.saveUserInfo(user.getTenant());
        return user.getTenant();
    }

    /** Idles the main looper until the condition holds; server replies arrive on io threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about 5 s in all; the assertion then fails
        // the test if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Drags a finger dy pixels over view, from its middle, and lets go: down pulls, up pushes. */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A 40 px step in dy's direction comes before the full move. All four events share one
        // timestamp and sit 10 px from the left edge.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + Math.signum(dy) * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Every view of this type under view, in layout order. */
    public static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The view itself is included, and its children follow depth first in pre-order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
