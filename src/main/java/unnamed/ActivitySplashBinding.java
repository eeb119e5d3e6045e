/*
 * Declares the typed binding for activity_splash. It exposes the root LinearLayout, the splash
 * image and three text views, along with a SplashViewModel variable. The inflate overloads fill in
 * the default component and inflate R.layout.activity_splash, while bind wraps views that were
 * already inflated. The concrete subclass implements setViewModel, and getViewModel returns the
 * stored model.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.splash.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final TextView splashCopyright;

  public final ImageView splashImage;

  public final TextView splashVersionName;

  public final TextView tvAppName;

  /**
   * Filled only by the subclass's setViewModel, so getViewModel returns null until a model has
   * been set.
   */
  protected SplashViewModel mViewModel;

  protected ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView splashCopyright, ImageView splashImage,
      TextView splashVersionName, TextView tvAppName) {
    // The base class receives the binding component, the root and the subclass's observable count;
    // the view fields are then stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.splashCopyright = splashCopyright;
    this.splashImage = splashImage;
    this.splashVersionName = splashVersionName;
    this.tvAppName = tvAppName;
  }

  public abstract void setViewModel(SplashViewModel viewModel);

  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // This works only while activity_splash is tied to this binding class.
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * For a view inflated from activity_splash, this returns its binding, using the default
   * component.
   */
  public static ActivitySplashBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashBinding bind(View view, DataBindingComponent component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
