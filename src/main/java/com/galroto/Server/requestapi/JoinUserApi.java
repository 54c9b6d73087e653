/*
 * Builds a JSON request to water/user/list that carries a single id, stored through the chainable
 * setId before the object is sent.
 */
package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class JoinUserApi implements IRequestApi, IRequestType {
    /**
     * Stays null unless setId is called.
     */
    private String id;
    public JoinUserApi() {

    }

    public JoinUserApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @Override
    public String getApi() {
        return "water/user/list";
    }
    public static final class Bean  {

    }
}
