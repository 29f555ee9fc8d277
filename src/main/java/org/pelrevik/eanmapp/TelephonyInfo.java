package org.pelrevik.eanmapp;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device ids (IMEI) of the two SIM slots, which Home and SyncAll send with the login and sync
 * logs. A slot whose id cannot be read (no SIM, no permission, older Android) gives null.
 */
public class TelephonyInfo {

    private static TelephonyInfo telephonyInfo;
    private String imeiSIM1;
    private String imeiSIM2;

    public static TelephonyInfo getInstance(Context context) {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyInfo.imeiSIM1 = getImei(telephonyManager, 0);
            telephonyInfo.imeiSIM2 = getImei(telephonyManager, 1);
        }
        return telephonyInfo;
    }

    private static String getImei(TelephonyManager telephonyManager, int slot) {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei(slot) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }
}
