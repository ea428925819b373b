/*
 * Result holder with a State code, a Message and a TaskId.
 */
package com.dortevio.kidswatch.model;

public class SetLearnTaskResult {
    public int State;
    public String Message;
    public int TaskId;
}
