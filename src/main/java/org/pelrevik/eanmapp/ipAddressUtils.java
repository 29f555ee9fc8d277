package org.pelrevik.eanmapp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own IP address, sent with uploads and login records.
 */
public class ipAddressUtils {

    /**
     * The first address of a network interface that is not a loopback address: an IPv4 address
     * when useIPv4 is true, else an IPv6 address (without its zone suffix). "" when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    String text = address.getHostAddress();
                    if (useIPv4 && isIPv4) {
                        return text;
                    }
                    if (!useIPv4 && !isIPv4) {
                        int zone = text.indexOf('%');
                        return zone < 0 ? text.toUpperCase() : text.substring(0, zone).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
