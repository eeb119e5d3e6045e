/*
 * Row view model for one house in the preselect list. It stores the parent's selected tab at
 * construction in listType, opens the detail screen with request code 512, shows the house's
 * resource text as a toast, and on select posts itself to preselectEvent so the fragment can
 * confirm before the view model's reqInsert runs. Unlike the other two row types, getPosition only
 * returns the index and writes no row number.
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
import unnamed.ToastUtils;

public class HouseSelectItem extends MultiItemViewModel<HouseListViewModel> {

    public ObservableField<HouseEntity.HouseInfo> houseInfo = new ObservableField<>();
    public ObservableInt placeholderRes = new ObservableInt(R.drawable.icon_no_pic);
    public int listType;

    public HouseSelectItem(HouseListViewModel viewModel, HouseEntity.HouseInfo houseInfo) {
        super(viewModel);
        this.houseInfo.set(houseInfo);
        // listType keeps the tab at creation, while detailCommand reads the tab again on tap, so
        // the two differ if the tab changed in between.
        this.listType = viewModel.selectedTab.get(); //房源列表tab类型
    }

    /**
     * 跳转详情
     */
    public BindingCommand detailCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", houseInfo.get());
            // The detail screen gets the house entity and the tab current at tap time under the
            // keys "entity" and "type".
            bundle.putInt("type", viewModel.selectedTab.get());
            viewModel.startContainerActivityForResult(HouseDetailFragment.class.getCanonicalName(), 512, bundle);
        }
    });
    /**
     * 提示
     */
    public BindingCommand toastCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The house's resource text is shown as a short toast, read from houseInfo when
            // tapped.
            ToastUtils.showShort(houseInfo.get().getResource());
        }
    });

    public BindingCommand emptyCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * 选房
     */
    public BindingCommand selectCommand = new BindingCommand(new BindingAction() {
        // Posts this item on preselectEvent, and the fragment asks the user to confirm the
        // preselect.
        @Override
        public void call() {
            //通知View层弹出dialog
            viewModel.preselectEvent.setValue(HouseSelectItem.this);
        }
    });

    /**
     * 当前序号
     */
    public int getPosition() {
        // Returns the index in the parent's item list without touching the house info.
        return viewModel.getItemPosition(this);
    }
}
