/*
 * Declares the binding for fragment_feed_back with two variables: a FeedBackViewModel and a
 * BindingRecyclerViewAdapter from bindingcollectionadapter2. The concrete subclass stores each
 * through an abstract setter, and the matching getter returns it. The static inflate overloads
 * fill in the default component and inflate R.layout.fragment_feed_back, while bind wraps views
 * that were already inflated. The constructor links the included toolbar binding to this one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.me.feedBack.FeedBackViewModel;

/**
 * Abstract base for the fragment_feed_back layout binding. It exposes the feedback text, included
 * toolbar, image, counter and status-bar spacer.
 */
public abstract class FragmentFeedBackBinding extends ViewDataBinding {
  public final EditText etFeedback;

  public final LayoutToolbarBinding toolbar;

  public final ImageView ivImage;

  public final TextView tvNumber;

  public final View viewBar;

  /**
   * Filled only by the subclass's setViewModel, so getViewModel returns null until a model has
   * been set.
   */
  protected FeedBackViewModel mViewModel;

  /**
   * A binding variable, not a view. getAdapter returns it exactly as stored, and it is null before
   * setAdapter.
   */
  protected me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter mAdapter;

  protected FragmentFeedBackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etFeedback, LayoutToolbarBinding toolbar, ImageView ivImage, TextView tvNumber,
      View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedback = etFeedback;
    this.toolbar = toolbar;
    // As a contained binding, the toolbar's rebind requests go through this binding.
    setContainedBinding(this.toolbar);
    this.ivImage = ivImage;
    this.tvNumber = tvNumber;
    this.viewBar = viewBar;
  }

  public abstract void setViewModel(FeedBackViewModel viewModel);

  public FeedBackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter);

  public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public static FragmentFeedBackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then inflates with the given parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedBackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // This works only while fragment_feed_back is tied to this binding class.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feed_back, root, attachToRoot, component);
  }

  public static FragmentFeedBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedBackBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a parent itself.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feed_back, null, false, component);
  }

  /**
   * For a view inflated from fragment_feed_back, this returns its binding, using the default
   * component.
   */
  public static FragmentFeedBackBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedBackBinding bind(View view, DataBindingComponent component) {
    return (FragmentFeedBackBinding)bind(component, view, R.layout.fragment_feed_back);
  }
}
