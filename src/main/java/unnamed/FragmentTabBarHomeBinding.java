/*
 * Declares the typed handle for the home tab layout. It exposes the inflated views as final fields
 * and holds the home view model and the RecyclerView adapter. Their setters are left to a
 * subclass, which also schedules the rebinding. All the static inflate and bind overloads resolve
 * to the fragment_tab_bar_home resource through DataBindingUtil, and they use the default
 * DataBindingComponent when none is passed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.mainTabBar.fragment.first.HomeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentTabBarHomeBinding extends ViewDataBinding {
    /**
     * Set through the abstract setViewModel; getViewModel returns it as it stands, null before any
     * assignment.
     */
    protected HomeViewModel viewModel;

    /**
     * Read back by getAdapter; null until a subclass stores one.
     */
    protected BindingRecyclerViewAdapter adapter;

    public final LayoutToolbarBinding toolbarBinding;

    public final LinearLayout countDownLayout;

    public final RecyclerView recyclerView;

    public final TextView chooseText;

    public final TextView choiceRuleText;

    public final TextView downTimeText;

    public final TextView selectTimeText;

    public final TextView startTimeText;

    public final TwinklingRefreshLayout refreshLayout;

    public final View viewBar;

    protected FragmentTabBarHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LayoutToolbarBinding toolbarBinding, LinearLayout countDownLayout, RecyclerView recyclerView, TextView chooseText, TextView choiceRuleText, TextView downTimeText, TextView selectTimeText, TextView startTimeText, TwinklingRefreshLayout refreshLayout, View viewBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar include as a child binding of this one, so it is bound together
        // with it.
        setContainedBinding(this.toolbarBinding);
        this.countDownLayout = countDownLayout;
        this.recyclerView = recyclerView;
        this.chooseText = chooseText;
        this.choiceRuleText = choiceRuleText;
        this.downTimeText = downTimeText;
        this.selectTimeText = selectTimeText;
        this.startTimeText = startTimeText;
        this.refreshLayout = refreshLayout;
        this.viewBar = viewBar;
    }


    public HomeViewModel getViewModel() {
        return viewModel;
    }


    public abstract void setViewModel(HomeViewModel viewModel);

    public BindingRecyclerViewAdapter getAdapter() {
        return adapter;
    }


    public abstract void setAdapter(BindingRecyclerViewAdapter adapter);

    /**
     * With attachToParent true the inflated root is added to parent; with false, parent only
     * supplies layout parameters, as with LayoutInflater.
     */
    public static FragmentTabBarHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabBarHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_bar_home, parent, attachToParent, component);
    }

    public static FragmentTabBarHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the root gets no layout parameters until the caller attaches it
     * somewhere.
     */
    public static FragmentTabBarHomeBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_bar_home, null, false, component);
    }

    public static FragmentTabBarHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabBarHomeBinding bind(View view, DataBindingComponent component) {
        // The cast holds only for a view inflated from fragment_tab_bar_home.
        return (FragmentTabBarHomeBinding) bind(component, view, R.layout.fragment_tab_bar_home);
    }
}
