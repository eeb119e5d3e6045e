/*
 * Wraps one MsgEntity as a row of the message list. It exposes the entity in an observable field,
 * together with a fixed launcher-icon drawable, for the row layout. Its three click commands do
 * nothing, and getPosition asks the parent list for the row's index.
 */
package com.obnotro.nshs.ui.me.msg;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.MsgEntity;

import me.goldze.mvvmhabit.base.ItemViewModel;

import unnamed.BindingAction;
import unnamed.BindingCommand;

public class MsgTypeItemViewModel extends ItemViewModel<MsgTypeListViewModel> {

    public Drawable icon;

    public ObservableField<MsgEntity> msgEntity = new ObservableField<>();

    public MsgTypeItemViewModel(MsgTypeListViewModel viewModel, MsgEntity info) {
        super(viewModel);
        msgEntity.set(info);
        // Every row loads the same launcher mipmap through the Application context rather than an
        // activity.
        icon = ContextCompat.getDrawable(viewModel.getApplication(), R.mipmap.ic_launcher);
    }

    public BindingCommand onPrimaryClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public BindingCommand onSecondaryClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public BindingCommand onTertiaryClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });


    public int getPosition() {
        return viewModel.getItemPosition(this);
    }

}
