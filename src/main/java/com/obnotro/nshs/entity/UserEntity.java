/*
 * Holds the reply to a login or face-check request: a tenant record, a token and a boolean result
 * flag, set through setters and read back by the face screen's view model. The nested UserInfo
 * record carries a tenant's personal and scheduling fields and can pass between Android components
 * as a Parcelable. Its Parcel constructor and writeToParcel form a pair that must stay in step,
 * because a Parcel is read back by position, not by name.
 */
package com.obnotro.nshs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntity {

    /**
     * Read after a successful login and handed to the model for storage; null until set.
     */
    private UserInfo tenant;
    /**
     * Starts null; the login path stores it through the model only when the response code is 0.
     */
    private String   token;
    /**
     * Defaults to false, so a face-check response that never sets it counts as a failed check.
     */
    private boolean  auth_result;

    public void setAuth_result(boolean auth_result) {
        this.auth_result = auth_result;
    }

    public void setTenant(UserInfo tenant) {
        this.tenant = tenant;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isAuth_result() {
        return auth_result;
    }

    public UserInfo getTenant() {
        return tenant;
    }

    /**
     * Tenant record with four int fields and thirteen string fields; strings stay null and ints
     * stay 0 until set. The only declared constructor reads from a Parcel, so the class has no
     * implicit no-argument constructor.
     */
    public static class UserInfo implements Parcelable {
        private int id;
        private String name;
        private String idcard;
        private String sex;
        private String phone;
        private String marriage;
        private int order;
        private String selectHouseType;
        private String waitNo;
        private int    type;
        private int    status;
        private String groupNo;
        /**
         * Time values are kept as raw strings; nothing here parses them or checks their format.
         */
        private String preStartTime;
        private String preEndTime;
        private String mainStartTime;
        private String mainEndTime;
        private String updateTime;

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setMainEndTime(String mainEndTime) {
            this.mainEndTime = mainEndTime;
        }

        public void setMainStartTime(String mainStartTime) {
            this.mainStartTime = mainStartTime;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPreEndTime(String preEndTime) {
            this.preEndTime = preEndTime;
        }

        public void setPreStartTime(String preStartTime) {
            this.preStartTime = preStartTime;
        }

        public void setSelectHouseType(String selectHouseType) {
            this.selectHouseType = selectHouseType;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWaitNo(String waitNo) {
            this.waitNo = waitNo;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getMarriage() {
            return marriage;
        }

        public int getOrder() {
            return order;
        }

        public String getSelectHouseType() {
            return selectHouseType;
        }

        public String getWaitNo() {
            return waitNo;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public String getPreStartTime() {
            return preStartTime;
        }

        public String getPreEndTime() {
            return preEndTime;
        }

        public String getMainStartTime() {
            return mainStartTime;
        }

        public String getMainEndTime() {
            return mainEndTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Reads the seventeen fields in exactly the order writeToParcel writes them: an int, five
         * strings, an int, two strings, two ints, then six strings. Adding, removing or moving a
         * field on one side only shifts every later read, so values land in the wrong fields.
         */
        protected UserInfo(Parcel in) {
            id = in.readInt();
            name = in.readString();
            idcard = in.readString();
            sex = in.readString();
            phone = in.readString();
            marriage = in.readString();
            order = in.readInt();
            selectHouseType = in.readString();
            waitNo = in.readString();
            type = in.readInt();
            status = in.readInt();
            groupNo = in.readString();
            preStartTime = in.readString();
            preEndTime = in.readString();
            mainStartTime = in.readString();
            mainEndTime = in.readString();
            updateTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor above, so change both
            // together; the flags argument is not consulted.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(idcard);
            dest.writeString(sex);
            dest.writeString(phone);
            dest.writeString(marriage);
            dest.writeInt(order);
            dest.writeString(selectHouseType);
            dest.writeString(waitNo);
            dest.writeInt(type);
            dest.writeInt(status);
            dest.writeString(groupNo);
            dest.writeString(preStartTime);
            dest.writeString(preEndTime);
            dest.writeString(mainStartTime);
            dest.writeString(mainEndTime);
            dest.writeString(updateTime);
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors, which holds because only ints and
            // strings are written.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild UserInfo objects,
         * and arrays of them, from a Parcel; createFromParcel passes the work to the constructor.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new UserInfo[size];
            }
        };
    }

}
