/*
 * Carries one village's record as six strings: its code and name, its sub centre code and name,
 * and a facility name and code. The constructor fills all six, and the getters and setters read or
 * replace each one individually without any checks, so any of them may be null.
 */
package org.pelrevik.eanmapp;

public class VillageObject {

	String village_code;
	String village_name;
	String sub_center_code;
	String sub_center_name;
	String Facility_Name;
	String HealthFacilty_Code;

	public String getVillage_code() {
		return village_code;
	}

	public void setVillage_code(String village_code) {
		this.village_code = village_code;
	}

	public String getVillage_name() {
		return village_name;
	}

	public void setVillage_name(String village_name) {
		this.village_name = village_name;
	}

	public String getSub_center_code() {
		return sub_center_code;
	}

	public void setSub_center_code(String sub_center_code) {
		this.sub_center_code = sub_center_code;
	}

	public String getSub_center_name() {
		return sub_center_name;
	}

	public void setSub_center_name(String sub_center_name) {
		this.sub_center_name = sub_center_name;
	}

	public String getFacility_Name() {
		return Facility_Name;
	}

	public void setFacility_Name(String facility_Name) {
		Facility_Name = facility_Name;
	}

	public String getHealthFacilty_Code() {
		return HealthFacilty_Code;
	}

	public void setHealthFacilty_Code(String healthFacilty_Code) {
		HealthFacilty_Code = healthFacilty_Code;
	}

	/**
	 * Arguments come in the same order the fields are declared; nothing is validated or trimmed.
	 */
	public VillageObject(String village_code, String village_name,
			String sub_center_code, String sub_center_name,
			String facility_Name, String healthFacilty_Code) {
		super();
		this.village_code = village_code;
		this.village_name = village_name;
		this.sub_center_code = sub_center_code;
		this.sub_center_name = sub_center_name;
		Facility_Name = facility_Name;
		HealthFacilty_Code = healthFacilty_Code;
	}

}
