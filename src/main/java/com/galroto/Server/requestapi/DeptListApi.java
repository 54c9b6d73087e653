/*
 * Builds a JSON request to role/dept_list with an optional department name and phone, each stored
 * by a chainable setter that returns the same object.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class DeptListApi implements IRequestApi, IRequestType {
    private String deptName;
    private String phone;
    public DeptListApi() {

    }

    /**
     * Stores into deptName, so the value is sent under deptName even though the setter is called
     * setName.
     */
    public DeptListApi setName(String name) {
        this.deptName = name;
        return this;
    }

    public DeptListApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "role/dept_list";
    }
    public static final class Bean  {
    }
}
