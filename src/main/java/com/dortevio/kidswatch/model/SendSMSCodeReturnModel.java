package com.dortevio.kidswatch.model;

/**
 * Reply to a request that sends an SMS code; only State is read.
 */
public class SendSMSCodeReturnModel {

    public int State = -1;

    public int getState() {
        return State;
    }
}
