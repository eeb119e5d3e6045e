/*
 * Declares the view fields and bound variables for the fragment_msg_type_list layout: an included
 * toolbar, a bar view, a MsgTypeListViewModel and a RecyclerView adapter. The subclass implements
 * the two setters. The static inflate and bind overloads use DataBindingUtil's default component
 * when none is given, and DataBindingUtil creates the concrete binding for the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.me.msg.MsgTypeListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentMsgTypeListBinding extends ViewDataBinding {
  public final LayoutToolbarBinding toolbarInclude;

  public final View viewBar;

  protected MsgTypeListViewModel viewModel;

  /**
   * Protected so the subclass setter can store it; getAdapter returns whatever was stored last.
   */
  protected BindingRecyclerViewAdapter adapter;

  protected FragmentMsgTypeListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarInclude, View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // Makes this binding the container of the toolbar binding, so the toolbar's rebind requests
    // are routed through it.
    setContainedBinding(this.toolbarInclude);
    this.viewBar = viewBar;
  }

  public abstract void setViewModel(MsgTypeListViewModel viewModel);

  public MsgTypeListViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setAdapter(BindingRecyclerViewAdapter adapter);

  public BindingRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  public static FragmentMsgTypeListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMsgTypeListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_msg_type_list, root, attachToRoot, component);
  }

  public static FragmentMsgTypeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMsgTypeListBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_msg_type_list, null, false, component);
  }

  public static FragmentMsgTypeListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMsgTypeListBinding bind(View view, DataBindingComponent component) {
    // Attaches a binding to an existing view tree rather than inflating one.
    return (FragmentMsgTypeListBinding)bind(component, view, R.layout.fragment_msg_type_list);
  }
}
