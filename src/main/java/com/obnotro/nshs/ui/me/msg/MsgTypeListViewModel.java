/*
 * Fetches the user's messages through LoginModel.myMessage and turns each one into a
 * MsgTypeItemViewModel. These go into an observable list that the fragment's adapter renders. Rows
 * look up their index through this class and can be removed through it.
 */
package com.obnotro.nshs.ui.me.msg;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.MsgEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.LoginModel;
import unnamed.ResultCallback;
import unnamed.ToastUtils;

public class MsgTypeListViewModel extends ToolbarViewModel<LoginModel> {

    public ObservableList<MsgTypeItemViewModel> items = new ObservableArrayList<>();
    /**
     * Each message row is inflated from item_msg_type_list and bound as BR.viewModel.
     */
    public ItemBinding<MsgTypeItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_msg_type_list);

    public Context context;
    public void setContext(Context context) {
        this.context=context;
    }
    public MsgTypeListViewModel(Application application, LoginModel model) {
        super(application, model);
    }

    public void requestNetWork() {
        // On success, each MsgEntity becomes one row in reply order. A null or empty reply adds
        // nothing, and an error shows a short toast instead.
        model.execute(this, model.myMessage(), new ResultCallback<List<MsgEntity>>() {
            @Override
            public void onSuccess(List<MsgEntity> result) {
                if(result!=null&&result.size()>0){
                    for(MsgEntity msg : result){
                        MsgTypeItemViewModel item = new MsgTypeItemViewModel(MsgTypeListViewModel.this,msg);
                        // Appends to the rows already present; nothing here clears items first, so
                        // a second call adds its reply after the first one's rows.
                        items.add(item);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("消息加载失败");
            }
        });
    }

    //RecyclerView中移除某条记录
    public void deleteItem(MsgTypeItemViewModel itemViewModel) {
        items.remove(itemViewModel);
    }

    public int getItemPosition(MsgTypeItemViewModel item) {
        // indexOf gives -1 for a row no longer in the list, for example after deleteItem.
        return items.indexOf(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
