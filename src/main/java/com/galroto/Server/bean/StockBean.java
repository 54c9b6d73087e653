/*
 * Holds one stock item, both as parsed and as built by the app for request bodies. Setters cover
 * only the fields the app fills itself: id, name, identifier, img, the three counts, belong, type
 * and staffId. brand, model, specifications, price and timePrice have getters only, so an item
 * built with new StockBean() keeps them null or 0.0 when sent.
 */
package com.galroto.Server.bean;

/**
 * A stock item (warehouse or staff stock); also sent back in request bodies. num and currentnum
 * are the counts chosen in the app.
 */
public class StockBean {

    /**
     * id can be set but has no getter, so no Java code can read it back through this class.
     */
    private String id;
    private String name;
    private String identifier;
    private String brand;
    private String model;
    private String specifications;
    private String img;
    private double price;
    private double timePrice;
    /**
     * quantity is kept apart from num and currentnum; each setter changes only its own field.
     */
    private int quantity;
    private int num;
    private int currentnum;
    private String belong;
    private String type;
    private String staffId;

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }

    public double getTimePrice() {
        return timePrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getNum() {
        return num;
    }

    public int getCurrentnum() {
        return currentnum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCurrentnum(int currentnum) {
        this.currentnum = currentnum;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
