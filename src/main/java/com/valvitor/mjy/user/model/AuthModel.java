/*
 * Holds an auth status code and the review remark returned with it.
 */
package com.valvitor.mjy.user.model;

public class AuthModel {
    public int authStatus;
    public String checkRemark;
}
