/*
 * Binds one message row to a MsgTypeItemViewModel whose only observable is msgEntity. Dirty bits
 * are 1 for a msgEntity change, 2 for a new view model and 4 for a full rebind. executeBindings
 * takes and clears them under the lock, re-registers slot 0 to the current msgEntity, and
 * refreshes the icon and texts on any bit. It refreshes the row's click handlers only on bits 2 or
 * 4. A message type of 1 selects the system icon, and any other type, including a missing entity,
 * selects the person icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.MsgEntity;
import com.obnotro.nshs.ui.me.msg.MsgTypeItemViewModel;

public class MsgTypeItemBinding extends MsgTypeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout layoutRoot;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 4 for a full
     * first pass. It is only touched under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public MsgTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped. The private constructor hands indices 1 to 4 to the base class
        // and keeps index 0, the row root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MsgTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is tracked, msgEntity. The base takes icon, create time, content and
        // type description in that order, which are bindings 1, 3, 4 and 2.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        this.ivIcon.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvContent.setTag(null);
        this.tvTypeDesc.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone selects both blocks in executeBindings.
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
            this.setViewModel((MsgTypeItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(MsgTypeItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the msgEntity registration. Any other slot returns false and causes no rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelMsgEntity((ObservableField<MsgEntity>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 only on a BR._all notice, which ObservableField sends on set. A new entity
     * therefore refreshes the texts and icon but not the click commands.
     */
    private boolean onChangeViewModelMsgEntity(ObservableField<MsgEntity> viewModelMsgEntity, int fieldId) {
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
            // Snapshot and clear in one locked step, so a change during the pass marks new bits
            // and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelMsgEntityCreateTime = null;
        MsgTypeItemViewModel viewModel = this.viewModel;
        String viewModelMsgEntityContent = null;
        String viewModelMsgEntityTypeDesc = null;
        BindingCommand viewModelOnSecondaryClick = null;
        BindingCommand viewModelOnPrimaryClick = null;
        Drawable iconDrawable = null;

        if ((dirtyFlags & 7L) != 0) {


            // The click commands are plain fields of the view model, so they are read only on bit
            // 2 or 4.
            if ((dirtyFlags & 6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.onSecondaryClick
                        viewModelOnSecondaryClick = viewModel.onSecondaryClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.onPrimaryClick
                        viewModelOnPrimaryClick = viewModel.onPrimaryClick;
                    }
            }

            ObservableField<MsgEntity> viewModelMsgEntity = null;
            if (viewModel != null) {
                // read viewModel.msgEntity
                viewModelMsgEntity = viewModel.msgEntity;
            }
            // Re-registering moves slot 0's listener to the current msgEntity, and null removes
            // it.
            this.updateRegistration(0, viewModelMsgEntity);
            MsgEntity viewModelMsgEntityGet = null;
            if (viewModelMsgEntity != null) {
                // read viewModel.msgEntity.get()
                viewModelMsgEntityGet = viewModelMsgEntity.get();
            }


            // Stays 0 when there is no entity, which selects the person icon below.
            int viewModelMsgEntityType = 0;

            if (viewModelMsgEntityGet != null) {
                // read viewModel.msgEntity.get().getType()
                viewModelMsgEntityType = viewModelMsgEntityGet.getType();
                // read viewModel.msgEntity.get().getCreateTime()
                viewModelMsgEntityCreateTime = viewModelMsgEntityGet.getCreateTime();
                // read viewModel.msgEntity.get().getTypeDesc()
                viewModelMsgEntityTypeDesc = viewModelMsgEntityGet.getTypeDesc();
                // read viewModel.msgEntity.get().getContent()
                viewModelMsgEntityContent = viewModelMsgEntityGet.getContent();
            }


            // Example: an entity with type 1 gets icon_msg_sys. Type 0, type 2 or a null entity
            // gets icon_msg_person.
            boolean viewModelMsgEntityTypeIsOne = (viewModelMsgEntityType == 1);
            if ((dirtyFlags & 7L) != 0) {
                if (viewModelMsgEntityTypeIsOne) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // read type == 1 ? @drawable/icon_msg_sys : @drawable/icon_msg_person
            if (viewModelMsgEntityTypeIsOne) {
                // The drawable is looked up through the image view's own resources.
                iconDrawable = getDrawableFromResource(this.ivIcon, R.drawable.icon_msg_sys);
            } else {
                iconDrawable = getDrawableFromResource(this.ivIcon, R.drawable.icon_msg_person);
            }

        }
        if ((dirtyFlags & 7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, iconDrawable);
            // Null strings from a missing entity clear these texts.
            TextViewBindingAdapter.setText(this.tvCreateTime, viewModelMsgEntityCreateTime);
            TextViewBindingAdapter.setText(this.tvContent, viewModelMsgEntityContent);
            TextViewBindingAdapter.setText(this.tvTypeDesc, viewModelMsgEntityTypeDesc);
        }
        if ((dirtyFlags & 6L) != 0) {
            // A long press on the row runs onSecondaryClick, and a tap runs onPrimaryClick.
            ClickBindingAdapter.onLongClickCommand(this.layoutRoot, viewModelOnSecondaryClick);
            ClickBindingAdapter.onClickCommand(this.layoutRoot, viewModelOnPrimaryClick, false);
        }
    }
}
