/*
 * Holds one pile log in full: the slip's codes, its warehouse and target warehouse (toEstateName),
 * who asked and who audited, and its parts. Only the parts can be changed: ListBean has setters
 * for num and otherNum, so the app can change the counts on the parsed objects before sending them
 * back.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * A pile log (pick-up, return or transfer slip) in full, from role/pileLog/{id}. eastateId is the
 * server's spelling.
 */
public class ThinsDetailsBean {

    private String id;
    private String orderId;
    /**
     * type and status are int codes with no meanings listed here; both read 0 when absent.
     */
    private int type;
    private int status;
    private String estateName;
    private String eastateId;
    private String toEstateName;
    private String requestName;
    private String auditName;
    private String auditTime;
    private String createTime;
    /**
     * pickTime is a long while createTime and auditTime are text, so only pickTime can be used in
     * arithmetic without parsing it first.
     */
    private long pickTime;
    /**
     * getList returns the field's own reference, so changing the counts on its items changes this
     * slip.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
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

    public String getEstateName() {
        return estateName;
    }

    public String getEastateId() {
        return eastateId;
    }

    public String getToEstateName() {
        return toEstateName;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getAuditName() {
        return auditName;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getPickTime() {
        return pickTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A part on the slip: otherNum the quantity, num the count still to pick up. Also sent back in
     * Applys.list4 and Applys2.list4.
     */
    public static class ListBean {

        private String name;
        private String identifier;
        private String model;
        private String specifications;
        private String brand;
        private String img;
        private double price;
        /**
         * num and otherNum are ints, so a missing count reads 0. The setters store any value
         * given, including negatives, because nothing here checks the range.
         */
        private int num;
        private int otherNum;

        public String getName() {
            return name;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getModel() {
            return model;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getBrand() {
            return brand;
        }

        public String getImg() {
            return img;
        }

        public double getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public int getOtherNum() {
            return otherNum;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOtherNum(int otherNum) {
            this.otherNum = otherNum;
        }
    }
}
