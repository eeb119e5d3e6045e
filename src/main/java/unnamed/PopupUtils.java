/*
 * Shows XPopup dialogs built from three private popup views: a centered confirm dialog, a bottom
 * sheet holding a WebView, and a countdown that closes itself. Each static show method sets
 * whether the back key and outside touches dismiss, wraps one view with asCustom and shows it.
 * Views fill themselves in onCreate. setButtons gives the confirm and web popups the same click
 * handling, while the countdown view ties a CountDownTimer to its own show and dismiss callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.obnotro.nshs.R;

/**
 * 弹窗工具：确认弹窗、文字弹窗、底部网页弹窗、倒计时弹窗。
 * 按钮点击先关闭弹窗，再回调 onConfirm / onCancel。
 */
public class PopupUtils {

    /**
     * Either method runs only after a button tap. Closing by the back key or an outside touch
     * calls neither, and a null callback is allowed.
     */
    public interface PopupCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * 标题 + 内容 + 取消/确定。标题为空时不显示。
     *
     * @param cancelable 点击外部或返回键是否关闭
     */
    public static void showPopup(Context context, String title, CharSequence content, boolean cancelable, PopupCallback callback) {
        // Centered content with both buttons; the null confirm text keeps the layout's own label.
        new XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .asCustom(new ConfirmPopup(context, title, content, Gravity.CENTER, true, null, callback))
                .show();
    }

    /**
     * 标题 + 较长的说明文字，只有确定按钮。
     *
     * @param cancelable 点击外部或返回键是否关闭
     */
    public static void showLayoutPopup(Context context, String title, CharSequence content, boolean cancelable, PopupCallback callback) {
        // Same dialog, but the text is aligned to the start and the cancel button is hidden, so
        // only onConfirm can fire from a tap.
        new XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .asCustom(new ConfirmPopup(context, title, content, Gravity.START, false, null, callback))
                .show();
    }

    /**
     * @param showCancel            是否显示取消按钮
     * @param dismissOnBackPressed  返回键是否关闭
     * @param dismissOnTouchOutside 点击外部是否关闭
     * @param tips                  确定按钮的文字
     */
    public static void showLayoutPopup(Context context, String title, String content, boolean showCancel,
                                       boolean dismissOnBackPressed, boolean dismissOnTouchOutside,
                                       String tips, PopupCallback callback) {
        // Lets the caller choose the cancel button, each dismissal route separately and the
        // confirm label; a null or empty tips keeps the layout's label.
        new XPopup.Builder(context)
                .dismissOnBackPressed(dismissOnBackPressed)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .asCustom(new ConfirmPopup(context, title, content, Gravity.CENTER, showCancel, tips, callback))
                .show();
    }

    /**
     * 底部弹窗：标题 + 网页（url）+ 取消/确定。
     */
    public static void showWebBottomPopup(Context context, String title, String url, boolean dismissOnBackPressed,
                                          boolean dismissOnTouchOutside, PopupCallback callback) {
        // Both buttons come straight from the bottom layout, so this popup always shows cancel as
        // well as confirm.
        new XPopup.Builder(context)
                .dismissOnBackPressed(dismissOnBackPressed)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .asCustom(new WebBottomPopup(context, title, url, callback))
                .show();
    }

    /**
     * 倒计时弹窗：显示剩余秒数，倒计时结束自动关闭。
     */
    public static void showCountDownPopup(Context context, long millis) {
        // Neither the back key nor an outside touch closes it, and it has no buttons, so it stays
        // open until its timer finishes.
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CountDownPopup(context, millis))
                .show();
    }

    /**
     * Each button dismisses the popup before calling back; with a null callback, a tap only closes
     * it.
     */
    private static void setButtons(final BasePopupView popup, TextView cancel, TextView confirm,
                                   final PopupCallback callback) {
        cancel.setOnClickListener(v -> {
            popup.dismiss();
            if (callback != null) callback.onCancel();
        });
        confirm.setOnClickListener(v -> {
            popup.dismiss();
            if (callback != null) callback.onConfirm();
        });
    }

    /**
     * Keeps the show method's settings in final fields until onCreate applies them to the inflated
     * layout.
     */
    private static class ConfirmPopup extends CenterPopupView {
        private final String title;
        private final CharSequence content;
        private final int contentGravity;
        private final boolean showCancel;
        private final String confirmText;
        private final PopupCallback callback;

        ConfirmPopup(@NonNull Context context, String title, CharSequence content, int contentGravity,
                     boolean showCancel, String confirmText, PopupCallback callback) {
            super(context);
            this.title = title;
            this.content = content;
            this.contentGravity = contentGravity;
            this.showCancel = showCancel;
            this.confirmText = confirmText;
            this.callback = callback;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_confirm;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tvTitle = findViewById(R.id.tv_title);
            TextView tvContent = findViewById(R.id.tv_content);
            TextView tvCancel = findViewById(R.id.tv_cancel);
            TextView tvConfirm = findViewById(R.id.tv_confirm);
            tvTitle.setText(title);
            // A null or empty title hides the whole title view rather than leaving a blank line.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            tvContent.setText(content);
            tvContent.setGravity(contentGravity);
            // Hiding cancel also hides the divider, so the confirm button stands alone.
            if (!showCancel) {
                tvCancel.setVisibility(GONE);
                findViewById(R.id.v_divider).setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            // Only the confirm text is tinted with XPopup's primary color; the web popup colors
            // its confirm background instead.
            tvConfirm.setTextColor(XPopup.getPrimaryColor());
            setButtons(this, tvCancel, tvConfirm, callback);
        }
    }

    private static class WebBottomPopup extends BottomPopupView {
        private final String title;
        private final String url;
        private final PopupCallback callback;

        WebBottomPopup(@NonNull Context context, String title, String url, PopupCallback callback) {
            super(context);
            this.title = title;
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_web_bottom;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.tv_title)).setText(title);
            WebView webView = findViewById(R.id.web_view);
            // 链接在弹窗内打开
            webView.setWebViewClient(new WebViewClient());
            // A null or empty url leaves the WebView blank, while both buttons still work.
            if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
            TextView tvConfirm = findViewById(R.id.tv_confirm);
            tvConfirm.setBackgroundColor(XPopup.getPrimaryColor());
            setButtons(this, findViewById(R.id.tv_cancel), tvConfirm, callback);
        }
    }

    /**
     * The timer is built in onCreate, started in onShow and cancelled in onDismiss, so onShow
     * relies on onCreate having run first; otherwise timer is still null.
     */
    private static class CountDownPopup extends CenterPopupView {
        private final long millis;
        private CountDownTimer timer;

        CountDownPopup(@NonNull Context context, long millis) {
            super(context);
            this.millis = millis;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_count_down;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            final TextView tvCountDown = findViewById(R.id.tv_count_down);
            // Whole seconds are rounded up so the label never reads 0 while time remains: 2500 ms
            // shows 3, 3000 ms shows 3, 1 ms shows 1 and 0 ms shows 0.
            tvCountDown.setText(String.valueOf((millis + 999) / 1000));
            // Ticks every 1000 ms; with 2500 ms, a tick near 1500 ms remaining reads 2 and one
            // near 500 ms reads 1.
            timer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 向上取整到秒
                    tvCountDown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    // Dismissing leads to onDismiss, which then cancels the timer that has already
                    // finished.
                    dismiss();
                }
            };
        }

        @Override
        protected void onShow() {
            super.onShow();
            timer.start();
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            // Cancelling here stops pending ticks from writing to the label after the popup has
            // closed by any route.
            timer.cancel();
        }
    }
}
