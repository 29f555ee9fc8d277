package org.pelrevik.eanmapp.eddCalender;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * State shared by MyDynamicCalendar, its host screen and EventListAdapter.
 */
public class AppConstants {

    /** Every event added to the calendar, in the order added. */
    public static ArrayList<EventModel> eventList = new ArrayList<>();
    /** Any day of the month the calendar shows. */
    public static Calendar main_calendar = Calendar.getInstance();

    /** Colours of the event rows below the month; -1 and "null" mean not set. */
    public static int belowMonthEventTextColor = -1;
    public static String strBelowMonthEventTextColor = "null";
    public static int belowMonthEventDividerColor = -1;
    public static String strBelowMonthEventDividerColor = "null";
}
