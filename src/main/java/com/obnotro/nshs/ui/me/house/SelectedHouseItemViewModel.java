/*
 * Wraps one HouseInfo as a row of the selected-house list and keeps it in an observable field that
 * the row layout binds to. A tap on the detail command packs that house into a Bundle and asks the
 * parent list view model to open HouseDetailFragment in a container activity. The other two
 * commands do nothing.
 */
package com.obnotro.nshs.ui.me.house;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.house.detail.HouseDetailFragment;

import me.goldze.mvvmhabit.base.ItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class SelectedHouseItemViewModel extends ItemViewModel<SelectedHouseListViewModel> {

    public ObservableField<HouseEntity.HouseInfo> houseInfo = new ObservableField<>();

    public SelectedHouseItemViewModel(SelectedHouseListViewModel viewModel, HouseEntity.HouseInfo info) {
        super(viewModel);
        houseInfo.set(info);
    }

    public BindingCommand onDetailClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The detail screen gets the house under the "entity" key, so houseInfo must already
            // hold the value set in the constructor. "type" and "myhouse" are passed along as
            // plain ints.
            bundle.putParcelable("entity", houseInfo.get());
            bundle.putInt("type", HouseListFragment.TYPE_HOUSE_LIST);
            bundle.putInt("myhouse", 1);
            viewModel.startContainerActivity(HouseDetailFragment.class.getCanonicalName(), bundle);
        }
    });


    public BindingCommand onSecondaryClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand onTertiaryClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    /**
     * Asks the parent list for this row's index; indexOf gives -1 once the row has been removed
     * from that list.
     */
    public int getPosition() {
        return viewModel.getItemPosition(this);
    }
}
