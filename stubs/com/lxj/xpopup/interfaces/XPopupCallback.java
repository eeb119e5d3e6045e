// Small stand-in for the XPopup library: only the members this app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * The library's interface has more hooks, such as onCreated and beforeShow.
 */
public interface XPopupCallback {
    // 弹窗显示后
    void onShow(BasePopupView popupView);

    // 弹窗关闭后
    void onDismiss(BasePopupView popupView);
}
