/*
 * Home tab. It sets dark status-bar fonts over viewBar, installs the layout's toolbar as the
 * activity's action bar, configures the view model's title bar and requests the rules. The refresh
 * layout gets a progress header, has load-more turned off and starts refreshing at once, and the
 * view model's finishRefreshEvent stops it. On destroy the view model's countdown timer is
 * cancelled and cleared.
 */
package com.obnotro.nshs.ui.mainTabBar.fragment.first;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.FragmentTabBarHomeBinding;

public class HomeFragment extends BaseFragment<FragmentTabBarHomeBinding, HomeViewModel> {

    @Override
    public HomeViewModel initViewModel() {
        // Builds the view model from the activity's application, so getActivity() must be non-null
        // when this runs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(HomeViewModel.class);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(true).init();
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
        viewModel.setTitleText("线上选房");
        // The context is handed to the view model before reqRule is called.
        viewModel.setContext(getContext());

        //请求规则
        viewModel.reqRule();


        //设置自定义的Header
        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeResources(R.color.color_app_style);
        binding.refreshLayout.setHeaderView(header);
        binding.refreshLayout.setEnableLoadmore(false);
        // Refreshing starts right after setup, so the header shows until finishRefreshEvent fires.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        //refresh
        viewModel.refreshHolder.finishRefreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.refreshLayout.finishRefreshing();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer belongs to the view model; cancelling and nulling it here stops ticks after
        // this fragment is gone, and the null check covers a timer that was never started.
        if (viewModel.countDownTimer != null) {
            viewModel.countDownTimer.cancel();
            viewModel.countDownTimer = null;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_bar_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
