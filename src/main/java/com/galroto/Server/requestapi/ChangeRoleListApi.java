/*
 * Builds a JSON request to wx/user/identity that carries one role id, stored by a chainable setter
 * that returns the same object.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ChangeRoleListApi implements IRequestApi, IRequestType {
    /**
     * Sent under the key roleId, and holds 0 when setRoleId is never called, since an int cannot
     * be null.
     */
    private int roleId;
    public ChangeRoleListApi() {

    }

    public ChangeRoleListApi setRoleId(int roleId) {
        this.roleId = roleId;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "wx/user/identity";
    }
    public static final class OrderListBean {


    }
}
