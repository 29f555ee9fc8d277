/*
 * Dashboard menu with eight tiles, each opening the same Dashboard activity with a different
 * report selection. onCreate sets the connectivity icon and heading, finds the tiles and registers
 * this activity as their shared click listener. onClick compares the clicked view by reference and
 * passes the tile's number from 1 to 8, both as an int "arep_id" and as a string "dash". Back
 * finishes the screen, and Home returns to an existing Home activity.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Dashboard_menu extends ParentActivity implements View.OnClickListener {
	String village_code, taluka_code, healthblock_code, district_code,
			state_code, healthsubfacility_code, healthfacility_code,
			subcenter1, chc1, anm_id, language, asha_id, distt1, block1,
			village1;

	/**
	 * Tiles that act as buttons. Each is registered as a click target in onCreate and matched by
	 * reference in onClick.
	 */
	LinearLayout btnreg, btnfp, btnanc, btndelivery, btnpnc, btnimmu, btnci,
			btnkpi;

	int rep_ind = -1;
	int arep_id = -1;
	ToggleButton internet_status;
	/**
	 * Static, so its value is shared by all instances and refreshed each time the menu is created.
	 */
	static boolean radio_on;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dashboard_menu);

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		// A live connection shows btn_internet2, otherwise btn_internet1.
		if (radio_on == true) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.dashboard));

		btnreg = (LinearLayout) findViewById(R.id.btnreg);
		btnfp = (LinearLayout) findViewById(R.id.btnfp);
		btnanc = (LinearLayout) findViewById(R.id.btnanc);
		btndelivery = (LinearLayout) findViewById(R.id.btndelivery);
		btnpnc = (LinearLayout) findViewById(R.id.btnpnc);
		btnimmu = (LinearLayout) findViewById(R.id.btnimmu);
		btnci = (LinearLayout) findViewById(R.id.btnci);
		btnkpi = (LinearLayout) findViewById(R.id.btnkpi);

		btnreg.setOnClickListener(this);
		btnfp.setOnClickListener(this);
		btnanc.setOnClickListener(this);
		btndelivery.setOnClickListener(this);
		btnpnc.setOnClickListener(this);
		btnimmu.setOnClickListener(this);
		btnci.setOnClickListener(this);
		btnkpi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The checks are independent ifs, but a view equals at most one tile, so only one
		// Dashboard is started per click. For example, the delivery tile sends arep_id 4 and dash
		// "4".
		if (v == btnreg) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 1);
			itp.putExtra("dash", "1");
			startActivity(itp);
		}

		if (v == btnfp) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp .putExtra("arep_id", 2);
			itp.putExtra("dash", "2");
			startActivity(itp);
		}
		if (v == btnanc) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 3);
			itp.putExtra("dash", "3");
			startActivity(itp);
		}
		if (v == btndelivery) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 4);
			itp.putExtra("dash", "4");
			startActivity(itp);
		}
		if (v == btnpnc) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 5);
			itp.putExtra("dash", "5");
			startActivity(itp);
		}
		if (v == btnimmu) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 6);
			itp.putExtra("dash", "6");
			startActivity(itp);
		}
		if (v == btnci) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 7);
			itp.putExtra("dash", "7");
			startActivity(itp);
		}
		if (v == btnkpi) {
			Intent itp = new Intent(getApplicationContext(), Dashboard.class);
			itp.putExtra("arep_id", 8);
			itp.putExtra("dash", "8");
			startActivity(itp);
		}
	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP together with SINGLE_TOP reuses a Home already in the task and clears the
		// activities stacked above it.
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
