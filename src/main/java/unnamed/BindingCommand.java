/*
 * Each constructor sets only one callback, so only the matching execute does anything. Calling the
 * other execute does nothing.
 */
package unnamed;

/**
 * 绑定在控件上的命令：无参时执行 BindingAction，带参时执行 BindingConsumer。
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
