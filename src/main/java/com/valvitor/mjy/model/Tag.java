/*
 * A serializable tag whose only content is its name.
 */
package com.valvitor.mjy.model;

import java.io.Serializable;

public class Tag implements Serializable {
    public String name;
}
