package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.TextView;

public class ECReReg_list extends SuperListActivity {
	private DBAdapter mydb;
	TextView total_record;
	String financial_year = "";
	String village_code;
	String state_code;
	String district_code;
	String healthblock_code;
	String taluka_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String webserviceId;
	String webservicePwd;
	String rchID = "", caseNo = "";

	/**
	 * Parallel to "to": each column name fills the view at the same index, so "child" goes to
	 * edd_entry and "resources" to dob_entry; reordering one array without the other mismatches
	 * the row.
	 */
	final String[] from = new String[] { "name", "child", "_id", "resources" };
	final int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno,
			R.id.dob_entry };

	/*
	 * shows the message and, once confirmed, refreshes the record totals and
	 * the list
	 */
	public void showAlertNew(String msg) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(
						getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								total_record = (TextView) findViewById(R.id.total_record);
								// Both counts come from the same query with the same arguments, so
								// the label always reads N of N.
								total_record
										.setText(getResources().getString(
												R.string.lb_ab_total)
												+ mydb
														.getAllEcReList(
																village_code,
																financial_year)
														.getCount()
												+ getResources().getString(
														R.string.lb_ab_of)
												+ mydb
														.getAllEcReList(
																village_code,
																financial_year)
														.getCount()
												+ getResources().getString(
														R.string.lb_ab_records));
								net.sqlcipher.Cursor c = mydb.getAllEcReList(village_code,
										financial_year);
								LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(
										ECReReg_list.this, R.layout.list_row, c,
										from, to);

								setListAdapter(adapter);
							}
						}).show();
	}

	/*
	 * loads the location codes and web service login from the local db and,
	 * when sync is 1, starts the re-registration task
	 */
	private void updateDataFromRCH(String rchID, int sync, String caseNo) {
		this.rchID = rchID;
		this.caseNo = caseNo;
		Cursor villageCode = mydb.getVillageDetails1();
		// With no row, the codes and login keep their previous values, null on the first call, and
		// the sync below still runs.
		if (villageCode.moveToFirst()) {
			state_code = villageCode.getString(villageCode
					.getColumnIndex("State_Code"));

			district_code = villageCode.getString(villageCode
					.getColumnIndex("District_Code"));

			healthblock_code = villageCode.getString(villageCode
					.getColumnIndex("HealthBlock_Code"));

			taluka_code = villageCode.getString(villageCode
					.getColumnIndex("Taluka_Code"));

			healthfacility_code = villageCode.getString(villageCode
					.getColumnIndex("HealthFacilityCode"));

			healthsubfacility_code = villageCode.getString(villageCode
					.getColumnIndex("HealthSubFacility_Code"));

			webserviceId = villageCode.getString(villageCode
			        .getColumnIndex("user_name"));

			webservicePwd = villageCode.getString(villageCode
			        .getColumnIndex("pwd"));

		}

		// Any sync value other than 1 only stores rchID and caseNo without starting the task.
		if (sync == 1) {

			new ECReg().execute();

		}

	}

}
