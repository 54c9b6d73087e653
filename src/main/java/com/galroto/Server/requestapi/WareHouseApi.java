/*
 * Describes a JSON-body request to the fixed warehouse path; its only input is a phone number
 * stored through a chainable setter, and that number does not appear in the path.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WareHouseApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "water/warehouse";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    private String phone;
    public WareHouseApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public final static class WareHouseBean {

    }
}
