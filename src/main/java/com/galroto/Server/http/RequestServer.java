/*
 * Gives EasyHttp its server settings: the host from APi.base_url, so the app.server.url override
 * applies here too, and JSON request bodies.
 */
package com.galroto.Server.http;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
          // Same host as APi.base_url.
          return APi.base_url;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
