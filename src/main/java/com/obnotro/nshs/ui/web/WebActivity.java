/*
 * Shows a web page. The intent's title extra goes into the toolbar view model and its url extra is
 * loaded into the WebView, and a loading view is hidden once the page finishes. It uses the plain
 * ToolbarViewModel, so the toolbar's left icon closes the page.
 */
package com.obnotro.nshs.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivityWebBinding;

/**
 * 网页：标题栏显示传入的 title，WebView 加载传入的 url。
 */
public class WebActivity extends BaseActivity<ActivityWebBinding, ToolbarViewModel> {

    @Override
    public void initImmersionBar() {
        // Fits the status bar through binding.viewBar and uses dark status-bar text.
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(true).init();
    }

    @Override
    public ToolbarViewModel initViewModel() {
        // Needs no model; the view model holds only the toolbar state.
        return new ToolbarViewModel<>(getApplication(), null);
    }

    @Override
    public void initData() {
        viewModel.setTitleText(getIntent().getStringExtra("title"));
        binding.web.getSettings().setJavaScriptEnabled(true);
        binding.web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, redirects included; nothing here shows the
                // loading view again.
                binding.ivLoading.setVisibility(View.GONE);
            }
        });
        binding.web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int initVariableId() {
        // The layout binds the view model as viewModel, and ToolbarViewModel also exposes itself
        // as toolbarViewModel.
        return BR.viewModel;
    }
}
