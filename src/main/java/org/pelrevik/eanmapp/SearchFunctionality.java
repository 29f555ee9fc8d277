/*
 * Shows the beneficiary lists stored on the device in three sections (eligible couples, mothers,
 * children) and lets a health worker search them, scan a QR value into the search, and open the
 * matching form for a row. Each section load queries DBAdapter on an AsyncTask into cursor fields,
 * then builds LazyCursorAdapterSearchFunctionality adapters on the UI thread and stretches every
 * ListView to the full height of its rows. Tapping a row in the re-registration list instead
 * starts a chain of SOAP download tasks: ECReg, ECTracking, PregReg, ANC, DeliveryTask, Infant,
 * PNC and ABHA. Each stores its raw response or a failure marker in shared string fields and
 * starts the next task. updateAllDataOfBeneficiary then writes every downloaded record into the
 * local database. PregregSatus and MaternalDeathcases then refresh statuses and decide whether to
 * open the re-registration form.
 */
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
import android.view.ViewGroup;
import java.io.IOException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import java.util.List;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.widget.ProgressBar;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Beneficiary search screen listing eligible couple, mother and child records.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener 
{
 
	
	/**
	 * Database helper from DBAdapter.getInstance; every query, transaction and write in this
	 * screen goes through it, and onDestroy closes it.
	 */
	private DBAdapter mydb;
	/**
	 * Static counters that each section load sets back to zero in the background before querying,
	 * so the value is shared by every instance of this activity.
	 */
	public static int motherSerialNumber, childSerialNumber;

	
	/**
	 * layout_ec, layout_mother and layout_child act as the three section tabs handled in onClick;
	 * linearLayout_ec_section is the container that is shown when the EC tab is chosen.
	 */
	LinearLayout layout_ec, layout_mother, layout_child,linearLayout_ec_section;
	
	/**
	 * The visibility of these containers, together with linearLayout_ec_section, decides which
	 * load runs after a search, a QR scan or onResume.
	 */
	LinearLayout linearLayout_pw_section,linearLayout_child_section;

	/**
	 * Of these eleven lists, bindAllECData fills the EC tracking and EC re-registration lists, and
	 * bindAllMotherData fills the other nine.
	 */
	ListView searchedEcReRegistrationList, searchedEcTrackingList,searchedPwRegistrationList, 
			searchedAncList, searchedDeliveryList , searchedMotherPncList, searchedInfantRegistrationList, searchedInfantPncList,
			searchedMaternalDeathList, searchedAbortionList, searchedInfantDeathList;
	
	/**
	 * bindAllChildData fills the child registration and child tracking lists; all three lists send
	 * their clicks to onItemClick.
	 */
	ListView searchedChildRegistrationList, searchedChildTrackingList, searchedChildDeathList;
	/**
	 * textView_service_count is reassigned by every download task to the step counter inside that
	 * task's own progress dialog.
	 */
	TextView total_record, textView_service_count;
	EditText search;
	/**
	 * Location codes that arrive as intent extras and are forwarded in most intents this screen
	 * starts; updateDataFromRCH overwrites several of them with values from the village details
	 * table.
	 */
	String anm_id, district_code,taluka_code, healthblock_code, 
	healthfacility_code, healthsubfacility_code, village_name, state_code;
	
	/**
	 * webserviceId and webservicePwd are read from the village details row in updateDataFromRCH
	 * and sent as the id and pwd properties of every SOAP request.
	 */
	String webserviceId, webservicePwd, HealthFacility_Type, village_code, language, subcenter1;
	Button advance_search;
	private boolean ecIsFirst;
	private boolean pwIsFirst;
	private boolean chIsFirst;
	/**
	 * Filter text passed to every bind method: an empty string selects the default short query,
	 * and any other value selects the matching custom query.
	 */
	private String searchText = "";
	/**
	 * Adapters are created again on every load because each load replaces the cursor fields they
	 * wrap.
	 */
	LazyCursorAdapterSearchFunctionality adapterEcReRegistrationList, adapterEcTrackingList,adapterPwRegistrationList, adapterAncList , adapterDeliveryList
			, adapterMotherPncList, adapterInfantRegistrationList, adapterInfantPncList,
			adapterMaternalDeathList, adapterAbortionList, adapterInfantDeathList;
	
	LazyCursorAdapterSearchFunctionality adapterChildRegistrationList, adapterChildTrackingList;
	
	InputMethodManager imm = null;
	/**
	 * Today's date as yyyy-MM-dd, set in onCreate and compared against stored dates in
	 * MaternalDeathcases.
	 */
	String currentDate;
	/**
	 * Cursor field shared by the parsing code and the status tasks; each use assigns, reads and
	 * closes it before the next use.
	 */
	Cursor c ;
	ImageView search_button;
	/**
	 * rchID and caseNo identify the beneficiary being downloaded. updateDataFromRCH sets them,
	 * every request sends rchID as Registration_no, and the delete calls and the final eligibility
	 * check use both.
	 */
	String rchID = "";
	String caseNo = "";
	private static final String NAMESPACE1 = "https://tempuri.org/";
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
	
	ImageView atozsort,qrCode_search;
	Spinner village, subcenter, asha;
	
	/**
	 * Set back to -1 on every onResume.
	 */
	int ec_no = -1;
	/**
	 * case_no, ec_id and the _id field further down are overwritten while pregnancy, delivery, PNC
	 * and infant records are parsed, so each record can see values left by the one before it when
	 * its own lookup finds no row.
	 */
	String case_no, arep_id, asha_id, ec_id;
	/**
	 * Starts at 1 and is replaced by the case_no column whenever a beneficiary lookup during
	 * parsing returns a row.
	 */
	int case_no1 = 1;
	/**
	 * One cursor per list, replaced by the matching bind method; all start as null, and only three
	 * of them are null-checked before their counts are read in bindAllMotherData.
	 */
	Cursor cursorEcTracking = null , cursorReReg = null, cursorPwReg = null,cursorAnc = null, cursorDelivery = null,
			cursorMotherPnc = null, cursorInfantReg = null, cursorInfantPnc = null,cursorMeternalDeath = null,
					cursorAbortion = null, cursorInfantDeath = null, cursorChildReg = null, cursorChildTracking = null, cursorChildDeath = null;
	
	ToggleButton internet_status;
	/**
	 * Static result of the latest connectivity check, written in onCreate and onResume together
	 * with the toggle's background.
	 */
	static boolean radio_on;

	View viewEC, viewMother, viewChild;

	Locale myLocale;

	ArrayList<String> lables8;
	
	/**
	 * Registration numbers whose downloaded pregnancy record has Delete_Mother equal to "1";
	 * MaternalDeathcases marks each listed id as deleted in the database.
	 */
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	/**
	 * Iterated in MaternalDeathcases the same way as the pregnancy list, calling the child variant
	 * of the delete update.
	 */
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
	/**
	 * Each resultString field holds the raw SOAP response text of one download step, and each
	 * message field becomes "Exception" when that step fails. updateAllDataOfBeneficiary only
	 * writes data when every message it checks is still null.
	 */
	String _id, messageANC, messagePnc,messageABHA,resultStringAnc,resultStringPnc,resultStringABHA,
			messagePregReg,messageChild,messageChildTrack2012,resultStringPregReg,resultStringChildReg,resultStringChildTracking,
			messageMedical,resultStringMotherMedical,messageInfant,messageInfantPnc,messageDelivery,resultStringDelivery,
			resultStringInfantReg,messageEC,resultStringEC,messageECTracking,resultStringECTacking,resultStringChildPnc;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_new);
		// The argument is ignored: setLocale always applies the locale held by GlobalVariable.
		setLocale("");
		mydb=DBAdapter.getInstance(getApplicationContext());
		Bundle bundle = this.getIntent().getExtras();
		// Without extras every location code, the language and the subcenter stay null and are
		// forwarded as null in later intents.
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
		
		// Computed once here, so the eligibility checks use the date on which the screen was
		// created.
		currentDate = getCurrentDate();
		
		internet_status = (ToggleButton) findViewById(R.id.internet_status) ;
		
		 // Assigns the connectivity result to the static radio_on and tests it in the same
		 // expression; btn_internet2 marks online and btn_internet1 marks offline.
		 if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
			 internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		 else {
			 internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		
		
		TextView tvheading=(TextView)findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.beneficiary_search_label));
		
		try {
			// Replaces any anm_id from the extras with the stored "subid" preference, defaulting
			// to an empty string; a failure only logs and keeps the extra's value.
			anm_id = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid","");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String versionName = AppUtils.getVersion(getApplicationContext());
		
		// Header text is the worker id and the app version separated by " | ".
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
		// The three tabs and the advance-search button are handled by this activity's onClick,
		// which switches on the view id.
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
		
		// Every list reports clicks to onItemClick, which chooses the form to open from the list's
		// id.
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
		
		
		
		
		
		
		// Loads the EC section as soon as the screen is created, using the empty initial
		// searchText, so the first twenty-row default queries run.
		bindAllECData();
		
		
		
		
		qrCode_search = (ImageView)findViewById(R.id.qrCode_search);
		qrCode_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(SearchFunctionality.this,ZxingScannerActivity.class);
				// Request code 2015 is the one onActivityResult checks to take the scanned value
				// as search text.
				startActivityForResult(in, 2015);
			}
		});
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		search_button = (ImageView) findViewById(R.id.rch_reg_submit);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard before the load starts so the progress dialog and the
				// lists are not covered.
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				// searchText is copied from the box before the task starts, because the background
				// bind methods read the field, not the view.
				searchText  = search.getText().toString();
				
				// Refresh whichever section is currently shown
				if(linearLayout_ec_section.getVisibility() == View.VISIBLE)
				{
					// Only the section that is currently visible is reloaded; if none of the three
					// containers is visible, the submit does nothing.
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
	 * Loads the child section. The background step fills cursorChildReg and cursorChildTracking,
	 * and the UI step wraps them in adapters, sizes both lists to their row count, and closes the
	 * progress dialog one second later. Exceptions inside the task's callbacks are not caught by
	 * this method's try, which only covers creating and starting the task.
	 */
	@SuppressLint("StaticFieldLeak")
	private void bindAllChildData() {
		try {
			new AsyncTask<Void, Void, Void>() 
			{
				// The dialog is created and shown when the task object is constructed, on the
				// calling UI thread, before onPreExecute runs.
				ProgressDialog d1 = ProgressDialog.show(SearchFunctionality.this, "", "");

				@Override
				protected void onPreExecute() {
					// Replaces the dialog's default content with the custom progress layout and
					// sets its message before showing it.
					d1.setContentView(R.layout.progress_dialog);
				TextView textView = (TextView) d1.findViewById(R.id.pro_textView1);
				textView.setText(getResources().getString(R.string.fetching_all_records));
					d1.show();
				}

				@Override
				protected Void doInBackground(Void... params) {
					
					childSerialNumber = 0;
					// Passing false as the first argument means filtered or default queries, never
					// the alphabetical ones.
					bindChildRegistrationData(false, searchText);
					bindChildTrackingData(false, searchText);
					
					return null;
				}

				@Override
				protected void onPostExecute(Void result)
				{
					// Each row shows the hname column in name_entry, name in edd_entry and _id in
					// slno.
					String[] searchValue = new String[] { "hname", "name", "_id" };
					int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
					
					
					// The integer before mydb differs per list (12 here, 13 for tracking) and is
					// the only argument that tells the two adapters apart.
					adapterChildRegistrationList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorChildReg, searchValue, to, 12 ,mydb);
					searchedChildRegistrationList.setAdapter(adapterChildRegistrationList);
					adapterChildTrackingList = new LazyCursorAdapterSearchFunctionality(SearchFunctionality.this, R.layout.search_new_table_list_item, cursorChildTracking, searchValue, to, 13 ,mydb);
					searchedChildTrackingList.setAdapter(adapterChildTrackingList);
					
					// Size each list to show all of its rows
					View item = null;
					// Rows are measured at most as wide as the list; a height spec of 0 is
					// MeasureSpec.UNSPECIFIED, so the row reports its natural height.
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(searchedChildRegistrationList.getWidth(),View.MeasureSpec.AT_MOST);
										int heightMeasureSpec = 0;
					
					// Child registration
					if (cursorChildReg.getCount() > 0) 
					{
						// Only the first row is built and measured, so every row is taken to be as
						// tall as the first.
						item = adapterChildRegistrationList.getView(0, null, searchedChildRegistrationList);
						item.measure(widthMeasureSpec, heightMeasureSpec);
						// List height is row height times row count plus the dividers between
						// rows. For example, with 60 px rows, 5 rows and a 2 px divider: 60 × 5 +
						// 2 × 4 = 308 px.
						int h = item.getMeasuredHeight()
								* (cursorChildReg.getCount() > 0 ? cursorChildReg.getCount(): 1);
						android.view.ViewGroup.LayoutParams params = searchedChildRegistrationList.getLayoutParams();
						params.height = h+ (searchedChildRegistrationList.getDividerHeight() * (searchedChildRegistrationList.getCount() - 1));
						searchedChildRegistrationList.setLayoutParams(params);
						searchedChildRegistrationList.requestLayout();
						
						
					} else {
						android.view.ViewGroup.LayoutParams params = searchedChildRegistrationList.getLayoutParams();
						// An empty cursor collapses the list to zero height so no blank space is
						// left in the section.
						params.height = 0;
						searchedChildRegistrationList.setLayoutParams(params);
						searchedChildRegistrationList.requestLayout();
					}
					
					// Child tracking
					if (cursorChildTracking.getCount() > 0) {
						// The view measured for the first list is passed back in as the convert
						// view, so the adapter may reuse it instead of inflating a new row.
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
					
					
					// The dialog closes one second after the lists are sized, and only if it is
					// still showing.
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
			
			e.printStackTrace();
		}
	}


    /********
     * this section is to bind all mother list
     **********/

    @SuppressLint("StaticFieldLeak")
    private void bindAllMotherData() {
        // Loads the mother section. Nine cursors are queried one after another in the background,
        // and on the UI thread each gets an adapter and its list is stretched to its full height
        // or collapsed to zero. The dialog is closed one second later.
        try {

            new AsyncTask<Void, Void, Void>() {

                ProgressDialog progressDialog = ProgressDialog.show(SearchFunctionality.this, "","");

                @Override
                protected void onPreExecute() {

                    progressDialog.setContentView(R.layout.progress_dialog);
                    TextView loadingText = (TextView) progressDialog
                            .findViewById(R.id.pro_textView1);
                    loadingText.setText(getResources().getString(R.string.fetching_all_records));
                    progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... params) {

                    // The mother counter is reset before any of the nine queries run.
                    motherSerialNumber = 0;
                    // The nine queries run in list order on the background thread; each replaces
                    // its own cursor field, which onPostExecute then reads.
                    bindPwRegistrationData(false, searchText);
                    bindAncData(false, searchText);
                    bindDeliveryData(false, searchText);
                    bindMotherPncData(false, searchText);
                    bindInfantRegistrationData(false, searchText);
                    bindInfantPncData(false, searchText);
                    bindMaternalDeathData(false, searchText);
                    bindAbortionData(false, searchText);
                    bindInfantDeathData(false, searchText);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {

                    String[] from = new String[]{"hname", "name", "_id"};
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    // The integer argument runs from 3 for pregnancy registration to 11 for infant
                    // death, one value per list.
                    adapterPwRegistrationList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this,
                            R.layout.search_new_table_list_item, cursorPwReg, from, to, 3,
                            mydb);
                    searchedPwRegistrationList.setAdapter(adapterPwRegistrationList);

                    adapterAncList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorAnc, from, to, 4, mydb);
                    searchedAncList.setAdapter(adapterAncList);

                    adapterDeliveryList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorDelivery, from, to, 5, mydb);
                    searchedDeliveryList.setAdapter(adapterDeliveryList);

                    adapterMotherPncList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorMotherPnc, from, to, 6, mydb);
                    searchedMotherPncList.setAdapter(adapterMotherPncList);

                    adapterInfantRegistrationList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorInfantReg, from, to, 7, mydb);
                    searchedInfantRegistrationList.setAdapter(adapterInfantRegistrationList);

                    adapterInfantPncList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorInfantPnc, from, to, 8, mydb);
                    searchedInfantPncList.setAdapter(adapterInfantPncList);

                    adapterMaternalDeathList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorMeternalDeath, from, to, 9, mydb);
                    searchedMaternalDeathList.setAdapter(adapterMaternalDeathList);

                    adapterAbortionList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorAbortion, from, to, 10, mydb);
                    searchedAbortionList.setAdapter(adapterAbortionList);

                    adapterInfantDeathList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorInfantDeath, from, to, 11, mydb);
                    searchedInfantDeathList.setAdapter(adapterInfantDeathList);

                    // set listview height according to item count
                    View view = null;
                    // The width spec is taken from the pregnancy list and used to measure rows for
                    // all nine lists.
                    int listViewWidth = searchedPwRegistrationList.getWidth();
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth,
                            View.MeasureSpec.AT_MOST);
                    if (cursorPwReg.getCount() > 0) {
                        view = adapterPwRegistrationList.getView(0, null,
                                searchedPwRegistrationList);
                        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so each row is measured
                        // at its natural height.
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorPwReg
                                .getCount() > 0 ? cursorPwReg.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedPwRegistrationList
                                .getLayoutParams();

                        // Same formula as the other lists: row height × rows + divider × (rows −
                        // 1).
                        params.height = rowsHeight
                                + (searchedPwRegistrationList.getDividerHeight() * (searchedPwRegistrationList
                                .getCount() - 1));

                        searchedPwRegistrationList.setLayoutParams(params);
                        searchedPwRegistrationList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedPwRegistrationList
                                .getLayoutParams();
                        params.height = 0;
                        searchedPwRegistrationList.setLayoutParams(params);
                        searchedPwRegistrationList.requestLayout();
                    }

                    // set listview height according to item count

                    if (cursorAnc.getCount() > 0) {
                        // The previously measured row is offered to each next adapter as a
                        // reusable view.
                        view = adapterAncList.getView(0, view, searchedAncList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorAnc
                                .getCount() > 0 ? cursorAnc.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedAncList
                                .getLayoutParams();

                        params.height = rowsHeight
                                + (searchedAncList.getDividerHeight() * (searchedAncList
                                .getCount() - 1));

                        searchedAncList.setLayoutParams(params);
                        searchedAncList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedAncList
                                .getLayoutParams();
                        params.height = 0;
                        searchedAncList.setLayoutParams(params);
                        searchedAncList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorDelivery.getCount() > 0) {
                        view = adapterDeliveryList.getView(0, view,
                                searchedDeliveryList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorDelivery
                                .getCount() > 0 ? cursorDelivery.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedDeliveryList
                                .getLayoutParams();

                        params.height = rowsHeight
                                + (searchedDeliveryList.getDividerHeight() * (searchedDeliveryList
                                .getCount() - 1));

                        searchedDeliveryList.setLayoutParams(params);
                        searchedDeliveryList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedDeliveryList
                                .getLayoutParams();
                        params.height = 0;
                        searchedDeliveryList.setLayoutParams(params);
                        searchedDeliveryList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorMotherPnc.getCount() > 0) {
                        view = adapterMotherPncList.getView(0, view, searchedMotherPncList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorMotherPnc
                                .getCount() > 0 ? cursorMotherPnc.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedMotherPncList.getLayoutParams();

                        params.height = rowsHeight
                                + (searchedMotherPncList.getDividerHeight() * (searchedMotherPncList
                                .getCount() - 1));

                        searchedMotherPncList.setLayoutParams(params);
                        searchedMotherPncList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedMotherPncList.getLayoutParams();
                        params.height = 0;
                        searchedMotherPncList.setLayoutParams(params);
                        searchedMotherPncList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorInfantReg.getCount() > 0) {
                        view = adapterInfantRegistrationList.getView(0, view, searchedInfantRegistrationList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorInfantReg
                                .getCount() > 0 ? cursorInfantReg.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedInfantRegistrationList.getLayoutParams();

                        params.height = rowsHeight
                                + (searchedInfantRegistrationList.getDividerHeight() * (searchedInfantRegistrationList
                                .getCount() - 1));

                        searchedInfantRegistrationList.setLayoutParams(params);
                        searchedInfantRegistrationList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedInfantRegistrationList.getLayoutParams();
                        params.height = 0;
                        searchedInfantRegistrationList.setLayoutParams(params);
                        searchedInfantRegistrationList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorInfantPnc.getCount() > 0) {
                        view = adapterInfantPncList.getView(0, view, searchedInfantPncList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorInfantPnc
                                .getCount() > 0 ? cursorInfantPnc.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedInfantPncList.getLayoutParams();

                        params.height = rowsHeight
                                + (searchedInfantPncList.getDividerHeight() * (searchedInfantPncList
                                .getCount() - 1));

                        searchedInfantPncList.setLayoutParams(params);
                        searchedInfantPncList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedInfantPncList
                                .getLayoutParams();
                        params.height = 0;
                        searchedInfantPncList.setLayoutParams(params);
                        searchedInfantPncList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorMeternalDeath != null
                            && cursorMeternalDeath.getCount() > 0) {
                        view = adapterMaternalDeathList.getView(0, view,
                                searchedMaternalDeathList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorMeternalDeath
                                .getCount() > 0 ? cursorMeternalDeath.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedMaternalDeathList
                                .getLayoutParams();

                        params.height = rowsHeight
                                + (searchedMaternalDeathList.getDividerHeight() * (searchedMaternalDeathList
                                .getCount() - 1));

                        searchedMaternalDeathList.setLayoutParams(params);
                        searchedMaternalDeathList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedMaternalDeathList
                                .getLayoutParams();
                        params.height = 0;
                        searchedMaternalDeathList.setLayoutParams(params);
                        searchedMaternalDeathList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorAbortion != null && cursorAbortion.getCount() > 0) {
                        view = adapterAbortionList.getView(0, view, searchedAbortionList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight() * (cursorAbortion.getCount() > 0 ? cursorAbortion
                                .getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedAbortionList.getLayoutParams();

                        params.height = rowsHeight + (searchedAbortionList.getDividerHeight() * (searchedAbortionList
                                .getCount() - 1));

                        searchedAbortionList.setLayoutParams(params);
                        searchedAbortionList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedAbortionList.getLayoutParams();
                        params.height = 0;
                        searchedAbortionList.setLayoutParams(params);
                        searchedAbortionList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorInfantDeath != null && cursorInfantDeath.getCount() > 0) {
                        view = adapterInfantDeathList.getView(0, view, searchedInfantDeathList);
                        view.measure(widthSpec, 0);

                        int rowsHeight = (view.getMeasuredHeight()
                                * (cursorInfantDeath.getCount() > 0 ? cursorInfantDeath.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedInfantDeathList.getLayoutParams();

                        params.height = rowsHeight + (searchedInfantDeathList.getDividerHeight() * (searchedInfantDeathList
                                .getCount() - 1));

                        searchedInfantDeathList.setLayoutParams(params);
                        searchedInfantDeathList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedInfantDeathList.getLayoutParams();
                        params.height = 0;
                        searchedInfantDeathList.setLayoutParams(params);
                        searchedInfantDeathList.requestLayout();
                    }

                    // dismiss the progress dialog after a short delay
                    Handler handler = new Handler();
                    // Closes the dialog on the UI thread after 1000 ms if it is still up.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null
                                    && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Loads the EC section. The background step queries EC tracking and EC re-registration rows,
	 * and the UI step builds their adapters, sizes both lists and closes the dialog after one
	 * second. The same method runs at creation, on the EC tab, on submit, on QR results and in
	 * onResume.
	 */
	@SuppressLint("StaticFieldLeak")
	private void bindAllECData() {
		try {
			new AsyncTask<Void, Void, Void>() {

			    // Shown as soon as the task is constructed, on the UI thread.
			    ProgressDialog progressDialog = ProgressDialog.show(SearchFunctionality.this, "", "");

				protected void onPreExecute() {
					progressDialog.setContentView(R.layout.progress_dialog);
					TextView progress_text = (TextView)progressDialog.findViewById(R.id.pro_textView1);
					progress_text.setText(getResources().getString(R.string.fetching_all_records));
					progressDialog.show();
				}

				protected Void doInBackground(Void... args) {
					// The EC load resets the mother counter, not a separate EC counter.
					motherSerialNumber = 0;
					// Tracking rows are queried first, then re-registration rows; each fills its
					// own cursor field.
					bindEcTrackingData(false, searchText);
					bindEcReRegistration(false, searchText);

					return null;
				}

				protected void onPostExecute(Void result) {

					String[] from1 = new String[] {
							"hname",
							"name",
							"_id"
					};

					int[] to1 = new int[] {
							R.id.name_entry,
							R.id.edd_entry,
							R.id.slno
					};
					// The tracking adapter gets 1 and the re-registration adapter 2 as the integer
					// argument.
					adapterEcTrackingList = new LazyCursorAdapterSearchFunctionality(
							SearchFunctionality.this,
							R.layout.search_new_table_list_item,
							cursorEcTracking,
							from1, to1,
							1, mydb);
					searchedEcTrackingList.setAdapter(adapterEcTrackingList);

					adapterEcReRegistrationList = new LazyCursorAdapterSearchFunctionality(
							SearchFunctionality.this,
							R.layout.search_new_table_list_item,
							cursorReReg,
							from1, to1,
							2, mydb);
					searchedEcReRegistrationList.setAdapter(adapterEcReRegistrationList);

					// Size each list to the height of all its rows so that no inner scrolling is needed
					View item;
					int ecTotalHeight, countEcTotalHeight;
					// Both EC lists are measured against the tracking list's width.
					int widthSpegetcReReN = View.MeasureSpec.makeMeasureSpec(searchedEcTrackingList.getWidth(), View.MeasureSpec.AT_MOST);
					item = null;
					int count = cursorEcTracking.getCount();
					// count is raised to at least 1, but it is only used inside the branch where
					// the cursor has rows, so the real row count is what gets multiplied.
					count = count > 0 ? count : 1;
					if (cursorEcTracking.getCount() > 0) {
						item = adapterEcTrackingList.getView(0, null,
								searchedEcTrackingList);
						// UNSPECIFIED lets the row report its natural height, which is then used
						// for every row.
						item.measure(widthSpegetcReReN, ViewGroup.MeasureSpec.UNSPECIFIED);
						ecTotalHeight = item.getMeasuredHeight() * count;

						// For example, a 72 px row with 3 rows and a 1 px divider gives 72 × 3 + 1
						// × 2 = 218 px.
						countEcTotalHeight = ecTotalHeight + (searchedEcTrackingList.getDividerHeight() * (searchedEcTrackingList
								.getCount() - 1));
						ViewGroup.LayoutParams params = searchedEcTrackingList.getLayoutParams();
						params.height = countEcTotalHeight;
						searchedEcTrackingList.setLayoutParams(params);
						searchedEcTrackingList.requestLayout();
					} else {
						ViewGroup.LayoutParams params = searchedEcTrackingList.getLayoutParams();
						params.height = 0;
						searchedEcTrackingList.setLayoutParams(params);
						searchedEcTrackingList.requestLayout();
					}


					count = cursorReReg.getCount();
					count = count > 0 ? count : 1;
					if (cursorReReg.getCount() > 0) {

						// The row built for the tracking list is passed back as the convert view
						// for the re-registration adapter.
						item = adapterEcReRegistrationList.getView(0, item,
								searchedEcReRegistrationList);
						item.measure(widthSpegetcReReN, ViewGroup.MeasureSpec.UNSPECIFIED);
						ecTotalHeight = item.getMeasuredHeight() * count;

						countEcTotalHeight = ecTotalHeight + (searchedEcReRegistrationList.getDividerHeight() * (searchedEcReRegistrationList
								.getCount() - 1));
						ViewGroup.LayoutParams params = searchedEcReRegistrationList.getLayoutParams();
						params.height = countEcTotalHeight;
						searchedEcReRegistrationList.setLayoutParams(params);
						searchedEcReRegistrationList.requestLayout();
					} else {
						ViewGroup.LayoutParams params = searchedEcReRegistrationList.getLayoutParams();
						params.height = 0;
						searchedEcReRegistrationList.setLayoutParams(params);
						searchedEcReRegistrationList.requestLayout();
					}


					// Closes the dialog one second after layout, only if it exists and is still
					// showing.
					new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (progressDialog != null) {

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }, 1000);

				}
			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills cursorChildTracking. With groupByTable true it takes the alphabetical list; otherwise
	 * it takes the custom query for a non-empty filter or the first-twenty default. Every call in
	 * this class passes false. filterString must not be null, since its length is read.
	 */
	private void bindChildTrackingData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorChildTracking = mydb.getAllImnciListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorChildTracking = mydb.getAllImnciListCustom(filterString);
			} else {
				cursorChildTracking = mydb.getAllImnciListFirst20();
			}
		}
	}

	/**
	 * Fills cursorChildReg. A non-empty filter uses the custom query; an empty one runs the
	 * first-twenty query inside a begin, success, end transaction on the database object.
	 */
	private void bindChildRegistrationData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorChildReg = mydb.getAllChildRegListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorChildReg = mydb.getAllChildRegListCustom(filterString);
			} else {
				// The transaction is marked successful and ended right after the cursor is
				// returned; the cursor's rows are read later on the UI thread.
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorChildReg = mydb.getAllChildRegListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorInfantDeath with the alphabetical, filtered or first-twenty infant death rows,
	 * wrapping only the default query in a transaction.
	 */
	private void bindInfantDeathData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorInfantDeath = mydb.getInfantDeathListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorInfantDeath = mydb.getInfantDeathListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorInfantDeath = mydb.getInfantDeathListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorAbortion the same way from the abortion queries.
	 */
	private void bindAbortionData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorAbortion = mydb.getAbortionListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorAbortion = mydb.getAbortionListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorAbortion = mydb.getAbortionListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorMeternalDeath from the maternal death queries; the field name is used as it is
	 * spelled.
	 */
	private void bindMaternalDeathData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorMeternalDeath = mydb.getMaternalDeathListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorMeternalDeath = mydb.getMaternalDeathListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorMeternalDeath = mydb.getMaternalDeathListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorInfantPnc, which the infant PNC list shows, from the child PNC queries.
	 */
	private void bindInfantPncData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorInfantPnc = mydb.getAllChildPncListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorInfantPnc = mydb.getAllChildPncListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorInfantPnc = mydb.getAllChildPncListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorInfantReg. Unlike the other defaults, the empty-filter case calls
	 * getAllInfantList rather than a first-twenty query.
	 */
	private void bindInfantRegistrationData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorInfantReg = mydb.getAllInfantListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorInfantReg = mydb.getAllInfantListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorInfantReg = mydb.getAllInfantList();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorMotherPnc. The database is opened first; an IOException is only logged and the
	 * query still runs.
	 */
	private void bindMotherPncData(boolean groupByTable, String filterString) {

		try {
			// Opens the database before the PNC query; the two EC bind methods do the same.
			mydb.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (groupByTable) {
			cursorMotherPnc = mydb.getAllPncVisitListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorMotherPnc = mydb.getAllPncVisitListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorMotherPnc = mydb.getAllPncVisitListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}

	}

	/**
	 * Fills cursorDelivery from the alphabetical, filtered or first-twenty delivery queries.
	 */
	private void bindDeliveryData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorDelivery = mydb.getAllDeliveryListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorDelivery = mydb.getAllDeliveryListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorDelivery = mydb.getAllDeliveryListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorAnc; the DBAdapter method names are used with their own spelling,
	 * getAllAncListAlpah and getAllAncListcustom.
	 */
	private void bindAncData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorAnc = mydb.getAllAncListAlpah();
		} else {
			if (filterString.length() > 0) {
				cursorAnc = mydb.getAllAncListcustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorAnc = mydb.getAllAncListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorPwReg from the pregnancy registration queries.
	 */
	private void bindPwRegistrationData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorPwReg = mydb.getAllPregListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorPwReg = mydb.getAllPregListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorPwReg = mydb.getAllPregListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	/**
	 * Fills cursorReReg, shown in the re-registration list, after opening the database; a failed
	 * open is only logged.
	 */
	private void bindEcReRegistration(boolean groupByTable, String filterString) {

		try {
			mydb.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (groupByTable) {
			cursorReReg = mydb.getAllEcReListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorReReg = mydb.getAllEcReListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorReReg = mydb.getAllEcReListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}

	}

	/**
	 * Fills cursorEcTracking after opening the database. The default query is called with an empty
	 * string argument.
	 */
	private void bindEcTrackingData(boolean groupByTable, String filterString) {

		try {
			mydb.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (groupByTable) {
			cursorEcTracking = mydb.getAllEcsListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorEcTracking = mydb.getAllEcsListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorEcTracking = mydb.getAllEcsListFirst20("");
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}

	}

	/**
	 * Handles the advance-search button and the three section tabs. Each tab clears the search box
	 * and searchText, starts that section's load, shows only its container, and marks its tab
	 * clrMGreen with a backColor1 underline while the other two stay green.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.advance_search:
				// Opens DownloadNewBeneficiary with the current location codes, worker id and
				// language; asha_id is the activity field, which stays null unless set elsewhere.
				Intent intent = new Intent(getApplicationContext(),
						DownloadNewBeneficiary.class);

				intent.putExtra("asha_id", asha_id);
				intent.putExtra("village", village_code);
				intent.putExtra("chc", "");
				intent.putExtra("subcenter", subcenter1);
				intent.putExtra("block", healthblock_code);
				intent.putExtra("distt", district_code);
				intent.putExtra("anm_id", anm_id);
				intent.putExtra("language", language);
				intent.putExtra("state_code", state_code);
				intent.putExtra("district_code", district_code);
				intent.putExtra("healthblock_code", healthblock_code);
				intent.putExtra("healthfacility_code", healthfacility_code);
				intent.putExtra("healthsubfacility_code",
						healthsubfacility_code);
				intent.putExtra("village_code", village_code);
				intent.putExtra("taluka_code", taluka_code);
				intent.putExtra("HealthFacility_Type", HealthFacility_Type);
				// "language" was already put above; putting the same key again keeps the last
				// value, which is the same value.
				intent.putExtra("language", language);
				intent.putExtra("finish_all", true);
				// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in
				// the task and removes the activities above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				setLocale(language);
				startActivity(intent);
				break;
			case R.id.layout_child:
				search.setText("");
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				// Resetting searchText makes the new section load use the default short queries
				// instead of the previous filter.
				searchText = "";
				// The load is started before the containers switch, which is harmless because the
				// adapters are only set in onPostExecute.
				bindAllChildData();
				linearLayout_ec_section.setVisibility(View.GONE);
				linearLayout_pw_section.setVisibility(View.GONE);
				linearLayout_child_section.setVisibility(View.VISIBLE);
				layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
				layout_mother.setBackgroundColor(getResources().getColor(R.color.green));
				layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
				viewEC.setBackgroundColor(getResources().getColor(R.color.green));
				viewMother.setBackgroundColor(getResources().getColor(R.color.green));
				viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
				break;
			case R.id.layout_ec:
					search.setText("");
					imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
					searchText = "";
				bindAllECData();
					linearLayout_ec_section.setVisibility(View.VISIBLE);
					linearLayout_pw_section.setVisibility(View.GONE);
					linearLayout_child_section.setVisibility(View.GONE);
					layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
					layout_mother.setBackgroundColor(getResources().getColor(R.color.green));
					layout_child.setBackgroundColor(getResources().getColor(R.color.green));
					viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
					viewMother.setBackgroundColor(getResources().getColor(R.color.green));
					viewChild.setBackgroundColor(getResources().getColor(R.color.green));
					break;
			case R.id.layout_mother:
					search.setText("");
					imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
					searchText = "";
				bindAllMotherData();
					linearLayout_ec_section.setVisibility(View.GONE);
					linearLayout_pw_section.setVisibility(View.VISIBLE);
					linearLayout_child_section.setVisibility(View.GONE);
					layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
					layout_mother.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
					layout_child.setBackgroundColor(getResources().getColor(R.color.green));
					viewEC.setBackgroundColor(getResources().getColor(R.color.green));
					viewMother.setBackgroundColor(getResources().getColor(R.color.backColor1));
					viewChild.setBackgroundColor(getResources().getColor(R.color.green));
					break;
			default:
				break;
			}
	}

	/**
	 * Opens the form for the tapped row. The row is read from the Cursor returned by the list's
	 * getItemAtPosition, and its values plus this screen's location codes are passed as extras.
	 * Each column read needs the list's query to contain that column: a missing name gives index
	 * -1 and the read fails. Re-registration rows download fresh server data instead of opening a
	 * form.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		Cursor cursor = null;
		switch (parent.getId()) {
		
		case R.id.searchedPwRegistrationList: {
			 // The adapter's item is cast to Cursor and read at the clicked row.
			 cursor = (Cursor) parent.getItemAtPosition(position);
			Intent iec = new Intent(getApplicationContext(), Preg_reg.class);

			// The row's _id is sent to the pregnancy form under the key "ecs".
			String rowId = cursor.getString(cursor.getColumnIndex("_id"));

			String regdate = cursor.getString(cursor.getColumnIndex("ex_text2"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String hname = cursor.getString(cursor.getColumnIndex("hname"));
			String mctsid = cursor.getString(cursor.getColumnIndex("mcts_id"));
			String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			String address = cursor.getString(cursor.getColumnIndex("address"));
			String adhar = cursor.getString(cursor.getColumnIndex("adhar"));
			String hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
			String age = cursor.getString(cursor.getColumnIndex("age"));
			String hage = cursor.getString(cursor.getColumnIndex("hage"));
			String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
			Integer religion = cursor.getInt(cursor.getColumnIndex("religion"));
			Integer caste = cursor.getInt(cursor.getColumnIndex("caste"));
			Integer bpl = cursor.getInt(cursor.getColumnIndex("bpl"));
			String accno = cursor.getString(cursor.getColumnIndex("acc_no"));
			String branch_name = cursor.getString(cursor.getColumnIndex("branch_name"));
			String ifsc_code = cursor.getString(cursor.getColumnIndex("ifsc_code"));
			String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
			String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			String survey_date = cursor.getString(cursor.getColumnIndex("survey_date"));
			Integer bankcode = cursor.getInt(cursor.getColumnIndex("bank_code"));
			// Total births is the sum of the two alive-children columns, for example 2 sons and 1
			// daughter give 3.
			Integer total_birth = cursor.getInt(cursor.getColumnIndex("alive_son")) + cursor.getInt(cursor.getColumnIndex("alive_daughter"));
			String whosemobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));

			iec.putExtra("ecs", rowId);
			iec.putExtra("reg_date", regdate);
			iec.putExtra("name", name);
			iec.putExtra("hname", hname);
			iec.putExtra("mcts_id", mctsid);
			iec.putExtra("mobile", mobile);
			iec.putExtra("address", address);
			iec.putExtra("adhar", adhar);
			iec.putExtra("hadhar", hadhar);
			iec.putExtra("age", age);
			iec.putExtra("hage", hage);

			iec.putExtra("arep_id", arep_id);
			iec.putExtra("asha_id", asha_id);
			iec.putExtra("id", id);
			iec.putExtra("state_code", state_code);
			iec.putExtra("district_code", district_code);
			iec.putExtra("healthblock_code", healthblock_code);
			iec.putExtra("healthfacility_code", healthfacility_code);
			iec.putExtra("healthsubfacility_code", healthsubfacility_code);
			iec.putExtra("village_code", village_code);
			iec.putExtra("taluka_code", taluka_code);
			iec.putExtra("HealthFacility_Type", HealthFacility_Type);

			iec.putExtra("anm_id", anm_id);
			iec.putExtra("rchSrNo", rchSrNo);
			iec.putExtra("religion", religion);
			iec.putExtra("caste", caste);
			iec.putExtra("bpl", bpl);
			iec.putExtra("acc_no", accno);
			iec.putExtra("ifsc_code", ifsc_code);
			iec.putExtra("bank_code", bankcode);
			iec.putExtra("branch_name", branch_name);
			iec.putExtra("rch_id", rch_id);
			iec.putExtra("case_no", case_no);
			iec.putExtra("language", language);
			iec.putExtra("survey_date", survey_date);
			iec.putExtra("total_birth", total_birth);


            // Several extras are put twice with the same values; the later put overwrites the
            // earlier one with an identical value.
            iec.putExtra("subcenter", subcenter1);
            iec.putExtra("whose_mobile", whosemobile);

			iec.putExtra("subcenter", subcenter1);
			iec.putExtra("healthfacility_code", healthfacility_code);
			iec.putExtra("healthsubfacility_code", healthsubfacility_code);
			iec.putExtra("village_code", village_code);
			setLocale(language);
			startActivity(iec);
			break;
		}
		
		case R.id.searchedAncList: {
			 cursor = (Cursor) parent.getItemAtPosition(position);
			// Any failure while reading the ANC row or starting the form is logged, and nothing
			// opens.
			try {
				Intent iAncdata = new Intent(getApplicationContext(), Anc_visit.class);
				String rowid = cursor.getString(cursor.getColumnIndex("_id"));
				String ec = cursor.getString(cursor.getColumnIndex("ec_no"));
				String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
				iAncdata.putExtra("asha_id", asha_id);
				iAncdata.putExtra("_id", rowid);
				iAncdata.putExtra("ec", ec);
				iAncdata.putExtra("subcenter", subcenter1);
				iAncdata.putExtra("language", language);
				iAncdata.putExtra("subcenter", subcenter1);
				iAncdata.putExtra("healthfacility_code", healthfacility_code);
				iAncdata.putExtra("healthsubfacility_code", healthsubfacility_code);
				iAncdata.putExtra("village_code", village_code);
				startActivity(iAncdata);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		
		case R.id.searchedDeliveryList: {
			 cursor = (Cursor) parent.getItemAtPosition(position);
			String mctsID = cursor.getString(cursor.getColumnIndex("mcts_id"));
			// The delivery form opens only when mcts_id is exactly 12 characters long; a null or
			// any other length shows the sync alert instead.
			if (mctsID == null || mctsID.length() != 12) {

				showAlert("EC registration has not been synced for this beneficiary. Kindly sync");

			} else {
				Intent iDelivery = new Intent(getApplicationContext(), Delivery.class);
				// _id, ec_no and asha_id are read as longs here, so these extras carry long values
				// rather than strings.
				long rowid = cursor.getLong(cursor.getColumnIndex("_id"));
				long ec = cursor.getLong(cursor.getColumnIndex("ec_no"));
				long asha_id = cursor.getLong(cursor.getColumnIndex("asha_id"));
				String dob = cursor.getString(cursor.getColumnIndex("dob"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String age = cursor.getString(cursor.getColumnIndex("age"));
				String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
				String lmp = cursor.getString(cursor.getColumnIndex("lmp"));
				String edd = cursor.getString(cursor.getColumnIndex("edd"));
				// dateofdelivery is read from the same dob column as dob.
				String dateofdelivery = cursor.getString(cursor.getColumnIndex("dob"));
				iDelivery.putExtra("s_id", rowid);
				iDelivery.putExtra("village_code", village_code);
				iDelivery.putExtra("rch_id", mctsID);
				iDelivery.putExtra("name", name);
				iDelivery.putExtra("age", age);
				iDelivery.putExtra("mobile", mobile);
				iDelivery.putExtra("lmp", lmp);
				iDelivery.putExtra("edd", edd);
				iDelivery.putExtra("rchSrNo", "");
				iDelivery.putExtra("dateofdelivery", dateofdelivery);
				
				// comingfrom is empty when no delivery date is stored, including the literal text
				// "null", and "syncform" otherwise, so the form can tell whether a delivery was
				// already recorded.
				if (dateofdelivery == null || dateofdelivery.isEmpty() || dateofdelivery.equals("null")) {
					iDelivery.putExtra("comingfrom", "");
				} else {
					iDelivery.putExtra("comingfrom", "syncform");
				}
				
				iDelivery.putExtra("asha_id", asha_id);
				iDelivery.putExtra("subcenter", subcenter1);
				iDelivery.putExtra("_id", rowid);
				iDelivery.putExtra("language", language);

				iDelivery.putExtra("subcenter", subcenter1);
				iDelivery.putExtra("healthfacility_code", healthfacility_code);
				iDelivery.putExtra("healthsubfacility_code", healthsubfacility_code);
				iDelivery.putExtra("village_code", village_code);
				setLocale(language);

				startActivity(iDelivery);
			}

			break;
		}

		case R.id.searchedInfantPncList: {
		cursor = (Cursor) parent.getItemAtPosition(position);
			// _id and ec_no are read as longs; ec_no is read but not passed on.
			long _id = cursor.getLong(cursor.getColumnIndex("_id"));
			String crch_id = cursor.getString(cursor.getColumnIndex("crch_id"));

			long ecno = cursor.getLong(cursor.getColumnIndex("ec_no"));

			String asha_idz = cursor.getString(cursor.getColumnIndex("asha_id"));
			Integer infant_no = cursor.getInt(cursor.getColumnIndex("infant_no"));
			String child_mcts = cursor.getString(cursor.getColumnIndex("child_mcts"));
			Intent iinfantPncVisit = new Intent(getApplicationContext(), ChildPnc.class);
			iinfantPncVisit.putExtra("asha_id", asha_idz);
			iinfantPncVisit.putExtra("_id", _id);
			iinfantPncVisit.putExtra("crch_id", crch_id);
			iinfantPncVisit.putExtra("infant_no", infant_no);
			iinfantPncVisit.putExtra("language", language);
			setLocale(language);
			iinfantPncVisit.putExtra("subcenter", subcenter1);
			iinfantPncVisit.putExtra("child_mcts", child_mcts);
			
			iinfantPncVisit.putExtra("subcenter", subcenter1);
			iinfantPncVisit.putExtra("healthfacility_code", healthfacility_code);
			iinfantPncVisit.putExtra("healthsubfacility_code", healthsubfacility_code);
			iinfantPncVisit.putExtra("village_code", village_code);
			
			startActivity(iinfantPncVisit);
			break;
		}
		
		case R.id.searchedMotherPncList: {
		cursor = (Cursor) parent.getItemAtPosition(position);
			String dob1 = cursor.getString(cursor.getColumnIndex("dob"));
			// Only a null dob blocks the mother PNC form; an empty string still opens it.
			if (dob1 == null) {
				showAlert(getString(R.string.dob_null));
			} else {
				Intent iPncVisit = new Intent(getApplicationContext(), PncVisit.class);
				long _id1 = cursor.getLong(cursor.getColumnIndex("_id"));
				long ecno1 = cursor.getLong(cursor.getColumnIndex("ec_no"));
				String asha_ids = cursor.getString(cursor.getColumnIndex("asha_id"));
				iPncVisit.putExtra("asha_id", asha_ids);
				iPncVisit.putExtra("_id", _id1);
				iPncVisit.putExtra("language", language);
				iPncVisit.putExtra("subcenter", subcenter1);
				iPncVisit.putExtra("healthfacility_code", healthfacility_code);
				iPncVisit.putExtra("healthsubfacility_code", healthsubfacility_code);
				iPncVisit.putExtra("village_code", village_code);
				setLocale(language);
				startActivity(iPncVisit);
			}
			break;
		}
		
		case R.id.searchedEcReRegistrationList: {
		cursor = (Cursor) parent.getItemAtPosition(position);
			String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
			String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			// Re-registration needs the network, because updateDataFromRCH downloads the
			// beneficiary's server records before any form is shown.
			if(AppUtils.isOnline(this)){
				// Type 1 is the only value updateDataFromRCH reacts to, by starting the ECReg
				// download chain.
				updateDataFromRCH(rch_id, 1, case_no);
				
			}else {
				AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
			}
			
			break;
		}

		case R.id.searchedEcTrackingList: {
			cursor = (Cursor) parent.getItemAtPosition(position);
			Intent iEcTracking = new Intent(getApplicationContext(), Ec_tracking.class);
			// The row's _id goes to the tracking form under the key "ec_no".
			String ecNo = cursor.getString(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String hname = cursor.getString(cursor.getColumnIndex("hname"));
			String mctsid = cursor.getString(cursor.getColumnIndex("mcts_id"));
			String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			String when = cursor.getString(cursor.getColumnIndex("when_"));
			String family_planning = cursor.getString(cursor.getColumnIndex("family_planning"));
			String resources = cursor.getString(cursor.getColumnIndex("resources"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String age = cursor.getString(cursor.getColumnIndex("age"));
			String survey_date = cursor.getString(cursor.getColumnIndex("survey_date"));
			String regdate = cursor.getString(cursor.getColumnIndex("ex_text2"));
			int visit_no = cursor.getInt(cursor.getColumnIndex("visit_no"));
			String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
			String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
			String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
			String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			String financial_year = cursor.getString(cursor.getColumnIndex("financial_year"));
			String address = cursor.getString(cursor.getColumnIndex("address"));
			String hage = cursor.getString(cursor.getColumnIndex("hage"));
			String adhar = cursor.getString(cursor.getColumnIndex("adhar"));
			String hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
			Integer religion = cursor.getInt(cursor.getColumnIndex("religion"));
			Integer caste = cursor.getInt(cursor.getColumnIndex("caste"));
			Integer bpl = cursor.getInt(cursor.getColumnIndex("bpl"));
			String whosemobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));

			iEcTracking.putExtra("ec_no", ecNo);
			iEcTracking.putExtra("name", name);
			iEcTracking.putExtra("hname", hname);
			iEcTracking.putExtra("mcts_id", mctsid);
			iEcTracking.putExtra("mobile", mobile);
			iEcTracking.putExtra("when", when);
			iEcTracking.putExtra("family_planning", family_planning);
			iEcTracking.putExtra("resources", resources);
			iEcTracking.putExtra("id", id);
			iEcTracking.putExtra("visit_no", visit_no);
			iEcTracking.putExtra("rch_id", rch_id);
			// fall back to the registration date when no survey date is stored
			iEcTracking.putExtra("survey_date",
					survey_date != null && survey_date.trim().length() != 0 ? survey_date : regdate);
			iEcTracking.putExtra("age", age);
			iEcTracking.putExtra("rchSrNo", rchSrNo);
			iEcTracking.putExtra("asha_id", asha_id);
			iEcTracking.putExtra("state_code", state_code);
			iEcTracking.putExtra("district_code", district_code);
			iEcTracking.putExtra("healthblock_code", healthblock_code);
			iEcTracking.putExtra("healthfacility_code", healthfacility_code);
			iEcTracking.putExtra("healthsubfacility_code", healthsubfacility_code);
			iEcTracking.putExtra("village_code", village_code);
			iEcTracking.putExtra("taluka_code", taluka_code);
			iEcTracking.putExtra("anm_id", anm_id);
			iEcTracking.putExtra("case_no", case_no);
			iEcTracking.putExtra("language", language);
			iEcTracking.putExtra("subcenter", subcenter1);
			iEcTracking.putExtra("HealthFacility_Type", HealthFacility_Type);
			iEcTracking.putExtra("financial_year", financial_year);
			iEcTracking.putExtra("address", address);
			iEcTracking.putExtra("hage", hage);
			iEcTracking.putExtra("adhar", adhar);
			iEcTracking.putExtra("hadhar", hadhar);
			iEcTracking.putExtra("religion", religion);
			iEcTracking.putExtra("caste", caste);
			iEcTracking.putExtra("bpl", bpl);
			iEcTracking.putExtra("whose_mobile", whosemobile);
			iEcTracking.putExtra("subcenter", subcenter1);
			iEcTracking.putExtra("healthfacility_code", healthfacility_code);
			iEcTracking.putExtra("healthsubfacility_code", healthsubfacility_code);
			iEcTracking.putExtra("village_code", village_code);
			iEcTracking.putExtra("reg_date", regdate);
			setLocale(language);
			startActivity(iEcTracking);
			break;
		}
			
		case R.id.searchedChildRegistrationList: {
			cursor = (Cursor) parent.getItemAtPosition(position);
			Intent intentchild = new Intent(getApplicationContext(), Child_reg.class);
			// _id is read both as a long and as a string; only the string form is sent.
			long id = cursor.getLong(cursor.getColumnIndex("_id"));
			String ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));
			String ashaid = cursor.getString(cursor.getColumnIndex("asha_id"));
			String name1 = cursor.getString(cursor.getColumnIndex("name"));
			String rowid1 = cursor.getString(cursor.getColumnIndex("_id"));
			String husband = cursor.getString(cursor.getColumnIndex("hname"));
			String mobile1 = cursor.getString(cursor.getColumnIndex("mobile"));
			String cname = cursor.getString(cursor.getColumnIndex("cname"));
			String crch_id = cursor.getString(cursor.getColumnIndex("crch_id"));
			String rch_id_mother = cursor.getString(cursor.getColumnIndex("mcts_id"));
			String dob1 = cursor.getString(cursor.getColumnIndex("dob"));
			String weight = cursor.getString(cursor.getColumnIndex("cweight"));
			String sex = cursor.getString(cursor.getColumnIndex("csex"));
			String whosemobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));
			// The row's case_no is passed under "case_no".
			String childNoStr = cursor.getString(cursor.getColumnIndex("case_no"));
			int infan_no = cursor.getInt(cursor.getColumnIndex("infant_no"));

				intentchild.putExtra("asha_id", ashaid);
				intentchild.putExtra("_id", rowid1);
				intentchild.putExtra("infant_no", infan_no);
				intentchild.putExtra("name", name1);
				intentchild.putExtra("hname", husband);
				intentchild.putExtra("dob", dob1);
				intentchild.putExtra("mobile", mobile1);
				intentchild.putExtra("ec", ec_no);
				intentchild.putExtra("language", language);
				intentchild.putExtra("subcenter", subcenter1);
				intentchild.putExtra("cname", cname);
				intentchild.putExtra("crch_id", crch_id);
				intentchild.putExtra("rch_id_mother", rch_id_mother);
				intentchild.putExtra("asha_id", ashaid);
				intentchild.putExtra("village", village_code);
				intentchild.putExtra("chc", "");

				intentchild.putExtra("subcenter", subcenter1);
				intentchild.putExtra("block", healthblock_code);
				intentchild.putExtra("distt", district_code);
				intentchild.putExtra("anm_id", anm_id);
				intentchild.putExtra("language", language);
				intentchild.putExtra("state_code", state_code);
				intentchild.putExtra("district_code", district_code);
				intentchild.putExtra("healthblock_code", healthblock_code);
				intentchild.putExtra("healthfacility_code", healthfacility_code);
				intentchild.putExtra("healthsubfacility_code", healthsubfacility_code);
				intentchild.putExtra("village_code", village_code);
				intentchild.putExtra("taluka_code", taluka_code);
				intentchild.putExtra("HealthFacility_Type", HealthFacility_Type);
				intentchild.putExtra("cweight", weight);
				intentchild.putExtra("csex", sex);
				intentchild.putExtra("whose_mobile", whosemobile);
				intentchild.putExtra("case_no", childNoStr);
				setLocale(language);
				startActivity(intentchild);
			break;
		}
		
		case R.id.searchedInfantRegistrationList: {
		cursor = (Cursor) parent.getItemAtPosition(position);

			Intent infant_virst = new Intent(getApplicationContext(), InfantVisit.class);

			long _idz = cursor.getLong(cursor.getColumnIndex("_id"));
			// Both row_id and _id are passed, row_id as a string and _id as a long.
			String rowId = cursor.getString(cursor.getColumnIndex("row_id"));
			long ec_z = cursor.getLong(cursor.getColumnIndex("ec_no"));
			String ashaidz = cursor.getString(cursor.getColumnIndex("asha_id"));
			Integer infant_noz = cursor.getInt(cursor.getColumnIndex("infant_no"));

			infant_virst.putExtra("row_id",rowId);
			infant_virst.putExtra("asha_id", ashaidz);
			infant_virst.putExtra("_id",_idz );
			infant_virst.putExtra("infant_no",infant_noz);
			
			infant_virst.putExtra("subcenter", subcenter1);
			
			infant_virst.putExtra("language", language);
			infant_virst.putExtra("healthfacility_code", healthfacility_code);
			infant_virst.putExtra("healthsubfacility_code", healthsubfacility_code);
			infant_virst.putExtra("village_code", village_code);
			startActivity(infant_virst);
			break;
		}
			
			
		case R.id.searchedChildTrackingList: {
			cursor = (Cursor) parent.getItemAtPosition(position);

			int istate = cursor.getInt(cursor.getColumnIndex("istate"));

				Intent child_virst = new Intent(getApplicationContext(), Imnci_visit.class);

				String _id = cursor.getString(cursor.getColumnIndex("_id"));
				// The stored Imnci_date is passed to the visit form as "last_visit_date".
				String Imnci_date = cursor.getString(cursor.getColumnIndex("Imnci_date"));
				long ec_no = cursor.getLong(cursor.getColumnIndex("ec_no"));
				String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
				String infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
				String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
				String child_mcts = cursor.getString(cursor.getColumnIndex("child_mcts"));
				child_virst.putExtra("asha_id", asha_id);
				child_virst.putExtra("_id",_id );
				child_virst.putExtra("last_visit_date", Imnci_date);

				child_virst.putExtra("infant_no", infant_no);
				child_virst.putExtra("language", language);
				child_virst.putExtra("subcenter", subcenter1);
				child_virst.putExtra("healthfacility_code", healthfacility_code);
				child_virst.putExtra("healthsubfacility_code", healthsubfacility_code);
				child_virst.putExtra("village_code", village_code);
				child_virst.putExtra("child_mcts", child_mcts);
				setLocale(language);
				startActivity(child_virst);

			break;
		}
		}
	}

	/**
	 * Shows a dialog titled with the app name whose only button closes it. It must be called on
	 * the UI thread; every caller here is a click handler or an onPostExecute.
	 */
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

	/**
	 * Closes the shared database helper before the activity is torn down.
	 */
	public void onDestroy() {
		mydb.close();
		super.onDestroy();
	}

	/**
	 * Runs after onCreate as well as on every return to the screen, so the visible section is
	 * reloaded each time another form closes, and the connectivity toggle is refreshed.
	 */
	@Override
	protected void onResume() {
		ec_no = -1;
		super.onResume();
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
		// Only the box is cleared; searchText keeps the last submitted filter, so the reload below
		// still applies it.
		search.setText("");
		if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
			bindAllECData();

		} else if (linearLayout_pw_section.getVisibility() == View.VISIBLE) {
			bindAllMotherData();

		} else if (linearLayout_child_section.getVisibility() == View.VISIBLE) {
			bindAllChildData();

		}

	}

	/**
	 * Applies the locale stored in GlobalVariable to this activity's resources, whatever lang is
	 * passed. The local myLocale hides the field of the same name.
	 */
	public void setLocale(String lang) {

		String locale = ((GlobalVariable) getApplication()).getLocale();

		Locale myLocale = new Locale(locale);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Returns the village names from getSelectVillageNewVillageDets for the given key, or a single
	 * "All" entry when the key is "all" in any letter case. A query with no rows gives an empty
	 * list.
	 */
	public List<String> getAllVillageList(String village_village_asha_dets) {
		List<String> list = new ArrayList<String>();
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

	/**
	 * Returns the asha_name column of every row from getSelectAsha, in cursor order; no rows give
	 * an empty list.
	 */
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


	/**
	 * Back button handler taking a View, as layout onClick attributes need; it only finishes this
	 * screen.
	 */
	public void Pback(View view) {
		finish();
	}

	/**
	 * Returns to Home, clearing the activities above an existing Home instance and passing
	 * finish_all.
	 */
	public void Phome(View v) {
		Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent dara) {
		super.onActivityResult(requestCode, resultCode, dara);

		// A cancelled result is ignored; for request 2015 only RESULT_OK with data goes on.
		if (resultCode != RESULT_CANCELED) {

			if (requestCode == 2015) {

				if (resultCode == RESULT_OK) {
					if (dara != null) {
						try {
							final String result = dara
									.getStringExtra("QRVALUE");
							// The scanned QRVALUE is put in the search box and then read back as
							// searchText, so it behaves like a typed search on the visible
							// section.
							search.setText(result);
							imm.hideSoftInputFromWindow(
									search.getWindowToken(), 0);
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
	 * Records the beneficiary's RCH id and case number, loads location codes and service
	 * credentials from the first village details row, and for type 1 starts the ECReg download
	 * chain. If the table has no row, the earlier location codes and credentials remain.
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
		// The cursor is closed here; the downloads read only the fields set above.
		villageDetails.close();

		if(Update_RegTypePara == 1){
			new ECReg().execute();
		}

	}

    // Writes the records downloaded from the server into the local database once every
    // download finished without an error message, then starts PregregSatus.
    private void updateAllDataOfBeneficiary() {


        // Nothing is written unless every listed download ended without its failure marker; when
        // any marker is set, PregregSatus does not run either.
        if (messageEC == null
                && messageECTracking == null
                && messagePregReg == null
                && messageMedical == null
                && messageANC == null
                && messageDelivery == null
                && messagePnc == null
                && messageInfant == null
                && messageABHA == null) {

            //EC REGISTRATION...
            if (resultStringEC != null) {
                // XMLParser turns the raw SOAP response text into a DOM, and each "Records"
                // element is one server record.
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringEC);


                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {
                    String hus_current_age;
                    Element e = (Element) nl.item(j);

                    // A missing or empty Hus_current_age is stored as "0".
                    hus_current_age = (parser.getValue(e, "Hus_current_age") != null && !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) ? parser.getValue(e, "Hus_current_age") : "0";
                    try {
                        // Error records for this registration number are updated first; a failure
                        // there is logged and the record is still processed.
                        mydb.updateErrorRecordsAfterSync(parser.getValue(e, "Registration_no"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // Splitting on "T" keeps only the date part of a date-time value such as
                    // YYYY-MM-DDThh:mm:ss; a value without "T" is kept whole.
                    String date_regis[] = parser.getValue(e, "Date_regis").split("T");

                    String birthday[] = parser.getValue(e, "Birth_Date").split("T");
                    // When ReRegDone is "0", the Pregnant value written below is "S" instead of
                    // the server's Pregnant field.
                    String ReRegDone = parser.getValue(e, "ReRegDone");

                    try {
                        // A local case number of "0" means the server-update variant is used.
                        // Otherwise the record is written only when the server case number is at
                        // least the local one: server 2 over local 1 updates, server 1 over local
                        // 2 is skipped.
                        String c_no = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
                        if (c_no.equalsIgnoreCase("0"))
                            mydb.ServerUpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status")
                                    , parser.getValue(e, "Infertility_refer"), ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), date_regis[0], "", parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthday[0]);
                        else {

                            // A case number that is not an integer throws NumberFormatException,
                            // which the catch below logs, and the record is skipped.
                            int server_case_no = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                            int db_case_no = Integer.parseInt(c_no.trim());
                            if (server_case_no >= db_case_no)
                                mydb.UpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status")
                                        , parser.getValue(e, "Infertility_refer"), ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), date_regis[0], "", parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthday[0]);
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }
            //EC TRACKING REGISTRATION...
            if (resultStringECTacking != null) {
                // All tracking rows for this beneficiary are deleted first so the downloaded
                // visits replace them rather than add duplicates.
                mydb.deleteEcsTracking(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringECTacking);


                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);
                    String visitdate[] = parser.getValue(e, "VisitDate").split("T");
                    String pregnant;
                    pregnant = parser.getValue(e, "Pregnant");


                    try {
                        String ec = null, id = null;
                        // When the registration number has a local EC row, its ec_no, id and
                        // pregnant values are used; the local pregnant value replaces the server
                        // one.
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            ec = c.getString(c.getColumnIndex("ec_no"));
                            id = c.getString(c.getColumnIndex("id"));
                            pregnant = c.getString(c.getColumnIndex("pregnant"));
                        }
                        c.close();

                        // With pregnant "S" both writes use that value; otherwise the server
                        // Pregnant field is passed. Each branch then inserts the tracking row.
                        if (pregnant.equalsIgnoreCase("S")) {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"),
                                    parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"),
                                    parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"),
                                    parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"),
                                    visitdate[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"),

                                    pregnant,
                                    parser.getValue(e, "Mobile_ID"),
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));
                            mydb.InsertEcsTracking(ec, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        } else {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"),
                                    parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"),
                                    parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"),
                                    parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"),
                                    visitdate[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"),

                                    parser.getValue(e, "Pregnant"),
                                    parser.getValue(e, "Mobile_ID"),
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));
                            mydb.InsertEcsTracking(ec, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }

            //PREGNANCY REGISTRATION...
            if (resultStringPregReg != null) {

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringPregReg);


                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);


                    // _id is built by joining the local EC id and the server case number as text,
                    // for example id "15" and case "2" give "152". With no local row, _id and
                    // ec_id keep the values from the previous record.
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {
                        case_no = c.getString(c.getColumnIndex("case_no"));
                        c.getString(c.getColumnIndex("ec_no"));
                        ec_id = c.getString(c.getColumnIndex("id"));
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();
                    // Records whose Registration_Date equals this exact string are skipped.
                    if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
                        String registraion_date[] = parser.getValue(e, "Registration_Date").split("T");
                        String birthday[] = parser.getValue(e, "Birth_Date").split("T");
                        String delete_mother = parser.getValue(e, "Delete_Mother");
                        // Delete_Mother equal to "1" queues the registration number so
                        // MaternalDeathcases marks it deleted later.
                        if (delete_mother.equalsIgnoreCase("1")) {
                            deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                        }

                        mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"), parser.getValue(e, "Address"), registraion_date[0], parser.getValue(e, "Mobile_No"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), birthday[0], parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"), _id, ec_id, parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));

                        // The local pregnancy row is deleted and inserted again so it matches the
                        // server record.
                        mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                        mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), registraion_date[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"), birthday[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));
                    }
                }

            }

            //MEDICAL REGISTRATION...
            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringMotherMedical);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);
                    // The LMP, EDD, HIV and VDRL values are cut to their date parts before being
                    // stored.
                    String done[] = parser.getValue(e, "LMP_Date").split("T");
                    String edd[] = parser.getValue(e, "EDD_Date").split("T");
                    String hiv[] = parser.getValue(e, "HIV_Date").split("T");
                    String vdrl[] = parser.getValue(e, "VDRL_Date").split("T");

                    mydb.NewServerMedical(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), done[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Outcome_L2L_Preg"),
                            parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "Place_name"), vdrl[0], parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Test"), hiv[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));

                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), done[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Other_L2L_Complication"), parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Date"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"));
                    try {
                        // The pregnancy status in the EC table is updated with the integer case
                        // number; a non-numeric case number is logged and skipped.
                        mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            //ANC REGISTRATION...
            if (resultStringAnc != null) {

                // Existing ANC rows for this beneficiary are removed before the downloaded visits
                // are inserted.
                mydb.deleteANC(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringAnc);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {


                    Element e = (Element) nl.item(j);
                    try {
                        String results[] = parser.getValue(e, "ANC_Date").split("T");

                        // Each array holds two nulls unless TT_Code selects it, so for each record
                        // at most one of TT, TT2 and booster gets a date.
                        String TT[] = new String[2], TT2[] = new String[2], booster[] = new String[2];
                        String vaccination = "";

                        // TT_Code "13" fills TT, "14" fills TT2 and "17" fills booster; any other
                        // code leaves all three null.
                        switch (parser.getValue(e, "TT_Code")) {
                            case "13":
                                TT = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "14":
                                TT2 = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "17":
                                booster = parser.getValue(e, "TT_Date").split("T");
                                break;

                        }
                        if (TT[0] == null) {
                            TT[0] = null;
                        }
                        if (TT2[0] == null) {
                            TT2[0] = null;
                        }
                        if (booster[0] == null) {
                            booster[0] = null;
                        }
                        String maternal_death[] = parser.getValue(e, "Maternal_Death").split("T");
                        String abortion[] = parser.getValue(e, "Abortion_date").split("T");

                        String created_by = parser.getValue(e, "ASHA_ID");
                        int anc_count = 0;
                        // The local beneficiary row gives _id and the stored anc_checkup count;
                        // without a row _id becomes empty and the ANC insert below is skipped.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            _id = c.getString(c.getColumnIndex("_id"));
                            anc_count = c.getInt(c.getColumnIndex("anc_checkup"));
                        } else {
                            _id = "";
                        }
                        // Rows stored under this beneficiary's _id are removed before this
                        // record's visit is written.
                        mydb.deleteANCWITHMOBILEID(_id);
                        Integer temp = 0;
                        // An empty ANC_No counts as visit 0.
                        if (parser.getValue(e, "ANC_No").equalsIgnoreCase(""))
                            temp = 0;
                        else
                            temp = Integer.parseInt(parser.getValue(e, "ANC_No"));

                        Integer visitNumber = 0;

                        visitNumber = anc_count;


                        PrintLogClass.printLogD("***** visitNumber", visitNumber + "");
                        PrintLogClass.printLogD("***** anc_visit", temp + "");
                        PrintLogClass.printLogD("***** condition", (visitNumber < temp) + "");

                        // visitNumber becomes the larger of the stored check-up count and the
                        // server visit number, for example stored 2 and server 3 give 3.
                        if (visitNumber < temp)
                            visitNumber = temp;
                        String anc_visit = "";
                        // The visit number picks one of seven visit date columns in a cycle: 1 and
                        // 8 give anc1_date, 7 gives anc7_date. A negative remainder, such as -1
                        // from visit -1, falls to the last else and also gives anc1_date.
                        if (temp % 7 == 1) {
                            // Only a first-slot visit clears and re-inserts the first visit's
                            // vitals; blood pressure is joined as systolic/diastolic, for example
                            // 120 and 80 become "120/80".
                            mydb.deleteAncVisit1(_id);
                            anc_visit = "anc1_date";
                            mydb.insertAncVisit1(created_by, _id, parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                        } else if (temp % 7 == 2)
                            anc_visit = "anc2_date";
                        else if (temp % 7 == 3)
                            anc_visit = "anc3_date";
                        else if (temp % 7 == 4)
                            anc_visit = "anc4_date";
                        else if (temp % 7 == 5)
                            anc_visit = "anc5_date";
                        else if (temp % 7 == 6)
                            anc_visit = "anc6_date";
                        else if (temp % 7 == 0)
                            anc_visit = "anc7_date";
                        else
                            anc_visit = "anc1_date";
                        // The ANC row is inserted only when a local beneficiary was found.
                        if (!_id.equals("")) {
                            mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "FacilityPlaceANCDone"), results[0], parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Induced_Indicate_Facility"), abortion[0], parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"), parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), TT[0], TT2[0], booster[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), vaccination, parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"), parser.getValue(e, "Death_Reason"), maternal_death[0]);
                        }


                        // the stored visit count replaces the visit number when rows exist for this beneficiary
                        Cursor c2;

                        // sqlEscapeString wraps _id in single quotes and doubles any quote inside,
                        // so the value is compared as a string literal.
                        c2 = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (c2 != null && (c2.getCount() > 0)) {
                            if (c2.moveToFirst()) {
                                visitNumber = c2.getInt(0);
                            }
                        }

                        if (c2 != null) {
                            c2.close();
                        }

                        // The server-side ANC row is stored with the visit number as text and the
                        // slot column chosen above.
                        mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(visitNumber), parser.getValue(e, "ANC_Type"), results[0], parser.getValue(e, "Pregnancy_Month"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Abortion_Preg_Weeks"), parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic"), parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Odema_Feet"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), TT[0], TT2[0], booster[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), parser.getValue(e, "Referral_Date"), parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"), maternal_death[0], parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), abortion[0], parser.getValue(e, "Urine_Test"), parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"), parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID"), anc_visit, parser.getValue(e, "Case_no"));
                        // Only the exact string "true" in Abortion_IfAny updates the PNC status;
                        // the case number must parse as an integer.
                        if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                }

            }
            //DELIVERY REGISTRATION...
            if (resultStringDelivery != null) {
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringDelivery);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);

                    // The local beneficiary supplies case_no1, _id and ec_id; with no row these
                    // keep the previous record's values.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String delidate[] = parser.getValue(e, "Delivery_date").split("T");
                        String discharge[] = parser.getValue(e, "Discharge_Date").split("T");
                        String value2[] = parser.getValue(e, "JSY_Paid_Date").split("T");

                        // ReRegDone "0" updates the re-registration status for this registration
                        // and case.
                        if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0"))
                            mydb.updateReRegStatus(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));


                        // The number of outcomes defaults to 0 when Delivery_Outcomes is empty or
                        // not a number, which skips the extra-child loop below.
                        int noOfKid = 0;
                        try {
                            if (parser.getValue(e, "Delivery_Outcomes") != null && parser.getValue(e, "Delivery_Outcomes").length() > 0)
                                noOfKid = Integer.parseInt(parser.getValue(e, "Delivery_Outcomes"));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        mydb.ServerDelivery(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), delidate[0], parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"), parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"), parser.getValue(e, "Death_Cause"), parser.getValue(e, "Death_Other"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "Discharge_Date"), parser.getValue(e, "JSY_Benificiary"), parser.getValue(e, "JSY_Paid_Date"), parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Discharge_Time"), parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"), parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"));

                        // The local delivery and child rows for this beneficiary and case are
                        // removed before the delivery is inserted again.
                        mydb.deleteDelivery(parser.getValue(e, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(e, "Case_no"));
                        mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), delidate[0], parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Complication"), "", "0", parser.getValue(e, "Death_Cause"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"), discharge[0], parser.getValue(e, "Discharge_Time"), parser.getValue(e, "JSY_Benificiary"), value2[0], parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "DeliveryLocationID"), parser.getValue(e, "HealthSubFacility_Code"));

                        // One extra child row is added for each outcome after the first, while i
                        // is below LiveBirth and the mother has at most i stored child rows. For
                        // example, 2 outcomes and 2 live births run i = 1 once and add one row if
                        // at most one exists.
                        for (int i = 1; i < noOfKid; i++) {

                            if (i < Integer.parseInt(parser.getValue(e, "LiveBirth"))) {
                                if (mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no")) <= i) {
                                    PrintLogClass.printLogD("ContentValues", "doInBackground: " + i + "--" + parser.getValue(e, "Registration_no"));
                                    // The mother's details come back as a list and its first six
                                    // entries are passed to insertTwins.
                                    ArrayList<String> motherDetails = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                    mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, motherDetails.get(0), motherDetails.get(1), motherDetails.get(2), motherDetails.get(3), motherDetails.get(4), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Type"), delidate[0], parser.getValue(e, "LiveBirth"), 0, parser.getValue(e, "Registration_no"), "0", "0", motherDetails.get(5), state_code, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"), "", "4");
                                }
                            }
                        }

                        // A stored delivery date also updates the PNC status for this registration
                        // and case.
                        if (!TextUtils.isEmpty(delidate[0])) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

            }
            //PNC REGISTRATION...
            if (resultStringPnc != null) {
                // Existing mother PNC rows for this beneficiary are deleted before the downloaded
                // visits are written.
                mydb.deletePnc(rchID);

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringPnc);

                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {

                    Element e = (Element) nl.item(j);

                    // An empty PNC_No counts as 0; a non-numeric value throws outside the try
                    // below.
                    Integer temp = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
                    String pnc_visit = "";
                    // The PNC number picks one of five date columns in a cycle: 1 gives pnc1_date,
                    // 5 gives pnc5_date and 6 gives pnc1_date again. 0 also gives pnc5_date, and
                    // negative remainders fall to pnc1_date.
                    if (temp % 5 == 1)
                        pnc_visit = "pnc1_date";
                    else if (temp % 5 == 2)
                        pnc_visit = "pnc2_date";
                    else if (temp % 5 == 3)
                        pnc_visit = "pnc3_date";
                    else if (temp % 5 == 4)
                        pnc_visit = "pnc4_date";
                    else if (temp % 5 == 0)
                        pnc_visit = "pnc5_date";
                    else
                        pnc_visit = "pnc1_date";

                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));

                    }
                    c.close();
                    try {
                        String pncdate[] = parser.getValue(e, "PNC_Date").split("T");
                        String mo_death_date[] = parser.getValue(e, "Mother_Death_Date").split("T");
                        if (_id != null) {

                            // A local visit is inserted only when this beneficiary has no visit of
                            // the same PNC_Type yet.
                            if (!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {
                                mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "", parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), pncdate[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"), mo_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"), "");
                            }
                        }
                        Cursor c2 = null;
                        int count = 0;

                        // The number of stored mother PNC rows for this _id becomes the visit
                        // count sent to ServerPNC.
                        c2 = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (c2 != null && (c2.getCount() > 0)) {
                            if (c2.moveToFirst()) {
                                count = c2.getInt(0);
                            }


                        }
                        if (c2 != null) {
                            c2.close();
                        }


                        mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(count), pnc_visit, parser.getValue(e, "PNC_Type"), pncdate[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "Mother_Death"), parser.getValue(e, "Place_of_death"), mo_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }


                }

            }

            //INFANT REGISTRATION...
            if (resultStringInfantReg != null) {
                // Infant details for this beneficiary are cleared before the downloaded infants
                // are inserted.
                mydb.deleteInfantDetails(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringInfantReg);
                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {
                    //Infant Registration
                    Element e = (Element) nl.item(j);

                    try {
                        String opv_date[] = parser.getValue(e, "OPV_Date").split("T");
                        String bcg_date[] = parser.getValue(e, "BCG_Date").split("T");
                        String hepb_date[] = parser.getValue(e, "HEP_B_Date").split("T");
                        String vitk_date[] = parser.getValue(e, "Vit_K_Date").split("T");
                        // An empty date part is turned into null so the database stores no date
                        // rather than an empty string.
                        if (opv_date[0].equalsIgnoreCase(""))
                            opv_date[0] = null;
                        if (bcg_date[0].equalsIgnoreCase(""))
                            bcg_date[0] = null;
                        if (hepb_date[0].equalsIgnoreCase(""))
                            hepb_date[0] = null;
                        if (vitk_date[0].equalsIgnoreCase(""))
                            vitk_date[0] = null;
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));

                        }
                        c.close();
                        // The mother's mobile number is read from preg_reg for this _id; without a
                        // row dt stays empty.
                        Cursor c2 = mydb.rawQuery("SELECT mobile from preg_reg where _id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        String dt = "";
                        if (c2 != null && c2.moveToFirst()) {
                            dt = c2.getString(0);
                        }
                        c2.close();


                        // The generated key joins _id, the mobile number and Infant_No with no
                        // separator, for example "A" + "B" + "1" gives "AB1".
                        mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hepb_date[0], vitk_date[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"), _id + dt + parser.getValue(e, "Infant_No"), parser.getValue(e, "Case_no"));

                        mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hepb_date[0], vitk_date[0], parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_No"));



                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            //ABHA REGISTRATION...
            if (resultStringABHA != null) {
                // Stored health-id details for this beneficiary are removed before the downloaded
                // ones are inserted.
                mydb.deleteAbhaDetails(rchID);
                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc1;
                doc1 = parser.getDomElement(resultStringABHA);
                NodeList nl = doc1.getElementsByTagName("Records");
                // looping through all Records nodes
                for (int j = 0; j < nl.getLength(); j++) {
                    Element e = (Element) nl.item(j);

                    // every value is read on its own, so a failing field leaves it null and the record is still stored
                    try {
                        parser.getValue(e, "State_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "District_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String id = null;
                    try {
                        id = parser.getValue(e, "Registration_no");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Case_no");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String HealthId = null;
                    try {
                        HealthId = parser.getValue(e, "HealthId");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String HealthIdNumber = null;
                    try {
                        HealthIdNumber = parser.getValue(e, "HealthIdNumber");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Name_as_ABHA = null;
                    try {
                        Name_as_ABHA = parser.getValue(e, "Name_PW");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String DOB_as_ABHA = null;
                    try {
                        DOB_as_ABHA = parser.getValue(e, "Birth_Date");
                        // Keeps the first ten characters; a shorter value throws, leaving the
                        // untrimmed value, and a missing value leaves null.
                        DOB_as_ABHA = DOB_as_ABHA.substring(0, 10);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String address_as_abha = null;
                    try {
                        address_as_abha = parser.getValue(e, "Address");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Registration_Date");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "IP_address");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Created_By");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Created_On = null;
                    try {
                        Created_On = parser.getValue(e, "Created_On");
                        // Trimmed to ten characters the same way as the birth date; the same value
                        // is passed twice to the insert below.
                        Created_On = Created_On.substring(0, 10);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Is_Consent_given = null;
                    try {
                        Is_Consent_given = parser.getValue(e, "Is_Consent_given");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "HID_linked_date");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Name_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "DOB_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Mobile_no_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Name_match_score_as_ABHA = null;
                    try {
                        Name_match_score_as_ABHA = parser.getValue(e, "Name_match_score_as_ABHA");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Approved_ABHA_Logic");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "Approved_ABHA_Logic1");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        parser.getValue(e, "SourceID");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String State_Code = null;
                    try {
                        State_Code = parser.getValue(e, "State_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String District_Code = null;
                    try {
                        District_Code = parser.getValue(e, "District_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String Healthblockcode = null;
                    try {
                        Healthblockcode = parser.getValue(e, "HealthBlock_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String healthFacilityCode = null;
                    try {
                        healthFacilityCode = parser.getValue(e, "HealthFacility_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String healthSubFacilityCode = null;
                    try {
                        healthSubFacilityCode = parser.getValue(e, "HealthSubFacility_Code");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    try {
                        String villageCode = null;
                        try {
                            villageCode = parser.getValue(e, "Village_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // The local EC row for the registration number supplies ec_no and id;
                        // without a row both stay null.
                        c = mydb.getEcId(id);
                        String ec_id1 = null;
                        String id1 = null;
                        if (c.moveToFirst()) {
                            ec_id1 = c.getString(c.getColumnIndex("ec_no"));
                            id1 = c.getString(c.getColumnIndex("id"));
                        }
                        c.close();


                        // Each record is stored with the literal status "1" and "Success"; the
                        // registration number fills two of the columns.
                        mydb.insertHealthIdFTDData("", "", HealthIdNumber, "", "", "", HealthId, "", "", id, id, ec_id1, Created_On, Created_On, Name_match_score_as_ABHA, id1, "1", "Success", Is_Consent_given, Name_as_ABHA, address_as_abha, DOB_as_ABHA, State_Code, District_Code, Healthblockcode, healthFacilityCode, healthSubFacilityCode, villageCode);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
            // Runs after all writes, even if no download returned text, and starts the status
            // refresh and eligibility check.
            new PregregSatus().execute();
        }
    }

    /**
     * Builds today's date as yyyy-MM-dd from Calendar, stores it in currentDate and returns it.
     * Calendar months start at 0, so month index 0 becomes "01" after adding 1 and zero-padding.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();

        int year, month, day;
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        currentDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day);
        return currentDate;
    }


    /**
     * Last step of the download chain. In the background it updates the maternal death status of
     * every mcts_id from getMaternalDeathList. On the UI thread it marks queued deleted
     * beneficiaries, then reads the active status rows of rchID and caseNo and either opens
     * EcReRegistrationActivity or shows why the beneficiary is not eligible.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {

        /**
         * Created and shown on the UI thread when the task object is constructed, before
         * onPreExecute.
         */
        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // The step label is fixed text, and the bar's maximum is 100 with progress left at 0.
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Reuses the shared cursor field c and closes it when every row is processed.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {

                    String mcts_id = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(mcts_id);
                } while (c.moveToNext());
            }
            c.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed.
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed() )
                    dl.dismiss();
            }

            // Applies the delete flags collected while parsing pregnancy records.
            for (String pwId:deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(pwId);
            }

            for (String chId:deleted_CHBeneficiaryList){
                mydb.updateDeleteBeneficiaryState_CH(chId);
            }

            String abortion_date;
            String delivery_date;
            String lmp;
            String Entry_Type;

            // Each returned row is checked on its own, so several rows can show several alerts or
            // start several activities.
            Cursor c1 = mydb.getBeneficiaryActiveStatus(rchID, caseNo);
            if (c1 != null) {
                if (c1.moveToFirst()) {
                    do {
                        abortion_date = c1.getString(c1.getColumnIndex("abortion_date"));
                        delivery_date = c1.getString(c1.getColumnIndex("delivery_date"));
                        lmp = c1.getString(c1.getColumnIndex("lmp"));
                        c1.getString(c1.getColumnIndex("mcts_id"));
                        c1.getString(c1.getColumnIndex("reg_date"));
                        c1.getString(c1.getColumnIndex("_id"));
                        Entry_Type = c1.getString(c1.getColumnIndex("Entry_Type"));

                        // An empty Entry_Type means not eligible, "4" leads to the date checks,
                        // and any other value shows the marked-as-dead alert.
                        if (!TextUtils.isEmpty(Entry_Type)) {
                            if (Entry_Type.equalsIgnoreCase("4")) {

                                String abortionDate = abortion_date;
                                long abortion_date_diff = 0;
                                try {

                                    // Stored dates must be in yyyy-MM-dd form; any other form
                                    // throws a parse exception, which is logged, and neither the
                                    // form nor an alert is shown.
                                    DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd"); // Format of the input date string
                                    if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(abortionDate)) {
                                        LocalDate currentDateLD = LocalDate.parse(currentDate, inputFormatter);
                                        LocalDate abortionDate1 = LocalDate.parse(abortionDate, inputFormatter);
                                        // A missing date leaves its difference at 0, which never
                                        // passes its threshold.
                                        abortion_date_diff = ChronoUnit.DAYS.between(abortionDate1, currentDateLD);
                                    }

                                    long del_date_diff = 0;
                                    String deliveryDate = delivery_date;
                                    if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(deliveryDate)) {
                                        LocalDate currentDateLD = LocalDate.parse(currentDate, inputFormatter);
                                        LocalDate deliveryDate1 = LocalDate.parse(deliveryDate, inputFormatter);
                                        del_date_diff = ChronoUnit.DAYS.between(deliveryDate1, currentDateLD);
                                    }

                                    long lmp_date_diff = 0;
                                    String LMPDate = lmp;
                                    if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(LMPDate)) {
                                        LocalDate currentDateLD = LocalDate.parse(currentDate, inputFormatter);
                                        LocalDate LMPDate1 = LocalDate.parse(LMPDate, inputFormatter);
                                        lmp_date_diff = ChronoUnit.DAYS.between(LMPDate1, currentDateLD);
                                    }


                                    // Eligible when more than 15 days passed since the abortion
                                    // date, more than 42 since delivery or more than 323 since the
                                    // LMP. For example, a delivery 50 days before currentDate
                                    // gives 50 > 42 and opens re-registration.
                                    if (abortion_date_diff > 15 || del_date_diff > 42 || lmp_date_diff > 323 ) {
                                        // The re-registration form receives rchID and caseNo plus
                                        // the location codes and language.
                                        Intent i1 = new Intent(org.pelrevik.eanmapp.SearchFunctionality.this, EcReRegistrationActivity.class);
                                        i1.putExtra("EC_RCH_ID", rchID);
                                        i1.putExtra("asha_id", asha_id);
                                        i1.putExtra("village", village_name);
                                        i1.putExtra("subcenter", subcenter1);
                                        i1.putExtra("anm_id", anm_id);
                                        i1.putExtra("language", language);
                                        i1.putExtra("state_code", state_code);
                                        i1.putExtra("district_code", district_code);
                                        i1.putExtra("healthblock_code", healthblock_code);
                                        i1.putExtra("healthfacility_code", healthfacility_code);
                                        i1.putExtra("healthsubfacility_code", healthsubfacility_code);
                                        i1.putExtra("village_code", village_code);
                                        i1.putExtra("taluka_code", taluka_code);
                                        i1.putExtra("HealthFacility_Type", HealthFacility_Type);
                                        i1.putExtra("language", language);
                                        i1.putExtra("caseNo", caseNo);
                                        setLocale(language);
                                        startActivity(i1);
                                    } else {
                                        showAlert(getString(R.string.not_eligible_for_re_reg));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {

                                showAlert(getString(R.string.beneficiary_marked_as_dead));

                            }
                        } else {
                            showAlert(getString(R.string.not_eligible_for_re_reg));
                        }

                    } while (c1.moveToNext());
                }
            }

        }
    }


    /**
     * Runs after the downloaded data is written. In the background it calls pregRegStatus1 for
     * each mcts_id and case_no from getRecordPregRegToUpdateStatus and fills the bar. On the UI
     * thread it starts MaternalDeathcases only when its dialog is still showing and the activity
     * is alive.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Shows the fixed step label, with a bar whose maximum is 100.
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {

                    String mcts_id = c.getString(c.getColumnIndex("mcts_id"));
                    String case_no = c.getString(c.getColumnIndex("case_no"));
                    mydb.pregRegStatus1(mcts_id, case_no);
                } while (c.moveToNext());
            }
            c.close();
            // Progress can only be set on the UI thread, so the background step posts the update.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (dl != null && dl.isShowing()) {
                        if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed())
                        progressBar.setProgress(totalCount);
                    }

                }
            });


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    // MaternalDeathcases is started only in this branch, so a dialog closed early
                    // or a finishing activity ends the chain here.
                    new MaternalDeathcases().execute();
                }
            }



        }
    }

    /**
     * Eighth download step: requests the beneficiary's health-id records with Mode "13". On
     * success it calls updateAllDataOfBeneficiary; on failure it shows an alert and clears
     * messageABHA.
     */
    class ABHA extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 9");
            // The bar's maximum comes from the PNC count in the database and its progress stays at
            // 0.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            tvTitle.setText(getResources().getString(R.string.loading_abha_details));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String getServerRegistrationDetails_mode13 = "GetServerRegistrationDetails_Test";
                SoapObject request = new SoapObject("https://tempuri.org/", getServerRegistrationDetails_mode13);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                // Only State_Code and Registration_no carry real values; the other location
                // filters are sent as "0".
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "13");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request in the style expected by .NET services.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                // ksoap2 records responseDump only when debug is true, and the raw response text
                // is what later parsing needs.
                androidHttpTransport.debug = true;
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                // Stores the whole SOAP response text, which updateAllDataOfBeneficiary later
                // parses for "Records" elements.
                resultStringABHA = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ABHA = ", resultStringABHA);

            } catch (Exception e) {

                e.printStackTrace();
                // Any failure, including a network error, sets the marker that stops the chain in
                // onPostExecute.
                messageABHA = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    if (messageABHA == null) {
                        updateAllDataOfBeneficiary();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        // Clearing the marker lets a later download attempt pass the guard in
                        // updateAllDataOfBeneficiary.
                        messageABHA = null;
                    }
                }
            }

        }
    }

    /**
     * Seventh download step: fetches mother PNC records with Mode "8" into resultStringPnc. On
     * success it starts ABHA; on failure it alerts and clears messagePnc.
     */
    class PNC extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lpd));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String getServerRegistrationDetails_mode8 = "GetServerRegistrationDetails_Test";
                SoapObject request = new SoapObject("https://tempuri.org/", getServerRegistrationDetails_mode8);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "8");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                resultStringPnc = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result pnc = ", resultStringPnc);

            } catch (Exception e) {

                e.printStackTrace();
                messagePnc = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                // Work continues only while the dialog is showing and the activity is alive;
                // otherwise the chain stops without an alert.
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    if (messagePnc == null) {
                        new ABHA().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messagePnc = null;
                    }
                }
            }

        }
    }

    /**
     * Sixth download step: fetches infant records with Mode "7" into resultStringInfantReg. On
     * success it starts PNC, otherwise it alerts and clears the marker.
     */
    class Infant extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(org.pelrevik.eanmapp.SearchFunctionality.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tvTitle = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 9");
            // The bar's maximum is the local infant count; progress is not advanced afterwards.
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);
            tvTitle.setText(getResources().getString(R.string.lb_ma_lid));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                String getServerRegistrationDetails_mode7 = "GetServerRegistrationDetails_Test";
                SoapObject request = new SoapObject("https://tempuri.org/", getServerRegistrationDetails_mode7);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "7");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
                resultStringInfantReg = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

            } catch (Exception e) {

                e.printStackTrace();
                messageInfant = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!org.pelrevik.eanmapp.SearchFunctionality.this.isFinishing() && !org.pelrevik.eanmapp.SearchFunctionality.this.isDestroyed()) {
                    dl.dismiss();
                    if (messageInfant == null) {
                        new PNC().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));

                        messageInfant = null;
                    }
                }
            }

        }
    }

    /**
     * Empty implementations of SuperActivity hooks; this screen does no work in them.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfotoViews(String regId, int checkPW) {

    }

    @Override
    protected void loadInfoViews(String regId) {

    }
	
	/**
	 * Fifth download step: fetches delivery records with Mode "6" into resultStringDelivery. On
	 * success it starts Infant; on failure it alerts and clears messageDelivery.
	 */
	class DeliveryTask extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("5 / 9");

			totalCount = mydb.getAllDeliveryCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_ldd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "6");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringDelivery = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result delivery = ",resultStringDelivery);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageDelivery = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			// isFinishing and isDestroyed refer to the enclosing activity.
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				
				if(messageDelivery==null)
				{
					new Infant().execute();
				}
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageDelivery=null;
				}

			}
		}

	}

	/**
	 * Fourth download step: fetches ANC records with Mode "5" into resultStringAnc and then always
	 * starts DeliveryTask.
	 */
	class ANC extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 9");

			totalCount = mydb.getAllAncCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lancd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "5");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringAnc = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result anc = ",resultStringAnc);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageANC = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			// messageANC is not checked here; a failed ANC download is caught later by the guard
			// in updateAllDataOfBeneficiary, which then skips all writes.
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				new DeliveryTask().execute();
			}
		}

	}


	/**
	 * Third download step: sends two requests in one background run, Mode "3" into
	 * resultStringPregReg and Mode "4" into resultStringMotherMedical. Each request has its own
	 * try, so one failing does not skip the other.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String villageName = "";
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 9");

			totalCount = mydb.getAllPWRegCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lprd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringPregReg = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result preg reg = ",resultStringPregReg);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messagePregReg = "Exception";
			}
			//for Mode = 4
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringMotherMedical = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result preg reg2 = ",resultStringMotherMedical);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageMedical = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				// ANC starts only when both requests succeeded; otherwise one alert is shown and
				// both markers are cleared.
				if(messageMedical==null && messagePregReg==null)
				{
					new ANC().execute();
				}
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageMedical=null;
					messagePregReg=null;
				}
			}
		}

	}



	/**
	 * Second download step: fetches EC tracking records with Mode "2" into resultStringECTacking.
	 * On success it starts PregReg, otherwise it alerts and clears messageECTracking.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 9");

			totalCount = mydb.getAllECTrackingCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lectd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringECTacking = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result ec tracking = ",resultStringECTacking);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				if(messageECTracking==null)
				{
					new PregReg().execute();
				}
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageECTracking=null;
				}
			}
		}
	}

	/**
	 * First download step, started by updateDataFromRCH: fetches the EC registration with Mode "1"
	 * into resultStringEC. On success it updates the local download status of rchID and starts
	 * ECTracking.
	 */
	class ECReg extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			// Each step shows its position out of nine in the dialog; this is the first.
			textView_service_count.setText("1 / 9");

			totalCount = mydb.getAllECRegCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lecd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "1");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringEC = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result ec reg = ",resultStringEC);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageEC = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			// Unlike the later steps, this check does not test whether the activity is finishing
			// or destroyed before continuing.
			if (dl != null && dl.isShowing())
			{
				dl.dismiss();
				if(messageEC==null)
				{
					// The download status of rchID is updated as soon as the first step succeeds,
					// before the remaining steps run.
					mydb.updateDownloadStatusPendWeb(rchID);
					new ECTracking().execute();
				}
				else 
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageEC=null;
				}
			}
		}

	}
	
	
}
