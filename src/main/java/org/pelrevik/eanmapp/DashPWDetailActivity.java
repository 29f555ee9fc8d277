/*
 * Shows a read-only detail screen for one pregnant-woman record: registration and history,
 * delivery, four ANC visits, up to four infants, PNC visits on days 1, 3, 7, 14, 21, 28 and 42,
 * and infant services on those same days. onCreation inflates the layout, shows connectivity on a
 * toggle's background, takes the record key from the "pwID" extra, caches the section and wrapper
 * views, and only then calls loadInfoViews. loadInfoViews walks the main cursor and, for each row,
 * runs follow-up queries through the shared DBAdapter keyed on that row's mobile_id column,
 * closing each cursor before the next one opens. Repeated sections reuse the same view ids, so
 * lookups are scoped to a container view, and two helpers fill one child's block from a cursor's
 * current row. Coded values become text through inherited helpers such as getCaste,
 * getFacilityName and getDangerSignChild.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class DashPWDetailActivity extends SuperActivity {
	/**
	 * indexVal holds a view id, not a position: onWindowFocusChanged looks up a Button with it and
	 * treats 0 as no selection.
	 */
	int size, indexVal;
	int pageNo;
	/**
	 * Scroll container passed to adjustToCenter; the focus handler skips centering while this is
	 * null.
	 */
	HorizontalScrollView hs_layout;

	Cursor cursor;
	/**
	 * Static, so one value is shared by every instance of this activity. Each onCreation
	 * overwrites it with the connectivity state at that moment, and nothing in this class
	 * refreshes it afterwards.
	 */
	static boolean radio_on;
	/**
	 * Database helper taken from DBAdapter.getInstance in onCreation. Every query and code lookup
	 * in loadInfoViews goes through it, so it must be assigned before loadInfoViews runs.
	 */
	DBAdapter myDb;
	/**
	 * str_id is the record key read from the "pwID" extra; it stays null when the launching intent
	 * carries no extras and is passed on as null in that case.
	 */
	String str_id, type;
	// constants
	final String pw_track = "pwTracking";
	final String anc = "anc";
	final String delivery = "pnc";
	final String severe_anemic = "severeanemic";
	/**
	 * Used only as a connectivity indicator: onCreation swaps its background drawable and this
	 * class never reads its checked state.
	 */
	ToggleButton internet_status;

	LinearLayout ll_left_pages, ll_pages;
	/**
	 * Outer wrappers for the four child-information blocks. loadInfoViews sets wrapper n to
	 * VISIBLE only when the query for child n returns at least one row, so a child without data
	 * keeps whatever visibility the layout gives it.
	 */
	LinearLayout ll_rch_pw_infant_child_info_1, ll_rch_pw_infant_child_info_2,
			ll_rch_pw_infant_child_info_3, ll_rch_pw_infant_child_info_4;
	/**
	 * Outer wrappers for the four infant-service blocks. A wrapper becomes visible when any of the
	 * seven day queries for that child returns a row, and nothing here hides it again.
	 */
	LinearLayout ll_rch_pw_infant_child_service_1, ll_rch_pw_infant_child_service_2,
			ll_rch_pw_infant_child_service_3, ll_rch_pw_infant_child_service_4;
	/**
	 * Inner views, one per child, each holding a child-information block. The blocks repeat the
	 * same tv_baby1_ ids, so loadChildInfoViews must search inside the view it is given; the
	 * activity-wide findViewById would return the first match in the hierarchy only.
	 */
	View rchPwInfantChildInfo1, rchPwInfantChildInfo2, rchPwInfantChildInfo3,
			rchPwInfantChildInfo4;
	/**
	 * Inner views, one per child, each holding an infant-service block with day-suffixed ids such
	 * as _1 or _42; loadChildServiceViews searches inside the view it is given for the same reason
	 * as the child-information views.
	 */
	View rchPwInfantService1, rchPwInfantService2, rchPwInfantService3,
			rchPwInfantService4;
	/**
	 * Section containers: rchPwServiceSecIII scopes the ANC lookups (ids prefixed first_, sec_,
	 * third_, fourth_) and rchPwServiceSecIV scopes the PNC lookups (ids prefixed with the day
	 * number).
	 */
	View rchPwServiceSecIII, rchPwServiceSecIV;

	/**
	 * Builds the screen in a fixed order: window feature, layout, connectivity indicator, heading,
	 * record key, database helper, cached views, and the data load last. Moving loadInfoViews
	 * above the findViewById assignments would leave the cached fields null; the resulting
	 * NullPointerException would be caught inside loadInfoViews and the screen would stay partly
	 * empty.
	 */
	@Override
	protected void onCreation() {
		// Android requires window features to be requested before content is added, so this call
		// has to stay ahead of setContentView or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Inflates rch_pw_detail; every findViewById in this class depends on it, and ids not
		// present in this layout come back null.
		setContentView(R.layout.rch_pw_detail);
		// The cast assumes internet_status is a ToggleButton in rch_pw_detail; if the id were
		// missing, the background calls below would throw before any data loads.
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// Connectivity is read once, with the application context. When it reports true the toggle
		// gets btn_internet2, otherwise btn_internet1; the check runs only here, so later changes
		// in connectivity are not reflected on this screen.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		((TextView) findViewById(R.id.tvheading)).setText(getResources()
				.getString(R.string.pwd));
		// getExtras returns null when the intent has no extras, so the null check avoids a
		// NullPointerException. In that case str_id stays null and loadInfoViews still runs with
		// it; any failure that causes is caught there.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			str_id = extras.getString("pwID");
		}

		// The same helper instance serves the main query, every follow-up query and lookups such
		// as getBankName, getOutcome and getMobileNameUseCode.
		myDb = DBAdapter.getInstance(this);

		// Wrappers start with whatever visibility the layout sets; only loadInfoViews changes it,
		// and only to VISIBLE. Child n's information wrapper pairs with rchPwInfantChildInfo n and
		// its service wrapper with rchPwInfantService n.
		ll_rch_pw_infant_child_info_1 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_1);
		ll_rch_pw_infant_child_info_2 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_2);
		ll_rch_pw_infant_child_info_3 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_3);
		ll_rch_pw_infant_child_info_4 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_4);

		ll_rch_pw_infant_child_service_1 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_1);
		ll_rch_pw_infant_child_service_2 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_2);
		ll_rch_pw_infant_child_service_3 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_3);
		ll_rch_pw_infant_child_service_4 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_4);

		// Both section views must be found before loadInfoViews runs, since every ANC and PNC
		// lookup calls findViewById on them and casts the result to TextView.
		rchPwServiceSecIII = findViewById(R.id.rch_pw_service_care_sec_iii);
		rchPwServiceSecIV = findViewById(R.id.rch_pw_pnc_services_sec_iv);

		// Service views in child order 1 to 4. The child number string passed to
		// getInfantServiceInfo in loadInfoViews must match the view chosen here, or one child's
		// services would show in another child's block.
		rchPwInfantService1 = findViewById(R.id.rch_pw_infant_service_1);
		rchPwInfantService2 = findViewById(R.id.rch_pw_infant_service_2);
		rchPwInfantService3 = findViewById(R.id.rch_pw_infant_service_3);
		rchPwInfantService4 = findViewById(R.id.rch_pw_infant_service_4);

		// The first child-information view uses id rch_pw_infant_child_info with no numeric
		// suffix, while the others end in _2, _3 and _4; the order of these four assignments fixes
		// which block shows child 1 to 4.
		rchPwInfantChildInfo1 = findViewById(R.id.rch_pw_infant_child_info);
		rchPwInfantChildInfo2 = findViewById(R.id.rch_pw_infant_child_info_2);
		rchPwInfantChildInfo3 = findViewById(R.id.rch_pw_infant_child_info_3);
		rchPwInfantChildInfo4 = findViewById(R.id.rch_pw_infant_child_info_4);

		// Runs last because it reads every cached field above. It fills all views on the thread
		// that runs onCreation, issuing the main query plus every follow-up query before
		// returning.
		loadInfoViews(str_id);

	}

	/* load the general info */
	@Override
	public void loadInfoViews(String mobileId) {

		// The whole load sits in one try block. Any exception, such as a missing column, a missing
		// view or a failed query, prints a stack trace and stops the filling at that point; views
		// written earlier keep their new text and later ones keep the layout's text.
		try {
			// The mobileId argument is used only for this query; every follow-up below reads
			// "mobile_id" from the current row instead. In the loop, the husband bank name differs
			// from the other fields: it reads bank_name as an int, shows "-" for 0 and otherwise
			// passes the number to myDb.getBankName, while the wife bank name shows the same
			// column as read.
			Cursor record = myDb.getPWInfowithMobileId(mobileId);
			// Each row overwrites the same views, so with several matching rows the last one stays
			// on screen, and with none every view keeps its layout text. The blood-group test
			// shows "No" when getBloodGroup returns "-" in any case and "Yes" otherwise. A VDRL
			// result of "p" or "P" shows "Positive" and anything else the negative text; an HIV
			// result of "r" or "R" shows "Refer ICTC" and anything else "Negative". Date columns
			// pass through DBAdapter.strtodate before display.
			while (record.moveToNext()) {

				((TextView) findViewById(R.id.tv_sno))
						.setText(getValueFromCursor("_id", record));
				((TextView) findViewById(R.id.tv_rch_id))
						.setText(getValueFromCursor("rch_id", record));
				((TextView) findViewById(R.id.tv_date_of_reg))
						.setText(DBAdapter.strtodate(getValueFromCursor(
								"reg_date", record)));
				((TextView) findViewById(R.id.tv_wife_name))
						.setText(getValueFromCursor("name", record));
				((TextView) findViewById(R.id.tv_wife_aadhaar_no))
						.setText(getValueFromCursor("aadhar_no", record));
				((TextView) findViewById(R.id.tv_wife_bank_acc_no))
						.setText(getValueFromCursor("account_no", record));
				((TextView) findViewById(R.id.tv_wife_bank_name))
						.setText(getValueFromCursor("bank_name", record));
				((TextView) findViewById(R.id.tv_wife_age_current))
						.setText(getValueFromCursor("age", record));
				((TextView) findViewById(R.id.tv_dob))
						.setText(DBAdapter.strtodate(getValueFromCursor("dob",
								record)));
				((TextView) findViewById(R.id.tv_whose_mobile_no))
						.setText(myDb.getMobileNameUseCode(getValueFromCursor(
								"whose_mobile", record)));
				((TextView) findViewById(R.id.tv_mobile_no))
						.setText(getValueFromCursor("mobile", record));
				((TextView) findViewById(R.id.tv_address))
						.setText(getValueFromCursor("address", record));
				((TextView) findViewById(R.id.tv_husband_name))
						.setText(getValueFromCursor("hname", record));
				((TextView) findViewById(R.id.tv_husband_aadhaar_no))
						.setText(getValueFromCursor("aadhar_no", record));
				((TextView) findViewById(R.id.tv_husband_bank_acc_no))
						.setText(getValueFromCursor("account_no", record));
				((TextView) findViewById(R.id.tv_jsy))
						.setText(getValueFromCursor("account_no", record));
				((TextView) findViewById(R.id.tv_husband_bank_name)).setText(
						record.getInt(record.getColumnIndex("bank_name")) != 0 ? myDb
								.getBankName(record.getInt(record
										.getColumnIndex("bank_name"))) : "-");
				((TextView) findViewById(R.id.tv_lmp_date))
						.setText(DBAdapter.strtodate(getValueFromCursor(
								"lmp_date", record)));
				((TextView) findViewById(R.id.tv_edd))
						.setText(DBAdapter.strtodate(getValueFromCursor(
								"edd_date", record)));
				((TextView) findViewById(R.id.tv_caste))
						.setText(getCaste(getValueFromCursor("caste", record)));
				((TextView) findViewById(R.id.tv_bpl)).setText(getEconomic(getValueFromCursor(
						"bpl", record)));
				((TextView) findViewById(R.id.tv_no_of_weeks_preg_at_reg))
						.setText(getValueFromCursor("week_reg", record));
				((TextView) findViewById(R.id.tv_reg_within_12_weeks))
						.setText(getValueFromCursor("reg_12weeks", record));
				((TextView) findViewById(R.id.tv_weight_of_pw))
						.setText(getValueFromCursor("weight", record));

				// Starts null so that the lookup is skipped when the religion column reads 0;
				// tv_religion then keeps whatever text it already had.
				Cursor religionRecord = null;
				// The religion column is read as an int and that number is the key passed to
				// getReligionName; 0 is treated as no religion recorded.
				if (record.getInt(record.getColumnIndex("religion")) != 0) {
					religionRecord = myDb
							.getReligionName(record.getInt(record
									.getColumnIndex("religion")));
				}

				// Guards the skipped-lookup case. If several rows come back, each one overwrites
				// tv_religion and the last row's "Name" column remains.
				if (religionRecord != null) {
					while (religionRecord.moveToNext()) {
						((TextView) findViewById(R.id.tv_religion))
								.setText(religionRecord.getString(religionRecord
										.getColumnIndex("Name")));
					}
					// Closed inside the null check because there is no cursor to release when the
					// lookup was skipped.
					religionRecord.close();
				}

				((TextView) findViewById(R.id.tv_blood_group_test))
						.setText(getBloodGroup(getValueFromCursor("blood_group", record)).equalsIgnoreCase("-")?"No":"Yes");		
				((TextView) findViewById(R.id.tv_blood_group_of_pw))
						.setText(getBloodGroup(getValueFromCursor("blood_group", record)));
				((TextView) findViewById(R.id.tv_past_ho_illness))
						.setText(getPastIllness(getValueFromCursor("past_illness", record),getValueFromCursor("other_past", record)));
				((TextView) findViewById(R.id.tv_last_complications))
						.setText(getComplicationName(getValueFromCursor("last_preg_comp",record)));
				((TextView) findViewById(R.id.tv_last_outcome_pregnancy))
						.setText(myDb.getOutcome(getValueFromCursor("outcome_lastpreg", record)));
				((TextView) findViewById(R.id.tv_last_to_last_complications))
						.setText(getComplicationName(getValueFromCursor("last_to_last_preg_comp", record)));
				((TextView) findViewById(R.id.tv_last_to_last_outcome_pregnancy))
						.setText(myDb.getOutcome(getValueFromCursor("outcome_last_to_last", record)));
				((TextView) findViewById(R.id.tv_date_type_name_of_ref_facility))
						.setText(getFacilityName(getValueFromCursor("expected_facility", record)));
				((TextView) findViewById(R.id.tv_total_no_of_preg))
						.setText(getValueFromCursor("total_preg", record));
				((TextView) findViewById(R.id.tv_drl_test_done_date)).setText(DBAdapter.strtodate(getValueFromCursor("vdrl_test_date", record)));
				((TextView) findViewById(R.id.tv_vdrl_test_result))
						.setText(getValueFromCursor("vdrl_test_result", record).equalsIgnoreCase("p")?"Positive":"Neagative");
				((TextView) findViewById(R.id.tv_hiv_screening_test_result))
						.setText(getValueFromCursor("hiv_test_result", record).equalsIgnoreCase("r")?"Refer ICTC":"Negative");
				((TextView) findViewById(R.id.tv_hiv_screening_test_date))
						.setText(DBAdapter.strtodate(getValueFromCursor("hiv_test_date",record)));

				// Delivery data is keyed on the row's own "mobile_id" column rather than the
				// mobileId argument, so the two may differ without this query noticing.
				Cursor deliveryRecord;

				deliveryRecord = myDb.getDeliveryInfo(getValueFromCursor(
						"mobile_id", record));

				// Each delivery row overwrites the same views, so only the last row's values
				// remain; with no rows the delivery views keep their layout text. Place,
				// conductor, type and complication codes go through their lookup helpers, the two
				// dates through DBAdapter.strtodate, and payment status, time, birth counts and
				// discharge time are shown as read.
				while (deliveryRecord.moveToNext()) {

					((TextView) findViewById(R.id.tv_payment_status))
							.setText(getValueFromCursor("jsy_payment",
									deliveryRecord));
					((TextView) findViewById(R.id.tv_date_of_delivery))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"dob", deliveryRecord)));
					((TextView) findViewById(R.id.tv_time_of_delivery))
							.setText(getValueFromCursor("tob", deliveryRecord));
					((TextView) findViewById(R.id.tv_place_of_delivery))
							.setText(getDeliveryPlace(getValueFromCursor(
									"location_delivery", deliveryRecord)));
					((TextView) findViewById(R.id.tv_who_conduct_delivery))
							.setText(getDelevieryConducted(getValueFromCursor(
									"who_conduct_delivery", deliveryRecord)));
					((TextView) findViewById(R.id.tv_type_of_delivery))
							.setText(getDeliveryType(getValueFromCursor(
									"type_of_delivery", deliveryRecord)));
					((TextView) findViewById(R.id.tv_complication_during_delivery))
							.setText(getDeliveryComplication(getValueFromCursor(
									"comp_during_delivery", deliveryRecord)));
					((TextView) findViewById(R.id.tv_no_of_live_birth))
							.setText(getValueFromCursor("live_birth",
									deliveryRecord));
					((TextView) findViewById(R.id.tv_no_of_still_birth))
							.setText(getValueFromCursor("still_birth",
									deliveryRecord));
					((TextView) findViewById(R.id.tv_discharage_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_discharge", deliveryRecord)));
					((TextView) findViewById(R.id.tv_discharge_time))
							.setText(getValueFromCursor("discharge_time",
									deliveryRecord));

				}
				// Closed before the ANC queries start, so apart from the main record only one
				// follow-up cursor is open at any time in this method.
				deliveryRecord.close();

				/* pw services - ANC */
				Cursor ancRecord;

				/* load anc1 */
				ancRecord = myDb.getANCInfo(getValueFromCursor("mobile_id",
						record), "1");
				// The ANC visit number is passed as a string from "1" to "4". Each visit fills its
				// own prefixed set of fields (first, sec, third, fourth), searched inside
				// rchPwServiceSecIII, which limits each lookup to that section. The blood pressure
				// text puts "sys" before "dia": sys "120" and dia "80" show as "120/80". If
				// several rows share a visit number, the last one stays.
				while (ancRecord.moveToNext()) {
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_visit_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"anc_date", ancRecord)));
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_facility_of_anc))
							.setText(getFacilityName(getValueFromCursor("anc_place", ancRecord)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_weight))
							.setText(getValueFromCursor("weight", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_bp))
							.setText(getValueFromCursor("sys", ancRecord)
									+ "/"
									+ getValueFromCursor("dia", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_hb))
							.setText(getValueFromCursor("hb", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_urine_test))
							.setText(getValueFromCursor("urine_albumin",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_urine_test_sugar))
							.setText(getValueFromCursor("urine_sugar",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_blood_sugar_test_fasting))
							.setText(getValueFromCursor("fasting", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_blood_sugar_test_post_prandial))
							.setText(getValueFromCursor("post_prandial",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_tt1_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt1_date", ancRecord)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_tt2_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt2_date", ancRecord)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_no_of_folic_acid))
							.setText(getValueFromCursor("fa_tabs", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_no_of_ifa))
							.setText(getValueFromCursor("ifa_tabs", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_fundal_height))
							.setText(getValueFromCursor("fundal_height",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_fetal))
							.setText(getValueFromCursor("foetal_heart_rate",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_fetal_movements))
							.setText(getValueFromCursor("foetal_movements",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_fetal_presentation))
							.setText(getValueFromCursor("foetal_position",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_any_symptom_high_risk))
							.setText(getValueFromCursor("high_risk_symptoms",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_date_type_ref_facility))
							.setText(getFacilityName(getValueFromCursor(
									"referral_facility", ancRecord)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_contraceptive_method))
							.setText(getValueFromCursor("", ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_maternal_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"death_date", ancRecord)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_maternal_death_place))
							.setText(getValueFromCursor("place_refferal",
									ancRecord));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_first_maternal_probable_cause))
							.setText(getValueFromCursor("probable_cause",
									ancRecord));

				}

				// Each ANC cursor is closed as soon as its visit is written and before the next
				// visit is queried, which keeps the number of open cursors at one besides the main
				// record.
				ancRecord.close();

				/* load anc2 */
				Cursor ancRecord1;
				// Visit "2" repeats the visit-1 mapping with the sec_ prefix: facility and
				// referral codes go through getFacilityName, the visit, TT and death dates through
				// DBAdapter.strtodate, and the rest is shown as read.
				ancRecord1 = myDb.getANCInfo(getValueFromCursor("mobile_id",
						record), "2");
				// With no row for visit 2, every sec_ view keeps its layout text; with several
				// rows, the last row's values remain.
				while (ancRecord1.moveToNext()) {
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_visit_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"anc_date", ancRecord1)));
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_facility_of_anc))
							.setText(getFacilityName(getValueFromCursor(
									"anc_place", ancRecord1)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_weight))
							.setText(getValueFromCursor("weight", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_bp))
							.setText(getValueFromCursor("sys", ancRecord1)
									+ "/"
									+ getValueFromCursor("dia", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_hb))
							.setText(getValueFromCursor("hb", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_urine_test))
							.setText(getValueFromCursor("urine_albumin",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_urine_test_sugar))
							.setText(getValueFromCursor("urine_sugar",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_blood_sugar_test_fasting))
							.setText(getValueFromCursor("fasting", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_blood_sugar_test_post_prandial))
							.setText(getValueFromCursor("post_prandial",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_tt1_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt1_date", ancRecord1)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_tt2_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt2_date", ancRecord1)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_no_of_folic_acid))
							.setText(getValueFromCursor("fa_tabs", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_no_of_ifa))
							.setText(getValueFromCursor("ifa_tabs", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_fundal_height))
							.setText(getValueFromCursor("fundal_height",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_fetal))
							.setText(getValueFromCursor("foetal_heart_rate",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_fetal_movements))
							.setText(getValueFromCursor("foetal_movements",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_fetal_presentation))
							.setText(getValueFromCursor("foetal_position",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_any_symptom_high_risk))
							.setText(getValueFromCursor("high_risk_symptoms",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_date_type_ref_facility))
							.setText(getFacilityName(getValueFromCursor(
									"referral_facility", ancRecord1)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_contraceptive_method))
							.setText(getValueFromCursor("", ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_maternal_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"death_date", ancRecord1)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_maternal_death_place))
							.setText(getValueFromCursor("place_refferal",
									ancRecord1));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_sec_maternal_probable_cause))
							.setText(getValueFromCursor("probable_cause",
									ancRecord1));

				}

				// The visit-2 cursor is released here; the variable is not reused afterwards,
				// since each visit has its own local.
				ancRecord1.close();

				/* load anc3 */
				Cursor ancRecord2;

				// Visit "3" writes the third_ fields. Fetal presentation is set last here rather
				// than after fetal movements, which changes nothing, because each setText targets
				// a different view and none reads another.
				ancRecord2 = myDb.getANCInfo(getValueFromCursor("mobile_id",
						record), "3");
				// As in the other visits, the blood pressure field joins "sys" and "dia" around a
				// slash, and the contraceptive-method field uses the same column name as visits 1,
				// 2 and 4.
				while (ancRecord2.moveToNext()) {
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_visit_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"anc_date", ancRecord2)));
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_facility_of_anc))
							.setText(getFacilityName(getValueFromCursor("anc_place", ancRecord2)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_weight))
							.setText(getValueFromCursor("weight", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_bp))
							.setText(getValueFromCursor("sys", ancRecord2)
									+ "/"
									+ getValueFromCursor("dia", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_hb))
							.setText(getValueFromCursor("hb", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_urine_test))
							.setText(getValueFromCursor("urine_albumin",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_urine_test_sugar))
							.setText(getValueFromCursor("urine_sugar",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_blood_sugar_test_fasting))
							.setText(getValueFromCursor("fasting", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_blood_sugar_test_post_prandial))
							.setText(getValueFromCursor("post_prandial",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_tt1_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt1_date", ancRecord2)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_tt2_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt2_date", ancRecord2)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_no_of_folic_acid))
							.setText(getValueFromCursor("fa_tabs", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_no_of_ifa))
							.setText(getValueFromCursor("ifa_tabs", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_fundal_height))
							.setText(getValueFromCursor("fundal_height",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_fetal))
							.setText(getValueFromCursor("foetal_heart_rate",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_fetal_movements))
							.setText(getValueFromCursor("foetal_movements",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_any_symptom_high_risk))
							.setText(getValueFromCursor("high_risk_symptoms",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_date_type_ref_facility))
							.setText(getFacilityName(getValueFromCursor(
									"referral_facility", ancRecord2)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_contraceptive_method))
							.setText(getValueFromCursor("", ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_maternal_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"death_date", ancRecord2)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_maternal_death_place))
							.setText(getValueFromCursor("place_refferal",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_maternal_probable_cause))
							.setText(getValueFromCursor("probable_cause",
									ancRecord2));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_third_fetal_presentation))
							.setText(getValueFromCursor("foetal_position",
									ancRecord2));

				}

				// The visit-3 cursor is closed before visit 4 is queried.
				ancRecord2.close();

				/* load anc4 */
				Cursor ancRecord3;

				// Visit "4" writes the fourth_ fields with the same sequence of calls as visit 3,
				// fetal presentation included as the last write.
				ancRecord3 = myDb.getANCInfo(getValueFromCursor("mobile_id",
						record), "4");
				while (ancRecord3.moveToNext()) {
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_visit_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"anc_date", ancRecord3)));
					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_facility_of_anc))
							.setText(getFacilityName(getValueFromCursor(
									"anc_place", ancRecord3)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_weight))
							.setText(getValueFromCursor("weight", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_bp))
							.setText(getValueFromCursor("sys", ancRecord3)
									+ "/"
									+ getValueFromCursor("dia", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_hb))
							.setText(getValueFromCursor("hb", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_urine_test))
							.setText(getValueFromCursor("urine_albumin",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_urine_test_sugar))
							.setText(getValueFromCursor("urine_sugar",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_blood_sugar_test_fasting))
							.setText(getValueFromCursor("fasting", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_blood_sugar_test_post_prandial))
							.setText(getValueFromCursor("post_prandial",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_tt1_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt1_date", ancRecord3)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_tt2_dose))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"tt2_date", ancRecord3)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_no_of_folic_acid))
							.setText(getValueFromCursor("fa_tabs", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_no_of_ifa))
							.setText(getValueFromCursor("ifa_tabs", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_fundal_height))
							.setText(getValueFromCursor("fundal_height",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_fetal))
							.setText(getValueFromCursor("foetal_heart_rate",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_fetal_movements))
							.setText(getValueFromCursor("foetal_movements",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_any_symptom_high_risk))
							.setText(getValueFromCursor("high_risk_symptoms",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_date_type_ref_facility))
							.setText(getFacilityName(getValueFromCursor(
									"referral_facility", ancRecord3)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_contraceptive_method))
							.setText(getValueFromCursor("", ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_maternal_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"death_date", ancRecord3)));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_maternal_death_place))
							.setText(getValueFromCursor("place_refferal",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_maternal_probable_cause))
							.setText(getValueFromCursor("probable_cause",
									ancRecord3));

					((TextView) rchPwServiceSecIII
							.findViewById(R.id.tv_fourth_fetal_presentation))
							.setText(getValueFromCursor("foetal_position",
									ancRecord3));

				}

				// After this close, every ANC cursor has been released; the next block moves on to
				// per-child details.
				ancRecord3.close();

				/* load child information */

				Cursor infantRecord;
				// getInfantDetailInfo takes the row's mobile_id and a child number as a string
				// from "1" to "4". One local variable is reused for all four children, so each
				// close must come before the next reassignment, or the earlier cursor would stay
				// open with no reference to it.
				infantRecord = myDb.getInfantDetailInfo(getValueFromCursor(
						"mobile_id", record), "1");
				// The wrapper is made visible inside the loop, so a child with no row keeps the
				// layout's visibility; with several rows the last one fills the block.
				while (infantRecord.moveToNext()) {
					ll_rch_pw_infant_child_info_1.setVisibility(View.VISIBLE);
					// Passes the cursor already positioned on the current row; loadChildInfoViews
					// only reads that row and does not move the cursor.
					loadChildInfoViews(rchPwInfantChildInfo1, infantRecord);
				}

				// Closed before the variable is pointed at child 2's query.
				infantRecord.close();
				// Child "2" goes to the second wrapper and rchPwInfantChildInfo2. The number
				// string, wrapper and view must match, or one child's data would land in another
				// child's block.
				infantRecord = myDb.getInfantDetailInfo(getValueFromCursor(
						"mobile_id", record), "2");
				while (infantRecord.moveToNext()) {
					ll_rch_pw_infant_child_info_2.setVisibility(View.VISIBLE);
					loadChildInfoViews(rchPwInfantChildInfo2, infantRecord);
				}

				infantRecord.close();
				// Child "3" follows the same pattern with the third wrapper and view.
				infantRecord = myDb.getInfantDetailInfo(getValueFromCursor(
						"mobile_id", record), "3");
				while (infantRecord.moveToNext()) {
					ll_rch_pw_infant_child_info_3.setVisibility(View.VISIBLE);
					loadChildInfoViews(rchPwInfantChildInfo3, infantRecord);
				}

				infantRecord.close();
				// Child "4" is the last child queried; there is no block for a fifth child in this
				// class.
				infantRecord = myDb.getInfantDetailInfo(getValueFromCursor(
						"mobile_id", record), "4");
				while (infantRecord.moveToNext()) {
					ll_rch_pw_infant_child_info_4.setVisibility(View.VISIBLE);
					loadChildInfoViews(rchPwInfantChildInfo4, infantRecord);
				}

				// After this close no infant-detail cursor remains open.
				infantRecord.close();

				/* Load PNC information */

				Cursor pnc1;
				// PNC rows are fetched by the row's mobile_id and a day string. Only days "1",
				// "3", "7", "14", "21", "28" and "42" are queried, and each day writes views whose
				// ids carry the same number, such as tv_1_ for day 1 and tv_42_ for day 42.
				pnc1 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "1");
				// Lookups are scoped to rchPwServiceSecIV. Contraception and danger-sign codes go
				// through getPPC and getDangerSignMother, the referral facility through
				// getFacilityName, the visit and death dates through DBAdapter.strtodate, and the
				// remaining values are shown as read. With several rows for one day, the last row
				// remains.
				while (pnc1.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc1)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc1));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc1)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc1)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc1)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc1));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc1)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc1));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_1_remarks))
							.setText(getValueFromCursor("remaks", pnc1));

				}

				// Closed before the next day is queried, so PNC days never hold cursors at the
				// same time.
				pnc1.close();

				Cursor pnc3;

				// Day "3" fills the tv_3_ views; there is no day-2 query, so the sequence goes
				// straight from day 1 to day 3.
				pnc3 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "3");
				while (pnc3.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc3)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc3));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc3)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc3)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc3)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc3));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc3)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc3));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_3_remarks))
							.setText(getValueFromCursor("remaks", pnc3));

				}

				pnc3.close();

				Cursor pnc7;

				// Day "7" fills the tv_7_ views with the same column-to-field mapping as day 1.
				pnc7 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "7");
				while (pnc7.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc7)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc7));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc7)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc7)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc7)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc7));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc7)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc7));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_7_remarks))
							.setText(getValueFromCursor("remaks", pnc7));

				}

				pnc7.close();

				Cursor pnc14;

				// Day "14" fills the tv_14_ views; the day string and the id prefix must stay in
				// step if either is changed.
				pnc14 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "14");
				while (pnc14.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc14)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc14));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc14)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc14)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc14)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc14));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc14)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc14));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_14_remarks))
							.setText(getValueFromCursor("remaks", pnc14));

				}

				pnc14.close();

				Cursor pnc21;

				// Day "21" fills the tv_21_ views.
				pnc21 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "21");
				while (pnc21.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc21)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc21));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc21)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc21)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc21)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc21));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc21)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc21));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_21_remarks))
							.setText(getValueFromCursor("remaks", pnc21));

				}

				pnc21.close();

				Cursor pnc28;

				// Day "28" fills the tv_28_ views.
				pnc28 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "28");
				while (pnc28.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc28)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc28));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc28)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc28)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc28)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc28));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc28)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc28));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_28_remarks))
							.setText(getValueFromCursor("remaks", pnc28));

				}

				pnc28.close();

				Cursor pnc42;

				// Day "42" is the last PNC visit queried and fills the tv_42_ views.
				pnc42 = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id",
						record), "42");
				while (pnc42.moveToNext()) {

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_date_of_pnc_visit))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"pnc_date", pnc42)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_ifa_tablets))
							.setText(getValueFromCursor("ifa", pnc42));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_post_partum_contraception))
							.setText(getPPC(getValueFromCursor("ppc", pnc42)));

					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_indicate_danger_signs))
							.setText(getDangerSignMother(getValueFromCursor(
									"danger_sign", pnc42)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_indicate_referral_place))
							.setText(getFacilityName(getValueFromCursor("refferal_facility", pnc42)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_mother_death_cause))
							.setText(getValueFromCursor("mother_death", pnc42));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_mother_death_date))
							.setText(DBAdapter.strtodate(getValueFromCursor(
									"date_of_death", pnc42)));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_place_of_death))
							.setText(getValueFromCursor("place_of_death", pnc42));
					((TextView) rchPwServiceSecIV
							.findViewById(R.id.tv_42_remarks))
							.setText(getValueFromCursor("remaks", pnc42));

				}

				// All PNC cursors are closed by here; the infant-service queries that follow open
				// one cursor at a time as well.
				pnc42.close();

				/* Load infant services information */

				/* day 1 infant services */
				Cursor child1_1;

				// getInfantServiceInfo takes mobile_id, a child number and a day, both as strings.
				// The child number chooses the wrapper and the service view, and the int passed to
				// loadChildServiceViews chooses the day-suffixed ids, so the day string and the
				// int must agree: here "1" and 1 write tv_baby_..._1 inside rchPwInfantService1.
				child1_1 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "1");
				while (child1_1.moveToNext()) {
					// A wrapper becomes visible as soon as any of its seven day queries returns a
					// row; later days for the same child only set VISIBLE again.
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					// With several rows for the same child and day, each row overwrites the same
					// day-1 views and the last one remains.
					loadChildServiceViews(rchPwInfantService1, child1_1, 1);
				}

				child1_1.close();

				Cursor child2_1;

				// Child "2", day "1": rows fill the _1 views of rchPwInfantService2 and reveal the
				// second service wrapper.
				child2_1 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "1");
				while (child2_1.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_1, 1);
				}

				child2_1.close();

				Cursor child3_1;

				// Child "3", day "1" follows the same pattern with the third wrapper and view.
				child3_1 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "1");
				while (child3_1.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_1, 1);
				}

				child3_1.close();

				Cursor child4_1;

				// Child "4", day "1" completes the first day; the queries run children 1 to 4 for
				// one day before moving to the next.
				child4_1 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "1");
				while (child4_1.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_1, 1);
				}

				child4_1.close();

				/* day 3 infant services */

				Cursor child1_3;

				// Day 3 block. With seven days and four children, the service section issues 28
				// separate queries in total, each closed before the next one opens.
				child1_3 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "3");
				while (child1_3.moveToNext()) {
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService1, child1_3, 3);
				}

				child1_3.close();

				Cursor child2_3;

				child2_3 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "3");
				while (child2_3.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_3, 3);
				}

				child2_3.close();

				Cursor child3_3;

				child3_3 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "3");
				while (child3_3.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_3, 3);
				}

				child3_3.close();

				Cursor child4_3;

				child4_3 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "3");
				while (child4_3.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_3, 3);
				}

				child4_3.close();

				/* day 7 infant services */

				Cursor child1_7;

				// Day 7 block: the string "7" selects rows in the query and the int 7 selects the
				// _7 ids in loadChildServiceViews.
				child1_7 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "7");
				while (child1_7.moveToNext()) {
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService1, child1_7, 7);
				}

				child1_7.close();

				Cursor child2_7;

				child2_7 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "7");
				while (child2_7.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_7, 7);
				}

				child2_7.close();

				Cursor child3_7;

				child3_7 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "7");
				while (child3_7.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_7, 7);
				}

				child3_7.close();

				Cursor child4_7;

				child4_7 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "7");
				while (child4_7.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_7, 7);
				}

				child4_7.close();

				/* day 14 infant services */

				Cursor child1_14;

				// Day 14 block. If the int passed here were a value with no case in
				// loadChildServiceViews, for example 10, the default branch would run and the row
				// would be written nowhere while the wrapper would still become visible.
				child1_14 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "14");
				while (child1_14.moveToNext()) {
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService1, child1_14, 14);
				}

				child1_14.close();

				Cursor child2_14;

				child2_14 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "14");
				while (child2_14.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_14, 14);
				}

				child2_14.close();

				Cursor child3_14;

				child3_14 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "14");
				while (child3_14.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_14, 14);
				}

				child3_14.close();

				Cursor child4_14;

				child4_14 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "14");
				while (child4_14.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_14, 14);
				}

				child4_14.close();

				/* day 21 infant services */

				Cursor child1_21;

				// Day 21 block, same child-to-view pairing as the earlier days.
				child1_21 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "21");
				while (child1_21.moveToNext()) {
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService1, child1_21, 21);
				}

				child1_21.close();

				Cursor child2_21;

				child2_21 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "21");
				while (child2_21.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_21, 21);
				}

				child2_21.close();

				Cursor child3_21;

				child3_21 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "21");
				while (child3_21.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_21, 21);
				}

				child3_21.close();

				Cursor child4_21;

				child4_21 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "21");
				while (child4_21.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_21, 21);
				}

				child4_21.close();

				/* day 28 infant services */

				Cursor child1_28;

				// Day 28 block, same child-to-view pairing as the earlier days.
				child1_28 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "28");
				while (child1_28.moveToNext()) {
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService1, child1_28, 28);
				}

				child1_28.close();

				Cursor child2_28;

				child2_28 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "28");
				while (child2_28.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_28, 28);
				}

				child2_28.close();

				Cursor child3_28;

				child3_28 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "28");
				while (child3_28.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_28, 28);
				}

				child3_28.close();

				Cursor child4_28;

				child4_28 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "28");
				while (child4_28.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_28, 28);
				}

				child4_28.close();

				/* day 42 infant services */

				Cursor child1_42;

				// Day 42 block, the last day queried; after its four queries every infant-service
				// cursor has been closed.
				child1_42 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "1", "42");
				while (child1_42.moveToNext()) {
					ll_rch_pw_infant_child_service_1
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService1, child1_42, 42);
				}

				child1_42.close();

				Cursor child2_42;

				child2_42 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "2", "42");
				while (child2_42.moveToNext()) {
					ll_rch_pw_infant_child_service_2
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService2, child2_42, 42);
				}

				child2_42.close();

				Cursor child3_42;

				child3_42 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "3", "42");
				while (child3_42.moveToNext()) {
					ll_rch_pw_infant_child_service_3
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService3, child3_42, 42);
				}

				child3_42.close();

				Cursor child4_42;

				child4_42 = myDb.getInfantServiceInfo(getValueFromCursor(
						"mobile_id", record), "4", "42");
				while (child4_42.moveToNext()) {
					ll_rch_pw_infant_child_service_4
							.setVisibility(View.VISIBLE);
					loadChildServiceViews(rchPwInfantService4, child4_42, 42);
				}
				// Last follow-up cursor for this row; the loop then moves to the next main row, if
				// any, and repeats every query for it.
				child4_42.close();

			}
			// Reached only when the loop finishes without an exception.
			record.close();

		} catch (Exception e) {

			// Failures are only printed to the log: the user sees no message and the activity
			// stays open showing whatever was filled before the failure.
			e.printStackTrace();
		}

	}

	/* load all the infant service record */
	private void loadChildServiceViews(View view, Cursor child1_1, int day) {
		// Fills one infant's service fields for one day from the cursor's current row. The day
		// picks which id suffix is written inside view; only 1, 3, 7, 14, 21, 28 and 42 have a
		// case. The cursor parameter is named child1_1 but is used for every child and day, and it
		// is read without being moved.
		switch (day) {
		// Day 1: danger signs go through getDangerSignChild, the referral place through
		// getFacilityName and the death date through DBAdapter.strtodate. probable_cause is
		// written twice, as read into the infant-death view and through getInfantDeathCause into
		// the death-cause view.
		case 1:
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_1))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_1))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_1))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_1))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_1))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_1))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_1))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_1))
					.setText(getValueFromCursor("remarks", child1_1));
			// Each case ends with break; without it, execution would fall into the next case and
			// write the same row into that day's views as well.
			break;

		// Day 3 repeats the day-1 mapping with _3 ids.
		case 3:
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_3))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_3))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_3))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_3))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_3))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_3))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_3))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_3))
					.setText(getValueFromCursor("remarks", child1_1));
			break;

		// Day 7 repeats the mapping with _7 ids.
		case 7:
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_7))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_7))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_7))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_7))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_7))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_7))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_7))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_7))
					.setText(getValueFromCursor("remarks", child1_1));
			break;

		// Day 14 repeats the mapping with _14 ids.
		case 14:
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_danger_signs_14))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_14))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_14))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_14))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_14))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_14))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_14))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_14))
					.setText(getValueFromCursor("remarks", child1_1));
			break;

		// Day 21 repeats the mapping with _21 ids.
		case 21:
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_danger_signs_21))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_21))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_21))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_21))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_21))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_21))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_21))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_21))
					.setText(getValueFromCursor("remarks", child1_1));
			break;

		// Day 28 repeats the mapping with _28 ids.
		case 28:
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_danger_signs_28))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_28))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_28))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_28))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_28))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_28))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_28))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_28))
					.setText(getValueFromCursor("remarks", child1_1));
			break;

		// Day 42 repeats the mapping with _42 ids and is the last handled day.
		case 42:
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_danger_signs_42))
					.setText(getDangerSignChild(getValueFromCursor(
							"danger_sign", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_42))
					.setText(getValueFromCursor("weight_infant", child1_1));
			((TextView) view
					.findViewById(R.id.tv_baby_indicate_referral_place_42))
					.setText(getFacilityName(getValueFromCursor("place_name", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_42))
					.setText(getValueFromCursor("probable_cause", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_42))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_42))
					.setText(DBAdapter.strtodate(getValueFromCursor(
							"date_of_death", child1_1)));
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_42))
					.setText(getValueFromCursor("place_death", child1_1));
			((TextView) view.findViewById(R.id.tv_baby_remarks_42))
					.setText(getValueFromCursor("remarks", child1_1));
			break;

		// Any other day value writes nothing, so a row for a day without a case is dropped with no
		// error.
		default:
			break;
		}

	}

	/* load child information record */

	private void loadChildInfoViews(View view, Cursor record) {

		((TextView) view.findViewById(R.id.tv_baby1_term_type))
				.setText(getInfantTerm(getValueFromCursor("infant_term",
						record)));
		((TextView) view.findViewById(R.id.tv_baby1_preterm_corticosteriods))
				.setText(getValueFromCursor("corticosteroid", record));
		((TextView) view.findViewById(R.id.tv_baby1_sex))
				.setText(getChildSex(getValueFromCursor("sex", record)));
		((TextView) view.findViewById(R.id.tv_baby1_cried_immediate))
				.setText(getValueFromCursor("baby_cried", record));
		((TextView) view.findViewById(R.id.tv_baby1_refer_to_higher))
				.setText(getValueFromCursor("higher_facility", record));
		((TextView) view.findViewById(R.id.tv_baby1_defect))
				.setText(getInfantDefectSeen(getValueFromCursor("birth_defect", record)));
		((TextView) view.findViewById(R.id.tv_baby1_weight))
				.setText(getValueFromCursor("weight", record));
		((TextView) view.findViewById(R.id.tv_baby1_breast_feading))
				.setText(getValueFromCursor("breast_feeding", record));
		((TextView) view.findViewById(R.id.tv_baby1_opv_date))
				.setText(getValueFromCursor("opv0", record));
		((TextView) view.findViewById(R.id.tv_baby1_hep_b_dose))
				.setText(getValueFromCursor("hepb0", record));
		((TextView) view.findViewById(R.id.tv_baby1_bcg_date))
				.setText(getValueFromCursor("bcg", record));
		((TextView) view.findViewById(R.id.tv_baby1_vit_k_dose))
				.setText(getValueFromCursor("vitk", record));
	}

	/**
	 * Runs on every change of window focus; the superclass handler is called first so its
	 * behaviour is kept.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Recentering happens only when the window gains focus, not when it loses it.
		if (hasFocus) {
			// Both checks are needed: 0 is not a usable view id here, and adjustToCenter would
			// otherwise receive a null container.
			if (indexVal != 0 && hs_layout != null) {
				// The view found with indexVal must be a Button, otherwise the cast throws
				// ClassCastException; if no view has that id, adjustToCenter receives null as the
				// button.
				adjustToCenter(((Button) findViewById(indexVal)), hs_layout);
			}
		}
	}

	@Override
	protected void loadInfotoViews(String mobileId, int section) {
	}

	/**
	 * Back handler: closes only this activity, returning to whatever is below it in the task.
	 */
	@Override
	public void Pback(View v) {
		finish();
	}
	
	/**
	 * Home handler: returns to Home rather than just finishing this screen.
	 */
	@Override
	public void Phome(View v) {
		// An explicit intent, so the target is fixed to Home whatever context builds it.
		Intent mainIntent = new Intent(getApplicationContext(), Home.class);
		// finish_all is set to true for Home to read; what Home does with it is decided there.
		mainIntent.putExtra("finish_all", true);
		// CLEAR_TOP removes the activities above an existing Home in the task, and SINGLE_TOP
		// makes that Home receive the intent in onNewIntent instead of being created again.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// This method does not call finish; when Home is already below this activity in the task,
		// CLEAR_TOP removes this screen.
		startActivity(mainIntent);
	}
}
