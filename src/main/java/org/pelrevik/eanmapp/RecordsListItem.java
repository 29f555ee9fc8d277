/*
 * Holds one row of per-village data: an id, a village name, four counts and a financial year, all
 * kept as strings. The constructor sets every field, there are no setters, and toString joins the
 * fields into one line.
 */
package org.pelrevik.eanmapp;

public class RecordsListItem {

	/**
	 * Argument order differs from field order: village name comes second, right after id.
	 */
	public RecordsListItem(String id, String villageName, String first_count, String sec_count, String third_count, String four_count,
			String financialYear) {
		super();
		this.id = id;
		this.villageName = villageName;
		this.first_count = first_count;
		this.sec_count = sec_count;
		this.third_count = third_count;
		this.four_count = four_count;
		this.financialYear = financialYear;
	}

	private String id;
	private String first_count;
	private String sec_count,third_count;
	private String four_count;
	private String villageName;
	private String financialYear;
	
	 
	
	public String getThird_count() {
		return third_count;
	}

	public String getFinancialYear() {
		return financialYear;
	}

	public String getSec_count() {
		return sec_count;
	}

	public String getFirst_count() {
		return first_count;
	}

	public String getVillageName() {
		return villageName;
	}
	
	public String getFour_count() {
		return four_count;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		// For example, village "Alpha", counts 3, 1, 0, 2 and id "17" give "Alpha:3:1:0:2:17"
		// followed by a space and the year; null fields print as "null".
		return villageName + ":" + first_count + ":" + sec_count + ":" + third_count + ":" + four_count + ":" + id + " " +financialYear;
	}
}
