/*
 * Checks LoginModel.execute end to end. A request built by the model runs through a BaseViewModel
 * against an in-process SelectServer, and its outcome must reach a ResultCallback. The server
 * starts once per class on a free port, and setUp points ApiClient at it through a system
 * property, rebuilding the singleton chain in order. Result records the callback, and await pumps
 * the main looper while it waits, because the callbacks are delivered on the main thread.
 */
package unnamed;

import android.app.Application;

import com.obnotro.nshs.entity.UserEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import server.SelectServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * LoginModel.execute against the select-server replacement (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginModelTest {

    /**
     * Shared by all tests; started before the class runs and stopped after it.
     */
    private static SelectServer server;

    private LoginModel model;
    private BaseViewModel<LoginModel> viewModel;

    /** 一次请求的结果 */
    private static class Result<T> implements ResultCallback<T> {
        final CountDownLatch latch = new CountDownLatch(1);
        T data;
        Throwable error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            latch.countDown();
        }

        @Override
        public void onError(Throwable throwable) {
            this.error = throwable;
            latch.countDown();
        }

        /** 等待回调：回调在主线程，所以边等边执行主线程消息 */
        Result<T> await() throws InterruptedException {
            // Gives up after 15 seconds. Each 10 ms wait is followed by one main-looper idle, so a
            // posted callback can run and count the latch down.
            long end = System.currentTimeMillis() + 15000;
            while (!latch.await(10, TimeUnit.MILLISECONDS)) {
                ShadowLooper.idleMainLooper();
                if (System.currentTimeMillis() > end) throw new AssertionError("no callback");
            }
            return this;
        }
    }

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server take any free port, which port() then reports.
        server = SelectServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        useServer("http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        // Clearing the property keeps this base URL from reaching other test classes.
        System.clearProperty(ApiClient.BASE_URL_KEY);
    }

    /** 按地址重新创建 ApiClient、数据源和仓库 */
    private void useServer(String baseUrl) {
        System.setProperty(ApiClient.BASE_URL_KEY, baseUrl);
        // Destroys the client, then the data source, then the model, so the new model is built on
        // a client that reads the new base URL. Otherwise the cached instances would keep the old
        // address.
        ApiClient.destroyInstance();
        SelectRemoteDataSource.destroyInstance();
        LoginModel.destroyInstance();
        model = LoginModel.getInstance(SelectRemoteDataSource.getInstance(ApiClient.getInstance().create(SelectApi.class)),
                SpUserPrefs.getInstance());
        // An empty token starts every test logged out.
        model.saveToken("");
        viewModel = new BaseViewModel<>(RuntimeEnvironment.getApplication(), model);
    }

    @Test
    public void success_reachesOnSuccessWithParsedData() throws Exception {
        Result<UserEntity> login = new Result<>();
        model.execute(viewModel, model.login("张三", "110105198003070012", "aW1hZ2U="), login);
        login.await();
        assertNull(login.error);
        assertNotNull(login.data.getToken());
        assertEquals("张三", login.data.getTenant().getName());

        // token 保存后，需要登录的接口可用
        model.saveToken(login.data.getToken());
        Result<UserEntity> info = new Result<>();
        model.execute(viewModel, model.tenantQuery(), info);
        info.await();
        assertNull(info.error);
        assertEquals("110105198003070012", info.data.getTenant().getIdcard());
    }

    @Test
    public void nonZeroCode_reachesOnErrorWithServerMessage() throws Exception {
        Result<UserEntity> login = new Result<>();
        // An ID number differing only in its last digit is rejected. The server's code 1 and its
        // message must arrive unchanged in ResponseThrowable.
        model.execute(viewModel, model.login("张三", "110105198003070013", "aW1hZ2U="), login);
        login.await();
        assertTrue(login.error instanceof ResponseThrowable);
        assertEquals(1, ((ResponseThrowable) login.error).code);
        assertEquals("用户不存在，请核对姓名和身份证号", ((ResponseThrowable) login.error).message);

        // 没有 token
        Result<String> status = new Result<>();
        // With no token saved, checkStatus must fail with code 401.
        model.execute(viewModel, model.checkStatus(), status);
        status.await();
        assertEquals(401, ((ResponseThrowable) status.error).code);
    }

    @Test
    public void deadServer_reachesOnError() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a port that is almost surely
        // unused. Requests to it are refused, which must map to RxUtils.ERROR_NETWORK with no
        // data.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        useServer("http://127.0.0.1:" + port + "/");
        Result<String> rule = new Result<>();
        model.execute(viewModel, model.rule(), rule);
        rule.await();
        assertNull(rule.data);
        assertTrue(rule.error instanceof ResponseThrowable);
        assertEquals(RxUtils.ERROR_NETWORK, ((ResponseThrowable) rule.error).code);
    }
}
