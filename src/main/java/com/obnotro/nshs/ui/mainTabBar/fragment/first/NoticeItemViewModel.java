/*
 * Wraps one NoticeEntity as a row of the home news list built by HomeViewModel.reqNewList, and
 * asks the parent HomeViewModel for its row position.
 */
package com.obnotro.nshs.ui.mainTabBar.fragment.first;

import androidx.databinding.ObservableField;

import com.obnotro.nshs.entity.NoticeEntity;

import me.goldze.mvvmhabit.base.ItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class NoticeItemViewModel extends ItemViewModel<HomeViewModel> {

    public ObservableField<NoticeEntity> notice = new ObservableField<>();
    public NoticeItemViewModel(HomeViewModel viewModel, NoticeEntity entity) {
        super(viewModel);
        notice.set(entity);
    }

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand longClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand deleteCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * Delegates to HomeViewModel.getItemPosition, so the index follows the parent's current
     * newsItems and is -1 once reqNewList has replaced this item.
     */
    public int getPosition (){
       return viewModel.getItemPosition(this);
    }


}
