/*
 * Holds one village's name, code and sub-centre code as text, each starting as an empty string
 * rather than null; toString gives only the name.
 */
package org.pelrevik.workplan;

public class VillageWorkPlanPojo {

	/**
	 * Package-private, so classes in the same package can read or change these without the
	 * setters.
	 */
	String villageName = "";
	String villageCode = "";
	String subCenterCode = "";

	public String getVillageName() {
		return villageName;
	}
	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}
	public String getVillageCode() {
		return villageCode;
	}
	public void setVillageCode(String villageCode) {
		this.villageCode = villageCode;
	}
	public String getSubCenterCode() {
		return subCenterCode;
	}
	public void setSubCenterCode(String subCenterCode) {
		this.subCenterCode = subCenterCode;
	}

	/**
	 * Spinners show the village name.
	 */
	@Override
	public String toString() {
		return villageName;
	}
}
