/*
 * Plain data holder for one user record: numeric ids and codes plus name, phone, ID-card, sex,
 * creator and timestamp strings, each with a getter and setter that do no checking or derivation.
 */
package com.obnotro.nshs.entity;

public class UserMsg {


    /**
     * id : 1
     * orgId : 2
     * userCnName : 测试01
     * idCardType : 1
     * idCardNo : 2345678
     * sex : M
     * status : 1
     * residentType : 1
     * contractId : 2
     * houseId : 1
     * relationship : 1
     * creator : testAdmin
     * createTime : 2020-01-01
     * modifyTime : 2020-01-02
     */

    private int id;
    /**
     * Numeric fields read 0 until set, so a 0 cannot be told apart from a missing value; string
     * fields read null.
     */
    private int    orgId;
    private String userCnName;
    private String phone;
    private int    idCardType;
    private String idCardNo;
    private String sex;
    private int    status;
    private int    residentType;
    private int    contractId;
    /**
     * contractId, houseId and relationship are plain ints with no link to other objects in this
     * class.
     */
    private int    houseId;
    private int    relationship;
    private String creator;
    /**
     * Both times are held as unparsed strings; the sample above shows a year-month-day form, but
     * nothing here enforces it.
     */
    private String createTime;
    private String modifyTime;

    /**
     * Setters store the argument as it is, null included, with no range or format check.
     */
    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardType(int idCardType) {
        this.idCardType = idCardType;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public void setResidentType(int residentType) {
        this.residentType = residentType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserCnName(String userCnName) {
        this.userCnName = userCnName;
    }

    /**
     * Getters return the stored value directly; a string getter returns null if its setter was
     * never called.
     */
    public int getId() {
        return id;
    }

    public String getUserCnName() {
        return userCnName;
    }

    public String getPhone() {
        return phone;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getResidentType() {
        return residentType;
    }

    public int getContractId() {
        return contractId;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getRelationship() {
        return relationship;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getOrgId() {
        return orgId;
    }
}
