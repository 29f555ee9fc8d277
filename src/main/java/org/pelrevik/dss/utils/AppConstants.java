package org.pelrevik.dss.utils;

/**
 * Build switches of the health id screens.
 */
public class AppConstants {

    /**
     * True while the app talks to the ABHA sandbox, whose addresses end in "@sbx" (the stand-in
     * server in stubs/ is such a sandbox); false for the live service ("@abdm").
     */
    public static boolean isTesting = true;
}
