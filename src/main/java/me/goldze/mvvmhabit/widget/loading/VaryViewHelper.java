/*
 * Swaps a target View in and out of its parent at the same index and with the same layout params,
 * so placeholder screens can take its place. restoreView puts the original back. The parent, index
 * and params are captured once, on the first showLayout, and reused for every later swap.
 */
package me.goldze.mvvmhabit.widget.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在目标View所在的父布局中，用另一个View替换它（缺省页），并可恢复原View。
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /**
     * The view must already have a parent when showLayout is first called, because indexOfChild is
     * called on that parent.
     */
    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        this.currentView = view;
        // 如果已经是那个view，那就不需要再进行替换操作了
        if (parentView.getChildAt(viewIndex) != view) {
            // The new view is detached from any earlier parent first, since addView rejects a
            // child that already has one.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            parentView.removeViewAt(viewIndex);
            // Reinserting at the saved index with the saved params keeps the original position and
            // size.
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated without a parent, so its slot's params are applied only when showLayout adds
        // it.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }
}
