package com.valvitor.mjy.model;

import java.io.Serializable;

/**
 * A prestore activity (type 1 赠品款, 2 特价款) and the prestored money still available in it (cents).
 */
public class PrestoredActivity implements Serializable {
    public String activityId;
    public int type;
    public String title;
    public String description;
    public String priceTypeStr;
    public long availablePrestoredMoney;
}
