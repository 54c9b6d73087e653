/*
 * Collects the data of one order and sends it as a JSON body to water/water. Callers chain the
 * setters, each of which stores one value and returns this, and then pass the object to EasyHttp,
 * which builds the body from the field names and values. Several setters write to fields with
 * different names, and the server receives the field name.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderInApi implements IRequestApi, IRequestType {

    /**
     * orderType, deptId and reportType are ints, so they hold 0, not null, whenever their setters
     * are skipped.
     */
    private int orderType;
    private String doorTime;
    private String repairTime;
    private String houseNumber;
    private String remark;
    private String phone;
    private int deptId;
    private String name;
    private String detailedAddress;
    /**
     * Coordinates are kept as Strings, so they go out with whatever digits the caller formatted
     * and are not rounded here; lon is filled through setLng.
     */
    private String lat;
    private String lon;
    private String img;
    private String busuness;
    private String repairContentId;

    private String assignor;
    private String entered;
    private int reportType;
    private String reportAccountNo;
    private String reportAccountName;
    private String tableNo;
    private String acceptanceCode;
    public OrderInApi() {

    }

    public OrderInApi setAssignor(String assignor) {
        this.assignor = assignor;
        return this;
    }

    public OrderInApi setEntered(String entered) {
        this.entered = entered;
        return this;
    }

    public OrderInApi setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public OrderInApi setReportAccountNo(String reportAccountNo) {
        this.reportAccountNo = reportAccountNo;
        return this;
    }

    public OrderInApi setReportAccountName(String reportAccountName) {
        this.reportAccountName = reportAccountName;
        return this;
    }

    public OrderInApi setTableNo(String tableNo) {
        this.tableNo = tableNo;
        return this;
    }

    /**
     * Writes acceptanceCode; the underscore in the setter's name does not reach the field name
     * that is sent.
     */
    public OrderInApi setAcceptance_code(String acceptanceCode) {
        this.acceptanceCode = acceptanceCode;
        return this;
    }

    public OrderInApi setName(String name) {
        this.name = name;
        return this;
    }

    public OrderInApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Despite its name, this fills repairTime, so the value is sent under repairTime and the
     * request has no create-time field.
     */
    public OrderInApi setCreateTime(String repairTime) {
        this.repairTime = repairTime;
        return this;
    }
    public OrderInApi setDoorTime(String doorTime) {
        this.doorTime = doorTime;
        return this;
    }
    public OrderInApi setRepairContentId(String repairContentId) {
        this.repairContentId = repairContentId;
        return this;
    }


    public OrderInApi setDeptId(int deptId) {
        this.deptId = deptId;
        return this;
    }

    public OrderInApi setBusuness(String busuness) {
        this.busuness = busuness;
        return this;
    }

    public OrderInApi setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
        return this;
    }

    public OrderInApi setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
        return this;
    }

    public OrderInApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderInApi setImg(String img) {
        this.img = img;
        return this;
    }

    public OrderInApi setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderInApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    /**
     * Stores the value in lon, so the coordinate is sent under lon rather than lng.
     */
    public OrderInApi setLng(String lng) {
        this.lon = lng;
        return this;
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/water";
    }
    public static final class Bean  {
    }
}
