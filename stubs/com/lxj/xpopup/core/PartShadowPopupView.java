// Small stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * A popup hanging under atView: the screen below the anchor is shaded, the part above it stays
 * usable (and takes touches when isClickThrough is set). Tapping the shade dismisses.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        // 内容区域吃掉点击，不关闭弹窗
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.setClickable(true);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.TOP;
        }
    }

    @Override
    protected void initWindow(Window window) {
        // The popup always opens below the anchor; the library also opens it above the anchor when
        // the anchor sits in the lower half of the screen.
        int top = 0;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            top = location[1] + atView.getHeight();
        }
        int height = getResources().getDisplayMetrics().heightPixels - top;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, Math.max(height, 0));
        window.setGravity(Gravity.TOP | Gravity.START);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if (clickThrough) {
            // 弹窗以外（锚点上方）的触摸交给页面
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = top;
        window.setAttributes(params);
    }
}
