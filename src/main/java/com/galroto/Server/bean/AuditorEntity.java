/*
 * Holds one page of results: five counters describing the page and the list of RecordsBean entries
 * on it. Every member is a plain field with a getter and setter; none computes or checks anything,
 * so whether the counters match the list depends on whatever filled the object. Both this class
 * and RecordsBean implement Serializable, so a whole page, records included, can go through Java
 * serialization as one object graph, provided the List stored in records is itself serializable.
 */
package com.galroto.Server.bean;

import java.io.Serializable;
import java.util.List;

public class AuditorEntity implements Serializable {

    /**
     * The counters are primitives, so any that is never set reads 0, or false for searchCount; a
     * page whose total is a real 0 looks the same as one whose total was never set.
     */
    private int total;
    private int size;
    private int current;
    private boolean searchCount;
    /**
     * pages is stored, not derived: given total 45 and size 10, nothing here yields 5, and
     * getPages returns only the value that was set.
     */
    private int pages;
    /**
     * Null until set, so a caller iterating getRecords must handle null as well as an empty list.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this page's records.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class: a record holds no reference to an AuditorEntity, so it can be created,
     * kept and serialized on its own. Its fields come in three kinds by type: String fields, int
     * fields that read 0 when unset, and Object fields that read null when unset and return
     * whatever was stored, so a caller must check the runtime type or cast before using them.
     */
    public static class RecordsBean implements Serializable {

        /**
         * id is a String, so comparing ids needs equals rather than ==, and any leading zeros or
         * non-digit characters are kept as given.
         */
        private String id;
        private String name;
        private String phone;
        /**
         * phone is typed String while userPhone is Object; code reading userPhone gets whatever
         * object was stored, not necessarily a String.
         */
        private Object userPhone;
        private String addressName;
        /**
         * lat and lon are Strings, so a caller needing coordinates parses them itself; a blank or
         * malformed value fails only at that parse, not when the record is filled.
         */
        private String lat;
        private String lon;
        private Object problem;
        private String img;
        /**
         * createTime, schedule and progress are int, so an absent value reads 0; nothing here
         * bounds schedule or progress to any range.
         */
        private int createTime;
        private int schedule;
        private int progress;
        private Object staffId;
        private Object staffName;
        private Object staffPhone;
        private Object hasStock;
        private Object acceptTime;
        private Object hasStockTime;
        /**
         * doorTime and clientAuth are also int and read 0 when unset, while startDoorTime and
         * clientAuthTime are Object and read null.
         */
        private int doorTime;
        private Object startDoorTime;
        /**
         * amount and serverPrice are Object, so no numeric type is fixed here; a caller doing
         * arithmetic must check and convert the stored value first.
         */
        private Object amount;
        private Object amountTime;
        private int clientAuth;
        private Object clientAuthTime;
        private Object startServerTime;
        /**
         * endServerTime is the only server time typed String; startServerTime and the other time
         * fields are Object.
         */
        private String endServerTime;
        private Object endImg;
        /**
         * sotckMore is an int that reads 0 when unset; the name is kept exactly as spelled, and
         * any mapping done by field name would see a renamed field under its new name.
         */
        private int sotckMore;
        private Object scoreNum;
        private Object scoreAccount;
        private Object scoreTime;
        private Object reason;
        private Object quitTime;
        private String remark;
        private Object admin;
        private Object adminName;
        private Object waterPay;
        private Object type;
        /**
         * list is typed Object rather than List, so its contents carry no element type; a caller
         * must check the runtime type before iterating.
         */
        private Object list;
        private Object adminTime;
        private Object sex;
        private String typeName;
        private Object serverType;
        private String parentName;
        private Object partentId;
        private Object appointmentFee;
        private Object serverPrice;
        private Object acceptanceCode;
        private Object reportType;
        private Object reportAccountNo;
        private Object reportAccountName;
        private Object acceptancePerson;
        private Object acceptanceTime;
        /**
         * orderType is an int, so an unset value and a real 0 are indistinguishable to code
         * branching on it.
         */
        private int orderType;
        private Object organizeId;
        private Object deptId;
        private Object deptName;
        /**
         * organizeName is a String while organizeId next to it is Object, so the two are read and
         * compared differently.
         */
        private String organizeName;
        private Object assignor;
        private Object assignorName;
        private Object assignorTime;
        private String busuness;
        private Object distributionState;
        private Object detailedAddress;
        private Object houseNo;
        private Object tableNo;
        private Object repairContentId;
        private Object repairContentName;
        private Object repairContentChildName;
        private Object entered;
        private Object transposition;
        private Object transpositionName;
        private Object transpositionTime;
        private Object repairTime;
        private Object enteredName;
        private Object orderImgs;
        private Object repairResults;
        private Object auditId;
        private Object auditName;
        /**
         * Here auditState is int and auditOpinion, auditPlatform and updateId are Object, while
         * AuditDetailsBody carries the same names as Strings, so values moved between the two
         * types need converting.
         */
        private int auditState;
        private Object auditTime;
        private Object auditOpinion;
        private Object auditPlatform;
        private Object updateId;
        /**
         * Last field; like most fields in this class it is Object, so its getter hands back
         * whatever was stored without conversion.
         */
        private Object ljxdWaterProblemRecords;

        /**
         * Getters return the field as stored; none converts, trims or supplies a default, so a
         * null id stays null here.
         */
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
         * Returns Object, so a caller that needs text must test the runtime type first, and a null
         * stays null.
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

        /**
         * Returns the stored int unchanged; 0 means either a real 0 or a value never set.
         */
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

        public int getDoorTime() {
            return doorTime;
        }

        public void setDoorTime(int doorTime) {
            this.doorTime = doorTime;
        }

        public Object getStartDoorTime() {
            return startDoorTime;
        }

        public void setStartDoorTime(Object startDoorTime) {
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

        public String getEndServerTime() {
            return endServerTime;
        }

        public void setEndServerTime(String endServerTime) {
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

        public Object getWaterPay() {
            return waterPay;
        }

        public void setWaterPay(Object waterPay) {
            this.waterPay = waterPay;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Returns the raw Object; when it holds a collection it is the same instance, so changes
         * made through it reach this record.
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

        public void setServerPrice(Object serverPrice) {
            this.serverPrice = serverPrice;
        }

        public Object getAcceptanceCode() {
            return acceptanceCode;
        }

        public void setAcceptanceCode(Object acceptanceCode) {
            this.acceptanceCode = acceptanceCode;
        }

        public Object getReportType() {
            return reportType;
        }

        public void setReportType(Object reportType) {
            this.reportType = reportType;
        }

        public Object getReportAccountNo() {
            return reportAccountNo;
        }

        public void setReportAccountNo(Object reportAccountNo) {
            this.reportAccountNo = reportAccountNo;
        }

        public Object getReportAccountName() {
            return reportAccountName;
        }

        public void setReportAccountName(Object reportAccountName) {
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

        public Object getDeptId() {
            return deptId;
        }

        public void setDeptId(Object deptId) {
            this.deptId = deptId;
        }

        public Object getDeptName() {
            return deptName;
        }

        public void setDeptName(Object deptName) {
            this.deptName = deptName;
        }

        public String getOrganizeName() {
            return organizeName;
        }

        public void setOrganizeName(String organizeName) {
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

        public Object getAssignorTime() {
            return assignorTime;
        }

        public void setAssignorTime(Object assignorTime) {
            this.assignorTime = assignorTime;
        }

        public String getBusuness() {
            return busuness;
        }

        public void setBusuness(String busuness) {
            this.busuness = busuness;
        }

        public Object getDistributionState() {
            return distributionState;
        }

        public void setDistributionState(Object distributionState) {
            this.distributionState = distributionState;
        }

        public Object getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(Object detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public Object getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(Object houseNo) {
            this.houseNo = houseNo;
        }

        public Object getTableNo() {
            return tableNo;
        }

        public void setTableNo(Object tableNo) {
            this.tableNo = tableNo;
        }

        public Object getRepairContentId() {
            return repairContentId;
        }

        public void setRepairContentId(Object repairContentId) {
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

        public Object getRepairTime() {
            return repairTime;
        }

        public void setRepairTime(Object repairTime) {
            this.repairTime = repairTime;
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

        public Object getAuditId() {
            return auditId;
        }

        public void setAuditId(Object auditId) {
            this.auditId = auditId;
        }

        public Object getAuditName() {
            return auditName;
        }

        public void setAuditName(Object auditName) {
            this.auditName = auditName;
        }

        /**
         * Returns the int as set; no set of allowed values or range is checked anywhere in this
         * class.
         */
        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public Object getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(Object auditTime) {
            this.auditTime = auditTime;
        }

        public Object getAuditOpinion() {
            return auditOpinion;
        }

        public void setAuditOpinion(Object auditOpinion) {
            this.auditOpinion = auditOpinion;
        }

        public Object getAuditPlatform() {
            return auditPlatform;
        }

        public void setAuditPlatform(Object auditPlatform) {
            this.auditPlatform = auditPlatform;
        }

        public Object getUpdateId() {
            return updateId;
        }

        public void setUpdateId(Object updateId) {
            this.updateId = updateId;
        }

        public Object getLjxdWaterProblemRecords() {
            return ljxdWaterProblemRecords;
        }

        /**
         * Stores the reference as given, with no null check or copy, the same way every setter in
         * this class does.
         */
        public void setLjxdWaterProblemRecords(Object ljxdWaterProblemRecords) {
            this.ljxdWaterProblemRecords = ljxdWaterProblemRecords;
        }
    }
}
