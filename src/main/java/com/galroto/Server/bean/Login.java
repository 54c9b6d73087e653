/*
 * Collects a registration id, a staff phone and a code through setters only. With no getters,
 * other classes cannot read them back.
 */
package com.galroto.Server.bean;

public class Login {
    private String registrationId;
    private String staffPhone;
    private String code;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
