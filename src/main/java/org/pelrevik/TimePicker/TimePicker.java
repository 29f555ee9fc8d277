/*
 * Lays out three NumberPicker wheels side by side: hour 0-23, then minute and second 0-59. It
 * reads and sets them as plain ints, with no conversion between them.
 */
package org.pelrevik.TimePicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A time picker with hours (0-23), minutes and seconds, each on its own wheel.
 */
public class TimePicker extends LinearLayout {

    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;

    public TimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        hour = wheel(context, 23);
        minute = wheel(context, 59);
        second = wheel(context, 59);
    }

    /**
     * Each wheel is added to this layout as it is made, so the constructor's call order sets their
     * order on screen, left to right.
     */
    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker);
        return picker;
    }

    public void setTime(int hourOfDay, int minuteOfHour, int secondOfMinute) {
        hour.setValue(hourOfDay);
        minute.setValue(minuteOfHour);
        second.setValue(secondOfMinute);
    }

    public int getCurrentHour() {
        return hour.getValue();
    }

    public int getCurrentMinute() {
        return minute.getValue();
    }

    public int getCurrentSeconds() {
        return second.getValue();
    }
}
