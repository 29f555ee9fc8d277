package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

public class Dashboard extends ParentActivity implements View.OnClickListener {

	View dash, anc, pnc, reg, fp, doc, imm, kpi, ci;
	DBAdapter mydb;
	Cursor c;

	private void loadRegView(String subcenter) {
		((TextView) dash.findViewById(R.id.dash_subcenter_text))
				.setText(getResources().getString(
						R.string.lb_dashboard_registration));

		int eligibleCouple = 0, totalChild = 0, estimatedPw = 0;

		c = mydb.getVillagePro1();

		// An empty cursor leaves every total at zero.
		if (c.moveToFirst()) {
			do {
				eligibleCouple += c.getInt(c.getColumnIndex("eligible_couple"));
				estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
				totalChild += c.getInt(c.getColumnIndex("estimated_pw"));
			} while (c.moveToNext());
		}

		((TextView) findViewById(R.id.tv_indicator_name))
				.setText(getResources().getString(
						R.string.lb_dashboard_registration));
		((TextView) findViewById(R.id.tv_indicator_name_sub_indicator))
				.setText(getResources().getString(
						R.string.lb_dashboard_registration));
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count))
				.setText("" + mydb.getTotalVillageBasedECCount(""));
		// Integer division truncates the percentage, so 2 registered of 3 eligible shows 66%, and
		// 45 of 60 shows 75%.
		int percentvalue = mydb.getTotalVillageBasedECCount("") * 100
				/ eligibleCouple;
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent))
				.setText(percentvalue + "%");

		((TextView) reg.findViewById(R.id.tv_reg_head_pw_count))
				.setText("" + mydb.getTotalVillageBasedPwCount(""));
		percentvalue = mydb.getTotalVillageBasedPwCount("") * 100
				/ (estimatedPw);
		((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(""
				+ percentvalue + "%");

		((TextView) reg.findViewById(R.id.tv_reg_head_child_count))
				.setText("" + mydb.getTotalVillageBasedChildCount(""));
		percentvalue = mydb.getTotalVillageBasedChildCount("") * 100
				/ (totalChild);
		((TextView) reg.findViewById(R.id.tv_reg_head_child_percent))
				.setText(percentvalue + "%");

		// enabling reg_layout and disabling other layouts
		dash.setVisibility(View.VISIBLE);
		// Only the dashboard frame and the registration panel stay visible. All other indicator
		// panels are removed from layout.
		reg.setVisibility(View.VISIBLE);
		fp.setVisibility(View.GONE);
		anc.setVisibility(View.GONE);
		doc.setVisibility(View.GONE);
		pnc.setVisibility(View.GONE);
		imm.setVisibility(View.GONE);
		ci.setVisibility(View.GONE);
		kpi.setVisibility(View.GONE);
	}

	/**
	 * Returns an empty string for "All" in any letter case, or when no row matches. Only the first
	 * matching row is read.
	 */
	private String villageCode(String vlg_name) {
		Cursor cur;
		if (!vlg_name.equalsIgnoreCase("All")) {
			cur = mydb.getVillageCode(vlg_name);

			if (cur.moveToNext()) {
				return cur
						.getString(cur.getColumnIndex("village_code"));
			}
		}
		return "";
	}

	/**
	 * Falls back to dvalue when the village has no details row. Otherwise only the first row's
	 * column is returned.
	 */
	private String getValuefromVillageDets(String vlg_cd, String column_name,
			String dvalue) {
		Cursor cur;
		cur = mydb.getVillageDetsInfo(vlg_cd);
		if (cur.moveToNext()) {
			return cur.getString(cur.getColumnIndex(column_name));
		} else {
			return dvalue;
		}
	}
}
