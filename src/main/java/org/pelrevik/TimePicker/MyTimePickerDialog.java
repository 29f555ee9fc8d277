/*
 * Shows the TimePicker with seconds in an alert dialog, preset to the given time. Only the OK
 * button calls the listener, passing the picker's current hour, minute and second.
 */
package org.pelrevik.TimePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog holding a TimePicker with seconds; OK hands the chosen time to the listener.
 */
public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final TimePicker timePicker;
    private final OnTimeSetListener callback;

    public MyTimePickerDialog(Context context, OnTimeSetListener callback, int hourOfDay, int minute,
                              int seconds, boolean is24HourView) {
        super(context);
        this.callback = callback;
        timePicker = new TimePicker(context);
        timePicker.setTime(hourOfDay, minute, seconds);
        setView(timePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        // A null listener makes Cancel just dismiss the dialog without calling the callback.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback is allowed; OK then only closes the dialog.
        if (which == BUTTON_POSITIVE && callback != null) {
            callback.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                    timePicker.getCurrentSeconds());
        }
    }
}
