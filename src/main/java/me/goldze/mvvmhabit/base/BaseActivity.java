package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel.ParameterField;
import me.goldze.mvvmhabit.widget.loading.VaryViewHelperController;

/**
 * Activity基类：创建绑定和ViewModel，响应ViewModel发出的界面事件。
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private int viewModelId;
    private AlertDialog dialog;
    private VaryViewHelperController mVaryViewHelperController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面接受的参数方法
        initParam();
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding(savedInstanceState);
        //私有的ViewModel与View的契约事件回调逻辑
        registerUIChangeLiveDataCallBack();
        initImmersionBar();
        //页面数据初始化方法
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        viewModel.onCreate();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            Class modelClass = BaseViewModel.class;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type vmType = ((ParameterizedType) type).getActualTypeArguments()[1];
                modelClass = vmType instanceof Class ? (Class) vmType : (Class) ((ParameterizedType) vmType).getRawType();
            }
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
        }
        binding.setVariable(viewModelId, viewModel);
        binding.setLifecycleOwner(this);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, this::showDialog);
        uc.dismissDialogEvent.observe(this, v -> dismissDialog());
        uc.startActivityEvent.observe(this, params -> startActivity((Class<?>) params.get(ParameterField.CLASS), (Bundle) params.get(ParameterField.BUNDLE)));
        uc.startActivityForResultEvent.observe(this, params -> startActivityForResult((Class<?>) params.get(ParameterField.CLASS),
                (int) params.get(ParameterField.REQUEST_CODE), (Bundle) params.get(ParameterField.BUNDLE)));
        uc.startActivityThenKillEvent.observe(this, params -> startActivityThenKill((Class<?>) params.get(ParameterField.CLASS)));
        uc.startContainerActivityEvent.observe(this, params -> startContainerActivity(params));
        uc.finishEvent.observe(this, v -> finish());
        uc.onBackPressedEvent.observe(this, v -> onBackPressed());
    }

    public void showDialog(String title) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        dialog.setMessage(title);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(intent(clz, bundle));
    }

    public void startActivityForResult(Class<?> clz, int requestCode, Bundle bundle) {
        startActivityForResult(intent(clz, bundle), requestCode);
    }

    /**
     * 跳转页面并关闭其余所有页面
     */
    public void startActivityThenKill(Class<?> clz) {
        AppManager.getAppManager().finishAllActivity();
        startActivity(clz);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(this, canonicalName, bundle));
    }

    private void startContainerActivity(Map<String, Object> params) {
        Intent intent = ContainerActivity.intent(this, (String) params.get(ParameterField.CANONICAL_NAME), (Bundle) params.get(ParameterField.BUNDLE));
        int requestCode = (int) params.get(ParameterField.REQUEST_CODE);
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    private Intent intent(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 缺省界面显示在此View的位置上，返回null则不显示
     */
    protected View getLoadingTargetView() {
        return null;
    }

    protected void toggleShowEmptyView(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onPageResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
     * 初始化根布局
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel，返回null时按泛型类型创建
     */
    public VM initViewModel() {
        return null;
    }
}
