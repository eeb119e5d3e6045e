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
 * Binds one row of the preliminary selection list. Dirty bits: 1 means entity changed, 2 means the
 * view model was replaced, and 4 means a full rebind. Only entity is observed.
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
    private final Button btnSelect;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public PreliminarySelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PreliminarySelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (entity) is tracked. bindings[4] is the address view held by the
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
        this.btnSelect = (Button) bindings[7];
        this.btnSelect.setTag(null);
        this.tvAddress.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough, because masks 7 and 6 both contain it.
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
    public void setViewModel(HouseSelectedItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the entity registration made in executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelEntity((ObservableField<HouseEntity.HouseInfo>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelEntity(ObservableField<HouseEntity.HouseInfo> ViewModelEntity, int fieldId) {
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
        synchronized(this) {
            // Copy and clear under the lock, so changes made during binding set bits for another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand ViewModelItemLongClickCommand = null;
        int tvStatusVisibility = 0;
        BindingCommand ViewModelDetailCommand = null;
        String tvIndexStringBuilderTvIndex = null;
        BindingCommand ViewModelDeleteCommand = null;
        String ViewModelEntityGetPrice = null;
        HouseSelectedItem ViewModel = this.viewModel;
        String ViewModelEntityGetAddress = null;
        int ViewModelEntityGetStatus = 0;
        int layoutSelectedVisibility = 0;
        String ViewModelEntityGetStrTowardAndFloor = null;

        // 7 covers all three bits.
        if ((dirtyFlags & 7L) != 0) {


            // Mask 6 leaves out the entity bit. The commands and position are read only when the
            // view model is replaced or on a full rebind. A new position without setViewModel does
            // not refresh the index.
            if ((dirtyFlags & 6L) != 0) {

                    int ViewModelPosition = 0;

                    if (ViewModel != null) {
                        // read ViewModel.deleteCommand
                        ViewModelDeleteCommand = ViewModel.deleteCommand;
                    }

                    if (ViewModel != null) {
                        // read ViewModel.itemLongClickCommand
                        ViewModelItemLongClickCommand = ViewModel.toastCommand;
                    }

                    if (ViewModel != null) {
                        // read ViewModel.position
                        ViewModelPosition = ViewModel.getPosition();
                    }
                    // read "" + (ViewModel.getPosition() + 1)
                    String toStringTvIndex = "" + (ViewModelPosition + 1);
                    if (ViewModel != null) {
                        // read ViewModel.detailCommand
                        ViewModelDetailCommand = ViewModel.detailCommand;
                    }
                    tvIndexStringBuilderTvIndex = toStringTvIndex;

            }

            ObservableField<HouseEntity.HouseInfo> ViewModelEntity = null;
            if (ViewModel != null) {
                // read ViewModel.entity
                ViewModelEntity = ViewModel.houseInfo;
            }
            // Re-registering moves the listener to the current entity observable. A null value
            // leaves slot 0 watching nothing.
            this.updateRegistration(0, ViewModelEntity);
            HouseEntity.HouseInfo ViewModelEntityGet = null;
            if (ViewModelEntity != null) {
                // read ViewModel.entity.get()
                ViewModelEntityGet = ViewModelEntity.get();
            }


            if (ViewModelEntityGet != null) {
                // read ViewModel.entity.get().getAddress()
                ViewModelEntityGetAddress = ViewModelEntityGet.getAddress();
                // read ViewModel.entity.get().getStrTowardAndFloor()
                ViewModelEntityGetStrTowardAndFloor = ViewModelEntityGet.getStrTowardAndFloor();
                // read ViewModel.entity.get().getStatus()
                ViewModelEntityGetStatus = ViewModelEntityGet.getStatus();
                // read ViewModel.entity.get().getPrice()
                ViewModelEntityGetPrice = ViewModelEntityGet.getPrice();
            }


            // Status 1 shows the selected layout and status 0 shows the status text. Any other
            // status hides both. A null entity gives status 0.
            boolean textViewVisibleGone = (ViewModelEntityGetStatus == 1);


            boolean viewModelEntityGetStatusEq0 = (ViewModelEntityGetStatus == 0);

            if ((dirtyFlags & 7L) != 0) {
                if (textViewVisibleGone) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }


            if ((dirtyFlags & 7L) != 0) {
                if (viewModelEntityGetStatusEq0) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }


            // read ViewModel.entity.get().getStatus() == 1 ? View.VISIBLE : View.GONE
            layoutSelectedVisibility = textViewVisibleGone ? View.VISIBLE : View.GONE;
            // read ViewModel.entity.get().getStatus() == 0 ? View.VISIBLE : View.GONE
            tvStatusVisibility = viewModelEntityGetStatusEq0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 6L) != 0) {
            // Tapping the row runs detailCommand, and the button runs deleteCommand.
            ClickBindingAdapter.onLongClickCommand(this.layoutRoot, ViewModelItemLongClickCommand);
            ClickBindingAdapter.onClickCommand(this.layoutRoot, ViewModelDetailCommand, false);
            TextViewBindingAdapter.setText(this.tvIndex, tvIndexStringBuilderTvIndex);
            ClickBindingAdapter.onClickCommand(this.btnSelect, ViewModelDeleteCommand, false);
        }
        if ((dirtyFlags & 7L) != 0) {
            this.tvStatus.setVisibility(tvStatusVisibility);
            this.layoutSelected.setVisibility(layoutSelectedVisibility);
            TextViewBindingAdapter.setText(this.tvDirection, ViewModelEntityGetStrTowardAndFloor);
            TextViewBindingAdapter.setText(this.tvPriceText, ViewModelEntityGetPrice);
            TextViewBindingAdapter.setText(this.tvAddress, ViewModelEntityGetAddress);
        }
    }
}
