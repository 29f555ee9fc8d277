/*
 * Holds one visit's fields as strings set once in the constructor; getVisitDate hands the stored
 * date to convertDateString, which returns it in day-month-year order.
 */
package org.pelrevik.eanmapp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PNCVisitTrack {
	private String visitNo;
	private String visitDate;
	private String ppcMethod;
	private String complications;
	private String refferal_facility;
	private String ifa;
	
	public PNCVisitTrack(String visitNo, String visitDate, String ppcMethod,
			String complications, String refferal_facility, String ifa) {
		this.visitNo = visitNo;
		this.visitDate = visitDate;
		this.ppcMethod = ppcMethod;
		this.complications = complications;
		this.refferal_facility = refferal_facility;
		this.ifa = ifa;
	}

	public String getcomplications() {
		return complications;
	}

	public String getppcMethod() {
		return ppcMethod;
	}

	public String getVisitDate() {
		return convertDateString(visitDate);
	}

	public String getVisitNo() {
		return visitNo;
	}

	public String getIfa() {
		return ifa;
	}

	public void setIfa(String ifa) {
		this.ifa = ifa;
	}

	public String getRefferal_facility() {
		return refferal_facility;
	}
	
	/**
	 * Parses the leading yyyy-MM-dd text and formats it as dd-MM-yyyy, so a trailing time part is
	 * ignored; unparsable text is logged and the empty result is returned, and a null argument is
	 * not caught here. New formatters are made per call because SimpleDateFormat instances are not
	 * thread-safe.
	 */
	public static String convertDateString(String payDate)
	{
		String finalDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			Date date = dateFormat.parse(payDate);
			finalDate = sdf.format(date);			

		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return finalDate;
	}
}
