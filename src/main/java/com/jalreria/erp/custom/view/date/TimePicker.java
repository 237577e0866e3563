/*
 * A LinearLayout that inflates two scroll pickers for hour and minute and starts them at the
 * current clock time. Each finished scroll with non-empty text posts a REFRESH_VIEW message to an
 * internal Handler. That Handler then calls the registered OnSelectingListener with true, so
 * listeners run from the handler's message loop rather than inside the scroll callback. Selected
 * values are read back as text and parsed. Two static helpers convert between formatted strings
 * and epoch milliseconds using Locale.CHINA.
 */
package com.jalreria.erp.custom.view.date;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalreria.erp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePicker extends LinearLayout {

    // 小时和分钟
    private ScrollerNumberPicker hourPicker, minutePicker;

    private CalendarUtil calendarUtil = CalendarUtil.getSingleton();

    private static final int REFRESH_VIEW = 0x001;
    /**
     * Captured once in onFinishInflate() only to seed the defaults; later selections do not update
     * it.
     */
    public Calendar calendar;


    private OnSelectingListener onSelectingListener;

    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child pickers exist only after this inflate, so setTime() and the getters need
        // onFinishInflate() to have run first.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_time_picker, this);
        this.calendar = Calendar.getInstance();
        calendarUtil = CalendarUtil.getSingleton();
        hourPicker = (ScrollerNumberPicker) this.findViewById(R.id.hour);
        minutePicker = (ScrollerNumberPicker) this.findViewById(R.id.minute);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int currentHour = hours;
        int currentMinute = calendar.get(Calendar.MINUTE);
        hourPicker.setData(calendarUtil.getHours(24));
        minutePicker.setData(calendarUtil.getMinute());
        // The default is placed at the index equal to the current hour and minute, as the lists
        // start at 0.
        hourPicker.setDefault(currentHour);
        minutePicker.setDefault(currentMinute);
        hourPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Null or empty text means nothing was selected, so no refresh message is sent.
                if (text == null || text.equals("")) {
                    return;
                }
                Message msg = new Message();
                msg.what = REFRESH_VIEW;
                handler.sendMessage(msg);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        minutePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                if (text == null || text.equals("")) {
                    return;
                }
                Message msg = new Message();
                msg.what = REFRESH_VIEW;
                handler.sendMessage(msg);


            }

            @Override
            public void selecting(int id, String text) {
            }
        });


    }


    /**
     * Silently ignores out-of-range input; hours 0-23 and minutes 0-59 are accepted.
     */
    public void setTime(int hour, int minute) {
        if (minute >= 60 || hour >= 24) {
            return;
        }
        if (minute < 0 || hour < 0) {
            return;
        }
        // Reloads both lists before moving the selection. As in onFinishInflate(), the values are
        // used as indexes directly.
        hourPicker.setData(calendarUtil.getHours(24));
        minutePicker.setData(calendarUtil.getMinute());
        hourPicker.setDefault(hour);
        minutePicker.setDefault(minute);
    }


    /**
     * Created in a field initializer, so it uses the Looper of the thread that constructs the
     * view.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VIEW:
                    if (onSelectingListener != null) {
                        onSelectingListener.selected(true);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Joins the selected labels verbatim with a colon, so any zero padding comes from the lists
     * CalendarUtil supplies.
     */
    public String getTime() {

        return hourPicker.getSelectedText() + ":" + minutePicker.getSelectedText();
    }


    /**
     * Integer.valueOf parses the label, so the hour list must hold plain numeric strings; a
     * non-numeric label throws NumberFormatException.
     */
    public int getHour() {
        return Integer.valueOf(hourPicker.getSelectedText());

    }

    public int getMinute() {

        return Integer.valueOf(minutePicker.getSelectedText());

    }


    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public interface OnSelectingListener {
        void selected(boolean selected);
    }

    /**
     * Parses s with pattern and returns the epoch milliseconds as a decimal string; a parse
     * failure only prints the stack trace and leaves date null, so s must match pattern.
     */
    public static String formatToTime(String s, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = null;
        try {
            try {
                date = format.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date.getTime());
    }

    /**
     * Formats epoch milliseconds with the given pattern, the reverse of formatToTime for the same
     * pattern.
     */
    public static String getFormatTime(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(time);
    }
}
