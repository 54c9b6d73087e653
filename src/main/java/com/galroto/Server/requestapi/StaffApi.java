/*
 * Builds the relative path for a staff lookup by turning whichever of five optional filters were
 * set into an encoded query string, and marks the request body as JSON. Each setter returns the
 * same object, so filters can be chained before the request is sent.
 */
package com.galroto.Server.requestapi;

import android.net.Uri;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class StaffApi implements IRequestApi, IRequestType {

    /**
     * The parameter order is fixed here, whatever order the setters were called in. With no filter
     * set there is no "&" to replace, so the path ends at the trailing slash.
     */
    @Override
    public String getApi() {
        // Only set fields go out, each URL-encoded, and the first "&" becomes "?"; for example id
        // "7" with nothing else set yields "water/waterstaff/?id=7".
        return "water/waterstaff/" + (param("id", id) + param("staffId", staffId) +
                param("staffName", staffName) + param("admin", admin) + param("deptId", deptId)).replaceFirst("&", "?");
    }

    /**
     * Uri.encode escapes "&", "=" and "?" inside a value, so the first "&" in the joined string is
     * always a separator.
     */
    private static String param(String name, String value) {
        return value == null ? "" : "&" + name + "=" + Uri.encode(value);
    }

    private String deptId;
    private String admin;
    private String staffId;
    private String id;
    private String staffName;
    public StaffApi setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }
    public StaffApi setAdmin(String admin) {
        this.admin = admin;
        return this;
    }
    public StaffApi setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }
    public StaffApi setId(String id) {
        this.id = id;
        return this;
    }
    public StaffApi setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }


    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public final static class OrderListBean {

    }
}
