/*
 * Response holding a state code, a message and a high-temperature status value as public fields.
 */
package com.dortevio.kidswatch.model;

public class HighTempStatusResult {


    /**
     * State : 1
     * Message : null
     * HighTempStatus : 1
     */

    public int State;
    public String Message;
    public int HighTempStatus;
}
