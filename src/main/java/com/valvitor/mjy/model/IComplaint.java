/*
 * A contract with two string getters, getId and getName.
 */
package com.valvitor.mjy.model;

public interface IComplaint {
    String getId();

    String getName();
}
