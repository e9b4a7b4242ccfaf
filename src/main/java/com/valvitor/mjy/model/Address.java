/*
 * A member's delivery address, with a helper that joins its parts into one line.
 */
package com.valvitor.mjy.model;

import java.io.Serializable;

/**
 * A delivery address of the member.
 */
public class Address implements Serializable {
    public String addressId;
    public String contact;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String detail;
    public int isDefault;

    public String getFullAddress() {
        // The parts are concatenated with no separators, and a null part prints as "null".
        return province + city + district + detail;
    }
}
