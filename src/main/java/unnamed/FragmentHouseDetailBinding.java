/*
 * Declares the view references, the viewModel field and the inflate and bind factories for the
 * house detail layout, leaving setViewModel to a subclass that holds the binding logic. Every
 * inflate overload ends in DataBindingUtil.inflate with R.layout.fragment_house_detail. Overloads
 * without a component use the default component, and those without a parent inflate detached, with
 * a null parent and attachToRoot false.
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
import com.obnotro.nshs.ui.house.detail.HouseDetailViewModel;
import com.youth.banner.Banner;

public abstract class FragmentHouseDetailBinding extends ViewDataBinding {
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;
    @NonNull
    public final TextView tvHouseAddress;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final View viewBar;
    /**
     * Returned by getViewModel; the implementing subclass writes it in setViewModel.
     */
    protected HouseDetailViewModel mViewModel;
    protected FragmentHouseDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Banner bannerView, LayoutToolbarBinding toolbarLayout, TextView tvHouseAddress
        , TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTitle4
        , View viewBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.toolbarLayout = toolbarLayout;
        // Links the toolbar binding to this one, so the included layout's rebinds are driven
        // through this parent.
        setContainedBinding( this.toolbarLayout);
        this.tvHouseAddress = tvHouseAddress;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.viewBar = viewBar;
    }
    public abstract void setViewModel(@Nullable HouseDetailViewModel viewModel);
    @Nullable
    public HouseDetailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_house_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a root that the caller must add to a view
        // hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_house_detail, null, false, component);
    }
    @NonNull
    public static FragmentHouseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHouseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated view; the cast expects that view to come from
        // fragment_house_detail.
        return (FragmentHouseDetailBinding)bind(component, view, R.layout.fragment_house_detail);
    }
}
