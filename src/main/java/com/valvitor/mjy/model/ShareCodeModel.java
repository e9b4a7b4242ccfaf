/*
 * Holds one share code returned by the server, as a long.
 */
package com.valvitor.mjy.model;

public class ShareCodeModel {
    public long shareCode;
}
