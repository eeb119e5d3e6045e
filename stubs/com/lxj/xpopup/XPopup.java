// Small stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    // 弹窗主色（按钮文字等）
    private static int primaryColor = Color.parseColor("#121212");

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static class Builder {
        private final Context context;
        private View atView;
        private boolean clickThrough;
        private boolean autoOpenSoftInput;
        private Boolean dismissOnBackPressed;
        private Boolean dismissOnTouchOutside;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        // 依附的视图（PartShadowPopupView 显示在它下方）
        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        // 弹窗外的区域是否可以点击穿透到下面的页面
        public Builder isClickThrough(boolean clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            this.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        // 把设置交给弹窗，返回同一个弹窗
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.clickThrough = clickThrough;
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            if (dismissOnBackPressed != null) popupView.dismissOnBackPressed = dismissOnBackPressed;
            if (dismissOnTouchOutside != null) popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.popupCallback = callback;
            return popupView;
        }
    }
}
