/*
 * Builds a JSON request to water/replace/assignOrder from an order id, a department id, an
 * organize id and a phone, each stored by a chainable setter; EasyHttp reads these fields when it
 * sends the object.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class OrderOutApi implements IRequestApi, IRequestType {

    private String id;
    /**
     * Holds 0, not null, when setDeptId is skipped.
     */
    private int deptId;
    private String organizeId;

    private String phone;

    public OrderOutApi() {

    }

    public OrderOutApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    public OrderOutApi setDeptId(int deptId) {
        this.deptId = deptId;
        return this;
    }
    public OrderOutApi setId(String id) {
        this.id = id;
        return this;
    }

    public OrderOutApi setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
        return this;
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/replace/assignOrder";
    }
    public static final class OrderListBean {

    }
}
