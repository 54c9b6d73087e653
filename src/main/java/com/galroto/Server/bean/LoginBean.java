/*
 * Holds the signed-in staff member's profile, login token and department memberships from the
 * login replies. Only the nested DeptsDTO has a setter, so every other field is fixed once filled.
 * Fields missing from a reply keep Java defaults: null strings and list, false for isOnline and 0
 * for sex.
 */
package com.galroto.Server.bean;

import java.util.List;

/**
 * The signed-in staff member, from wx/user/stafflogin and wx/user/twice/staff.
 */
public class LoginBean {

    private String id;
    private String staffName;
    private String staffPhone;
    private String staffIcon;
    private String category;
    private boolean isOnline;
    private int sex;
    private String role;
    private String organizeName;
    private String token;
    /**
     * depts is null, not empty, when it was never filled, so a loop over getDepts needs a null
     * check first.
     */
    private List<DeptsDTO> depts;

    public String getId() {
        return id;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public String getStaffIcon() {
        return staffIcon;
    }

    public String getCategory() {
        return category;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public int getSex() {
        return sex;
    }

    public String getRole() {
        return role;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getToken() {
        return token;
    }

    public List<DeptsDTO> getDepts() {
        return depts;
    }

    /**
     * One department membership, kept as JSON in SpUtil "rolejson"; select is UI state.
     */
    public static class DeptsDTO {

        /**
         * deptId and roleId are ints, so a missing value reads as 0 and looks the same as a real
         * id of 0.
         */
        private int deptId;
        private String deptName;
        private int roleId;
        private boolean select;

        public int getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public int getRoleId() {
            return roleId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
