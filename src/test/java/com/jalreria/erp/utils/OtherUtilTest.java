package com.jalreria.erp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherUtilTest {

    @Test
    public void amountsRoundHalfUpAndBadTextCountsAsZero() {
        // The double 2.675 lies just below 2.675, so "2.68" shows that rounding is half-up on the
        // decimal value.
        assertEquals("2.68", OtherUtil.formatDoubleKeep2("2.675"));
        assertEquals("1.235", OtherUtil.formatDoubleKeep3("1.2345"));
        assertEquals("3", OtherUtil.formatDoubleKeep0("3.0"));
        assertEquals("0.00", OtherUtil.formatDoubleKeep2("abc"));
        // A result that rounds to zero gives "0.00", not "-0.00".
        assertEquals("0.00", OtherUtil.formatDoubleKeep2("-0.001"));
    }

    @Test
    public void countsDropTheDecimalPart() {
        // The decimal part is dropped rather than rounded, and null gives 0.
        assertEquals(12, OtherUtil.parseInt("12.9"));
        assertEquals(0, OtherUtil.parseInt(null));
        assertEquals(1700000000L, OtherUtil.parseLong("1700000000"));
    }
}
