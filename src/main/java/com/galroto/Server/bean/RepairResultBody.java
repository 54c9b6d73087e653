/*
 * Collects the fields of a repair result as a write-only holder. Each field has a setter and no
 * getter, so values leave the object only through reflection-based access such as JSON
 * serialization. caliber, material and machine are ints, while every other field except id is a
 * string, including waterLoss and waterRange.
 */
package com.galroto.Server.bean;

public class RepairResultBody {

    private int id;
        private int caliber;
        private int material;
        private String repairStatus;
        private int machine;
        private String gateNum;
        /**
         * Several staff ids travel in this one string, and whoever fills it decides the separator.
         */
        private String staffIds;
        private String waterLoss;
        private String waterRange;
        private String reason;
        private String results;
        private String remark;
        private String orderId;

        public void setId(int id) {
            this.id = id;
        }
        public void setCaliber(int caliber) {
            this.caliber = caliber;
        }
        public void setMaterial(int material) {
            this.material = material;
        }
        public void setRepairStatus(String repairStatus) {
            this.repairStatus = repairStatus;
        }
        public void setMachine(int machine) {
            this.machine = machine;
        }
        public void setGateNum(String gateNum) {
            this.gateNum = gateNum;
        }
        public void setStaffIds(String staffIds) {
            this.staffIds = staffIds;
        }
        public void setWaterLoss(String waterLoss) {
            this.waterLoss = waterLoss;
        }
        public void setWaterRange(String waterRange) {
            this.waterRange = waterRange;
        }
        public void setReason(String reason) {
            this.reason = reason;
        }
        public void setResults(String results) {
            this.results = results;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

    }
