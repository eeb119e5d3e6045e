/*
 * Binds the home tab's views to a HomeViewModel and a RecyclerView adapter, tracking what changed
 * in one bit mask. Setters and observable callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears the mask under the object lock. It re-reads just
 * the view-model values whose bits are set, re-registers listeners on the observables it reads,
 * and writes the values to the views. A new view model or a full invalidate covers every branch,
 * while a single observable change updates only its own views. The included toolbar binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.NoticeEntity;
import com.obnotro.nshs.entity.UserEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.mainTabBar.fragment.first.HomeViewModel;
import com.obnotro.nshs.ui.mainTabBar.fragment.first.NoticeItemViewModel;
import com.obnotro.nshs.widget.AlwaysMarqueeTextView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentTabBarHomeBindingImpl extends FragmentTabBarHomeBinding {

    /**
     * Tells mapBindings that slot 13 of the root holds the layout_toolbar include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 14 to 19 so mapBindings can
     * still find them.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final RelativeLayout ruleLayout;
    private final RelativeLayout choiceLayout;
    private final Button houseListButton;
    private final LinearLayout noticeLayout;
    private final AlwaysMarqueeTextView noticeTextView;
    private final TextView dayText;
    private final TextView hourText;
    private final TextView minText;
    private final TextView preEndTimeText;

    // dirty bits: 0x1 userInfo, 0x2 day, 0x4 min, 0x8 hour, 0x10 include, 0x20 countDownFinished,
    // 0x40 observable list, 0x80 notice, 0x100 adapter, 0x200 view model, 0x400 full rebind
    private long mDirtyFlags = -1L;

    static {
        // Twenty slots: 0 to 12 are bound views, 13 is the include, and 14 to 19 are the id-only
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{13}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bar, 14);
        sViewsWithIds.put(R.id.tv_down_time, 15);
        sViewsWithIds.put(R.id.ll_countDown, 16);
        sViewsWithIds.put(R.id.tv_select_time, 17);
        sViewsWithIds.put(R.id.tv_Choice_rule, 18);
        sViewsWithIds.put(R.id.tv_choice, 19);
    }

    public FragmentTabBarHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the views indexed by slot; the private
        // constructor then casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentTabBarHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, matching the ids 0 to 7 dispatched in onFieldChange; each cast
        // relies on its slot holding a view of that type.
        super(bindingComponent, root, 8, (LayoutToolbarBinding) bindings[13], (LinearLayout) bindings[16], (RecyclerView) bindings[4], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[8], (TwinklingRefreshLayout) bindings[1], (View) bindings[14]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag only served to locate the view while mapping, so it is cleared.
        this.rootLayout.setTag(null);
        this.ruleLayout = (RelativeLayout) bindings[10];
        this.ruleLayout.setTag(null);
        this.choiceLayout = (RelativeLayout) bindings[11];
        this.choiceLayout.setTag(null);
        this.houseListButton = (Button) bindings[12];
        this.houseListButton.setTag(null);
        this.noticeLayout = (LinearLayout) bindings[2];
        this.noticeLayout.setTag(null);
        this.noticeTextView = (AlwaysMarqueeTextView) bindings[3];
        this.noticeTextView.setTag(null);
        this.dayText = (TextView) bindings[5];
        this.dayText.setTag(null);
        this.hourText = (TextView) bindings[6];
        this.hourText.setTag(null);
        this.minText = (TextView) bindings[7];
        this.minText.setTag(null);
        this.preEndTimeText = (TextView) bindings[9];
        this.preEndTimeText.setTag(null);
        this.recyclerView.setTag(null);
        this.startTimeText.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so that every view gets its first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because the full-rebind bit is part of every
            // mask in executeBindings and so makes every branch run.
            mDirtyFlags = 0x400L;
        }
        // The toolbar include keeps its own flags, so it is invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or the included toolbar still has flags to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by BR id; an unknown id returns false and the variable is ignored, and a
        // variable of the wrong type fails the cast with ClassCastException.
        if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param adapter the adapter for the BindingCollectionAdapter
     */
    @Override
    public void setAdapter(BindingRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // The adapter bit falls only in the 0x740 mask, so just the RecyclerView adapter is
            // rebuilt and the text views are left alone.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x200 is in every section mask, so a new view model re-reads and re-registers every
            // observable and command.
            mDirtyFlags |= 0x200L;
        }
        // Lets observers of this binding as an Observable learn that viewModel changed before the
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar include scoped to the same owner as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateRegistration in executeBindings, and each
        // case marks one dirty bit. Ids outside 0 to 7 return false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserInfo((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelDay((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelMin((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelHour((ObservableField) object, fieldId);
            case 4:
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 5:
                return onChangeViewModelCountDownFinished((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelObservableList((ObservableList) object, fieldId);
            case 7:
                return onChangeViewModelNotice((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserInfo(ObservableField<UserEntity.UserInfo> viewModelUserInfo, int fieldId) {
        // Only a whole-object change (BR._all) dirties the user info; any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDay(ObservableField<String> viewModelDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMin(ObservableField<String> viewModelMin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHour(ObservableField<String> viewModelHour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountDownFinished(ObservableBoolean viewModelCountDownFinished, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableList(ObservableList<NoticeItemViewModel> viewModelObservableList, int fieldId) {
        // A change to the news list sets 0x40, which lies only in the 0x740 mask and so reaches
        // only the adapter section.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotice(ObservableField<NoticeEntity> viewModelNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask under the lock means a change that arrives during
            // binding sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so the whole pass works on one consistent adapter and view
        // model.
        BindingRecyclerViewAdapter adapter = this.adapter;
        HomeViewModel viewModel = this.viewModel;
        // 0x740 = list 0x40 + adapter 0x100 + view model 0x200 + full 0x400; any of these rebuilds
        // the RecyclerView adapter.
        long dirtyFlagsAndObservableList = dirtyFlags & 0x740L;
        String viewModelUserInfoPreEndTime = null;
        String viewModelUserInfoPreStartTime = null;
        ObservableField<UserEntity.UserInfo> viewModelUserInfo = null;
        UserEntity.UserInfo viewModelUserInfoGet = null;
        ObservableField<String> viewModelDay = null;
        String viewModelDayGet = null;
        ObservableField<String> viewModelMin = null;
        String viewModelMinGet = null;
        ObservableField<String> viewModelHour = null;
        String viewModelHourGet = null;
        ObservableBoolean viewModelCountDownFinished = null;
        boolean viewModelCountDownFinishedGet = false;
        ObservableField<NoticeEntity> viewModelNotice = null;
        NoticeEntity viewModelNoticeGet = null;
        String viewModelNoticeTypeDesc = null;
        String viewModelNoticeTitle = null;
        String viewModelNoticeTypeDescWithColon = null;
        String viewModelNoticeText = null;
        BindingCommand viewModelNoticeCommand = null;
        BindingCommand viewModelHouseListCommand = null;
        BindingCommand viewModelRefreshAllCommand = null;
        BindingCommand viewModelRuleCommand = null;
        BindingCommand viewModelCheckStatusCommand = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        ItemBinding<NoticeItemViewModel> viewModelItemBinding = null;
        ObservableList<NoticeItemViewModel> viewModelObservableList = null;
        // 0x7ef covers every bit except the include's 0x10, so a change reported only by the
        // toolbar skips all the value reads here.
        if ((dirtyFlags & 0x7efL) != 0) {

            // Example: a change to userInfo alone gives dirtyFlags 0x1, and 0x1 & 0x601 is
            // nonzero, so only this block and the matching setText calls run.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    viewModelUserInfo = viewModel.userInfo;
                }
                // Moves the listener to the current observable, or drops it when there is no view
                // model, so later set calls come back through onFieldChange case 0.
                updateRegistration(0, viewModelUserInfo);

                if (viewModelUserInfo != null) {
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }

                // With no view model, no userInfo or an empty value, both time strings stay null
                // and the text views are set to null.
                if (viewModelUserInfoGet != null) {
                    viewModelUserInfoPreEndTime = viewModelUserInfoGet.getPreEndTime();
                    viewModelUserInfoPreStartTime = viewModelUserInfoGet.getPreStartTime();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        viewModelDay = viewModel.daysLeft;
                    }

                updateRegistration(1, viewModelDay);
                if (viewModelDay != null) {
                    viewModelDayGet = viewModelDay.get();
                }
            }
            // Commands and the toolbar view model are plain fields, not observables, so they are
            // re-read only when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        viewModelNoticeCommand = viewModel.noticeCommand;
                        viewModelHouseListCommand = viewModel.houseListCommand;
                        viewModelRefreshAllCommand = viewModel.refreshAllCommand;
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        viewModelRuleCommand = viewModel.ruleCommand;
                        viewModelCheckStatusCommand = viewModel.checkStatusCommand;
                    }

            }
            if (dirtyFlagsAndObservableList != 0) {

                if (viewModel != null) {
                    // The item binding and the list are read together because setAdapter below
                    // needs both.
                    viewModelItemBinding = viewModel.newsItemBinding;
                    viewModelObservableList = viewModel.newsItems;
                }
                updateRegistration(6, viewModelObservableList);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        viewModelMin = viewModel.minutesLeft;
                    }

                updateRegistration(2, viewModelMin);
                if (viewModelMin != null) {
                    viewModelMinGet = viewModelMin.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        viewModelHour = viewModel.hoursLeft;
                    }

                updateRegistration(3, viewModelHour);
                if (viewModelHour != null) {
                    viewModelHourGet = viewModelHour.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        viewModelCountDownFinished = viewModel.countDownFinished;
                    }

                updateRegistration(5, viewModelCountDownFinished);
                if (viewModelCountDownFinished != null) {
                    viewModelCountDownFinishedGet = viewModelCountDownFinished.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        viewModelNotice = viewModel.notice;
                    }

                updateRegistration(7, viewModelNotice);
                if (viewModelNotice != null) {
                    viewModelNoticeGet = viewModelNotice.get();
                }
                if (viewModelNoticeGet != null) {
                    viewModelNoticeTypeDesc = viewModelNoticeGet.getTypeDesc();
                    viewModelNoticeTitle = viewModelNoticeGet.getTitle();
                }
                // Builds the notice line as the type description, a full-width colon, then the
                // title; for example, type "Notice" and title "Closed" give "Notice：Closed".
                viewModelNoticeTypeDescWithColon = (viewModelNoticeTypeDesc) + ("：");
                viewModelNoticeText = (viewModelNoticeTypeDescWithColon) + (viewModelNoticeTitle);
            }
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Click, toolbar and refresh bindings are reapplied only on the 0x600 bits, matching
            // when their values were read above.
            this.toolbarBinding.setToolbarViewModel(viewModelToolbarViewModel);
            ClickBindingAdapter.onClickCommand(this.ruleLayout, viewModelRuleCommand, false);
            ClickBindingAdapter.onClickCommand(this.choiceLayout, viewModelCheckStatusCommand, false);
            ClickBindingAdapter.onClickCommand(this.houseListButton, viewModelHouseListCommand, false);
            ClickBindingAdapter.onClickCommand(this.noticeLayout, viewModelNoticeCommand, false);
            // Only the refresh command is bound; load-more gets null.
            RefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshAllCommand, (BindingCommand) null);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The value stays false when there is no view model or countDownFinished, which disables the
            // button.
            this.houseListButton.setEnabled(viewModelCountDownFinishedGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.noticeTextView, viewModelNoticeText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.dayText, viewModelDayGet);
        }
        // Example: a change to hoursLeft alone yields 0x8, so of these setters only the hourText
        // one runs.
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.hourText, viewModelHourGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.minText, viewModelMinGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.preEndTimeText, viewModelUserInfoPreEndTime);
            TextViewBindingAdapter.setText(this.startTimeText, viewModelUserInfoPreStartTime);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The layout manager never changes, so it is installed only on a full rebind, such as
            // the first one started by the constructor.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if (dirtyFlagsAndObservableList != 0) {
            // Runs for list, adapter, view-model or full-rebind changes; with no view model, the
            // item binding and the list are both passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs after setToolbarViewModel above, so the include binds with the toolbar view model
        // just handed to it.
        executeBindingsOn(toolbarBinding);
    }
}
