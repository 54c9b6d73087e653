package com.galroto.Server.bean;

/**
 * A group of order photos: type 1 before, 2 during, 3 after the repair; img holds comma-separated URLs.
 */
public class OrderImgBean {

    private int type;
    private String img;
    private String remark;
    private String createTime;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
