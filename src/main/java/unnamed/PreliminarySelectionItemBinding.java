/*
 * Binds one row of the preliminary selection list to a HouseSelectedItem. The only observable is
 * houseInfo in slot 0. The commands and the position are plain fields, so they refresh only when
 * the view model is replaced or on a full rebind. executeBindings takes and clears the dirty bits
 * under the lock, re-registers slot 0 to the current houseInfo, derives the address, direction,
 * price and status from it, and shows either the status text or the selected layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.HouseSelectedItem;

/**
 * Binds one row of the preliminary selection list. Dirty bits: 1 means houseInfo changed, 2 means the
 * view model was replaced, and 4 means a full rebind. Only houseInfo is observed.
 */
public class PreliminarySelectionItemBinding extends PreliminarySelectionListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout layoutRoot;
    private final TextView tvIndex;
    private final TextView tvStatus;
    private final LinearLayout layoutSelected;
    private final TextView tvDirection;
    private final TextView tvPriceText;
    private final Button btnDelete;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 4. It is
     * only touched under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public PreliminarySelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are mapped: index 4 goes to the base class and the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PreliminarySelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (houseInfo) is tracked. bindings[4] is the address view held by the
        // base class.
        super(bindingComponent, root, 1, (TextView) bindings[4]);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvIndex = (TextView) bindings[1];
        this.tvIndex.setTag(null);
        this.tvStatus = (TextView) bindings[2];
        this.tvStatus.setTag(null);
        this.layoutSelected = (LinearLayout) bindings[3];
        this.layoutSelected.setTag(null);
        this.tvDirection = (TextView) bindings[5];
        this.tvDirection.setTag(null);
        this.tvPriceText = (TextView) bindings[6];
        this.tvPriceText.setTag(null);
        this.btnDelete = (Button) bindings[7];
        this.btnDelete.setTag(null);
        this.tvAddress.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, and no view shows model data until then.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone selects every block in executeBindings.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((HouseSelectedItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(HouseSelectedItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the houseInfo registration made in executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelHouseInfo((ObservableField<HouseEntity.HouseInfo>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 only on a BR._all notice, which ObservableField sends on set. This refreshes the
     * house texts and visibilities but not the commands or the index.
     */
    private boolean onChangeViewModelHouseInfo(ObservableField<HouseEntity.HouseInfo> viewModelHouseInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear in one locked step, so a change that arrives mid-pass marks new bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand viewModelToastCommand = null;
        int tvStatusVisibility = 0;
        BindingCommand viewModelDetailCommand = null;
        String indexText = null;
        BindingCommand viewModelDeleteCommand = null;
        String viewModelHouseInfoPrice = null;
        // Read once into a local, so the whole pass works on one view model.
        HouseSelectedItem viewModel = this.viewModel;
        String viewModelHouseInfoAddress = null;
        int viewModelHouseInfoStatus = 0;
        int layoutSelectedVisibility = 0;
        String viewModelHouseInfoStrTowardAndFloor = null;

        if ((dirtyFlags & 7L) != 0) {


            // Mask 6 leaves out the houseInfo bit. The commands and position are read only when the
            // view model is replaced or on a full rebind. A new position without setViewModel does
            // not refresh the index.
            if ((dirtyFlags & 6L) != 0) {

                    // Example: position 0 gives the text 1 and position 4 gives 5. With a null
                    // view model the position stays 0, so the index reads 1.
                    int viewModelPosition = 0;

                    if (viewModel != null) {
                        // read viewModel.deleteCommand
                        viewModelDeleteCommand = viewModel.deleteCommand;
                    }

                    if (viewModel != null) {
                        // read viewModel.toastCommand
                        viewModelToastCommand = viewModel.toastCommand;
                    }

                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
                    // read "" + (viewModel.getPosition() + 1)
                    indexText = "" + (viewModelPosition + 1);
                    if (viewModel != null) {
                        // read viewModel.detailCommand
                        viewModelDetailCommand = viewModel.detailCommand;
                    }

            }

            // Stays null without a view model, which also unregisters slot 0 below.
            ObservableField<HouseEntity.HouseInfo> viewModelHouseInfo = null;
            if (viewModel != null) {
                // read viewModel.houseInfo
                viewModelHouseInfo = viewModel.houseInfo;
            }
            // Re-registering moves the listener to the current houseInfo observable. A null value
            // leaves slot 0 watching nothing.
            this.updateRegistration(0, viewModelHouseInfo);
            HouseEntity.HouseInfo viewModelHouseInfoGet = null;
            if (viewModelHouseInfo != null) {
                // read viewModel.houseInfo.get()
                viewModelHouseInfoGet = viewModelHouseInfo.get();
            }


            // With no house the strings stay null and the status stays 0, so the status text shows
            // and the selected layout is gone.
            if (viewModelHouseInfoGet != null) {
                // read viewModel.houseInfo.get().getAddress()
                viewModelHouseInfoAddress = viewModelHouseInfoGet.getAddress();
                // read viewModel.houseInfo.get().getStrTowardAndFloor()
                viewModelHouseInfoStrTowardAndFloor = viewModelHouseInfoGet.getStrTowardAndFloor();
                // read viewModel.houseInfo.get().getStatus()
                viewModelHouseInfoStatus = viewModelHouseInfoGet.getStatus();
                // read viewModel.houseInfo.get().getPrice()
                viewModelHouseInfoPrice = viewModelHouseInfoGet.getPrice();
            }


            // Status 1 shows the selected layout and status 0 shows the status text. Any other
            // status hides both. A null houseInfo gives status 0.
            boolean viewModelHouseInfoStatusIsOne = (viewModelHouseInfoStatus == 1);


            boolean viewModelHouseInfoStatusIsZero = (viewModelHouseInfoStatus == 0);

            if ((dirtyFlags & 7L) != 0) {
                if (viewModelHouseInfoStatusIsOne) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }


            if ((dirtyFlags & 7L) != 0) {
                if (viewModelHouseInfoStatusIsZero) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }


            // read viewModel.houseInfo.get().getStatus() == 1 ? View.VISIBLE : View.GONE
            layoutSelectedVisibility = viewModelHouseInfoStatusIsOne ? View.VISIBLE : View.GONE;
            // read viewModel.houseInfo.get().getStatus() == 0 ? View.VISIBLE : View.GONE
            tvStatusVisibility = viewModelHouseInfoStatusIsZero ? View.VISIBLE : View.GONE;
        }
        // A long press on the row runs toastCommand, a tap runs detailCommand, and the delete
        // button runs deleteCommand.
        if ((dirtyFlags & 6L) != 0) {
            ClickBindingAdapter.onLongClickCommand(this.layoutRoot, viewModelToastCommand);
            ClickBindingAdapter.onClickCommand(this.layoutRoot, viewModelDetailCommand, false);
            TextViewBindingAdapter.setText(this.tvIndex, indexText);
            ClickBindingAdapter.onClickCommand(this.btnDelete, viewModelDeleteCommand, false);
        }
        // Runs on any bit, so the texts from houseInfo refresh both on a houseInfo change and on a
        // new view model.
        if ((dirtyFlags & 7L) != 0) {
            this.tvStatus.setVisibility(tvStatusVisibility);
            this.layoutSelected.setVisibility(layoutSelectedVisibility);
            TextViewBindingAdapter.setText(this.tvDirection, viewModelHouseInfoStrTowardAndFloor);
            TextViewBindingAdapter.setText(this.tvPriceText, viewModelHouseInfoPrice);
            // The address goes into the view held by the base class.
            TextViewBindingAdapter.setText(this.tvAddress, viewModelHouseInfoAddress);
        }
    }
}
