/*
 * Declares paired save and get operations for the locally stored user name, password, token,
 * profile and selection-notice flag.
 */
package unnamed;

import com.obnotro.nshs.entity.UserEntity;

public interface UserPrefs {

    void saveUserName(String userName);

    void savePassword(String password);

    void saveToken(String token);

    void saveUserInfo(UserEntity.UserInfo user);

    void saveSelHouseNotice(int isNotice);

    String getUserName();

    String getPassword();

    String getToken();

    int getSelHouseNotice();

    UserEntity.UserInfo getUserInfo();

}
