/*
 * Hosts the selected-house screen. It locks the activity to portrait, gets a
 * SelectedHouseListViewModel from the app factory, and binds a RecyclerView adapter and a
 * pull-to-refresh layout to it. initData sets up the toolbar, sends the first selectInfo request
 * and installs a custom refresh header. initViewObservable turns the view model's one-shot events
 * into ending the refresh or load-more spinner and toggling the empty view.
 */
package com.obnotro.nshs.ui.me.house;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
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
import com.obnotro.nshs.widget.ListRefreshView;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.FragmentSelectedHouseListBinding;

public class SelectedHouseListFragment extends BaseFragment<FragmentSelectedHouseListBinding, SelectedHouseListViewModel> {

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void initParam() {
        super.initParam();
        //强制竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public SelectedHouseListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Going through AppViewModelFactory supplies the (Application, LoginModel) constructor,
        // and the instance is scoped to this fragment.
        return ViewModelProviders.of(this, factory).get(SelectedHouseListViewModel.class);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(true).init();
    }

    @Override
    protected View getLoadingTargetView() {
        // Names the refresh layout as the view the base class uses for its loading display.
        return binding.refreshLayout;
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarInclude.toolbar);
        viewModel.setLeftIconVisible(View.VISIBLE);
        viewModel.setRightIconVisible(View.GONE);
        viewModel.setTitleText("我的选房");

        //初始化Adapter
        binding.setAdapter(new me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<>());

        // setContext runs after the request is sent; the success path shown does not read context,
        // so the order does not affect it.
        viewModel.reqSelectInfo();
        viewModel.setContext(getContext());

        // Installs ListRefreshView as the pull-down header of the refresh layout.
        ListRefreshView header = new ListRefreshView(getContext());
        //设置 Header
        binding.refreshLayout.setHeaderView(header);
    }

    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uiEvents.finishRefreshEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.refreshLayout.finishRefreshing();
            }
        });
        //监听上拉加载完成
        viewModel.uiEvents.finishLoadMoreEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.refreshLayout.finishLoadmore();
            }
        });

        viewModel.uiEvents.emptyViewEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEmpty) {
                // emptyViewEvent is set after every successful reply: true when no row was added
                // because the house was null, and false when one row was added.
                toggleShowEmptyView(isEmpty, "暂无选房", null);
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_selected_hourse_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
