/*
 * Pairs a paged query, sent as JSON to water/staff/problems, with the model its answer is read
 * into. The outer class holds the query values: page, size, role, staff, department, progress and
 * a message, each stored by a chainable setter that returns this. The nested OrderListBean wraps
 * the returned records, and each RecordsDTO row implements MultiItemEntity, so a multi-type list
 * adapter asks every row for its view type and gets back its progress. The parser fills rows by
 * field name, so renaming a field drops its value.
 */
package com.galroto.Server.requestapi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

public class OrderListApi implements IRequestApi, IRequestType {


    /**
     * size, deptId and page are ints and hold 0 until their setters run, while role, progress,
     * staffId and message stay null; an int field has no empty state, so 0 is what is read from
     * them when a setter is skipped.
     */
    private int size;
    private int deptId;
    /**
     * The filter is a String, while each row's progress is an int, so a value taken from a row
     * needs converting first; for example, setProgress(String.valueOf(row.getProgress())) turns 3
     * into "3".
     */
    private String progress;
    private String role;
    private int page;
    private String staffId;
    private String message;

    public OrderListApi() {

    }

    public OrderListApi setRole(String role) {
        this.role = role;
        return this;
    }

    public OrderListApi setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Overwrites the stored page, so an object reused for the next page must get its new page
     * number here before it is sent again, or the old page is requested.
     */
    public OrderListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public OrderListApi setProgress(String progress) {
        this.progress = progress;
        return this;
    }


    public OrderListApi setSize(int size) {
        this.size = size;
        return this;
    }

    public OrderListApi setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public OrderListApi setDeptId(int deptId) {
        this.deptId = deptId;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/staff/problems";
    }



    /**
     * Holds only the records array of the answer; JSON keys without a matching field here are not
     * kept.
     */
    public static final class OrderListBean {



        /**
         * Left null when the answer has no records key, while an empty array gives an empty list,
         * so code that iterates it should handle both cases.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }



        /**
         * One order row. Its getters and setters only read or write the backing field, with no
         * conversion, defaulting or checks, so each value appears exactly as the parser produced
         * it, and null Strings and Objects pass straight through to callers.
         */
        public static class RecordsDTO  implements MultiItemEntity{

            private String organizeName;

            public String getRepairTime() {
                return repairTime;
            }

            public void setRepairTime(String repairTime) {
                this.repairTime = repairTime;
            }

            /**
             * repairTime is text while createTime further down is an int, so the two times arrive
             * in different forms and cannot be compared without converting one of them.
             */
            private String repairTime;


            public String getOrganizeName() {
                return organizeName;
            }

            public void setOrganizeName(String organizeName) {
                this.organizeName = organizeName;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            /**
             * A String in this row, whereas OrderInApi carries orderType as an int, so comparing
             * against a number needs String.valueOf or Integer.parseInt first, and parseInt throws
             * NumberFormatException on non-numeric text.
             */
            private String orderType;

            // The list item layout is chosen by the order's progress
            @Override
            public int getItemType() {
               // Reads progress straight through, so each progress value the server can send needs
               // a layout registered for that type in the multi-type adapter, and changing
               // progress on a shown row changes the type the adapter sees for it.
               return progress;
            }

            /**
             * Fields declared as Object, such as userPhone, problem and the admin, score and
             * server fields, hold whatever the parser built for their key: null, a string, a
             * number or a nested structure. Check the runtime type before casting any of them,
             * because a blind cast to String fails when a number arrives.
             */
            private String id;
            private String name;
            private String phone;
            private Object userPhone;
            private String addressName;
            private String lat;
            private String lon;
            private Object problem;
            private String img;
            /**
             * createTime and the other int fields must fit in a 32-bit int, that is, at most
             * 2147483647. A missing key leaves them at 0, so 0 cannot be told apart from a value
             * the server really sent as 0.
             */
            private int createTime;
            private int schedule;
            /**
             * The single source for getItemType; it is an int, unlike the String progress filter
             * on the request.
             */
            private int progress;
            /**
             * staffId and staffName are Strings but staffPhone is an Object, unlike phone above,
             * so read it with a type check.
             */
            private String staffId;
            private String staffName;
            private Object staffPhone;
            private Object hasStock;
            private int acceptTime;
            private int hasStockTime;
            private int doorTime;
            private int startDoorTime;
            private Object amount;
            private Object amountTime;
            /**
             * clientAuth is an int and clientAuthTime is an Object; the two are bound
             * independently, so one may be filled while the other is 0 or null.
             */
            private int clientAuth;
            private Object clientAuthTime;
            private Object startServerTime;
            private Object endServerTime;
            private Object endImg;
            private int sotckMore;
            private Object scoreNum;
            private Object scoreAccount;
            private Object scoreTime;
            private Object reason;
            private Object quitTime;
            private Object remark;
            private Object adminId;
            private Object adminName;
            private Object adminPhone;
            private Object waterPay;
            /**
             * type and typeName arrive as separate keys and nothing here keeps them in step;
             * setType does not touch typeName.
             */
            private int type;
            private Object list;
            private int adminTime;
            private int sex;
            private String typeName;
            private Object serverType;
            private String parentName;
            /**
             * partentId is an Object while parentName is a String, and partentId must keep its
             * exact spelling to bind.
             */
            private Object partentId;
            private Object appointmentFee;
            private Object serverPrice;
            /**
             * auditState is text, so compare it with equals rather than ==.
             */
            private String auditState;

            public String getAuditState() {
                return auditState;
            }
            public void setAuditState(String auditState) {
                this.auditState = auditState;
            }



            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Returns Object, not String, even though phone is a String; check for null before
             * String.valueOf, which turns a null Object into the text "null".
             */
            public Object getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(Object userPhone) {
                this.userPhone = userPhone;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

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

            public Object getProblem() {
                return problem;
            }

            public void setProblem(Object problem) {
                this.problem = problem;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getCreateTime() {
                return createTime;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public int getSchedule() {
                return schedule;
            }

            public void setSchedule(int schedule) {
                this.schedule = schedule;
            }

            /**
             * Returns the same value that getItemType reports; after setProgress on a displayed
             * row, the RecyclerView keeps the old view until that position is refreshed, for
             * example with notifyItemChanged.
             */
            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public String getStaffId() {
                return staffId;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public Object getStaffPhone() {
                return staffPhone;
            }

            public void setStaffPhone(Object staffPhone) {
                this.staffPhone = staffPhone;
            }

            public Object getHasStock() {
                return hasStock;
            }

            public void setHasStock(Object hasStock) {
                this.hasStock = hasStock;
            }

            public int getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(int acceptTime) {
                this.acceptTime = acceptTime;
            }

            public int getHasStockTime() {
                return hasStockTime;
            }

            public void setHasStockTime(int hasStockTime) {
                this.hasStockTime = hasStockTime;
            }

            public int getDoorTime() {
                return doorTime;
            }

            public void setDoorTime(int doorTime) {
                this.doorTime = doorTime;
            }

            public int getStartDoorTime() {
                return startDoorTime;
            }

            public void setStartDoorTime(int startDoorTime) {
                this.startDoorTime = startDoorTime;
            }

            public Object getAmount() {
                return amount;
            }

            public void setAmount(Object amount) {
                this.amount = amount;
            }

            public Object getAmountTime() {
                return amountTime;
            }

            public void setAmountTime(Object amountTime) {
                this.amountTime = amountTime;
            }

            public int getClientAuth() {
                return clientAuth;
            }

            public void setClientAuth(int clientAuth) {
                this.clientAuth = clientAuth;
            }

            public Object getClientAuthTime() {
                return clientAuthTime;
            }

            public void setClientAuthTime(Object clientAuthTime) {
                this.clientAuthTime = clientAuthTime;
            }

            public Object getStartServerTime() {
                return startServerTime;
            }

            public void setStartServerTime(Object startServerTime) {
                this.startServerTime = startServerTime;
            }

            public Object getEndServerTime() {
                return endServerTime;
            }

            public void setEndServerTime(Object endServerTime) {
                this.endServerTime = endServerTime;
            }

            public Object getEndImg() {
                return endImg;
            }

            public void setEndImg(Object endImg) {
                this.endImg = endImg;
            }

            public int getSotckMore() {
                return sotckMore;
            }

            public void setSotckMore(int sotckMore) {
                this.sotckMore = sotckMore;
            }

            public Object getScoreNum() {
                return scoreNum;
            }

            public void setScoreNum(Object scoreNum) {
                this.scoreNum = scoreNum;
            }

            public Object getScoreAccount() {
                return scoreAccount;
            }

            public void setScoreAccount(Object scoreAccount) {
                this.scoreAccount = scoreAccount;
            }

            public Object getScoreTime() {
                return scoreTime;
            }

            public void setScoreTime(Object scoreTime) {
                this.scoreTime = scoreTime;
            }

            public Object getReason() {
                return reason;
            }

            public void setReason(Object reason) {
                this.reason = reason;
            }

            public Object getQuitTime() {
                return quitTime;
            }

            public void setQuitTime(Object quitTime) {
                this.quitTime = quitTime;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getAdminId() {
                return adminId;
            }

            public void setAdminId(Object adminId) {
                this.adminId = adminId;
            }

            public Object getAdminName() {
                return adminName;
            }

            public void setAdminName(Object adminName) {
                this.adminName = adminName;
            }

            public Object getAdminPhone() {
                return adminPhone;
            }

            public void setAdminPhone(Object adminPhone) {
                this.adminPhone = adminPhone;
            }

            public Object getWaterPay() {
                return waterPay;
            }

            public void setWaterPay(Object waterPay) {
                this.waterPay = waterPay;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns Object, not a List, so check the type the parser produced before treating it
             * as a collection.
             */
            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public int getAdminTime() {
                return adminTime;
            }

            public void setAdminTime(int adminTime) {
                this.adminTime = adminTime;
            }

            public int getSex() {
                return sex;
            }

            /**
             * Returns 0 both when the server sends 0 and when the key is missing.
             */
            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public Object getServerType() {
                return serverType;
            }

            public void setServerType(Object serverType) {
                this.serverType = serverType;
            }

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            /**
             * Returns the raw Object, so callers that need an id string must check for null and
             * convert it themselves.
             */
            public Object getPartentId() {
                return partentId;
            }

            public void setPartentId(Object partentId) {
                this.partentId = partentId;
            }

            public Object getAppointmentFee() {
                return appointmentFee;
            }

            public void setAppointmentFee(Object appointmentFee) {
                this.appointmentFee = appointmentFee;
            }

            public Object getServerPrice() {
                return serverPrice;
            }

            /**
             * Accepts any Object, so code that reads getServerPrice must still check the type it
             * gets back.
             */
            public void setServerPrice(Object serverPrice) {
                this.serverPrice = serverPrice;
            }
        }
    }

}
