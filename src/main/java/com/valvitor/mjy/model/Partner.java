package com.valvitor.mjy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The member tiers one can invite to, with their join prices.
 */
public class Partner {
    public List<User> memberJoinPrices = new ArrayList<>();
}
