/*
 * Checks two helpers on their own: XMLParser reading values out of a SOAP reply, and AppUtils
 * building financial-year labels and the year list.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The rules of the shared helpers that the lists and the uploads rest on. */
public class SharedHelpersTest {

    /** A .NET web-service reply as responseDump holds it: the DataSet sits inside the SOAP body. */
    private static final String REPLY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
            + "<SetXmlECResponse xmlns=\"https://tempuri.org/\"><SetXmlECResult>"
            + "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">"
            + "<NewDataSet xmlns=\"\"><Table1><Success>1</Success><Message>Record saved</Message></Table1></NewDataSet>"
            + "</diffgr:diffgram></SetXmlECResult></SetXmlECResponse></soap:Body></soap:Envelope>";

    @Test
    public void xmlParserReadsTheTagsOfASoapReplyAndGivesEmptyTextForAMissingTag() {
        XMLParser parser = new XMLParser();
        Document doc = parser.getDomElement(REPLY);
        // The DataSet is found by tag name under several namespaced wrappers.
        Element dataSet = (Element) doc.getElementsByTagName("NewDataSet").item(0);

        assertEquals("1", parser.getValue(dataSet, "Success"));
        assertEquals("Record saved", parser.getValue(dataSet, "Message"));
        // A tag absent from the element gives empty text, not null.
        assertEquals("", parser.getValue(dataSet, "Birth_Date"));
    }

    @Test
    public void financialYearsRunFromAprilToMarchAndAreListedNewestFirstAfterAll() {
        List<String> years = AppUtils.getFinancialYearList();
        String current = AppUtils.getCurrentFinancialYear();
        // The current year label begins with its four-digit start year.
        int start = Integer.parseInt(current.substring(0, 4));

        Calendar today = Calendar.getInstance();
        // Today must fall on or after 1 April of the start year and before 1 April of the next.
        assertTrue(!today.before(new GregorianCalendar(start, Calendar.APRIL, 1))
                && today.before(new GregorianCalendar(start + 1, Calendar.APRIL, 1)));
        // % 100 keeps the end year's last two digits, so a start year ending in 24 gets the suffix
        // 25.
        assertEquals(start + "-" + (start + 1) % 100, current);
        // The list starts with All, then the current year, then the previous one.
        assertEquals("All", years.get(0));
        assertEquals(current, years.get(1));
        assertEquals(AppUtils.getPrevFinancialYear(), years.get(2));
        assertEquals((start - 1) + "-" + start % 100, years.get(2));
    }
}
