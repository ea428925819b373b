/*
 * One entry of a device's operation log, exposed through public fields and bean accessors.
 */
package com.dortevio.kidswatch.model;

public class LogListModel {

    public int Id;
    public int UserId;
    public int DeviceId;
    public String IMEI;
    public String Operation;
    public int OperationType;
    /**
     * Creation time kept as the string received; nothing here parses it.
     */
    public String CreateTime;
    /**
     * Lower-case flag with no getter or setter, starting false, so only direct field access
     * changes it and a mapper working through accessors leaves it untouched.
     */
    public boolean isDelete=false;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(int DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String Operation) {
        this.Operation = Operation;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int OperationType) {
        this.OperationType = OperationType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
