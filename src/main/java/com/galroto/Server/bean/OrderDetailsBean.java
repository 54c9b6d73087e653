/*
 * Holds one work order from the detail replies: its own fields, the parts used (list), the fee
 * breakdown (waterPay), the repair result, the photo groups and the service type. Nested objects
 * and lists stay null when a reply omits them, so each needs a null check before use. The class
 * has only getters, so no Java code changes a field after it is filled.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * A work order in full, from water/water and audit/details. Times are epoch seconds.
 */
public class OrderDetailsBean {

    private String id;
    /**
     * orderType is text while progress is an int; neither has its values listed here.
     */
    private String orderType;
    private int progress;
    /**
     * getList returns the field's own reference, so changing the returned list changes this
     * order's parts.
     */
    private List<ListBean> list;
    private WaterPayBean waterPay;
    private RepairReslutBean repairResults;
    /**
     * orderImgs holds one OrderImgBean per photo group. The group's type, not its place in the
     * list, says whether it is from before, during or after the repair, so a lookup matches on
     * getType rather than on an index.
     */
    private List<OrderImgBean> orderImgs;
    private ServerTypeBean serverType;
    /**
     * startDoorTime is the only time kept as a long; the others are text. Since times are epoch
     * seconds, building a java.util.Date needs the value times 1000. For example, 90 becomes 90000
     * ms. Passing the seconds unchanged gives a time 1000 times too close to the epoch.
     */
    private long startDoorTime;
    /**
     * The time strings must be parsed before any arithmetic. Long.parseLong throws
     * NumberFormatException on null or empty text.
     */
    private String doorTime;
    private String repairTime;
    private String assignorTime;
    private String acceptanceTime;
    private String quitTime;
    private String auditTime;
    private String createTime;
    private String adminTime;
    private String acceptTime;
    private String startServerTime;
    private String endServerTime;
    /**
     * amount here is text, while WaterPayBean.amount is a double. They are separate fields, and
     * nothing in the class links one to the other.
     */
    private String amount;
    private String serverPrice;
    private String auditState;
    private String reportType;
    private String addressName;
    /**
     * lat and lon are text. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on empty text, so check a missing coordinate before converting it.
     */
    private String lat;
    private String lon;
    private String name;
    private String phone;
    private String userPhone;
    private String problem;
    private String remark;
    private String img;
    private String typeName;
    private String busuness;
    private String tableNo;
    private String acceptanceCode;
    private String acceptancePerson;
    private String assignorName;
    private String auditName;
    private String auditOpinion;
    private String reportAccountNo;
    private String reportAccountName;
    private String repairContentName;
    private String repairContentChildName;
    private String organizeName;
    private String deptName;
    private String staffName;
    private String staffPhone;

    public String getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getProgress() {
        return progress;
    }

    public List<ListBean> getList() {
        return list;
    }

    public WaterPayBean getWaterPay() {
        return waterPay;
    }

    public RepairReslutBean getRepairResults() {
        return repairResults;
    }

    public List<OrderImgBean> getOrderImgs() {
        return orderImgs;
    }

    public ServerTypeBean getServerType() {
        return serverType;
    }

    public long getStartDoorTime() {
        return startDoorTime;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getAssignorTime() {
        return assignorTime;
    }

    public String getAcceptanceTime() {
        return acceptanceTime;
    }

    public String getQuitTime() {
        return quitTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAdminTime() {
        return adminTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getStartServerTime() {
        return startServerTime;
    }

    public String getEndServerTime() {
        return endServerTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getServerPrice() {
        return serverPrice;
    }

    public String getAuditState() {
        return auditState;
    }

    public String getReportType() {
        return reportType;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getProblem() {
        return problem;
    }

    public String getRemark() {
        return remark;
    }

    public String getImg() {
        return img;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getBusuness() {
        return busuness;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getAcceptanceCode() {
        return acceptanceCode;
    }

    public String getAcceptancePerson() {
        return acceptancePerson;
    }

    public String getAssignorName() {
        return assignorName;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public String getReportAccountNo() {
        return reportAccountNo;
    }

    public String getReportAccountName() {
        return reportAccountName;
    }

    public String getRepairContentName() {
        return repairContentName;
    }

    public String getRepairContentChildName() {
        return repairContentChildName;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    /**
     * A part used on the order; stockCode is the StockBean identifier.
     */
    public static class ListBean {

        private String id;
        private String stockCode;
        private String stockName;
        private int stockNum;
        private String img;
        private String brand;
        private String model;
        private String specifications;
        /**
         * price and amount are doubles, so sums over parts carry binary rounding. For example, 0.1
         * + 0.2 gives 0.30000000000000004, which shows unless the result is formatted to two
         * places.
         */
        private double price;
        private double amount;
        /**
         * belong, type and staffId match StockBean fields of the same names, which StockBean has
         * setters for.
         */
        private String belong;
        private String type;
        private String staffId;

        public String getId() {
            return id;
        }

        public String getStockCode() {
            return stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public int getStockNum() {
            return stockNum;
        }

        public String getImg() {
            return img;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getSpecifications() {
            return specifications;
        }

        public double getPrice() {
            return price;
        }

        public double getAmount() {
            return amount;
        }

        public String getBelong() {
            return belong;
        }

        public String getType() {
            return type;
        }

        public String getStaffId() {
            return staffId;
        }
    }

    /**
     * Fees of the order: otherAmount labour, repairAmount the extra fee, amount the total.
     */
    public static class WaterPayBean {

        /**
         * All three fees are doubles that read 0.0 when absent, so a missing fee looks the same as
         * a zero fee.
         */
        private double amount;
        private double otherAmount;
        private double repairAmount;
        private String remark;

        public double getAmount() {
            return amount;
        }

        public double getOtherAmount() {
            return otherAmount;
        }

        public double getRepairAmount() {
            return repairAmount;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * The service type of a customer order.
     */
    public static class ServerTypeBean {

        private String parentName;
        /**
         * price is a double and parentName is text; the ServerTypeBean itself is null when a reply
         * carries no serverType.
         */
        private double price;

        public String getParentName() {
            return parentName;
        }

        public double getPrice() {
            return price;
        }
    }
}
