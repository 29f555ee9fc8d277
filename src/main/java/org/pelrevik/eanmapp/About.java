/*
 * Shows an about screen with the app version as "V " plus versionName and versionCode, and a fixed
 * last-updated line. getCurrentDate builds today's date as yyyy-MM-dd and stores it in
 * currentDate.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.Calendar;

public class About extends Activity  {
	String currentDate;
	//*********** Function to handle action of Activity Being Created either for 1st Time or Re-Created **********//
	@Override
	protected void onCreate(Bundle pSavedInst) {
		super.onCreate(pSavedInst);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		getCurrentDate();

		String version=getCurrentVersion();

		String labeltext = "V "+ version;
		TextView tvheading = (TextView) findViewById(R.id.about_label2);
		tvheading.setText(labeltext);
		TextView tvheading1 = (TextView) findViewById(R.id.about_label3);
		tvheading1.setText("Last updated on : 18th Nov 2022");
	}

	//********** Function to Get ur Current Version ***********//
	private String getCurrentVersion(){
		PackageManager pm = this.getPackageManager();
		PackageInfo pi = null;
		try {
			pi=pm.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}

		// For example, versionName "3.4" with version code 27 gives "3.4(27)".
		return pi.versionName+"("+ PackageInfoCompat.getLongVersionCode(pi)+")";
	}
	public String getCurrentDate() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1; %02d pads to two digits, so the fifth of
		// March becomes "-03-05".
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		return currentDate = year + "-"
				+ String.format("%02d", (month + 1)) + "-"
				+ String.format("%02d", (day));
	}

}
