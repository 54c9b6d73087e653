/*
 * Holds the repair result attached to an order: pipe caliber and material, the staff involved (as
 * an id string and as a list of names), and notes on water loss, range, cause and outcome. Every
 * field is read-only.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * The repair result of an order (OrderDetailsBean.repairResults); repairStatus holds comma-separated codes.
 */
public class RepairReslutBean {

    private int id;
    private String orderId;
    /**
     * caliber and material are int codes, each stored next to its label (caliberName,
     * materialName), so showing one needs no lookup.
     */
    private int caliber;
    private String caliberName;
    private int material;
    private String materialName;
    private int machine;
    private String gateNum;
    private String staffIds;
    private List<StaffsBean> staffs;
    private String waterLoss;
    private String waterRange;
    private String reason;
    private String results;
    private String remark;
    /**
     * Splitting repairStatus with split(",") turns "1,3" into {"1", "3"}. An empty string gives
     * one empty element, not an empty array, and null throws NullPointerException.
     */
    private String repairStatus;

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getCaliber() {
        return caliber;
    }

    public String getCaliberName() {
        return caliberName;
    }

    public int getMaterial() {
        return material;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getMachine() {
        return machine;
    }

    public String getGateNum() {
        return gateNum;
    }

    public String getStaffIds() {
        return staffIds;
    }

    public List<StaffsBean> getStaffs() {
        return staffs;
    }

    public String getWaterLoss() {
        return waterLoss;
    }

    public String getWaterRange() {
        return waterRange;
    }

    public String getReason() {
        return reason;
    }

    public String getResults() {
        return results;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepairStatus() {
        return repairStatus;
    }

    /**
     * A staff member who took part in the repair.
     */
    public static class StaffsBean {

        private String staffName;

        public String getStaffName() {
            return staffName;
        }
    }
}
