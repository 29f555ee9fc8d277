package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;

public class Dashboard extends ParentActivity implements View.OnClickListener {

	DBAdapter mydb;

	View dash, reg;

	ArrayList<String> subCenterArray, vilagesArray;

	Cursor c;

	private void loadDefaultData() {
		// Any failure is only logged. Labels set before it show new values, and the rest keep
		// their previous text.
		try {
			TextView subcentre = (TextView) dash
					.findViewById(R.id.dash_subcenter_text);

			subcentre.setText(getResources().getString(
					R.string.lb_dashboard_registration));

			int totalEC = 0;
			int totalPW = 0;
			int totalCHild = 0;

			c = mydb.getVillagePro1();

			// An empty cursor leaves every total at 0.
			if (c.moveToFirst()) {
				do {
					totalEC += c.getInt(c.getColumnIndex("eligible_couple"));
					totalPW += c.getInt(c.getColumnIndex("estimated_pw"));
					totalCHild += c.getInt(c.getColumnIndex("estimated_pw"));
				} while (c.moveToNext());
			}

			// avoid division by zero in the percentages below
			if (totalEC == 0) {
				totalEC = 1;
			}
			if (totalPW == 0) {
				totalPW = 1;
			}
			if (totalCHild == 0) {
				totalCHild = 1;
			}

			if (mydb.getTotalVillageBasedECCount("") != 0) {
				mydb.getTotalVillageBasedECCount("");

			}
			if (mydb.getTotalVillageBasedPwCount("") != 0) {
				mydb.getTotalVillageBasedPwCount("");

			}
			if (mydb.getTotalVillageBasedChildCount("") != 0) {
				mydb.getTotalVillageBasedChildCount("");

			}

			TextView tv_reg_head_ec_count = (TextView) reg
					.findViewById(R.id.tv_reg_head_reg_ec_count);
			tv_reg_head_ec_count.setText(""
					+ mydb.getTotalVillageBasedECCount(""));
			TextView tv_reg_head_ec_percent = (TextView) reg
					.findViewById(R.id.tv_reg_head_reg_ec_percent);

			// Integer division truncates. For example, 7 registered against 9 eligible gives 700 /
			// 9 = 77%. When the total was raised from 0 to 1, the figure shown is the count times
			// 100.
			tv_reg_head_ec_percent.setText(mydb.getTotalVillageBasedECCount("")
					* 100 / totalEC + "%");

			TextView tv_reg_head_pw_count = (TextView) reg
					.findViewById(R.id.tv_reg_head_pw_count);
			tv_reg_head_pw_count.setText(""
					+ mydb.getTotalVillageBasedPwCount(""));
			TextView tv_reg_head_pw_percent = (TextView) reg
					.findViewById(R.id.tv_reg_head_pw_percent);

			tv_reg_head_pw_percent.setText(mydb.getTotalVillageBasedPwCount("")
					* 100 / totalPW + "%");

			TextView tv_reg_head_child_count = (TextView) reg
					.findViewById(R.id.tv_reg_head_child_count);
			tv_reg_head_child_count.setText(""
					+ mydb.getTotalVillageBasedChildCount(""));
			TextView tv_reg_head_child_percent = (TextView) reg
					.findViewById(R.id.tv_reg_head_child_percent);

			tv_reg_head_child_percent.setText(mydb
					.getTotalVillageBasedChildCount("")
					* 100
					/ totalCHild + "%");

			Cursor subcenterC;

			subcenterC = mydb.getVillageDetails1();

			subCenterArray = new ArrayList<String>();
			vilagesArray = new ArrayList<String>();

			// On a fresh cursor, moveToNext lands on the first row. Names keep their first-seen
			// order, and nulls and repeats are skipped.
			while (subcenterC.moveToNext()) {
				String subCenterName = subcenterC.getString(subcenterC
						.getColumnIndex("SubPhc_Name"));
				if (!subCenterArray.contains(subCenterName)
						&& subCenterName != null)
					subCenterArray.add(subCenterName);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * "MCTS Entry" and "All" (in any case) and blank or whitespace-only input map to the empty
	 * string, the same value the dashboard counts are queried with. Anything else is returned
	 * unchanged. A null argument throws NullPointerException.
	 */
	private String getSelectedVillage(String clickedVillage) {
		if (clickedVillage.equalsIgnoreCase("MCTS Entry")
				|| clickedVillage.equalsIgnoreCase("All")
				|| clickedVillage.trim().length() == 0)
			return "";
		else
			return clickedVillage;
	}

}
