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
import com.obnotro.nshs.ui.house.HouseSelectItem;

/**
 * Binds one house row of the house list. Dirty bits: 1 means resImg changed, 2 means entity
 * changed, 4 means the view model was replaced, and 8 means a full rebind. Each block below tests
 * a mask that includes bit 8, so a full rebind refreshes every view.
 */
public class HouseInfoItemBinding extends ItemHouseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout layoutRoot;
    private final ImageView ivHouseImage;
    private final ImageView ivCollected;
    private final TextView tvDirection;
    private final TextView tvPrice;
    private final Button btnSelect;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 8.
     */
    private long mDirtyFlags = -1L;

    public HouseInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HouseInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are tracked: slot 0 is resImg and slot 1 is entity. bindings[2] is
        // the title view, which the base class holds.
        super(bindingComponent, root, 2, (TextView) bindings[2]);
        this.layoutRoot = (LinearLayout) bindings[0];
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
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 8 alone is enough, because masks 15, 14 and 12 all contain it.
            this.mDirtyFlags = 8L;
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
        // Any other id is refused with false, so the caller knows
        // nothing was bound.
        if (BR.viewModel == variableId) {
            this.setViewModel((HouseSelectItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(HouseSelectItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        // Only the flags and the notification change here. The views update later, when the rebind
        // runs.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so 0 is
        // resImg and 1 is entity.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelResImg((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeViewModelEntity((ObservableField<HouseEntity.HouseInfo>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelResImg(ObservableInt ViewModelResImg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelEntity(ObservableField<HouseEntity.HouseInfo> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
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
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HouseSelectItem ViewModel = this.mViewModel;
        String strStrImageUrl = null;
        int drawableCompat = 0;
        BindingCommand ViewModelItemLongClickCommand = null;
        BindingCommand ViewModelItemClickCommand = null;
        BindingCommand ViewModelSelectCommand = null;
        boolean ViewModelEntityGetStatusGet0 = false;
        int ivCollectedVisibility = 0;
        int btnSelectVisibility = 0;
        String ViewModelEntityGetAddress = null;
        String ViewModelEntityGetStrTowardAndFloor = null;
        String ViewModelStrSelect = null;
        String ViewModelEntityGetPrice = null;

        // 15 covers all four bits, so any change reads the view model again.
        if ((dirtyFlags & 15L) != 0) {
            ObservableInt ViewModelResImg = null;
            ObservableField<HouseEntity.HouseInfo> ViewModelEntity = null;

            if (ViewModel != null) {
                // read ViewModel.resImg
                ViewModelResImg = ViewModel.placeholderRes;
                // read ViewModel.entity
                ViewModelEntity = ViewModel.houseInfo;
            }
            // Registering on every pass moves the listeners to the current view model's
            // observables. A null value leaves the slot watching nothing.
            this.updateRegistration(0, ViewModelResImg);
            this.updateRegistration(1, ViewModelEntity);

            if (ViewModelResImg != null) {
                // read ViewModel.resImg.get()
                drawableCompat = ViewModelResImg.get();
            }

            HouseEntity.HouseInfo ViewModelEntityGet = null;
            if (ViewModelEntity != null) {
                // read ViewModel.entity.get()
                ViewModelEntityGet = ViewModelEntity.get();
            }

            // Mask 14 leaves out bit 1. A change to resImg only (flags 1, and 1 & 14 = 0) skips
            // the entity text and visibility, but the image is still reloaded below.
            if ((dirtyFlags & 14L) != 0) {
                int ViewModelEntityGetStatus = 0;
                boolean ViewModelEntityIsCollect = false;

                if (ViewModelEntityGet != null) {
                    // read ViewModel.entity.get().getAddress()
                    ViewModelEntityGetAddress = ViewModelEntityGet.getAddress();
                    // read ViewModel.entity.get().getStrTowardAndFloor()
                    ViewModelEntityGetStrTowardAndFloor = ViewModelEntityGet.getStrTowardAndFloor();
                    // read ViewModel.entity.get().getStatus()
                    ViewModelEntityGetStatus = ViewModelEntityGet.getStatus();
                    // read ViewModel.entity.get().getPrice()
                    ViewModelEntityGetPrice = ViewModelEntityGet.getPrice();
                    // read ViewModel.entity.get().isCollect()
                    ViewModelEntityIsCollect = ViewModelEntityGet.isCollect();
                }
                if ((dirtyFlags & 14L) != 0) {
                    if (ViewModelEntityIsCollect) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // read ViewModel.entity.get().getStatus() == 0
                ViewModelEntityGetStatusGet0 = ViewModelEntityGetStatus == 0;
                // read ViewModel.entity.get().isCollect() ? View.VISIBLE : View.GONE
                ivCollectedVisibility = ViewModelEntityIsCollect ? View.VISIBLE : View.GONE;

                if ((dirtyFlags & 14L) != 0) {
                    if (ViewModelEntityGetStatusGet0) {
                        dirtyFlags = dirtyFlags | 32L | 2048L;
                    } else {
                        dirtyFlags = dirtyFlags | 16L | 1024L;
                    }
                }

                // read ViewModel.entity.get().getStatus() == 0 ? "选择" : "已选"
                ViewModelStrSelect = ViewModelEntityGetStatusGet0 ? "选择" : "已选";
            }
            // read ViewModel.entity.get().getStrImageUrl()
            strStrImageUrl = ViewModelEntityGet != null ? ViewModelEntityGet.getStrImageUrl() : null;

            // Mask 12 means view model replaced or full rebind. The commands and type are plain
            // fields, not observables, so a change to them shows only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 12L) != 0) {
                int ViewModelMType = 0;
                if (ViewModel != null) {
                    ViewModelItemLongClickCommand = ViewModel.toastCommand;
                    ViewModelItemClickCommand = ViewModel.detailCommand;
                    ViewModelSelectCommand = ViewModel.selectCommand;
                    // read ViewModel.type
                    ViewModelMType = ViewModel.listType;
                }
                // Only type 1 shows the select button. A null view model leaves type 0, so the
                // button is hidden.
                boolean viewModelMTypeEq = ViewModelMType == 1;

                if ((dirtyFlags & 12L) != 0) {
                    if (viewModelMTypeEq) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                // read ViewModel.type == 1 ? View.VISIBLE : View.GONE
                btnSelectVisibility = viewModelMTypeEq ? View.VISIBLE : View.GONE;
            }
        }

        if ((12L & dirtyFlags) != 0) {
            ClickBindingAdapter.onLongClickCommand(this.layoutRoot, ViewModelItemLongClickCommand);
            ClickBindingAdapter.onClickCommand(this.layoutRoot, ViewModelItemClickCommand, false);
            this.btnSelect.setVisibility(btnSelectVisibility);
            ClickBindingAdapter.onClickCommand(this.btnSelect, ViewModelSelectCommand, false);
        }
        if ((dirtyFlags & 15L) != 0) {
            // This runs on any dirty bit, because both the URL and resImg feed the image.
            ImageBindingAdapter.loadImage(this.ivHouseImage, strStrImageUrl, drawableCompat, 20);
        }
        if ((dirtyFlags & 14L) != 0) {
            this.ivCollected.setVisibility(ivCollectedVisibility);
            TextViewBindingAdapter.setText(this.tvDirection, ViewModelEntityGetStrTowardAndFloor);
            TextViewBindingAdapter.setText(this.tvPrice, ViewModelEntityGetPrice);
            // Enabled state and label both come from the same status == 0 test, so they always
            // agree.
            this.btnSelect.setEnabled(ViewModelEntityGetStatusGet0);
            TextViewBindingAdapter.setText(this.btnSelect, ViewModelStrSelect);
            TextViewBindingAdapter.setText(this.titleView, ViewModelEntityGetAddress);
        }
    }
}
