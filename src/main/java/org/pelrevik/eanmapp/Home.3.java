package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.pelrevik.poshan.PoshanActivity;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.workplan.WorkPlanStartSession;

/**
 * This is the landing screen. One onClick routes every tile, first by view id and then by view
 * reference, and each route forwards the user's location codes and language to the next screen.
 */
public class Home extends SuperActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

	LinearLayout update;
	LinearLayout video;
	LinearLayout vhsnd;
	LinearLayout rch;
	LinearLayout data_entry;

	String state_code;
	String district_code;
	String healthblock_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String HealthFacility_Type;
	String language;

	String taluka_code;
	String village_code;

	LinearLayout anm_dashBoard;
	LinearLayout workplan;
	LinearLayout linear_search;
	LinearLayout linear_missed_out;

	RelativeLayout btnUpdate;
	SharedPreferences.Editor editor;
	Date DateMs;

	SharedPreferences sharedpreferences;

	MyTextView block;
	TextView id, anmName, anmMobile;
	MyTextView totalInfor;
	MyTextView subcenter;
	MyTextView sent;
	MyTextView bname;
	MyTextView mobile, rchID;
	MyTextView village;
	String subId;

	String asha_id, healthfacility_Name;
	String healthsubfacility_Name;
	String healthblock_Name;
	String district_Name;
	/**
	 * This holds the last update date as dd-MM-yyyy. It starts at a fixed date until the first
	 * update click replaces it with today.
	 */
	String TimeStamp = "01-01-2013";
	/**
	 * Epoch milliseconds of the TimeStamp value as it stood before the latest update click.
	 */
	long timeInMilliseconds;
	private DBAdapter mydb;
	AndroidPermissions androidContactPermissions;
	ImageView home_screen_capture;

	/** ALL LINEAR LAYOUT AND TEXT VIEWS OBJECT ARE ADDED HERE */

	TextView text_val_totalEcRegistered, text_val_childRegistrationDue,
			text_val_childTrackingDue;
	TextView text_val_trackingDue, text_val_reRegistrationDue;
	TextView text_val_totalPwRegistered, text_val_ancDue,
			text_val_DeliveryOutcome, text_val_motherPnc;
	TextView text_val_infantDetail, text_val_infantPnc;
	TextView text_val_totalChildRegistered;

	ImageView imageView_newEc, imageView_newPw, imageView_newChild;
	LinearLayout linearLayout_TrackingDue,
			linearLayout_ReRegistrationDue;
	LinearLayout linearLayout_AncDue, linearLayout_DeliveryOutcomeDue,
			linearLayout_MotherPncDue;
	LinearLayout linearLayout_InfantDetail, linearLayout_InfantPnc;
	LinearLayout linearLayout_ChildRegistrationDue,
			linearLayout_ChildTrackingDue;
	LinearLayout linearLayout_FullEc, linearLayout_FullPw,
			linearLayout_FullChild;

	/**
	 * This binds the header and menu views and fills the total record count from mydb.
	 */
	private void findIds() {
		bname = (MyTextView) findViewById(R.id.bname);
		mobile = (MyTextView) findViewById(R.id.mobile);
		rchID = (MyTextView) findViewById(R.id.rchID);

		anmName = (TextView) findViewById(R.id.anmName);
		anmMobile = (TextView) findViewById(R.id.anmMobile);

		id = (TextView) findViewById(R.id.id);
		subcenter = (MyTextView) findViewById(R.id.subcenter);
		village = (MyTextView) findViewById(R.id.village);

		block = (MyTextView) findViewById(R.id.block);

		workplan = (LinearLayout) findViewById(R.id.workplan);
		vhsnd = (LinearLayout) findViewById(R.id.vhsnd);
		rch = (LinearLayout) findViewById(R.id.rch);
		data_entry = (LinearLayout) findViewById(R.id.data_entry);

		btnUpdate = (RelativeLayout) findViewById(R.id.btnUpdate);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_missed_out = (LinearLayout) findViewById(R.id.linear_missed_out);
		anm_dashBoard = (LinearLayout) findViewById(R.id.anm_dashBoard);
		video = (LinearLayout) findViewById(R.id.video);
		totalInfor = (MyTextView) findViewById(R.id.totalInfor);
		// mydb must be assigned before findIds runs, or this call throws.
		totalInfor.setText(mydb.getTotalRecordCount());

		sent = (MyTextView) findViewById(R.id.sent);
		home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
		LinearLayout blockClick = (LinearLayout) findViewById(R.id.blockClick);

	}

	/**
	 * This binds the count labels and tiles and routes all their clicks to this activity's
	 * onClick.
	 */
	private void initWidgets() {
		// text view objects are initialized
		text_val_totalEcRegistered = (TextView) findViewById(R.id.text_val_totalEcRegistered);
		text_val_trackingDue = (TextView) findViewById(R.id.text_val_trackingDue);
		text_val_reRegistrationDue = (TextView) findViewById(R.id.text_val_reRegistrationDue);

		text_val_totalPwRegistered = (TextView) findViewById(R.id.text_val_totalPwRegistered);
		text_val_ancDue = (TextView) findViewById(R.id.text_val_ancDue);
		text_val_DeliveryOutcome = (TextView) findViewById(R.id.text_val_DeliveryOutcome);
		text_val_motherPnc = (TextView) findViewById(R.id.text_val_motherPnc);

		text_val_infantDetail = (TextView) findViewById(R.id.text_val_infantDetail);
		text_val_infantPnc = (TextView) findViewById(R.id.text_val_infantPnc);

		text_val_totalChildRegistered = (TextView) findViewById(R.id.text_val_totalChildRegistered);
		text_val_childRegistrationDue = (TextView) findViewById(R.id.text_val_childRegistrationDue);
		text_val_childTrackingDue = (TextView) findViewById(R.id.text_val_childTrackingDue);

		// Image view and linear layout objects are initialized
		imageView_newEc = (ImageView) findViewById(R.id.imageView_newEc);
		imageView_newPw = (ImageView) findViewById(R.id.imageView_newPw);
		imageView_newChild = (ImageView) findViewById(R.id.imageView_newChild);

		linearLayout_TrackingDue = (LinearLayout) findViewById(R.id.linearLayout_TrackingDue);
		linearLayout_ReRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ReRegistrationDue);

		linearLayout_AncDue = (LinearLayout) findViewById(R.id.linearLayout_AncDue);
		linearLayout_DeliveryOutcomeDue = (LinearLayout) findViewById(R.id.linearLayout_DeliveryOutcomeDue);
		linearLayout_MotherPncDue = (LinearLayout) findViewById(R.id.linearLayout_MotherPncDue);
		linearLayout_InfantDetail = (LinearLayout) findViewById(R.id.linearLayout_InfantDetail);
		linearLayout_InfantPnc = (LinearLayout) findViewById(R.id.linearLayout_InfantPnc);

		linearLayout_ChildRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ChildRegistrationDue);
		linearLayout_ChildTrackingDue = (LinearLayout) findViewById(R.id.linearLayout_ChildTrackingDue);

		linearLayout_FullEc = (LinearLayout) findViewById(R.id.linearLayout_FullEc);
		linearLayout_FullPw = (LinearLayout) findViewById(R.id.linearLayout_FullPw);
		linearLayout_FullChild = (LinearLayout) findViewById(R.id.linearLayout_FullChild);

		// Click Listener is initialized
		imageView_newEc.setOnClickListener(this);

		linearLayout_TrackingDue.setOnClickListener(this);
		linearLayout_ReRegistrationDue.setOnClickListener(this);

		imageView_newPw.setOnClickListener(this);

		linearLayout_AncDue.setOnClickListener(this);
		linearLayout_DeliveryOutcomeDue.setOnClickListener(this);
		linearLayout_MotherPncDue.setOnClickListener(this);
		linearLayout_InfantDetail.setOnClickListener(this);
		linearLayout_InfantPnc.setOnClickListener(this);

		imageView_newChild.setOnClickListener(this);

		linearLayout_ChildRegistrationDue.setOnClickListener(this);
		linearLayout_ChildTrackingDue.setOnClickListener(this);

		linearLayout_FullEc.setOnClickListener(this);
		linearLayout_FullPw.setOnClickListener(this);
		linearLayout_FullChild.setOnClickListener(this);

		// Repeated taps on these views are guarded, so a double tap does not open the same screen
		// twice.
		ClickGuard.guard(imageView_newEc);
		ClickGuard.guard(linearLayout_TrackingDue);
		ClickGuard.guard(linearLayout_ReRegistrationDue);
		ClickGuard.guard(linearLayout_AncDue);
		ClickGuard.guard(linearLayout_DeliveryOutcomeDue);
		ClickGuard.guard(linearLayout_MotherPncDue);
		ClickGuard.guard(linearLayout_InfantDetail);
		ClickGuard.guard(linearLayout_InfantPnc);
		ClickGuard.guard(imageView_newChild);
		ClickGuard.guard(linearLayout_ChildRegistrationDue);
		ClickGuard.guard(linearLayout_FullEc);
		ClickGuard.guard(linearLayout_FullPw);
		ClickGuard.guard(linearLayout_FullChild);
	}

	/**
	 * The landing-page counts are filled by the loadCounts task, run through
	 * AppUtils.executeAsyncTask.
	 */
	private void callAllCountsForLandingPage() {
		AppUtils.executeAsyncTask(new loadCounts());
	}

	/**
	 * The permission helper is kept in a field and bound to this activity before the camera and
	 * gallery request is made.
	 */
	private void allPermission() {
		// camera permission
		androidContactPermissions = new AndroidPermissions(
				Home.this);
		androidContactPermissions.requestCameraAndGalleryPermission();
	}

	@Override
	public void onClick(View view) {
		// The first pass matches by resource id. The cases that open lists pass a mode (0, 1 or 2)
		// that selects how the target list starts.
		switch (view.getId()) {

		case R.id.imageView_newEc:
			putIntentValues(new Intent(getApplicationContext(), EC_reg.class),
					0);
			break;
		case R.id.linearLayout_FullEc:
			putIntentValues(new Intent(getApplicationContext(), EC_reg.class),
					0);
			break;
		case R.id.linearLayout_TrackingDue:
			putIntentValues(new Intent(getApplicationContext(), EcList.class), 0);
			break;
		case R.id.linearLayout_ReRegistrationDue:
			putIntentValues(
					new Intent(getApplicationContext(), ECReReg_list.class), 0);
			break;

		case R.id.imageView_newPw:
			putIntentValues(new Intent(getApplicationContext(), Preg_List.class), 0);
			break;
		case R.id.linearLayout_FullPw:
			// The same list screen is opened with mode 1 from the full-PW tile and mode 0 from the
			// new-PW icon. The mode is the only thing that tells the two entry points apart.
			putIntentValues(new Intent(getApplicationContext(), Preg_List.class), 1);
			break;
		case R.id.linearLayout_AncDue:
			putIntentValues(new Intent(getApplicationContext(), Anc_List.class), 0);
			break;
		case R.id.linearLayout_DeliveryOutcomeDue:
			putIntentValues(new Intent(getApplicationContext(), Delivery_List.class), 0);
			break;
		case R.id.linearLayout_MotherPncDue:
			putIntentValues(new Intent(getApplicationContext(), PncVisit_List.class), 0);
			break;
		case R.id.linearLayout_InfantDetail:
			// The infant list uses a separate extras helper from the other lists.
			putIntentValuesINfantList(new Intent(getApplicationContext(), Infant_List.class), 0);
			break;
		case R.id.linearLayout_InfantPnc:
			putIntentValues(new Intent(getApplicationContext(), ChildPnc_List.class), 0);
			break;
		case R.id.dss:
			Toast.makeText(this, "DSS module is in development phase.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.imageView_newChild:
			// A new child goes to Child_reg through its own helper, not through putIntentValues.
			putIntentValuesDirectChildRegistration(new Intent(getApplicationContext(), Child_reg.class),0);
			break;
		case R.id.linearLayout_FullChild:
			// Imnci_List gets mode 2 from the full-child tile and mode 0 from the tracking-due
			// tile.
			putIntentValues(new Intent(getApplicationContext(), Imnci_List.class), 2);
			break;
		case R.id.linearLayout_ChildRegistrationDue:
			putIntentValues(new Intent(getApplicationContext(), ChildReg_List.class), 0);
			break;

		case R.id.linearLayout_ChildTrackingDue:
			putIntentValues(new Intent(getApplicationContext(), Imnci_List.class), 0);
			break;
		case R.id.linear_ndhm:
			// If there is no connection, the screen is not opened. The return ends onClick and
			// skips the reference checks below.
			if(AppUtils.isOnline(this))
				putIntentValues(new Intent(getApplicationContext(), MapHealthIdWithRchId.class), 0);
			else {
				AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
				return;
			}
			break;
		case R.id.poshanLL:
			if(AppUtils.isOnline(this))
				putIntentValues(new Intent(getApplicationContext(), PoshanActivity.class), 2);
			else {
				AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
				return;
			}
			break;

		}

		// These reference checks run after the switch for every click. They match only the exact
		// view objects stored in these fields. A view handled in the switch reaches them too, but
		// matches none unless it is also one of these fields.
		if (view == rch) {
			Intent in = new Intent(getApplicationContext(), Rch_register.class);
			in.putExtra("asha_id", asha_id);
			// arep_id is a String "1" here and for the dashboard, but an int for VHND, data entry,
			// search and work plan. Each receiver must read it with the getter that matches the
			// type it is sent with.
			in.putExtra("arep_id", "1");
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			in.putExtra("anm_id", subId);
			in.putExtra("language", language);
			// The subcenter and village names are read from the text views at click time, so they
			// show whatever those views currently display.
			in.putExtra("subcenter_name", "" + (subcenter.getText().toString()));
			in.putExtra("village_name", "" + (village.getText().toString()));
			in.putExtra("language", language);
			// setLocale is called with the stored language right before each launch, alongside the
			// language extra.
			setLocale(language);
			startActivity(in);
		}
		if (view == anm_dashBoard) {
			Intent in = new Intent(getApplicationContext(), DashboardAct.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("arep_id", "1");
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			in.putExtra("anm_id", subId);
			in.putExtra("language", language);
			setLocale(language);
			startActivity(in);
		}
		if (view == video) {
			// The counselling menu needs only the state code and language.
			Intent in = new Intent(getApplicationContext(),
					CounsellingMenu.class);
			in.putExtra("state_code", state_code);
			in.putExtra("language", language);
			setLocale(language);
			startActivity(in);
		}
		if (view == vhsnd) {
			Intent in = new Intent(getApplicationContext(), VHND.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("language", language);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			setLocale(language);
			startActivity(in);
		}
		if (view == data_entry) {
			Intent in = new Intent(getApplicationContext(),
					RegistrationDataEntry.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);
			in.putExtra("language", language);

			setLocale(language);
			startActivity(in);
		}
		if (view == linear_search) {
			Intent in = new Intent(getApplicationContext(), SearchFunctionality.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 1);
			in.putExtra("language", language);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);
			setLocale(language);
			startActivity(in);
		}
		if (view == linear_missed_out) {
			Intent in = new Intent(getApplicationContext(),
					WorkPlanStartSession.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("language", language);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			setLocale(language);
			startActivity(in);
		}
		if (view == workplan) {
			Intent in = new Intent(getApplicationContext(),
					WorkPlanStartSession.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("language", language);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			setLocale(language);
			startActivity(in);
		}

		if (view == update) {

			// TimeStamp is parsed here before it is overwritten below, so timeInMilliseconds holds
			// the previous value. On the first click that is the field's initial "01-01-2013".
			// Later it is the date written by the last click. "M" still accepts the two-digit
			// month that the dd-MM-yyyy format below produces.
			SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy");
			try {
				DateMs = format.parse(TimeStamp);
				timeInMilliseconds = DateMs.getTime();

			} catch (ParseException e) {
				e.printStackTrace();
			}

			String date = DateFormat.format("dd-MM-yyyy",
					new Date()).toString();

			// Today's date, as dd-MM-yyyy, becomes the stored timestamp and is what the next click
			// parses.
			TimeStamp = date;

			// This local editor shadows the editor field, which is not used here.
			// sharedpreferences must already be set, or this throws.
			SharedPreferences.Editor editor = sharedpreferences.edit();

			editor.putString("utime", "Update(" + TimeStamp + ")");
			editor.putString("ltime", TimeStamp);
			// commit() writes synchronously, so "utime" (the "Update(dd-MM-yyyy)" label) and
			// "ltime" (the bare date) are stored before SyncAll is started.
			editor.commit();

			// SyncAll receives only the subcenter id, state, village and block names, and
			// language, not the full location hierarchy passed to the other screens.
			Intent in = new Intent(getApplicationContext(), SyncAll.class);
			in.putExtra("anm_id", subId);
			in.putExtra("anm_id", subId);
			in.putExtra("state_code", state_code);

			in.putExtra("village_name", "" + village.getText().toString());
			in.putExtra("bname", "" + bname.getText().toString());
			in.putExtra("language", language);

			startActivity(in);

		}
	}

}
