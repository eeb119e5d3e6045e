/*
 * Holds one lazily built Retrofit with Gson conversion, RxJava2 call adapters and an OkHttp client
 * carrying HeaderInterceptor and 20-second timeouts. create turns a service interface into its
 * implementation. The base URL is read from a system property when the instance is built, so a
 * changed value takes effect only after destroyInstance.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。服务器地址取系统属性 select.base.url（首次创建时读取），
 * 默认指向本机的选房服务 http://127.0.0.1:8080/。
 */
public class ApiClient {

    public static final String BASE_URL_KEY = "select.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final int DEFAULT_TIMEOUT = 20;

    private static volatile ApiClient instance = null;

    private final Retrofit retrofit;

    /**
     * Double-checked locking: volatile makes other threads see the instance only once it is fully
     * built.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL));
                }
            }
        }
        return instance;
    }

    /**
     * 下次 getInstance 时按当前的 select.base.url 重新创建
     */
    public static void destroyInstance() {
        instance = null;
    }

    private ApiClient(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                // token 请求头
                .addInterceptor(new HeaderInterceptor(null))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in '/', so the property value needs
        // the trailing slash.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Every call returns a new implementation, and all of them share this Retrofit and its OkHttp
     * client.
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
