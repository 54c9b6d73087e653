/*
 * Holds one page of a warehouse's pile logs: pages is the page count the reply reports, and
 * records holds the read-only rows on this page.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * A page of pile logs of a warehouse, from role/pileLogs.
 */
public class PileLogList {

    /**
     * pages is an int, so a reply without it reads as 0 pages.
     */
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A pile log row; eastateId is the server's spelling.
     */
    public static class RecordsBean {

        private String id;
        /**
         * type and status are int codes whose meanings are not listed here; both read 0 when
         * absent.
         */
        private int type;
        private int status;
        private String createTime;
        private String eastateId;
        private String estateName;
        private String requestName;

        public String getId() {
            return id;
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

        public String getEastateId() {
            return eastateId;
        }

        public String getEstateName() {
            return estateName;
        }

        public String getRequestName() {
            return requestName;
        }
    }
}
