/*
 * A single-field holder for a freight charge.
 */
package com.valvitor.mjy.model;

public class Freight {
    /** cents */
    public long freight;
}
