// Stand-in for org.ksoap2.SoapEnvelope of the ksoap2-android library, which no registry serves.
// Only what the app uses: the SOAP 1.1 version constant and the outgoing body.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
