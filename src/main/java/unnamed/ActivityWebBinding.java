/*
 * Declares the binding for activity_web. It exposes an included toolbar binding, a loading image,
 * a spacer view and a WebView, along with a ToolbarViewModel variable. The constructor stores the
 * views and links the toolbar binding to this one. The inflate and bind overloads resolve to
 * DataBindingUtil with R.layout.activity_web, and the default component is used when none is
 * given. The subclass implements setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;

public abstract class ActivityWebBinding extends ViewDataBinding {
  public final LayoutToolbarBinding toolbar;

  public final ImageView ivLoading;

  public final View viewBar;

  public final WebView web;

  protected ToolbarViewModel mViewModel;

  protected ActivityWebBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbar, ImageView ivLoading, View viewBar, WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Making the toolbar a contained binding routes its rebind requests through this binding, so
    // both update in the same pass.
    setContainedBinding(this.toolbar);
    this.ivLoading = ivLoading;
    this.viewBar = viewBar;
    this.web = web;
  }

  public abstract void setViewModel(ToolbarViewModel viewModel);

  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // This works only while activity_web is tied to this binding class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebBinding bind(View view, DataBindingComponent component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
