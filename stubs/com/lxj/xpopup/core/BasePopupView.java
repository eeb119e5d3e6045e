// Small stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup is this view shown as the content of a Dialog window. Subclasses give the layout
 * (getImplLayoutId), find their views in onCreate and place the window in initWindow.
 */
public abstract class BasePopupView extends FrameLayout {
    // 以下由 XPopup.Builder 设置
    public android.view.View atView;
    public boolean clickThrough;
    public boolean autoOpenSoftInput;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public XPopupCallback popupCallback;

    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /**
     * Runs once, after the layout is inflated into this view.
     */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * Size and place the dialog window; the default is a centred, dimmed window.
     */
    protected void initWindow(Window window) {
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The popup appears and goes at once with no animation, unlike the library's popups. Only the
     * first call inflates the layout and builds the Dialog; later calls show that same dialog
     * again.
     */
    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            initWindow(window);
            dialog.setOnShowListener(d -> {
                onShow();
                if (popupCallback != null) popupCallback.onShow(this);
            });
            dialog.setOnDismissListener(d -> {
                onDismiss();
                if (popupCallback != null) popupCallback.onDismiss(this);
            });
        }
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public void dismiss() {
        if (isShow()) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
