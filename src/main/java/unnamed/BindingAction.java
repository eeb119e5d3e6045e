/*
 * Callback without arguments that BindingCommand runs from its no-argument execute.
 */
package unnamed;

/**
 * 无参数的绑定回调
 */
public interface BindingAction {
    void call();
}
