/*
 * Holds one page of the staff member's slips as read-only rows; unlike the other page types, it
 * carries no page count.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * A page of the staff member's pick-up or return slips, from water/things.
 */
public class ThinsBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A pick-up or return slip.
     */
    public static class RecordsBean {

        private String id;
        private String estateName;
        private String orderId;
        /**
         * type and status are int codes whose meanings are not listed here; both read 0 when
         * absent.
         */
        private int type;
        private int status;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getEstateName() {
            return estateName;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
