/*
 * Declares the typed binding for the activity_login layout. It holds the id-card EditText and the
 * LoginViewModel variable, and offers static factories to create it. The overloads that take no
 * component fill in DataBindingUtil's default component and then call the overload that takes one.
 * inflate creates the views from R.layout.activity_login, while bind attaches to views that were
 * already inflated. The concrete subclass implements setViewModel and fills mViewModel, which
 * getViewModel returns unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final EditText etIdCard;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a model has
   * been set.
   */
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etIdCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIdCard = etIdCard;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The returned binding is the class registered for R.layout.activity_login, so this works
    // only while that layout stays tied to this class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * For a view inflated from activity_login, this returns its binding, using the default
   * component.
   */
  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(View view, DataBindingComponent component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
