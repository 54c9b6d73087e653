/*
 * Describes a request to water/repair/content that carries no parameters; EasyHttp uses only its
 * path and JSON body type when sending it.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RepairConetntApi implements IRequestApi, IRequestType {
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/repair/content";
    }
    public static final class Bean  {

    }
}
