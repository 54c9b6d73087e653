/*
 * Builds a JSON request to water/reach that carries a single id, stored through the chainable
 * setId before the object is sent.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ReachApi implements IRequestApi, IRequestType {
    /**
     * Null until setId runs.
     */
    private String id;

    public ReachApi() {

    }

    public ReachApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/reach";
    }
    public static final class Bean  {
    }
}
