/*
 * Declares the typed handle for the me tab layout. It exposes the toolbar include, the
 * selected-house row, the refresh layout and the bar view as final fields, and holds a MeViewModel
 * whose setter a subclass implements. The static inflate and bind overloads all go through
 * DataBindingUtil with the fragment_tab_bar_me resource, using the default DataBindingComponent
 * when none is passed.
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
import com.obnotro.nshs.ui.mainTabBar.fragment.second.MeViewModel;

import me.goldze.mvvmhabit.widget.LayoutItemRow;

public abstract class FragmentTabBarMeBinding extends ViewDataBinding {
    /**
     * Holds the view model that getViewModel returns; null until a subclass assigns it.
     */
    protected MeViewModel mViewModel;

    public final LayoutToolbarBinding toolbarBinding;

    public final LayoutItemRow rowSelectedHouse;

    public final TwinklingRefreshLayout refreshLayout;

    public final View viewBar;

    protected FragmentTabBarMeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LayoutToolbarBinding toolbarBinding, LayoutItemRow rowSelectedHouse, TwinklingRefreshLayout refreshLayout, View viewBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Makes the toolbar include a child binding of this one, so it is bound together with it.
        setContainedBinding(this.toolbarBinding);
        this.rowSelectedHouse = rowSelectedHouse;
        this.refreshLayout = refreshLayout;
        this.viewBar = viewBar;
    }


    public MeViewModel getViewModel() {
        return mViewModel;
    }


    public abstract void setViewModel(MeViewModel viewModel);

    public static FragmentTabBarMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabBarMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_bar_me, parent, attachToParent, component);
    }

    public static FragmentTabBarMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabBarMeBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // No parent is given and the view is not attached, so the caller adds the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_bar_me, null, false, component);
    }

    public static FragmentTabBarMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabBarMeBinding bind(View view, DataBindingComponent component) {
        // The cast holds only for a view inflated from fragment_tab_bar_me.
        return (FragmentTabBarMeBinding) bind(component, view, R.layout.fragment_tab_bar_me);
    }
}
