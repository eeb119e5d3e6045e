/*
 * Carries a failed request's code and a displayable message as public fields beside the wrapped
 * cause.
 */
package me.goldze.mvvmhabit.http;

/**
 * 请求失败时交给调用方的异常：code 为服务器返回码或本地错误码，message 为可直接提示的文字。
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // The field holds the cause's getMessage. Exception's own getMessage returns the cause's
        // toString instead, so callers should read the field.
        this.message = throwable != null ? throwable.getMessage() : null;
    }
}
