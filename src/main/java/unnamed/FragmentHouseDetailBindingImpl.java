/*
 * Binds the house detail layout to a HouseDetailViewModel. The houseInfo record fills the text
 * fields, the image area and the reserve and cancel buttons, and the displayType integer picks
 * which action area is visible. The viewModel's commands are wired to the buttons and its toolbar
 * model to the included toolbar. Dirty bits are 0x1 toolbar, 0x2 houseInfo, 0x4 displayType, 0x8
 * viewModel and 0x10 full invalidation; setViewModel and invalidateAll also request a rebind.
 * executeBindings takes the bits, recomputes only the groups whose masks match, applies them to
 * the views and runs the toolbar binding last.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.house.detail.HouseDetailViewModel;
import com.youth.banner.Banner;

public class FragmentHouseDetailBindingImpl extends FragmentHouseDetailBinding {

    /**
     * One include: layout_toolbar sits inside the root (slot 0), and its binding is stored in slot
     * 17 of the 23-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views with no expressions: view_bar and the four title TextViews take slots 18 to
     * 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvAddressValue;
    @NonNull
    private final TextView tvConfigValue;
    @NonNull
    private final Button btnReserve;
    @NonNull
    private final Button btnBrowse;
    @NonNull
    private final Button btnCancelReserve;
    @NonNull
    private final Button btnSelect;
    @NonNull
    private final ImageView imageHouse;
    @NonNull
    private final LinearLayout layoutReserve;
    @NonNull
    private final TextView tvArea;
    @NonNull
    private final TextView tvDirection;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvCanSelectValue;
    @NonNull
    private final TextView tvTowardFloor;
    @NonNull
    private final TextView tvType;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {17}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bar, 18);
        sViewsWithIds.put(R.id.tvTitle1, 19);
        sViewsWithIds.put(R.id.tvTitle2, 20);
        sViewsWithIds.put(R.id.tvTitle3, 21);
        sViewsWithIds.put(R.id.tvTitle4, 22);
    }

    public FragmentHouseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 23 slots: 0 is the root, 1 to 16 are the bound views, 17 is the
        // toolbar include and 18 to 22 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentHouseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the toolbar include, 1 houseInfo and 2 displayType, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (Banner) bindings[1]
                , (LayoutToolbarBinding) bindings[17]
                , (TextView) bindings[3]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (View) bindings[18]
                );
        // Clears the tag each bound view carried for mapBindings, now that the reference is held
        // in a field.
        this.bannerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddressValue = (TextView) bindings[11];
        this.tvAddressValue.setTag(null);
        this.tvConfigValue = (TextView) bindings[10];
        this.tvConfigValue.setTag(null);
        this.btnReserve = (Button) bindings[14];
        this.btnReserve.setTag(null);
        this.btnBrowse = (Button) bindings[12];
        this.btnBrowse.setTag(null);
        this.btnCancelReserve = (Button) bindings[15];
        this.btnCancelReserve.setTag(null);
        this.btnSelect = (Button) bindings[16];
        this.btnSelect.setTag(null);
        this.imageHouse = (ImageView) bindings[2];
        this.imageHouse.setTag(null);
        this.layoutReserve = (LinearLayout) bindings[13];
        this.layoutReserve.setTag(null);
        this.tvArea = (TextView) bindings[8];
        this.tvArea.setTag(null);
        this.tvDirection = (TextView) bindings[6];
        this.tvDirection.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        this.tvPrice.setTag(null);
        this.tvCanSelectValue = (TextView) bindings[9];
        this.tvCanSelectValue.setTag(null);
        this.tvTowardFloor = (TextView) bindings[4];
        this.tvTowardFloor.setTag(null);
        this.tvType = (TextView) bindings[7];
        this.tvType.setTag(null);
        this.tvHouseAddress.setTag(null);
        // setRootTag associates this binding with the root view, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is contained in every mask that reads the viewModel (0x1e, 0x18, 0x1a, 0x1c),
            // so this single bit covers whatever was pending.
            mDirtyFlags = 0x10L;
        }
        // The included toolbar is reset too, so its views are rewritten on a full refresh.
        this.toolbarLayout.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also keeps this binding reported as pending.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout accepts; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((HouseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HouseDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 belongs to 0x18, 0x1a and 0x1c, so a new viewModel re-reads the commands,
            // houseInfo and displayType in the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares the lifecycle owner, so its lifecycle-aware observation starts and
        // stops with this binding's.
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the ids given to updateRegistration: 0 the toolbar include, 1 houseInfo, 2
        // displayType.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelHouseInfo((ObservableField<HouseEntity.HouseInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayType((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        // Only whole-object notifications (BR._all) mark the toolbar dirty; other property ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHouseInfo(ObservableField<HouseEntity.HouseInfo> viewModelHouseInfo, int fieldId) {
        // A whole-object change to houseInfo sets 0x2, which the house group (mask 0x1a) picks up.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayType(ObservableInt viewModelDisplayType, int fieldId) {
        // A displayType change sets 0x4, which only the visibility group (mask 0x1c) consults.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelEntityAddress = null;
        int viewModelEntityStatus0Visibility = 0;
        int viewModelEntityImageUrlEmptyVisibility = 0;
        int viewModelDisplayTypeGet = 0;
        boolean viewModelDisplayTypeGetI0 = false;
        BindingCommand viewModelSelectHouseCommand = null;
        BindingCommand viewModelCancelReserveCommand = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        int viewModelDisplayTypeGetI2Visibility = 0;
        int viewModelEntityStatus1Visibility = 0;
        int viewModelDisplayTypeGetI1Visibility = 0;
        boolean viewModelEntityCanSelect = false;
        String viewModelEntityType = null;
        String viewModelEntityStrTowardAndFloor = null;
        String viewModelEntityPrice = null;
        String viewModelEntityDirection = null;
        String viewModelEntityCanSelectText = null;
        String viewModelEntityStrHouseConfig = null;
        BindingCommand viewModelReserveCommand = null;
        int viewModelEntityImageUrlNotEmptyVisibility = 0;
        String viewModelEntityStrHouseArea = null;
        // Copying and clearing under the lock keeps any change that lands during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every group in this pass uses the same instance.
        HouseDetailViewModel viewModel = mViewModel;

        // 0x1e leaves out the toolbar bit 0x1, so a change reported only by the include skips
        // every viewModel read and is handled by executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {


                // Commands and the toolbar model are plain fields. They are read when the
                // viewModel changes or everything is invalidated, but not on a houseInfo or
                // displayType change alone.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reserveCommand
                            viewModelReserveCommand = viewModel.reserveCommand;
                            // read viewModel.cancelReserveCommand
                            viewModelCancelReserveCommand = viewModel.cancelReserveCommand;
                            // read viewModel.selectHouseCommand
                            viewModelSelectHouseCommand = viewModel.selectHouseCommand;
                            // read viewModel.toolbarViewModel
                            viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        }
                }
                // Mask 0x1a matches houseInfo, viewModel or full invalidation; a displayType
                // change alone does not re-read the house record.
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<HouseEntity.HouseInfo> viewModelEntity = null;
                        HouseEntity.HouseInfo viewModelEntityGet = null;
                        int viewModelEntityStatus = 0;
                        String viewModelEntityStrImageUrl = null;

                        if (viewModel != null) {
                            // read viewModel.houseInfo
                            viewModelEntity = viewModel.houseInfo;
                        }
                        // Registering before get(), even with null, moves the listener to the
                        // current houseInfo field, so later changes to it reach onFieldChange slot
                        // 1.
                        updateRegistration(1, viewModelEntity);

                        if (viewModelEntity != null) {
                            // read viewModel.houseInfo.get()
                            viewModelEntityGet = viewModelEntity.get();
                        }


                                // With a null record every derived value keeps its default: null
                                // texts, status 0, canSelect false and a null image URL.
                                if (viewModelEntityGet != null) {
                                    viewModelEntityAddress = viewModelEntityGet.getAddress();
                                    viewModelEntityType = viewModelEntityGet.getType();
                                    viewModelEntityStrTowardAndFloor = viewModelEntityGet.getStrTowardAndFloor();
                                    viewModelEntityStatus = viewModelEntityGet.getStatus();
                                    viewModelEntityPrice = viewModelEntityGet.getPrice();
                                    viewModelEntityDirection = viewModelEntityGet.getDirection();
                                    viewModelEntityCanSelect = viewModelEntityGet.isCanSelect();
                                    viewModelEntityStrHouseConfig = viewModelEntityGet.getStrHouseConfig();
                                    viewModelEntityStrImageUrl = viewModelEntityGet.getStrImageUrl();
                                    viewModelEntityStrHouseArea = viewModelEntityGet.getStrHouseArea();
                                }
                            if((dirtyFlags & 0x1aL) != 0) {
                                if(viewModelEntityCanSelect) {
                                        dirtyFlags |= 0x40L;
                                        dirtyFlags |= 0x40000L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x20000L;
                                }
                            }


                                // read viewModel.houseInfo.get().status == 1
                                boolean viewModelEntityStatusI1 = viewModelEntityStatus == 1;
                                // read viewModel.houseInfo.get().status == 0
                                boolean viewModelEntityStatusI0 = viewModelEntityStatus == 0;
                                // selectable / not selectable label
                                viewModelEntityCanSelectText = ((viewModelEntityCanSelect) ? ("\u53ef\u9009") : ("\u4e0d\u53ef\u9009"));
                            // Status 1 shows btnCancelReserve and status 0 shows btnReserve, while any
                            // other status hides both. A missing houseInfo gives status 0, so
                            // btnReserve shows.
                            if((dirtyFlags & 0x1aL) != 0) {
                                if(viewModelEntityStatusI1) {
                                        dirtyFlags |= 0x400L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                            }
                            if((dirtyFlags & 0x1aL) != 0) {
                                if(viewModelEntityStatusI0) {
                                        dirtyFlags |= 0x10000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000L;
                                }
                            }


                                // read viewModel.houseInfo.get().strImageUrl.equals("")
                                boolean viewModelEntityStrImageUrlEquals = false;
                                // A null URL leaves the flag false, so it is treated like a
                                // non-empty one. Example: strImageUrl "" hides bannerView and
                                // shows imageHouse, while any other string, or null, shows
                                // bannerView and hides imageHouse.
                                if (viewModelEntityStrImageUrl != null) {
                                    viewModelEntityStrImageUrlEquals = viewModelEntityStrImageUrl.equals("");
                                }
                            if((dirtyFlags & 0x1aL) != 0) {
                                if(viewModelEntityStrImageUrlEquals) {
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x1000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                        dirtyFlags |= 0x800000L;
                                }
                            }


                                // read viewModel.houseInfo.get().status == 1 ? View.VISIBLE : View.GONE
                                viewModelEntityStatus1Visibility = ((viewModelEntityStatusI1) ? (View.VISIBLE) : (View.GONE));
                                // read viewModel.houseInfo.get().status == 0 ? View.VISIBLE : View.GONE
                                viewModelEntityStatus0Visibility = ((viewModelEntityStatusI0) ? (View.VISIBLE) : (View.GONE));
                                // read viewModel.houseInfo.get().strImageUrl.equals("") ? View.GONE : View.VISIBLE
                                viewModelEntityImageUrlNotEmptyVisibility = ((viewModelEntityStrImageUrlEquals) ? (View.GONE) : (View.VISIBLE));
                                // read viewModel.houseInfo.get().strImageUrl.equals("") ? View.VISIBLE : View.GONE
                                viewModelEntityImageUrlEmptyVisibility = ((viewModelEntityStrImageUrlEquals) ? (View.VISIBLE) : (View.GONE));
                }
                // displayType selects the visible action area: 0 or 3 shows btnBrowse, 1 shows
                // layoutReserve, 2 shows btnSelect. Other values hide all three.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableInt viewModelDisplayType = null;

                        if (viewModel != null) {
                            // read viewModel.displayType
                            viewModelDisplayType = viewModel.displayType;
                        }
                        // Registered under slot 2, so later changes to displayType mark 0x4.
                        updateRegistration(2, viewModelDisplayType);

                        // A missing viewModel or displayType field reads as 0, so btnBrowse
                        // shows.
                        if (viewModelDisplayType != null) {
                            // read viewModel.displayType.get()
                            viewModelDisplayTypeGet = viewModelDisplayType.get();
                        }


                                // read viewModel.displayType.get() == 0
                                viewModelDisplayTypeGetI0 = (viewModelDisplayTypeGet == 0);
                                // read viewModel.displayType.get() == 1
                                boolean viewModelDisplayTypeGetI1 = (viewModelDisplayTypeGet == 1);
                                // read viewModel.displayType.get() == 2
                                boolean viewModelDisplayTypeGetI2 = (viewModelDisplayTypeGet == 2);
                            if((dirtyFlags & 0x1cL) != 0) {
                                // Of the bits set here, only 0x80000 (displayType not 0) is read
                                // later, where it gates the == 3 test.
                                if(viewModelDisplayTypeGetI0) {
                                        dirtyFlags |= 0x100000L;
                                }
                                else {
                                        dirtyFlags |= 0x80000L;
                                }
                            }
                            if((dirtyFlags & 0x1cL) != 0) {
                                if(viewModelDisplayTypeGetI1) {
                                        dirtyFlags |= 0x400000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000L;
                                }
                            }
                            if((dirtyFlags & 0x1cL) != 0) {
                                if(viewModelDisplayTypeGetI2) {
                                        dirtyFlags |= 0x4000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000L;
                                }
                            }


                                // read viewModel.displayType.get() == 2 ? View.VISIBLE : View.GONE
                                viewModelDisplayTypeGetI2Visibility = ((viewModelDisplayTypeGetI2) ? (View.VISIBLE) : (View.GONE));
                                // read viewModel.displayType.get() == 1 ? View.VISIBLE : View.GONE
                                viewModelDisplayTypeGetI1Visibility = ((viewModelDisplayTypeGetI1) ? (View.VISIBLE) : (View.GONE));
                }
        }

        boolean viewModelDisplayTypeGetI3 = false;
        // 0x80000 is set only when displayType is not 0, so the == 3 test is evaluated only then,
        // as with a short-circuit OR. Example: displayType 3 sets 0x80000, the test is true and
        // btnBrowse shows.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read viewModel.displayType.get() == 3
                viewModelDisplayTypeGetI3 = (viewModelDisplayTypeGet == 3);
        }

        // Computed outside the displayType block so it can fold in the == 3 result from above.
        // When 0x1c is clear it stays 0 and is never applied.
        int viewModelDisplayTypeGetI0OrI3Visibility = 0;
        // Example: displayType 1 makes both I0 and I3 false, so btnBrowse and btnSelect are GONE
        // and layoutReserve is VISIBLE. displayType 2 leaves only btnSelect VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read viewModel.displayType.get() == 0 || viewModel.displayType.get() == 3
                boolean viewModelDisplayTypeGetI0OrI3 = ((viewModelDisplayTypeGetI0) ? (true) : (viewModelDisplayTypeGetI3));
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelDisplayTypeGetI0OrI3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.displayType.get() == 0 || viewModel.displayType.get() == 3 ? View.VISIBLE : View.GONE
                viewModelDisplayTypeGetI0OrI3Visibility = ((viewModelDisplayTypeGetI0OrI3) ? (View.VISIBLE) : (View.GONE));
        }

        // tvAddressValue and tvHouseAddress both receive the address, so after each house update
        // they show the same text.
        if ((dirtyFlags & 0x1aL) != 0) {

            // bannerView and imageHouse take opposite visibilities from the same empty-URL test,
            // so exactly one of them is shown.
            this.bannerView.setVisibility(viewModelEntityImageUrlNotEmptyVisibility);
            TextViewBindingAdapter.setText(this.tvConfigValue, viewModelEntityStrHouseConfig);
            TextViewBindingAdapter.setText(this.tvAddressValue, viewModelEntityAddress);
            this.btnReserve.setVisibility(viewModelEntityStatus0Visibility);
            this.btnCancelReserve.setVisibility(viewModelEntityStatus1Visibility);
            // The enabled state follows canSelect, while btnSelect's visibility is set in the
            // displayType section. The two change independently.
            this.btnSelect.setEnabled(viewModelEntityCanSelect);
            this.imageHouse.setVisibility(viewModelEntityImageUrlEmptyVisibility);
            TextViewBindingAdapter.setText(this.tvTowardFloor, viewModelEntityStrTowardAndFloor);
            TextViewBindingAdapter.setText(this.tvPrice, viewModelEntityPrice);
            TextViewBindingAdapter.setText(this.tvDirection, viewModelEntityDirection);
            TextViewBindingAdapter.setText(this.tvType, viewModelEntityType);
            TextViewBindingAdapter.setText(this.tvArea, viewModelEntityStrHouseArea);
            TextViewBindingAdapter.setText(this.tvCanSelectValue, viewModelEntityCanSelectText);
            TextViewBindingAdapter.setText(this.tvHouseAddress, viewModelEntityAddress);
        }
        // Click handlers are rebound only under 0x18, so a houseInfo change leaves them in place.
        // A null viewModel passes null commands and a null toolbar model.
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbarLayout.setToolbarViewModel(viewModelToolbarViewModel);
            ClickBindingAdapter.onClickCommand(this.btnReserve, viewModelReserveCommand, false);
            ClickBindingAdapter.onClickCommand(this.btnCancelReserve, viewModelCancelReserveCommand, false);
            ClickBindingAdapter.onClickCommand(this.btnSelect, viewModelSelectHouseCommand, false);
        }
        // These three visibilities depend only on displayType, so a houseInfo update leaves the
        // action area as it was.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnBrowse.setVisibility(viewModelDisplayTypeGetI0OrI3Visibility);
            this.layoutReserve.setVisibility(viewModelDisplayTypeGetI1Visibility);
            this.btnSelect.setVisibility(viewModelDisplayTypeGetI2Visibility);
        }
        // Runs after setToolbarViewModel so the toolbar binds the new model in the same pass. It
        // runs on every pass, whatever the flags.
        executeBindingsOn(toolbarLayout);
    }
}
