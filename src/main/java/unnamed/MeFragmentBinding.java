/*
 * Binds the "me" tab fragment to MeViewModel: the user name text, the avatar drawable, the
 * included toolbar and click commands for the avatar, the logout button and each menu row. Dirty
 * bits are 0x1 for a new userName value, 0x2 for a change reported by the toolbar include, 0x4 for
 * a new view model and 0x8 for a full invalidation. The toolbar binding is a child whose
 * invalidation, pending check, lifecycle owner and execution are each forwarded from here. Apart
 * from userName, view-model members are read only when the view model is replaced or everything is
 * invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;

import me.goldze.mvvmhabit.widget.LayoutItemRow;

public class MeFragmentBinding extends FragmentTabBarMeBinding  {

    /**
     * Sized to the 14 mapBindings slots; setIncludes(0, …) places the layout_toolbar include
     * inside the view at index 0 and puts its binding at slot 12.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    static {
        INCLUDES.setIncludes(0
            , new String[] {"layout_toolbar"}
            , new int[] {12}
            , new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // view_bar has no binding expression, so it is located by id and stored in slot 13.
        sViewsWithIds.put(R.id.view_bar, 13);
    }
    // views
    private final LinearLayout rootLayout;
    private final LayoutItemRow rowGiveUp;
    private final Button btnLogout;
    private final ImageView ivAvatar;
    private final TextView tvUserName;
    private final LayoutItemRow rowContract;
    private final LayoutItemRow rowMessage;
    private final LayoutItemRow rowFeedback;
    private final LayoutItemRow rowHouseCollect;
    private final LayoutItemRow rowSelectLiving;

    public MeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: 0 to 11 are tagged views, 12 is the toolbar binding and 13 is view_bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, sViewsWithIds));
    }
    private MeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the toolbar binding from slot 12, a LayoutItemRow from 4, the
        // refresh layout from 1 and view_bar from 13, with two observable slots, 0 for userName
        // and 1 for the include.
        super(bindingComponent, root, 2
            , (LayoutToolbarBinding) bindings[12]
            , (LayoutItemRow) bindings[4]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            , (android.view.View) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowGiveUp = (LayoutItemRow) bindings[10];
        this.rowGiveUp.setTag(null);
        this.btnLogout = (android.widget.Button) bindings[11];
        this.btnLogout.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[3];
        this.tvUserName.setTag(null);
        this.rowContract = (LayoutItemRow) bindings[5];
        this.rowContract.setTag(null);
        this.rowMessage = (LayoutItemRow) bindings[6];
        this.rowMessage.setTag(null);
        this.rowFeedback = (LayoutItemRow) bindings[7];
        this.rowFeedback.setTag(null);
        this.rowHouseCollect = (LayoutItemRow) bindings[8];
        this.rowHouseCollect.setTag(null);
        this.rowSelectLiving = (LayoutItemRow) bindings[9];
        this.rowSelectLiving.setTag(null);
        // These two views are held by the superclass, so their tags are cleared here after super
        // has stored them.
        this.rowSelectedHouse.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately to replay
        // its bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obnotro.nshs.ui.mainTabBar.fragment.second.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.obnotro.nshs.ui.mainTabBar.fragment.second.MeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the toolbar layout the same lifecycle owner as this layout for its
        // lifecycle-aware values.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                // Slot 1 is the toolbar binding itself, which reports changes like an observable.
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> viewModelUserName, int fieldId) {
        // Only whole-value changes, reported with BR._all by ObservableField.set, mark the name
        // for rebinding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is in none of the masks below, so a toolbar-only change runs just
                    // executeBindingsOn at the end of the pass.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets changes that arrive during the pass set new
            // bits and schedule another pass.
            mDirtyFlags = 0;
        }
        com.obnotro.nshs.ui.mainTabBar.fragment.second.MeViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;
        BindingCommand viewModelFeedbackClick = null;
        BindingCommand viewModelLogoutClick = null;
        android.graphics.drawable.Drawable viewModelSexIcon = null;
        BindingCommand viewModelSelectedHouseClick = null;
        BindingCommand viewModelHouseClick = null;
        com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        BindingCommand viewModelAvatarClick = null;
        BindingCommand viewModelSelectLivingClick = null;
        BindingCommand viewModelMessageClick = null;
        BindingCommand viewModelGiveUpClick = null;
        BindingCommand viewModelContractClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;

        // 0xd covers a new name, a new view model and invalidation, and with a null view model the
        // name stays null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                // Moves slot 0 to the current userName field, or leaves it empty when the view
                // model is null.
                updateRegistration(0, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        // These are plain fields, so reassigning them on a live view model shows only after
        // setViewModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackClick
                    viewModelFeedbackClick = viewModel.feedbackClick;
                    // read viewModel.logoutClick
                    viewModelLogoutClick = viewModel.logoutClick;
                    // read viewModel.selectedHouseClick
                    viewModelSelectedHouseClick = viewModel.selectedHouseClick;
                    // read viewModel.houseClick
                    viewModelHouseClick = viewModel.houseClick;
                    // read viewModel.avatarClick
                    viewModelAvatarClick = viewModel.avatarClick;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.messageClick
                    viewModelMessageClick = viewModel.messageClick;
                    // read viewModel.selectLivingClick
                    viewModelSelectLivingClick = viewModel.selectLivingClick;
                    // read viewModel.contractClick
                    viewModelContractClick = viewModel.contractClick;
                    // read viewModel.sexIcon
                    viewModelSexIcon = viewModel.sexIcon;
                    // read viewModel.giveUpClick
                    viewModelGiveUpClick = viewModel.giveUpClick;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model hands the toolbar a null toolbar model.
            this.toolbarBinding.setToolbarViewModel(viewModelToolbarViewModel);
            ClickBindingAdapter.onClickCommand(this.rowGiveUp, viewModelGiveUpClick, false);
            ClickBindingAdapter.onClickCommand(this.btnLogout, viewModelLogoutClick, false);
            // The avatar gets both the sexIcon drawable and, at the end of this block, the avatar
            // click command.
            ImageViewBindingAdapter.setImageDrawable(this.ivAvatar, viewModelSexIcon);
            ClickBindingAdapter.onClickCommand(this.rowContract, viewModelContractClick, false);
            ClickBindingAdapter.onClickCommand(this.rowMessage, viewModelMessageClick, false);
            ClickBindingAdapter.onClickCommand(this.rowFeedback, viewModelFeedbackClick, false);
            ClickBindingAdapter.onClickCommand(this.rowHouseCollect, viewModelHouseClick, false);
            ClickBindingAdapter.onClickCommand(this.rowSelectLiving, viewModelSelectLivingClick, false);
            ClickBindingAdapter.onClickCommand(this.rowSelectedHouse, viewModelSelectedHouseClick, false);
            ClickBindingAdapter.onClickCommand(this.ivAvatar, viewModelAvatarClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
        // Runs the toolbar's own pending bindings after this layout's on every pass, whichever
        // bits were set.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
