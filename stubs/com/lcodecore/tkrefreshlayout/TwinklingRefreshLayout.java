// Small stand-in for the TwinklingRefreshLayout library: only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content child (from XML), a header above it and a bottom view below it. Pulling the
 * content down past the header height refreshes, pulling it up past the bottom height loads more;
 * while refreshing / loading the content stays shifted so the header / bottom view shows.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private View content;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter refreshListener;

    private final float headHeight;
    private final float maxHeadHeight;
    private final float bottomHeight;
    private final float maxBottomHeight;
    private final int touchSlop;

    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean pureScrollMode = false;
    private boolean enableOverScroll = true;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Heights are fixed dp values here and attrs is only passed to super; the library reads
        // them from its tr_ XML attributes and has setters for them.
        float density = getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        bottomHeight = 50 * density;
        maxBottomHeight = 100 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            // 滑到底部时自动加载更多
            content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (autoLoadMore && canPullUp() && !pureScrollMode && !refreshing && !loadingMore
                        && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    doLoadMore();
                }
            });
        }
        // 头部和底部放在内容后面，内容移动时露出
        addView(headerContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headHeight, Gravity.TOP));
        addView(bottomContainer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) bottomHeight, Gravity.BOTTOM));
    }

    public void setHeaderView(IHeaderView headerView) {
        this.headerView = headerView;
        headerContainer.removeAllViews();
        if (headerView != null) {
            headerContainer.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setBottomView(IBottomView bottomView) {
        this.bottomView = bottomView;
        bottomContainer.removeAllViews();
        if (bottomView != null) {
            bottomContainer.addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    // 纯滚动模式：只能越界拖动回弹，不刷新也不加载
    public void setPureScrollModeOn() {
        pureScrollMode = true;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /**
     * Shows the header and calls onRefresh, on the main thread.
     */
    public void startRefresh() {
        post(() -> {
            if (!refreshing && !loadingMore) doRefresh();
        });
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        if (headerView != null) headerView.onFinish();
        // 稍后收起头部
        postDelayed(() -> {
            if (refreshing) return;
            if (content != null) content.setTranslationY(0);
            if (headerView != null) headerView.reset();
        }, 300);
    }

    public void finishLoadmore() {
        if (!loadingMore) return;
        loadingMore = false;
        if (bottomView != null) bottomView.onFinish();
        if (content != null) content.setTranslationY(0);
        if (bottomView != null) bottomView.reset();
    }

    private void doRefresh() {
        refreshing = true;
        if (headerView != null) {
            if (content != null) content.setTranslationY(headHeight);
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void doLoadMore() {
        loadingMore = true;
        if (bottomView != null) {
            if (content != null) content.setTranslationY(-bottomHeight);
            bottomView.startAnim(maxBottomHeight, bottomHeight);
        }
        if (refreshListener != null) refreshListener.onLoadMore(this);
    }

    private boolean canPullDown() {
        // Outside pure scroll mode, pulling down works only after setHeaderView, since this stub
        // adds no default header as the library does.
        return pureScrollMode ? enableOverScroll : headerView != null;
    }

    private boolean canPullUp() {
        return pureScrollMode ? enableOverScroll : enableLoadmore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1) && canPullDown()) return true;
                if (dy < -touchSlop && !content.canScrollVertically(1) && canPullUp()) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dy > 0 && canPullDown()) {
                    float offset = Math.min(dy / 2, maxHeadHeight);
                    content.setTranslationY(offset);
                    if (!pureScrollMode) headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                } else if (dy < 0 && canPullUp()) {
                    float offset = Math.max(dy / 2, -maxBottomHeight);
                    content.setTranslationY(offset);
                    if (!pureScrollMode && bottomView != null) {
                        bottomView.onPullingUp(-offset / bottomHeight, maxBottomHeight, bottomHeight);
                    }
                } else {
                    content.setTranslationY(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float offset = content.getTranslationY();
                if (!pureScrollMode && offset >= headHeight && canPullDown()) {
                    doRefresh();
                } else if (!pureScrollMode && -offset >= bottomHeight && canPullUp()) {
                    doLoadMore();
                } else {
                    if (offset > 0 && !pureScrollMode && headerView != null) {
                        headerView.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                    }
                    content.setTranslationY(0);
                }
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
