/*
 * Binds a feedback form to the fields and commands of a FeedBackViewModel. The form has an
 * EditText, an image-picking ImageView, a hint TextView, a submit Button, a RecyclerView and an
 * included toolbar. Setters and observable-change callbacks OR bits into mDirtyFlags, and the
 * setters also request a rebind. executeBindings then takes those bits under the lock, re-reads
 * only the viewModel fields whose masks match, and re-registers listeners on the observables it
 * reads. It pushes the values into the views and finally runs the included toolbar binding, which
 * is also invalidated and given the same lifecycle owner as this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.me.feedBack.FeedBackItemViewModel;
import com.obnotro.nshs.ui.me.feedBack.FeedBackViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds the feedback fragment layout to a FeedBackViewModel and an optional RecyclerView adapter.
 * Dirty bits: 0x1 textValid, 0x2 content, 0x4 hint, 0x8 included toolbar, 0x10
 * itemList, 0x20 adapter, 0x40 viewModel, 0x80 full invalidation.
 */
public class FragmentFeedBackBindingImpl extends FragmentFeedBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression: view_bar goes to slot 7, the last of the
     * eight slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final Button submitButton;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 is the root, 1 to 5 are the bound views, 6 is the toolbar include and 7
        // is view_bar. The casts in the private constructor depend on these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {6}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bar, 7);
    }

    public FragmentFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array sized to the eight slots, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching ids 0 to 4 dispatched in onFieldChange.
        super(bindingComponent, root, 5
                , (EditText) bindings[1]
                , (LayoutToolbarBinding) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[7]
                );
        // Clears the tag that inflation left on each bound view for mapBindings to find it, now
        // that the reference is held in a field.
        this.etFeedback.setTag(null);
        this.ivImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag(null);
        this.tvNumber.setTag(null);
        // setRootTag associates this binding with the root view, so a later lookup on that view
        // returns this instance instead of creating another.
        setRootTag(root);
        // Because of this call, the first pass runs every branch of executeBindings, including the
        // layout manager setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, because 0x80 is part of every mask in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        // The included toolbar is reset as well, so a full refresh also rewrites its views.
        this.toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's own dirty bits or pending work in the included toolbar counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only adapter and viewModel are accepted; any other id returns false and leaves the
        // binding untouched.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FeedBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        // 0x20 appears only in the 0xf0 masks. The next pass therefore re-reads itemBinding and
        // itemList and reinstalls the adapter, but does not recompute the list's visibility.
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedBackViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every mask except 0x80 (layout manager), so a new viewModel re-reads every
            // field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 textValid, 1 content, 2 hint, 3
        // toolbar, 4 itemList. Each case turns its slot into the matching dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelItemList((ObservableList<FeedBackItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextValid(ObservableBoolean viewModelTextValid, int fieldId) {
        // A change counts only when it is reported for the whole object (BR._all). Returning true
        // tells the base class this binding changed, and any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> viewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<String> viewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 is left out of the 0xf7 mask, so a toolbar change reads nothing from the viewModel. The
     * toolbar's own views update through executeBindingsOn at the end of the pass.
     */
    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemList(ObservableList<FeedBackItemViewModel> viewModelItemList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelItemListNotEmptyVisibility = 0;
        String viewModelContentGet = null;
        ObservableList<FeedBackItemViewModel> viewModelItemList = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        boolean viewModelTextValidGet = false;
        ItemBinding<FeedBackItemViewModel> viewModelItemBinding = null;
        String viewModelHintGet = null;
        BindingCommand viewModelSubmitClick = null;
        BindingCommand viewModelPickImageClick = null;
        BindingCommand<String> viewModelTextChangeCommand = null;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on one adapter and
        // viewModel pair even if a setter runs meanwhile.
        BindingRecyclerViewAdapter adapter = mAdapter;
        FeedBackViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xf7L) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableBoolean viewModelTextValid = null;

                        if (viewModel != null) {
                            // read viewModel.textValid
                            viewModelTextValid = viewModel.textValid;
                        }
                        // The listener is registered before get(), and also with null. It
                        // therefore moves to the current textValid object, and a replaced or
                        // missing object no longer marks this binding dirty.
                        updateRegistration(0, viewModelTextValid);

                        if (viewModelTextValid != null) {
                            // read viewModel.textValid.get()
                            viewModelTextValidGet = viewModelTextValid.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        ObservableField<String> viewModelContent = null;

                        if (viewModel != null) {
                            // read viewModel.content
                            viewModelContent = viewModel.content;
                        }
                        updateRegistration(1, viewModelContent);

                        if (viewModelContent != null) {
                            // read viewModel.content.get()
                            viewModelContentGet = viewModelContent.get();
                        }
                }
                if ((dirtyFlags & 0xf0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.itemList
                            viewModelItemList = viewModel.itemList;
                        }
                        updateRegistration(4, viewModelItemList);


                        // 0xd0 leaves out the adapter bit 0x20, so size and visibility are
                        // recomputed only when the list, the viewModel or everything has changed.
                        if ((dirtyFlags & 0xd0L) != 0) {
                                // Example: an itemList of 3 items gives size 3 and a VISIBLE
                                // RecyclerView. An empty list, a null list or a null viewModel
                                // gives size 0 and GONE.
                                int viewModelItemListSize = 0;

                                if (viewModelItemList != null) {
                                    // read viewModel.itemList.size()
                                    viewModelItemListSize = viewModelItemList.size();
                                }


                                // read viewModel.itemList.size() > 0
                                boolean viewModelItemListSizeInt0 = (viewModelItemListSize) > (0);
                            if((dirtyFlags & 0xd0L) != 0) {
                                if(viewModelItemListSizeInt0) {
                                        dirtyFlags |= 0x200L;
                                }
                                else {
                                        dirtyFlags |= 0x100L;
                                }
                            }


                                // read viewModel.itemList.size() > 0 ? View.VISIBLE : View.GONE
                                viewModelItemListNotEmptyVisibility = ((viewModelItemListSizeInt0) ? (View.VISIBLE) : (View.GONE));
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        ObservableField<String> viewModelHint = null;

                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.hint;
                        }
                        updateRegistration(2, viewModelHint);

                        if (viewModelHint != null) {
                            // read viewModel.hint.get()
                            viewModelHintGet = viewModelHint.get();
                        }
                }
                // Commands and the toolbar model are plain fields, not observables, so they are
                // re-read only when the viewModel is replaced or everything is invalidated.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.toolbarViewModel
                            viewModelToolbarViewModel = viewModel.toolbarViewModel;
                            // read viewModel.textChangeCommand
                            viewModelTextChangeCommand = viewModel.textChangeCommand;
                            // read viewModel.submitClick
                            viewModelSubmitClick = viewModel.submitClick;
                            // read viewModel.pickImageClick
                            viewModelPickImageClick = viewModel.pickImageClick;
                        }
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so rewriting unchanged content does not disturb editing.
            TextViewBindingAdapter.setText(this.etFeedback, viewModelContentGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The text listener, the toolbar model and both click commands are installed together,
            // so swapping the viewModel rewires every handler in one pass. A null viewModel passes
            // null for each.
            ClickBindingAdapter.addTextChangedListener(this.etFeedback, viewModelTextChangeCommand);
            this.toolbar.setToolbarViewModel(viewModelToolbarViewModel);
            ClickBindingAdapter.onClickCommand(this.ivImage, viewModelPickImageClick, false);
            ClickBindingAdapter.onClickCommand(this.submitButton, viewModelSubmitClick, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.recyclerView.setVisibility(viewModelItemListNotEmptyVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // LayoutManagers.grid(4) arranges the items in four columns. Only full invalidation
            // sets 0x80, so the layout manager is not recreated on list or adapter changes.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            // itemBinding, the list and the optional adapter are handed over together, so a change
            // to any one of them reinstalls all three. No item ids or view-holder factory are
            // supplied.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItemList, adapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // With no viewModel or no textValid field, the value defaults to false and the
            // button is disabled.
            this.submitButton.setEnabled(viewModelTextValidGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.tvNumber, viewModelHintGet);
        }
        // Runs last, after setToolbarViewModel above, so the toolbar binds the model set in this
        // same pass. It runs on every pass regardless of the flags.
        executeBindingsOn(toolbar);
    }
}
