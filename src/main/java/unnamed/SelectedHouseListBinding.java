/*
 * Binds the selected-house list screen: a refresh layout with pull-to-refresh and load-more
 * commands, a RecyclerView fed from the view model's item list, and a toolbar include. Setters and
 * list callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the mask under the lock, reads the view model's commands and list, and applies them. The
 * layout manager and line manager are installed only on a full rebind. The adapter is reapplied
 * whenever the list, the adapter or the view model changes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.me.house.SelectedHouseItemViewModel;
import com.obnotro.nshs.ui.me.house.SelectedHouseListViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class SelectedHouseListBinding extends FragmentSelectedHouseListBinding {

    /**
     * Slot 3 of the root is the layout_toolbar include, and slot 4 is the id-only bar view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final RecyclerView recyclerView;

    // dirty bits: 0x1 include, 0x2 observable list, 0x4 adapter, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bar, 4);
    }

    public SelectedHouseListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectedHouseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the toolbar include and 1 for the item list, as dispatched
        // in onFieldChange.
        super(bindingComponent, root, 2, (LayoutToolbarBinding) bindings[3], (TwinklingRefreshLayout) bindings[1], (View) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask used by executeBindings, so a full rebind runs every branch.
            mDirtyFlags = 0x10L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a variable of the wrong type fails the cast.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SelectedHouseListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param adapter the Adapter for the BindingCollectionAdapter
     */
    @Override
    public void setAdapter(BindingRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // 0x4 falls only in the 0x1e mask, so a new adapter re-reads the list and reapplies
            // setAdapter but leaves the commands alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SelectedHouseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in both 0x18 and 0x1e, so a new view model refreshes the commands, the
            // toolbar and the adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Other local field ids return false and request nothing.
        switch (localFieldId) {
            case 0:
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 1:
                return onChangeViewModelObservableList((ObservableList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableList(ObservableList<SelectedHouseItemViewModel> viewModelObservableList, int fieldId) {
        // Only a whole-object change marks the list dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock lets changes that arrive mid-pass set new bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = this.adapter;
        SelectedHouseListViewModel viewModel = this.viewModel;
        BindingCommand viewModelOnRefreshCommand = null;
        ObservableList<SelectedHouseItemViewModel> viewModelObservableList = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        ItemBinding<SelectedHouseItemViewModel> viewModelItemBinding = null;
        BindingCommand viewModelOnLoadMoreCommand = null;

        // 0x1e covers every bit but the include's 0x1, so a change reported only by the toolbar
        // reads nothing here.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }

                // The list is read for any bit in 0x1e, since setAdapter below needs it whenever
                // the adapter, the list or the view model changed; with no view model both stay
                // null.
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelObservableList = viewModel.items;
                }
                // Re-points the list listener at the current list, so later list changes come back
                // as local field 1.
                updateRegistration(1, viewModelObservableList);

        }
        // Example: setViewModel alone gives 0x8, and 0x8 & 0x18 is nonzero, so the commands are
        // rebound; 0x8 & 0x10 is zero, so the layout manager is left untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            toolbarInclude.setToolbarViewModel(viewModelToolbarViewModel);
            RefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs after setToolbarViewModel, so the include binds with the value just given to it.
        executeBindingsOn(toolbarInclude);
    }
}
