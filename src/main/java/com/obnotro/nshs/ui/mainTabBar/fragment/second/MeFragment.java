/*
 * Hosts the personal-center tab: it binds fragment_tab_bar_me to a MeViewModel built by the app
 * factory and colours the status bar through binding.viewBar. On data init it hides both toolbar
 * icons and sets the title. It puts the refresh layout into pure-scroll mode with over-scroll
 * turned off. It then gives the view model its context and starts the tenant query. Whenever the
 * view model posts its refresh event, the fragment ends any refresh that is running.
 */
package com.obnotro.nshs.ui.mainTabBar.fragment.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.FragmentTabBarMeBinding;

public class MeFragment extends BaseFragment<FragmentTabBarMeBinding, MeViewModel> {

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(binding.viewBar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_bar_me;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MeViewModel initViewModel() {
        // The factory is needed because MeViewModel's constructor takes an Application and a
        // LoginModel, which the default provider cannot supply; the instance is scoped to this
        // fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication()))
                .get(MeViewModel.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarBinding.toolbar);
        viewModel.setLeftIconVisible(View.GONE);
        viewModel.setRightIconVisible(View.GONE);
        viewModel.setTitleText("个人中心");//设置标题的文字
        binding.refreshLayout.setPureScrollModeOn(); // 设置为纯滚动模式
        binding.refreshLayout.setEnableOverScroll(false); // 禁用越界弹回
        // This must run before any logout or give-up click, because those popups are built from
        // the stored context; until this call it is null.
        viewModel.setContext(getContext());
        // The query runs on each initData, so userInfo and userName are refreshed from the server
        // every time the screen sets up its data.
        viewModel.reqTenantQuery();
    }

    @Override
    public void initViewObservable() {
        // The observer is raw and ignores the posted value; any post just closes the pull-refresh
        // state.
        viewModel.events.refreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.refreshLayout.finishRefreshing();//刷新完成
            }
        });
    }
}
