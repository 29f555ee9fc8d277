package org.pelrevik.eanmapp.eddCalender;

/**
 * Implemented by the screen that hosts MyDynamicCalendar: the calendar calls it when it moves to
 * another month, so the list of the date selected before can be hidden.
 */
public interface ClearEventList {
    void clearEventList();
}
