/*
 * Declares the typed binding for activity_main_tab_bar. It exposes a FrameLayout, the root
 * LinearLayout and a PageBottomTabLayout from the pagerbottomtabstrip library, along with a
 * BaseViewModel variable. The inflate and bind overloads resolve to DataBindingUtil with this
 * layout id, and the default component is used when none is given. The concrete subclass
 * implements setViewModel, and getViewModel returns whatever that stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;

public abstract class ActivityMainTabBarBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final LinearLayout linearLayout;

  public final PageBottomTabLayout pagerBottomTab;

  /**
   * Stored by the subclass for getViewModel only, since its executeBindings applies nothing from
   * the model.
   */
  protected BaseViewModel mViewModel;

  protected ActivityMainTabBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LinearLayout linearLayout, PageBottomTabLayout pagerBottomTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.pagerBottomTab = pagerBottomTab;
  }

  public abstract void setViewModel(BaseViewModel viewModel);

  public BaseViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityMainTabBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainTabBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // This works only while activity_main_tab_bar is tied to this binding class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_main_tab_bar, root, attachToRoot, component);
  }

  public static ActivityMainTabBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainTabBarBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Passes no parent and does not attach, so the caller adds getRoot() to a parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_main_tab_bar, null, false, component);
  }

  /**
   * For a view inflated from activity_main_tab_bar, this returns its binding, using the default
   * component.
   */
  public static ActivityMainTabBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainTabBarBinding bind(View view, DataBindingComponent component) {
    return (ActivityMainTabBarBinding)bind(component, view, R.layout.activity_main_tab_bar);
  }
}
