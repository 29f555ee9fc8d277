package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchFunctionality extends SuperActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private DBAdapter mydb;
	String district_code, taluka_code, healthblock_code, state_code,healthfacility_code,healthsubfacility_code;
	String webserviceId, webservicePwd;
	int ec_no = -1;
	ToggleButton internet_status;
	EditText search;
	private String searchText = "";
	static boolean radio_on;

	LinearLayout linearLayout_pw_section, linearLayout_child_section, linearLayout_ec_section;
	InputMethodManager imm = null;

	String rchID = "";
	String caseNo = "";

	public void showAlert(final String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getResources().getString(R.string.app_name));
		alert.setMessage(message);
		alert.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Nothing to do; the dialog just closes.
					}
				});
		alert.show();

	}

	public void onDestroy() {
		// The adapter is closed before the superclass teardown runs.
		mydb.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		ec_no = -1;
		super.onResume();
		// radio_on is static, so every instance sees the last status set here.
		if (Connectivity.isConnectingToInternet(getApplicationContext())) {
			radio_on = true;
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			radio_on = false;
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}
		setLocale("");
		search.setText("");
		// Only the first visible section is rebound, checked in the order EC, mother, child.
		if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
			bindAllECData();

		} else if (linearLayout_pw_section.getVisibility() == View.VISIBLE) {
			bindAllMotherData();

		} else if (linearLayout_child_section.getVisibility() == View.VISIBLE) {
			bindAllChildData();

		}

	}

	public void setLocale(String lang) {

		String locale = ((GlobalVariable) getApplication()).getLocale();

		Locale myLocale = new Locale(locale);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	public List<String> getAllVillageList(String village_village_asha_dets) {
		List<String> list = new ArrayList<String>();
		// "all" in any letter case gives the single entry "All" without a query; a query with no
		// rows gives an empty list.
		if (!village_village_asha_dets.equalsIgnoreCase("all")) {
			Cursor cur3 = mydb
					.getSelectVillageNewVillageDets(village_village_asha_dets);
			if (cur3.moveToFirst()) {
				do {

					list.add(cur3.getString(cur3.getColumnIndex("village_name")));
				} while (cur3.moveToNext());
			}
		}

		else {
			list.add("All");
		}
		return list;
	}

	public List<String> getAllAshaList() {
		List<String> list = new ArrayList<String>();

		Cursor cur3 = mydb.getSelectAsha();
		if (cur3.moveToFirst()) {
			do {

				list.add(cur3.getString(cur3.getColumnIndex("asha_name")));
			} while (cur3.moveToNext());
		}

		return list;
	}


	public void Pback(View view) {
		finish();
	}

	public void Phome(View v) {
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		// These flags reuse the existing Home and drop the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent dara) {
		super.onActivityResult(requestCode, resultCode, dara);

		// Only a request 2015 answered with RESULT_OK and a non-null Intent is handled; a
		// cancelled or other result leaves the search box unchanged.
		if (resultCode != RESULT_CANCELED) {

			if (requestCode == 2015) {

				if (resultCode == RESULT_OK) {
					if (dara != null) {
						try {
							final String result = dara
									.getStringExtra("QRVALUE");
							search.setText(result);
							imm.hideSoftInputFromWindow(
									search.getWindowToken(), 0);
							// Read back after setText, so searchText holds the scanned value when
							// a section is rebound.
							searchText = search.getText().toString();
							if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
								bindAllECData();

							} else if (linearLayout_pw_section
									.getVisibility() == View.VISIBLE) {
								bindAllMotherData();

							} else if (linearLayout_child_section
									.getVisibility() == View.VISIBLE) {
								bindAllChildData();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}
		}
	}


	/**
	 * Location codes and service credentials come from the first row only; with no rows, the
	 * previous field values are kept.
	 */
	private void updateDataFromRCH(String rchIDPara, int Update_RegTypePara, String caseNoPara) {
		this.rchID = rchIDPara;
		this.caseNo = caseNoPara;
		Cursor villageDetails = mydb.getVillageDetails1();
		if (villageDetails.moveToFirst()) {
			state_code = villageDetails.getString(villageDetails.getColumnIndex("State_Code"));
			district_code = villageDetails.getString(villageDetails.getColumnIndex("District_Code"));
			healthblock_code = villageDetails.getString(villageDetails.getColumnIndex("HealthBlock_Code"));
			taluka_code = villageDetails.getString(villageDetails.getColumnIndex("Taluka_Code"));
			healthfacility_code = villageDetails.getString(villageDetails.getColumnIndex("HealthFacilityCode"));
			healthsubfacility_code = villageDetails.getString(villageDetails.getColumnIndex("HealthSubFacility_Code"));
			webserviceId = villageDetails.getString(villageDetails.getColumnIndex("user_name"));
			webservicePwd = villageDetails.getString(villageDetails.getColumnIndex("pwd"));
		}

		// Only type 1 starts ECReg; any other value just stores the ids.
		if(Update_RegTypePara == 1){
			new ECReg().execute();
		}

	}

}
