package com.valvitor.mjy.model;

import java.io.Serializable;

/**
 * A subordinate member and the prestored money (cents) he holds.
 */
public class PreSaveModule implements Serializable {
    public String memberId;
    public String nickName;
    public String phone;
    public long prestoredMoney;

    public String getMemberId() {
        return memberId;
    }
}
