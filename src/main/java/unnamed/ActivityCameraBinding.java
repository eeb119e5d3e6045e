/*
 * Declares the typed view holder for the camera screen's layout, whose generated Impl subclass
 * fills these final view fields from the inflated tree and supplies setViewModel. Callers get an
 * instance in one of two ways: inflate the layout through the static inflate overloads, or wrap an
 * already inflated view with bind. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.face.FaceViewModel;
import com.obnotro.nshs.ui.face.draw.FaceRectView;

/**
 * Binding for layout activity_camera. It exposes the views that have ids and holds the
 * FaceViewModel used by the Impl to wire clicks and progress-row visibility.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  public final Button btnPrimary;

  public final FaceRectView faceRectView;

  public final FrameLayout flSurface;

  public final TextureView textureView;

  public final View viewBar;

  protected FaceViewModel viewModel;

  /**
   * Runs once per binding. The superclass receives the count of observable fields the subclass
   * will watch, and the view references never change afterwards.
   */
  protected ActivityCameraBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnPrimary, FaceRectView faceRectView, FrameLayout flSurface, TextureView textureView,
      View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.faceRectView = faceRectView;
    this.flSurface = flSurface;
    this.textureView = textureView;
    this.viewBar = viewBar;
  }

  /**
   * The Impl stores the model, marks bindings dirty and schedules a rebind, while getViewModel
   * below only reads the stored field.
   */
  public abstract void setViewModel(FaceViewModel viewModel);

  public FaceViewModel getViewModel() {
    return viewModel;
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  public static ActivityCameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  public static ActivityCameraBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_camera, null, false, component);
  }

  public static ActivityCameraBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_camera, since that layout id picks the
   * binding class.
   */
  public static ActivityCameraBinding bind(View view, DataBindingComponent component) {
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
