/*
 * Plain holder for one server reply, with a getter and setter per field. The payload type is left
 * to the caller through T, and nothing here checks the code.
 */
package me.goldze.mvvmhabit.http;

/**
 * 服务器返回的统一结构 {code, message, data}，code 为 0 表示成功。
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
