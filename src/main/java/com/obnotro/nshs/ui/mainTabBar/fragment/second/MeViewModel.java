/*
 * Backs the personal-center screen with click commands that the layout binds. Some commands open
 * container pages (selected houses, messages, feedback, collected houses). Others ask the
 * LoginModel for a contract URL, a live-stream URL or the give-up document. Every request goes
 * through model.execute with a ResultCallback. The give-up flow is giveUpClick, then
 * reqGiveUpConfirm to fetch a document URL, then showBottomPopup, and on confirm reqGiveUp. The
 * sex icon and user name first come from locally stored user data and are later replaced by the
 * tenant query result.
 */
package com.obnotro.nshs.ui.mainTabBar.fragment.second;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.UserEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.login.LoginActivity;
import com.obnotro.nshs.ui.me.feedBack.FeedBackFragment;
import com.obnotro.nshs.ui.me.house.SelectedHouseListFragment;
import com.obnotro.nshs.ui.me.msg.MsgTypeListFragment;
import com.obnotro.nshs.ui.web.WebActivity;

import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.LoginModel;
import unnamed.PopupUtils;
import unnamed.ResultCallback;
import unnamed.SingleLiveEvent;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class MeViewModel extends ToolbarViewModel<LoginModel> {
    /**
     * A plain field assigned once in the constructor; it is not observable, so reassigning it
     * later would not refresh a bound view.
     */
    public Drawable sexIcon;
    /**
     * Stays null until reqTenantQuery succeeds.
     */
    public ObservableField<UserEntity.UserInfo> userInfo = new ObservableField<>();
    /**
     * Seeded in the constructor from the stored user name, then overwritten with the tenant's name
     * once the query succeeds.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    //刷新相关事件
    public MeEvents events = new MeEvents();
    /**
     * The fragment observes these single-shot events; this file never posts refreshEvent itself.
     */
    public class MeEvents {
        //刷新完成事件
        public SingleLiveEvent refreshEvent = new SingleLiveEvent();
    }

    public BindingCommand avatarClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    //已选房屋点击
    public BindingCommand selectedHouseClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the fragment inside a container activity, identified by its canonical class
            // name.
            startContainerActivity(SelectedHouseListFragment.class.getCanonicalName());
        }
    });

    //合同点击
    public BindingCommand contractClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            reqContract();
        }
    });

    //消息点击
    public BindingCommand messageClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(MsgTypeListFragment.class.getCanonicalName());
        }
    });

    //意见反馈点击
    public BindingCommand feedbackClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(FeedBackFragment.class.getCanonicalName());
        }
    });

    //房屋列表点击
    public BindingCommand houseClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The "type" key selects the collected-houses mode of HouseListFragment rather than
            // its default list.
            bundle.putInt("type", HouseListFragment.TYPE_HOUSE_COLLECT_LIST);
            startContainerActivity(HouseListFragment.class.getCanonicalName(), bundle);
        }
    });

    //选房直播点击
    public BindingCommand selectLivingClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            reqSelectLiving();
        }
    });

    //放弃本轮点击
    public BindingCommand giveUpClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Give-up first fetches the confirmation document; the actual give-up request waits
            // for the user to confirm it.
            reqGiveUpConfirm();
        }
    });

    /**
     * Supplied by the fragment through setContext and used as the host for every popup shown here.
     */
    public Context context;
    //退出点击
    public BindingCommand logoutClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            PopupUtils.showPopup(context, "",
                    "是否退出当前账号？", false,
                    new PopupUtils.PopupCallback() {
                        @Override
                        public void onConfirm() {
                            // Logout clears the stored token and resets the selected-house notice
                            // value to 0. It then opens LoginActivity and ends the current screen.
                            model.saveToken("");
                            model.saveSelHouseNotice(0);
                            startActivityThenKill(LoginActivity.class);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    });

    public void setContext(Context context) {
        this.context = context;
    }

    public MeViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
        // The model is assigned in super, so the stored user info can be read only after that
        // call.
        initSexIcon(application);
        userName.set(model.getUserName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initSexIcon(Application application) {
        // Example: an empty or missing sex gives icon_male. The male literal below also gives
        // icon_male. Any other non-empty value, expected or not, gives icon_female.
        String sex = model.getUserInfo().getSex();
        if (StringUtils.isEmpty(sex)) {
            sexIcon = androidx.core.content.ContextCompat.getDrawable(application, R.drawable.icon_male);
        } else {
            if (sex.equals("男")) {
                sexIcon = androidx.core.content.ContextCompat.getDrawable(application, R.drawable.icon_male);
            } else {
                sexIcon = androidx.core.content.ContextCompat.getDrawable(application, R.drawable.icon_female);
            }
        }
    }

    public void reqTenantQuery() {
        model.execute(this, model.tenantQuery(), new ResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                // The tenant replaces userInfo, and the name shown is then taken from it.
                userInfo.set(data.getTenant());
                userName.set(userInfo.get().getName());
            }

            // Failures are ignored, so the constructor-time name and icon remain.
            @Override
            public void onError(Throwable t) {
            }
        });
    }

    public void reqContract() {
        // The loading dialog is dismissed in both callbacks, so it closes after a success or a
        // failure.
        showDialog();
        model.execute(this, model.contract(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                dismissDialog();
                // A null URL means there is nothing to open and produces a toast instead. Any
                // non-null value, including an empty one, goes to the web page.
                if (url != null) {
                    startWebActivity("我的合同", url);
                } else {
                    ToastUtils.showShort("未签订合同");
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissDialog();
            }
        });
    }

    public void reqSelectLiving() {
        showDialog();
        // Same pattern as reqContract: a dialog around the request, with a null URL reported by
        // toast.
        model.execute(this, model.selectLiving(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                dismissDialog();
                if (url != null) {
                    startWebActivity("选房直播", url);
                } else {
                    ToastUtils.showShort("直播失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissDialog();
            }
        });
    }

    public void reqGiveUp() {
        // Called only after the user confirms the bottom popup; the returned entity is not read,
        // only success triggers the toast.
        model.execute(this, model.giveUp(), new ResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                ToastUtils.showShort("您已放弃本轮选房");
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    public void reqGiveUpConfirm() {
        // On success the returned string is the URL of the confirmation document shown in the
        // bottom popup; errors are dropped silently.
        model.execute(this, model.giveUpConfirm(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                showBottomPopup(url);
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Passes the title and URL under the "title" and "url" keys to WebActivity.
     */
    private void startWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    private void showPopup() {
        PopupUtils.showPopup(context, "重要提示",
                "您确定放弃本轮选房吗？", false,
                new PopupUtils.PopupCallback() {
                    @Override
                    public void onConfirm() {
                        reqGiveUp();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Shows the document URL in a bottom web popup. Confirm sends the give-up request and cancel
     * does nothing.
     */
    public void showBottomPopup(String url) {
        PopupUtils.showWebBottomPopup(context, "弃选确认书", url, false, false,
                new PopupUtils.PopupCallback() {
                    @Override
                    public void onConfirm() {
                        reqGiveUp();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

}
