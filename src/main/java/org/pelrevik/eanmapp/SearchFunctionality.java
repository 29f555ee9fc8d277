package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.Locale;
import org.pelrevik.control.MyTextView;

/**
 * Beneficiary search screen listing eligible couple, mother and child records.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener 
{
 
	
	private DBAdapter mydb;
	/**
	 * These counters are static, so every instance of this screen shares them.
	 */
	public static int motherSerialNumber, childSerialNumber;

	
	LinearLayout layout_ec, layout_mother, layout_child,linearLayout_ec_section;
	
	LinearLayout linearLayout_pw_section,linearLayout_child_section;

	ListView searchedEcReRegistrationList, searchedEcTrackingList,searchedPwRegistrationList, 
			searchedAncList, searchedDeliveryList , searchedMotherPncList, searchedInfantRegistrationList, searchedInfantPncList,
			searchedMaternalDeathList, searchedAbortionList, searchedInfantDeathList;
	
	ListView searchedChildRegistrationList, searchedChildTrackingList, searchedChildDeathList;
	TextView total_record, textView_service_count;
	EditText search;
	String anm_id, district_code,taluka_code, healthblock_code, 
	healthfacility_code, healthsubfacility_code, village_name, state_code;
	
	String webserviceId, webservicePwd, HealthFacility_Type, village_code, language, subcenter1;
	Button advance_search;
	private boolean ecIsFirst;
	private boolean pwIsFirst;
	private boolean chIsFirst;
	private String searchText = "";
	LazyCursorAdapterSearchFunctionality adapterEcReRegistrationList, adapterEcTrackingList,adapterPwRegistrationList, adapterAncList , adapterDeliveryList
			, adapterMotherPncList, adapterInfantRegistrationList, adapterInfantPncList,
			adapterMaternalDeathList, adapterAbortionList, adapterInfantDeathList;
	
	LazyCursorAdapterSearchFunctionality adapterChildRegistrationList, adapterChildTrackingList;
	
	InputMethodManager imm = null;
	String currentDate;
	Cursor c ;
	ImageView search_button;
	String rchID = "";
	String caseNo = "";
	private static final String NAMESPACE1 = "https://tempuri.org/";
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";	
	ImageView atozsort,qrCode_search;
	Spinner village, subcenter, asha;
	
	int ec_no = -1;
	String case_no, arep_id, asha_id, ec_id;
	int case_no1 = 1;
	Cursor cursorEcTracking = null , cursorReReg = null, cursorPwReg = null,cursorAnc = null, cursorDelivery = null,
			cursorMotherPnc = null, cursorInfantReg = null, cursorInfantPnc = null,cursorMeternalDeath = null,
					cursorAbortion = null, cursorInfantDeath = null, cursorChildReg = null, cursorChildTracking = null, cursorChildDeath = null;
	
	ToggleButton internet_status;
	static boolean radio_on;

	View viewEC, viewMother, viewChild;

	Locale myLocale;

	ArrayList<String> lables8;
	
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
	String _id, messageANC, messagePnc,messageABHA,resultStringAnc,resultStringPnc,resultStringABHA,
			messagePregReg,messageChild,messageChildTrack2012,resultStringPregReg,resultStringChildReg,resultStringChildTracking,
			messageMedical,resultStringMotherMedical,messageInfant,messageInfantPnc,messageDelivery,resultStringDelivery,
			resultStringInfantReg,messageEC,resultStringEC,messageECTracking,resultStringECTacking,resultStringChildPnc;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The layout must be set before any findViewById call below, or those calls return null.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_new);
		setLocale("");
		mydb=DBAdapter.getInstance(getApplicationContext());
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, these codes stay null. anm_id is still read from preferences further
		// down.
		if (bundle != null) {
			arep_id = bundle.getString("arep_id");
			state_code = bundle.getString("state_code");
			district_code = bundle.getString("district_code");
			healthblock_code = bundle.getString("healthblock_code");
			healthfacility_code = bundle.getString("healthfacility_code");
			healthsubfacility_code = bundle.getString("healthsubfacility_code");
			taluka_code = bundle.getString("taluka_code");
			anm_id = bundle.getString("anm_id");
			language = bundle.getString("language");
			subcenter1 = bundle.getString("subcenter");
			HealthFacility_Type = bundle.getString("HealthFacility_Type");
			village_code = bundle.getString("village_code");
		}
		
		currentDate = getCurrentDate();
		
		internet_status = (ToggleButton) findViewById(R.id.internet_status) ;
		
		 // The assignment inside the condition also stores the connectivity state in the static
		 // radio_on, which every instance shares.
		 if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
			 internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		 else {
			 internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		
		
		TextView tvheading=(TextView)findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.beneficiary_search_label));
		
		try {
			// Replaces any anm_id taken from the extras with the stored "subid". It falls back to
			// "" when nothing is stored.
			anm_id = getSharedPreferences("MyPrefs", 0).getString("subid","");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String versionName = AppUtils.getVersion(getApplicationContext());
		
		String values = anm_id+" | "+versionName;
		MyTextView anmID = (MyTextView) findViewById(R.id.anmIdTV);
		anmID.setText(values);
		
		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.rch_reg_edit);

		mydb = DBAdapter.getInstance(getApplicationContext());
		layout_ec = (LinearLayout) findViewById(R.id.layout_ec);
		layout_mother = (LinearLayout) findViewById(R.id.layout_mother);
		layout_child = (LinearLayout) findViewById(R.id.layout_child);
		advance_search = (Button) findViewById(R.id.advance_search);
		layout_ec.setOnClickListener(this);
		layout_mother.setOnClickListener(this);
		layout_child.setOnClickListener(this);
		advance_search.setOnClickListener(this);
		
		linearLayout_ec_section = (LinearLayout) findViewById(R.id.linearLayout_ec_section);
		linearLayout_pw_section = (LinearLayout) findViewById(R.id.linearLayout_pw_section);
		linearLayout_child_section = (LinearLayout) findViewById(R.id.linearLayout_child_section);
		
		
		viewEC = (View) findViewById(R.id.viewEC);
		viewMother = (View) findViewById(R.id.viewMother);
		viewChild = (View) findViewById(R.id.viewChild);
		
		
		
		
		searchedEcReRegistrationList = (ListView) findViewById(R.id.searchedEcReRegistrationList);
		searchedEcTrackingList = (ListView) findViewById(R.id.searchedEcTrackingList);
		searchedPwRegistrationList = (ListView) findViewById(R.id.searchedPwRegistrationList);
		searchedAncList = (ListView) findViewById(R.id.searchedAncList);
		searchedDeliveryList = (ListView) findViewById(R.id.searchedDeliveryList);
		searchedMotherPncList = (ListView) findViewById(R.id.searchedMotherPncList);
		searchedInfantRegistrationList = (ListView) findViewById(R.id.searchedInfantRegistrationList);
		searchedInfantPncList = (ListView) findViewById(R.id.searchedInfantPncList);
		searchedMaternalDeathList = (ListView) findViewById(R.id.searchedMaternalDeathList);
		searchedAbortionList = (ListView) findViewById(R.id.searchedAbortionList);
		searchedInfantDeathList = (ListView) findViewById(R.id.searchedInfantDeathList);
		
		searchedChildRegistrationList = (ListView) findViewById(R.id.searchedChildRegistrationList);
		searchedChildTrackingList = (ListView) findViewById(R.id.searchedChildTrackingList);
		searchedChildDeathList = (ListView) findViewById(R.id.searchedChildDeathList);
		
		searchedEcReRegistrationList.setOnItemClickListener(this);
		searchedEcTrackingList.setOnItemClickListener(this);
		searchedPwRegistrationList.setOnItemClickListener(this);
		searchedAncList.setOnItemClickListener(this);
		searchedDeliveryList.setOnItemClickListener(this);
		searchedMotherPncList.setOnItemClickListener(this);
		searchedInfantRegistrationList.setOnItemClickListener(this);
		searchedInfantPncList.setOnItemClickListener(this);
		searchedMaternalDeathList.setOnItemClickListener(this);
		searchedAbortionList.setOnItemClickListener(this);
		searchedInfantDeathList.setOnItemClickListener(this);
		
		searchedChildRegistrationList.setOnItemClickListener(this);
		searchedChildTrackingList.setOnItemClickListener(this);
		searchedChildDeathList.setOnItemClickListener(this);
		
		
		
		
		
		
		// The first load runs before the search box is read, so it uses the initial searchText.
		bindAllECData();
		
		
		
		
		qrCode_search = (ImageView)findViewById(R.id.qrCode_search);
		qrCode_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(SearchFunctionality.this,ZxingScannerActivity.class);
				// Request code 2015 marks this scanner result when it returns to the activity.
				startActivityForResult(in, 2015);
			}
		});
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		search_button = (ImageView) findViewById(R.id.rch_reg_submit);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before the text is read. The background load then reads
				// searchText from the field, not from the EditText.
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				searchText  = search.getText().toString();
				
				// Refresh whichever section is currently shown
				if(linearLayout_ec_section.getVisibility() == View.VISIBLE)
				{
					bindAllECData();
				}else if(linearLayout_pw_section.getVisibility() == View.VISIBLE)
				{
					
					bindAllMotherData();
					
				}
				else if(linearLayout_child_section.getVisibility() == View.VISIBLE)
				{
					bindAllChildData();
				}
				

			}
		});
		
		
	}

	/**
	 * Loads child registration and tracking rows on a worker thread, then binds and sizes both
	 * lists on the UI thread. The anonymous AsyncTask holds a reference to this activity, which is
	 * why the lint warning is suppressed.
	 */
	@SuppressLint("StaticFieldLeak")
	private void bindAllChildData() {
		try {
			new AsyncTask<Void, Void, Void>() 
			{
				// The dialog is created and shown when the task is constructed, on the calling
				// thread. onPreExecute then swaps in the custom layout and text.
				ProgressDialog d1 = ProgressDialog.show(SearchFunctionality.this, "", "");

				@Override
				protected void onPreExecute() {
					d1.setContentView(R.layout.progress_dialog);
				TextView textView = (TextView) d1.findViewById(R.id.pro_textView1);
				textView.setText(getResources().getString(R.string.fetching_all_records));
					d1.show();
				}

				@Override
				protected Void doInBackground(Void... params) {
					
					// The static counter is reset before each child load, so the value from an
					// earlier load does not carry over.
					childSerialNumber = 0;
					// Runs off the UI thread and must leave cursorChildReg and cursorChildTracking
					// assigned. onPostExecute calls getCount on both without a null check.
					bindChildRegistrationData(false, searchText);
					bindChildTrackingData(false, searchText);
					
					return null;
				}

				@Override
				protected void onPostExecute(Void result)
				{
					// Columns bind to views by position: hname to name_entry, name to edd_entry,
					// _id to slno. Both arrays must stay the same length and in the same order.
					String[] searchValue = new String[] { "hname", "name", "_id" };
					int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
					
					
					adapterChildRegistrationList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorChildReg, searchValue, to, 12 ,mydb);
					searchedChildRegistrationList.setAdapter(adapterChildRegistrationList);
					adapterChildTrackingList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorChildTracking, searchValue, to, 13 ,mydb);
					searchedChildTrackingList.setAdapter(adapterChildTrackingList);
					
					// Size each list to show all of its rows
					View item = null;
					// The width comes from the registration list and is reused for the tracking
					// list. A height spec of 0 is UNSPECIFIED, so a row measures at its natural
					// height.
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(searchedChildRegistrationList.getWidth(),View.MeasureSpec.AT_MOST);
										int heightMeasureSpec = 0;
					
					// Child registration
					if (cursorChildReg.getCount() > 0) 
					{
						item = adapterChildRegistrationList.getView(0, null, searchedChildRegistrationList);
						item.measure(widthMeasureSpec, heightMeasureSpec);
						// Assumes every row is as tall as row 0. For example, a 60 px row with 5
						// rows and a 2 px divider gives 300 + 2 * 4 = 308 px. Inside this branch
						// the count is always above 0, so the fallback of 1 never applies.
						int h = item.getMeasuredHeight()
								* (cursorChildReg.getCount() > 0 ? cursorChildReg.getCount(): 1);
						android.view.ViewGroup.LayoutParams params = searchedChildRegistrationList.getLayoutParams();
						params.height = h+ (searchedChildRegistrationList.getDividerHeight() * (searchedChildRegistrationList.getCount() - 1));
						searchedChildRegistrationList.setLayoutParams(params);
						searchedChildRegistrationList.requestLayout();
						
						
					} else {
						android.view.ViewGroup.LayoutParams params = searchedChildRegistrationList.getLayoutParams();
						// A list with no rows collapses to zero height rather than keeping its
						// earlier size.
						params.height = 0;
						searchedChildRegistrationList.setLayoutParams(params);
						searchedChildRegistrationList.requestLayout();
					}
					
					// Child tracking
					if (cursorChildTracking.getCount() > 0) {
						// Passes the row built above as the recycled view, since both lists use
						// the same item layout. It is null when the registration list was empty.
						item = adapterChildTrackingList.getView(0, item, searchedChildTrackingList);
						item.measure(widthMeasureSpec, heightMeasureSpec);
						int h = item.getMeasuredHeight()
								* (cursorChildTracking.getCount() > 0 ? cursorChildTracking.getCount(): 1);
						android.view.ViewGroup.LayoutParams params = searchedChildTrackingList.getLayoutParams();
						params.height = h+ (searchedChildTrackingList.getDividerHeight() * (searchedChildTrackingList.getCount() - 1));
						searchedChildTrackingList.setLayoutParams(params);
						searchedChildTrackingList.requestLayout();
					} else {
						android.view.ViewGroup.LayoutParams params = searchedChildTrackingList.getLayoutParams();
						params.height = 0;
						searchedChildTrackingList.setLayoutParams(params);
						searchedChildTrackingList.requestLayout();
					}
					
					
					// The dialog closes one second after sizing. The isShowing check skips a
					// dialog that is already gone.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (d1 != null && d1.isShowing()) {
								d1.dismiss();
							}
						}
					}, 1000);
				}
				
				
			}.execute();
		} catch (Exception e) {
			
			// Only failures while creating or starting the task reach here. Exceptions inside
			// doInBackground happen on the worker thread and are not caught by this block.
			e.printStackTrace();
		}
	}
	
	
}
