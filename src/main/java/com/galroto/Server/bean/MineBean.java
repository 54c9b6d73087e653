/*
 * Pairs an int index and an int ordericon with an icon name string. All three are set together by
 * the only constructor and can be changed later through setters.
 */
package com.galroto.Server.bean;

public class MineBean {
    private int index;
    private String iconname;

    /**
     * There is no no-argument constructor, so every instance needs all three values.
     */
    public MineBean(int index, String iconname, int ordericon) {
        this.index = index;
        this.iconname = iconname;
        this.ordericon = ordericon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    public int getOrdericon() {
        return ordericon;
    }

    public void setOrdericon(int ordericon) {
        this.ordericon = ordericon;
    }

    private int ordericon;
}
