/*
 * Supplies the two Rx transformers that LoginModel.execute chains onto every request, plus the
 * mapping they share: handleException turns any throwable into a ResponseThrowable that carries a
 * code and a message for the user.
 */
package unnamed;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.http.ResponseThrowable;

import retrofit2.HttpException;

/**
 * Rx 的线程调度与网络异常转换。
 */
public class RxUtils {

    // 本地错误码（非服务器返回）
    public static final int ERROR_UNKNOWN = 1000;
    /**
     * HTTP failures carry the HTTP status instead of these codes, and failures reported by the
     * server carry the server's code.
     */
    public static final int ERROR_PARSE = 1001;
    public static final int ERROR_NETWORK = 1002;
    public static final int ERROR_TIMEOUT = 1003;

    private RxUtils() {
    }

    /**
     * io 线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn runs the subscription, and so the request, on an io thread;
                // observeOn then delivers every value and error on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 把任何错误转换成 ResponseThrowable
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Values pass through untouched. Only an error is replaced, by a new error holding
                // its converted form, so downstream onError always receives a ResponseThrowable.
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) {
                        return Observable.error(handleException(throwable));
                    }
                });
            }
        };
    }

    public static ResponseThrowable handleException(Throwable e) {
        // Returning an existing ResponseThrowable as it is keeps the conversion idempotent: a
        // throwable mapped by the transformer and mapped again in execute is not wrapped twice.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            // A non-2xx HTTP reply keeps its status as the code: status 500 gives code 500, with a
            // message ending in (500).
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            ex = new ResponseThrowable(e, ERROR_PARSE);
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, ERROR_TIMEOUT);
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, ERROR_NETWORK);
            ex.message = "连接失败，请检查网络";
        } else {
            // Anything not matched above, including runtime errors from code inside the chain,
            // becomes code 1000.
            ex = new ResponseThrowable(e, ERROR_UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }
}
