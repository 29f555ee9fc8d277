package org.pelrevik.eanmapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.pelrevik.utils.PrintLogClass;

/**
 * Network state of the device, and switching mobile data on and off for the sync.
 */
public class Connectivity {

    /** True when a network is connected or connecting. */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Turns mobile data on or off. Only a privileged app may do so; for any other the system
     * refuses, which is logged and leaves the setting as it was.
     */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.setDataEnabled(enabled);
        } catch (Exception e) {
            PrintLogClass.printLogE("Connectivity", "Mobile data not switched: " + e);
        }
    }
}
