/*
 * Binds one house row to a HouseCollectItem: the image, the address as title, the
 * orientation-and-floor text, the price, a favourite label, a selectable label with its enabled
 * state and a priority label, plus click and long-click commands on the root. Dirty bits are 0x1
 * for a placeholder change, 0x2 for a new houseInfo value, 0x4 for a new view model and 0x8 for a
 * full invalidation. executeBindings reads the view model once per pass, then applies 0xf to the
 * image, 0xe to the house text fields and 0xc to the commands and priority. Setters and observable
 * callbacks only set bits and request a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;

public class ItemHouseConfirmListBindingImpl extends ItemHouseConfirmListBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final ImageView imageView;
    private final TextView collectText;
    private final TextView towardAndFloorText;
    private final TextView priceText;
    private final TextView priorityText;
    private final TextView selectText;

    public ItemHouseConfirmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight view slots: 0 is the root, 1 the image, 2 the title, and 3 to 7 the collect,
        // toward-and-floor, price, priority and select texts, as assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }
    private ItemHouseConfirmListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds placeholderRes and 1 holds houseInfo, which matches the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.collectText = (android.widget.TextView) bindings[3];
        this.collectText.setTag(null);
        this.towardAndFloorText = (android.widget.TextView) bindings[4];
        this.towardAndFloorText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        this.priorityText = (android.widget.TextView) bindings[6];
        this.priorityText.setTag(null);
        this.selectText = (android.widget.TextView) bindings[7];
        this.selectText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with every value pending, so the first pass fills in all eight views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xf, 0xe and 0xc masks, so this one bit replays every
                // binding.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is reported back as not handled.
        if (BR.viewModel == variableId) {
            setViewModel((com.obnotro.nshs.ui.house.HouseCollectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.obnotro.nshs.ui.house.HouseCollectItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 falls inside all three masks, so a new item refreshes the image, the texts, the
            // commands and the priority.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers here must match the updateRegistration calls in
                // executeBindings, 0 for placeholderRes and 1 for houseInfo.
                return onChangeViewModelPlaceholderRes((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelHouseInfo((androidx.databinding.ObservableField<com.obnotro.nshs.entity.HouseEntity.HouseInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderRes(androidx.databinding.ObservableInt viewModelPlaceholderRes, int fieldId) {
        // A placeholder change sets 0x1, which only the 0xf mask includes, so it reloads the image
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHouseInfo(androidx.databinding.ObservableField<com.obnotro.nshs.entity.HouseEntity.HouseInfo> viewModelHouseInfo, int fieldId) {
        // 0x2 falls inside 0xf and 0xe but not 0xc, so a new house value leaves the commands and
        // priority label as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means changes made during the pass set
            // new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotro.nshs.ui.house.HouseCollectItem viewModel = mViewModel;
        int viewModelPlaceholderResGet = 0;
        BindingCommand viewModelDetailCommand = null;
        java.lang.String viewModelHouseInfoStrTowardAndFloor = null;
        BindingCommand viewModelEmptyCommand = null;
        androidx.databinding.ObservableField<com.obnotro.nshs.entity.HouseEntity.HouseInfo> viewModelHouseInfo = null;
        com.obnotro.nshs.entity.HouseEntity.HouseInfo viewModelHouseInfoGet = null;
        java.lang.String viewModelHouseInfoStrImageUrl = null;
        java.lang.String viewModelHouseInfoPrice = null;
        java.lang.String collectLabel = null;
        java.lang.String selectLabel = null;
        java.lang.String priorityLabel = null;
        androidx.databinding.ObservableInt viewModelPlaceholderRes = null;
        int viewModelPosition = 0;
        boolean viewModelHouseInfoCanSelect = false;
        java.lang.String viewModelHouseInfoAddress = null;
        boolean viewModelHouseInfoCollect = false;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.placeholderRes
                    viewModelPlaceholderRes = viewModel.placeholderRes;
                    // read viewModel.houseInfo
                    viewModelHouseInfo = viewModel.houseInfo;
                }
                // Both slots are moved to the current view model's fields, or emptied when the
                // view model is null.
                updateRegistration(0, viewModelPlaceholderRes);
                updateRegistration(1, viewModelHouseInfo);

                if (viewModelPlaceholderRes != null) {
                    // read viewModel.placeholderRes.get()
                    viewModelPlaceholderResGet = viewModelPlaceholderRes.get();
                }

                if (viewModelHouseInfo != null) {
                    // read viewModel.houseInfo.get()
                    viewModelHouseInfoGet = viewModelHouseInfo.get();
                }

                // Text values are derived only when something other than the placeholder changed,
                // so a 0x1-only pass skips this block.
                if ((dirtyFlags & 0xeL) != 0) {

                        // When houseInfo or its value is null, the defaults stay: canSelect and
                        // collect are false and every text is null.
                        if (viewModelHouseInfoGet != null) {
                            // read viewModel.houseInfo.get().address
                            viewModelHouseInfoAddress = viewModelHouseInfoGet.getAddress();
                            // read viewModel.houseInfo.get().strTowardAndFloor
                            viewModelHouseInfoStrTowardAndFloor = viewModelHouseInfoGet.getStrTowardAndFloor();
                            // read viewModel.houseInfo.get().price
                            viewModelHouseInfoPrice = viewModelHouseInfoGet.getPrice();
                            // read viewModel.houseInfo.get().canSelect
                            viewModelHouseInfoCanSelect = viewModelHouseInfoGet.isCanSelect();
                            // read viewModel.houseInfo.get().collect
                            viewModelHouseInfoCollect = viewModelHouseInfoGet.isCollect();
                        }

                    // These higher bits go only into the local copy and record which side of each
                    // condition held, and mDirtyFlags is not changed.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelHouseInfoCanSelect) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelHouseInfoCollect) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read viewModel.houseInfo.get().canSelect ? "可选" : "不可选"
                    selectLabel = ((viewModelHouseInfoCanSelect) ? "可选" : "不可选");
                    // read viewModel.houseInfo.get().collect ? "收藏" : ""
                    collectLabel = ((viewModelHouseInfoCollect) ? "收藏" : "");
                }

                // The image URL is read outside the 0xe block because loadImage also runs under
                // 0x1, for example a placeholder-only change reloads with the current URL and the
                // new placeholder.
                if (viewModelHouseInfoGet != null) {
                    // read viewModel.houseInfo.get().strImageUrl
                    viewModelHouseInfoStrImageUrl = viewModelHouseInfoGet.getStrImageUrl();
                }

                // position comes from a plain getter and is not observed, so a changed position
                // updates the priority label only after setViewModel or invalidateAll.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            viewModelEmptyCommand = viewModel.emptyCommand;
                            viewModelPosition = viewModel.getPosition();
                            viewModelDetailCommand = viewModel.detailCommand;
                        }

                    // priority shown to the user is the 1-based position
                    priorityLabel = "预选优先等级：" + (viewModelPosition + 1);
                }
        }
        // Long click runs emptyCommand and a plain click runs detailCommand, and both are null
        // when the view model is null.
        if ((dirtyFlags & 0xcL) != 0) {

            ClickBindingAdapter.onLongClickCommand(this.rootLayout, viewModelEmptyCommand);
            ClickBindingAdapter.onClickCommand(this.rootLayout, viewModelDetailCommand, false);
            // With position 2 the label ends in 3, and with a null view model position stays 0 and
            // the label ends in 1.
            TextViewBindingAdapter.setText(this.priorityText, priorityLabel);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes the resource id from placeholderRes, which is 0 when it or the view model is
            // null, and a fixed 20 to ImageBindingAdapter.
            ImageBindingAdapter.loadImage(this.imageView, viewModelHouseInfoStrImageUrl, viewModelPlaceholderResGet, 20);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.collectText, collectLabel);
            TextViewBindingAdapter.setText(this.towardAndFloorText, viewModelHouseInfoStrTowardAndFloor);
            TextViewBindingAdapter.setText(this.priceText, viewModelHouseInfoPrice);
            // The enabled state follows canSelect directly, so missing house info both disables
            // the select text and gives it the not-selectable label.
            this.selectText.setEnabled(viewModelHouseInfoCanSelect);
            TextViewBindingAdapter.setText(this.selectText, selectLabel);
            // The title TextView shows the house address.
            TextViewBindingAdapter.setText(this.titleView, viewModelHouseInfoAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
