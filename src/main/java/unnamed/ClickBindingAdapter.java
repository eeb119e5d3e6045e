/*
 * Binding helpers that forward a View's click, long click and text changes to a BindingCommand. A
 * null command clears the click listeners and skips the text watcher.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 绑定适配器：把控件的点击、长按和文字变化交给 BindingCommand。
 */
public class ClickBindingAdapter {

    /**
     * @param isThrottleFirst 是否只取短时间内的第一次点击
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // lastClick belongs to this listener, so each bound view is throttled on its own.
        view.setOnClickListener(clickCommand == null ? null : new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Example with clicks at 0, 600 and 1200 ms: 0 runs, 600 is dropped without
                // updating lastClick, and 1200 runs because 1200 − 0 ≥ 1000.
                if (isThrottleFirst && now - lastClick < 1000) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }

    /**
     * 点击时把控件的id交给命令
     */
    @SuppressWarnings("unchecked")
    public static void onClickCommandById(View view, final BindingCommand<Integer> clickCommand, boolean isThrottleFirst) {
        // The view's id is boxed and passed as the command's parameter.
        view.setOnClickListener(clickCommand == null ? null : v -> clickCommand.execute(v.getId()));
    }

    public static void onLongClickCommand(View view, final BindingCommand longClickCommand) {
        view.setOnLongClickListener(longClickCommand == null ? null : v -> {
            longClickCommand.execute();
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    /**
     * 文字变化时把新文字交给命令
     */
    public static void addTextChangedListener(TextView textView, final BindingCommand<String> textChanged) {
        if (textChanged == null) {
            return;
        }
        // addTextChangedListener adds a watcher rather than replacing one, so binding twice sends
        // every change twice.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including setText called from code.
                textChanged.execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
