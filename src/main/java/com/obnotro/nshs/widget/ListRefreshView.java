/*
 * A pull-to-refresh header for the refresh layout library: a horizontal row holding a spinner and
 * a status label whose text follows the pull, refresh and finish callbacks. The spinner is visible
 * only between startAnim and onFinish or reset. The constructor calls reset, so the header starts
 * idle.
 */
package com.obnotro.nshs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.obnotro.nshs.R;

/**
 * 列表下拉刷新的头部：转圈 + 状态文字。
 */
public class ListRefreshView extends LinearLayout implements IHeaderView {
    private final ProgressBar progressBar;
    private final TextView tvState;

    public ListRefreshView(Context context) {
        this(context, null);
    }

    public ListRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 20dp to pixels for the spinner, and half of it becomes the label's left margin;
        // at density 3 that gives 60px and 30px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(size, size));
        tvState = new TextView(context);
        tvState.setTextSize(14);
        tvState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = size / 2;
        addView(tvState, params);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Below a fraction of 1 the label asks the user to keep pulling; at 1 or more it tells the
        // user to release.
        tvState.setText(fraction < 1f ? "下拉刷新" : "释放立即刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // While the header springs back without refreshing, the label returns to the idle prompt.
        tvState.setText("下拉刷新");
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        progressBar.setVisibility(VISIBLE);
        tvState.setText("正在刷新...");
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(GONE);
        // The label keeps the finished text until reset is called.
        tvState.setText("刷新完成");
    }

    @Override
    public void reset() {
        progressBar.setVisibility(GONE);
        tvState.setText("下拉刷新");
    }
}
