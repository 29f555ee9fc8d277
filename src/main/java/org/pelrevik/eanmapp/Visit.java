/*
 * Holds one visit as five strings: date, family planning method, whether the woman is pregnant,
 * pregnancy status and pregnancy result. All are private and set only by the constructor, with no
 * setters, so a Visit's values are fixed once built.
 */
package org.pelrevik.eanmapp;

public class Visit {
	
	private String visitDate;
	private String familyPlanningMethod;
	private String womanIsPregnant;
	private String pregnancyStaus;
	private String pregnancyResult;
	
	
	public Visit(String visitDate, String familyPlanningMethod, String womanIsPregnant, String pregnancyStaus, String pregnancyResult) {
			this.visitDate = visitDate;
			this.familyPlanningMethod = familyPlanningMethod;
			this.womanIsPregnant = womanIsPregnant;
			this.pregnancyStaus = pregnancyStaus;
			this.pregnancyResult = pregnancyResult;
	}
	
		
	
	public String getPregnancyStaus() {
		return pregnancyStaus;
	}

	public String getWomanIsPregnant() {
		return womanIsPregnant;
	}


	public String getFamilyPlanningMethod() {
		return familyPlanningMethod;
	}


	public String getVisitDate() {
		return visitDate;
	}


}
