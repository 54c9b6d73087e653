/*
 * Gathers result data for the order given by orderId and sends it as JSON to water/repair/result.
 * Each setter stores one field and returns this, so the calls can be chained in any order before
 * the object is sent. Fields whose setters are skipped keep their defaults.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RepairResultApi implements IRequestApi, IRequestType {

        private String orderId;
        /**
         * waterRange, gateNum and waterLoss are Strings, so any numeric value is sent as text
         * exactly as passed, with no parsing or range check here.
         */
        private String waterRange;
        private String gateNum;
        private String results;
        private String waterLoss;
        /**
         * machine, material and caliber are ints and stay 0 when unset, so a 0 cannot be told
         * apart from a value never supplied; the String fields stay null instead.
         */
        private int machine;
        /**
         * staffIds is a single String, so the caller builds its whole content before calling
         * setStaffIds.
         */
        private String staffIds;
        private int material;
        private String repairStatus;

        private String remark;
        private int caliber;
        private String reason;

        public RepairResultApi() {

        }

    public RepairResultApi setCaliber(int caliber) {
        this.caliber = caliber;
        return this;
    }

    public RepairResultApi setMaterial(int material) {
            this.material = material;
            return this;
        }

    public RepairResultApi setRepairStatus(String repairStatus) {
        this.repairStatus = repairStatus;
        return this;
    }


    public RepairResultApi setMachine(int machine) {
        this.machine = machine;
        return this;
    }

    public RepairResultApi setGateNum(String gateNum) {
        this.gateNum = gateNum;
        return this;
    }

    public RepairResultApi setStaffIds(String staffIds) {
        this.staffIds = staffIds;
        return this;
    }
    public RepairResultApi setWaterLoss(String waterLoss) {
        this.waterLoss = waterLoss;
        return this;
    }

    public RepairResultApi setWaterRange(String waterRange) {
        this.waterRange = waterRange;
        return this;
    }

    public RepairResultApi setReason(String reason) {
        this.reason = reason;
        return this;
    }


    public RepairResultApi setResults(String results) {
            this.results = results;
            return this;
        }

        public RepairResultApi setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public RepairResultApi setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        @Override
        public BodyType getBodyType() {
            return BodyType.JSON;
        }
        @Override
        public String getApi() {
            return "water/repair/result";
        }
        public static final class Bean  {
        }
}
