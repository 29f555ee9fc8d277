/*
 * Displays one eligible-couple record looked up by the id passed in the launching intent's "id"
 * extra. onCreation sets the layout and picks the connectivity button's background from a live
 * check. It then opens the database adapter and calls loadInfotoViews, which reads the profile
 * cursor and fills each detail text view. Along the way it turns stored codes for bank, religion,
 * caste, economic status and mobile owner into names, and fills a ListView with one Visit per
 * tracking row. Back finishes the screen, and Home returns to the existing Home activity with a
 * finish_all flag.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * used to show detailed information of EC register
 *
 */
public class SearchEcDetailedActivity extends SuperActivity {

	int pageNo = 0, size;
	String str_ec_no, villageCode;

	DBAdapter myDb;
	Cursor cursor;
	ListView lv_visits;
	ToggleButton  internet_status;
	/**
	 * Static, so the last connectivity result is shared by every instance of this activity. It is
	 * set on each onCreation.
	 */
	static boolean radio_on;

	@Override
	protected void onCreation() {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rch_ec_detail);
		internet_status=(ToggleButton) findViewById(R.id.internet_status);
		// The boolean from the connectivity check chooses the toggle's background: btn_internet2
		// when true, btn_internet1 when false.
		radio_on= Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on)
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		else
			internet_status.setBackgroundResource(R.drawable.btn_internet1);


		((TextView) findViewById(R.id.tvheading)).setText(getResources()
				.getString(R.string.lb_rchmenu_ecr));

		Bundle extras = getIntent().getExtras();
		// Without extras str_ec_no stays null, and that null is what reaches getECProfile.
		if (extras != null)

			str_ec_no = extras.getString("id");



		// myDb must be assigned before loadInfotoViews runs, because that method queries it at
		// once.
		myDb = DBAdapter.getInstance(this);

		loadInfotoViews(str_ec_no,size);
	}

	@Override
	protected void loadInfoViews(String edd_val) {

	}

	/**
	 * The size argument is not read here. Every profile row writes into the same views, so with
	 * several rows the last one's values stay on screen. With no rows the views keep their layout
	 * text and the visit list gets no adapter.
	 */
	@Override
	public void loadInfotoViews(String ecId,int size) {

		((TextView) findViewById(R.id.tvheading)).setText(getResources()
				.getString(R.string.lb_rchmenu_ecr));
		// This local cursor shadows the field of the same name, so the field is not assigned by
		// this method.
		Cursor cursor;

		cursor = myDb.getECProfile(ecId);

		// Bank, religion and other code columns are resolved one by one inside this loop.
		while (cursor.moveToNext()) {

			String temp_asha = getAshaName(getValueFromCursor("asha_id",
					cursor));
			((TextView) findViewById(R.id.tv_asha_name)).setText(temp_asha);
			((TextView) findViewById(R.id.tv_sno)).setText(getValueFromCursor("rchSrNo",
					cursor));
			((TextView) findViewById(R.id.tv_rch_id)).setText(getValueFromCursor("rch_id",
					cursor));
			((TextView) findViewById(R.id.tv_date_of_reg)).setText(DBAdapter.strtodate(getValueFromCursor("survey_date",
					cursor)));
			((TextView) findViewById(R.id.tv_wife_name)).setText(getValueFromCursor("name",
					cursor));
			((TextView) findViewById(R.id.tv_wife_aadhaar_no)).setText(getValueFromCursor("adhar",cursor));
			((TextView) findViewById(R.id.tv_wife_bank_acc_no)).setText(getValueFromCursor("acc_no",
					cursor));
			// A bank_code of 0 skips the lookup and leaves "NA"; any other value is looked up as a
			// bank name.
			String temp_bank = "NA";
			int id = cursor.getInt(cursor.getColumnIndex("bank_code"));
			if (id != 0) {

				temp_bank = myDb
						.getBankName(cursor.getInt(cursor
								.getColumnIndex("bank_code")));

			}
			else
				temp_bank ="NA";
			((TextView) findViewById(R.id.tv_wife_bank_name))
					.setText(temp_bank);
			((TextView) findViewById(R.id.tv_wife_bank_branch)).setText(getValueFromCursor("branch_name", cursor));
			((TextView) findViewById(R.id.tv_wife_ifsc_code)).setText(getValueFromCursor("ifsc_code",
					cursor));
			((TextView) findViewById(R.id.tv_wife_age_current)).setText(getValueFromCursor("age",
					cursor));
			((TextView) findViewById(R.id.tv_wife_age_at_marriage))
					.setText(getValueFromCursor("age_at_marriage", cursor));
			((TextView) findViewById(R.id.tv_husband_name))
					.setText(getValueFromCursor("hname", cursor));
			((TextView) findViewById(R.id.tv_husband_aadhaar_no))
					.setText(getValueFromCursor("hadhar", cursor));
			((TextView) findViewById(R.id.tv_husband_bank_acc_no))
					.setText(getValueFromCursor("hbank_acc", cursor));
			String temp_hnbank = "NA";
			// The husband's bank comes from column hbank_name read as an integer code, with 0
			// again meaning "NA".
			id = cursor.getInt(cursor.getColumnIndex("hbank_name"));
			if (id != 0) {
				temp_hnbank = myDb
						.getBankName(cursor.getInt(cursor
								.getColumnIndex("hbank_name")));
			}
			((TextView) findViewById(R.id.tv_husband_bank_name))
					.setText(temp_hnbank);
			((TextView) findViewById(R.id.tv_husband_bank_branch))
					.setText(getValueFromCursor("hbank_branch", cursor));
			((TextView) findViewById(R.id.tv_husband_ifsc_code))
					.setText(getValueFromCursor("ex_text1", cursor));
			((TextView) findViewById(R.id.tv_husband_current_age))
					.setText(getValueFromCursor("hage", cursor));
			((TextView) findViewById(R.id.tv_husband_age_at_marriage))
					.setText(getValueFromCursor("marriage_year", cursor));
			((TextView) findViewById(R.id.tv_address))
					.setText(getValueFromCursor("address", cursor));


			// religionCursor stays null when the code is 0, so tv_religion keeps its prior text.
			// If the lookup returns several rows, the last Name_en wins.
			Cursor religionCursor=null;
			id = cursor.getInt(cursor.getColumnIndex("religion"));
			if (id != 0) {
				religionCursor = myDb.getReligionName(cursor.getInt(cursor.getColumnIndex("religion")));
			}
			if (religionCursor != null)
				while (religionCursor.moveToNext()) {
					((TextView) findViewById(R.id.tv_religion)).setText(religionCursor.getString(religionCursor.getColumnIndex("Name_en")));
				}
			if (religionCursor != null)
				religionCursor.close();

			((TextView) findViewById(R.id.tv_caste)).setText(getCaste(getValueFromCursor("caste", cursor)));
			((TextView) findViewById(R.id.tv_bpl)).setText(getEconomic(getValueFromCursor("bpl", cursor)));
			// Turns the stored whose_mobile code into a name through the database. The lines after
			// it build the youngest child's age: year "3" with month "" gives "3Year ", and month
			// "4" gives "3Year 4 Months".
			String temp_mobile = myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", cursor));
			((TextView) findViewById(R.id.tv_whose_mobile_no))
					.setText(temp_mobile);
			((TextView) findViewById(R.id.tv_mobile_no))
					.setText(getValueFromCursor("mobile", cursor));
			((TextView) findViewById(R.id.tv_male_children))
					.setText(getValueFromCursor("children_born_male",
							cursor));
			((TextView) findViewById(R.id.tv_female_children))
					.setText(getValueFromCursor("childern_born_female",
							cursor));
			((TextView) findViewById(R.id.tv_male_live_children))
					.setText(getValueFromCursor("alive_son", cursor));
			((TextView) findViewById(R.id.tv_female_live_children))
					.setText(getValueFromCursor("alive_daughter", cursor));
			((TextView) findViewById(R.id.tv_youngest_child_age))
					.setText(getValueFromCursor("ychild_year", cursor) + "Year "
							+ (getValueFromCursor("ychild_month", cursor).equals("") ? "" : getValueFromCursor("ychild_month", cursor) + " Months"));
			((TextView) findViewById(R.id.tv_youngest_child_sex))
					.setText(getChildSex(getValueFromCursor("csex", cursor)));
			((TextView) findViewById(R.id.tv_ec_infertile_status))
					.setText(getValueFromCursor("infertile_refer", cursor));

			lv_visits = (ListView) findViewById(R.id.lv_visits);
			// Visits are queried by ecId, not by the current profile row, so every pass of the
			// outer loop rebuilds the same list.
			Cursor trackingCursor = myDb.getEcTrackingList(ecId);
			ArrayList<Visit> visitList = new ArrayList<Visit>();

			Cursor methodCursor;
			while (trackingCursor.moveToNext()) {
				methodCursor = myDb.getMethodName(getValueFromCursor("method",
						trackingCursor)); // get the method details
				// methodName stays null when no method row matches, and with several matches the
				// last method_en is used.
				String methodName = null;
				while (methodCursor.moveToNext())
					methodName = methodCursor.getString(methodCursor
							.getColumnIndex("method_en"));
				// Each per-visit method cursor is closed before the next tracking row is read.
				methodCursor.close();

				visitList.add(new Visit(DBAdapter.strtodate(getValueFromCursor(
						"visit_date", trackingCursor)), methodName,
						getValueFromCursor("pregnant", trackingCursor),
						getValueFromCursor("pregnant_test", trackingCursor),
						getValueFromCursor("preg_result", trackingCursor)));
			}
			trackingCursor.close();
			lv_visits.setAdapter(new VisitsBaseAdapter(this, visitList));
			// Asking the parent not to intercept keeps an enclosing view from taking touch
			// gestures meant for the list. Returning false still lets the ListView handle the
			// event itself.
			lv_visits.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(true);

					return false;
				}
			});
		}
		// Closed only after the loop, since every pass reads from this cursor.
		cursor.close();
	}

	@Override
	public void Pback(View v) {

		finish();
	}

	/**
	 * With CLEAR_TOP and SINGLE_TOP, an existing Home in the task is brought forward with
	 * activities above it removed, and it receives this intent instead of a new Home being
	 * created.
	 */
	@Override
	public void Phome(View v) {

		Intent launchNewIntent = new Intent(getApplicationContext(),
				Home.class);
		launchNewIntent.putExtra("finish_all", true);
		launchNewIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(launchNewIntent);

	}
}
