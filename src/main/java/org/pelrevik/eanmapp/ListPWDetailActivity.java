/*
 * Shows the full health record of one pregnant woman on a single scrolling detail screen, reading
 * everything from the local database through DBAdapter. onCreation reads the pwID extra, counts
 * all records for the page strip, puts the user id and app version in the header, binds the
 * section containers and then calls loadInfotoViews. That method fetches the woman's main row by
 * id and reuses its mobile_id column as the key for one query after another: couple profile,
 * pregnancy, delivery, four ANC visits, up to four infants, PNC visits and infant services for the
 * days 1, 3, 7, 14, 21, 28 and 42. Each column is copied into a TextView, often through an
 * inherited code-to-label or date helper. Two private helpers fill the repeated per-child blocks,
 * and Pback and Phome handle leaving the screen.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.pelrevik.control.MyTextView;

public class ListPWDetailActivity extends SuperActivity
{
	/**
	 * Adapter from DBAdapter.getInstance; onCreation and loadInfotoViews each fetch it again
	 * before use, and every query on this screen goes through it.
	 */
	DBAdapter myDb;
	long indexVal;
	/**
	 * str_id holds the pwID extra and is the key handed to loadInfotoViews; type holds the
	 * optional type extra and is left null when the intent has no such key.
	 */
	String str_id,type,villageCode,anm_id;
	/**
	 * Used once in onCreation only to count all records, and closed straight after getCount so no
	 * cursor stays open across the screen's life.
	 */
	Cursor cursor;
	/**
	 * size is the number of rows from getAllPWList; it is passed to scrollViews and also bounds
	 * the page-button recolour loop in loadInfotoViews. pageNo is 0 whether or not the intent has
	 * extras, since the int default is also 0.
	 */
	int size,pageNo;
	/**
	 * Page strip containers handed to the inherited scrollViews together with size and pageNo.
	 */
	LinearLayout ll_left_pages, ll_pages;
	HorizontalScrollView hs_layout;
	final String pw_track="pwTracking", anc = "anc", delivery = "pnc", severe_anemic = "severeanemic";
	ToggleButton internet_status;
	/**
	 * Static, so the value is shared by every instance of this activity and outlives this one;
	 * onCreation overwrites it with the connectivity state each time the screen is created.
	 */
	static boolean radio_on;
	
	/**
	 * rchPwServiceSecIII holds the four ANC visit columns and rchPwServiceSecIV the PNC day
	 * columns. The four infant-service views each hold one child's columns for all seven days and
	 * use identical ids, so lookups are made inside the chosen view rather than on the activity.
	 */
	View rchPwInfantService1, rchPwInfantService2, rchPwInfantService3,
	rchPwInfantService4, rchPwServiceSecIII, rchPwServiceSecIV;
	/**
	 * One birth-record block per child; all four use the same tv_baby1_ ids, so loadChildInfoViews
	 * looks them up inside the given block to reach the right child.
	 */
	View rchPwInfantChildInfo1, rchPwInfantChildInfo2,
	rchPwInfantChildInfo3, rchPwInfantChildInfo4;
	/**
	 * Wrappers around the child info blocks; loadInfotoViews sets a wrapper to VISIBLE only when
	 * that child has a row, and nothing in this class hides one again.
	 */
	LinearLayout ll_rch_pw_infant_child_info_1, ll_rch_pw_infant_child_info_2, ll_rch_pw_infant_child_info_3, ll_rch_pw_infant_child_info_4;
	/**
	 * Wrappers around the child service blocks, made visible by any day's infant-service row for
	 * that child; once shown they stay shown.
	 */
	LinearLayout ll_rch_pw_infant_child_service_1, ll_rch_pw_infant_child_service_2,
	ll_rch_pw_infant_child_service_3, ll_rch_pw_infant_child_service_4;

	/**
	 * Creation hook of SuperActivity: sets up the window and layout, reads the intent and stored
	 * user id, binds the views the filling code needs and then fills them. The order matters,
	 * because the lookups and the final fill all need the layout in place.
	 */
	@Override
	protected void onCreation() {
		// Hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title-bar request above has to come before this call; Android throws if a window
		// feature is requested after the content has been set.
		setContentView(R.layout.rch_pw_detail);
		internet_status=(ToggleButton)findViewById(R.id.internet_status);
		
		// Connectivity is sampled once here; the toggle gets btn_internet2 when connected and
		// btn_internet1 otherwise, and the screen does not update it later.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		
		if(radio_on)
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		else
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		
		TextView banner = (TextView) findViewById(R.id.tvheading);
		banner.setText(getResources().getString(R.string.lb_prla_pwr));
		
		// When the intent carries no extras, str_id stays null, so loadInfotoViews fails its id
		// parse and fills nothing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			str_id =  bundle.getString("pwID");
			type = bundle.containsKey("type") ? bundle.getString("type") : null ;
			pageNo =  0;
		}
		myDb = DBAdapter.getInstance(this);
		// Only the row count is needed from this query; size then drives both the page strip and
		// the recolour loop, so the cursor is closed at once.
		cursor = myDb.getAllPWList();
		 size = cursor.getCount();
		 cursor.close();
		 			
		SharedPreferences pref;
		try {
			
			// anm_id is "" when subid is absent. If reading the
			// preferences throws, anm_id stays null and the header below shows the text "null | "
			// followed by the version.
			pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id=pref.getString("subid", ""); // getting string
		} catch (Exception e) {
			e.printStackTrace();
		}
			
        // The header text joins the stored subid and this version with " | "; for a subid X and
        // version V it reads "X | V".
        String appVersion = AppUtils.getVersion(getApplicationContext());
		
		MyTextView anmid12 = (MyTextView) findViewById(R.id.anmIdTV);
		anmid12.setText(anm_id + " | " + appVersion);
		
		// Every container below must be bound before loadInfotoViews runs, since that method calls
		// setVisibility and findViewById on these fields directly, and a null one would throw
		// inside its try.
		ll_rch_pw_infant_child_info_1=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_info_1);
		ll_rch_pw_infant_child_info_2=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_info_2);
		ll_rch_pw_infant_child_info_3=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_info_3);
		ll_rch_pw_infant_child_info_4=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_info_4);
		
		ll_rch_pw_infant_child_service_1=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_service_1);
		ll_rch_pw_infant_child_service_2=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_service_2);
		ll_rch_pw_infant_child_service_3=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_service_3);
		ll_rch_pw_infant_child_service_4=(LinearLayout)findViewById(R.id.ll_rch_pw_infant_child_service_4);
		
		// The ANC and PNC section roots; all ANC visit views are looked up inside
		// rchPwServiceSecIII and all PNC views inside rchPwServiceSecIV.
		rchPwServiceSecIII = (View) findViewById(R.id.rch_pw_service_care_sec_iii);
		rchPwServiceSecIV = (View) findViewById(R.id.rch_pw_pnc_services_sec_iv);
		
		// One service block per child, numbered 1 to 4 to match the child number used in the
		// infant-service queries.
		rchPwInfantService1 = (View) findViewById(R.id.rch_pw_infant_service_1);
		rchPwInfantService2 = (View) findViewById(R.id.rch_pw_infant_service_2);
		rchPwInfantService3 = (View) findViewById(R.id.rch_pw_infant_service_3);
		rchPwInfantService4 = (View) findViewById(R.id.rch_pw_infant_service_4);
		
		// The first child's block uses the id without a numeric suffix, the other three use _2, _3
		// and _4.
		rchPwInfantChildInfo1 = (View) findViewById(R.id.rch_pw_infant_child_info);
		rchPwInfantChildInfo2 = (View) findViewById(R.id.rch_pw_infant_child_info_2);
		rchPwInfantChildInfo3 = (View) findViewById(R.id.rch_pw_infant_child_info_3);
		rchPwInfantChildInfo4 = (View) findViewById(R.id.rch_pw_infant_child_info_4);
		
		ll_pages = (LinearLayout) findViewById(R.id.ll_pages);
		ll_left_pages = (LinearLayout) findViewById(R.id.ll_left_pages);
		hs_layout = (HorizontalScrollView) findViewById(R.id.hs_layout);
		// loadInfotoViews runs after scrollViews and expects Buttons with ids 0 to size-1 to be
		// present by then, because it recolours each of them before filling any field.
		scrollViews(size, ll_pages, hs_layout, pageNo);
		loadInfotoViews(str_id,size);
	}

	/**
	 * Does nothing here; this screen fills its views through loadInfotoViews, which onCreation
	 * calls.
	 */
	@Override
	protected void loadInfoViews(String info) {
		
	}
	
	/**
	 * Fills every section for the record whose id is index; size only bounds the button recolour
	 * loop. The main row is read first, and its mobile_id column keys each later query, with each
	 * section closing its cursor before the next one opens. One try wraps the body, so an
	 * exception stops all later filling: fields already set keep their values and the rest keep
	 * their layout text.
	 */
	@Override
	public void loadInfotoViews(String index, int size)
	{
		try {
			// parseLong only checks that index is a whole decimal number; the queries below still
			// use the string. A null index throws NumberFormatException, and so does any
			// non-number. A null index happens when the intent had no extras. The catch at the end
			// handles it, and every field keeps its layout text.
			indexVal=Long.parseLong(index);
			// Reset the page button colours
			for(int d=0;d<size;d++){
				Button btn=(Button)findViewById(d);
				btn.setTextColor(Color.RED);
				btn.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			myDb = DBAdapter.getInstance(this);
			// The query takes the string id; with no matching row the loop body never runs and
			// only the close at the end executes. With several rows each pass overwrites the same
			// views, so the last row's values remain.
			Cursor current=myDb.getPWInfo(index);
			
			String result;
			
			while(current.moveToNext())
			{
				result=getValueFromCursor("Srno", current);
				TextView sno=(TextView)findViewById(R.id.tv_sno);
				sno.setText(result);
				
				// The stored ASHA id is only a key: getAshaName turns it into the name shown.
				result=getValueFromCursor("asha_id", current);
				
				result=getAshaName(result);
				TextView ashaname=(TextView)findViewById(R.id.tv_asha_name);
				ashaname.setText(result);
				
				// The couple profile is keyed by mobile_id from the main row, not by index; as
				// above, several profile rows would leave the last row's values on screen.
				Cursor ec_cursor=myDb.getECProfileECNO(getValueFromCursor("mobile_id", current));
				
				while(ec_cursor.moveToNext())
				{
					result = DBAdapter.strtodate(getValueFromCursor("survey_date", ec_cursor));
					TextView last_visited_date=(TextView)findViewById(R.id.tv_last_visit_date);
					last_visited_date.setText(result);
					
					result= getValueFromCursor("hadhar", ec_cursor);
					TextView husband_aadhar_no=(TextView)findViewById(R.id.tv_husband_aadhaar_no);
					husband_aadhar_no.setText(result);
					
					result= getValueFromCursor("hbank_acc", ec_cursor);
					TextView tv_husband_bank_acc_no=(TextView)findViewById(R.id.tv_husband_bank_acc_no);
					tv_husband_bank_acc_no.setText(result);
					
					// Bank name is looked up only for a non-zero code: hbank_name 0 shows NA,
					// while a code of 12 would show getBankName(12).
					result = ec_cursor.getInt(ec_cursor.getColumnIndex("hbank_name")) !=0 ? 
							 myDb.getBankName(ec_cursor.getInt(ec_cursor.getColumnIndex("hbank_name"))) : "NA";
					TextView husbnad_bank_name=(TextView)findViewById(R.id.tv_husband_bank_name);
					husbnad_bank_name.setText(result);
					
					result= getValueFromCursor("hage", ec_cursor);
					TextView current_age=(TextView)findViewById(R.id.tv_husband_current_age);
					current_age.setText(result);
					
					result= getValueFromCursor("marriage_year", ec_cursor);
					TextView age_on_marriage=(TextView)findViewById(R.id.tv_husband_age_at_marriage);
					age_on_marriage.setText(result);
					
					// The wife's bank uses the same rule on bank_code: 0 shows NA, any other code
					// is looked up through getBankName.
					result =  ec_cursor.getInt(ec_cursor.getColumnIndex("bank_code")) !=0 ?
							  myDb.getBankName(ec_cursor.getInt(ec_cursor.getColumnIndex("bank_code"))) :"NA";
					TextView bank_name=(TextView)findViewById(R.id.tv_wife_bank_name);
					bank_name.setText(result);
					
					result = getValueFromCursor("hbank_branch", ec_cursor);
					TextView bank_branch=(TextView)findViewById(R.id.tv_husband_bank_branch);
					bank_branch.setText(result);
					
					result = getValueFromCursor("branch_name", ec_cursor);
					TextView branch=(TextView)findViewById(R.id.tv_wife_bank_branch);
					branch.setText(result);
					
					result = getValueFromCursor("ifsc_code", ec_cursor);
					TextView ifsc=(TextView)findViewById(R.id.tv_wife_ifsc_code);
					ifsc.setText(result);
					
					result = getValueFromCursor("acc_no", ec_cursor);
					TextView acc_no=(TextView)findViewById(R.id.tv_wife_bank_acc_no);
					acc_no.setText(result);
					
					// The husband IFSC view is filled from the ex_text1 column of the profile row,
					// not from a column named for IFSC.
					result = getValueFromCursor("ex_text1", ec_cursor);
					TextView hIfsc=(TextView)findViewById(R.id.tv_husband_ifsc_code);
					hIfsc.setText(result);
				}
				
				 // Closed before the next query opens so each section holds only one cursor
				 // besides the main one.
				 ec_cursor.close();
				 // Only the jsy column is read from the pregnancy rows; the last row's value stays
				 // on screen.
				 Cursor pregInfo = myDb.getPregInfo( getValueFromCursor("mobile_id", current));
				 
				 while(pregInfo.moveToNext())
				 {
					 result = getValueFromCursor("jsy", pregInfo);
					 TextView jsy=(TextView)findViewById(R.id.tv_jsy);
					 jsy.setText(result);
				 }
				 
				 pregInfo.close();
				// lmpDate keeps the raw stored value rather than the formatted one; each ANC visit
				// later passes it with that visit's abortion date to getNoOfWeeks.
				String lmpDate = getValueFromCursor("lmp_date", current);
				String regDate = getValueFromCursor("reg_date", current);
				getNoOfWeeks(lmpDate, regDate);
				result= getValueFromCursor("rch_id", current);
				TextView rch=(TextView)findViewById(R.id.tv_rch_id);
				rch.setText(result);
				
				
				// Stored dates go through DBAdapter.strtodate before display, while counts and
				// codes such as week_reg and reg_12weeks are shown exactly as stored.
				result = DBAdapter.strtodate(getValueFromCursor("reg_date", current));
				TextView dateofreg=(TextView)findViewById(R.id.tv_date_of_reg);
				dateofreg.setText(result);
				
				result= getValueFromCursor("name", current);
				TextView wifename=(TextView)findViewById(R.id.tv_wife_name);
				wifename.setText(result);
				
				result= getValueFromCursor("aadhar_no", current);
				TextView aadhar=(TextView)findViewById(R.id.tv_wife_aadhaar_no);
				aadhar.setText(result);
				
				result= getValueFromCursor("age", current);
				TextView age=(TextView)findViewById(R.id.tv_wife_age_current);
				age.setText(result);
				
				result= DBAdapter.strtodate(getValueFromCursor("dob", current));
				TextView dob=(TextView)findViewById(R.id.tv_dob);
				dob.setText(result);
				// A failure in the mobile-owner lookup is caught here so the rest of the record
				// still loads; the mobile number sits in the same try, so it is also left unset
				// when the lookup throws.
				try {
					result=	myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", current));
					TextView whose_mobile=(TextView)findViewById(R.id.tv_whose_mobile_no);
					whose_mobile.setText(result);
					
					result= getValueFromCursor("mobile", current);
					TextView mobile=(TextView)findViewById(R.id.tv_mobile_no);
					mobile.setText(result);
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
				result= getValueFromCursor("hname", current);
				TextView hname=(TextView)findViewById(R.id.tv_husband_name);
				hname.setText(result);
				
				result= getValueFromCursor("address", current);
				TextView address=(TextView)findViewById(R.id.tv_address);
				address.setText(result);
				
				result= DBAdapter.strtodate(getValueFromCursor("lmp_date", current));
				TextView lmp=(TextView)findViewById(R.id.tv_lmp_date);
				lmp.setText(result);
				
				result= DBAdapter.strtodate(getValueFromCursor("edd_date", current));
				TextView epd=(TextView)findViewById(R.id.tv_edd);
				epd.setText(result);
				
				// Caste and economic status are stored as codes and shown through getCaste and
				// getEconomic; the economic label lands in the tv_bpl view.
				result= getValueFromCursor("caste", current);
				result= getCaste(result);
				TextView caste=(TextView)findViewById(R.id.tv_caste);
				caste.setText(result);
				
				result= getValueFromCursor("bpl", current);
				result= getEconomic(result);
				TextView status=(TextView)findViewById(R.id.tv_bpl);
				status.setText(result);
				
				result= getValueFromCursor("week_reg", current);
				TextView atreg=(TextView)findViewById(R.id.tv_no_of_weeks_preg_at_reg);
				atreg.setText(result);
				
				result= getValueFromCursor("reg_12weeks", current);
				TextView weeks12=(TextView)findViewById(R.id.tv_reg_within_12_weeks);
				weeks12.setText(result);
				
				result= getValueFromCursor("weight", current);
				TextView weight=(TextView)findViewById(R.id.tv_weight_of_pw);
				weight.setText(result);
				// A religion code of 0 means no lookup: the cursor stays null, the view keeps its
				// layout text and the close below is skipped. Any other code goes to
				// getReligionName, and the Name_en column of the last returned row is shown.
				Cursor religion = null;
				religion =current.getInt(current.getColumnIndex("religion")) !=0 ?
				  myDb.getReligionName(current.getInt(current.getColumnIndex("religion"))) : null;
				if(religion!=null)
					while(religion.moveToNext())
					{
						result= religion.getString(religion.getColumnIndex("Name_en"));
						TextView bpl=(TextView)findViewById(R.id.tv_religion);
						bpl.setText(result);
					}
				
				if(religion!=null)
					religion.close();
				// The same blood_group value feeds two views: the test view shows No when
				// getBloodGroup gives "-" (any case) and Yes for any other label, and the next
				// view shows the label itself.
				result = getBloodGroup(getValueFromCursor("blood_group", current));
				result = result.equalsIgnoreCase("-") ? "No" : "Yes";
				TextView blodGroupTest=(TextView)findViewById(R.id.tv_blood_group_test);
				blodGroupTest.setText(result);
				
				result = getBloodGroup(getValueFromCursor("blood_group", current));
				TextView bloodGroup=(TextView)findViewById(R.id.tv_blood_group_of_pw);
				bloodGroup.setText(result);
				
				// Past illness combines two columns, the coded list and the free text, through
				// getPastIllness into one string.
				result = getPastIllness(getValueFromCursor("past_illness", current),
						getValueFromCursor("other_past", current));
				TextView pastIllness=(TextView)findViewById(R.id.tv_past_ho_illness);
				pastIllness.setText(result);
				
				// The last and last-to-last pregnancies each show a complication label from
				// getComplicationName and an outcome label from myDb.getOutcome.
				result = getComplicationName(getValueFromCursor("last_preg_comp", current));
				TextView lastComp=(TextView)findViewById(R.id.tv_last_complications);
				lastComp.setText(result);
				
				result = myDb.getOutcome( getValueFromCursor("outcome_lastpreg", current));
				TextView lastOutcome=(TextView)findViewById(R.id.tv_last_outcome_pregnancy);
				lastOutcome.setText(result);
				
				result = getComplicationName( getValueFromCursor("last_to_last_preg_comp", current));
				TextView lastTolastComp=(TextView)findViewById(R.id.tv_last_to_last_complications);
				lastTolastComp.setText(result);
				
				result = myDb.getOutcome( getValueFromCursor("outcome_last_to_last", current));
				TextView lastTolastOutcome=(TextView)findViewById(R.id.tv_last_to_last_outcome_pregnancy);
				lastTolastOutcome.setText(result);
				
				
				
				// place_name becomes a suffix: NA (any case) gives an empty suffix and anything
				// else a leading comma, so facility F with place P shows as "F,P" and with NA just
				// "F". The same rule recurs in each ANC, PNC and infant-service block.
				String place_name=getValueFromCursor("place_name", current);
				String place="";
				
				if(!place_name.equalsIgnoreCase("NA"))
				{
				place = place_name;
				place = new StringBuilder().append(",").append(place).toString();
				}
				
				result = getFacilityName (getValueFromCursor("expected_facility", current));
				TextView expectedDate = (TextView)findViewById(R.id.tv_date_type_name_of_ref_facility);
				expectedDate.setText(result+place);
				
				// The total pregnancy count is shown as stored.
				result = getValueFromCursor("total_preg", current);
				TextView tvTotalPreg = (TextView)findViewById(R.id.tv_total_no_of_preg);
				tvTotalPreg.setText(result);
				
				// The VDRL status comes from the test date alone: a date of NA shows Not Done and
				// any other value Done; the formatted date and the result label follow in their
				// own views.
				result = getValueFromCursor("vdrl_test_date", current);
				result = result.equalsIgnoreCase("NA") ? "Not Done" : "Done";
				TextView vdrlTest=(TextView)findViewById(R.id.tv_vdrl_test);
				vdrlTest.setText(result);
				
				result = DBAdapter.strtodate(getValueFromCursor("vdrl_test_date", current));
				TextView donedate=(TextView)findViewById(R.id.tv_drl_test_done_date);
				donedate.setText(result);
				
				result = getVRDL(getValueFromCursor("vdrl_test_result", current));
				TextView vdrldate=(TextView)findViewById(R.id.tv_vdrl_test_result);
				vdrldate.setText(result);
				
				// HIV screening follows the VDRL pattern: status from whether the date is NA, the
				// result through getHIV, the date through strtodate.
				result = getValueFromCursor("hiv_test_date", current);
				result = result.equalsIgnoreCase("NA") ? "Not Done" : "Done";
				TextView hivtest=(TextView)findViewById(R.id.tv_hiv_screening_test_status);
				hivtest.setText(result);
				
				result = getHIV(getValueFromCursor("hiv_test_result", current));
				TextView hivscreening=(TextView)findViewById(R.id.tv_hiv_screening_test_result);
				hivscreening.setText(result);
				
				result = DBAdapter.strtodate(getValueFromCursor("hiv_test_date", current));
				TextView screeningDate=(TextView)findViewById(R.id.tv_hiv_screening_test_date);
				screeningDate.setText(result);
				
				// Delivery rows are keyed by mobile_id; the last row's values stay on screen when
				// there are several.
				Cursor deliveryCur = myDb.getDeliveryInfo( getValueFromCursor("mobile_id", current));
				 
				 while(deliveryCur.moveToNext())
				 {
						result = getValueFromCursor("payment_date", deliveryCur);
						// Payment status is derived from the payment date: NA (any case) shows No,
						// anything else Yes.
						result = result.equalsIgnoreCase("NA") ? "No" : "Yes";
						TextView payment = (TextView)findViewById(R.id.tv_payment_status);
						payment.setText(result);
						
						result = getValueFromCursor("dob", deliveryCur);
						result = DBAdapter.strtodate(result);
						TextView pwDodTV = (TextView)findViewById(R.id.tv_date_of_delivery);
						pwDodTV.setText(result);
						
						// Time of delivery and, further down, live and still birth counts and
						// location are shown as stored; place, attendant, type and complication go
						// through label helpers.
						result = getValueFromCursor("tob", deliveryCur);
						TextView pwTobTV = (TextView)findViewById(R.id.tv_time_of_delivery);
						pwTobTV.setText(result);
						
						result = getValueFromCursor("delivery_place", deliveryCur);
						result = getDeliveryPlace(result);
						TextView pwDeliPlaceTV = (TextView)findViewById(R.id.tv_place_of_delivery);
						pwDeliPlaceTV.setText(result);
						
						result = getValueFromCursor("who_conduct_delivery", deliveryCur);
						result = getDelevieryConducted(result);
						TextView pwConductDeliTV = (TextView)findViewById(R.id.tv_who_conduct_delivery);
						pwConductDeliTV.setText(result);
						
						result = getValueFromCursor("type_of_delivery", deliveryCur);
						result = getDeliveryType(result);
						TextView pwDeliTypeTV = (TextView)findViewById(R.id.tv_type_of_delivery);
						pwDeliTypeTV.setText(result);
						
						result = getValueFromCursor("comp_during_delivery", deliveryCur);
						result = getDeliveryComplication(result);
						TextView pwCompDeliTV = (TextView)findViewById(R.id.tv_complication_during_delivery);
						pwCompDeliTV.setText(result);
						
						result = getValueFromCursor("location_delivery", deliveryCur);
						TextView pwLocDeliTV = (TextView)findViewById(R.id.tv_location_of_delivery);
						pwLocDeliTV.setText(result);
						
						result = getValueFromCursor("live_birth", deliveryCur);
						TextView pwBirthTV = (TextView)findViewById(R.id.tv_no_of_live_birth);
						pwBirthTV.setText(result);
						
						result = getValueFromCursor("still_birth", deliveryCur);
						TextView pwStillBirthTV = (TextView)findViewById(R.id.tv_no_of_still_birth);
						pwStillBirthTV.setText(result);
						
						// Discharge date is formatted with strtodate; the discharge time below is
						// shown raw.
						result = getValueFromCursor("date_discharge", deliveryCur);
						result = DBAdapter.strtodate(result);
						TextView pwDisDateTV = (TextView)findViewById(R.id.tv_discharage_date);
						pwDisDateTV.setText(result);
						
						result = getValueFromCursor("discharge_time", deliveryCur);
						TextView pwDisTimeTV = (TextView)findViewById(R.id.tv_discharge_time);
						pwDisTimeTV.setText(result);
				 }
				 
				 //******************** ANC Services ******************************************
				 
				 deliveryCur.close();
				 // ANC visits are fetched one visit number at a time, "1" to "4", each keyed by
				 // mobile_id, and every view for a visit is looked up inside rchPwServiceSecIII
				 // with ids prefixed tv_first_, tv_sec_, tv_third_ or tv_fourth_. A visit without
				 // a row leaves its column at layout text.
				 Cursor ancFirstCur = myDb.getANCInfo(getValueFromCursor("mobile_id", current), "1");
				 
				 while(ancFirstCur.moveToNext())
				 {
						result = getValueFromCursor("anc_date", ancFirstCur);
						result = DBAdapter.strtodate(result);
						TextView firsVisitDate = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_visit_date);
						firsVisitDate.setText(result);
						
						result = getValueFromCursor("anc_weeks", ancFirstCur);
						TextView firstWeekOfPreg = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_weeks_of_preg);
						firstWeekOfPreg.setText(result);
						
						// The ANC facility column shows getDeliveryPlace of anc_place followed by
						// the place suffix, with NA giving no suffix as in the referral field
						// above.
						result = getValueFromCursor("place_name", ancFirstCur);
						if(!result.equalsIgnoreCase("NA"))
							result = "," +result;
						else
							result="";
						 TextView firstFacility = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_facility_of_anc); 
						 firstFacility.setText(getDeliveryPlace(getValueFromCursor("anc_place", ancFirstCur))+result);
						 
						 
						 result = getValueFromCursor("weight", ancFirstCur);
						 TextView firstWeight = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_weight);
						 firstWeight.setText(result);
						
						
						// Blood pressure is shown as sys, a slash, then dia. For example, sys 120
						// and dia 80 show as 120/80.
						result = getValueFromCursor("sys", ancFirstCur) + "/" +getValueFromCursor("dia", ancFirstCur);
						TextView firstBP = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_bp);
						firstBP.setText(result);
						
						result = getValueFromCursor("hb", ancFirstCur);
						TextView firstHB = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_hb);
						firstHB.setText(result);
						
						
						// The urine status is derived from both albumin and sugar through
						// getTestStatus, and the blood-sugar status below from fasting and
						// post_prandial; the individual results are then shown in their own views.
						result = getTestStatus( getValueFromCursor("urine_albumin", ancFirstCur) , getValueFromCursor("urine_sugar", ancFirstCur));
						TextView firsturineStatus = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_urine_test_status);
						firsturineStatus.setText(result);
						
						result =getTestStatus( getValueFromCursor("fasting", ancFirstCur) , getValueFromCursor("post_prandial", ancFirstCur));
						TextView firstbloodTest = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_blood_sugar_test);
						firstbloodTest.setText(result);

						// Individual urine results are mapped through getUrine, while the fasting
						// and post-prandial values are shown raw.
						result = getUrine( getValueFromCursor("urine_albumin", ancFirstCur));
						TextView firstUrineSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_urine_test);
						firstUrineSts.setText(result);
						
						result =getUrine( getValueFromCursor("urine_sugar", ancFirstCur));
						TextView firstsugarSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_urine_test_sugar);
						firstsugarSts.setText(result);
						
						result = getValueFromCursor("fasting", ancFirstCur);
						TextView fastingFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_blood_sugar_test_fasting);
						fastingFirst.setText(result);
						
						result = getValueFromCursor("post_prandial", ancFirstCur);
						TextView postpranFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_blood_sugar_test_post_prandial);
						postpranFirst.setText(result);
						
						// Both TT dose dates are formatted with strtodate.
						result = DBAdapter.strtodate( getValueFromCursor("tt1_date", ancFirstCur));
						TextView tt1dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_tt1_dose);
						tt1dateFirst.setText(result);
						
						result = DBAdapter.strtodate( getValueFromCursor("tt2_date", ancFirstCur));
						TextView tt2dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_tt2_dose);
						tt2dateFirst.setText(result);
						
						result = getValueFromCursor("fa_tabs", ancFirstCur);
						TextView folicAcid = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_no_of_folic_acid);
						folicAcid.setText(result);
						
						result = getValueFromCursor("ifa_tabs", ancFirstCur);
						TextView ifatabsFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_no_of_ifa);
						ifatabsFirst.setText(result);
						
						result = getValueFromCursor("fundal_height", ancFirstCur);
						TextView fundalhieghtFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_fundal_height);
						fundalhieghtFirst.setText(result);
						
						result = getValueFromCursor("foetal_heart_rate", ancFirstCur);
						TextView frsFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_fetal);
						frsFirst.setText(result);
						
						// Only the text false (any case) shows No; every other stored value shows
						// Yes.
						result = getValueFromCursor("abortion", ancFirstCur);
						result = result.equalsIgnoreCase("false") ?"No" : "Yes";
						TextView abortionFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_abortion);
						abortionFirst.setText(result);
						
						// The week count comes from getNoOfWeeks on this visit's abortion date and
						// the main row's raw LMP date; the Long becomes text by concatenation, so
						// a null result would show the word null.
						String abortiondate = getValueFromCursor("abortion_date", ancFirstCur);
						Long noOfWeeks = getNoOfWeeks(abortiondate, lmpDate);
						TextView firstWeekAbortion = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_abortion_weeks_of_preg);
						firstWeekAbortion.setText(noOfWeeks+"");
						
						// Abortion type and the induced-abortion place are separate coded columns,
						// each with its own label helper.
						result = getAbortionType(getValueFromCursor("abortion_type", ancFirstCur));
		 				TextView abortionTypeFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_induced_abortion);
		 				abortionTypeFirst.setText(result);
							
		 				result = getAbortionInducedType(getValueFromCursor("abortion_facility", ancFirstCur));
		 				TextView abortionInducedFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_induced_abortion_place);
		 				abortionInducedFirst.setText(result);
		 					
		 				// Fetal movements, fetal presentation and high-risk symptoms are coded and
		 				// mapped by getFoetalMoment, getFetalPosition and getHighRisk.
		 				result =	getFoetalMoment(	getValueFromCursor("foetal_movements", ancFirstCur));
		 				TextView foetalMomentFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_fetal_movements);
		 				foetalMomentFirst.setText(result);
							
		 				result =	getFetalPosition( 	getValueFromCursor("foetal_position", ancFirstCur));
		 				TextView foetalPosFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_fetal_presentation);
		 				foetalPosFirst.setText(result);
		 					
		 				result =	getHighRisk(		getValueFromCursor("high_risk_symptoms", ancFirstCur));
		 				TextView highRiskFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_any_symptom_high_risk);
		 				highRiskFirst.setText(result);
		 					
		 				// Same suffix rule as the main referral field, here on place_refferal,
		 				// appended to getFacilityName of referral_facility.
		 				String place_refferal = getValueFromCursor("place_refferal", ancFirstCur);
		 				String refferal= "";
		 				if(!place_refferal.equalsIgnoreCase("NA"))
		 				{
		 					refferal = "," +place_refferal;
		 				}
		 				result = getValueFromCursor("referral_facility", ancFirstCur);
		 				result =getFacilityName( result);
		 				TextView referrelDate = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_date_type_ref_facility);
		 				referrelDate.setText(result+refferal);
		 				
		 				result = getValueFromCursor("", ancFirstCur);
		 				TextView contraceptiveMethod = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_contraceptive_method);
		 				contraceptiveMethod.setText(result);
		 					
		 				// Only this first visit guards its maternal-death fields with a try; in
		 				// visits two to four the same calls sit directly in the loop, so a failure
		 				// there reaches the outer catch and the remaining sections are not filled.
		 				try {
		 					result = getValueFromCursor("maternal_death", ancFirstCur);
		 					result = getMotherDeath(result);
		 					
		 					TextView maternalDeathFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_death);
		 					maternalDeathFirst.setText(result);
		 					
		 					result = getValueFromCursor("death_date", ancFirstCur);
		 					result = DBAdapter.strtodate(result);
		 					
		 					TextView maternalDeathDateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_death_date);
		 					maternalDeathDateFirst.setText(result);
		 					
		 					result =  getValueFromCursor("place_refferal", ancFirstCur);
		 					result = getDeathPlaceMotherName(result);
		 					
		 					TextView maternalDeathPlaceFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_death_place);
		 					maternalDeathPlaceFirst.setText(result);
		 					
		 					// Probable cause is mapped through getMotherDeathCause, and the death
		 					// date above through strtodate.
		 					result = getValueFromCursor("probable_cause", ancFirstCur);
		 					result = getMotherDeathCause(result);
		 					TextView maternalDeathProbFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_probable_cause);
		 					maternalDeathProbFirst.setText(result);
		 					
		 				} catch (Exception e) {
							
							e.printStackTrace();
						}
					
					
				 }
				 
				 // Closed before the second visit's query opens.
				 ancFirstCur.close();
				 // Visit two reads the same columns as visit one into tv_sec_ ids, in a slightly
				 // different order; the contraceptive, maternal-death and referral fields follow
				 // the same rules.
				 Cursor ancSecCur = myDb.getANCInfo(getValueFromCursor("mobile_id", current), "2");
				 while(ancSecCur.moveToNext())
				 {
						result = DBAdapter.strtodate(	getValueFromCursor("anc_date", ancSecCur));
						TextView secondVisitDate = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_visit_date);
						secondVisitDate.setText(result);
							
						result = getValueFromCursor("place_name", ancSecCur);
						if(!result.equalsIgnoreCase("NA"))
							result = "," +result;
						else
							result="";
						TextView secondFacility = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_facility_of_anc); 
						secondFacility.setText(getDeliveryPlace(getValueFromCursor("anc_place", ancSecCur))+result);
						 
						result = getValueFromCursor("anc_weeks", ancSecCur);
						TextView secondWeekOfPreg = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_weeks_of_preg);
						secondWeekOfPreg.setText(result);
							
						result = getValueFromCursor("weight", ancSecCur);
						TextView secondWeight = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_weight);
						secondWeight.setText(result);
							
						result = getValueFromCursor("sys", ancSecCur) + "/" +getValueFromCursor("dia", ancSecCur);
						TextView secondBP = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_bp);
						secondBP.setText(result);
							
						result = getValueFromCursor("hb", ancSecCur);
						TextView secondHB = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_hb);
						secondHB.setText(result);
							
							
						result = getTestStatus( getValueFromCursor("urine_albumin", ancSecCur) , getValueFromCursor("urine_sugar", ancSecCur));
						TextView secondurineStatus = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_urine_test_status);
						secondurineStatus.setText(result);
							
						result =getTestStatus( getValueFromCursor("fasting", ancSecCur) , getValueFromCursor("post_prandial", ancSecCur));
						TextView secondbloodTest = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_blood_sugar_test);
						secondbloodTest.setText(result);

						result = getUrine( getValueFromCursor("urine_albumin", ancSecCur));
						TextView secondUrineSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_urine_test);
						secondUrineSts.setText(result);
							
						result =getUrine( getValueFromCursor("urine_sugar", ancSecCur));
						TextView secondsugarSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_urine_test_sugar);
						secondsugarSts.setText(result);
						
						result = getValueFromCursor("fasting", ancSecCur);
						TextView secondFasting = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_blood_sugar_test_fasting);
						secondFasting.setText(result);
							
						result = getValueFromCursor("post_prandial", ancSecCur);
						TextView secondpostpranFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_blood_sugar_test_post_prandial);
						secondpostpranFirst.setText(result);
							
						result = DBAdapter.strtodate( getValueFromCursor("tt1_date", ancSecCur));
						TextView secondtt1dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_tt1_dose);
						secondtt1dateFirst.setText(result);
							
						result = DBAdapter.strtodate( getValueFromCursor("tt2_date", ancSecCur));
						TextView secondtt2dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_tt2_dose);
						secondtt2dateFirst.setText(result);
							
						result = getValueFromCursor("fa_tabs", ancSecCur);
						TextView secondfolicAcid = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_no_of_folic_acid);
						secondfolicAcid.setText(result);
							
						result = getValueFromCursor("ifa_tabs", ancSecCur);
						TextView secondsecondifatabsFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_no_of_ifa);
						secondsecondifatabsFirst.setText(result);
							
						result = getValueFromCursor("fundal_height", ancSecCur);
						TextView secondfundalhieghtFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_fundal_height);
						secondfundalhieghtFirst.setText(result);
							
						// The abortion week count is computed before the abortion flag is shown,
						// from the same raw LMP date as visit one.
						String abortiondate = getValueFromCursor("abortion_date", ancSecCur);
						Long noOfWeeksSec = getNoOfWeeks(abortiondate, lmpDate);
						
						result = getValueFromCursor("abortion", ancSecCur);
						result = result.equalsIgnoreCase("false") ?"No" : "Yes";
						TextView abortionSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_abortion);
						abortionSec.setText(result);
						
						TextView secondWeekAbortion = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_abortion_weeks_of_preg);
						secondWeekAbortion.setText(noOfWeeksSec+"");
						
						result = getAbortionType(getValueFromCursor("abortion_type", ancSecCur));
		 				TextView abortionTypeSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_induced_abortion);
		 				abortionTypeSec.setText(result);
							

		 				result = getAbortionInducedType(getValueFromCursor("abortion_facility", ancSecCur));
						TextView abortionInducedTypeSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_induced_abortion_place);
						abortionInducedTypeSec.setText(result);
						
						result = getValueFromCursor("foetal_heart_rate", ancSecCur);
						TextView fetalSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_fetal);
						fetalSec.setText(result);
								
						result =	getFoetalMoment(getValueFromCursor("foetal_movements", ancSecCur));
						TextView foetalMomentSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_fetal_movements);
						foetalMomentSec.setText(result);
								
						result =	getFetalPosition( getValueFromCursor("foetal_position", ancSecCur));
						TextView foetalPosSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_fetal_presentation);
						foetalPosSec.setText(result);
						
						result =	getHighRisk(getValueFromCursor("high_risk_symptoms", ancSecCur));
						TextView highRiskSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_any_symptom_high_risk);
						highRiskSec.setText(result);
								
						String place_refferal_sec = getValueFromCursor("place_refferal", ancSecCur);
						String refferal_sec= "";
						if(!place_refferal_sec.equalsIgnoreCase("NA"))
						{
			 					refferal_sec = "," +place_refferal_sec;
						}
						
						result = getValueFromCursor("referral_facility", ancSecCur);
						result =getFacilityName( result);
						TextView referrelDateSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_date_type_ref_facility);
						referrelDateSec.setText(result+refferal_sec);

						result = getValueFromCursor("", ancSecCur);
						TextView contraceptiveMethodSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_contraceptive_method);
						contraceptiveMethodSec.setText(result);
									
						// No local try here, unlike visit one; an exception from these helpers
						// ends the whole fill.
						result =	getMotherDeath(		getValueFromCursor("maternal_death", ancSecCur));
						TextView maternalDeathSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_death);
						maternalDeathSec.setText(result);
						
						result = getValueFromCursor("death_date", ancSecCur);
 			 			result = DBAdapter.strtodate(result);
 			 				
 			 			TextView maternalDeathDateSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_death_date);
 			 			maternalDeathDateSec.setText(result);
								
 			 			result =	getValueFromCursor("place_refferal", ancSecCur);
 			 			result = getDeathPlaceMotherName(result);
 							
 			 			TextView maternalDeathPlaceSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_death_place);
 			 			maternalDeathPlaceSec.setText(result);
								
 			 			result = getValueFromCursor("probable_cause", ancSecCur);
 			 			result = getMotherDeathCause(result);
 							
 			 			TextView maternalDeathProbSec = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_probable_cause);
 			 			maternalDeathProbSec.setText(result);	 
					
				}
				 ancSecCur.close();
				 // Visit three fills tv_third_ ids; fetal presentation is set last here, after the
				 // maternal-death fields.
				 Cursor ancThirdCur = myDb.getANCInfo(getValueFromCursor("mobile_id", current), "3");
				 while(ancThirdCur.moveToNext())
				 {
						result = getValueFromCursor("anc_weeks", ancThirdCur);
						TextView thirdWeekOfPreg = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_weeks_of_preg);
						thirdWeekOfPreg.setText(result);
						
						result = DBAdapter.strtodate(getValueFromCursor("anc_date", ancThirdCur));
						TextView thirdVisitDate = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_visit_date);
						thirdVisitDate.setText(result);
						
						result = getValueFromCursor("place_name", ancThirdCur);
						if(!result.equalsIgnoreCase("NA"))
							result = "," +result;
						else
							result="";
						TextView thirdFacility = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_facility_of_anc); 
						thirdFacility.setText(getDeliveryPlace(getValueFromCursor("anc_place", ancThirdCur))+result);
						 
						result = getValueFromCursor("weight", ancThirdCur);
						TextView thirdWeight = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_weight);
						thirdWeight.setText(result);
						
						result = getValueFromCursor("sys", ancThirdCur) + "/" +getValueFromCursor("dia", ancThirdCur);
						TextView thirdBP = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_bp);
						thirdBP.setText(result);
						
						result = getValueFromCursor("hb", ancThirdCur);
						TextView thirdHB = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_hb);
						thirdHB.setText(result);
						
						result = getTestStatus( getValueFromCursor("urine_albumin", ancThirdCur) , getValueFromCursor("urine_sugar", ancThirdCur));
						TextView thirdurineStatus = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_urine_test_status);
						thirdurineStatus.setText(result);
							
						result = getTestStatus( getValueFromCursor("fasting", ancThirdCur) , getValueFromCursor("post_prandial", ancThirdCur));
						TextView thirdbloodTest = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_blood_sugar_test);
						thirdbloodTest.setText(result);

						result = getUrine( getValueFromCursor("urine_albumin", ancThirdCur));
						TextView thirdUrineSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_urine_test);
						thirdUrineSts.setText(result);
						
						result = getUrine( getValueFromCursor("urine_sugar", ancThirdCur));
						TextView thirdsugarSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_urine_test_sugar);
						thirdsugarSts.setText(result);
						
						result = getValueFromCursor("fasting", ancThirdCur);
						TextView thirdFasting = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_blood_sugar_test_fasting);
						thirdFasting.setText(result);
						
						result = getValueFromCursor("post_prandial", ancThirdCur);
						TextView thirdpostpranFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_blood_sugar_test_post_prandial);
						thirdpostpranFirst.setText(result);
						
						result = DBAdapter.strtodate( getValueFromCursor("tt1_date", ancThirdCur));
						TextView thirdtt1dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_tt1_dose);
						thirdtt1dateFirst.setText(result);
						
						result = DBAdapter.strtodate( getValueFromCursor("tt2_date", ancThirdCur));
						TextView thirdtt2dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_tt2_dose);
						thirdtt2dateFirst.setText(result);
						
						result = getValueFromCursor("fa_tabs", ancThirdCur);
						TextView thirdfolicAcid = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_no_of_folic_acid);
						thirdfolicAcid.setText(result);
						
						result = getValueFromCursor("ifa_tabs", ancThirdCur);
						TextView thirdsecondifatabsFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_no_of_ifa);
						thirdsecondifatabsFirst.setText(result);
						
						result = getValueFromCursor("abortion", ancThirdCur);
						result = result.equalsIgnoreCase("false") ?"No" : "Yes";
						TextView abortionThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_abortion);
						abortionThird.setText(result);
						
						String abortiondate = getValueFromCursor("abortion_date", ancThirdCur);
						// Same week calculation as earlier visits, with this visit's abortion date
						// against the raw LMP date.
						Long noOfWeeksThird = getNoOfWeeks(abortiondate, lmpDate);
						TextView secondWeekAbortion = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_abortion_weeks_of_preg);
						secondWeekAbortion.setText(noOfWeeksThird+"");
						
		 				result = getAbortionType(getValueFromCursor("abortion_type", ancThirdCur));
		 				TextView abortionTypeThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_induced_abortion);
		 				abortionTypeThird.setText(result);
						

		 				
		 				result = getAbortionInducedType(getValueFromCursor("abortion_facility", ancThirdCur));
		 				TextView abortionInducedTypeThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_induced_abortion_place);
		 				abortionInducedTypeThird.setText(result);
		 				
		 				
						result = getValueFromCursor("fundal_height", ancThirdCur);
						TextView thrirdfundalhieghtFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_fundal_height);
						thrirdfundalhieghtFirst.setText(result);

						
						result = getValueFromCursor("foetal_heart_rate", ancThirdCur);
						TextView thirdfetal = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_fetal);
						thirdfetal.setText(result);
						
						result = getValueFromCursor("foetal_movements", ancThirdCur);
						result = getFoetalMoment(result);
						
						TextView fetalMovements = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_fetal_movements);
						fetalMovements.setText(result);
						
						result = getHighRisk(		getValueFromCursor("high_risk_symptoms", ancThirdCur));
						TextView thirdhighrisk = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_any_symptom_high_risk);
						thirdhighrisk.setText(result);
						
						
						String place_refferal_sec = getValueFromCursor("place_refferal", ancThirdCur);
						String refferal_sec= "";
						if(!place_refferal_sec.equalsIgnoreCase("NA"))
						{
			 					refferal_sec = "," +place_refferal_sec;
						}
						result = getValueFromCursor("referral_facility", ancThirdCur);
						result = getFacilityName(result);
						TextView referrelDateThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_date_type_ref_facility);
						referrelDateThird.setText(result+refferal_sec);
						
						result =	getValueFromCursor("", ancThirdCur);
						TextView contraceptiveMethodThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_contraceptive_method);
						contraceptiveMethodThird.setText(result);
								
						result =	getMotherDeath(	getValueFromCursor("maternal_death", ancThirdCur));
						TextView maternalDeathThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_death);
						maternalDeathThird.setText(result);
						
						result = getValueFromCursor("death_date", ancThirdCur);
			 			result = DBAdapter.strtodate(result);
			 				
			 			TextView maternalDeathDateThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_death_date);
			 			maternalDeathDateThird.setText(result);
							
			 			result =	getValueFromCursor("place_refferal", ancThirdCur);
			 			result = getDeathPlaceMotherName(result);
							
			 			TextView maternalDeathPlaceThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_death_place);
			 			maternalDeathPlaceThird.setText(result);
							
			 			result = getValueFromCursor("probable_cause", ancThirdCur);
			 			result = getMotherDeathCause(result);
							
			 			TextView maternalDeathProbThird = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_probable_cause);
			 			maternalDeathProbThird.setText(result);
							
			 			result = getFetalPosition(getValueFromCursor("foetal_position", ancThirdCur));
						TextView thirdfetalPres = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_third_fetal_presentation);
						thirdfetalPres.setText(result);
					
				}
				 
				 ancThirdCur.close();
				 // Visit four mirrors visit three with tv_fourth_ ids, again setting fetal
				 // presentation last.
				 Cursor ancFourthCur = myDb.getANCInfo(getValueFromCursor("mobile_id", current), "4");
				 while(ancFourthCur.moveToNext())
				 {
						result = getValueFromCursor("anc_weeks", ancFourthCur);
						TextView fourthWeekOfPreg = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_weeks_of_preg);
						fourthWeekOfPreg.setText(result);
						
						result = DBAdapter.strtodate(getValueFromCursor("anc_date", ancFourthCur));
						TextView fourthVisitDate = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_visit_date);
						fourthVisitDate.setText(result);
						
						result = getValueFromCursor("place_name", ancFourthCur);
						if(!result.equalsIgnoreCase("NA"))
							result = "," +result;
						else
							result="";
						TextView fourthFacility = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_facility_of_anc); 
						fourthFacility.setText(getDeliveryPlace(getValueFromCursor("anc_place", ancFourthCur))+result);
						
						result = getValueFromCursor("weight", ancFourthCur);
						TextView fourthWeight = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_weight);
						fourthWeight.setText(result);
						
						result = getValueFromCursor("sys", ancFourthCur) + "/" +getValueFromCursor("dia", ancFourthCur);
						TextView fourthBP = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_bp);
						fourthBP.setText(result);
						
						result = getValueFromCursor("hb", ancFourthCur);
						TextView fourthHB = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_hb);
						fourthHB.setText(result);
						
						
						
						result = getTestStatus( getValueFromCursor("urine_albumin", ancFourthCur) , getValueFromCursor("urine_sugar", ancFourthCur));
						TextView fourthurineStatus = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_urine_test_status);
						fourthurineStatus.setText(result);
							
						result =getTestStatus( getValueFromCursor("fasting", ancFourthCur) , getValueFromCursor("post_prandial", ancFourthCur));
						TextView fourthbloodTest = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_blood_sugar_test);
						fourthbloodTest.setText(result);

						result = getUrine( getValueFromCursor("urine_albumin", ancFourthCur));
						TextView fourthUrineSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_urine_test);
						fourthUrineSts.setText(result);
						
						result = getUrine( getValueFromCursor("urine_sugar", ancFourthCur));
						TextView fourthsugarSts = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_urine_test_sugar);
						fourthsugarSts.setText(result);
						
						result = getValueFromCursor("fasting", ancFourthCur);
						TextView fourthFasting = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_blood_sugar_test_fasting);
						fourthFasting.setText(result);
							
						result = getValueFromCursor("post_prandial", ancFourthCur);
						TextView fourthpostpranFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_blood_sugar_test_post_prandial);
						fourthpostpranFirst.setText(result);
						
						result = DBAdapter.strtodate( getValueFromCursor("tt1_date", ancFourthCur));
						TextView fourthtt1dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_tt1_dose);
						fourthtt1dateFirst.setText(result);
						
						result = DBAdapter.strtodate( getValueFromCursor("tt2_date", ancFourthCur));
						TextView fourthtt2dateFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_tt2_dose);
						fourthtt2dateFirst.setText(result);
						
						
						result = getValueFromCursor("fa_tabs", ancFourthCur);
						TextView fourthfolicAcid = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_no_of_folic_acid);
						fourthfolicAcid.setText(result);
							
						result = getValueFromCursor("ifa_tabs", ancFourthCur);
						TextView fourthsecondifatabsFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_no_of_ifa);
						fourthsecondifatabsFirst.setText(result);
						
						result = getValueFromCursor("abortion", ancFourthCur);
						result = result.equalsIgnoreCase("false") ?"No" : "Yes";
						TextView abortionFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_abortion);
						abortionFourth.setText(result);
						
						String abortiondate = getValueFromCursor("abortion_date", ancFourthCur);
						// Same week calculation again, for the fourth visit's abortion date.
						Long noOfWeeksFourth = getNoOfWeeks(abortiondate, lmpDate);
						TextView secondWeekAbortion = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_abortion_weeks_of_preg);
						secondWeekAbortion.setText(noOfWeeksFourth+"");
						
		 				result = getAbortionType(getValueFromCursor("abortion_type", ancFourthCur));
		 				TextView abortionTypeFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_induced_abortion);
		 				abortionTypeFourth.setText(result);
						

		 			
		 				result = getAbortionInducedType(getValueFromCursor("abortion_facility", ancFourthCur));
		 				TextView abortionInducedTypeFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_induced_abortion_place);
		 				abortionInducedTypeFourth.setText(result);
		 				
		 				
						result = getValueFromCursor("fundal_height", ancFourthCur);
						TextView fourthfundalhieghtFirst = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_fundal_height);
						fourthfundalhieghtFirst.setText(result);
						
						result = getValueFromCursor("foetal_heart_rate", ancFourthCur);
						TextView fourthfetal = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_fetal);
						fourthfetal.setText(result);
						
						result = getValueFromCursor("foetal_movements", ancFourthCur);
						result=getFoetalMoment(result);
						
						TextView fourthfetalMovements = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_fetal_movements);
						fourthfetalMovements.setText(result);
						
						result =	getHighRisk(getValueFromCursor("high_risk_symptoms", ancFourthCur));
						TextView fourthhighrisk = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_any_symptom_high_risk);
						fourthhighrisk.setText(result);
						
						String place_refferal_sec = getValueFromCursor("place_refferal", ancFourthCur);
						String refferal_sec= "";
						if(!place_refferal_sec.equalsIgnoreCase("NA"))
						{
			 					refferal_sec = "," +place_refferal_sec;
						}
						
						result = getValueFromCursor("referral_facility", ancFourthCur);
						result = getFacilityName(result);
						TextView referrelDateFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_date_type_ref_facility);
						referrelDateFourth.setText(result+refferal_sec);
						
						result =	getValueFromCursor("", ancFourthCur);
						TextView contraceptiveMethodFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_contraceptive_method);
						contraceptiveMethodFourth.setText(result);
						
						result =	getMotherDeath(	getValueFromCursor("maternal_death", ancFourthCur));
						TextView maternalDeathFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_death);
						maternalDeathFourth.setText(result);
						
						result = getValueFromCursor("death_date", ancFourthCur);
			 			result = DBAdapter.strtodate(result);
			 				
			 			TextView maternalDeathDateFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_death_date);
			 			maternalDeathDateFourth.setText(result);
							
			 			result =	getValueFromCursor("place_refferal", ancFourthCur);
			 			result = getDeathPlaceMotherName(result);
							
			 			TextView maternalDeathPlaceFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_death_place);
			 			maternalDeathPlaceFourth.setText(result);
							
			 			result = getValueFromCursor("probable_cause", ancFourthCur);
			 			result = getMotherDeathCause(result);
							
			 			TextView maternalDeathProbFourth = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_probable_cause);
			 			maternalDeathProbFourth.setText(result);
	 					
			 			result = getFetalPosition(getValueFromCursor("foetal_position", ancFourthCur));
						TextView fourthfetalPres = (TextView)rchPwServiceSecIII.findViewById(R.id.tv_fourth_fetal_presentation);
						fourthfetalPres.setText(result);
					
				}
				 
				 //********************* Infant Details *****************************************
				 
				 ancFourthCur.close();
				 // Child numbers "1" to "4" each get their own query by mobile_id. A child with a
				 // row has its wrapper made visible and its block filled by loadChildInfoViews; a
				 // child with no row leaves the wrapper as laid out.
				 Cursor current1=myDb.getInfantDetailInfo( getValueFromCursor("mobile_id", current), "1");
				 
				 while(current1.moveToNext())
				 {
					 
						 ll_rch_pw_infant_child_info_1.setVisibility(View.VISIBLE);
						 loadChildInfoViews(rchPwInfantChildInfo1,current1);
					
					 
				 }
				 current1.close();
				 // Second child: same pattern, feeding rchPwInfantChildInfo2 and its wrapper.
				 Cursor current2=myDb.getInfantDetailInfo(getValueFromCursor("mobile_id", current), "2");
				 
				 while(current2.moveToNext())
				 {
					 
						 ll_rch_pw_infant_child_info_2.setVisibility(View.VISIBLE);
						 loadChildInfoViews(rchPwInfantChildInfo2,current2);
					
					 
				 }
				 current2.close();
				 // Third child: same pattern, feeding rchPwInfantChildInfo3 and its wrapper.
				 Cursor current3=myDb.getInfantDetailInfo( getValueFromCursor("mobile_id", current), "3");
				 
				 while(current3.moveToNext())
				 {
						 ll_rch_pw_infant_child_info_3.setVisibility(View.VISIBLE);
						 loadChildInfoViews(rchPwInfantChildInfo3,current3);
				 }
				 current3.close();
				 // Fourth child; its cursor is closed inside the PNC try below rather than right
				 // after this loop.
				 Cursor current4=myDb.getInfantDetailInfo( getValueFromCursor("mobile_id", current), "4");
				 
				 while(current4.moveToNext())  
				 {
						 ll_rch_pw_infant_child_info_4.setVisibility(View.VISIBLE);
						 loadChildInfoViews(rchPwInfantChildInfo4,current4);
					
					 
				 }
				
											
								 
//******************** PNC Services ******************************************
				 try{
					 
					 // The try covers closing the fourth child cursor and the day-1 PNC block
					 // only; a failure there is logged, and the later PNC days still load.
					 current4.close();
					 // PNC rows are fetched per day value, "1", "3", "7", "14", "21", "28" and
					 // "42", each keyed by mobile_id and written into rchPwServiceSecIV under
					 // tv_<day>_ ids; days without a row leave their column untouched.
					 Cursor pncFirstCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"1");
					 while(pncFirstCur.moveToNext())
					 {
							result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncFirstCur) );
							TextView firsVisitDate = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_date_of_pnc_visit);
							firsVisitDate.setText(result);
						
							result = getValueFromCursor("ifa", pncFirstCur);
							TextView pwIfaFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_ifa_tablets);
							pwIfaFirstTV.setText(result);
							
							result = getValueFromCursor("ppc", pncFirstCur);
							// Post-partum contraception and the mother's danger signs are coded
							// and go through getPPC and getDangerSignMother.
							result = getPPC(result);
							TextView pwContraFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_post_partum_contraception);
							pwContraFirstTV.setText(result);
							
							result = getValueFromCursor("danger_sign", pncFirstCur);
							result = getDangerSignMother(result);
							TextView pwDangerFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_indicate_danger_signs);
							pwDangerFirstTV.setText(result);
							
							
							
							String pncPlace = getValueFromCursor("place_name", pncFirstCur);
							if(!pncPlace.equalsIgnoreCase("NA"))
								pncPlace = "," +pncPlace;
							else
								pncPlace="";
							
							
							// The PNC referral shows getDeliveryPlace of refferal_facility, not
							// getFacilityName, followed by the place suffix built above.
							result = getValueFromCursor("refferal_facility", pncFirstCur);
							result = getDeliveryPlace(result) + pncPlace;
							TextView pwRefferalFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_indicate_referral_place);
							pwRefferalFirstTV.setText(result);
							
							// Mother death, cause, date and place use getMotherDeath,
							// getMotherDeathCause, strtodate and getDeathPlaceMotherName, the same
							// helpers as the ANC maternal-death fields.
							result = getValueFromCursor("mother_death", pncFirstCur);
							result = getMotherDeath(result);
							TextView pwDeathFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_mother_death);
							pwDeathFirstTV.setText(result);
							
							result = getValueFromCursor("probable_cause", pncFirstCur);
							result = getMotherDeathCause(result);
							TextView pwDeathCauseFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_mother_death_cause);
							pwDeathCauseFirstTV.setText(result);
							
							result = getValueFromCursor("date_of_death", pncFirstCur);
							result = DBAdapter.strtodate(result);
							TextView pwDeathDateFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_mother_death_date);
							pwDeathDateFirstTV.setText(result);
							
							result = 	getValueFromCursor("place_of_death", pncFirstCur);
							result = getDeathPlaceMotherName(result);
							TextView pwDeathPlaceFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_place_of_death);
							pwDeathPlaceFirstTV.setText(result);
							
							// The remarks text is read from the column named remaks and shown as
							// stored.
							result = getValueFromCursor("remaks", pncFirstCur);
							TextView pwRemarksFirstTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_1_remarks);
							pwRemarksFirstTV.setText(result);
							
						 
					 }
					 
					 pncFirstCur.close();
				 }
				 catch (Exception e) {
					 e.printStackTrace();
				}
				 
					 // From day 3 on, the PNC blocks sit outside the try, so a failure in them
					 // reaches the outer catch and skips the infant services.
					 Cursor pncThirdCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"3");
					 while(pncThirdCur.moveToNext())
					 {
						 result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncThirdCur));
						 TextView thirdVisitDate = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_date_of_pnc_visit);
						 thirdVisitDate.setText(result);
						 
						 result = getValueFromCursor("ifa", pncThirdCur);
						 TextView pwIfaThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_ifa_tablets);
						 pwIfaThirdTV.setText(result);
							
						 result = getValueFromCursor("ppc", pncThirdCur);
						 result = getPPC(result);
						 TextView pwContraThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_post_partum_contraception);
						 pwContraThirdTV.setText(result);
							
						 result = getValueFromCursor("danger_sign", pncThirdCur);
						 result = getDangerSignMother(result);
						 TextView pwDangerThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_indicate_danger_signs);
						 pwDangerThirdTV.setText(result);
							
							
						 result = getValueFromCursor("refferal_facility", pncThirdCur);
						 String pncPlace = getValueFromCursor("place_name", pncThirdCur);
						 if(!pncPlace.equalsIgnoreCase("NA"))
							pncPlace = "," +pncPlace;
						 else
							pncPlace="";
						 
						 result =	getDeliveryPlace(result)+pncPlace;
						 TextView pwRefferalThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_indicate_referral_place);
						 pwRefferalThirdTV.setText(result);
							
						 result = getValueFromCursor("mother_death", pncThirdCur);
						 result = getMotherDeath(result);
						 TextView pwDeathThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_mother_death);
							 pwDeathThirdTV.setText(result);
								
						 result = getValueFromCursor("probable_cause", pncThirdCur);
						 result = 	getMotherDeathCause(result);
						 TextView pwDeathCauseThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_mother_death_cause);
						 pwDeathCauseThirdTV.setText(result);
							
						 result = getValueFromCursor("date_of_death", pncThirdCur);
						 result = DBAdapter.strtodate(result);
						 TextView pwDeathDateThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_mother_death_date);
						 pwDeathDateThirdTV.setText(result);
							
						 result = getValueFromCursor("place_of_death", pncThirdCur);
						 result =	getDeathPlaceMotherName(result);
						 TextView pwDeathPlaceThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_place_of_death);
						 pwDeathPlaceThirdTV.setText(result);
							
						 result = getValueFromCursor("remaks", pncThirdCur);
						 TextView pwRemarksThirdTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_3_remarks);
						 pwRemarksThirdTV.setText(result);
						 
					 }
				 
					 pncThirdCur.close();
					 // Day 7 fills tv_7_ ids with the same columns and rules as day 1.
					 Cursor pncSevenCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"7");
					 
					  while (pncSevenCur.moveToNext()) {
						 
						 result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncSevenCur));
						 TextView sevenVisitDate = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_date_of_pnc_visit);
						 sevenVisitDate.setText(result);
							
						 result = getValueFromCursor("ifa", pncSevenCur);
						 TextView pwIfaSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_ifa_tablets);
						 pwIfaSevenTV.setText(result);
							
						 result =  getValueFromCursor("ppc", pncSevenCur);
						 result = getPPC(result);
						 TextView pwContraSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_post_partum_contraception);
						 pwContraSevenTV.setText(result);
							
						 result = getValueFromCursor("danger_sign", pncSevenCur);
						 result = getDangerSignMother(result);
						 TextView pwDangerSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_indicate_danger_signs);
						 pwDangerSevenTV.setText(result);
							
							
						 result = getValueFromCursor("refferal_facility", pncSevenCur);
						 String pncPlace = getValueFromCursor("place_name", pncSevenCur);
						 if(!pncPlace.equalsIgnoreCase("NA"))
							pncPlace = "," +pncPlace;
						 else
							pncPlace="";
						 
						 result = 	getDeliveryPlace(result)+pncPlace;
						 TextView pwRefferalSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_indicate_referral_place);
						 pwRefferalSevenTV.setText(result);
							
						 result = getValueFromCursor("mother_death", pncSevenCur);
						 result = 	getMotherDeath(result);
						 TextView pwDeathSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_mother_death);
						 pwDeathSevenTV.setText(result);
								
						 result = getValueFromCursor("probable_cause", pncSevenCur);
						 result = getMotherDeathCause(result);
						 TextView pwDeathCauseSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_mother_death_cause);
						 pwDeathCauseSevenTV.setText(result);
							
						 result = getValueFromCursor("date_of_death", pncSevenCur);
						 result = DBAdapter.strtodate(result);
						 TextView pwDeathDateSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_mother_death_date);
						 pwDeathDateSevenTV.setText(result);
							
						 result = getValueFromCursor("place_of_death", pncSevenCur);
						 result = getDeathPlaceMotherName(result);
						 TextView pwDeathPlaceSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_place_of_death);
						 pwDeathPlaceSevenTV.setText(result);
							
						 result = getValueFromCursor("remaks", pncSevenCur);
						 TextView pwRemarksSevenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_7_remarks);
						 pwRemarksSevenTV.setText(result);
						 
						 
					}
				 
					 pncSevenCur.close();
					 // Day 14 fills tv_14_ ids with the same columns and rules.
					 Cursor pncfourteenCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"14");
					 
					 while(pncfourteenCur.moveToNext())
					 {
						 result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncfourteenCur));
						 TextView fourteenVisitDate = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_date_of_pnc_visit);
						 fourteenVisitDate.setText(result);
							
						 result = getValueFromCursor("ifa", pncfourteenCur);
						 TextView pwIfaFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_ifa_tablets);
						 pwIfaFourteenTV.setText(result);
							
						 result = getValueFromCursor("ppc", pncfourteenCur);
						 result =  getPPC(result);
						 TextView pwContraFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_post_partum_contraception);
						 pwContraFourteenTV.setText(result);
							
						 result = getValueFromCursor("danger_sign", pncfourteenCur);
						 result = getDangerSignMother(result);
						 TextView pwDangerFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_indicate_danger_signs);
						 pwDangerFourteenTV.setText(result);
							
							
						 result = getValueFromCursor("refferal_facility", pncfourteenCur);
						 String pncPlace = getValueFromCursor("place_name", pncfourteenCur);
						 if(!pncPlace.equalsIgnoreCase("NA"))
							pncPlace = "," +pncPlace;
						 else
							pncPlace="";
						 
						 result = getDeliveryPlace(result)+pncPlace;
						 TextView pwRefferalFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_indicate_referral_place);
						 pwRefferalFourteenTV.setText(result);
							
						 result = getValueFromCursor("mother_death", pncfourteenCur);
						 result =getMotherDeath(result);
						 TextView pwDeathFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_mother_death);
						 pwDeathFourteenTV.setText(result);
								
						 result = getValueFromCursor("probable_cause", pncfourteenCur);
						 result =getMotherDeathCause(result);
						 TextView pwDeathCauseFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_mother_death_cause);
						 pwDeathCauseFourteenTV.setText(result);
							
						 result = getValueFromCursor("date_of_death", pncfourteenCur);
						 result =DBAdapter.strtodate(result);
						 TextView pwDeathDateFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_mother_death_date);
						 pwDeathDateFourteenTV.setText(result);
							
						 result = getValueFromCursor("place_of_death", pncfourteenCur);
						 result = getDeathPlaceMotherName(result);
						 TextView pwDeathPlaceFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_place_of_death);
						 pwDeathPlaceFourteenTV.setText(result);
							
						 result = getValueFromCursor("remaks", pncfourteenCur);
						 TextView pwRemarksFourteenTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_14_remarks);
						 pwRemarksFourteenTV.setText(result);
						 
					}
				 
					 pncfourteenCur.close();
					 // Day 21 fills tv_21_ ids with the same columns and rules.
					 Cursor pncTwentyoneCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"21");
					 
					  while (pncTwentyoneCur.moveToNext()) {
						 
						 result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncTwentyoneCur));
						 TextView twentyoneVisitDate = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_date_of_pnc_visit);
						 twentyoneVisitDate.setText(result);
							
						 result = getValueFromCursor("ifa", pncTwentyoneCur);
						 TextView pwIfaTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_ifa_tablets);
						 pwIfaTwentyoneTV.setText(result);
							
						 result = getValueFromCursor("ppc", pncTwentyoneCur);
						 result = getPPC(result);
						 TextView pwContraTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_post_partum_contraception);
						 pwContraTwentyoneTV.setText(result);
							
						 result = getValueFromCursor("danger_sign", pncTwentyoneCur);
						 result = getDangerSignMother(result);
						 TextView pwDangerTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_indicate_danger_signs);
						 pwDangerTwentyoneTV.setText(result);
							
							
						 result = getValueFromCursor("refferal_facility", pncTwentyoneCur);
						 String pncPlace = getValueFromCursor("place_name", pncTwentyoneCur);
						 
						 if(!pncPlace.equalsIgnoreCase("NA"))
							pncPlace = "," +pncPlace;
						 else
							pncPlace="";	 
							 
						 result = getDeliveryPlace(result)+pncPlace;
						 TextView pwRefferalTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_indicate_referral_place);
						 pwRefferalTwentyoneTV.setText(result);
							
						 result = getValueFromCursor("mother_death", pncTwentyoneCur);
						 result = getMotherDeath(result);
						 TextView pwDeathTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_mother_death);
						 pwDeathTwentyoneTV.setText(result);
								
						 result = getValueFromCursor("probable_cause", pncTwentyoneCur);
						 result = getMotherDeathCause(result);
						 TextView pwDeathCauseTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_mother_death_cause);
						 pwDeathCauseTwentyoneTV.setText(result);
							
						 result = getValueFromCursor("date_of_death", pncTwentyoneCur);
						 result = DBAdapter.strtodate(result);
						 TextView pwDeathDateTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_mother_death_date);
						 pwDeathDateTwentyoneTV.setText(result);
							
						 result = getValueFromCursor("place_of_death", pncTwentyoneCur);
						 result = getDeathPlaceMotherName(result);
						 TextView pwDeathPlaceTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_place_of_death);
						 pwDeathPlaceTwentyoneTV.setText(result);
							
						 result = getValueFromCursor("remaks", pncTwentyoneCur);
						 TextView pwRemarksTwentyoneTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_21_remarks);
						 pwRemarksTwentyoneTV.setText(result);
						 
					}
				 
					 pncTwentyoneCur.close();
					 // Day 28 fills tv_28_ ids with the same columns and rules.
					 Cursor pncTwentyeightCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"28");
					 
					  while (pncTwentyeightCur.moveToNext()) {
						 
						 result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncTwentyeightCur));
						 TextView twentyeightVisitDate = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_date_of_pnc_visit);
						 twentyeightVisitDate.setText(result);
							
						 result = getValueFromCursor("ifa", pncTwentyeightCur);
						 TextView pwIfaTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_ifa_tablets);
						 pwIfaTwentyeightTV.setText(result);
							
						 result = getValueFromCursor("ppc", pncTwentyeightCur);
						 result = getPPC(result);
						 TextView pwContraTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_post_partum_contraception);
						 pwContraTwentyeightTV.setText(result);
							
						 result = getValueFromCursor("danger_sign", pncTwentyeightCur);
						 result = getDangerSignMother(result);
						 TextView pwDangerTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_indicate_danger_signs);
						 pwDangerTwentyeightTV.setText(result);
							
							
						 result = getValueFromCursor("refferal_facility", pncTwentyeightCur);
						 String pncPlace = getValueFromCursor("place_name", pncTwentyeightCur);
						 
						 if(!pncPlace.equalsIgnoreCase("NA"))
							pncPlace = "," +pncPlace;
						 else
							pncPlace="";	 
							
						 result = getDeliveryPlace(result)+pncPlace;
						 TextView pwRefferalTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_indicate_referral_place);
						 pwRefferalTwentyeightTV.setText(result);
							
						 result = getValueFromCursor("mother_death", pncTwentyeightCur);
						 result = getMotherDeath(result);
						 TextView pwDeathTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_mother_death);
						 pwDeathTwentyeightTV.setText(result);
								
						 result = getValueFromCursor("probable_cause", pncTwentyeightCur);
						 result = getMotherDeathCause(result);
						 TextView pwDeathCauseTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_mother_death_cause);
						 pwDeathCauseTwentyeightTV.setText(result);
							
						 result = getValueFromCursor("date_of_death", pncTwentyeightCur);
						 result = DBAdapter.strtodate(result);
						 TextView pwDeathDateTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_mother_death_date);
						 pwDeathDateTwentyeightTV.setText(result);
							
						 result = getValueFromCursor("place_of_death", pncTwentyeightCur);
						 result = getDeathPlaceMotherName(result);
						 TextView pwDeathPlaceTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_place_of_death);
						 pwDeathPlaceTwentyeightTV.setText(result);
							
						 result = getValueFromCursor("remaks", pncTwentyeightCur);
						 TextView pwRemarksTwentyeightTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_28_remarks);
						 pwRemarksTwentyeightTV.setText(result);
						 
					}
				 
					 pncTwentyeightCur.close();
					 // Day 42, the last PNC day, fills tv_42_ ids.
					 Cursor pncFortytwoCur = myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", current),"42");
					 
					  while (pncFortytwoCur.moveToNext())
					 {
						 result = DBAdapter.strtodate(getValueFromCursor("pnc_date", pncFortytwoCur));
						 TextView pwDateFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_date_of_pnc_visit);
						 pwDateFortytwoTV.setText(result);
							
						 result = getValueFromCursor("ifa", pncFortytwoCur);
						 TextView pwIfaFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_ifa_tablets);
						 pwIfaFortytwoTV.setText(result);
							
						 result = getValueFromCursor("ppc", pncFortytwoCur);
						 result = 	getPPC(result);
						 TextView pwContraFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_post_partum_contraception);
						 pwContraFortytwoTV.setText(result);
							
						 result =  getValueFromCursor("danger_sign", pncFortytwoCur);
						 result =  getDangerSignMother(result);
						 TextView pwDangerFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_indicate_danger_signs);
						 pwDangerFortytwoTV.setText(result);
							
							
						 result = getValueFromCursor("refferal_facility", pncFortytwoCur);
						 String pncPlace = getValueFromCursor("place_name", pncFortytwoCur);
						 
						 if(!pncPlace.equalsIgnoreCase("NA"))
							pncPlace = "," +pncPlace;
						 else
							pncPlace="";	 
							 
						 result = getDeliveryPlace(result)+pncPlace;
						 TextView pwRefferalFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_indicate_referral_place);
						 pwRefferalFortytwoTV.setText(result);
							
						 result = getValueFromCursor("mother_death", pncFortytwoCur);
						 result = getMotherDeath(result);
						 TextView pwDeathFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_mother_death);
						 pwDeathFortytwoTV.setText(result);
								
						 result = getValueFromCursor("probable_cause", pncFortytwoCur);
						 result =  getMotherDeathCause(result);
						 TextView pwDeathCauseFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_mother_death_cause);
						 pwDeathCauseFortytwoTV.setText(result);
							
						 result = getValueFromCursor("date_of_death", pncFortytwoCur);
						 result =  DBAdapter.strtodate(result);
						 TextView pwDeathDateFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_mother_death_date);
						 pwDeathDateFortytwoTV.setText(result);
							
						 result = getValueFromCursor("place_of_death", pncFortytwoCur);
						 result = getDeathPlaceMotherName(result);
						 TextView pwDeathPlaceFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_place_of_death);
						 pwDeathPlaceFortytwoTV.setText(result);
							
						 result =  getValueFromCursor("remaks", pncFortytwoCur);
						 TextView pwRemarksFortytwoTV = (TextView)rchPwServiceSecIV.findViewById(R.id.tv_42_remarks);
						 pwRemarksFortytwoTV.setText(result);
						 
					}
				 
				 
				//*********************Baby Service**********************************
				 
				 /******************Service Infant==Day 1***********************/
				
				 pncFortytwoCur.close();
				 // Infant services are queried for each of the four children on each of the seven
				 // days, with the child number first and the day second. A hit makes that child's
				 // wrapper visible, and loadChildServiceViews writes the day's column; for example
				 // child 2 on day 7 fills the _7 ids inside rchPwInfantService2.
				 Cursor Baby1Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","1");
				 
				 
				 while(Baby1Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby1Cur,1);
						
					 
				 }
				 
				 Baby1Cur.close();
				 Cursor Baby2Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","1");
				 while(Baby2Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby2Cur,1);
					 
				 }
				 Baby2Cur.close();
				 Cursor Baby3Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","1");
				 while(Baby3Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby3Cur,1);
					 
				 }
				 Baby3Cur.close();
				 Cursor Baby4Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","1");
				 while(Baby4Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby4Cur,1);
					 
				 } 
				
				 
				 /******************Service Infant==Day 3***********************/
				 Baby4Cur.close();
				 // Day 3 repeats the four child queries; the day value passed to
				 // loadChildServiceViews must match one of its cases or nothing is written.
				 Cursor Baby8Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","3");
				 
				 
				 while(Baby8Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby8Cur,3);
						
					 
				 }
							
				 Baby8Cur.close();
				 Cursor Baby9Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","3");
				 while(Baby9Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby9Cur,3);
					 
				 }
				 Baby9Cur.close();
				 Cursor Baby10Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","3");
				 while(Baby10Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby10Cur,3);
					 
				 }
				 Baby10Cur.close();
				 Cursor Baby11Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","3");
				 while(Baby11Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby11Cur,3);
					 
				 } 
				/******************Service Infant==Day 7***********************/
				 Baby11Cur.close();
				 // Day 7 for all four children; wrappers already made visible by an earlier day
				 // are simply set again.
				 Cursor Baby12Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","7");
				 
				 
				 while(Baby12Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby12Cur,7);
						
					 
				 }
							
				 Baby12Cur.close();
				 Cursor Baby13Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","7");
				 while(Baby13Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby13Cur,7);
					 
				 }
				 Baby13Cur.close();
				 Cursor Baby14Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","7");
				 while(Baby14Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby14Cur,7);
					 
				 }
				 Baby14Cur.close();
				 Cursor Baby15Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","7");
				 while(Baby15Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby15Cur,7);
					 
				 } 
				 /******************Service Infant==Day 14***********************/
				 Baby15Cur.close();
				 // Day 14 for all four children.
				 Cursor Baby16Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","14");
				 
				 
				 while(Baby16Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby16Cur,14);
						
					 
				 }
							
				 Baby16Cur.close();
				 Cursor Baby17Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","14");
				 while(Baby17Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby17Cur,14);
					 
				 }
				 Baby17Cur.close();
				 Cursor Baby18Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","14");
				 while(Baby18Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby18Cur,14);
					 
				 }
				 Baby18Cur.close();
				 Cursor Baby19Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","14");
				 while(Baby19Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby19Cur,14);
					 
				 } 
				/******************Service Infant==Day 21***********************/
				 Baby19Cur.close();
				 // Day 21 for all four children.
				 Cursor Baby20Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","21");
				 
				 
				 while(Baby20Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby20Cur,21);
						
					 
				 }
							
				 Baby20Cur.close();
				 Cursor Baby21Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","21");
				 while(Baby21Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby21Cur,21);
					 
				 }
				 Baby21Cur.close();
				 Cursor Baby22Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","21");
				 while(Baby22Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby22Cur,21);
					 
				 }
				 Baby22Cur.close();
				 Cursor Baby23Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","21");
				 while(Baby23Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby23Cur,21);
					 
				 } 
				/******************Service Infant==Day 28***********************/
				 Baby23Cur.close();
				 // Day 28 for all four children.
				 Cursor Baby24Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","28");
				 
				 
				 while(Baby24Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby24Cur,28);
						
					 
				 }
							
				 Baby24Cur.close();
				 Cursor Baby25Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","28");
				 while(Baby25Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby25Cur,28);
					 
				 }
				 Baby25Cur.close();
				 Cursor Baby26Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","28");
				 while(Baby26Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby26Cur,28);
					 
				 }
				 Baby26Cur.close();
				 Cursor Baby27Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","28");
				 while(Baby27Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby27Cur,28);
					 
				 }
				/******************Service Infant==Day 42***********************/
				 Baby27Cur.close();
				 // Day 42 for all four children, the last section filled.
				 Cursor Baby28Cur =myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"1","42");
				 
				 
				 while(Baby28Cur.moveToNext())
				 {
					
						ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
						loadChildServiceViews(rchPwInfantService1, Baby28Cur,42);
						
					 
				 }
							
				 Baby28Cur.close();
				 Cursor Baby29Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"2","42");
				 while(Baby29Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService2, Baby29Cur,42);
					 
				 }
				 Baby29Cur.close();
				 Cursor Baby30Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"3","42");
				 while(Baby30Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService3, Baby30Cur,42);
					 
				 }
				 Baby30Cur.close();
				 Cursor Baby31Cur = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", current),"4","42");
				 while(Baby31Cur.moveToNext())
				 {
						 ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
						 loadChildServiceViews(rchPwInfantService4, Baby31Cur,42);
					 
				 }
				 Baby31Cur.close();
			}
			// Closed only after every follow-up query, because each one reads mobile_id from this
			// cursor's current row.
			current.close();
		} catch (Exception e) {
			// Catches anything thrown in the method, including the failed parse of a null or
			// non-numeric id, logs it and returns with the screen partly or wholly unfilled.
			e.printStackTrace();
		}
	}

	/**
	 * Writes one infant-service row into the day column of one child block. daysval picks the id
	 * suffix, 1, 3, 7, 14, 21, 28 or 42; each case reads the same columns and differs only in the
	 * ids. Any other value matches no case and writes nothing. Lookups are made inside view
	 * because the four child blocks share these ids.
	 */
	private void loadChildServiceViews(View view, Cursor baby, int daysval) {
		switch (daysval) {
		case 1:
			// NA (any case) gives no place suffix, anything else a leading comma; the infant
			// referral uses getFacilityName, unlike the mother's PNC referral which uses
			// getDeliveryPlace.
			String place_name = getValueFromCursor("place_name", baby);
			if(!place_name.equalsIgnoreCase("NA"))
				place_name = "," + place_name;
			else
				place_name = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_1))
					.setText(getDangerSignChild(getValueFromCursor("danger_sign",
							baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_1))
					.setText(getValueFromCursor("weight_infant", baby));
			
			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_1))
					.setText(getFacilityName(getValueFromCursor(
							"referral_facility", baby))
							+ place_name);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_1))
					.setText(getDeathType(getValueFromCursor(
							"infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_1))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_1))
					.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_1))
					.setText(getDeathPlaceChildName(getValueFromCursor(
							"place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_1)).setText(getValueFromCursor(
					"remarks", baby));

			
			break;
		// Day 3 column: same columns and helpers as day 1, written to the _3 ids.
		case 3:
			String place_3 = getValueFromCursor("place_name", baby);
			if(!place_3.equalsIgnoreCase("NA"))
				place_3 = "," + place_3;
			else
				place_3 = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_3))
					.setText(getDangerSignChild(getValueFromCursor("danger_sign",
							baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_3))
					.setText(getValueFromCursor("weight_infant", baby));
			
			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_3))
					.setText(getFacilityName(getValueFromCursor(
							"referral_facility", baby))
							+ place_3);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_3))
					.setText(getDeathType(getValueFromCursor(
							"infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_3))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_3))
					.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_3))
					.setText(getDeathPlaceChildName(getValueFromCursor(
							"place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_3)).setText(getValueFromCursor(
					"remarks", baby));

			break;
		// Day 7 column, written to the _7 ids.
		case 7:
			String place_7 = getValueFromCursor("place_name", baby);
			if(!place_7.equalsIgnoreCase("NA"))
				place_7 = "," + place_7;
			else
				place_7 = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_7))
					.setText(getDangerSignChild(getValueFromCursor("danger_sign",
							baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_7))
					.setText(getValueFromCursor("weight_infant", baby));
			
			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_7))
					.setText(getFacilityName(getValueFromCursor(
							"referral_facility", baby))
							+ place_7);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_7))
					.setText(getDeathType(getValueFromCursor(
							"infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_7))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_7))
					.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_7))
					.setText(getDeathPlaceChildName(getValueFromCursor(
							"place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_7)).setText(getValueFromCursor(
					"remarks", baby));

			break;
		// Day 14 column; weight and remarks are shown as stored, death date through strtodate,
		// death place through getDeathPlaceChildName.
		case 14:
			String place_14 = getValueFromCursor("place_name", baby);
			if(!place_14.equalsIgnoreCase("NA"))
				place_14 = "," + place_14;
			else
				place_14 = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_14))
			.setText(getDangerSignChild(getValueFromCursor(
									"danger_sign", baby)));

			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_14))
					.setText(getValueFromCursor("weight_infant", baby));
			
			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_14)).setText(getFacilityName(getValueFromCursor(
					"referral_facility", baby))
					+ place_14);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_14))
					.setText(getDeathType(getValueFromCursor("infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_14))
					.setText(getInfantDeathCause(getValueFromCursor("probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_14))
					.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_14))
					.setText(getDeathPlaceChildName(getValueFromCursor("place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_14)).setText(getValueFromCursor("remarks", baby));
			break;
		// Day 21 column, written to the _21 ids.
		case 21:
			String place_21 = getValueFromCursor("place_name", baby);
			if(!place_21.equalsIgnoreCase("NA"))
				place_21 = "," + place_21;
			else
				place_21 = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_21))
					.setText(getDangerSignChild(getValueFromCursor(
									"danger_sign", baby)));

			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_21))
					.setText(getValueFromCursor("weight_infant", baby));
			
			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_21))
					.setText(getFacilityName(getValueFromCursor(
							"referral_facility", baby))
							+ place_21);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_21))
					.setText(getDeathType(getValueFromCursor(
							"infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_21))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_21))
					.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_21))
					.setText(getDeathPlaceChildName(getValueFromCursor(
							"place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_21)).setText(getValueFromCursor(
					"remarks", baby));
			
			break;
		// Day 28 column, written to the _28 ids.
		case 28:
			String place_28 = getValueFromCursor("place_name", baby);
			if(!place_28.equalsIgnoreCase("NA"))
				place_28 = "," + place_28;
			else
				place_28 = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_28))
					.setText(getDangerSignChild(getValueFromCursor("danger_sign",
							baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_28))
					.setText(getValueFromCursor("weight_infant", baby));
			
			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_28))
					.setText(getFacilityName(getValueFromCursor(
							"referral_facility", baby))
							+ place_28);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_28))
					.setText(getDeathType(getValueFromCursor(
							"infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_28))
					.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_28))
					.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_28))
					.setText(getDeathPlaceChildName(getValueFromCursor(
							"place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_28)).setText(getValueFromCursor(
					"remarks", baby));

			break;
		// Day 42 column, the last case; the switch has no default branch.
		case 42:
			String place_42 = getValueFromCursor("place_name", baby);
			if(!place_42.equalsIgnoreCase("NA"))
				place_42 = "," + place_42;
			else
				place_42 = "";
			((TextView) view.findViewById(R.id.tv_baby_indicate_danger_signs_42))
						.setText(getDangerSignChild(getValueFromCursor("danger_sign",
										baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_weight_of_infant_42))
						.setText(getValueFromCursor("weight_infant", baby));

			((TextView) view.findViewById(R.id.tv_baby_indicate_referral_place_42))
						.setText(getFacilityName(getValueFromCursor(
							"referral_facility", baby))
							+ place_42);
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_42))
						.setText(getDeathType(getValueFromCursor(
							"infant_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_cause_42))
						.setText(getInfantDeathCause(getValueFromCursor(
							"probable_cause", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_date_42))
						.setText(DBAdapter.strtodate((getValueFromCursor(
							"date_of_death", baby))));
			
			((TextView) view.findViewById(R.id.tv_baby_infant_death_place_42))
						.setText(getDeathPlaceChildName(getValueFromCursor(
							"place_death", baby)));
			
			((TextView) view.findViewById(R.id.tv_baby_remarks_42)).setText(getValueFromCursor(
							"remarks", baby));
			
			break;

		}

	}

	/**
	 * Fills one child's birth record from the current row of baby1 into view1; the ids are the
	 * same for every child, so the lookup inside view1 picks the child. Term, sex, cry and defect
	 * codes go through label helpers, the four vaccine dates through strtodate, and breast_feeding
	 * shows Yes only for true (any case) and No for anything else. Corticosteroid, higher-facility
	 * and weight are shown as stored.
	 */
	private void loadChildInfoViews(View view1, Cursor baby1) {
		
	 ((TextView)view1.findViewById(R.id.tv_baby1_term_type)).setText(getInfantTerm(getValueFromCursor("infant_term",baby1)));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_preterm_corticosteriods)).setText(getValueFromCursor("corticosteroid",baby1));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_sex)).setText(getChildSex(getValueFromCursor("sex",baby1)));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_cried_immediate)).setText(getBabyCriedstatus(getValueFromCursor("baby_cried",baby1))); 
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_refer_to_higher)).setText(getValueFromCursor("higher_facility",baby1));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_defect)).setText(getInfantDefectSeen(getValueFromCursor("birth_defect",baby1)));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_weight)).setText(getValueFromCursor("weight",baby1));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_breast_feading)).setText(getValueFromCursor("breast_feeding",baby1).equalsIgnoreCase("true") ? "Yes" : "No" );
	
	 ((TextView)view1.findViewById(R.id.tv_baby1_opv_date)).setText(DBAdapter.strtodate((getValueFromCursor("opv0",baby1))));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_hep_b_dose)).setText(DBAdapter.strtodate((getValueFromCursor("hepb0",baby1))));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_bcg_date)).setText(DBAdapter.strtodate((getValueFromCursor("bcg",baby1))));
	 
	 ((TextView)view1.findViewById(R.id.tv_baby1_vit_k_dose)).setText(DBAdapter.strtodate((getValueFromCursor("vitk",baby1))));
	 
					
	}

	/**
	 * Closes only this screen; control returns to whatever activity is below it in the back stack.
	 */
	@Override
	public void Pback(View view)
	{
		finish();

	}
	/**
	 * CLEAR_TOP closes every activity above an existing Home in the task, this one included, and
	 * SINGLE_TOP hands the intent to that Home rather than starting a new instance. If no Home is
	 * in the task, a new one opens on top and this screen stays beneath it. The finish_all extra
	 * travels with the intent.
	 */
	@Override
	public void Phome(View view)
	{
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
