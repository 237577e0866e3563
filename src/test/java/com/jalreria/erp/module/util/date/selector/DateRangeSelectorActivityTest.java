package com.jalreria.erp.module.util.date.selector;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateRangeSelectorActivityTest {

    /**
     * Starts the selector the way a caller does and keeps the started intent in started[0], so
     * tests can read its request code. The activity is built from that intent.
     */
    private DateRangeSelectorActivity open(Activity caller, Calendar start, Calendar end, ShadowActivity.IntentForResult[] started) {
        DateRangeSelectorActivity.Companion.start(caller, start, end);
        started[0] = shadowOf(caller).getNextStartedActivityForResult();
        return Robolectric.buildActivity(DateRangeSelectorActivity.class, started[0].intent).setup().get();
    }

    /**
     * The OK button is taken to be the last child of the content root. A layout that moves it
     * breaks this helper, not the selector.
     */
    private void clickOk(DateRangeSelectorActivity selector) {
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    @Test
    public void returnsTheRangeToTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // GregorianCalendar months are zero-based. Only the day of month, 2 and 5, is checked
        // against the result.
        DateRangeSelectorActivity selector = open(caller, new GregorianCalendar(2026, 0, 2), new GregorianCalendar(2026, 0, 5), started);

        clickOk(selector);

        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(2, DateRangeSelectorActivity.Companion.getStartTimeFromResult(started[0].requestCode, result).get(Calendar.DAY_OF_MONTH));
        assertEquals(5, DateRangeSelectorActivity.Companion.getEndTimeFromResult(started[0].requestCode, result).get(Calendar.DAY_OF_MONTH));
        // another screen's result is not read as a range
        assertNull(DateRangeSelectorActivity.Companion.getStartTimeFromResult(started[0].requestCode + 1, result));
    }

    @Test
    public void aStartAfterTheEndIsNotReturned() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The start day 9 is after the end day 5. The selector stays open and shows a toast
        // instead of returning a result.
        DateRangeSelectorActivity selector = open(caller, new GregorianCalendar(2026, 0, 9), new GregorianCalendar(2026, 0, 5), started);

        clickOk(selector);

        assertFalse(selector.isFinishing());
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
    }
}
