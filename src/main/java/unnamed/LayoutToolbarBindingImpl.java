/*
 * Keeps the toolbar views in step with a ToolbarViewModel. Six observables of the view model each
 * own one local slot and one dirty bit: 0x1 right icon visibility, 0x2 right text visibility, 0x4
 * right icon resource, 0x8 left icon visibility, 0x10 title text and 0x20 right text. Bit 0x40
 * marks a new view model and 0x80 a full refresh. Setters and observable changes only set bits and
 * request a rebind; executeBindings later reads and clears the bits, re-reads only the observables
 * whose masks match, and updates only the views that depend on them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x80, which every
     * mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views are mapped from the layout, at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, one per onFieldChange case. The views after it
        // follow their binding indexes: toolbar 0, left icon 1, title 2, right text 3, right icon
        // 4.
        super(bindingComponent, root, 6
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // mapBindings located these views by tag, and the tags are cleared now that the fields
        // hold the views.
        this.ivLeftIcon.setTag(null);
        this.ivRightIcon.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        // Ties the root view to this binding so that bind on the same view can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: a full refresh can replace any pending bits
                // because 0x80 alone already selects every update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings still has updates to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else {
            // Any id other than toolbarViewModel returns false, so callers know this layout lacks
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel) {
        this.mToolbarViewModel = toolbarViewModel;
        synchronized(this) {
            // OR keeps the bits already pending from observable changes.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding, then schedules executeBindings instead of running it
        // now.
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case must match the slot
        // used in executeBindings, from 0 for right icon visibility to 5 for right text.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelRightIconVisibleObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightTextVisibleObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelRightRes((ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelLeftIconVisibleObservable((ObservableInt) object, fieldId);
            case 4 :
                return onChangeToolbarViewModelTitleText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeToolbarViewModelRightText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(ObservableInt toolbarViewModelRightIconVisibleObservable, int fieldId) {
        // A whole-value change, as reported by ObservableInt.set, marks bit 0x1; other field ids
        // are not handled and return false.
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(ObservableInt toolbarViewModelRightTextVisibleObservable, int fieldId) {
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightRes(ObservableInt toolbarViewModelRightRes, int fieldId) {
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelLeftIconVisibleObservable(ObservableInt toolbarViewModelLeftIconVisibleObservable, int fieldId) {
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(ObservableField<String> toolbarViewModelTitleText, int fieldId) {
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(ObservableField<String> toolbarViewModelRightText, int fieldId) {
        if (fieldId == com.obnotro.nshs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive while views are
            // updated set new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarViewModelRightIconVisibleObservableGet = 0;
        int toolbarViewModelRightTextVisibleObservableGet = 0;
        androidx.databinding.ObservableInt toolbarViewModelRightTextVisibleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelTitleText = null;
        int toolbarViewModelRightResGet = 0;
        androidx.databinding.ObservableInt toolbarViewModelRightRes = null;
        androidx.databinding.ObservableInt toolbarViewModelLeftIconVisibleObservable = null;
        java.lang.String toolbarViewModelTitleTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelRightText = null;
        androidx.databinding.ObservableInt toolbarViewModelRightIconVisibleObservable = null;
        int toolbarViewModelLeftIconVisibleObservableGet = 0;
        com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        BindingCommand toolbarViewModelLeftIconCommand = null;
        BindingCommand toolbarViewModelRightTextCommand = null;
        java.lang.String toolbarViewModelRightTextGet = null;
        BindingCommand toolbarViewModelRightIconCommand = null;

        // 0xff covers all eight bits, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


                // The three commands are read on every pass but applied below only when 0x40 or
                // 0x80 is set.
                if (toolbarViewModel != null) {
                    // read toolbarViewModel.rightTextCommand
                    toolbarViewModelRightTextCommand = toolbarViewModel.rightTextCommand;
                    // read toolbarViewModel.leftIconCommand
                    toolbarViewModelLeftIconCommand = toolbarViewModel.leftIconCommand;
                    // read toolbarViewModel.rightIconCommand
                    toolbarViewModelRightIconCommand = toolbarViewModel.rightIconCommand;
                }
            // Each mask is the observable's own bit plus 0xc0. For example, a title change alone
            // sets 0x10, which matches 0xd0 but not 0xc1, so only the title is re-read and
            // re-registered.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightIconVisibleObservable
                        toolbarViewModelRightIconVisibleObservable = toolbarViewModel.rightIconVisibleObservable;
                    }
                // Points slot 0's listener at the current observable; null detaches it, so the old
                // view model's observable stops triggering rebinds.
                updateRegistration(0, toolbarViewModelRightIconVisibleObservable);


                // A null view model or observable leaves the value at 0, which is View.VISIBLE.
                if (toolbarViewModelRightIconVisibleObservable != null) {
                    // read toolbarViewModel.rightIconVisibleObservable.get()
                    toolbarViewModelRightIconVisibleObservableGet = toolbarViewModelRightIconVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightTextVisibleObservable
                        toolbarViewModelRightTextVisibleObservable = toolbarViewModel.rightTextVisibleObservable;
                    }
                updateRegistration(1, toolbarViewModelRightTextVisibleObservable);


                if (toolbarViewModelRightTextVisibleObservable != null) {
                    // read toolbarViewModel.rightTextVisibleObservable.get()
                    toolbarViewModelRightTextVisibleObservableGet = toolbarViewModelRightTextVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleText
                        toolbarViewModelTitleText = toolbarViewModel.titleText;
                    }
                // Slot 4 holds titleText, and the slot number must equal the onFieldChange case
                // that handles it.
                updateRegistration(4, toolbarViewModelTitleText);


                if (toolbarViewModelTitleText != null) {
                    // read toolbarViewModel.titleText.get()
                    toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightRes
                        toolbarViewModelRightRes = toolbarViewModel.rightRes;
                    }
                updateRegistration(2, toolbarViewModelRightRes);


                // Without an observable, the resource id stays 0.
                if (toolbarViewModelRightRes != null) {
                    // read toolbarViewModel.rightRes.get()
                    toolbarViewModelRightResGet = toolbarViewModelRightRes.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.leftIconVisibleObservable
                        toolbarViewModelLeftIconVisibleObservable = toolbarViewModel.leftIconVisibleObservable;
                    }
                updateRegistration(3, toolbarViewModelLeftIconVisibleObservable);


                if (toolbarViewModelLeftIconVisibleObservable != null) {
                    // read toolbarViewModel.leftIconVisibleObservable.get()
                    toolbarViewModelLeftIconVisibleObservableGet = toolbarViewModelLeftIconVisibleObservable.get();
                }
            }
            // Right text registers in slot 5 and is re-read on bit 0x20, 0x40 or 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightText
                        toolbarViewModelRightText = toolbarViewModel.rightText;
                    }
                updateRegistration(5, toolbarViewModelRightText);


                if (toolbarViewModelRightText != null) {
                    // read toolbarViewModel.rightText.get()
                    toolbarViewModelRightTextGet = toolbarViewModelRightText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // The int from the view model goes straight to setVisibility, so it must be VISIBLE,
            // INVISIBLE or GONE.
            this.ivLeftIcon.setVisibility(toolbarViewModelLeftIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Commands are rebound only for a new view model or a full refresh; with a null view
            // model, all three receive null.
            ClickBindingAdapter.onClickCommand(this.ivLeftIcon, toolbarViewModelLeftIconCommand, false);
            ClickBindingAdapter.onClickCommand(this.ivRightIcon, toolbarViewModelRightIconCommand, false);
            ClickBindingAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Right icon visibility follows rightIconVisibleObservable, while its image comes
            // separately from rightRes.
            this.ivRightIcon.setVisibility(toolbarViewModelRightIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // This runs only for 0x4, 0x40 or 0x80, so a visibility change (0x1) does not reload
            // the icon image.
            ImageBindingAdapter.imageResourceDrawable(this.ivRightIcon, toolbarViewModelRightResGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // A right-text change (0x20) updates the text, while the view's visibility waits for
            // bit 0x2.
            TextViewBindingAdapter.setText(this.tvRightText, toolbarViewModelRightTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tvRightText.setVisibility(toolbarViewModelRightTextVisibleObservableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The title is updated for a title change (0x10), a new view model or a full refresh.
            TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleTextGet);
        }
    }
}
