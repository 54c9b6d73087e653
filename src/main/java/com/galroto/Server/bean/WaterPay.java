/*
 * Holds a repair amount and a remark, each with a getter and setter. The amount is kept as text,
 * not as a number.
 */
package com.galroto.Server.bean;

public class WaterPay {

    private String repairAmount;
    private String remark;

    public String getRepairAmount() {
        return repairAmount;
    }

    public void setRepairAmount(String repairAmount) {
        this.repairAmount = repairAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
