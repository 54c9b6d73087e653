package com.galroto.Server.bean;

import com.galroto.Server.requestapi.OrderListApi;

import java.util.List;

/**
 * A page of orders from water/staff/problems. A row has the fields of the same endpoint's
 * OrderListApi.OrderListBean.RecordsDTO.
 */
public class OrderListBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean extends OrderListApi.OrderListBean.RecordsDTO {
    }
}
