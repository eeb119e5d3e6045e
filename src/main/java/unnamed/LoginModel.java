/*
 * Acts as one lazily created repository that forwards every SelectDataSource and UserPrefs call
 * unchanged to the two delegates it was first built with. Request methods return the delegate's
 * Observable as it is. Callers either subscribe themselves or pass it to execute, which adds
 * io/main thread switching, maps failures to ResponseThrowable, ties the subscription to a
 * BaseViewModel and sends each reply to onSuccess or onError by its code. The only shared state is
 * the static instance: getInstance builds it once and destroyInstance drops it.
 */
package unnamed;

import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.entity.MsgEntity;
import com.obnotro.nshs.entity.NoticeEntity;
import com.obnotro.nshs.entity.RespSimpleDataEntity;
import com.obnotro.nshs.entity.UserEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;

/**
 * 数据仓库：网络请求交给 SelectDataSource，本地存储交给 UserPrefs，
 * 并用 execute 统一完成线程调度、错误转换和返回码判断。
 */
public class LoginModel implements SelectDataSource, UserPrefs {

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * reference to a half-constructed model.
     */
    private static volatile LoginModel INSTANCE = null;

    private final SelectDataSource mSelectDataSource;

    private final UserPrefs mUserPrefs;

    /**
     * The two arguments are used only when no instance exists yet. After that, every call returns
     * the existing model and ignores the sources it is given, until destroyInstance clears it.
     */
    public static LoginModel getInstance(SelectDataSource selectDataSource, UserPrefs userPrefs) {
        if (INSTANCE == null) {
            synchronized (LoginModel.class) {
                // Rechecking inside the lock stops two threads that both passed the first check
                // from each building a model.
                if (INSTANCE == null) {
                    INSTANCE = new LoginModel(selectDataSource, userPrefs);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only drops the static reference. Callers still holding the old model keep using its old
     * delegates, while the next getInstance builds a new model from its own arguments.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private LoginModel(SelectDataSource selectDataSource, UserPrefs userPrefs) {
        this.mSelectDataSource = selectDataSource;
        this.mUserPrefs = userPrefs;
    }

    /**
     * 订阅请求：io 线程请求、主线程回调，订阅交给 viewModel 管理（页面销毁时取消）。
     * code 为 0 时回调 onSuccess(data)，否则回调 onError(ResponseThrowable(服务器 code, message))；
     * 网络或解析失败也以 ResponseThrowable 回调 onError。
     * data 按调用方的 T 直接转换，未带泛型的 BaseResponse 其 data 由 Gson 按 JSON 原样解析。
     */
    @SuppressWarnings("unchecked")
    public <T> void execute(BaseViewModel viewModel, Observable<? extends BaseResponse> observable, final ResultCallback<T> callback) {
        ((Observable<BaseResponse>) observable)
                .compose(RxUtils.<BaseResponse>schedulersTransformer())
                .compose(RxUtils.<BaseResponse>exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(new DisposableObserver<BaseResponse>() {
                    // Runs on the main thread, because schedulersTransformer puts observeOn(main)
                    // upstream; each reply goes to exactly one callback method.
                    @Override
                    public void onNext(BaseResponse response) {
                        // Code 0 is the only success value; any other server code goes to onError,
                        // even when data is present.
                        if (response.getCode() == 0) {
                            // The cast to T is unchecked and erased, so a T that does not match
                            // the parsed data fails only later, with a ClassCastException where
                            // the callback uses the value. Null data is passed on as null.
                            callback.onSuccess((T) response.getData());
                        } else {
                            // The server's own code becomes the throwable's code, so callbacks can
                            // tell server rejections from local failures only by its value:
                            // RxUtils uses 1000 to 1003 for failures without a usable reply.
                            ResponseThrowable throwable = new ResponseThrowable(
                                    new Exception(response.getMessage()), response.getCode());
                            // Copies the message into the public message field, the same field
                            // handleException fills, so callbacks read one field for either kind
                            // of failure.
                            throwable.message = response.getMessage();
                            callback.onError(throwable);
                        }
                    }

                    // Errors reaching here have already passed exceptionTransformer, so
                    // handleException normally returns them unchanged instead of wrapping them a
                    // second time.
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(RxUtils.handleException(e));
                    }

                    // There is nothing to do on completion; if the source completes without
                    // emitting a reply, the callback is never called at all.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    //============== SelectDataSource ==============

    @Override
    public Observable<BaseResponse<RespSimpleDataEntity.OfficialEntity>> getSequence() {
        // Like every SelectDataSource method below, this adds no scheduling, error mapping or code
        // check; those come only from execute or from the caller's own subscription.
        return mSelectDataSource.getSequence();
    }

    @Override
    public Observable<BaseResponse> feedback(Map params) {
        return mSelectDataSource.feedback(params);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> tenantQuery() {
        return mSelectDataSource.tenantQuery();
    }

    @Override
    public Observable<BaseResponse<List<NoticeEntity>>> selectNews() {
        return mSelectDataSource.selectNews();
    }

    @Override
    public Observable<BaseResponse> insert(int id) {
        return mSelectDataSource.insert(id);
    }

    @Override
    public Observable<BaseResponse> delete(int id) {
        return mSelectDataSource.delete(id);
    }

    @Override
    public Observable<BaseResponse<List<HouseEntity.HouseInfo>>> preHouseList() {
        return mSelectDataSource.preHouseList();
    }

    @Override
    public Observable<BaseResponse<HouseEntity>> pageHouse(Object params) {
        return mSelectDataSource.pageHouse(params);
    }

    @Override
    public Observable<BaseResponse<List<String>>> houseScreen() {
        return mSelectDataSource.houseScreen();
    }

    @Override
    public Observable<BaseResponse<UserEntity>> login(final String name, final String userCardNo, final String photoBase64) {
        return mSelectDataSource.login(name, userCardNo, photoBase64);
    }

    @Override
    public Observable<BaseResponse<UserEntity>> giveUp() {
        return mSelectDataSource.giveUp();
    }

    @Override
    public Observable<BaseResponse<UserEntity>> faceAuth(final String name, final String userCardNo, final String photoBase64) {
        return mSelectDataSource.faceAuth(name, userCardNo, photoBase64);
    }

    @Override
    public Observable<BaseResponse<HouseEntity.HouseInfo>> selectInfo() {
        return mSelectDataSource.selectInfo();
    }

    @Override
    public Observable<BaseResponse<String>> rule() {
        return mSelectDataSource.rule();
    }

    @Override
    public Observable<BaseResponse<String>> contract() {
        return mSelectDataSource.contract();
    }

    @Override
    public Observable<BaseResponse<String>> notice() {
        return mSelectDataSource.notice();
    }

    @Override
    public Observable<BaseResponse<List<MsgEntity>>> myMessage() {
        return mSelectDataSource.myMessage();
    }

    @Override
    public Observable<BaseResponse<String>> confirm() {
        return mSelectDataSource.confirm();
    }

    @Override
    public Observable<BaseResponse<String>> checkStatus() {
        return mSelectDataSource.checkStatus();
    }

    @Override
    public Observable<BaseResponse<String>> checkIn() {
        return mSelectDataSource.checkIn();
    }

    @Override
    public Observable<BaseResponse<String>> countDown() {
        return mSelectDataSource.countDown();
    }

    @Override
    public Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getPreTimes() {
        return mSelectDataSource.getPreTimes();
    }

    @Override
    public Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getMainTimes() {
        return mSelectDataSource.getMainTimes();
    }

    @Override
    public Observable<BaseResponse> selectHouse(int id) {
        return mSelectDataSource.selectHouse(id);
    }

    @Override
    public Observable<BaseResponse> addCollect(int id) {
        return mSelectDataSource.addCollect(id);
    }

    @Override
    public Observable<BaseResponse> removeCollect(int id) {
        return mSelectDataSource.removeCollect(id);
    }

    @Override
    public Observable<BaseResponse<List<HouseEntity.HouseInfo>>> listCollect() {
        return mSelectDataSource.listCollect();
    }

    @Override
    public Observable<BaseResponse<String>> selectLiving() {
        return mSelectDataSource.selectLiving();
    }

    @Override
    public Observable<BaseResponse<String>> giveUpConfirm() {
        return mSelectDataSource.giveUpConfirm();
    }

    @Override
    public Observable<BaseResponse<HouseEntity.HouseInfo>> queryAppHousebyHouseId(int id) {
        return mSelectDataSource.queryAppHousebyHouseId(id);
    }

    @Override
    public Observable<BaseResponse<List<String>>> houseTypeScreen() {
        return mSelectDataSource.houseTypeScreen();
    }

    @Override
    public Observable<BaseResponse<List<NoticeEntity>>> getNews() {
        return mSelectDataSource.getNews();
    }

    @Override
    public Observable<BaseResponse<UserEntity>> checkIdCard(final String userName, final String userCardNo) {
        return mSelectDataSource.checkIdCard(userName, userCardNo);
    }

    /**
     * Unlike the other requests, this one is not wrapped in BaseResponse, so it cannot be passed
     * to execute, which only accepts observables of BaseResponse.
     */
    @Override
    public Observable<HouseEntity> loadMore() {
        return mSelectDataSource.loadMore();
    }

    @Override
    public Observable<BaseResponse<HouseEntity>> demoGet() {
        return mSelectDataSource.demoGet();
    }

    @Override
    public Observable<BaseResponse<HouseEntity>> demoPost(final String catalog) {
        return mSelectDataSource.demoPost(catalog);
    }

    //============== UserPrefs ==============

    @Override
    public void saveUserName(String userName) {
        // The UserPrefs methods below all forward to the delegate, which alone decides what is
        // stored and what the getters return when nothing was saved.
        mUserPrefs.saveUserName(userName);
    }

    @Override
    public void savePassword(String password) {
        mUserPrefs.savePassword(password);
    }

    @Override
    public void saveToken(String token) {
        mUserPrefs.saveToken(token);
    }

    @Override
    public void saveUserInfo(UserEntity.UserInfo user) {
        mUserPrefs.saveUserInfo(user);
    }

    @Override
    public void saveSelHouseNotice(int isNotice) {
        mUserPrefs.saveSelHouseNotice(isNotice);
    }

    @Override
    public String getUserName() {
        return mUserPrefs.getUserName();
    }

    @Override
    public String getPassword() {
        return mUserPrefs.getPassword();
    }

    @Override
    public String getToken() {
        return mUserPrefs.getToken();
    }

    @Override
    public int getSelHouseNotice() {
        return mUserPrefs.getSelHouseNotice();
    }

    @Override
    public UserEntity.UserInfo getUserInfo() {
        return mUserPrefs.getUserInfo();
    }
}
