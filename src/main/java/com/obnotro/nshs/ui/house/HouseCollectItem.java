/*
 * Row view model for one house in the collect list. It holds the house info for binding, opens the
 * detail screen with the parent's current tab, and posts itself to the parent view model's
 * collectSelectEvent when selected. getPosition also writes a one-based row number back into the
 * house info, so the number follows the item's place in the parent's list.
 */
package com.obnotro.nshs.ui.house;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.detail.HouseDetailFragment;

import me.goldze.mvvmhabit.base.MultiItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;

/**
 * 预选收藏
 */
public class HouseCollectItem extends MultiItemViewModel<HouseListViewModel> {

    /**
     * Set in the constructor and read by each command when it runs, so a later set changes what
     * the detail screen receives.
     */
    public ObservableField<HouseEntity.HouseInfo> houseInfo = new ObservableField<>();
    public ObservableInt placeholderRes = new ObservableInt(R.drawable.icon_no_pic);

    public HouseCollectItem(HouseListViewModel viewModel, HouseEntity.HouseInfo houseInfo) {
        super(viewModel);
        this.houseInfo.set(houseInfo);
    }

    /**
     * 跳转详情
     */
    public BindingCommand detailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", houseInfo.get());
            // The tab is read when the row is tapped, not when the item was built; the request
            // code 768 differs from the 512 the other row types use.
            bundle.putInt("type", viewModel.selectedTab.get());
            viewModel.startContainerActivityForResult(HouseDetailFragment.class.getCanonicalName(), 768, bundle);
        }
    });

    public BindingCommand emptyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
    /**
     * 选定
     */
    public BindingCommand selectCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Posts this item on collectSelectEvent for the collect flow.
            viewModel.collectSelectEvent.setValue(HouseCollectItem.this);
        }
    });

    /**
     * 当前序号
     */
    public int getPosition() {
        int position = viewModel.getItemPosition(this);
        // Example: the item at index 0 gets row number 1. This dereferences houseInfo, so it must
        // hold a value before getPosition is called.
        houseInfo.get().setRowNum(position + 1);
        return position;
    }
}
