/*
 * Carries one order record as plain mutable properties, plus a nested WaterPayDTO that groups
 * payment figures for that order and is reached through getWaterPay and setWaterPay. Each accessor
 * reads or writes its private field directly, with no validation, conversion or copying, so what
 * is read back is the exact reference or number last set. Field types are mixed: createTime and
 * doorTime are boxed Long and may be null, several counters and ids are primitive int and default
 * to 0, and most other fields are Object and default to null. Because every reference-typed field
 * starts null, a reader should treat those getters as possibly empty.
 */
package com.galroto.Server.bean;

public class OrderInEntity {

    /**
     * Boxed Long rather than long, so the value can be null. Unboxing a null result into a long
     * variable throws NullPointerException.
     */
    private Long createTime;
    private Long doorTime;
    /**
     * Object-typed fields such as this one accept any value. Readers must cast to the type they
     * expect, and a mismatch throws ClassCastException at the cast.
     */
    private Object hasStockTime;
    private Object amount;
    private Object amountTime;
    private Object quitTime;
    private Object list;
    private Object adminTime;
    private Object serverType;
    private Object parentName;
    private Object partentId;
    private Object organizeId;
    /**
     * Primitive int, so an order whose deptId was never set reads as 0, the same as an explicit 0.
     */
    private int deptId;
    private Object deptName;
    private Object organizeName;
    private Object assignor;
    private Object assignorName;
    /**
     * Held as int, unlike the Long createTime and doorTime, so it defaults to 0 rather than null
     * and is limited to the narrower int range.
     */
    private int assignorTime;
    private String busuness;
    /**
     * distributionState, like schedule and progress below, is a primitive int with a default of 0.
     * The class attaches no meaning to its values.
     */
    private int distributionState;
    private String detailedAddress;
    private String houseNo;
    private String tableNo;
    private int repairContentId;
    private Object repairContentName;
    private Object repairContentChildName;
    private Object entered;
    private Object transposition;
    private Object transpositionName;
    private Object transpositionTime;
    private Object enteredName;
    /**
     * Typed as the nested WaterPayDTO rather than Object, which makes it the only field typed as a
     * class declared in this file. It is null until setWaterPay is called.
     */
    private WaterPayDTO waterPay;
    private String reportType;
    private String reportAccountNo;
    private String reportAccountName;
    private Object acceptancePerson;
    private Object acceptanceTime;
    private String id;
    private String img;
    private String phone;
    /**
     * remark is a String here but an Object in WaterPayDTO, so the two are not interchangeable
     * without a cast or conversion.
     */
    private String remark;
    private Object staffId;
    private Object staffName;
    private int schedule;
    private int progress;
    private Object staffPhone;
    private Object sotckMore;
    private Object acceptTime;
    /**
     * lon is an Object while lat further down is a String, so code that reads both together must
     * handle two different types.
     */
    private Object lon;
    private Object scoreNum;
    private Object scoreTime;
    private Object scoreAccount;
    private Object clientAuthTime;
    private Object clientAuth;
    private Object problem;
    /**
     * Plain String values such as name and addressName are returned by reference, including null
     * and empty strings, with no trimming.
     */
    private String name;
    private Object userPhone;
    private String addressName;
    private Object admin;
    private Object adminName;
    private Object sex;
    private Object reason;
    private Object hasStock;
    private Object appointmentFee;
    private Object typeName;
    private Object serverPrice;
    private Object orderImgs;
    private String lat;
    private Object acceptanceCode;
    private Object repairResults;
    private Object startDoorTime;
    private Object endImg;
    private Object startServerTime;
    private Object endServerTime;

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

    /**
     * Returns an Object. A caller expecting a number or text must check and cast, because setLon
     * accepts any value.
     */
    public Object getLon() {
        return lon;
    }

    public void setLon(Object lon) {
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

    /**
     * Returns the boxed Long as is. Callers that need a primitive should check for null before
     * unboxing.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 when setSchedule was never called, because that is the int default.
     */
    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Object getStaffId() {
        return staffId;
    }

    public void setStaffId(Object staffId) {
        this.staffId = staffId;
    }

    public Object getStaffName() {
        return staffName;
    }

    public void setStaffName(Object staffName) {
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

    public Object getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(Object acceptTime) {
        this.acceptTime = acceptTime;
    }

    public Object getHasStockTime() {
        return hasStockTime;
    }

    public void setHasStockTime(Object hasStockTime) {
        this.hasStockTime = hasStockTime;
    }

    /**
     * Follows the same null rule as getCreateTime, since the result is a Long that may be null.
     */
    public Long getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(Long doorTime) {
        this.doorTime = doorTime;
    }

    public Object getStartDoorTime() {
        return startDoorTime;
    }

    public void setStartDoorTime(Object startDoorTime) {
        this.startDoorTime = startDoorTime;
    }

    /**
     * Order-level amount, typed Object. It is separate from the WaterPayDTO amount fields, and
     * this class computes neither from the other.
     */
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

    public Object getClientAuth() {
        return clientAuth;
    }

    public void setClientAuth(Object clientAuth) {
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

    public Object getSotckMore() {
        return sotckMore;
    }

    public void setSotckMore(Object sotckMore) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getAdmin() {
        return admin;
    }

    public void setAdmin(Object admin) {
        this.admin = admin;
    }

    public Object getAdminName() {
        return adminName;
    }

    public void setAdminName(Object adminName) {
        this.adminName = adminName;
    }

    /**
     * Returns the nested payment object by reference, so changes made through it show in this
     * order. Returns null when none was set.
     */
    public WaterPayDTO getWaterPay() {
        return waterPay;
    }

    public void setWaterPay(WaterPayDTO waterPay) {
        this.waterPay = waterPay;
    }

    /**
     * Accessors for the type field, which is declared after the getters and setters. It is an
     * Object and separate from the int orderType.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * Returns the Object as is. No container type is declared, so callers cast to whatever was
     * set.
     */
    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public Object getAdminTime() {
        return adminTime;
    }

    public void setAdminTime(Object adminTime) {
        this.adminTime = adminTime;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    public Object getServerType() {
        return serverType;
    }

    public void setServerType(Object serverType) {
        this.serverType = serverType;
    }

    public Object getParentName() {
        return parentName;
    }

    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }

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

    /**
     * Returns an Object. Like appointmentFee it carries no numeric type, so arithmetic needs a
     * cast first.
     */
    public Object getServerPrice() {
        return serverPrice;
    }

    public void setServerPrice(Object serverPrice) {
        this.serverPrice = serverPrice;
    }

    public Object getAcceptanceCode() {
        return acceptanceCode;
    }

    public void setAcceptanceCode(Object acceptanceCode) {
        this.acceptanceCode = acceptanceCode;
    }

    /**
     * reportType, reportAccountNo and reportAccountName are Strings stored without checks.
     */
    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportAccountNo() {
        return reportAccountNo;
    }

    public void setReportAccountNo(String reportAccountNo) {
        this.reportAccountNo = reportAccountNo;
    }

    public String getReportAccountName() {
        return reportAccountName;
    }

    public void setReportAccountName(String reportAccountName) {
        this.reportAccountName = reportAccountName;
    }

    public Object getAcceptancePerson() {
        return acceptancePerson;
    }

    public void setAcceptancePerson(Object acceptancePerson) {
        this.acceptancePerson = acceptancePerson;
    }

    public Object getAcceptanceTime() {
        return acceptanceTime;
    }

    public void setAcceptanceTime(Object acceptanceTime) {
        this.acceptanceTime = acceptanceTime;
    }

    /**
     * orderType is an int, so an order without an explicit value reads as 0, while the separate
     * type field reads as null.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Object getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(Object organizeId) {
        this.organizeId = organizeId;
    }

    /**
     * Returns the int field, which is 0 when unset, so a real 0 and a missing value look the same.
     */
    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public Object getDeptName() {
        return deptName;
    }

    public void setDeptName(Object deptName) {
        this.deptName = deptName;
    }

    public Object getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(Object organizeName) {
        this.organizeName = organizeName;
    }

    public Object getAssignor() {
        return assignor;
    }

    public void setAssignor(Object assignor) {
        this.assignor = assignor;
    }

    public Object getAssignorName() {
        return assignorName;
    }

    public void setAssignorName(Object assignorName) {
        this.assignorName = assignorName;
    }

    public int getAssignorTime() {
        return assignorTime;
    }

    public void setAssignorTime(int assignorTime) {
        this.assignorTime = assignorTime;
    }

    public String getBusuness() {
        return busuness;
    }

    public void setBusuness(String busuness) {
        this.busuness = busuness;
    }

    public int getDistributionState() {
        return distributionState;
    }

    /**
     * Accepts any int with no range check and stores the value as given.
     */
    public void setDistributionState(int distributionState) {
        this.distributionState = distributionState;
    }

    /**
     * detailedAddress, houseNo and tableNo are Strings returned exactly as set, including null.
     */
    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    /**
     * Another primitive int. The id reads 0 when unset, unlike the Object-typed repairContentName,
     * which reads null.
     */
    public int getRepairContentId() {
        return repairContentId;
    }

    public void setRepairContentId(int repairContentId) {
        this.repairContentId = repairContentId;
    }

    public Object getRepairContentName() {
        return repairContentName;
    }

    public void setRepairContentName(Object repairContentName) {
        this.repairContentName = repairContentName;
    }

    public Object getRepairContentChildName() {
        return repairContentChildName;
    }

    public void setRepairContentChildName(Object repairContentChildName) {
        this.repairContentChildName = repairContentChildName;
    }

    public Object getEntered() {
        return entered;
    }

    public void setEntered(Object entered) {
        this.entered = entered;
    }

    /**
     * Returns the Object as set. transposition, transpositionName and transpositionTime are three
     * independent fields, and no link is kept between them.
     */
    public Object getTransposition() {
        return transposition;
    }

    public void setTransposition(Object transposition) {
        this.transposition = transposition;
    }

    public Object getTranspositionName() {
        return transpositionName;
    }

    public void setTranspositionName(Object transpositionName) {
        this.transpositionName = transpositionName;
    }

    public Object getTranspositionTime() {
        return transpositionTime;
    }

    public void setTranspositionTime(Object transpositionTime) {
        this.transpositionTime = transpositionTime;
    }

    public Object getEnteredName() {
        return enteredName;
    }

    public void setEnteredName(Object enteredName) {
        this.enteredName = enteredName;
    }

    public Object getOrderImgs() {
        return orderImgs;
    }

    public void setOrderImgs(Object orderImgs) {
        this.orderImgs = orderImgs;
    }

    public Object getRepairResults() {
        return repairResults;
    }

    public void setRepairResults(Object repairResults) {
        this.repairResults = repairResults;
    }



    /**
     * Declared after the accessors that use them. Java resolves fields across the whole class
     * body, so their placement does not matter.
     */
    private Object type;
    private int orderType;

    /**
     * Static nested class, so it holds no reference to an enclosing OrderInEntity. It can be
     * created and filled on its own, then attached with setWaterPay.
     */
    public static class WaterPayDTO {

        /**
         * id is a boxed Long and may be null, unlike the primitive int pay and createTime fields
         * below, which start at 0.
         */
        private Long id;
        private String orderId;
        /**
         * orderAmount and the other amount fields are Object, so the DTO imposes no numeric type
         * and callers cast to whatever type was stored.
         */
        private Object orderAmount;
        private String payId;
        private int pay;
        /**
         * Primitive int, unlike OrderInEntity's Long createTime, so it has no null state and is
         * limited to the int range.
         */
        private int createTime;
        private Object stockAmount;
        private Object repairAmount;
        private Object otherAmount;
        private Object amount;
        private Object isPay;
        private String payAll;
        private Object payTime;
        private Object phone;
        private Object phoneAll;
        private Object typeA;
        private Object typeB;
        private Object remark;

        public Long getId() {
            return id;
        }

        /**
         * Accepts null, because the field is a boxed Long.
         */
        public void setId(Long id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the stored Object unchanged. Nothing in this class derives amount or orderAmount
         * from stockAmount, repairAmount and otherAmount, so each holds only what its setter was
         * given.
         */
        public Object getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(Object orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        /**
         * Returns the int pay value, which is 0 unless set.
         */
        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public Object getStockAmount() {
            return stockAmount;
        }

        public void setStockAmount(Object stockAmount) {
            this.stockAmount = stockAmount;
        }

        public Object getRepairAmount() {
            return repairAmount;
        }

        public void setRepairAmount(Object repairAmount) {
            this.repairAmount = repairAmount;
        }

        public Object getOtherAmount() {
            return otherAmount;
        }

        public void setOtherAmount(Object otherAmount) {
            this.otherAmount = otherAmount;
        }

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        /**
         * An Object rather than a boolean, so it may be null or any type, and a caller testing it
         * must cast first.
         */
        public Object getIsPay() {
            return isPay;
        }

        public void setIsPay(Object isPay) {
            this.isPay = isPay;
        }

        public String getPayAll() {
            return payAll;
        }

        /**
         * Stores the String as given. No parsing into a number happens here.
         */
        public void setPayAll(String payAll) {
            this.payAll = payAll;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getPhoneAll() {
            return phoneAll;
        }

        public void setPhoneAll(Object phoneAll) {
            this.phoneAll = phoneAll;
        }

        public Object getTypeA() {
            return typeA;
        }

        public void setTypeA(Object typeA) {
            this.typeA = typeA;
        }

        public Object getTypeB() {
            return typeB;
        }

        public void setTypeB(Object typeB) {
            this.typeB = typeB;
        }

        /**
         * Last accessor of the nested class. remark here returns an Object, not a String.
         */
        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }

}
