/*
 * Lists the house-selection operations the data layer offers, each returning an RxJava Observable
 * that callers subscribe to for the result. The arguments are plain values. SelectRemoteDataSource
 * turns them into JSON bodies or query parameters and returns the API's Observable as is, except
 * for loadMore, which builds its data locally.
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

import me.goldze.mvvmhabit.http.BaseResponse;

public interface SelectDataSource {


    Observable<BaseResponse<RespSimpleDataEntity.OfficialEntity>> getSequence();

    /**
     * The raw Map is serialized to a JSON object as given, so its keys become the request's field
     * names.
     */
    Observable<BaseResponse> feedback(Map params);

    Observable<BaseResponse<UserEntity>> tenantQuery();

    Observable<BaseResponse<List<NoticeEntity>>> selectNews();

    /**
     * insert, delete and selectHouse send the id as houseId inside a JSON body. addCollect,
     * removeCollect and queryAppHousebyHouseId send it as a query parameter.
     */
    Observable<BaseResponse> insert(int id);

    Observable<BaseResponse> delete(int id);

    Observable<BaseResponse<List<HouseEntity.HouseInfo>>> preHouseList();

    /**
     * Takes any object Gson can serialize, and its JSON form becomes the request body.
     */
    Observable<BaseResponse<HouseEntity>> pageHouse(Object params);

    Observable<BaseResponse<List<String>>> houseScreen();

    /**
     * login and faceAuth take the same arguments. The implementation upper-cases userCardNo before
     * sending, so userCardNo must not be null.
     */
    Observable<BaseResponse<UserEntity>> login(final String name, final String userCardNo, final String photoBase64);

    Observable<BaseResponse<UserEntity>> giveUp();

    Observable<BaseResponse<UserEntity>> faceAuth(final String name, final String userCardNo, final String photoBase64);

    Observable<BaseResponse<HouseEntity.HouseInfo>> selectInfo();

    Observable<BaseResponse<String>> rule();

    Observable<BaseResponse<String>> contract();

    Observable<BaseResponse<String>> notice();

    Observable<BaseResponse<List<MsgEntity>>> myMessage();

    Observable<BaseResponse<String>> confirm();

    Observable<BaseResponse<String>> checkStatus();

    Observable<BaseResponse<String>> checkIn();

    Observable<BaseResponse<String>> countDown();

    Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getPreTimes();

    Observable<BaseResponse<RespSimpleDataEntity.TimeEntity>> getMainTimes();

    Observable<BaseResponse> selectHouse(int id);

    Observable<BaseResponse> addCollect(int id);

    Observable<BaseResponse> removeCollect(int id);

    Observable<BaseResponse<List<HouseEntity.HouseInfo>>> listCollect();

    Observable<BaseResponse<String>> selectLiving();

    Observable<BaseResponse<String>> giveUpConfirm();

    Observable<BaseResponse<HouseEntity.HouseInfo>> queryAppHousebyHouseId(int id);

    Observable<BaseResponse<List<String>>> houseTypeScreen();

    Observable<BaseResponse<List<NoticeEntity>>> getNews();

    /**
     * As in login, userCardNo is upper-cased before sending, so it must not be null.
     */
    Observable<BaseResponse<UserEntity>> checkIdCard(final String userName, final String userCardNo);

    /**
     * The result is not wrapped in BaseResponse, and the remote implementation returns locally
     * built placeholder items after a delay.
     */
    Observable<HouseEntity> loadMore();


    Observable<BaseResponse<HouseEntity>> demoGet();

    Observable<BaseResponse<HouseEntity>> demoPost(final String catalog);
}
