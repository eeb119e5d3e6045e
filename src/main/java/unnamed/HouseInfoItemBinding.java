/*
 * Binds one house row to a HouseSelectItem view model, whose placeholderRes and houseInfo are
 * observables. setViewModel, invalidateAll and the two observable callbacks each set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one step and refreshes only the views whose mask meets them. Each pass also
 * re-registers slots 0 and 1 against the current view model's observables, so replacing the view
 * model moves the listeners. Values read from a null view model or a null houseInfo fall back to
 * null text, 0 and false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.house.HouseSelectItem;

/**
 * Binds one house row of the house list. Dirty bits: 1 means placeholderRes changed, 2 means houseInfo
 * changed, 4 means the view model was replaced, and 8 means a full rebind. Each block below tests
 * a mask that includes bit 8, so a full rebind refreshes every view.
 */
public class HouseInfoItemBinding extends ItemHouseListBinding {

    /**
     * Both nulls go to mapBindings, so the layout has no included layouts and no views bound only
     * by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout layoutRoot;
    private final ImageView ivHouseImage;
    private final ImageView ivCollected;
    private final TextView tvDirection;
    private final TextView tvPrice;
    private final Button btnSelect;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 8, so
     * the first pass is a full rebind. Every read and write of this field happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the 7 bound views of the inflated layout into an array, indices 0 to 6,
     * which the private constructor casts by index.
     */
    public HouseInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HouseInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked: slot 0 is placeholderRes and slot 1 is houseInfo. bindings[2] is
        // the title view, which the base class holds.
        super(bindingComponent, root, 2, (TextView) bindings[2]);
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker the layout used to find bound views, so the view's
        // tag is free after binding.
        this.layoutRoot.setTag(null);
        this.ivHouseImage = (ImageView) bindings[1];
        this.ivHouseImage.setTag(null);
        this.ivCollected = (ImageView) bindings[3];
        this.ivCollected.setTag(null);
        this.tvDirection = (TextView) bindings[4];
        this.tvDirection.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        this.tvPrice.setTag(null);
        this.btnSelect = (Button) bindings[6];
        this.btnSelect.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        this.setRootTag(root);
        // Schedules the first full bind, and no view shows model data until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 8 alone already selects every block in
        // executeBindings, so earlier partial bits add nothing.
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, between a change and the next executeBindings.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The value is cast to HouseSelectItem, so passing another type under BR.viewModel throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is refused with false, so the caller knows
        // nothing was bound.
        if (BR.viewModel == variableId) {
            this.setViewModel((HouseSelectItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is accepted, and the views then get null text and default values. Bit 4 meets masks 12,
     * 14 and 15, so every view refreshes and the observable slots move to the new model.
     */
    @Override
    public void setViewModel(HouseSelectItem viewModel) {
        this.mViewModel = viewModel;
        // The bit is set before requestRebind so that the scheduled pass sees it.
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        // The binding is itself observable, so its own listeners learn that the viewModel property
        // changed.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * A true return tells the base class the change matters, which leads to a rebind. False means
     * it is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so 0 is
        // placeholderRes and 1 is houseInfo.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelPlaceholderRes((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeViewModelHouseInfo((ObservableField<HouseEntity.HouseInfo>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a BR._all notice, which ObservableInt sends on set, marks bit 1. Other field ids return
     * false and cause no rebind.
     */
    private boolean onChangeViewModelPlaceholderRes(ObservableInt viewModelPlaceholderRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as above for houseInfo with bit 2. The new HouseInfo is read later in executeBindings,
     * not here.
     */
    private boolean onChangeViewModelHouseInfo(ObservableField<HouseEntity.HouseInfo> viewModelHouseInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: a new houseInfo alone gives flags 2. Masks 15 and 14 match it and mask 12 does not.
     * So the texts, the collected icon, the select button's state and the image update, while the
     * click commands and the select button's visibility stay as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the flags in one locked step means a change that arrives while views
        // are being set marks new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local, so the whole pass works on one view model even if the field is
        // replaced meanwhile.
        HouseSelectItem viewModel = this.mViewModel;
        String viewModelHouseInfoStrImageUrl = null;
        int viewModelPlaceholderResGet = 0;
        BindingCommand viewModelToastCommand = null;
        BindingCommand viewModelDetailCommand = null;
        BindingCommand viewModelSelectCommand = null;
        boolean viewModelHouseInfoStatusIsZero = false;
        int ivCollectedVisibility = 0;
        int btnSelectVisibility = 0;
        String viewModelHouseInfoAddress = null;
        String viewModelHouseInfoStrTowardAndFloor = null;
        String selectLabel = null;
        String viewModelHouseInfoPrice = null;

        if ((dirtyFlags & 15L) != 0) {
            ObservableInt viewModelPlaceholderRes = null;
            ObservableField<HouseEntity.HouseInfo> viewModelHouseInfo = null;

            if (viewModel != null) {
                // read viewModel.placeholderRes
                viewModelPlaceholderRes = viewModel.placeholderRes;
                // read viewModel.houseInfo
                viewModelHouseInfo = viewModel.houseInfo;
            }
            // Re-registering on each pass moves slots 0 and 1 onto the current model's
            // observables. With a null model both slots get null and nothing is watched.
            this.updateRegistration(0, viewModelPlaceholderRes);
            this.updateRegistration(1, viewModelHouseInfo);

            if (viewModelPlaceholderRes != null) {
                // read viewModel.placeholderRes.get()
                viewModelPlaceholderResGet = viewModelPlaceholderRes.get();
            }

            // A null observable and a null value both leave this null, and the blocks below then
            // treat the row as an empty house.
            HouseEntity.HouseInfo viewModelHouseInfoGet = null;
            if (viewModelHouseInfo != null) {
                // read viewModel.houseInfo.get()
                viewModelHouseInfoGet = viewModelHouseInfo.get();
            }

            // Mask 14 leaves out bit 1. A change to placeholderRes only (flags 1, and 1 & 14 = 0) skips
            // the houseInfo text and visibility, but the image is still reloaded below.
            if ((dirtyFlags & 14L) != 0) {
                int viewModelHouseInfoStatus = 0;
                boolean viewModelHouseInfoCollect = false;

                // With no house all strings stay null, status stays 0 and collect stays false. So
                // the collected icon is gone, the button is enabled and it gets the first label.
                if (viewModelHouseInfoGet != null) {
                    // read viewModel.houseInfo.get().getAddress()
                    viewModelHouseInfoAddress = viewModelHouseInfoGet.getAddress();
                    // read viewModel.houseInfo.get().getStrTowardAndFloor()
                    viewModelHouseInfoStrTowardAndFloor = viewModelHouseInfoGet.getStrTowardAndFloor();
                    // read viewModel.houseInfo.get().getStatus()
                    viewModelHouseInfoStatus = viewModelHouseInfoGet.getStatus();
                    // read viewModel.houseInfo.get().getPrice()
                    viewModelHouseInfoPrice = viewModelHouseInfoGet.getPrice();
                    // read viewModel.houseInfo.get().isCollect()
                    viewModelHouseInfoCollect = viewModelHouseInfoGet.isCollect();
                }
                if ((dirtyFlags & 14L) != 0) {
                    if (viewModelHouseInfoCollect) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // read viewModel.houseInfo.get().getStatus() == 0
                viewModelHouseInfoStatusIsZero = viewModelHouseInfoStatus == 0;
                // read viewModel.houseInfo.get().isCollect() ? View.VISIBLE : View.GONE
                ivCollectedVisibility = viewModelHouseInfoCollect ? View.VISIBLE : View.GONE;

                // Only status 0 counts as selectable. It picks the first label below and, further
                // down, enables btnSelect. Every other status gives the second label and a
                // disabled button.
                if ((dirtyFlags & 14L) != 0) {
                    if (viewModelHouseInfoStatusIsZero) {
                        dirtyFlags = dirtyFlags | 32L | 2048L;
                    } else {
                        dirtyFlags = dirtyFlags | 16L | 1024L;
                    }
                }

                // read viewModel.houseInfo.get().getStatus() == 0 ? "选择" : "已选"
                selectLabel = viewModelHouseInfoStatusIsZero ? "选择" : "已选";
            }
            // read viewModel.houseInfo.get().getStrImageUrl()
            viewModelHouseInfoStrImageUrl = viewModelHouseInfoGet != null ? viewModelHouseInfoGet.getStrImageUrl() : null;

            // The commands and listType are plain fields of the view model, not observables, so
            // they are read only on bit 4 or 8. Changing them on the same model shows nothing
            // until setViewModel or invalidateAll.
            if ((dirtyFlags & 12L) != 0) {
                int viewModelListType = 0;
                if (viewModel != null) {
                    viewModelToastCommand = viewModel.toastCommand;
                    viewModelDetailCommand = viewModel.detailCommand;
                    viewModelSelectCommand = viewModel.selectCommand;
                    // read viewModel.listType
                    viewModelListType = viewModel.listType;
                }
                // The select button is visible only when listType equals
                // HouseListFragment.TYPE_HOUSE_SELECT_LIST. It is gone for any other type, and for
                // a null view model.
                boolean viewModelListTypeIsSelectList = viewModelListType == HouseListFragment.TYPE_HOUSE_SELECT_LIST;

                if ((dirtyFlags & 12L) != 0) {
                    if (viewModelListTypeIsSelectList) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                // read viewModel.listType == 1 ? View.VISIBLE : View.GONE
                btnSelectVisibility = viewModelListTypeIsSelectList ? View.VISIBLE : View.GONE;
            }
        }

        // A long press on the row runs toastCommand, a tap on the row runs detailCommand, and a
        // tap on the button runs selectCommand.
        if ((12L & dirtyFlags) != 0) {
            ClickBindingAdapter.onLongClickCommand(this.layoutRoot, viewModelToastCommand);
            ClickBindingAdapter.onClickCommand(this.layoutRoot, viewModelDetailCommand, false);
            this.btnSelect.setVisibility(btnSelectVisibility);
            ClickBindingAdapter.onClickCommand(this.btnSelect, viewModelSelectCommand, false);
        }
        if ((dirtyFlags & 15L) != 0) {
            // This runs on any dirty bit, because both the URL and placeholderRes feed the image.
            ImageBindingAdapter.loadImage(this.ivHouseImage, viewModelHouseInfoStrImageUrl, viewModelPlaceholderResGet, 20);
        }
        // Only views derived from houseInfo are set here, so a change to placeholderRes alone
        // (flags 1) leaves them untouched.
        if ((dirtyFlags & 14L) != 0) {
            this.ivCollected.setVisibility(ivCollectedVisibility);
            TextViewBindingAdapter.setText(this.tvDirection, viewModelHouseInfoStrTowardAndFloor);
            TextViewBindingAdapter.setText(this.tvPrice, viewModelHouseInfoPrice);
            this.btnSelect.setEnabled(viewModelHouseInfoStatusIsZero);
            TextViewBindingAdapter.setText(this.btnSelect, selectLabel);
            // The address goes into the title view held by the base class.
            TextViewBindingAdapter.setText(this.titleView, viewModelHouseInfoAddress);
        }
    }
}
