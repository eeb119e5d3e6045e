// Small stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The load-more footer shown below the content while pulling up and loading.
 */
public interface IBottomView {
    View getView();

    // 上拉中，fraction = 上拉距离 / bottomHeight
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    // 开始加载
    void startAnim(float maxBottomHeight, float bottomHeight);

    // 加载结束
    void onFinish();

    void reset();
}
