/*
 * Carries one notification's title, text, time, read flag and logo, set once through the
 * constructor and returned by getters; readStatus is a boxed Boolean, so it can be null.
 */
package org.pelrevik.eanmapp;

import android.graphics.drawable.Drawable;

/*
 * Holds the display data of one notification.
 * */

public class NotificationInfo {
	 String title, description, time;
     Boolean readStatus;
     Drawable logo;

    public NotificationInfo(String title, String description, String time, Boolean readStatus, Drawable logo) {
        this.title = title;
        this.description = description;
        this.time = time;
        this.readStatus = readStatus;
        this.logo = logo;
    }


    public String getTitle() {
		return title;
	}

    public Drawable getLogo() {
        return logo;
    }

    public String getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }
}
