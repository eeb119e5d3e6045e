/*
 * Shared toolbar state for pages whose layout binds a toolbar: an observable title, the right-hand
 * text and icon, and a visibility flag for each part, all of which the layout reads and the
 * setters change at runtime. Three binding commands route the clicks. The left icon finishes the
 * page, and the right text and the right icon call hooks that are empty by default and that
 * subclasses override.
 */
package com.obnotro.nshs.ui.base.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BindingCommand;

/**
 * 带标题栏的ViewModel：标题、右侧文字和图标、各部分的显示，左侧图标关闭页面。
 * 布局通过 toolbarViewModel 读取它。
 */
public class ToolbarViewModel<M> extends BaseViewModel<M> {
    //标题文字
    public ObservableField<String> titleText = new ObservableField<>("");
    //右边文字
    public ObservableField<String> rightText = new ObservableField<>("");
    //右边图标
    public ObservableInt rightRes = new ObservableInt();
    /**
     * The left icon starts visible, while the right text and icon start GONE, so a page must call
     * setRightTextVisible or setRightIconVisible to show them.
     */
    public ObservableInt leftIconVisibleObservable = new ObservableInt(View.VISIBLE);
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibleObservable = new ObservableInt(View.GONE);
    //标题栏绑定的ViewModel
    public ToolbarViewModel toolbarViewModel;

    /**
     * Points toolbarViewModel at this object, so the layout can reach the toolbar state through
     * the toolbarViewModel variable as well as through viewModel.
     */
    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    public void setRightText(String text) {
        rightText.set(text);
    }

    public void setRightIcon(int resId) {
        rightRes.set(resId);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; the same holds for the
     * two setters below.
     */
    public void setLeftIconVisible(int visibility) {
        leftIconVisibleObservable.set(visibility);
    }

    public void setRightTextVisible(int visibility) {
        rightTextVisibleObservable.set(visibility);
    }

    public void setRightIconVisible(int visibility) {
        rightIconVisibleObservable.set(visibility);
    }

    //左边图标点击：关闭页面
    public BindingCommand leftIconCommand = new BindingCommand(() -> finish());

    /**
     * Sends the click to the overridable hook, so a subclass changes the behaviour without
     * replacing the command.
     */
    public BindingCommand rightTextCommand = new BindingCommand(() -> rightTextOnClick());

    public BindingCommand rightIconCommand = new BindingCommand(() -> rightIconOnClick());

    /**
     * 右边文字的点击事件，子类可重写
     */
    protected void rightTextOnClick() {
    }

    /**
     * 右边图标的点击事件，子类可重写
     */
    protected void rightIconOnClick() {
    }
}
