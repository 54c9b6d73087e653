package com.galroto.Server.bean;

/**
 * A pipe caliber (type 1) or pipe material (any other type), from water/caliber.
 */
public class CaliberEntity {

    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
