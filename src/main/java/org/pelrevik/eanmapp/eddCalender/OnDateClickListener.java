package org.pelrevik.eanmapp.eddCalender;

import java.util.Date;

/**
 * Tap and long press on a date cell of MyDynamicCalendar.
 */
public interface OnDateClickListener {
    void onClick(Date date);

    void onLongClick(Date date);
}
