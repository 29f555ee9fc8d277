// Stand-in for org.ksoap2.SoapEnvelope of the ksoap2-android library, which no registry serves.
// Only the member the app uses: the SOAP 1.1 version constant.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
