/*
 * Abstract data binding class for the item_selected_house_list layout. It exposes the tvAddress
 * view, holds the bound SelectedHouseItemViewModel, and offers static factories. The inflate
 * overloads build the view through DataBindingUtil, either under a parent or detached, while bind
 * attaches to a view already inflated from the same layout. The overloads without a component fall
 * back to DataBindingUtil's default component, and the concrete subclass implements setViewModel
 * and performs the view updates.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.me.house.SelectedHouseItemViewModel;

/**
 * 描述：房源选择列表
 */
public abstract class ItemSelectedHouseBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; getViewModel returns it unchanged.
   */
  protected SelectedHouseItemViewModel mViewModel;

  public final TextView tvAddress;

  protected ItemSelectedHouseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
  }

  public abstract void setViewModel(@Nullable SelectedHouseItemViewModel viewModel);

  @Nullable
  public SelectedHouseItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSelectedHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectedHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSelectedHouseBinding>inflate(inflater, R.layout.item_selected_house_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectedHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return DataBindingUtil.<ItemSelectedHouseBinding>inflate(inflater, R.layout.item_selected_house_list, null, false, component);
  }

  public static ItemSelectedHouseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectedHouseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemSelectedHouseBinding)bind(component, view, R.layout.item_selected_house_list);
  }
}
