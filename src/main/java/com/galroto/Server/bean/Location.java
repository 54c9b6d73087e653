/*
 * Wraps one StaffLocation list, and the getter returns the stored list itself, not a copy.
 */
package com.galroto.Server.bean;

import java.util.List;

public class Location {

    private List<StaffLocation> list5;

    public List<StaffLocation> getList5() {
        return list5;
    }

    public void setList5(List<StaffLocation> list5) {
        this.list5 = list5;
    }
}
