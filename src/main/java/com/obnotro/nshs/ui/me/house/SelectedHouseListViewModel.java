/*
 * Loads the user's selected house through LoginModel.selectInfo and exposes it as an observable
 * list of item view models, each bound with item_selected_house_list. Pull-to-refresh reruns the
 * same request, and load-more has nothing further to fetch. Outcomes reach the fragment through
 * the UiEvents fields. Item view models call back into this class for their index and to open the
 * detail screen.
 */
package com.obnotro.nshs.ui.me.house;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.LoginModel;
import unnamed.ResultCallback;
import unnamed.SingleLiveEvent;

/**
 * Backs the selected-house list. selectInfo yields a single HouseInfo, so the list holds at most
 * one row.
 */
public class SelectedHouseListViewModel extends ToolbarViewModel<LoginModel> {

    /**
     * Events the fragment observes to stop the spinners and toggle the empty view.
     */
    public SelectedHouseListViewModel.UiEvents uiEvents = new SelectedHouseListViewModel.UiEvents();

    /**
     * Backs the RecyclerView; because the list is observable, adds and removes here are pushed to
     * the bound adapter.
     */
    public ObservableList<SelectedHouseItemViewModel> items = new ObservableArrayList<>();

    public ItemBinding<SelectedHouseItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_selected_house_list);

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //下拉刷新
            reqSelectInfo();
        }
    });
    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // selectInfo has no further page, so the load-more spinner is ended at once.
            if (items.size() > 50) {
                uiEvents.finishLoadMoreEvent.call();
                return;
            }
            uiEvents.finishLoadMoreEvent.call();
        }
    });

    public Context context;
    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<String> tags = new ArrayList<>();

    public SelectedHouseListViewModel(Application application, LoginModel model) {
        super(application, model);
    }

    public void reqSelectInfo() {
        // Passes this view model along with the selectInfo call; the reply is a single HouseInfo
        // or null.
        model.execute(this, model.selectInfo(), new ResultCallback<HouseEntity.HouseInfo>() {
            @Override
            public void onSuccess(HouseEntity.HouseInfo result) {
                // The refresh spinner is ended before any row changes.
                uiEvents.finishRefreshEvent.call();

                // Each answer replaces the rows, so a refresh does not list the house twice.
                items.clear();
                if (result != null) {
                    SelectedHouseItemViewModel itemViewModel = new SelectedHouseItemViewModel(SelectedHouseListViewModel.this, result);
                    items.add(itemViewModel);
                }

                // Example: a null result leaves items empty after clear(), so the size is 0 and
                // emptyViewEvent gets true. A non-null result gives size 1 and false.
                if (items.size() <= 0) {
                    uiEvents.emptyViewEvent.setValue(true);
                } else {
                    uiEvents.emptyViewEvent.setValue(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only stops the spinner; the existing rows and the empty-view state stay
                // as they were.
                uiEvents.finishRefreshEvent.call();
            }
        });
    }

    //RecyclerView中移除某条记录
    public void deleteItem(SelectedHouseItemViewModel itemViewModel) {
        // Removing from the observable list takes the row off screen, and later getPosition calls
        // on that row return -1.
        items.remove(itemViewModel);
    }

    /**
     * Linear search by equals; rows call this to find their own index.
     */
    public int getItemPosition(SelectedHouseItemViewModel item) {
        return items.indexOf(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class UiEvents {
        //下拉刷新完成事件
        public SingleLiveEvent finishRefreshEvent = new SingleLiveEvent();
        //上拉加载完成完成
        public SingleLiveEvent finishLoadMoreEvent = new SingleLiveEvent();

        /**
         * Carries the empty or non-empty state decided after each successful load.
         */
        public SingleLiveEvent<Boolean> emptyViewEvent = new SingleLiveEvent<>();
    }

}
