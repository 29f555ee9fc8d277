/*
 * Holds a worker's name and code plus a village code as mutable strings. It renders the worker for
 * display as name(code), except for the "Select" placeholder, which shows alone.
 */
package org.pelrevik.workplan;

public class AshaWorkPlanPojo {
	
	String ashaName = "";
	String ashaCode = "";
	String villageCode = "";
	
	
	/**
	 * The fields start empty, so toString's equals check fails only if a setter stores null; for
	 * example, name "N" and code "7" yield "N(7)".
	 */
	public String getAshaName() {
		return ashaName;
	}
	public void setAshaName(String ashaName) {
		this.ashaName = ashaName;
	}
	public String getAshaCode() {
		return ashaCode;
	}
	public void setAshaCode(String ashaCode) {
		this.ashaCode = ashaCode;
	}
	public String getVillageCode() {
		return villageCode;
	}
	public void setVillageCode(String villageCode) {
		this.villageCode = villageCode;
	}
	
	@Override
	public String toString() {
		// the "Select" placeholder entry is shown without a code
		if(ashaName.equals("Select"))
			return ashaName;
		else
			return ashaName+"("+ashaCode+")";
	}
	
}
