/*
 * Holds the score, in cents, that one sign-in adds.
 */
package com.valvitor.mjy.model;

public class SignModule {
    /** cents */
    public long addScore;
}
