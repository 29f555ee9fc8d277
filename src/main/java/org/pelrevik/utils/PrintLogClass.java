package org.pelrevik.utils;

import android.util.Log;

/**
 * The app's logging, one method per Android log level. A null message is logged as "null".
 */
public class PrintLogClass {

    public static void printLogD(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void printLogE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void printLogI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void printLogV(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
