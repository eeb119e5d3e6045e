// Small stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * The refresh header shown above the content while pulling down and refreshing.
 */
public interface IHeaderView {
    View getView();

    // 下拉中，fraction = 下拉距离 / headHeight
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    // 松手回弹中
    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    // 开始刷新
    void startAnim(float maxHeadHeight, float headHeight);

    // 刷新结束
    void onFinish();

    void reset();
}
