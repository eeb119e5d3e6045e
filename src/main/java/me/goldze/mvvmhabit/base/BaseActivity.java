/*
 * A base activity for MVVM pages. onCreate inflates the layout with data binding, takes the view
 * model from initViewModel or falls back to a default BaseViewModel, binds it under the subclass's
 * variable id and subscribes to the view model's UI events. Those events show or hide a blocking
 * dialog, start activities by class or through ContainerActivity, finish every page and start a
 * new one, or finish this page. Resume, activity results and destroy are forwarded to the view
 * model.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel.ParameterField;

/**
 * Activity基类：创建绑定和ViewModel，响应ViewModel发出的界面事件。
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面接受的参数方法
        initParam();
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding(savedInstanceState);
        //私有的ViewModel与View的契约事件回调逻辑
        registerUIChangeLiveDataCallBack();
        // Runs after the binding exists, so subclasses can use bound views such as a status-bar
        // spacer.
        initImmersionBar();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        // Sets the content view and returns its binding in one step; this must happen before the
        // view model is bound.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            //没有自定义的ViewModel时使用BaseViewModel
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(BaseViewModel.class);
        }
        // Binds the view model under the subclass's id; with a wrong id, layout expressions have
        // no view model to read.
        binding.setVariable(initVariableId(), viewModel);
        // Lets LiveData used in layout expressions update along with this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    private void registerUIChangeLiveDataCallBack() {
        // The observers use this activity as their owner, so they stop when it is destroyed.
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, this::start);
        uc.startActivityForResultEvent.observe(this, this::start);
        uc.startContainerActivityEvent.observe(this, this::start);
        // Finishes every tracked activity, this one included, and then starts the target as the
        // only page.
        uc.startActivityThenKillEvent.observe(this, params -> {
            AppManager.getAppManager().finishAllActivity();
            startActivity(intent(this, params));
        });
        uc.finishEvent.observe(this, v -> finish());
    }

    private void start(Map<String, Object> params) {
        // Reads the request code from the event map, where zero means a plain start and any other
        // value expects a result; the cast unboxes, so the map must hold this key.
        int requestCode = (int) params.get(ParameterField.REQUEST_CODE);
        if (requestCode != 0) {
            startActivityForResult(intent(this, params), requestCode);
        } else {
            startActivity(intent(this, params));
        }
    }

    /**
     * 按ViewModel给出的参数构造跳转的Intent：指定的页面，或按类名盛装Fragment的ContainerActivity
     */
    static Intent intent(Context context, Map<String, Object> params) {
        // CANONICAL_NAME takes priority over CLASS: when it is present, the target is
        // ContainerActivity hosting that class, and CLASS is ignored.
        Bundle bundle = (Bundle) params.get(ParameterField.BUNDLE);
        String canonicalName = (String) params.get(ParameterField.CANONICAL_NAME);
        if (canonicalName != null) {
            return ContainerActivity.intent(context, canonicalName, bundle);
        }
        // Both the class and the bundle come from the event map; a null bundle adds no extras.
        Intent intent = new Intent(context, (Class<?>) params.get(ParameterField.CLASS));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void showDialog(String title) {
        // A single non-cancellable dialog is created on first use and reused, and each call only
        // replaces its message.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog has been made or when it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 页面的主要内容View（如提示条显示的位置）
     */
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the view model for requests started through
        // startActivityForResultEvent.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifies the view model on every resume, including the first one after onCreate.
        viewModel.onPageResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window.
        dismissDialog();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        if (binding != null) {
            // Unbinding removes the binding's listeners from the bound observables.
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
     * 初始化根布局
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel，返回null时使用BaseViewModel
     */
    public VM initViewModel() {
        // Returning null makes initViewDataBinding fall back to BaseViewModel.
        return null;
    }
}
