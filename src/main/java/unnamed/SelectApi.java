/*
 * Describes the house-selection backend as Retrofit endpoints. Each method maps to one path
 * resolved against the client's base URL and returns an RxJava Observable of the server's
 * BaseResponse envelope. Most calls are POST and carry either no body, a JSON RequestBody built by
 * the caller, or a houseId query parameter, while a few lookups use GET. SelectRemoteDataSource
 * calls these methods and builds the JSON bodies from Maps before passing them in. The document
 * and rule endpoints return their content as a BaseResponse of String.
 */
package unnamed;

import com.obnotro.nshs.entity.HouseEntity;
import com.obnotro.nshs.entity.MsgEntity;
import com.obnotro.nshs.entity.NoticeEntity;
import com.obnotro.nshs.entity.RespSimpleDataEntity;
import com.obnotro.nshs.entity.UserEntity;

import java.util.List;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SelectApi {


    /**
     * 租户登录
     *
     * @return
     */
    @POST("select/app/user/login")
    Observable<BaseResponse<UserEntity>> login(@Body RequestBody body);


    /**
     * 租户是否存在
     *
     * @return
     */
    @POST("select/app/user/isExist")
    Observable<BaseResponse<UserEntity>> checkIdCard(@Body RequestBody body);

    /**
     * APP获取意见反馈
     *
     * @return
     */
    @POST("select/app/feedback/feedback")
    Observable<BaseResponse> feedback(@Body RequestBody body);

    /**
     * 放弃选房
     *
     * @return
     */
    @POST("select/app/user/giveUp")
    Observable<BaseResponse<UserEntity>> giveUp();


    /**
     * 租户信息查询
     *
     * @return
     */
    @POST("select/app/user/info")
    Observable<BaseResponse<UserEntity>> tenantQuery();


    /**
     * 查询租户的房源信息
     *
     * @return
     */
    @GET("select/app/house/myHouse")
    Observable<BaseResponse<HouseEntity.HouseInfo>> selectInfo();

    /**
     * app首页我的获取信息
     *
     * @return
     */
    @POST("select/app/news/myMessage")
    Observable<BaseResponse<List<MsgEntity>>> myMessage();

    /**
     * APP获取选房动态
     *
     * @return
     */
    @GET("select/app/news/latestNotice")
    Observable<BaseResponse<List<NoticeEntity>>> getNews();

    /**
     * 获取距离开始时间
     *
     * @return
     */
    @GET("select/app/ruleConfig/deadline")
    Observable<BaseResponse<String>> countDown();


    /**
     * APP主选动态获取
     *
     * @return
     */
    @POST("select/app/news/selectNews")
    Observable<BaseResponse<List<NoticeEntity>>> selectNews();

    /**
     * APP查询用户预选签到状态
     *
     * @return
     */
    @POST("select/app/preSelect/checkStatus")
    Observable<BaseResponse<String>> checkStatus();

    /**
     * 租户预选签到
     *
     * @return
     */
    @POST("select/app/sign/insert")
    Observable<BaseResponse<String>> checkIn();


    /**
     * 获取前期选房时间
     *
     * @return
     */
    @POST("select/app/preSelect/getPreTimes")
    Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getPreTimes();

    /**
     * 获取主选选房时间
     *
     * @return
     */
    @POST("select/app/preSelect/getMainTimes")
    Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getMainTimes();


    /**
     * 获取选房顺序号
     *
     * @return
     */
    @POST("select/app/preSelect/getSequence")
    Observable<BaseResponse<RespSimpleDataEntity.OfficialEntity>> getSequence();


    /**
     * 预选选择意向房源
     *
     * @return
     */
    @POST("select/app/preSelect/insert")
    Observable<BaseResponse> insert(@Body RequestBody body);

    /**
     * 删除预选房源
     *
     * @return
     */
    @POST("select/app/preSelect/delete")
    Observable<BaseResponse> delete(@Body RequestBody body);

    /**
     * 预选清单房源查询
     *
     * @return
     */
    @POST("select/app/preSelect/preHouseList")
    Observable<BaseResponse<List<HouseEntity.HouseInfo>>> preHouseList();


    /**
     * 条件查询可选房源
     *
     * @return
     */
    @POST("select/app/house/pageHouse")
    Observable<BaseResponse<HouseEntity>> pageHouse(@Body RequestBody body);


    /**
     * 获取可选房源的房源方
     *
     * @return
     */
    @POST("select/app/house/resourceList")
    Observable<BaseResponse<List<String>>> houseScreen();


    /**
     * 获取可选房源的房屋类型
     *
     * @return
     */
    @POST("select/app/house/typeList")
    Observable<BaseResponse<List<String>>> houseTypeScreen();


    /**
     * select house
     *
     * @return
     */
    @POST("select/app/mainSelect/insert")
    Observable<BaseResponse> selectHouse(@Body RequestBody body);

    /**
     * face auth
     *
     * @return
     */
    @POST("select/app/user/faceAuth")
    Observable<BaseResponse<UserEntity>> faceAuth(@Body RequestBody body);

    /**
     * 查询房子信息根据ID
     *
     * @return
     */
    @POST("select/app/queryAppHousebyHouseId")
    Observable<BaseResponse<HouseEntity.HouseInfo>> queryAppHousebyHouseId(@Query("houseId") int houseId);

    /**
     * 添加房子收藏
     *
     * @return
     */
    @POST("select/app/collect/add")
    Observable<BaseResponse> addCollect(@Query("houseId") int houseId);

    /**
     * 删除房子收藏
     *
     * @return
     */
    @POST("select/app/collect/remove")
    Observable<BaseResponse> removeCollect(@Query("houseId") int houseId);

    /**
     * 房子收藏列表查询
     *
     * @return
     */
    @POST("select/app/collect/list")
    Observable<BaseResponse<List<HouseEntity.HouseInfo>>> listCollect();


    /**
     * 请到选房规则
     *
     * @return
     */
    @POST("select/app/urlConfig/rule")
    Observable<BaseResponse<String>> rule();

    /**
     * 个人租赁合同
     *
     * @return
     */
    @POST("select/app/urlConfig/contract")
    Observable<BaseResponse<String>> contract();

    /**
     * 租户须知说明
     *
     * @return
     */
    @POST("select/app/urlConfig/notice")
    Observable<BaseResponse<String>> notice();

    /**
     * 选房须知申明
     *
     * @return
     */
    @POST("select/app/urlConfig/confirm")
    Observable<BaseResponse<String>> confirm();

    /**
     * 现房选房规约
     *
     * @return
     */
    @POST("select/app/urlConfig/select_living")
    Observable<BaseResponse<String>> selectLiving();

    /**
     * 放弃声明
     *
     * @return
     */
    @POST("select/app/urlConfig/give_up_confirm")
    Observable<BaseResponse<String>> giveUpConfirm();


    @GET
    Observable<BaseResponse<HouseEntity>> demoGet(@Url String url);

    @FormUrlEncoded
    @POST("action/apiv2/banner")
    Observable<BaseResponse<HouseEntity>> demoPost(@Field("catalog") String catalog);
}
