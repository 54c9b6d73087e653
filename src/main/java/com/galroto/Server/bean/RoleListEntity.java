package com.galroto.Server.bean;

import java.util.List;

/**
 * An identity of the staff member in a department, from wx/user/identity. isselect is UI state,
 * set through setSelect.
 */
public class RoleListEntity {

    private String code;
    private List<ChildsBean> childs;
    private boolean isselect;

    public String getCode() {
        return code;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setSelect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * A permission of the identity, e.g. Enter_Work_Order.
     */
    public static class ChildsBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
