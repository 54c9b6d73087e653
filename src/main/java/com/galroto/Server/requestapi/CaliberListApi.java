/*
 * Describes a request to the water/caliber path that carries no parameters and declares a JSON
 * body type, which EasyHttp reads through getApi and getBodyType when sending it.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CaliberListApi implements IRequestApi, IRequestType {
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/caliber";
    }
    public static final class Bean  {

    }
}
