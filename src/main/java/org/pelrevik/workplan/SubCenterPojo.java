/*
 * Holds a sub-center's name and code as mutable strings. Display through toString shows only the
 * name, while the code stays reachable through its getter.
 */
package org.pelrevik.workplan;

public class SubCenterPojo {
	
	String subCenterName = "";
	String subCenterCode = "";
	
	
	public String getSubCenterName() {
		return subCenterName;
	}
	public void setSubCenterName(String subCenterName) {
		this.subCenterName = subCenterName;
	}
	public String getSubCenterCode() {
		return subCenterCode;
	}
	public void setSubCenterCode(String subCenterCode) {
		this.subCenterCode = subCenterCode;
	}
	
	@Override
	public String toString() {
			return subCenterName;
	}
	
	

	
}
