/*
 * Holds the state and server calls for the house detail screen: the current house in houseInfo,
 * the display type, and text fetched for the bottom popups. Favouriting, preselecting and
 * cancelling a preselection each ask for confirmation, call the model, update the house in place
 * and fire UiEvents that the fragment observes. Choosing a house is a fixed chain. A confirm popup
 * starts FaceActivity with request code 256. An OK result loads the confirmation text into a
 * bottom popup. Confirming that popup loads the contract, and confirming the contract sends the
 * selection, sets the result and finishes.
 */
package com.obnotro.nshs.ui.house.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.obnotro.nshs.entity.HouseEntity.HouseInfo;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.face.FaceActivity;
import com.obnotro.nshs.ui.house.HouseListFragment;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.DialogUtils;
import unnamed.LoginModel;
import unnamed.PopupUtils;
import unnamed.ResultCallback;
import unnamed.SingleLiveEvent;
import unnamed.ToastUtils;

public class HouseDetailViewModel extends ToolbarViewModel<LoginModel> {
    /**
     * Set by the fragment; each dialog and popup uses it, so it must be non-null before any
     * command fires.
     */
    public Context context;
    /**
     * Empty until setEntity or a successful reqHouseDetail; every command that reads get().getId()
     * or get().getAddress() needs it filled.
     */
    public ObservableField<HouseInfo> houseInfo = new ObservableField<>();
    /**
     * Holds one of HouseListFragment's type constants; 0 until selDisplayView is called.
     */
    public ObservableInt displayType = new ObservableInt(0);
    /**
     * Last text returned by reqConfirm or reqContract; showBottomPopup displays whatever it holds
     * at that moment.
     */
    public ObservableField<String> webContent = new ObservableField<>("");

    public UiEvents events = new UiEvents();

    /**
     * Uses popup type 1, so confirming starts the face check rather than a favourite toggle.
     */
    public BindingCommand selectHouseCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            showPopup("", "您确定选中这套房子吗？", 1);
        }
    });

    /**
     * Only the positive button calls reqInsert; the negative handler is empty, so cancelling
     * changes nothing.
     */
    public BindingCommand reserveCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DialogUtils.showBasicDialog(context, "温馨提示", "是否预选【" + houseInfo.get().getAddress() + "】房源？")
                    .onNegative((dialog, which) -> {
                    }).onPositive((dialog, which) -> reqInsert()).show();
        }
    });

    public BindingCommand cancelReserveCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DialogUtils.showBasicDialog(context, "温馨提示", "是否删除已预选【" + houseInfo.get().getAddress() + "】房源？")
                    .onNegative((dialog, which) -> {
                    }).onPositive((dialog, which) -> reqDelete()).show();
        }
    });

    public HouseDetailViewModel(Application application, LoginModel model) {
        super(application, model);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void rightIconOnClick() {
        // In either select-list mode the star does nothing.
        if (HouseListFragment.TYPE_HOUSE_SELECT_LIST == displayType.get()
                || HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST == displayType.get()) {
            return;
        }
        // Only the wording is chosen here; showPopup reads the favourite state again when the user
        // confirms.
        if (houseInfo.get().isCollect()) {
            showPopup("", "是否取消收藏该房源？", 0);
        } else {
            showPopup("", "是否收藏该房源？", 0);
        }
    }

    public void setEntity(HouseInfo entity) {
        houseInfo.set(entity);
    }

    public void selDisplayView(int type) {
        displayType.set(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        houseInfo = null;
    }

    /**
     * 房源详情
     */
    public void reqHouseDetail(int houseId) {
        // On success the house is stored first, then collectChanged updates the star and
        // houseLoaded gives the banner its images; the fragment's handlers read from the data
        // passed with each event.
        model.execute(this, model.queryAppHousebyHouseId(houseId), new ResultCallback<HouseInfo>() {
            @Override
            public void onSuccess(HouseInfo data) {
                houseInfo.set(data);
                events.collectChanged.setValue(data.isCollect());
                events.houseLoaded.setValue(data);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("房源加载失败");
            }
        });
    }

    /**
     * 预选
     */
    public void reqInsert() {
        // The progress dialog is dismissed on both the success and the error path, so it never
        // stays up after the request ends.
        showDialog();
        model.execute(this, model.insert(houseInfo.get().getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The house object is changed in place, and ObservableField.set would not notify
                // for the same reference, so notifyChange is needed for bindings to refresh.
                houseInfo.get().setStatus(1);
                houseInfo.notifyChange();
                dismissDialog();
                // resultOkEvent only marks the activity result as OK so the caller can see a change.
                // The screen stays open.
                events.resultOkEvent.call();
                ToastUtils.showShort("预选成功");
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                ToastUtils.showShort("预选失败");
            }
        });
    }

    /**
     * 取消预选
     */
    public void reqDelete() {
        showDialog();
        model.execute(this, model.delete(houseInfo.get().getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Mirrors reqInsert: status goes back from 1 to 0, and the caller is again told
                // that something changed.
                houseInfo.get().setStatus(0);
                houseInfo.notifyChange();
                dismissDialog();
                events.resultOkEvent.call();
                ToastUtils.showShort("已取消预选");
            }

            @Override
            public void onError(Throwable throwable) {
                dismissDialog();
                ToastUtils.showShort("取消失败");
            }
        });
    }

    /**
     * 选房确认书
     */
    public void reqConfirm() {
        model.execute(this, model.confirm(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The text must be stored before the popup opens, because showBottomPopup reads
                // webContent when it is built.
                webContent.set(data);
                showBottomPopup(0, "选房确认书");
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("选房确认书加载失败");
            }
        });
    }

    /**
     * 签订合同信息
     */
    public void reqContract() {
        model.execute(this, model.contract(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                webContent.set(data);
                // Type 1 means confirming this popup calls reqSelectHouse, the last step of the
                // chain.
                showBottomPopup(1, "签订合同");
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("合同加载失败");
            }
        });
    }

    /**
     * 选房
     */
    public void reqSelectHouse() {
        model.execute(this, model.selectHouse(houseInfo.get().getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // resultOkEvent runs before finish() so the activity result is set before the screen
                // closes.
                events.resultOkEvent.call();
                finish();
                ToastUtils.showLong("选房成功");
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("选房失败");
            }
        });
    }

    /**
     * 添加收藏
     */
    public void reqAddCollect() {
        model.execute(this, model.addCollect(houseInfo.get().getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // houseInfo is not notified here; the star follows collectChanged instead of
                // bindings on the house.
                houseInfo.get().setCollect(true);
                events.collectChanged.setValue(true);
                events.resultOkEvent.call();
                ToastUtils.showShort("添加成功");
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("收藏失败");
            }
        });
    }

    /**
     * 取消收藏
     */
    public void reqRemoveCollect() {
        model.execute(this, model.removeCollect(houseInfo.get().getId()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Same flow as reqAddCollect with the flag cleared and the normal star icon shown.
                houseInfo.get().setCollect(false);
                events.collectChanged.setValue(false);
                events.resultOkEvent.call();
                ToastUtils.showShort("已取消收藏");
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showShort("取消收藏失败");
            }
        });
    }

    /**
     * Type 0 toggles the favourite and type 1 starts the face check; any other type does nothing
     * on confirm. An empty title is passed by every caller.
     */
    private void showPopup(String title, String content, int type) {
        PopupUtils.showPopup(context, title, content, false, new PopupUtils.PopupCallback() {
            @Override
            public void onConfirm() {
                if (type == 0) {
                    // The current state decides the request, so a house marked as favourite by
                    // another request in the meantime is removed rather than added twice.
                    if (houseInfo.get().isCollect()) {
                        reqRemoveCollect();
                    } else {
                        reqAddCollect();
                    }
                } else if (1 == type) {
                    // The request code must match the 256 checked in onActivityResult, or the
                    // confirmation step never starts.
                    startActivityForResult(FaceActivity.class, 256);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Type 0, the confirmation text, leads to reqContract; any other type leads to reqSelectHouse.
     */
    public void showBottomPopup(int type, String title) {
        PopupUtils.showWebBottomPopup(context, title, webContent.get(), false, false, new PopupUtils.PopupCallback() {
            @Override
            public void onConfirm() {
                if (type == 0) {
                    reqContract();
                } else {
                    reqSelectHouse();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code used when starting FaceActivity
        if (256 == requestCode && Activity.RESULT_OK == resultCode) {
            reqConfirm();
        }
    }

    /**
     * One event object per view model. Only resultOkEvent, collectChanged and houseLoaded are
     * observed by the fragment, each with its own handler.
     */
    public class UiEvents {
        public SingleLiveEvent<Boolean> resultOkEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> collectChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<HouseInfo> houseLoaded = new SingleLiveEvent<>();
    }
}
