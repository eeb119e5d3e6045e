/*
 * Hosts the house list screen in one of four modes chosen from the "type" argument: house list,
 * preselect, select confirm and collect. initParam reads the mode, initData sets the toolbar,
 * title and adapter and passes the mode to the view model's selDisplayView, and initViewObservable
 * wires the view model's events to the refresh layout, the empty view, confirmation dialogs and
 * filter popups. Refresh and load-more results decide whether loading more stays enabled. The view
 * model's countdown timer is cancelled when the fragment is destroyed.
 */
package com.obnotro.nshs.ui.house;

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
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;
import com.obnotro.nshs.widget.ListRefreshView;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import unnamed.DialogUtils;
import unnamed.FragmentHouseListBinding;
import unnamed.ToastUtils;

public class HouseListFragment extends BaseFragment<FragmentHouseListBinding, HouseListViewModel> {

    /**
     * These values come in the "type" argument and are checked in initData and by the sort filter.
     */
    public static final int TYPE_HOUSE_LIST = 0;

    public static final int TYPE_HOUSE_SELECT_LIST = 1;

    public static final int TYPE_HOUSE_SELECT_CONFIRM_LIST = 2;

    public static final int TYPE_HOUSE_COLLECT_LIST = 3;

    /**
     * Stays at the house list when there are no arguments; Bundle.getInt also returns 0 for a
     * missing key, which is the same mode.
     */
    private int type = TYPE_HOUSE_LIST;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initParam() {
        super.initParam();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_house_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HouseListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(HouseListViewModel.class);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(true).init();
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.refreshLayout;
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarInclude.toolbar);
        viewModel.setLeftIconVisible(View.VISIBLE);
        viewModel.setRightIconVisible(View.GONE);
        // Only select-confirm mode shows right-hand text; the other modes set just a title.
        if (type == TYPE_HOUSE_LIST) {
            viewModel.setTitleText("房源信息");
        } else if (TYPE_HOUSE_SELECT_LIST == type) {
            viewModel.setTitleText("预选环节");
        } else if (TYPE_HOUSE_SELECT_CONFIRM_LIST == type) {
            viewModel.setTitleText("正选环节");
            viewModel.setRightText("查看排号");
            viewModel.setRightTextVisible(View.VISIBLE);
            // Load-more starts off in this mode, but a non-null Boolean from finishRefreshEvent or
            // loadMoreEnd can turn it back on.
            binding.refreshLayout.setEnableLoadmore(false);
        } else if (TYPE_HOUSE_COLLECT_LIST == type) {
            viewModel.setTitleText("预选收藏");
        }
        //设置adapter
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        //上下文
        viewModel.setContext(getContext());
        //根据入口显示视图
        viewModel.selDisplayView(type);

        // A custom view is the pull-to-refresh header and the library's LoadingView is the footer.
        ListRefreshView headerView = new ListRefreshView(getContext());
        LoadingView loadingView = new LoadingView(getContext());
        binding.refreshLayout.setHeaderView(headerView);
        binding.refreshLayout.setBottomView(loadingView);
    }

    @Override
    public void initViewObservable() {
        //刷新数据
        viewModel.uiEvents.refreshItems.observe(this, o -> {
            // The event's payload is ignored and the whole list is redrawn.
            binding.getAdapter().notifyDataSetChanged();
        });
        viewModel.uiEvents.finishRefreshEvent.observe(this, o -> {
            binding.refreshLayout.finishRefreshing();
            // A null payload only stops the refresh spinner; a Boolean switches auto load and
            // manual load-more on or off together.
            if (o != null) {
                binding.refreshLayout.setAutoLoadMore((Boolean) o);
                binding.refreshLayout.setEnableLoadmore((Boolean) o);
            }
        });
        viewModel.uiEvents.loadMoreEnd.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.refreshLayout.finishLoadmore();
                // Same rule as after a refresh: null only ends the footer, a Boolean sets both
                // load-more switches.
                if (o != null) {
                    binding.refreshLayout.setAutoLoadMore((Boolean) o);
                    binding.refreshLayout.setEnableLoadmore((Boolean) o);
                }
            }
        });
        //显示缺省界面
        viewModel.uiEvents.showEmpty.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEmpty) {
                HouseListFragment.this.toggleShowEmptyView(isEmpty, "暂无数据", null);
            }
        });
        //预选
        viewModel.preselectEvent.observe(this, item -> {
            // Items of other types are ignored; confirming the dialog is the only path here to
            // reqInsert, and cancelling does nothing.
            if (item instanceof HouseSelectItem) {
                HouseSelectItem houseSelectItem = (HouseSelectItem) item;
                DialogUtils.showBasicDialog(getContext(), "温馨提示",
                        "是否预选【" + houseSelectItem.houseInfo.get().getAddress() + "】房源？")
                        .onNegative((dialog, which) -> {
                        }).onPositive((dialog, which) -> {
                    //预选请求
                    viewModel.reqInsert(item);
                }).show();
            }
        });
        //已预选删除
        viewModel.deletePreselectEvent.observe(this, item -> {
            // Same confirm-then-request pattern as preselect, ending in reqDelete for this item.
            if (item instanceof HouseSelectedItem) {
                HouseSelectedItem houseSelectedItem = (HouseSelectedItem) item;
                DialogUtils.showBasicDialog(getContext(), "温馨提示",
                        "是否删除已预选【" + houseSelectedItem.houseInfo.get().getAddress() + "】房源？")
                        .onNegative((dialog, which) -> {
                        }).onPositive((dialog, which) -> {
                    //删除预选请求
                    viewModel.reqDelete(houseSelectedItem);
                }).show();
            }
        });
        //收藏
        viewModel.collectSelectEvent.observe(this, t -> {
        });
        // Region, district, layout and sort map to levels 1 to 4.
        viewModel.uiEvents.filterClickEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                View v = null;
                // For any id not listed, v stays null and no popup opens.
                int level = 0;
                switch (id) {
                    case R.id.tv_region:
                        level = 1;
                        v = binding.tvRegion;
                        break;
                    case R.id.tv_residential_district:
                        level = 2;
                        v = binding.tvResidentialDistrict;
                        break;
                    case R.id.tv_house_layout:
                        level = 3;
                        v = binding.tvHouseLayout;
                        break;
                    case R.id.tv_sort:
                        // In preselect mode sort is refused with a toast and the method returns
                        // before any view is disabled.
                        if (TYPE_HOUSE_SELECT_LIST == type) {
                            ToastUtils.showShort("选房不可用");
                            return;
                        }
                        level = 4;
                        v = binding.tvSort;
                        break;
                }
                if (null != v) {
                    // The tapped filter is disabled before its popup opens, so repeat taps cannot
                    // open it again while disabled; showPartShadow gets the view and its level.
                    v.setEnabled(false);
                    viewModel.showPartShadow(v,level);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing stops further ticks after the screen is gone; the null check
        // lets this run when no timer exists.
        if (viewModel.countDownTimer != null) {
            viewModel.countDownTimer.cancel();
            viewModel.countDownTimer = null;
        }
    }

}
