/*
 * Shows the video menu screen: six tappable category rows, each opening VideoList with a fixed
 * numeric category id and the state_code received from the launching intent. On creation it makes
 * sure the Downloads folder exists on external storage, paints the internet indicator from the
 * current connection state, and shows the stored sub id next to the app version. onResume repaints
 * the indicator so it reflects connectivity changes made while the screen was hidden. Pback and
 * Phome handle the shared back and home buttons declared by ParentActivity.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;

import org.pelrevik.control.MyTextView;

public class Video_menu extends ParentActivity implements View.OnClickListener {
	/**
	 * Stays empty when the activity is started without extras; if extras exist but lack the key,
	 * Bundle.getString sets it to null, and that value is passed on unchanged to VideoList.
	 */
	String state_code = "";
	LinearLayout allvideos, anc, pnc, delivery, child, fplanning;
	/**
	 * Static, so it is shared by every instance of this class; it is rewritten on each onCreate
	 * and onResume from a fresh connectivity check.
	 */
	static boolean radio_on;
	ToggleButton internet_status;
	String anm_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			state_code = extras.getString("state_code");
		}
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator
				+ Environment.DIRECTORY_DOWNLOADS);
		// Creates the Downloads directory, and any missing parents, only when the path is absent
		// or is not a directory; the mkdirs result is not checked.
		if (!(folder.exists() && folder.isDirectory())) {
			new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator + Environment.DIRECTORY_DOWNLOADS)
					.mkdirs();
		}
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		// btn_internet2 marks a live connection and btn_internet1 its absence, and onResume
		// applies the same mapping.
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView title = (TextView) findViewById(R.id.tvheading);
		title.setText(getString(R.string.lb_com_video));
		try {
			SharedPreferences sp = getSharedPreferences("MyPrefs",
					MODE_PRIVATE);
			// Falls back to an empty id when the preference is absent, so the label then starts
			// with the separator.
			anm_id = sp.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String no = anm_id + " | " + version;
		MyTextView et = (MyTextView) findViewById(R.id.anmIdTV);
		et.setText(no);
		allvideos = (LinearLayout) findViewById(R.id.allvideos);
		anc = (LinearLayout) findViewById(R.id.anc);
		pnc = (LinearLayout) findViewById(R.id.pnc);
		delivery = (LinearLayout) findViewById(R.id.delivery);
		child = (LinearLayout) findViewById(R.id.child);
		fplanning = (LinearLayout) findViewById(R.id.fplanning);
		allvideos.setOnClickListener(this);
		anc.setOnClickListener(this);
		pnc.setOnClickListener(this);
		delivery.setOnClickListener(this);
		child.setOnClickListener(this);
		fplanning.setOnClickListener(this);

	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP reuses a Home already in the task, removing the screens above
		// it and delivering this intent to that instance instead of creating a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		// Rows map to arep_id 0 to 5 in the order allvideos, anc, pnc, delivery, child, fplanning,
		// and each launch also forwards state_code; clicks from any other view reach default and
		// do nothing.
		switch (v.getId()) {
		case R.id.allvideos:
			i = new Intent(getApplicationContext(), VideoList.class);
			i.putExtra("arep_id", 0);
			i.putExtra("state_code", state_code);
			startActivity(i);
			break;
		case R.id.anc:
			i = new Intent(getApplicationContext(), VideoList.class);
			i.putExtra("arep_id", 1);
			i.putExtra("state_code", state_code);
			startActivity(i);
			break;

		case R.id.pnc:
			i = new Intent(getApplicationContext(), VideoList.class);
			i.putExtra("arep_id", 2);
			i.putExtra("state_code", state_code);
			startActivity(i);
			break;
		case R.id.delivery:
			i = new Intent(getApplicationContext(), VideoList.class);
			i.putExtra("arep_id", 3);
			i.putExtra("state_code", state_code);
			startActivity(i);
			break;
		case R.id.child:
			i = new Intent(getApplicationContext(), VideoList.class);
			i.putExtra("arep_id", 4);
			i.putExtra("state_code", state_code);
			startActivity(i);
			break;
		case R.id.fplanning:
			i = new Intent(getApplicationContext(), VideoList.class);
			i.putExtra("arep_id", 5);
			i.putExtra("state_code", state_code);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Recomputes connectivity before super.onResume so the indicator matches the connection
		// each time the screen comes back to the foreground.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}
		super.onResume();

	}

}
