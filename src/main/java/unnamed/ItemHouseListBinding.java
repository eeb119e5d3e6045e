/*
 * Gives typed access to the item_house_list layout by exposing its title TextView and holding a
 * HouseSelectItem as the view model. Its static methods inflate the layout or bind an existing
 * root through DataBindingUtil, and the component-less overloads use DataBindingUtil's default
 * component. setViewModel is left abstract, so a concrete subclass decides how the item reaches
 * the views and must store it in mViewModel.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;

public abstract class ItemHouseListBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    /**
     * Null until a subclass's setViewModel stores an item, and getViewModel returns this field as
     * is.
     */
    protected com.obnotro.nshs.ui.house.HouseSelectItem mViewModel;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding, which reserves that many observable
     * listener slots.
     */
    protected ItemHouseListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , int localFieldCount
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
        public abstract void setViewModel(com.obnotro.nshs.ui.house.HouseSelectItem viewModel);
        public com.obnotro.nshs.ui.house.HouseSelectItem getViewModel() {
            return mViewModel;
        }

    public static ItemHouseListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHouseListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemHouseListBinding>inflate(inflater, R.layout.item_house_list, parent, attachToParent, bindingComponent);
    }
    public static ItemHouseListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHouseListBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        // Uses a null parent and no attachment, so the returned root is free-standing until the
        // caller adds it to a container.
        return androidx.databinding.DataBindingUtil.<ItemHouseListBinding>inflate(inflater, R.layout.item_house_list, null, false, bindingComponent);
    }
    public static ItemHouseListBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHouseListBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // The view has to be the root of an item_house_list layout, since the result is cast to
        // this binding type.
        return (ItemHouseListBinding)bind(bindingComponent, view, R.layout.item_house_list);
    }

}
