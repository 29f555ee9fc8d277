package org.pelrevik.eanmapp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.pelrevik.utils.PrintLogClass;

/**
 * Reads the raw XML of the web-service replies (the SOAP envelope in responseDump). Callers look
 * up the tags of the reply (NewDataSet, Table1, Success, Message, ...) by name in the document.
 */
public class XMLParser {

    /** Parses xml into a DOM document; null (logged) when it is not well-formed XML. */
    public Document getDomElement(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(xml));
            return builder.parse(inputSource);
        } catch (Exception e) {
            PrintLogClass.printLogE("XMLParser", "Reply is not XML: " + e.getMessage());
            return null;
        }
    }

    /** A reply counts as delivered unless it is XML that carries a Message without a Success. */
    public boolean isDelivered(String reply) {
        Document doc = getDomElement(reply);
        return doc == null || doc.getElementsByTagName("Success").getLength() > 0
                || doc.getElementsByTagName("Message").getLength() == 0;
    }

    /**
     * The text of the first element named tag inside item; "" when there is no such element or
     * it is empty.
     */
    public String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        return getElementValue(nodes.item(0));
    }

    private String getElementValue(Node element) {
        if (element == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        return text.toString();
    }
}
