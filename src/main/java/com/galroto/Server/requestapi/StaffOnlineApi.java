/*
 * Describes a JSON-body request to a fixed path for users who are online; the chained setters
 * record an id and a message, and neither is placed in the path.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StaffOnlineApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "wx/user/allonline";
    }
    private String id;
    private String message;
    public StaffOnlineApi setMessage(String message) {
        this.message = message;
        return this;
    }

    public StaffOnlineApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public final static class OrderListBean {

    }
}
