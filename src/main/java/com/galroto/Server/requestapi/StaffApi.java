package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StaffApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        // Every field is concatenated as-is, so an unset field goes out as the text "null" and
        // values are not URL-encoded; for example id "7" with nothing else set yields
        // "water/waterstaff/?id=7&staffId=null&staffName=null&admin=null&deptId=null".
        return "water/waterstaff/"+"?id=" + id + "&staffId=" + staffId +
                "&staffName=" + staffName + "&admin=" + admin + "&deptId=" + deptId;
    }

    private String deptId;
    private String admin;
    private String staffId;
    private String id;
    private String staffName;
    /**
     * Each setter returns this, so calls can be chained before the request is sent.
     */
    public StaffApi setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }
    public StaffApi setAdmin(String admin) {
        this.admin = admin;
        return this;
    }
    public StaffApi setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }
    public StaffApi setId(String id) {
        this.id = id;
        return this;
    }
    public StaffApi setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public final static class OrderListBean {

    }
}
