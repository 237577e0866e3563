package com.jalreria.erp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void dayDistanceIsFirstMinusSecondAcrossALeapDay() {
        // Gives first minus second in days. 2024 has 29 February, so 1 March minus 28 February is
        // 2, not 1.
        assertEquals(2, DateUtils.getTwoDayDis("2024-03-01", "2024-02-28"));
        assertEquals(-1, DateUtils.getTwoDayDis("2024-02-28", "2024-02-29"));
    }

    @Test
    public void serverTimesInSecondsOrTextFormatTheSame() {
        TimeZone zone = TimeZone.getDefault();
        // The output depends on the default zone, which is restored in finally. 1700000000 s is
        // 2023-11-14 22:13:20 UTC, which is 2023-11-15 06:13:20 at +8.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2023-11-15", DateUtils.getFormatTime2("1700000000"));
            assertEquals("2023-11-15 06:13", DateUtils.getFormatTime("2023-11-15 06:13:20"));
            // Text that does not parse comes back unchanged.
            assertEquals("not a date", DateUtils.getFormatTime("not a date"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
