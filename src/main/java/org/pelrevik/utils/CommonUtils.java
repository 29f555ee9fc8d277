package org.pelrevik.utils;

import android.content.Context;

import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.ipAddressUtils;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * Small helpers of the health-id, Poshan and login screens: web-service response times, masked
 * identifiers, and the device's network addresses that the service logs carry.
 */
public class CommonUtils {

    /** Seconds between two "yyyy-MM-dd HH:mm:ss" timestamps; 0 when either cannot be read. */
    public static long findDifference(String startDateTime, String endDateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            return (format.parse(endDateTime).getTime() - format.parse(startDateTime).getTime()) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The text with the characters from start (inclusive) to end (exclusive) replaced by maskChar. */
    public static String maskString(String text, int start, int end, char maskChar) {
        if (text == null || text.isEmpty()) return "";
        start = Math.max(0, start);
        end = Math.min(end, text.length());
        if (start >= end) return text;
        StringBuilder masked = new StringBuilder(text);
        for (int i = start; i < end; i++) masked.setCharAt(i, maskChar);
        return masked.toString();
    }

    /** The device's IPv4 address when it is online, else "". */
    public static String networkDetect(Context context) {
        return Connectivity.isConnectingToInternet(context) ? ipAddressUtils.getIPAddress(true) : "";
    }

    /** The Wi-Fi interface's hardware address as "aa:bb:..", or "" when there is none. */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) return "";
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) mac.append(String.format("%02x:", b));
                if (mac.length() > 0) mac.deleteCharAt(mac.length() - 1);
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
