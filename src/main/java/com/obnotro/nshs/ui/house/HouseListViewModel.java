/*
 * Backs a house selection screen with four tabs: a filtered, paged house listing, a timed
 * preselection stage in which the user fills five ranked slots, a main selection stage that lists
 * those picks with queue details, and a favourites list. The selectedTab value picks which
 * requests run and how each result becomes rows of the shared items list, whose item type string
 * chooses the row layout. Requests go through model.execute with callbacks that refill items and
 * fire uiEvents to end refresh or load more. One CountDownTimer drives the stage clocks and, when
 * it ends, popups that move the user on or close the page; context must be set with setContext
 * before any popup is shown.
 */
package com.obnotro.nshs.ui.house;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.entity.RespSimpleDataEntity;
import com.obnotro.nshs.entity.ScreenEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.widget.ScreenPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.BindingConsumer;
import unnamed.LoginModel;
import unnamed.PopupUtils;
import unnamed.ResultCallback;
import unnamed.SingleLiveEvent;
import unnamed.SpannableStringUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

/**
 * Each request is built by model and handed to model.execute with a ResultCallback, whose
 * onSuccess or onError updates the fields below and sends the events the view observes.
 */
public class HouseListViewModel extends ToolbarViewModel<LoginModel> {
    //房源
    public ObservableField<HouseEntity> houseData = new ObservableField<>();
    /**
     * Location names filled by reqHouseScreen and listed by showPartShadow for levels 1 and 2.
     */
    public ObservableField<List<String>> resourceOptions = new ObservableField<>();
    /**
     * House types filled by reqHouseTypeScreen and listed by showPartShadow for level 3.
     */
    public ObservableField<List<String>> typeOptions = new ObservableField<>();
    /**
     * One request object shared by every listing call: reqHouseList writes the page number into it
     * and the filter popup writes resource, type and canSelect, so filters persist across reloads
     * and page changes until chosen again.
     */
    public ObservableField<ScreenEntity.ScreenRequest> screenRequest = new ObservableField<>();

    /**
     * Needed by every popup and colour lookup; set through setContext before selDisplayView picks
     * the preselection tab or a timer ends.
     */
    public Context context;
    /**
     * At most one timer runs, since countDownTime cancels the previous one before starting a new
     * one.
     */
    public CountDownTimer countDownTimer;
    public SingleLiveEvent<MultiItemViewModel> deletePreselectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MultiItemViewModel> preselectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<MultiItemViewModel> collectSelectEvent = new SingleLiveEvent<>();

    /**
     * Current tab; every refresh, load more, timer tick, timer end and result handler branches on
     * it. It starts on the house listing.
     */
    public ObservableInt selectedTab = new ObservableInt(HouseListFragment.TYPE_HOUSE_LIST);
    /**
     * Title and clock texts bound to the layout; countDownTime writes the preselection clock on
     * tab 1 and the main clock on the confirm tab, and reqGetSequence and reqGetMainTimes switch
     * the title between waiting and remaining time.
     */
    public ObservableField<String> countDownTitle = new ObservableField<>("正选剩余时间");
    public ObservableField<String> preCountDownText = new ObservableField<>("00:00");
    public ObservableField<String> mainCountDownText = new ObservableField<>("05:00");
    /**
     * The five preselection slots in order: a house with status 1 or a blank entry with status 0.
     * On the preselection tab the first five rows of items show these same entries, so an index
     * into one list is an index into the other, which selectItem and deleteItem rely on.
     */
    private List<HouseEntity.HouseInfo> selectedHouses;

    //给RecyclerView添加ObservableList
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of((binding, position, item) -> {
        //通过item的类型，动态设置Item加载的布局
        String itemType = (String) item.getItemType();
        // The type tag is set with multiItemType where each row is built in this class: "house"
        // for listing and favourite rows, "select" for the five slot rows, "confirm" for rows on
        // the main selection tab.
        if ("house".equals(itemType)) {
            binding.set(BR.viewModel, R.layout.item_house_list);
        } else if ("select".equals(itemType)) {
            binding.set(BR.viewModel, R.layout.item_house_preliminary_selection_list);
        } else if ("confirm".equals(itemType)) {
            binding.set(BR.viewModel, R.layout.item_house_confirm_list);
        }
    });
    /**
     * Events the view observes to end refresh or load more, open a filter, toggle the empty view
     * and redraw rows.
     */
    public HouseListUiEvents uiEvents = new HouseListUiEvents();
    public class HouseListUiEvents {
        //结束下拉刷新
        public SingleLiveEvent finishRefreshEvent = new SingleLiveEvent<>();
        //结束加载更多
        public SingleLiveEvent loadMoreEnd = new SingleLiveEvent<>();
        //筛选按钮点击，带按钮的 view id
        public SingleLiveEvent<Integer> filterClickEvent = new SingleLiveEvent<>();
        /**
         * Sent only after page 1 of the listing succeeds.
         */
        public SingleLiveEvent<Boolean> showEmpty = new SingleLiveEvent<>();
        /**
         * Called after a slot is filled by reqInsert or emptied by reqDelete.
         */
        public SingleLiveEvent refreshItems = new SingleLiveEvent<>();
    }
    public BindingCommand<Integer> filterClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer viewId) {
            uiEvents.filterClickEvent.setValue(viewId);
        }
    });

    public BindingCommand refreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (selectedTab.get() == HouseListFragment.TYPE_HOUSE_LIST) {
                // Pull to refresh restarts paging at page 1 so reqHouseList clears items before
                // adding rows.
                pageNo = 1;
                reqHouseList();
            } else if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                // pageNo is not reset here because reqPreHouseList's success handler sets it to 1
                // and reloads the listing after rebuilding the slots.
                reqPreTimes();
                reqPreHouseList();
            } else if (HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == selectedTab.get()) {
                // The confirm tab reloads only the picks here, not the queue details from
                // reqGetSequence.
                reqPreHouseList();
            } else if (HouseListFragment.TYPE_HOUSE_COLLECT_LIST == selectedTab.get()) {
                reqCollectList();
            }
        }
    });

    public BindingCommand loadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The favourites and confirm lists arrive whole, so paging applies only to the listing
            // and preselection tabs. pageNo is raised before the request and reqHouseList's
            // onError lowers it again if the request fails.
            if (HouseListFragment.TYPE_HOUSE_COLLECT_LIST == selectedTab.get() || HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == selectedTab.get()) return;
            pageNo++;
            reqHouseList();
        }
    });

    /**
     * 1-based page for reqHouseList; shared by every tab and reset to 1 by refresh, a filter
     * choice and most reloads.
     */
    int pageNo = 1;

    /**
     * True from when reqGetSequence reports time left before the main stage until reqGetMainTimes
     * succeeds; decides what a tick and the timer end do on the confirm tab.
     */
    public boolean waitingToStart = false;
    /**
     * Set in the timer's onFinish on tab 1 and read by showMainPopup to choose between opening the
     * confirm tab and just closing.
     */
    boolean hasPreselection = false;

    public HouseListViewModel(Application application, LoginModel model) {
        super(application, model);
        // reqHouseList and showPartShadow call screenRequest.get() without a null check, so it
        // must be set before either runs.
        screenRequest.set(new ScreenEntity.ScreenRequest());
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tab 1 shows the rules popup, which needs context set through setContext first. Tab 2 gets
     * its list through reqGetSequence.
     */
    public void selDisplayView(int type) {
        selectedTab.set(type);
        switch (selectedTab.get()) {
            case HouseListFragment.TYPE_HOUSE_LIST:
                // Location and type options load alongside the first page so the filter popups
                // have choices.
                reqHouseScreen();
                reqHouseTypeScreen();
                reqHouseList();
                break;
            case HouseListFragment.TYPE_HOUSE_SELECT_LIST:
                // The preselection tab does not call reqHouseList directly: reqPreHouseList loads
                // the saved picks first and then requests page 1, so matching houses can be marked
                // selected.
                showRulePopup();
                reqPreTimes();
                reqPreHouseList();
                break;
            case HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST:
                reqGetSequence();
                break;
            case HouseListFragment.TYPE_HOUSE_COLLECT_LIST:
                reqCollectList();
                break;

        }
    }

    /**
     * Appends the given picks as taken slots, then pads with blank status 0 entries until there
     * are five. It never clears, so callers empty selectedHouses first; with null it only pads.
     * Example: two picks give two status 1 entries plus three blanks; more than five picks leave
     * the list unpadded, since addSize goes negative.
     */
    private void selItemData(List<HouseEntity.HouseInfo> selected) {
        if (null == selectedHouses) selectedHouses = new ArrayList<>();
        if (null != selected && selected.size() > 0) {
            for (HouseEntity.HouseInfo h : selected) {
                h.setStatus(1);//初始化为已选
                selectedHouses.add(h);
            }
        }
        //判断选定房源行记录，补齐为空位
        int addSize = 5 - selectedHouses.size();
        for (int i = 0; i < addSize; i++) {
            HouseEntity.HouseInfo houseInfo = new HouseEntity.HouseInfo();
            houseInfo.setStatus(0);
            selectedHouses.add(houseInfo);
        }
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Returning to the confirm tab reloads queue details and picks; the dialog is closed in
        // reqGetSequence's success and error handlers.
        if (HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == selectedTab.get()) {
            showDialog();
            reqGetSequence();
        }
    }

    /**
     * 查看排号: shows the sequence popup again, as on resume.
     */
    @Override
    protected void rightTextOnClick() {
        showDialog();
        reqGetSequence();
    }

    /**
     * 房源列表
     */
    public void reqHouseList() {
        // The page number travels in the shared request, which also keeps the filters chosen in
        // showPartShadow.
        screenRequest.get().setPageNo(pageNo);
        // On the preselection tab the listing is limited to selectable houses; once set here, the
        // flag stays in the shared request.
        if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
            screenRequest.get().setCanSelect(true);
        }
        model.execute(this, model.pageHouse(screenRequest.get()), new ResultCallback<HouseEntity>() {
            @Override
            public void onSuccess(HouseEntity houseEntity) {
                // Page 1 replaces the whole list. On the preselection tab the five slot rows from
                // selectedHouses go in first, so house rows start at index 5; selItemData(null)
                // creates and pads the slots if no picks were loaded.
                if (1 == pageNo) {
                    items.clear();
                    if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                        selItemData(null);
                        for (HouseEntity.HouseInfo info : selectedHouses) {
                            MultiItemViewModel item = new HouseSelectedItem(HouseListViewModel.this, info);
                            item.multiItemType("select");
                            items.add(item);
                        }
                    }
                }
                // Kept for the paging checks below, which read totalSize and pageSize from the
                // latest page.
                houseData.set(houseEntity);
                List<HouseEntity.HouseInfo> pageList = houseEntity.getList();
                if (null != pageList && pageList.size() > 0) {
                    for (HouseEntity.HouseInfo info : pageList) {
                        // A house already held in a slot is shown as selected; houses are matched
                        // by isSameHouse.
                        if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                            for (HouseEntity.HouseInfo selectedInfo : selectedHouses) {
                                if (isSameHouse(info, selectedInfo)) {
                                    info.setStatus(1);
                                    break;
                                }
                            }
                        }
                        MultiItemViewModel item = new HouseSelectItem(HouseListViewModel.this, info);
                        item.multiItemType("house");
                        //添加item
                        items.add(item);
                    }
                }
                // For later pages, loadMoreEnd carries true while the house rows (items less
                // tab 1's slot rows) differ from totalSize. Page 1 instead reports whether more
                // than one page exists and whether the list is empty.
                if (1 < pageNo) {
                    // Example on tab 1 with totalSize 25 and 10 per page: after page 2 items holds
                    // 5 slots plus 20 houses, 20 differs from 25 so true is sent; after page 3 it
                    // holds 30 rows, 25 equals 25 and false is sent.
                    if (houseData.get().getTotalSize() != items.size() - (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get() ? selectedHouses.size() : 0)) {
                        uiEvents.loadMoreEnd.setValue(true);
                    } else {
                        uiEvents.loadMoreEnd.setValue(false);
                    }
                } else {
                    // Example: pageSize 10 and totalSize 25 send true; totalSize 8 sends false.
                    if (houseData.get().getPageSize() < houseData.get().getTotalSize()) {
                        uiEvents.finishRefreshEvent.setValue(true);
                    } else {
                        uiEvents.finishRefreshEvent.setValue(false);
                    }
                    // On the preselection tab the five slot rows are always present, so the empty
                    // view is never shown there.
                    if (items.size() <= 0) {
                        uiEvents.showEmpty.setValue(true);
                    } else {
                        uiEvents.showEmpty.setValue(false);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed later page rolls pageNo back so the next load more asks for the same
                // page again; both events here are sent without a value.
                if (1 < pageNo) {
                    pageNo--;
                    uiEvents.loadMoreEnd.call();
                } else {
                    //关闭下拉刷新
                    uiEvents.finishRefreshEvent.call();
                }
            }
        });
    }

    /**
     * 房源location筛选条件查询
     */
    public void reqHouseScreen() {
        model.execute(this, model.houseScreen(), new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                // A failed request leaves the options as they were, since onError does nothing.
                resourceOptions.set(list);
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * 房源type筛选条件查询
     */
    public void reqHouseTypeScreen() {
        model.execute(this, model.houseTypeScreen(), new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                typeOptions.set(list);
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * 预选时间
     */
    public void reqPreTimes() {
        model.execute(this, model.getPreTimes(), new ResultCallback<RespSimpleDataEntity.TimeEntity>() {
            @Override
            public void onSuccess(RespSimpleDataEntity.TimeEntity timeEntity) {
                // The end time is the countdown length in milliseconds, as CountDownTimer takes
                // it; while tab 1 is shown the tick text goes to preCountDownText.
                countDownTime(timeEntity.getEndTimes());
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * 预选房源列表
     */
    public void reqPreHouseList() {
        model.execute(this, model.preHouseList(), new ResultCallback<List<HouseEntity.HouseInfo>>() {
            @Override
            public void onSuccess(List<HouseEntity.HouseInfo> list) {
                // On the preselection tab the picks rebuild the slots and then page 1 of the
                // listing is requested, which lays out slots followed by houses and ends the
                // refresh itself.
                if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                    if (null != selectedHouses)
                        selectedHouses.clear();
                    selItemData(list);
                    pageNo = 1;
                    reqHouseList();
                } else if (HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == selectedTab.get()) {
                    // On the confirm tab the picks are the whole list, shown with the confirm
                    // layout; the refresh ends whether or not any pick came back.
                    items.clear();
                    if (null != list && list.size() > 0) {
                        for (HouseEntity.HouseInfo info : list) {
                            if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                                for (HouseEntity.HouseInfo selectedInfo : selectedHouses) {
                                    if (isSameHouse(info, selectedInfo)) {
                                        info.setStatus(1);
                                        break;
                                    }
                                }
                            }
                            MultiItemViewModel item = new HouseCollectItem(HouseListViewModel.this, info);
                            item.multiItemType("confirm");
                            //添加item
                            items.add(item);
                        }
                    }
                    uiEvents.finishRefreshEvent.call();
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failure on any tab ends the refresh and leaves items as they were.
                uiEvents.finishRefreshEvent.call();
            }
        });
    }

    /**
     * 预选房源插入
     */
    public void reqInsert(MultiItemViewModel item) {
        // Takes the 1-based position in selectedHouses of the first blank slot (status 0). A row
        // of 0 means no blank slot and is read as all five slots taken.
        int row = 0;
        // Example: slots taken, taken, blank, blank, blank give row 3.
        if (null != selectedHouses && selectedHouses.size() > 0) {
            for (HouseEntity.HouseInfo house : selectedHouses) {
                if (0 == house.getStatus()) {
                    row = selectedHouses.indexOf(house) + 1;
                    break;
                }
            }
        }
        if (0 == row) {
            ToastUtils.showShort("最多只可以预选5套房源");
            return;
        }
        // The slot is chosen before the request, so the house goes into the slot that was blank
        // when the user tapped.
        showDialog();
        // Only listing rows can be inserted, since the item is cast to HouseSelectItem.
        HouseEntity.HouseInfo houseInfo = ((HouseSelectItem) item).houseInfo.get();
        // A separate local is needed because the anonymous callback can capture only effectively
        // final variables, and row is reassigned in the loop.
        int insertRow = row;
        model.execute(this, model.insert(houseInfo.getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                // selectItem puts the house into the slot and its row; refreshItems is then sent
                // to the view.
                selectItem(item, insertRow);
                uiEvents.refreshItems.call();
                dismissDialog();
            }

            @Override
            public void onError(Throwable error) {
                dismissDialog();
                ToastUtils.showShort("预选失败");
            }
        });
    }

    /**
     * 预选房源删除
     */
    public void reqDelete(MultiItemViewModel item) {
        // Only slot rows are deleted, since the item is cast to HouseSelectedItem; the local lists
        // change only after the server call succeeds.
        HouseEntity.HouseInfo houseInfo = ((HouseSelectedItem) item).houseInfo.get();
        model.execute(this, model.delete(houseInfo.getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                deleteItem(item);
                uiEvents.refreshItems.call();
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.showShort("预选失败");
            }
        });
    }

    /**
     * 正选座席信息
     */
    public void reqGetSequence() {
        model.execute(this, model.getSequence(), new ResultCallback<RespSimpleDataEntity.OfficialEntity>() {
            @Override
            public void onSuccess(RespSimpleDataEntity.OfficialEntity entity) {
                reqPreHouseList();
                dismissDialog();
                String title;
                // Time left before the user's turn means waiting: the timer counts down to the
                // start, and at its end onFinish reloads the picks and fetches the main stage
                // time. Otherwise the main stage has begun and its remaining time is fetched now.
                if (entity.getTimes() > 0) {
                    title = "等待开始正选";
                    waitingToStart = true;
                    countDownTitle.set("等待开始正选倒计时");
                    countDownTime(entity.getTimes());
                } else {
                    title = "您已开始选房";
                    reqGetMainTimes();
                }
                // The popup text is built from the same entity, with queue position shown only
                // while waiting.
                showConfirmPopup(title, entity);
            }

            @Override
            public void onError(Throwable error) {
                // Ends the dialog shown on resume and still lists the picks, as success does.
                dismissDialog();
                reqPreHouseList();
            }
        });
    }

    /**
     * 正选时间
     */
    public void reqGetMainTimes() {
        model.execute(this, model.getMainTimes(), new ResultCallback<RespSimpleDataEntity.TimeEntity>() {
            @Override
            public void onSuccess(RespSimpleDataEntity.TimeEntity timeEntity) {
                // Leaves the waiting phase, so the next timer end on the confirm tab shows the
                // exit popup instead of fetching times again.
                waitingToStart = false;
                countDownTitle.set("正选剩余时间");
                countDownTime(timeEntity.getEndTimes());
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * 收藏房源列表
     */
    public void reqCollectList() {
        model.execute(this, model.listCollect(), new ResultCallback<List<HouseEntity.HouseInfo>>() {
            @Override
            public void onSuccess(List<HouseEntity.HouseInfo> list) {
                items.clear();
                if (null != list && list.size() > 0) {
                    for (HouseEntity.HouseInfo info : list) {
                        // Every row comes from the favourites list, so each is flagged as
                        // collected before it is shown with the listing layout.
                        info.setCollect(true);
                        MultiItemViewModel item = new HouseSelectItem(HouseListViewModel.this, info);
                        item.multiItemType("house");
                        //添加item
                        items.add(item);
                    }
                }
                // The list is not paged; loadMoreCommand ignores this tab.
                uiEvents.finishRefreshEvent.call();
            }

            @Override
            public void onError(Throwable error) {
                uiEvents.finishRefreshEvent.call();
            }
        });
    }

    /**
     * Fills a 1-based slot with the house from a listing row: marks it taken, stores position as
     * its rowNum, replaces the entry at position - 1 in selectedHouses and sets the same house on
     * the slot row at that index of items, which relies on the slot rows leading items. Example:
     * position 3 replaces index 2 in both lists. Returns true for any item; other item types
     * change nothing.
     */
    public boolean selectItem(MultiItemViewModel item, int position) {
        if (item instanceof HouseSelectItem) {
            HouseEntity.HouseInfo info = ((HouseSelectItem) item).houseInfo.get();
            info.setStatus(1);
            info.setRowNum(position);
            selectedHouses.remove(position - 1);
            selectedHouses.add(position - 1, info);
            ((HouseSelectedItem) items.get(position - 1)).houseInfo.set(info);
        }
        return true;
    }

    /**
     * Empties a slot and moves later picks up one place, keeping five slots. The item's index in
     * items equals its index in selectedHouses because the slot rows lead the list. A blank goes
     * in at index 4 of both, then house rows from index 5 are searched for the same house, whose
     * status returns to 0. Example: deleting slot 2 of A, B, C, blank, blank leaves A, C, blank,
     * blank, blank.
     */
    public void deleteItem(MultiItemViewModel item) {
        int position = getItemPosition(item);
        //删除集合对应的
        selectedHouses.remove(position);
        items.remove(item);
        if (item instanceof HouseSelectedItem) {
            HouseEntity.HouseInfo houseInfo = new HouseEntity.HouseInfo();
            houseInfo.setStatus(0);
            MultiItemViewModel blankItem = new HouseSelectedItem(this, houseInfo);
            blankItem.multiItemType("select");
            selectedHouses.add(4, houseInfo);
            items.add(4, blankItem);
            for (int i = 5; i < items.size(); i++) {
                HouseSelectItem house = (HouseSelectItem) items.get(i);
                if (isSameHouse(Objects.requireNonNull(house.houseInfo.get()), Objects.requireNonNull(((HouseSelectedItem) item).houseInfo.get()))) {
                    Objects.requireNonNull(house.houseInfo.get()).setStatus(0);
                    break;
                }
            }
        }
    }

    /**
     * Houses match by id only, so a listing row and a slot entry from different responses count as
     * the same house.
     */
    private boolean isSameHouse(HouseEntity.HouseInfo house, HouseEntity.HouseInfo other) {
        return house.getId() == other.getId();
    }

    /**
     * Returns -1 when the item is not in items.
     */
    public int getItemPosition(MultiItemViewModel item) {
        return items.indexOf(item);
    }

    /**
     * Shown each time tab 1 is chosen in selDisplayView; highlighted spans use the app colour read
     * through context.
     */
    private void showRulePopup() {
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("请在本环节选择")
                .append("5套")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                .append("预选房源，作为最终选房的备选项并按")
                .append("1至5评定唯一优先级")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                .append("(1 为最优，数字越大则选择意向越小)\n预选 ")
                .append("5分钟")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                .append(" 后将自动").append("跳转")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                .append(" 至 ")
                .append("正选环节")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                .create();
        PopupUtils.showLayoutPopup(context, "预选规则", builder, true, null);
    }

    /**
     * Both buttons end the page. Confirm on tab 1 with hasPreselection true first opens this
     * fragment again in a container with the confirm tab type.
     */
    private void showMainPopup(String title, String msg, String tips, boolean cancel) {
        PopupUtils.showLayoutPopup(context, title, msg, cancel, false, false, tips, new PopupUtils.PopupCallback() {
            @Override
            public void onConfirm() {
                if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                    if (hasPreselection) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST);
                        startContainerActivity(HouseListFragment.class.getCanonicalName(), bundle);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    private void showConfirmPopup(String title, RespSimpleDataEntity.OfficialEntity entity) {
        SpannableStringBuilder builder;
        if (entity.getTimes() > 0) {
            long minute = TimeUtils.millis2TimeSpan(entity.getTimes(), 60000) % 60;
            long second = TimeUtils.millis2TimeSpan(entity.getTimes(), 1000) % 60;
            // When minute comes out 0 but seconds remain, 1 is shown so a wait under a minute
            // never reads as 0 minutes.
            if (0 == minute && second > 0) minute = 1;
            builder = SpannableStringUtils.getBuilder("• 本环节请从预选的 5 套房源中的“可选”房源选择 1 套作为最终选房结果\n" +
                            "• 若房源被队列中排位高者选取，则该房源将标记为“不可选”\n" +
                            "• 若正选时间结束仍未选房或退出正选环节，系统将自动按照优先级最高的可选房源作为最终选房结果\n\n")
                    .append("等待剩余时间约")
                    .append(minute + "")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                    .setProportion(1.5f)
                    .append("分钟\n")
                    .append("您前面还有")
                    .append(entity.getPersonNum() + "")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                    .setProportion(1.5f)
                    .append("人，当前")
                    .append(entity.getOrder() + "")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                    .setProportion(1.5f)
                    .append("号正在选房...")
                    .create();
        } else {
            // With no waiting time the user's turn has begun, so only the rules and a current-turn
            // line are shown.
            builder = SpannableStringUtils.getBuilder("• 本环节请从预选的 5 套房源中的“可选”房源选择 1 套作为最终选房结果\n" +
                            "• 若房源被队列中排位高者选取，则该房源将标记为“不可选”\n" +
                            "• 若正选时间结束仍未选房或退出正选环节，系统将自动按照优先级最高的可选房源作为最终选房结果\n\n")
                    .append("当前为您的选房时间...")
                    .create();
        }
        PopupUtils.showLayoutPopup(context, title, builder, true, null);
    }

    /**
     * Levels 1 and 2 both list locations, but only level 2 writes the resource filter; level 1 just
     * resets to page 1 and reloads. Levels 1 to 3 list the options loaded by reqHouseScreen or
     * reqHouseTypeScreen, or only "全部" until they load. "全部" is put first as the no-filter
     * choice.
     */
    public void showPartShadow(View view, int level) {
        ScreenPopupView screenPopupView = null;
        switch (level) {
            case 1:
            case 2:
                ArrayList<String> locations = new ArrayList<>();
                locations.add("全部");
                if (null != resourceOptions.get()) locations.addAll(resourceOptions.get());
                screenPopupView = new ScreenPopupView(view.getContext(), locations);
                break;
            case 3://房源类别
                ArrayList<String> types = new ArrayList<String>();
                types.add("全部");
                if (null != typeOptions.get()) types.addAll(typeOptions.get());
                screenPopupView = new ScreenPopupView(view.getContext(), types);
                break;
            case 4://可选
                ArrayList<String> selectables = new ArrayList<>();
                selectables.add("全部");
                selectables.add("可选");
                screenPopupView = new ScreenPopupView(view.getContext(), selectables);
                break;
        }
        // The list popup is wrapped by XPopup and anchored at the tapped view, and that view is
        // enabled again when the popup closes.
        screenPopupView = (ScreenPopupView) new XPopup.Builder(view.getContext())
                .atView(view)
                .isClickThrough(true)
                .autoOpenSoftInput(true)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        view.setEnabled(true);
                    }
                })
                .asCustom(screenPopupView);
        screenPopupView.setOnItemClickListener(new ScreenPopupView.OnItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                // Any choice restarts paging at page 1 and reloads with the updated shared
                // request.
                pageNo = 1;
                final String option = (String) data;
                switch (level) {
                    case 2://区域
                        // Choosing "全部" stores an empty string for the resource and type filters
                        // and null for canSelect, removing that condition.
                        screenRequest.get().setResource(option.equals("全部")?"":option);
                        break;
                    case 3://房源类别
                        screenRequest.get().setType(option.equals("全部")?"":option);
                        break;
                    case 4://可选
                        screenRequest.get().setCanSelect(option.equals("可选")?true:null);
                        break;
                }
                ((Button)view).setText(option);
                reqHouseList();
            }
        });
        screenPopupView.show();
    }

    /**
     * Replaces any running timer with one that ticks each second for time milliseconds. Ticks
     * write the clock of the current tab, and the end handler moves the stage on or offers to
     * close the page.
     */
    private void countDownTime(long time) {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minute = TimeUtils.millis2TimeSpan(millisUntilFinished, 60000) % 60;
                long second = TimeUtils.millis2TimeSpan(millisUntilFinished, 1000) % 60;
                // No zero padding: minute 4 and second 5 give "4:5".
                final String text = minute + ":" + second;
                if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                    preCountDownText.set(text);
                } else if (HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == selectedTab.get()) {
                    mainCountDownText.set(text);
                    // While waiting for the main stage, the tick where minute is 0 and second is 5
                    // opens a countdown popup with the time left.
                    if (waitingToStart && 0 == minute && 5 == second) {
                        PopupUtils.showCountDownPopup(context, millisUntilFinished);
                    }
                }
            }

            @Override
            public void onFinish() {
                // At the end of preselection the slots are checked, and the main stage is offered
                // only when a house was picked.
                if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                    if (null != selectedHouses) {
                        // hasPreselection becomes true when at least one slot holds a house. Once
                        // set it stays true.
                        for (HouseEntity.HouseInfo info : selectedHouses) {
                            if (info.getStatus() == 0) continue;
                            hasPreselection = true;
                            break;
                        }
                    }
                    if (hasPreselection) {
                        showMainPopup("温馨提示", "预选时间已结束，请进入正选环节", "立即进入", false);
                    } else {
                        showMainPopup("温馨提示", "预选时间已结束，由于您在本环节未预选房源系统将自动判定为放弃本次选房，请稍后留意短信通知！", "确定", false);
                    }
                } else if (HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == selectedTab.get()) {
                    // When waiting ends, picks reload and reqGetMainTimes starts the main stage
                    // timer and clears waitingToStart; when the main stage itself ends, the exit
                    // popup closes the page.
                    if (waitingToStart) {
                        reqPreHouseList();
                        reqGetMainTimes();
                    } else {
                        showMainPopup("温馨提示", "正选时间已结束，请退出当前环节", "退出", true);
                    }
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored.
        if (512 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // A successful return reloads the list of the current tab; any tab other than
                // preselection and favourites reloads page 1 of the listing.
                if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == selectedTab.get()) {
                    reqPreHouseList();
                } else if (HouseListFragment.TYPE_HOUSE_COLLECT_LIST == selectedTab.get()) {
                    reqCollectList();
                } else {
                    pageNo = 1;
                    reqHouseList();
                }
            }
        } else if (768 == requestCode) {
            // A successful result for this request code closes the page.
            if (Activity.RESULT_OK == resultCode) {
                finish();
            }
        }
    }
}
