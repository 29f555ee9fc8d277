package org.pelrevik.eanmapp;

import android.content.Context;

/**
 * Network check used by the counselling media lists before a download.
 */
public class Utilities {

    public static boolean isNetworkAvailable(Context context) {
        return Connectivity.isConnectingToInternet(context);
    }
}
