/*
 * Lets a list item's ViewModel reach the page ViewModel that owns it and share its Application.
 * The item's own model stays null.
 */
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * 列表条目的ViewModel，持有所在页面的ViewModel
 */
public class ItemViewModel<VM extends BaseViewModel> extends BaseViewModel {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        super(viewModel.getApplication());
        this.viewModel = viewModel;
    }
}
