/*
 * Carries a status number and, set later through the setter, a failure message for the identity
 * check.
 */
package com.valvitor.mjy.model.eventbus;

public class MsgStatus {
    public int status;
    public String authIdentityFailMsg;

    public MsgStatus(int status) {
        this.status = status;
    }

    public void setAuthIdentityFailMsg(String msg) {
        authIdentityFailMsg = msg;
    }
}
