/*
 * Pairs a StockBean list with one WaterPay object; the getters return the stored references, so
 * changes made through them alter this body.
 */
package com.galroto.Server.bean;

import java.util.List;

public class ChangePilesBody {
    private List<StockBean> list3;
    private WaterPay waterPay;

    public List<StockBean> getList3() {
        return list3;
    }

    public void setList3(List<StockBean> list3) {
        this.list3 = list3;
    }

    public WaterPay getWaterPay() {
        return waterPay;
    }

    public void setWaterPay(WaterPay waterPay) {
        this.waterPay = waterPay;
    }
}
