/*
 * Shows the full record of one eligible couple, identified by the "ecId" extra, along with that
 * couple's tracking visits. onCreation sets the connectivity icon and heading, then passes the id
 * to loadInfoViews. loadInfoViews fills the profile fields from DBAdapter cursors, resolving
 * religion, bank, mobile-owner and method codes to names through further lookups. It then builds
 * the visit list and closes every cursor it opened. The navigation handlers either finish the
 * screen or return to Home.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

public class DashEcDetailActivity extends SuperActivity {
	HorizontalScrollView hs_layout;
	int indexVal;
	DBAdapter myDb;
	/**
	 * Static, so it is shared by all instances and overwritten each time this screen is created.
	 */
	static boolean radio_on;
	ToggleButton internet_status;
	String str_ec_no;
	ListView lv_visits;

	@Override
	protected void onCreation() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rch_ec_detail);

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		// Chooses btn_internet2 when a connection is available and btn_internet1 when it is not.
		if (radio_on == true) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.ec1));
		Bundle extras = getIntent().getExtras();
		// With no extras, str_ec_no stays null and loadInfoViews receives null as the id.
		if (extras != null) {
			str_ec_no = extras.getString("ecId");
		}

		loadInfoViews(str_ec_no);
	}

	@Override
	public void loadInfoViews(String ec_no) {

		// The cursors are declared outside the try so the finally block can reach whichever ones
		// were opened.
		Cursor cur_pro = null;
		Cursor cur_religion = null;
		Cursor vist_cursor = null;
		Cursor cursorMathodName = null;
		try {
			myDb = DBAdapter.getInstance(this);

			cur_pro = myDb.getECProfile(ec_no);

			// Each profile row writes the same views, so if more than one row comes back, the last
			// row's values are the ones shown.
			while (cur_pro.moveToNext()) {
				((TextView) findViewById(R.id.tv_sno)).setText(getValueFromCursor("id", cur_pro));
				((TextView) findViewById(R.id.tv_rch_id)).setText(getValueFromCursor("rch_id", cur_pro));
				((TextView) findViewById(R.id.tv_date_of_reg)).setText(getValueFromCursor("survey_date", cur_pro));
				((TextView) findViewById(R.id.tv_wife_name)).setText(getValueFromCursor("name", cur_pro));
				((TextView) findViewById(R.id.tv_wife_aadhaar_no)).setText(getValueFromCursor("adhar", cur_pro));
				((TextView) findViewById(R.id.tv_wife_bank_acc_no)).setText(getValueFromCursor("acc_no", cur_pro));
				((TextView) findViewById(R.id.tv_wife_bank_name)).setText(cur_pro.getInt(cur_pro.getColumnIndex("bank_code")) != 0 ? myDb.getBankName(cur_pro.getInt(cur_pro.getColumnIndex("bank_code"))) : "");
				((TextView) findViewById(R.id.tv_wife_age_current)).setText(getValueFromCursor("age", cur_pro));
				((TextView) findViewById(R.id.tv_wife_age_at_marriage)).setText(getValueFromCursor("age_at_marriage", cur_pro));
				((TextView) findViewById(R.id.tv_husband_name)).setText(getValueFromCursor("hname", cur_pro));
				((TextView) findViewById(R.id.tv_husband_aadhaar_no)).setText(getValueFromCursor("hadhar", cur_pro));
				((TextView) findViewById(R.id.tv_husband_bank_acc_no)).setText(getValueFromCursor("hbank_acc", cur_pro));
				((TextView) findViewById(R.id.tv_husband_bank_name)).setText(cur_pro.getString(cur_pro.getColumnIndex("hbank_name")));
				((TextView) findViewById(R.id.tv_husband_current_age)).setText(getValueFromCursor("hage", cur_pro));
				((TextView) findViewById(R.id.tv_husband_age_at_marriage)).setText(getValueFromCursor("hage_at_marriage", cur_pro));
				((TextView) findViewById(R.id.tv_address)).setText(getValueFromCursor("address", cur_pro));
				// Closes the religion cursor from the previous profile row before it is replaced.
				if (cur_religion != null) {
					cur_religion.close();
				}
				// A religion code of 0 skips the lookup, which leaves tv_religion with its layout
				// text.
				cur_religion = cur_pro.getInt(cur_pro
						.getColumnIndex("religion")) != 0 ? myDb.getReligionName(cur_pro
								.getInt(cur_pro.getColumnIndex("religion")))
								: null;
								// If the religion lookup returns several rows, the last row's Name
								// is the one shown.
								if (cur_religion != null) {
									while (cur_religion.moveToNext()) {
										((TextView) findViewById(R.id.tv_religion))
										.setText(cur_religion.getString(cur_religion
												.getColumnIndex("Name")));
									}
								}
								((TextView) findViewById(R.id.tv_caste)).setText(getCaste(getValueFromCursor("caste", cur_pro)));
								((TextView) findViewById(R.id.tv_bpl)).setText(getEconomic(getValueFromCursor("bpl", cur_pro)));
								// Looks up the name for the "whose_mobile" code and logs that name
								// next to the raw code.
								String mob_name = myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", cur_pro));
								PrintLogClass.printLogE("dfaf", mob_name+"-----"+getValueFromCursor("whose_mobile", cur_pro));
								((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(mob_name);
								((TextView) findViewById(R.id.tv_mobile_no)).setText(getValueFromCursor("mobile", cur_pro));

								((TextView) findViewById(R.id.tv_male_children)).setText(getValueFromCursor("children_born_male", cur_pro));
								((TextView) findViewById(R.id.tv_female_children)).setText(getValueFromCursor("childern_born_female", cur_pro));
								((TextView) findViewById(R.id.tv_male_live_children)).setText(getValueFromCursor("alive_son", cur_pro));
								((TextView) findViewById(R.id.tv_female_live_children)).setText(getValueFromCursor("alive_daughter", cur_pro));
								((TextView) findViewById(R.id.tv_youngest_child_age)).setText(getValueFromCursor("ychild_year", cur_pro)+"Year "+(getValueFromCursor("ychild_month", cur_pro).equals("")? "": getValueFromCursor("ychild_month", cur_pro)+" Months"));
								((TextView) findViewById(R.id.tv_youngest_child_sex)).setText(getValueFromCursor("csex", cur_pro));
								((TextView) findViewById(R.id.tv_ec_infertile_status)).setText(getValueFromCursor("infertile_refer", cur_pro));
								// Inside the profile loop, the visit list is rebuilt and its
								// adapter replaced for each profile row.
								lv_visits = (ListView) findViewById(R.id.lv_visits);
								vist_cursor = myDb.getEcTrackingList(ec_no);
								ArrayList<Visit> visits = new ArrayList<Visit>();
								PrintLogClass.printLogE("tracking Count", vist_cursor.getCount()+ec_no);
								while (vist_cursor.moveToNext()) {
									// Runs one lookup per visit, using that visit's method code.
									cursorMathodName = myDb.getMethodName(getValueFromCursor("method", vist_cursor));

									// Stays null when the lookup finds no rows. If it finds
									// several, the last one wins.
									String mathodName = null;
									while (cursorMathodName.moveToNext()) {
										mathodName = cursorMathodName.getString(cursorMathodName.getColumnIndex("method"));
										
									}
									cursorMathodName.close();
									// A Visit takes, in order, the visit date, the resolved method
									// name, and the pregnant, pregnant_test and preg_result
									// values.
									visits.add(new Visit(getValueFromCursor("visit_date", vist_cursor),mathodName, getValueFromCursor("pregnant", vist_cursor), getValueFromCursor("pregnant_test", vist_cursor), getValueFromCursor("preg_result", vist_cursor)));
								}
								vist_cursor.close();
								lv_visits.setAdapter(new VisitsBaseAdapter(this, visits));
								// Keep the parent from stealing scroll gestures from the list
								lv_visits.setOnTouchListener(new View.OnTouchListener() {
									@SuppressWarnings("deprecation")
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										
										v.getParent()
										.requestDisallowInterceptTouchEvent(true);
										// Returning false leaves the event unconsumed, so the
										// ListView still scrolls and handles clicks as usual.
										return false;
									}
								});
			}
				}catch (Exception e) {
					// An exception ends loading early, so the views filled before it keep their
					// values and the rest stay unset.
					e.printStackTrace();
				} finally {
					// All four cursors are passed to closeCursors here, including those already
					// closed inside the loop, so it runs whether or not an exception occurred.
					closeCursors(cursorMathodName, vist_cursor, cur_religion, cur_pro);
				}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The list is centred only when focus is gained and both a button id and a scroll view are
		// set.
		if (hasFocus && indexVal != 0 && hs_layout != null) {
			Button btn = (Button) findViewById(indexVal);
			adjustToCenter(btn, hs_layout);
		}

	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP removes the activities above an existing Home and hands that
		// instance the intent instead of starting a new one.
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	protected void loadInfotoViews(String primaryKey, int activityId) {
	}
}
