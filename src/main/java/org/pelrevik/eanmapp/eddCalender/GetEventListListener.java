package org.pelrevik.eanmapp.eddCalender;

import java.util.ArrayList;

/**
 * Receives the events added to MyDynamicCalendar.
 */
public interface GetEventListListener {
    void eventList(ArrayList<EventModel> list);
}
