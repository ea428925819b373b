/*
 * Response with State, Message, ThumbsUpState and a list of step counts, each paired with a date
 * string.
 */
package com.dortevio.kidswatch.model;

import java.util.List;

public class DeviceStepListResult {
    public int State;
    public String Message;
    public int ThumbsUpState;
    public List<DeviceStepSimpleResult> List;

    public static class DeviceStepSimpleResult {

        public int Steps;
        public String StepDateStr;

    }
}
