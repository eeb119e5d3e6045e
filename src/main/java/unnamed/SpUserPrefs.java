/*
 * Stores the user's name, password, token, profile and selection-notice setting as key-value
 * entries through SpUtils, and its one lazily created shared instance holds no state of its own.
 * The profile is kept as a JSON string: saveUserInfo writes it with Gson and getUserInfo parses it
 * back. An empty string stands for no profile.
 */
package unnamed;

import com.google.gson.Gson;
import com.obnotro.nshs.entity.UserEntity;

public class SpUserPrefs implements UserPrefs {

    /**
     * volatile lets the double-checked getInstance see a fully built instance without taking the
     * lock.
     */
    private static volatile SpUserPrefs instance = null;

    public static SpUserPrefs getInstance() {
        if (instance == null) {
            synchronized (SpUserPrefs.class) {
                if (instance == null) {
                    instance = new SpUserPrefs();
                }
            }
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    private SpUserPrefs() {

    }

    @Override
    public void saveUserName(String userName) {
        SpUtils.getInstance().put("userName", userName);
    }

    @Override
    public void savePassword(String password) {
        SpUtils.getInstance().put("password", password);
    }


    /**
     * 保存选房的 token
     *
     * @param token token
     */
    @Override
    public void saveToken(String token) {
        SpUtils.getInstance().put("token", token);
    }

    /**
     * 保存选房的 user info
     *
     * @param info 用户信息
     */
    @Override
    public void saveUserInfo(UserEntity.UserInfo info) {
        if (info == null) {
            // A null profile is saved as an empty string, which getUserInfo below turns back into
            // null.
            SpUtils.getInstance().put("userInfo", "");
        } else {
            SpUtils.getInstance().put("userInfo", new Gson().toJson(info));
        }
    }

    /**
     * 是否接收 房源选择通知
     *
     * @param isNotice 是否接收 房源选择通知
     */
    @Override
    public void saveSelHouseNotice(int isNotice) {
        // The key is spelled exactly as written here, and getSelHouseNotice reads it with the same
        // string.
        SpUtils.getInstance().put("sp_house_seletion_notice", isNotice);
    }


    @Override
    public String getUserName() {
        return SpUtils.getInstance().getString("userName");
    }

    @Override
    public String getPassword() {
        return SpUtils.getInstance().getString("password");
    }


    /**
     * 获取选房的token
     *
     * @return 选房的token
     */
    @Override
    public String getToken() {
        return SpUtils.getInstance().getString("token");
    }


    /**
     * 获取是否接收选房通知
     *
     * @return 是否接收选房通知
     */
    @Override
    public int getSelHouseNotice() {
        return SpUtils.getInstance().getInt("sp_house_seletion_notice");
    }

    /**
     * 获取选房的user info
     *
     * @return 选房的user info
     */
    @Override
    public UserEntity.UserInfo getUserInfo() {
        String info = SpUtils.getInstance().getString("userInfo");

        // An empty value, as saveUserInfo writes for null, yields null and never reaches Gson.
        if (StringUtils.isEmpty(info)) {
            return null;
        }

        // Parses the JSON that saveUserInfo wrote back into a UserInfo.
        return new Gson().fromJson(info, UserEntity.UserInfo.class);
    }
}
