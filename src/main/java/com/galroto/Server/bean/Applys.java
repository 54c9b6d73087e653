/*
 * Groups three StockBean lists and one ThinsDetailsBean.ListBean list into one body; only list4
 * has a getter, so the other three can be set but not read through this class.
 */
package com.galroto.Server.bean;

import java.util.List;

public class Applys {
    private List<StockBean> list;
    private List<StockBean> list2;
    private List<StockBean> list3;
    private List<ThinsDetailsBean.ListBean> list4;

    public List<ThinsDetailsBean.ListBean> getList4() {
        return list4;
    }

    public void setList4(List<ThinsDetailsBean.ListBean> list4) {
        this.list4 = list4;
    }

    public void setList2(List<StockBean> list2) {
        this.list2 = list2;
    }

    public void setList3(List<StockBean> list3) {
        this.list3 = list3;
    }

    public void setList(List<StockBean> list) {
        this.list = list;
    }
}
