/*
 * Holds two mutable boolean flags, one for updating a device list and one for updating a head
 * view; the constructor sets both, and each has its own getter and setter with no other logic.
 */
package com.dortevio.kidswatch.event;

public class GetDeviceListEvent {
    private boolean isUpDateDeviceList;
    private boolean ifUpDateHeadView;

    public GetDeviceListEvent(boolean isUpDateDeviceList, boolean ifUpDateHeadView) {
        this.isUpDateDeviceList = isUpDateDeviceList;
        this.ifUpDateHeadView = ifUpDateHeadView;
    }

    public boolean isUpDateDeviceList() {
        return isUpDateDeviceList;
    }

    public void setUpDateDeviceList(boolean upDateDeviceList) {
        isUpDateDeviceList = upDateDeviceList;
    }

    public boolean isIfUpDateHeadView() {
        return ifUpDateHeadView;
    }

    public void setIfUpDateHeadView(boolean ifUpDateHeadView) {
        this.ifUpDateHeadView = ifUpDateHeadView;
    }

}
