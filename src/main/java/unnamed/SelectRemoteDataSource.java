/*
 * Implements the data-source operations over a Retrofit SelectApi. Most methods forward straight
 * to the matching API call. Those that need a body first fill a raw HashMap with the server's
 * field names, then serialize it to JSON through getRequestObject. One shared instance is created
 * lazily with the api passed to the first getInstance call and kept until destroyInstance clears
 * it. ID card numbers are upper-cased before sending, and loadMore uses no network at all,
 * emitting placeholder data after a delay.
 */
package unnamed;

import com.google.gson.Gson;
import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.entity.MsgEntity;
import com.obnotro.nshs.entity.NoticeEntity;
import com.obnotro.nshs.entity.RespSimpleDataEntity;
import com.obnotro.nshs.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectRemoteDataSource implements SelectDataSource {

    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * lock in getInstance.
     */
    private static volatile SelectRemoteDataSource instance = null;

    /**
     * Set once in the constructor. Every method except loadMore sends its request through this
     * proxy.
     */
    private SelectApi api;

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists. The api
     * argument is used only when the instance is created, and later calls return the existing
     * instance without using it.
     */
    public static SelectRemoteDataSource getInstance(SelectApi api) {
        if (instance == null) {
            synchronized (SelectRemoteDataSource.class) {
                if (instance == null) {
                    instance = new SelectRemoteDataSource(api);
                }
            }
        }
        return instance;
    }

    /**
     * After this call the next getInstance builds a new instance around its api, while references
     * already handed out keep the old one.
     */
    public static void destroyInstance() {
        instance = null;
    }

    private SelectRemoteDataSource(SelectApi api) {
        this.api = api;
    }


    @Override
    public Observable<BaseResponse<UserEntity>> checkIdCard(String userName, String userCardNo) {
        // The raw Map holds values of any type, and Gson writes each entry as a JSON field.
        Map params = new HashMap<>();
        params.put("user_cn_name", userName);
        // A card number typed ending in x is sent ending in X, so the server gets one letter case
        // whatever the user typed.
        params.put("id_card_no", userCardNo.toUpperCase());

        return api.checkIdCard(getRequestObject(params));
    }

    @Override
    public Observable<BaseResponse<UserEntity>> login(final String name, final String userCardNo, final String photoBase64) {
        Map params = new HashMap<>();
        params.put("user_cn_name", name);
        // userCardNo is upper-cased the same way as in checkIdCard.
        params.put("id_card_no", userCardNo.toUpperCase());
        // The constant image_type marks the image value as Base64 text, and faceAuth builds the
        // same four fields.
        params.put("image_type", "BASE64");
        params.put("image", photoBase64);

        return api.login(getRequestObject(params));
    }

    /**
     * 租户放弃选房
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<UserEntity>> giveUp() {
        return api.giveUp();
    }

    /**
     * 租户信息查询
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<UserEntity>> tenantQuery() {
        return api.tenantQuery();
    }

    /**
     * 查询租户的房源信息
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<HouseEntity.HouseInfo>> selectInfo() {
        return api.selectInfo();
    }

    /**
     * app首页我的获取信息
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<List<MsgEntity>>> myMessage() {
        return api.myMessage();
    }

    /**
     * APP获取意见反馈
     *
     * @return
     */
    @Override
    public Observable<BaseResponse> feedback(Map params) {
        // The caller's Map is serialized as given, so its keys must already be the server's field
        // names.
        return api.feedback(getRequestObject(params));
    }


    /**
     * APP获取选房动态
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<List<NoticeEntity>>> getNews() {
        return api.getNews();
    }

    /**
     * 获取距离开始时间
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> countDown() {
        return api.countDown();
    }

    /**
     * APP主选动态获取
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<List<NoticeEntity>>> selectNews() {
        return api.selectNews();
    }

    /**
     * APP查询用户预选签到状态
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> checkStatus() {
        return api.checkStatus();
    }

    /**
     * 租户预选签到
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> checkIn() {
        return api.checkIn();
    }

    /**
     * 获取前期选房时间
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getPreTimes() {
        return api.getPreTimes();
    }

    /**
     * 获取主选选房时间
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getMainTimes() {
        return api.getMainTimes();
    }

    /**
     * 预选选择意向房源
     *
     * @return
     */
    @Override
    public Observable<BaseResponse> insert(int houseId) {
        Map params = new HashMap<>();
        // houseId is autoboxed to Integer and written as a JSON number, so houseId 12 gives the
        // body {"houseId":12}. delete and selectHouse build the same body.
        params.put("houseId", houseId);
        return api.insert(getRequestObject(params));
    }

    /**
     * 删除预选房源
     *
     * @return
     */
    @Override
    public Observable<BaseResponse> delete(int houseId) {
        Map params = new HashMap<>();
        params.put("houseId", houseId);
        return api.delete(getRequestObject(params));
    }

    /**
     * 预选清单房源查询
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<List<HouseEntity.HouseInfo>>> preHouseList() {
        return api.preHouseList();
    }


    /**
     * 获取选房顺序号
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<RespSimpleDataEntity.OfficialEntity>> getSequence() {
        return api.getSequence();
    }

    /**
     * 条件查询可选房源
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<HouseEntity>> pageHouse(Object params) {
        // params may be a Map or an entity, and its field names become the JSON keys.
        return api.pageHouse(getRequestObject(params));
    }

    /**
     * 获取可选房源的房源方
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<List<String>>> houseScreen() {
        return api.houseScreen();
    }


    /**
     * 获取可选房源的房屋类型
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<List<String>>> houseTypeScreen() {
        return api.houseTypeScreen();
    }


    /**
     * select house
     *
     * @return
     */
    @Override
    public Observable<BaseResponse> selectHouse(int houseId) {
        Map params = new HashMap<>();
        params.put("houseId", houseId);

        return api.selectHouse(getRequestObject(params));
    }

    @Override
    public Observable<BaseResponse<UserEntity>> faceAuth(final String name, final String userCardNo, final String photoBase64) {
        Map params = new HashMap<>();
        params.put("user_cn_name", name);
        // Same body as login, sent to the faceAuth endpoint instead.
        params.put("id_card_no", userCardNo.toUpperCase());
        params.put("image_type", "BASE64");
        params.put("image", photoBase64);

        return api.faceAuth(getRequestObject(params));
    }

    /**
     * 查询房子信息根据ID
     *
     * @param houseId
     * @return
     */
    @Override
    public Observable<BaseResponse<HouseEntity.HouseInfo>> queryAppHousebyHouseId(int houseId) {
        // The id travels as the houseId query parameter, not in a body, and addCollect and
        // removeCollect below do the same.
        return api.queryAppHousebyHouseId(houseId);
    }


    /**
     * 添加房子收藏
     *
     * @param houseId
     * @return
     */
    @Override
    public Observable<BaseResponse> addCollect(int houseId) {
        return api.addCollect(houseId);
    }

    /**
     * 删除房子收藏
     *
     * @param houseId
     * @return
     */
    @Override
    public Observable<BaseResponse> removeCollect(int houseId) {
        return api.removeCollect(houseId);
    }


    @Override
    public Observable<BaseResponse<List<HouseEntity.HouseInfo>>> listCollect() {
        return api.listCollect();
    }


    /**
     * 请到选房规则
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> rule() {
        return api.rule();
    }

    /**
     * 个人租赁合同
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> contract() {
        return api.contract();
    }

    /**
     * 租户须知说明
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> notice() {
        return api.notice();
    }

    /**
     * 选房须知申明
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> confirm() {
        return api.confirm();
    }

    /**
     * 现房选房规约
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> selectLiving() {
        return api.selectLiving();
    }

    /**
     * 放弃声明
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<String>> giveUpConfirm() {
        return api.giveUpConfirm();
    }

    /**
     * 加载更多数据（模拟数据）
     *
     * @return
     */
    @Override
    public Observable<HouseEntity> loadMore() {
        // Observable.create runs this block on each subscription, so every subscriber gets its own
        // new entity.
        return Observable.create(new ObservableOnSubscribe<HouseEntity>() {
            @Override
            public void subscribe(ObservableEmitter<HouseEntity> emitter) throws Exception {
                HouseEntity entity = new HouseEntity();
                List<HouseEntity.HouseInfo> infos = new ArrayList<HouseEntity.HouseInfo>();
                // Builds ten placeholder items, each with id -1 and the same resource text.
                for (int i = 0; i < 10; i++) {
                    HouseEntity.HouseInfo info = new HouseEntity.HouseInfo();
                    info.setId(-1);
                    info.setResource("模拟条目");
                    infos.add(info);
                }
                entity.setList(infos);
                // The delay operator holds this item for three seconds before passing it
                // downstream, on RxJava's computation scheduler by default.
                emitter.onNext(entity);
            }
        }).delay(3, TimeUnit.SECONDS);
    }


    @Override
    public Observable<BaseResponse<HouseEntity>> demoGet() {
        // The absolute URL passed here overrides the Retrofit base URL for this one request.
        return api.demoGet("https://www.oschina.net/action/apiv2/banner?catalog=1");
    }

    @Override
    public Observable<BaseResponse<HouseEntity>> demoPost(final String catalog) {
        // catalog is sent as a form field, not in a JSON body.
        return api.demoPost(catalog);
    }

    /**
     * Creates a new Gson on each call and serializes the object to JSON labelled as UTF-8
     * application/json. The string is encoded with that charset, so any non-ASCII text goes out as
     * UTF-8 bytes.
     */
    public RequestBody getRequestObject(Object object) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(object));
    }
}
