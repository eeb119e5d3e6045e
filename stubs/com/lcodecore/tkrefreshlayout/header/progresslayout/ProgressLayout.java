// Small stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Header with a round progress spinner that grows while pulling and spins while refreshing.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        reset();
    }

    // 进度圈颜色（取第一个颜色）
    public void setColorSchemeResources(int... colorResIds) {
        // Only the first colour is applied as the tint, and an empty argument list changes
        // nothing; the library's spinner cycles through all the given colours.
        if (colorResIds.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(getContext(), colorResIds[0])));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        float scale = Math.min(fraction, 1f);
        progressBar.setVisibility(VISIBLE);
        progressBar.setScaleX(scale);
        progressBar.setScaleY(scale);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        onPullingDown(fraction, maxHeadHeight, headHeight);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setScaleX(1f);
        progressBar.setScaleY(1f);
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(INVISIBLE);
    }
}
