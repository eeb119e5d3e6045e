/*
 * Binds a message-type list view model to fragment_msg_type_list: the view model's items and item
 * binding feed a RecyclerView adapter, and its toolbar view model goes to the included toolbar
 * binding. Setters and list change callbacks OR bits into one flag word and request a rebind.
 * executeBindings takes and clears the word under the lock, re-reads only what the dirty bits
 * touch, and finishes by running the toolbar include's own pending bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.me.msg.MsgTypeItemViewModel;
import com.obnotro.nshs.ui.me.msg.MsgTypeListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds MsgTypeListViewModel to fragment_msg_type_list. Dirty bits are 0x1 toolbar include, 0x2
 * items, 0x4 adapter, 0x8 viewModel and 0x10 full invalidate.
 */
public class MsgTypeListBindingImpl extends FragmentMsgTypeListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four binding slots: root layout 0, RecyclerView 1, toolbar include 2 and the bar view 3, the
    // last found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {2},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_bar, 3);
  }

  /**
   * Guarded by this object's lock; invalidateAll in the constructor overwrites the -1 start value.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final RecyclerView recyclerView;

  public MsgTypeListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MsgTypeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local field slots, 0 for the include and 1 for the watched items list, matching
    // onFieldChange.
    super(bindingComponent, root, 2
        , (LayoutToolbarBinding) bindings[2]
        , (View) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Sets 0x10 so the first pass sets the layout manager, the adapter and the toolbar view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar include counts as pending for this binding too.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      setAdapter((BindingRecyclerViewAdapter) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MsgTypeListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(BindingRecyclerViewAdapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
        // 0x4 reaches only the adapter call; the toolbar view model is not pushed again.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(MsgTypeListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x8 is inside both the list mask 0x1e and the toolbar mask 0x18, so a new view model
        // refreshes both.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInclude((LayoutToolbarBinding) object, fieldId);
      case 1 :
        return onChangeViewModelObservableList((ObservableList<MsgTypeItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
    // Only BR._all changes dirty the include; other field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(ObservableList<MsgTypeItemViewModel> viewModelObservableList, int fieldId) {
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    BindingRecyclerViewAdapter adapter = this.adapter;
    MsgTypeListViewModel viewModel = this.viewModel;
    // 0x1e is every input bit except the toolbar's 0x1.
    long listDirtyFlags = dirtyFlags & 0x1eL;
    ItemBinding viewModelItemBinding;
    ObservableList viewModelObservableList;
    ToolbarViewModel includeToolbarViewModel;

    if (listDirtyFlags != 0) {
        if (viewModel != null) {
            viewModelItemBinding = viewModel.itemBinding;
            viewModelObservableList = viewModel.items;
        }
        else {
            viewModelItemBinding = null;
            viewModelObservableList = null;
        }
        // Slot 1 now watches the current items list, or nothing when the view model is null, so
        // list events set 0x2.
        updateRegistration(1, viewModelObservableList);
        // Example: an items change alone gives 0x2, so this yields null, but the 0x18 check below
        // keeps that null from reaching the toolbar.
        includeToolbarViewModel = (dirtyFlags & 0x18L) != 0 && viewModel != null ? viewModel.toolbarViewModel : null;
    }
    else {
        includeToolbarViewModel = null;
        viewModelItemBinding = null;
        viewModelObservableList = null;
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.toolbarInclude.setToolbarViewModel(includeToolbarViewModel);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Only a full invalidate sets the linear layout manager.
        BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    if (listDirtyFlags != 0) {
        // Runs when the list, adapter, view model or full-invalidate bit is dirty, and passes item
        // binding, items and adapter together.
        BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter,
            (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    // Runs the toolbar include's pending bindings, including any setToolbarViewModel call just
    // made.
    executeBindingsOn(this.toolbarInclude);
}
}
