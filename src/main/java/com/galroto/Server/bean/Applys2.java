/*
 * Wraps one ThinsDetailsBean.ListBean list as list4, which this class can only set.
 */
package com.galroto.Server.bean;

import java.util.List;

public class Applys2 {
    private List<ThinsDetailsBean.ListBean> list4;

    public void setList4(List<ThinsDetailsBean.ListBean> list4) {
        this.list4 = list4;
    }
}
