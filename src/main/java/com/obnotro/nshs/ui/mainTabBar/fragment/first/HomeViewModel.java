/*
 * Backs the data-bound home tab: it loads the latest notice, a news list capped at four, a
 * countdown and the tenant's info through LoginModel, and turns the server's selection status into
 * popups or navigation. Check-in runs in a loop: reqCheckStatus, then for status 1 a popup starts
 * FaceActivity with request 0x100. onActivityResult then calls reqCheckIn on success, and
 * reqCheckIn calls reqCheckStatus again. Popups and the tenant-query colours read the context
 * field, so setContext must run before any request whose result opens one. The countdown keeps one
 * CountDownTimer and refetches its target whenever that timer ends.
 */
package com.obnotro.nshs.ui.mainTabBar.fragment.first;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.lxj.xpopup.XPopup;
import com.obnotro.nshs.BR;
import com.obnotro.nshs.R;
import com.obnotro.nshs.entity.NoticeEntity;
import com.obnotro.nshs.entity.RespSimpleDataEntity;
import com.obnotro.nshs.entity.UserEntity;
import com.obnotro.nshs.ui.base.viewmodel.ToolbarViewModel;
import com.obnotro.nshs.ui.face.FaceActivity;
import com.obnotro.nshs.ui.house.HouseListFragment;
import com.obnotro.nshs.ui.web.WebActivity;
import com.obnotro.nshs.widget.RowNumberPopupView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.LoginModel;
import unnamed.ResultCallback;
import unnamed.PopupUtils;
import unnamed.SpannableStringUtils;
import unnamed.BindingAction;
import unnamed.BindingCommand;
import unnamed.SingleLiveEvent;
import unnamed.ConvertUtils;
import unnamed.DateUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class HomeViewModel extends ToolbarViewModel<LoginModel> {

    /**
     * Holds a placeholder set in the constructor until reqGetNews returns a non-empty list, so
     * noticeCommand can call notice.get() without a null check.
     */
    public ObservableField<NoticeEntity> notice = new ObservableField<>();
    /**
     * Countdown parts are kept as strings for binding; countDownTime writes them only when the
     * shown minute changes, and sets all three to "0" once the target time has passed.
     */
    public ObservableField<String> daysLeft = new ObservableField<>("0");
    public ObservableField<String> hoursLeft = new ObservableField<>("0");
    public ObservableField<String> minutesLeft = new ObservableField<>("0");
    /**
     * Written only by reqRule; while it is empty, ruleCommand does nothing.
     */
    public ObservableField<String> ruleUrl = new ObservableField<>("");
    public ObservableField<String> noticeUrl = new ObservableField<>("");
    /**
     * Starts from the stored user info and is replaced, together with the stored copy, by each
     * successful reqTenantQuery.
     */
    public ObservableField<UserEntity.UserInfo> userInfo = new ObservableField<>();

    public ObservableBoolean countDownFinished = new ObservableBoolean(false);

    /**
     * At most one timer runs, because countDownTime cancels the previous one before creating
     * another.
     */
    public CountDownTimer countDownTimer;

    public ObservableList<NoticeItemViewModel> newsItems = new ObservableArrayList<>();
    /**
     * Binds each item to the viewModel variable of the item_home_news layout.
     */
    public ItemBinding<NoticeItemViewModel> newsItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_home_news);


    public HomeViewModel(Application application, LoginModel loginModel) {
        super(application, loginModel);
        userInfo.set(model.getUserInfo());
        // The placeholder has a type and title but no content, so noticeCommand returns early
        // until real notice data arrives.
        NoticeEntity placeholder = new NoticeEntity();
        placeholder.setTypeDesc("最新公告");
        placeholder.setTitle("暂无公告");
        notice.set(placeholder);
    }


    /**
     * Needed by every popup and by the highlight colours in reqTenantQuery; it stays null until
     * setContext is called.
     */
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 刷新
     */
    public class RefreshHolder {
        /**
         * Fired by refreshAllCommand so the view can stop its refresh indicator.
         */
        public SingleLiveEvent finishRefreshEvent = new SingleLiveEvent<>();
    }

    public RefreshHolder refreshHolder = new RefreshHolder();

    public BindingCommand refreshAllCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            reqNotice();
            reqGetNews();
            reqNewList();
            reqCountDown();
            reqTenantQuery(0);
            // Called in the same step that issues the requests, not from their callbacks, so the
            // indicator stops without waiting for any result.
            refreshHolder.finishRefreshEvent.call();
        }
    });

    public BindingCommand houseListCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putInt("type", HouseListFragment.TYPE_HOUSE_LIST);
            startContainerActivity(HouseListFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand ruleCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String url = ruleUrl.get();
            if (StringUtils.isEmpty(url)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", "选房规则");
            bundle.putString("url", url);
            startActivity(WebActivity.class, bundle);
        }
    });

    public BindingCommand checkStatusCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            reqCheckStatus();
        }
    });

    public BindingCommand noticeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Taps before reqGetNews succeeds hit the content-less placeholder and open nothing.
            if (StringUtils.isEmpty(notice.get().getContent())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", notice.get().getTitle());
            bundle.putString("url", notice.get().getContent());
            startActivity(WebActivity.class, bundle);
        }
    });

    /**
     * 未确认过选房通知书时请求并弹出
     */
    public void reqNotice() {
        // A stored value of 1 means the user already confirmed the notice popup, as
        // showBottomPopup records; until then every call refetches and reshows it.
        if (model.getSelHouseNotice() == 1) {
            return;
        }
        model.execute(this, model.notice(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                noticeUrl.set(data);
                showBottomPopup();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 请求消息列表
     */
    public void reqNewList() {
        model.execute(this, model.selectNews(), new ResultCallback<List<NoticeEntity>>() {
            @Override
            public void onSuccess(List<NoticeEntity> data) {
                // Clearing first means an empty or null response empties the list, while an error
                // leaves the previous items in place.
                newsItems.clear();
                if (data != null && data.size() > 0) {
                    // Only the first four entries are shown: a response of seven items yields four
                    // rows, and one of two items yields two.
                    int newsNum = data.size() > 4 ? 4 : data.size();
                    for (int i = 0; i < newsNum; i++) {
                        NoticeEntity noticeEntity = data.get(i);
                        NoticeItemViewModel noticeItemViewModel = new NoticeItemViewModel(HomeViewModel.this, noticeEntity);
                        newsItems.add(noticeItemViewModel);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void reqCheckStatus() {
        // The loading dialog is dismissed on both paths; for a status outside -1 to 7 the switch
        // matches nothing and only the dialog closes.
        showDialog();
        model.execute(this, model.checkStatus(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {//选房状态(-1:选房未开始;0:签到未开始;1:人脸核验;2:查看序号;3:选房(1);4:补选通知;5:选房(2);6:已选房成功;7:已放弃本轮选房资格)
                switch (data) {
                    case "-1":
                        showPopup("选房未开始", -1);
                        break;
                    case "0":
                        showPopup("签到未开始", 0);
                        break;
                    case "1"://签到开始
                        // Only this popup's confirm acts: showPopup with type 1 starts
                        // FaceActivity with request code 0x100, which onActivityResult answers.
                        showPopup("即将进入人脸核验", 1);
                        break;
                    case "2":
                        reqPreTimes();
                        break;
                    case "3":
                        startSelectHouseList(HouseListFragment.TYPE_HOUSE_SELECT_LIST);
                        break;
                    case "4":
                        // Type 1 makes reqTenantQuery show the supplementary-selection notice
                        // after it refreshes the user info.
                        reqTenantQuery(1);
                        break;
                    case "5":
                        startSelectHouseList(HouseListFragment.TYPE_HOUSE_SELECT_CONFIRM_LIST);
                        break;
                    case "6":
                        showPopup("您已选房成功\n请在“我的”查看选房信息", 6);
                        break;
                    case "7":
                        showConfirmPopup("重要提示", "您已放弃本轮选房资格");
                        break;
                }
                // Runs once the switch has only started any follow-up request, so the dialog
                // closes before those results come back.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                ToastUtils.showShort("网络异常");
            }
        });
    }

    /**
     * Shared by statuses 3 and 5; the "type" extra tells HouseListFragment which list to show.
     */
    private void startSelectHouseList(int selectType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", selectType);
        startContainerActivity(HouseListFragment.class.getCanonicalName(), bundle);
    }

    //签到
    public void reqCheckIn() {//签到接口
        model.execute(this, model.checkIn(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // Refreshing the status after check-in lets the next step of the selection flow
                // follow from the server's new state.
                reqCheckStatus();//调用状态接口刷新
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //查看序号
    public void reqPreTimes() {
        model.execute(this, model.getPreTimes(), new ResultCallback<RespSimpleDataEntity.TimeEntity>() {

            @Override
            public void onSuccess(RespSimpleDataEntity.TimeEntity data) {
                // Reads the stored copy, so it reflects the last reqTenantQuery that saved user
                // info.
                UserEntity.UserInfo userInfo = model.getUserInfo();
                XPopup.Builder builder = new XPopup.Builder(context);
                // The order number is zero-padded to three digits: 7 gives "007号", 42 gives
                // "042号", and 123 stays "123号". The last argument joins the tenant's start and end
                // times with a tilde and a line break.
                builder.asCustom(new RowNumberPopupView(context, (userInfo.getOrder() < 10 ? "00" : userInfo.getOrder() < 100 ? "0" : "") + userInfo.getOrder() + "号", data.getStartTimes(), userInfo.getPreStartTime() + "~\n" + userInfo.getPreEndTime()))
                        .show();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 获取最新新闻
     */
    public void reqGetNews() {
        model.execute(this, model.getNews(), new ResultCallback<List<NoticeEntity>>() {

            @Override
            public void onSuccess(List<NoticeEntity> data) {
                if (data != null && data.size() > 0) {
                    // Only the first entry becomes the notice; an empty or null list keeps the
                    // current one.
                    notice.set(data.get(0));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void reqRule() {
        model.execute(this, model.rule(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String data) {
                ruleUrl.set(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 倒计时
     */
    public void reqCountDown() {
        model.execute(this, model.countDown(), new ResultCallback<String>() {


            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    // A non-empty string is the target time handed to countDownTime; an empty one
                    // leaves the flag false and starts no timer.
                    countDownTime(data);
                } else {
                    countDownFinished.set(false);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void reqTenantQuery(int type) {
        model.execute(this, model.tenantQuery(), new ResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                UserEntity.UserInfo userInfo = data.getTenant();
                // Save before use so later reads of the stored user info, as in reqPreTimes, see
                // the new values.
                model.saveUserInfo(userInfo);
                HomeViewModel.this.userInfo.set(userInfo);
                // The notice highlights both times in the app style colour, which needs context to
                // be set.
                if (1 == type) {
                    //type 为 1 时弹出补选通知
                    SpannableStringBuilder builder = SpannableStringUtils.getBuilder("由于您在所分配的选房时间段内未成功进行选房操作，系统已将您列入今天的补选环节：您的线上补选时间段为")
                            .append(userInfo.getPreStartTime())
                            .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                            .setProportion(1)
                            .append("至")
                            .append(userInfo.getPreEndTime())
                            .setForegroundColor(ContextCompat.getColor(context, R.color.color_app_style))
                            .setProportion(1)
                            .append("，过时未登录补选将视为放弃本轮补选选房")
                            .create();
                    // The confirm popup gets no callback, so closing it has no further effect.
                    showConfirmPopup("补选通知", builder);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }


    private void showPopup(String msg, int type) {
        PopupUtils.showPopup(context, "", msg, false, new PopupUtils.PopupCallback() {
            @Override
            public void onConfirm() {
                // Other popup types only show their message.
                if (1 == type) {
                    startActivityForResult(FaceActivity.class, 0x100);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showConfirmPopup(String title, CharSequence msg) {
        PopupUtils.showLayoutPopup(context, title, msg, true, null);
    }

    public void showBottomPopup() {
        PopupUtils.showWebBottomPopup(context, "选房通知书", noticeUrl.get(), false, false, new PopupUtils.PopupCallback() {
            @Override
            public void onConfirm() {
                // Storing 1 makes later reqNotice calls skip the request, so the notice keeps
                // appearing until it is confirmed once.
                model.saveSelHouseNotice(1);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 倒计时
     */
    private void countDownTime(String date) {
        long currentTimeMillis = System.currentTimeMillis();
        // Parsed with DateUtils.DATE_PATTERN; a time already past sets every part to "0" and marks
        // the countdown finished without starting a timer.
        long time = DateUtils.strToLong(date, DateUtils.DATE_PATTERN);
        if (currentTimeMillis > time) {
            daysLeft.set("0");
            hoursLeft.set("0");
            minutesLeft.set("0");
            countDownFinished.set(true);
        } else {
            countDownFinished.set(false);
            long millisLeft = time - currentTimeMillis;
            // Cancelling the old timer stops a repeated reqCountDown, such as the one from
            // onFinish, from leaving two timers writing the same fields.
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Ticks every 1000 ms, starting from the milliseconds left until the target.
            countDownTimer = new CountDownTimer(millisLeft, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long days = ConvertUtils.millis2TimeSpan(millisUntilFinished, 86400000);
                    long hours = ConvertUtils.millis2TimeSpan(millisUntilFinished, 3600000) % 24;
                    // The +1 rounds a partial minute up. If millis2TimeSpan returns whole units,
                    // 90,061,000 ms left (1 day, 1 h, 1 min, 1 s) gives days 1, hours 25 % 24 = 1
                    // and minutes 1501 % 60 + 1 = 2.
                    long minutes = ConvertUtils.millis2TimeSpan(millisUntilFinished, 60000) % 60 + 1;
                    // Comparing with the shown minute limits field writes and reqNewList calls to
                    // once per minute change rather than once per second.
                    if (!minutesLeft.get().equals(minutes + "")) {
                        daysLeft.set(days + "");
                        hoursLeft.set(hours + "");
                        minutesLeft.set(minutes + "");
                        //分钟变化刷新公告数据
                        reqNewList();
                    }
                }

                @Override
                public void onFinish() {
                    // After the minute is zeroed, reqCountDown asks for the next target, which
                    // either starts a new timer or leaves the countdown marked finished.
                    minutesLeft.set("0");
                    reqCountDown();
                }
            };
            countDownTimer.start();
        }
    }

    public int getItemPosition(NoticeItemViewModel noticeItemViewModel) {
        // Matches with equals on the list, and returns -1 once the item is no longer in newsItems,
        // as after reqNewList clears it.
        return newsItems.indexOf(noticeItemViewModel);
    }

    // 页面返回结果回调：人脸核验成功后签到
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x100 is the request code showPopup uses for FaceActivity; only a RESULT_OK return
        // triggers check-in.
        if (0x100 == requestCode && Activity.RESULT_OK == resultCode) {
            reqCheckIn();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
