/*
 * Callback that takes one value, run by BindingCommand's execute(T) with the value passed in.
 */
package unnamed;

/**
 * 带一个参数的绑定回调
 */
public interface BindingConsumer<T> {
    void call(T t);
}
