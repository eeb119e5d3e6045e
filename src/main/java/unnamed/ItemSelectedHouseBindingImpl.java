/*
 * Keeps the views of the item_selected_house_list row in step with a SelectedHouseItemViewModel.
 * setViewModel, a change to the view model's houseInfo field and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind; executeBindings later reads and clears those bits and updates
 * only the views they affect. Bit 0x1 means houseInfo changed, 0x2 means a new view model and 0x4
 * means a full refresh. The three text views show the address, resource and creation date of the
 * current HouseInfo, and the root layout carries the click commands.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.me.house.SelectedHouseItemViewModel;

public class ItemSelectedHouseBindingImpl extends ItemSelectedHouseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvCreateDate;
    @NonNull
    private final TextView tvResource;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectedHouseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views mapped from the layout: the root and three text views, at
        // indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectedHouseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots this binding watches; slot 0 holds houseInfo.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        // mapBindings found these views by their tags, and the tags are cleared once the fields
        // hold the views.
        this.layoutRoot.setTag(null);
        this.tvResource = (TextView) bindings[2];
        this.tvResource.setTag(null);
        this.tvCreateDate = (TextView) bindings[3];
        this.tvCreateDate.setTag(null);
        this.tvAddress.setTag(null);
        // Links the root view to this binding so that bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelectedHouseItemViewModel) variable);
        }
        else {
            // An unknown id returns false, so callers can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectedHouseItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHouseInfo((ObservableField<HouseEntity.HouseInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHouseInfo(ObservableField<HouseEntity.HouseInfo> viewModelHouseInfo, int fieldId) {
        // Only a whole-value change, as reported by ObservableField.set, marks houseInfo dirty;
        // any other field id returns false.
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // update sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHouseInfoGetAddress = null;
        java.lang.String viewModelHouseInfoGetStrCreateDate = null;
        com.obnotro.nshs.ui.me.house.SelectedHouseItemViewModel viewModel = mViewModel;
        BindingCommand viewModelOnDetailClick = null;
        BindingCommand viewModelOnSecondaryClick = null;
        java.lang.String viewModelHouseInfoGetResource = null;
        com.obnotro.nshs.entity.HouseEntity.HouseInfo viewModelHouseInfoGet = null;
        androidx.databinding.ObservableField<com.obnotro.nshs.entity.HouseEntity.HouseInfo> viewModelHouseInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onSecondaryClick
                    viewModelOnSecondaryClick = viewModel.onSecondaryClick;
                    // read viewModel.onDetailClick
                    viewModelOnDetailClick = viewModel.onDetailClick;
                }


                if (viewModel != null) {
                    // read viewModel.houseInfo
                    viewModelHouseInfo = viewModel.houseInfo;
                }
            // Moves the listener in slot 0 to the current houseInfo. With a null view model the
            // listener is detached, so a later set on the old field no longer triggers rebinds.
            updateRegistration(0, viewModelHouseInfo);


            if (viewModelHouseInfo != null) {
                // read viewModel.houseInfo.get()
                viewModelHouseInfoGet = viewModelHouseInfo.get();
            }


            if (viewModelHouseInfoGet != null) {
                // read viewModel.houseInfo.get().getAddress()
                viewModelHouseInfoGetAddress = viewModelHouseInfoGet.getAddress();
                // read viewModel.houseInfo.get().getStrCreateDate()
                viewModelHouseInfoGetStrCreateDate = viewModelHouseInfoGet.getStrCreateDate();
                // read viewModel.houseInfo.get().getResource()
                viewModelHouseInfoGetResource = viewModelHouseInfoGet.getResource();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The click commands change only for a new view model or a full refresh. A
            // houseInfo-only change gives 0x1 & 0x6 == 0, so they are left alone.
            ClickBindingAdapter.onLongClickCommand(this.layoutRoot, viewModelOnSecondaryClick);
            ClickBindingAdapter.onClickCommand(this.layoutRoot, viewModelOnDetailClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any set bit rebinds the three texts; when the view model, houseInfo or its value is
            // null, all three receive null.
            TextViewBindingAdapter.setText(this.tvResource, viewModelHouseInfoGetResource);
            TextViewBindingAdapter.setText(this.tvCreateDate, viewModelHouseInfoGetStrCreateDate);
            TextViewBindingAdapter.setText(this.tvAddress, viewModelHouseInfoGetAddress);
        }
    }
}
