/*
 * Row view model for a house in the select-confirm and preselected lists. The detail screen opens
 * only when the house status is 1; for any other status a tap does nothing. Delete posts the item
 * to deletePreselectEvent, where the fragment confirms and then calls reqDelete. getPosition
 * writes the one-based row number into the house info as it returns the index.
 */
package com.obnotro.nshs.ui.house;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.detail.HouseDetailFragment;

import me.goldze.mvvmhabit.base.MultiItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.ToastUtils;

/**
 * 选房确认、已预选
 */
public class HouseSelectedItem extends MultiItemViewModel<HouseListViewModel> {

    public ObservableField<HouseEntity.HouseInfo> houseInfo = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();

    public HouseSelectedItem(HouseListViewModel viewModel, HouseEntity.HouseInfo houseInfo) {
        super(viewModel);
        this.houseInfo.set(houseInfo);
    }

    /**
     * 跳转详情
     */
    public BindingCommand detailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Example: status 1 with tab 2 opens detail with type 2 and request code 512; status 0
            // leaves the tap without effect.
            if (1 == houseInfo.get().getStatus()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("entity", houseInfo.get());
                bundle.putInt("type", viewModel.selectedTab.get());
                viewModel.startContainerActivityForResult(HouseDetailFragment.class.getCanonicalName(), 512, bundle);
            }
        }
    });

    /**
     * 提示
     */
    public BindingCommand toastCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The toast reads the resource text from houseInfo at tap time.
            ToastUtils.showShort(houseInfo.get().getResource());
        }
    });

    /**
     * 删除已预选/取消选房确认
     */
    public BindingCommand deleteCommand = new BindingCommand(new BindingAction() {
        // Posts this item on deletePreselectEvent, and the fragment confirms before asking the view
        // model to delete it.
        @Override
        public void call() {
            //通知View层弹出dialog
            viewModel.deletePreselectEvent.setValue(HouseSelectedItem.this);
        }
    });

    /**
     * 当前序号
     */
    public int getPosition() {
        int position = viewModel.getItemPosition(this);
        // Example: index 4 becomes row number 5, so each call keeps the stored number in step with
        // the item's current place.
        houseInfo.get().setRowNum(position + 1);
        return position;
    }
}
