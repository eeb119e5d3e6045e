/*
 * OkHttp interceptor that copies each outgoing request and adds headers before passing it down the
 * chain. It first adds the token read from SpUtils on every call, but only when that token is
 * non-empty, and then adds every entry of the map given at construction.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request()
                .newBuilder();
        String token = SpUtils.getInstance().getString("token");
        if (!StringUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                // addHeader appends rather than replaces, so a name already on the request ends up
                // with two values.
                builder.addHeader(headerKey, headers.get(headerKey));
            }
        }

        return chain.proceed(builder.build());
    }
}
