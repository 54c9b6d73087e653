package com.galroto.Server.bean;

/**
 * A warehouse, from water/estate and water/estates.
 */
public class WarehouseBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
