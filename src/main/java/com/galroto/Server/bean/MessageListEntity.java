/*
 * Holds one page of the message center: total is a count sent with the page, and records holds the
 * messages on it. Each RecordsBean is read-only except isRead. Its setter changes a message's read
 * flag on an object the app already holds.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * A page of messages, from message/center.
 */
public class MessageListEntity {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A message; also parsed from the push extras and passed on as JSON.
     */
    public static class RecordsBean {

        private int id;
        private String waterId;
        /**
         * The parent and child types are int codes whose meanings are not listed here; both read 0
         * when absent.
         */
        private int msgParentType;
        private int msgChildType;
        private int deptId;
        private int isRead;
        private String showTime;
        private String msgContent;

        public int getId() {
            return id;
        }

        public String getWaterId() {
            return waterId;
        }

        public int getMsgParentType() {
            return msgParentType;
        }

        public int getMsgChildType() {
            return msgChildType;
        }

        public int getDeptId() {
            return deptId;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
