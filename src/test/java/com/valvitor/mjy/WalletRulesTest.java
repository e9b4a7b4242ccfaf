/*
 * Expects MoneyUtils to render cent amounts as two-decimal yuan strings, including zero and
 * negatives, with centToYuan¥Str adding a leading ¥ sign.
 */
package com.valvitor.mjy;

import com.valvitor.mjy.utils.MoneyUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WalletRulesTest {
    @Test
    public void moneyIsCentsAsYuan() {
        assertEquals("12.50", MoneyUtils.getMoney(1250));
        assertEquals("0.00", MoneyUtils.getMoney(0));
        assertEquals("-128.00", MoneyUtils.getMoney(-12800));
        assertEquals("¥19.90", MoneyUtils.centToYuan¥Str(1990));
    }
}
