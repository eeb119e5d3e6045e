/*
 * Gives typed access to the item_home_news layout by holding its title TextView and the item's
 * NoticeItemViewModel. Its static factories either inflate the layout or attach to a root that is
 * already inflated, both through DataBindingUtil. Each overload without a DataBindingComponent
 * passes DataBindingUtil's default component to its twin. Subclasses implement setViewModel, and
 * it must store into mViewModel for getViewModel to return the value.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.R;

public abstract class ItemHomeNewsBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    /**
     * Stays null until a subclass's setViewModel stores a value, and getViewModel returns it
     * unchanged.
     */
    protected com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel mViewModel;

    /**
     * localFieldCount is the number of observable listener slots the subclass will register, and
     * it goes straight to ViewDataBinding.
     */
    protected ItemHomeNewsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , int localFieldCount
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
        public abstract void setViewModel(com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel viewModel);
        public com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel getViewModel() {
            return mViewModel;
        }

    public static ItemHomeNewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHomeNewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent, androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemHomeNewsBinding>inflate(inflater, R.layout.item_home_news, parent, attachToParent, bindingComponent);
    }
    public static ItemHomeNewsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root to a
     * container itself.
     */
    public static ItemHomeNewsBinding inflate(android.view.LayoutInflater inflater, androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemHomeNewsBinding>inflate(inflater, R.layout.item_home_news, null, false, bindingComponent);
    }
    public static ItemHomeNewsBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an item_home_news layout, because the cast assumes the binding
     * found for it is of this type.
     */
    public static ItemHomeNewsBinding bind(android.view.View view, androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemHomeNewsBinding)bind(bindingComponent, view, R.layout.item_home_news);
    }

}
