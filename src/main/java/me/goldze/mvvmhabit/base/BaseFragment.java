/*
 * A base fragment with the same pattern as BaseActivity. onCreateView inflates the binding;
 * onViewCreated then binds the view model from initViewModel, wires its UI events and runs
 * initImmersionBar, initData and initViewObservable in that order. Navigation builds intents
 * through BaseActivity.intent, and results of activities started here come back to this fragment
 * and go on to the view model. The fragment can also swap its target view for an empty-state view
 * through VaryViewHelperController, and teardown happens in onDestroyView.
 */
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel.ParameterField;
import me.goldze.mvvmhabit.widget.loading.VaryViewHelperController;

/**
 * Fragment基类：创建绑定和ViewModel，响应ViewModel发出的界面事件，页面结果回到本Fragment。
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private AlertDialog dialog;
    private VaryViewHelperController mVaryViewHelperController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so only arguments can be read here.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attaching because the fragment manager adds the root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // There is no fallback here, so initViewModel must return a non-null view model, since
        // setVariable and getUC use it next.
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        registerUIChangeLiveDataCallBack();
        initImmersionBar();
        initData();
        initViewObservable();
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, this::start);
        uc.startActivityForResultEvent.observe(this, this::start);
        uc.startContainerActivityEvent.observe(this, this::start);
        // Finishes every activity, the host included, and then starts the target from this
        // fragment's context.
        uc.startActivityThenKillEvent.observe(this, params -> {
            AppManager.getAppManager().finishAllActivity();
            startActivity(BaseActivity.intent(getContext(), params));
        });
        // Finishes the host activity, not only this fragment.
        uc.finishEvent.observe(this, v -> getActivity().finish());
    }

    private void start(Map<String, Object> params) {
        int requestCode = (int) params.get(ParameterField.REQUEST_CODE);
        if (requestCode != 0) {
            // Started from the fragment, so the result arrives in this fragment's
            // onActivityResult.
            startActivityForResult(BaseActivity.intent(getContext(), params), requestCode);
        } else {
            startActivity(BaseActivity.intent(getContext(), params));
        }
    }

    public void showDialog(String title) {
        if (dialog == null) {
            // The dialog is built on first use with the fragment's context and then reused.
            dialog = new AlertDialog.Builder(getContext()).setCancelable(false).create();
        }
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 缺省界面显示在此View的位置上
     */
    protected View getLoadingTargetView() {
        return null;
    }

    protected void toggleShowEmptyView(boolean toggle, String msg, View.OnClickListener onClickListener) {
        // The controller is created on the first call around getLoadingTargetView, so the target
        // view is fixed from then on and must exist by that time.
        if (mVaryViewHelperController == null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        // True shows the empty view with the message and click listener, and false restores the
        // original content.
        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onPageResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup is tied to the view, so each new onViewCreated starts with a fresh binding and
        // view model.
        dismissDialog();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    public void initParam() {
    }

    public void initImmersionBar() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Returns the id of the layout to inflate in onCreateView.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Must return a non-null view model, because unlike BaseActivity there is no default.
     */
    public abstract VM initViewModel();
}
