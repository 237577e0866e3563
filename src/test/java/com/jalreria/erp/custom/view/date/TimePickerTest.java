/*
 * Robolectric tests for TimePicker inflated from the dialog layout in a bare activity. setTime
 * followed by getTime gives a zero-padded HH:mm string, and a slow one-row upward drag on the hour
 * wheel advances the hour by one and tells the selecting listener. The main looper is idled after
 * each change so posted updates run before the asserts.
 */
package com.jalreria.erp.custom.view.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.jalreria.erp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerTest {

    @Test
    public void draggingTheHourWheelPicksTheNextHour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.time_date_picker_dialog, null);
        activity.setContentView(root);
        TimePicker picker = (TimePicker) root.findViewById(R.id.datePicker);
        // A one-element array, because the anonymous listener can only capture final locals yet
        // must store the flag.
        final boolean[] selected = new boolean[1];
        picker.setOnSelectingListener(new TimePicker.OnSelectingListener() {
            @Override
            public void selected(boolean isSelected) {
                selected[0] = isSelected;
            }
        });
        picker.setTime(9, 5);
        ShadowLooper.idleMainLooper();
        assertEquals("09:05", picker.getTime());

        // A slow drag up by one row moves the next hour into the middle.
        ScrollerNumberPicker hour = (ScrollerNumberPicker) picker.findViewById(R.id.hour);
        float row = hour.getItemHeight();
        // The drag starts at the wheel's vertical centre, the middle the next hour is moved into.
        float y = hour.getHeight() / 2f;
        // Half a second between events keeps the speed low; y falls by half a row, then by a whole
        // row in total, so the wheel moves by exactly one item.
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, y - row / 2, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, y - row, 0));
        hour.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, y - row, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(10, picker.getHour());
        // Only the hour changes: 9 plus one row is 10, and the minute stays 05.
        assertEquals("10:05", picker.getTime());
        assertTrue(selected[0]);
    }

    @Test
    public void aTimeOnTheHourIsShownAsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.time_date_picker_dialog, null);
        activity.setContentView(root);
        TimePicker picker = (TimePicker) root.findViewById(R.id.datePicker);
        picker.setTime(9, 0);
        ShadowLooper.idleMainLooper();
        // A zero minute is padded to two digits as well.
        assertEquals("09:00", picker.getTime());
    }
}
