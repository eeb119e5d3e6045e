/*
 * Declares typed fields for the views of the fragment_house_list layout and holds its two bound
 * variables, a HouseListViewModel and a RecyclerView adapter. A subclass implements setViewModel
 * and setAdapter, storing the value and scheduling a rebind. The static inflate and bind overloads
 * that take no component fall back to DataBindingUtil.getDefaultComponent(). Each overload passes
 * R.layout.fragment_house_list to DataBindingUtil, which chooses the concrete binding to create,
 * and the getters return whatever the subclass setters stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.house.HouseListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentHouseListBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout; the constructor links it with setContainedBinding so
   * its rebind requests are routed through this binding.
   */
  public final LayoutToolbarBinding toolbarInclude;

  public final LinearLayout layoutFilter;

  public final Button tvHouseLayout;

  public final Button tvRegion;

  public final Button tvResidentialDistrict;

  public final Button tvSort;

  public final TwinklingRefreshLayout refreshLayout;

  public final View viewBar;

  /**
   * Holds the value last stored by the subclass setViewModel; the getter returns it with no side
   * effects.
   */
  protected HouseListViewModel viewModel;

  protected BindingRecyclerViewAdapter adapter;

  protected FragmentHouseListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarInclude, LinearLayout layoutFilter, Button tvHouseLayout,
      Button tvRegion, Button tvResidentialDistrict, Button tvSort,
      TwinklingRefreshLayout refreshLayout, View viewBar) {
    // _localFieldCount is the number of observable slots the subclass may register for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    setContainedBinding(this.toolbarInclude);
    this.layoutFilter = layoutFilter;
    this.tvHouseLayout = tvHouseLayout;
    this.tvRegion = tvRegion;
    this.tvResidentialDistrict = tvResidentialDistrict;
    this.tvSort = tvSort;
    this.refreshLayout = refreshLayout;
    this.viewBar = viewBar;
  }

  public abstract void setViewModel(HouseListViewModel viewModel);

  public HouseListViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setAdapter(BindingRecyclerViewAdapter adapter);

  public BindingRecyclerViewAdapter getAdapter() {
    return adapter;
  }

  public static FragmentHouseListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHouseListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // When attachToRoot is true the inflated tree is added to root; a non-null root can supply
    // layout params either way.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_house_list, root, attachToRoot, component);
  }

  public static FragmentHouseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHouseListBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // No parent is given, so the view is neither attached nor sized from a parent's layout params.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_house_list, null, false, component);
  }

  public static FragmentHouseListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHouseListBinding bind(View view, DataBindingComponent component) {
    // Wraps a view tree that is already inflated from this layout instead of inflating a new one.
    return (FragmentHouseListBinding)bind(component, view, R.layout.fragment_house_list);
  }
}
