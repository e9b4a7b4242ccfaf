/*
 * An empty Serializable class with no state of its own.
 */
package com.valvitor.mjy.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
