package com.galroto.Server.bean;

import java.util.List;

/**
 * A kit of parts from stockpile/task; open and select are UI state. Its parts are stock items and are
 * submitted as such.
 */
public class TaskListBean {

    private String id;
    private String name;
    private List<ListBean> list;
    private boolean open;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isSelect() {
        return select;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class ListBean extends StockBean {
    }
}
