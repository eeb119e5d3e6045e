/*
 * Hosts the message list screen. It locks the activity to portrait, takes a MsgTypeListViewModel
 * from the app factory, and binds a RecyclerView adapter to it. initData sets the toolbar and
 * title and triggers the message request. Rows appear as that request fills the view model's
 * observable list, so this fragment observes no events.
 */
package com.obnotro.nshs.ui.me.msg;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.app.AppViewModelFactory;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.FragmentMsgTypeListBinding;

public class MsgTypeListFragment extends BaseFragment<FragmentMsgTypeListBinding, MsgTypeListViewModel> {

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void initParam() {
        super.initParam();
        //强制竖屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public MsgTypeListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // AppViewModelFactory builds the view model with its Application and LoginModel, and the
        // instance is scoped to this fragment.
        return ViewModelProviders.of(this, factory).get(MsgTypeListViewModel.class);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(binding.viewBar).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarInclude.toolbar);
        viewModel.setLeftIconVisible(View.VISIBLE);
        viewModel.setRightIconVisible(View.GONE);
        viewModel.setTitleText("我的消息");

        //初始化Adapter
        binding.setAdapter(new me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<>());
        // The request runs once per initData call. On success, rows are added to the bound list;
        // on failure, only a toast is shown.
        viewModel.requestNetWork();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_msg_type_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
