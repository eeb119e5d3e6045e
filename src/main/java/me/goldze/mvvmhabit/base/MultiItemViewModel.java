/*
 * Adds a layout type tag to an item ViewModel. getItemType returns null until multiItemType has
 * been called.
 */
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * 多布局列表条目的ViewModel，itemType 决定使用的布局
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}
