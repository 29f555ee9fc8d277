package org.pelrevik.dss.utils;

public class AppConstants {

    /**
     * True when the health-id screens talk to the sandbox of the health-id service, where health
     * ids end in "@sbx". The app talks to the production service.
     */
    public static boolean isTesting = false;
}
