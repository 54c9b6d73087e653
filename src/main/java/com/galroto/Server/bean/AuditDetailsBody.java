/*
 * Carries audit values, all typed String, plus a nested RepairResultBody; it has setters only, so
 * callers fill it field by field and nothing in this class reads the values back.
 */
package com.galroto.Server.bean;

public class AuditDetailsBody {

    private String updateId;
    private String id;
    private String auditState;
    private String auditOpinion;
    private String auditPlatform;
    /**
     * Kept by reference, so changes made to the object after setRepairResultBody are seen through
     * this body.
     */
    private RepairResultBody repairResultBody;

    public void setRepairResultBody(RepairResultBody repairResultBody) {
        this.repairResultBody = repairResultBody;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setAuditPlatform(String auditPlatform) {
        this.auditPlatform = auditPlatform;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
}
