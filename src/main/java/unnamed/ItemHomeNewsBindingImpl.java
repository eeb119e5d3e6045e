/*
 * Keeps one news row in step with its NoticeItemViewModel. setViewModel and the observable
 * callback set bits in mDirtyFlags and request a rebind, and executeBindings later takes those
 * bits to decide which views to touch. Bit 0x1 marks a new value in the notice field, 0x2 a
 * replaced view model and 0x4 a full invalidation. The title follows all three bits, but the click
 * and long-click commands on the root are rebound only for 0x2 or 0x4.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obnotro.nshs.BR;

public class ItemHomeNewsBindingImpl extends ItemHomeNewsBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    public ItemHomeNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two view slots: index 0 is the root LinearLayout and index 1 the title TextView, with no
        // includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
    }
    private ItemHomeNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings fills with viewModel.notice.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings needed the layout tags only to locate the views, so they are cleared;
        // setRootTag then ties this binding to the root so later bind calls on it return this
        // instance.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with every value pending, so the first executeBindings pass fills in the title
        // and both click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because 0x4 alone falls inside both
                // masks that executeBindings tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false so the caller learns the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0x7 and 0x6 masks, so a new view model rebinds the
            // title and both commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotice((androidx.databinding.ObservableField<com.obnotro.nshs.entity.NoticeEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotice(androidx.databinding.ObservableField<com.obnotro.nshs.entity.NoticeEntity> viewModelNotice, int fieldId) {
        // ObservableField.set notifies with BR._all, so only whole-value changes of notice set bit
        // 0x1 and every other property id is ignored.
        if (fieldId == BR._all) {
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
            // Copying and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelNoticeTitle = null;
        BindingCommand viewModelLongClickCommand = null;
        BindingCommand viewModelClickCommand = null;
        com.obnotro.nshs.entity.NoticeEntity viewModelNoticeGet = null;
        androidx.databinding.ObservableField<com.obnotro.nshs.entity.NoticeEntity> viewModelNotice = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.longClickCommand
                    viewModelLongClickCommand = viewModel.longClickCommand;
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                    // read viewModel.notice
                    viewModelNotice = viewModel.notice;
                }
                // Moves listener slot 0 to the current notice field and drops the old one, or
                // leaves the slot empty when the view model or its field is null.
                updateRegistration(0, viewModelNotice);

                if (viewModelNotice != null) {
                    // read viewModel.notice.get()
                    viewModelNoticeGet = viewModelNotice.get();
                }

                if (viewModelNoticeGet != null) {
                    // read viewModel.notice.get().getTitle()
                    viewModelNoticeTitle = viewModelNoticeGet.getTitle();
                }
        }
        // The 0x6 mask excludes 0x1, so a change of the notice value alone leaves the click
        // handlers untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            ClickBindingAdapter.onLongClickCommand(this.rootLayout, viewModelLongClickCommand);
            ClickBindingAdapter.onClickCommand(this.rootLayout, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the view model, the notice field or its entity is null, the title is set to null.
            TextViewBindingAdapter.setText(this.titleView, viewModelNoticeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
