/*
 * Carries one staff member's record as plain mutable properties: identity and contact strings,
 * organisation and status values, coordinates, and a boolean selection flag. Every field is
 * private and is reached only through its getter and setter pair, with no validation, conversion
 * or copying in between, so a value read back is exactly the reference or number last set. Most
 * fields are typed Object and start as null, while the int and boolean fields start at 0 and
 * false. Nothing here enforces an order of calls or links one field to another.
 */
package com.galroto.Server.bean;

public class JoinUserListEntity {

    /**
     * Selection flag held beside the staff data, false until setSelect(true) is called. Its
     * accessors are named isSelect and setSelect, so JavaBeans naming reads the property as
     * select, not isSelect.
     */
    private boolean isSelect;
    private String id;
    private String staffName;
    private String staffPhone;
    /**
     * Stored and returned as the same String reference, with no hashing or masking inside this
     * class.
     */
    private String password;
    /**
     * From here on, the Object-typed fields accept any value. A setter stores it unchanged, and a
     * reader must cast to the type it expects, which throws ClassCastException if another type was
     * set.
     */
    private Object staffIdcard;
    private Object role;
    private Object category;
    private Object staffAddressBack;
    private Object staffAddressNow;
    private Object staffIdcardPhoto;
    private Object staffIdcardPhotoBack;
    private Object staffIcon;
    private Object staffStatus;
    private Object registrationId;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0. The
     * same holds for sex and signStats.
     */
    private int isDisable;
    private Object createTime;
    private Object updateTime;
    private int sex;
    private Object company;
    private int signStats;
    private Object code;
    private Object ljxdStockScoreStaff;
    private Object list;
    private Object isOnline;
    private Object isBusy;
    private Object amount;
    /**
     * Coordinates are kept as text, so any numeric use needs the caller to parse them. Both are
     * null until set.
     */
    private String lat;
    private String lon;
    private Object organizeId;
    private Object deptIds;
    private Object jurisdiction;
    private Object groups;
    private Object organizeName;
    private Object token;
    private Object depts;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getStaffIdcard() {
        return staffIdcard;
    }

    public void setStaffIdcard(Object staffIdcard) {
        this.staffIdcard = staffIdcard;
    }

    public Object getRole() {
        return role;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getStaffAddressBack() {
        return staffAddressBack;
    }

    public void setStaffAddressBack(Object staffAddressBack) {
        this.staffAddressBack = staffAddressBack;
    }

    public Object getStaffAddressNow() {
        return staffAddressNow;
    }

    public void setStaffAddressNow(Object staffAddressNow) {
        this.staffAddressNow = staffAddressNow;
    }

    public Object getStaffIdcardPhoto() {
        return staffIdcardPhoto;
    }

    public void setStaffIdcardPhoto(Object staffIdcardPhoto) {
        this.staffIdcardPhoto = staffIdcardPhoto;
    }

    public Object getStaffIdcardPhotoBack() {
        return staffIdcardPhotoBack;
    }

    public void setStaffIdcardPhotoBack(Object staffIdcardPhotoBack) {
        this.staffIdcardPhotoBack = staffIdcardPhotoBack;
    }

    public Object getStaffIcon() {
        return staffIcon;
    }

    public void setStaffIcon(Object staffIcon) {
        this.staffIcon = staffIcon;
    }

    public Object getStaffStatus() {
        return staffStatus;
    }

    public void setStaffStatus(Object staffStatus) {
        this.staffStatus = staffStatus;
    }

    public Object getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(Object registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * Returns the raw int. The class gives no meaning to particular values, so callers interpret 0
     * and non-zero themselves.
     */
    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 when setSex was never called, because that is the int field's default.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public int getSignStats() {
        return signStats;
    }

    public void setSignStats(int signStats) {
        this.signStats = signStats;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getLjxdStockScoreStaff() {
        return ljxdStockScoreStaff;
    }

    public void setLjxdStockScoreStaff(Object ljxdStockScoreStaff) {
        this.ljxdStockScoreStaff = ljxdStockScoreStaff;
    }

    /**
     * Returns the stored Object as is. No element or container type is declared, so callers must
     * cast to whatever type they set.
     */
    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public Object getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Object isOnline) {
        this.isOnline = isOnline;
    }

    public Object getIsBusy() {
        return isBusy;
    }

    public void setIsBusy(Object isBusy) {
        this.isBusy = isBusy;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    /**
     * Returns the text exactly as set, including null or an empty string. No format is checked.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public Object getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(Object organizeId) {
        this.organizeId = organizeId;
    }

    public Object getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(Object deptIds) {
        this.deptIds = deptIds;
    }

    public Object getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(Object jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public Object getGroups() {
        return groups;
    }

    public void setGroups(Object groups) {
        this.groups = groups;
    }

    public Object getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(Object organizeName) {
        this.organizeName = organizeName;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    /**
     * Last accessor pair. Like the others it keeps no copy, so a mutable object set here can still
     * be changed through the caller's reference.
     */
    public Object getDepts() {
        return depts;
    }

    public void setDepts(Object depts) {
        this.depts = depts;
    }
}
