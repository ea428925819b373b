package com.dortevio.kidswatch.model;

/**
 * Reply to Location/Address: the text address of a coordinate.
 */
public class AddressModel {

    public int State = -1;
    public String Address;

    public int getState() {
        return State;
    }

    public String getAddress() {
        return Address;
    }
}
