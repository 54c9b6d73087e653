package com.galroto.Server.requestapi;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Request for the organisation list; the app never sends it. Only its OrderListBean is used, by
 * OrderOutActivity's placeholder list, which the department list replaces.
 */
public class OrganizeApi implements IRequestApi, IRequestType {

    @Override
    public String getApi() {
        return "role/organize";
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static final class OrderListBean {

        private String id;
        private String name;
        private boolean isselect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
