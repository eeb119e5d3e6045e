/*
 * Declares the view fields and bound variables for the fragment_selected_hourse_list layout: a
 * toolbar include, a TwinklingRefreshLayout and a bar view, bound to a SelectedHouseListViewModel
 * and a RecyclerView adapter. Subclasses implement setViewModel and setAdapter. The static inflate
 * and bind overloads delegate to DataBindingUtil with that layout id, using the default component
 * when none is supplied.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.me.house.SelectedHouseListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSelectedHouseListBinding extends ViewDataBinding {
  public final LayoutToolbarBinding toolbarInclude;

  public final TwinklingRefreshLayout refreshLayout;

  public final View viewBar;

  protected SelectedHouseListViewModel viewModel;

  protected BindingRecyclerViewAdapter adapter;

  protected FragmentSelectedHouseListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding toolbarInclude,
      TwinklingRefreshLayout refreshLayout, View viewBar) {
    // _localFieldCount sizes the table of observable registrations the subclass can make.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // Links the included toolbar binding to this one, so the toolbar's rebind requests are routed
    // through it.
    setContainedBinding(this.toolbarInclude);
    this.refreshLayout = refreshLayout;
    this.viewBar = viewBar;
  }

  public abstract void setViewModel(SelectedHouseListViewModel viewModel);

  public SelectedHouseListViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setAdapter(BindingRecyclerViewAdapter adapter);

  public BindingRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  public static FragmentSelectedHouseListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; pass a component to the four-argument form to
    // override it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelectedHouseListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The layout id here must match the one in bind, since both select the same concrete binding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_selected_hourse_list, root, attachToRoot, component);
  }

  public static FragmentSelectedHouseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelectedHouseListBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_selected_hourse_list, null, false, component);
  }

  public static FragmentSelectedHouseListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSelectedHouseListBinding bind(View view,
      DataBindingComponent component) {
    // The cast relies on the view having been inflated from fragment_selected_hourse_list.
    return (FragmentSelectedHouseListBinding)bind(component, view, R.layout.fragment_selected_hourse_list);
  }
}
