// Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope of the ksoap2-android library,
// which no registry serves. Writes the outgoing SoapObject as a SOAP 1.1 envelope.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** As in ksoap2: true puts the properties in the method's namespace, as .NET services expect. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The whole request document. */
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
                .append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\"")
                .append(" xmlns:v=\"").append(SoapEnvelope.ENV).append("\">");
        xml.append("<v:Header />");
        xml.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            String tag = dotNet ? body.getName() : "n0:" + body.getName();
            xml.append('<').append(tag)
                    .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                    .append(escape(body.getNamespace())).append("\">");
            for (int i = 0; i < body.getPropertyCount(); i++) {
                String property = body.getPropertyName(i);
                Object value = body.getProperty(i);
                if (value == null) {
                    xml.append('<').append(property).append(" i:nil=\"true\" />");
                } else {
                    // Each value is written only as its toString(), with no type attribute. Unless
                    // implicitTypes is set, ksoap2 adds an i:type such as d:string, and it writes
                    // a nested SoapObject as child elements.
                    xml.append('<').append(property).append('>')
                            .append(escape(value.toString()))
                            .append("</").append(property).append('>');
                }
            }
            xml.append("</").append(tag).append('>');
        }
        xml.append("</v:Body>");
        xml.append("</v:Envelope>");
        return xml.toString();
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
