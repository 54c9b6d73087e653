/*
 * Builds a JSON request to water/add/img that links an image value, a type and a remark to the
 * order given by orderId; callers chain the setters and then send the object through EasyHttp.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class PicUpdateAPi implements IRequestApi, IRequestType {
    private String img;
    private String orderId;
    /**
     * type is a String, not a number, so a numeric type has to be passed as text, for example with
     * String.valueOf(n).
     */
    private String type;
    private String remark;

    public PicUpdateAPi() {

    }

    public PicUpdateAPi setImg(String img) {
        this.img = img;
        return this;
    }

    public PicUpdateAPi setType(String type) {
        this.type = type;
        return this;
    }

    public PicUpdateAPi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PicUpdateAPi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/add/img";
    }
    public static final class Bean  {
    }
}
