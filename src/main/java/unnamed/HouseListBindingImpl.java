/*
 * Binds a house-list view model to fragment_house_list, keeping one dirty bit per input in a
 * single flag word and applying only the view updates those bits touch. Setters and onFieldChange
 * OR bits in and request a rebind. executeBindings then takes and clears the word under the lock,
 * reads the view-model fields and compares selectedTab with the HouseListFragment type constants
 * to pick branches. It registers only the observables the chosen branch reads. Filter and remain
 * visibility, both countdown texts, the click and refresh commands and the RecyclerView adapter
 * each update under their own mask, and the toolbar include's own bindings run last.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.house.HouseListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds HouseListViewModel to fragment_house_list. Dirty bits are 0x1 mainCountDownText, 0x2 preCountDownText, 0x4
 * countDownTitle, 0x8 toolbar include, 0x10 observableList, 0x20 selectedTab, 0x40 adapter, 0x80 viewModel
 * and 0x100 full invalidate. Bits from 0x200 up are set only inside executeBindings and record
 * which type branch was taken.
 */
public class HouseListBindingImpl extends FragmentHouseListBinding {

  /**
   * Describes the include in the root layout: layout_toolbar fills binding slot 11 of the 13
   * slots.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {11},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    // view_bar is found by view id into slot 12 rather than by tag, which is why the constructor
    // does not clear its tag.
    sViewsWithIds.put(R.id.view_bar, 12);
  }

  /**
   * Read and written only under this object's lock; invalidateAll in the constructor replaces the
   * -1 start value.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final RecyclerView recyclerView;
  private final TextView tvCountDownTitle;
  private final TextView tvCountDown;
  private final LinearLayout layoutRemain;

  public HouseListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree once and fills 13 slots: the views found by tag or id,
    // plus the toolbar include binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private HouseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six local field slots, ids 0 to 5, back the registrations handled in onFieldChange. Array
    // index order is not parameter order: tvRegion is slot 2, tvResidentialDistrict 3 and
    // tvHouseLayout 4.
    super(bindingComponent, root, 6
        , (LayoutToolbarBinding) bindings[11]
        , (LinearLayout) bindings[1]
        , (Button) bindings[4]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[5]
        , (TwinklingRefreshLayout) bindings[9]
        , (View) bindings[12]
        );
    // Each bound view's tag is cleared once mapBindings has used it to find the view.
    this.layoutFilter.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[10];
    this.recyclerView.setTag(null);
    this.layoutRemain = (LinearLayout) bindings[6];
    this.layoutRemain.setTag(null);
    this.tvCountDownTitle = (TextView) bindings[7];
    this.tvCountDownTitle.setTag(null);
    this.tvCountDown = (TextView) bindings[8];
    this.tvCountDown.setTag(null);
    this.tvHouseLayout.setTag(null);
    this.tvRegion.setTag(null);
    this.tvResidentialDistrict.setTag(null);
    this.tvSort.setTag(null);
    this.refreshLayout.setTag(null);
    // Stores this binding on the root so later lookups from the root view return it.
    setRootTag(root);
    // Sets the full-invalidate bit so the first executeBindings applies every expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: 0x100 alone satisfies every mask tested in executeBindings.
        mDirtyFlags = 0x100L;
    }
    // The toolbar include keeps its own flags, so it is invalidated separately.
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
    // A clean binding still reports pending work while the toolbar include has any.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, meaning the
    // variable does not belong to this layout.
    if (BR.adapter == variableId) {
      setAdapter((BindingRecyclerViewAdapter) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((HouseListViewModel) variable);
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
        // 0x40 makes the next pass re-run setAdapter on the RecyclerView under mask 0x1d0.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.adapter);
    // Schedules executeBindings rather than running it now, so several setter calls collapse into
    // one pass.
    super.requestRebind();
  }

  @Override
  public void setViewModel(HouseListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x80 is in every executeBindings mask except the toolbar's, so a new view model re-reads
        // all its fields and re-registers its observables.
        mDirtyFlags |= 0x80L;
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
    // localFieldId is the slot passed to updateRegistration, and slot n maps to dirty bit 1 << n;
    // for example, slot 5 (selectedTab) maps to 0x20.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMainCountDownText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelPreCountDownText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelCountDownTitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeInclude((LayoutToolbarBinding) object, fieldId);
      case 4 :
        return onChangeViewModelObservableList((ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel>) object, fieldId);
      case 5 :
        return onChangeViewModelSelectedTab((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMainCountDownText(ObservableField<String> viewModelMainCountDownText, int fieldId) {
    // Only a whole-object change, BR._all, dirties the text; any other field id returns false and
    // triggers no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPreCountDownText(ObservableField<String> viewModelPreCountDownText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCountDownTitle(ObservableField<String> viewModelCountDownTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(ObservableList<me.goldze.mvvmhabit.base.MultiItemViewModel> viewModelObservableList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedTab(ObservableInt viewModelSelectedTab, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are taken and cleared in one locked step, so a change that arrives during
      // binding sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    BindingRecyclerViewAdapter adapter = this.adapter;
    HouseListViewModel viewModel = this.viewModel;
    // 0x1d0 covers list, adapter, view model and full invalidate, the inputs of the RecyclerView
    // adapter call.
    long adapterDirtyFlags = dirtyFlags & 0x1d0L;
    BindingCommand viewModelOnRefreshCommand;
    BindingCommand<Integer> viewModelFilterClickCommand;
    ToolbarViewModel includeToolbarViewModel;
    BindingCommand viewModelOnLoadMoreCommand;
    ItemBinding viewModelItemBinding;
    ObservableList viewModelObservableList;
    int viewModelTypeGet;
    int layoutFilterVisibility;
    boolean viewModelTypeIsOne;

    // 0x1f7 is every input bit except the toolbar's 0x8. When only the toolbar changed, every
    // local takes a placeholder and only executeBindingsOn does any work.
    if ((dirtyFlags & 0x1f7L) != 0) {
        // The commands and the toolbar view model are plain fields, so they are re-read only on a
        // new view model or a full invalidate; a null view model yields nulls.
        if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
            viewModelOnLoadMoreCommand = viewModel.loadMoreCommand;
            viewModelOnRefreshCommand = viewModel.refreshCommand;
            includeToolbarViewModel = viewModel.toolbarViewModel;
            viewModelFilterClickCommand = viewModel.filterClickCommand;
        }
        else {
            includeToolbarViewModel = null;
            viewModelOnLoadMoreCommand = null;
            viewModelFilterClickCommand = null;
            viewModelOnRefreshCommand = null;
        }
        if (adapterDirtyFlags != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelObservableList = viewModel.items;
            }
            else {
                viewModelItemBinding = null;
                viewModelObservableList = null;
            }
            // Slot 4 now watches the current list, so its change events set 0x10; passing null
            // leaves the slot watching nothing.
            updateRegistration(4, viewModelObservableList);
        }
        else {
            viewModelItemBinding = null;
            viewModelObservableList = null;
        }
        // 0x1a7: the type is re-read when it, the view model or any countdown text changed,
        // because the text branch chosen depends on it.
        if ((dirtyFlags & 0x1a7L) != 0) {
            ObservableInt viewModelType;
            if (viewModel != null) {
                viewModelType = viewModel.selectedTab;
            }
            else {
                viewModelType = null;
            }
            // Watching selectedTab means a tab change sets 0x20, which falls inside the visibility
            // mask and both text masks.
            updateRegistration(5, viewModelType);
            if (viewModelType != null) {
                viewModelTypeGet = viewModelType.get();
            }
            else {
                // A null view model or type field reads as type 0, which shows the filter bar.
                viewModelTypeGet = 0;
            }
            long visibilityDirtyFlags = dirtyFlags & 0x1a0L;
            if (visibilityDirtyFlags != 0) {
                // Visibility is recomputed only when the type, the view model or a full invalidate
                // is dirty (mask 0x1a0); a text change alone leaves it unchanged.
                boolean viewModelTypeIsZero = viewModelTypeGet == HouseListFragment.TYPE_HOUSE_LIST;
                if (visibilityDirtyFlags != 0) {
                    if (viewModelTypeIsZero) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // the filter bar is only shown for type 0
                layoutFilterVisibility = viewModelTypeIsZero ? View.VISIBLE : View.GONE;
            }
            else {
                // Placeholder that is never applied: setVisibility runs under the same 0x1a0 mask
                // that fills the real value.
                layoutFilterVisibility = 0;
            }
            // Example: selectedTab equal to TYPE_HOUSE_SELECT_LIST makes this true, so 0x4000,
            // 0x10000 and 0x40000 are set below. preCountDownText is then read, the title becomes
            // the fixed label and layoutRemain is shown.
            viewModelTypeIsOne = viewModelTypeGet == HouseListFragment.TYPE_HOUSE_SELECT_LIST;
            if ((dirtyFlags & 0x1a3L) != 0) {
                // 0x4000 means preCountDownText must be read and 0x2000 means mainCountDownText must be read. Only
                // the field the current type needs is read and watched.
                if (viewModelTypeIsOne) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // 0x10000 selects the fixed label and 0x8000 selects reading countDownTitle.
            if ((dirtyFlags & 0x1a4L) != 0) {
                if (viewModelTypeIsOne) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // 0x20000 lets the confirm-list comparison run later; for the select-list type it is
            // skipped, because layoutRemain is shown anyway.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModelTypeIsOne) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            // Placeholders: each later reader of these values checks a mask inside 0x1a7, which is
            // zero here.
            viewModelTypeGet = 0;
            layoutFilterVisibility = 0;
            viewModelTypeIsOne = false;
        }
    }
    else {
        // Placeholders only; every later use is gated by a mask that is zero here.
        includeToolbarViewModel = null;
        viewModelOnLoadMoreCommand = null;
        viewModelItemBinding = null;
        viewModelObservableList = null;
        viewModelFilterClickCommand = null;
        viewModelOnRefreshCommand = null;
        viewModelTypeGet = 0;
        layoutFilterVisibility = 0;
        viewModelTypeIsOne = false;
    }

    String viewModelMainCountDownTextGet;
    // 0x2000 is set only when a text mask is dirty and the type is not the select-list type, so
    // only then is the main text read.
    if ((dirtyFlags & 0x2000L) != 0) {
        ObservableField<String> viewModelMainCountDownText;
        if (viewModel != null) {
            viewModelMainCountDownText = viewModel.mainCountDownText;
        }
        else {
            viewModelMainCountDownText = null;
        }
        // Slots 0, 1 and 2 watch mainCountDownText, preCountDownText and countDownTitle, mapped to
        // dirty bits 0x1, 0x2 and 0x4.
        updateRegistration(0, viewModelMainCountDownText);
        if (viewModelMainCountDownText != null) {
            viewModelMainCountDownTextGet = viewModelMainCountDownText.get();
        }
        else {
            viewModelMainCountDownTextGet = null;
        }
    }
    else {
        viewModelMainCountDownTextGet = null;
    }
    String viewModelPreCountDownTextGet;
    if ((dirtyFlags & 0x4000L) != 0) {
        ObservableField<String> viewModelPreCountDownText;
        if (viewModel != null) {
            viewModelPreCountDownText = viewModel.preCountDownText;
        }
        else {
            viewModelPreCountDownText = null;
        }
        updateRegistration(1, viewModelPreCountDownText);
        if (viewModelPreCountDownText != null) {
            viewModelPreCountDownTextGet = viewModelPreCountDownText.get();
        }
        else {
            viewModelPreCountDownTextGet = null;
        }
    }
    else {
        viewModelPreCountDownTextGet = null;
    }
    String viewModelCountDownTitleGet;
    if ((dirtyFlags & 0x8000L) != 0) {
        ObservableField<String> viewModelCountDownTitle;
        if (viewModel != null) {
            viewModelCountDownTitle = viewModel.countDownTitle;
        }
        else {
            viewModelCountDownTitle = null;
        }
        updateRegistration(2, viewModelCountDownTitle);
        if (viewModelCountDownTitle != null) {
            viewModelCountDownTitleGet = viewModelCountDownTitle.get();
        }
        else {
            viewModelCountDownTitleGet = null;
        }
    }
    else {
        viewModelCountDownTitleGet = null;
    }
    // The confirm-list comparison runs only when 0x20000 was set; otherwise the flag starts false.
    boolean viewModelTypeIsTwo = (dirtyFlags & 0x20000L) != 0 ? viewModelTypeGet == HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST : false;
    // type 1 shows preCountDownText and a fixed label instead of the main values
    if ((dirtyFlags & 0x1a3L) != 0) {
        if (viewModelTypeIsOne) {
            // For any other type, the value read under 0x2000 stays.
            viewModelMainCountDownTextGet = viewModelPreCountDownTextGet;
        }
    }
    else {
        // This null is never applied, because tvCountDown is set under the same 0x1a3 mask.
        viewModelMainCountDownTextGet = null;
    }
    // For type 1 the main text is a fixed label, and countDownTitle is neither read nor watched.
    if ((dirtyFlags & 0x1a4L) != 0) {
        if (viewModelTypeIsOne) {
            // This fixed literal replaces countDownTitle for the select-list type; the 0x10000
            // branch skipped reading the field.
            viewModelCountDownTitleGet = "\u9884\u9009\u5269\u4f59\u65f6\u95f4";
        }
    }
    else {
        viewModelCountDownTitleGet = null;
    }
    long remainDirtyFlags = dirtyFlags & 0x1a0L;
    int layoutRemainVisibility;
    if (remainDirtyFlags != 0) {
        if (viewModelTypeIsOne) {
            // layoutRemain is shown for the select-list and confirm-list types; any other tab
            // value leaves this false and hides it.
            viewModelTypeIsTwo = true;
        }
        if (remainDirtyFlags != 0) {
            if (viewModelTypeIsTwo) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        layoutRemainVisibility = viewModelTypeIsTwo ? View.VISIBLE : View.GONE;
    }
    else {
        layoutRemainVisibility = 0;
    }
    if ((dirtyFlags & 0x180L) != 0) {
        // The toolbar view model, the filter click handlers and the refresh commands are pushed
        // together, only on a new view model or a full invalidate.
        this.toolbarInclude.setToolbarViewModel(includeToolbarViewModel);
        // All four buttons share the same filterClickCommand.
        ClickBindingAdapter.onClickCommandById(this.tvHouseLayout, viewModelFilterClickCommand, false);
        ClickBindingAdapter.onClickCommandById(this.tvRegion, viewModelFilterClickCommand, false);
        ClickBindingAdapter.onClickCommandById(this.tvResidentialDistrict, viewModelFilterClickCommand, false);
        ClickBindingAdapter.onClickCommandById(this.tvSort, viewModelFilterClickCommand, false);
        // Refresh and load-more commands are bound in one call; both are null when the view model
        // is null.
        RefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
        this.layoutFilter.setVisibility(layoutFilterVisibility);
        this.layoutRemain.setVisibility(layoutRemainVisibility);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // The linear layout manager is set once per full invalidate, not on list or adapter
        // changes.
        BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0x1d0L) != 0) {
        // Rebinds item binding, items and adapter together; no item-id provider or view holder
        // factory is supplied.
        BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter,
            (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    if ((dirtyFlags & 0x1a4L) != 0) {
        // Shows countDownTitle or the fixed label, depending on the branch taken above.
        TextViewBindingAdapter.setText(this.tvCountDownTitle, viewModelCountDownTitleGet);
    }
    if ((dirtyFlags & 0x1a3L) != 0) {
        TextViewBindingAdapter.setText(this.tvCountDown, viewModelMainCountDownTextGet);
    }
    // The toolbar include runs its own pending bindings last, after setToolbarViewModel above may
    // have dirtied it.
    executeBindingsOn(this.toolbarInclude);
}
}
