/*
 * Shows a searchable list of delivery records from the local database, filtered by subcenter,
 * village and financial year, and opens the Delivery form for a chosen record. onCreate fills the
 * subcenter, village, ASHA and year spinners. Choosing a subcenter reloads the village list and
 * resets the year to "All", while choosing a village or a year re-queries
 * getAllDeliveryListVillageWise with the shared village_code and financial_year fields. The A-to-Z
 * button, the search button and a scanned QR code each swap in a new cursor through
 * replaceListCursor and update the record count. onResume rebuilds the list from the search text
 * when there is any, otherwise from the current village and year filters.
 */
package org.pelrevik.eanmapp;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrevik.control.MyTextView;

@SuppressWarnings("deprecation")
public class Delivery_List extends SuperListActivity{

	/**
	 * Shared cursor reused by the spinner listeners, the list helpers and onResume; each user
	 * reassigns it, and onDestroy closes whatever it holds last.
	 */
	Cursor c;
	List<String> lables8;
	/**
	 * financial_year holds the selected year spinner entry, or an empty string when "All" is
	 * selected, and is passed to every village-wise list query.
	 */
	String anm_id,financial_year="";
	String healthfacility_code,healthsubfacility_code, district_code, arep_id,
	healthblock_code, state_code,HealthFacility_Type ,village_code, asha_id1,taluka_code, subcenter1;
	/**
	 * Reset to -1 on each onResume.
	 */
	int asha_id = -1;
	int rep_ind = -1;
	private DBAdapter mydb;
	/**
	 * Static, so the last connectivity result is shared across instances; it is set on create and
	 * on every resume.
	 */
	static boolean radio_on;
	Spinner subcenter,village,asha, year;
	String language;
	Locale myLocale;
	ArrayAdapter<String> yearAdapter;
	ToggleButton internet_status;
	ImageView qrCode_search, search_button, atozsort;
	EditText search;
	TextView total_record;
	ListView lst;
	/**
	 * Set to true once a scanned QR value has been put into the search box.
	 */
	private boolean isQRCodeSearched = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		
		// The empty argument is replaced inside setLocale by the locale stored on the application
		// object.
		setLocale("");
		
		Bundle extras = getIntent().getExtras();
		// Without extras, the code fields stay null unless a spinner listener assigns them later.
		if (extras != null) 
		{
			language=extras.getString("language");
			subcenter1=extras.getString("subcenter");
			state_code =extras.getString("state_code");
			district_code=extras.getString("district_code");
			healthblock_code=extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code=extras.getString("healthsubfacility_code");
			village_code=extras.getString("village_code");
			taluka_code=extras.getString("taluka_code");
			HealthFacility_Type=extras.getString("HealthFacility_Type");

        }
		internet_status = (ToggleButton) findViewById(R.id.internet_status);		
		// The assignment both stores the connectivity result in radio_on and picks the button
		// background: btn_internet2 when connected, btn_internet1 otherwise.
		if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext()))
		{
			internet_status.setBackgroundResource(R.drawable.btn_internet2);	
		} 
		else
		{
			internet_status.setBackgroundResource(R.drawable.btn_internet1);	
		}
		
		
		final TextView tvheading;
		tvheading=(TextView)findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.del));
		
		// A failure reading preferences is printed and leaves anm_id null, which then shows as
		// "null" in the header text.
		SharedPreferences anmPrefs = null;
		try {
			anmPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = anmPrefs.getString("subid", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		search = (EditText) findViewById(R.id.search);
		
		search.setHint(getResources().getString(R.string.lb_al_search));
		((TextView) findViewById(R.id.subcenter_label))
				.setText(getResources().getString(R.string.lb_sbhdr_sc));
		((TextView) findViewById(R.id.village_label))
				.setText(getResources().getString(R.string.lb_sbhdr_vl));
		((TextView) findViewById(R.id.reg_year_label))
				.setText(getResources().getString(R.string.lb_sbhdr_year));
		String verName = AppUtils.getVersion(getApplicationContext());
		// The header shows the ANM id and the app version joined by " | ".
		String anmIdText = anm_id + " | " + verName;
		MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
		anmIdTV.setText(anmIdText);

		mydb = DBAdapter.getInstance(getApplicationContext());
		
		subcenter = (Spinner) findViewById(R.id.subcenter);
		
		// The subcenter spinner is filled once here, and its listener below drives the village
		// spinner.
		List<String> lables=mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);
		qrCode_search = (ImageView) findViewById(R.id.qrCode_search);

		qrCode_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Delivery_List.this, ZxingScannerActivity.class);
				startActivityForResult(intent, 2015);
			}
		});
		
		
		// Selecting a subcenter looks up its code; a name with no match falls back to "all", which
		// yields a village list holding only "All".
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(
					AdapterView<?> parent,
					View view,
					int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				String subcenter_code="";
				c=mydb.getSubcenterCodeVillageDets(item);
				if (c.moveToFirst()) 
				{
					subcenter_code = c.getString(0);
					// subcenter1 is only updated when the name resolves, so an unmatched selection
					// keeps the previous subcenter for the Delivery intent.
					subcenter1=item;
				}
				else
				{
					subcenter_code="all";
				}
				c.close();
				List<String> lables=getAllVillageList(subcenter_code);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Delivery_List.this,
						android.R.layout.simple_spinner_item, lables);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter);
				
				

				// Changing the subcenter clears the year filter and moves the year spinner back to
				// "All".
				financial_year="";
				year
						.setSelection(yearAdapter.getPosition("All"));

			}

			@Override
			public void onNothingSelected(AdapterView<?> view) {
				
			}
		});
		
		village = (Spinner) findViewById(R.id.village);
		// An empty code is not "all", so the first village list comes from a query with an empty
		// subcenter code.
		List<String> lables1=getAllVillageList("");
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables1);
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);
		
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// The lookup runs even for "All", but for "All" its result is ignored and the
				// village filter becomes empty.
				c=mydb.getVillageCode(item);
				if(item.equalsIgnoreCase("All"))
				{
					village_code="";
		 		}else
		 		{
		 			// If a named village has no row, village_code keeps its previous value.
		 			if (c.moveToFirst()) 
					{
		 				village_code=c.getString(c.getColumnIndex("village_code"));
					}
		 		}
				c.close();
				// The list is re-queried with the chosen village and the current financial year,
				// and healthfacility_code is refreshed for that village and
				// healthsubfacility_code.
				Cursor villageCursor=mydb.getAllDeliveryListVillageWise(village_code,financial_year);
				healthfacility_code =mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				
				String[]from={"hname","name","_id"};
				int[]to={R.id.name_entry,R.id.edd_entry,R.id.slno};
				// Columns hname, name and _id fill the row's name, EDD and serial-number views.
				LazyCursor adapter = new LazyCursor(Delivery_List.this,R.layout.list_row,villageCursor,from,to);
				setListAdapter(adapter);
				replaceListCursor(villageCursor);
				// Both numbers in the count text come from the same cursor, so it reads as N of N
				// records.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+villageCursor.getCount()+getResources().getString(R.string.lb_ab_of)+villageCursor.getCount()+getResources().getString(R.string.lb_ab_records));
			}  

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		asha = (Spinner) findViewById(R.id.asha);
		List<String> asha_list=getAllAshaList();
       
        // The LinkedHashSet drops duplicate ASHA names while keeping first-seen order; for
        // example, [A, B, A] becomes [A, B].
        Set<String> set = new LinkedHashSet<String>(asha_list);
        ArrayList<String> asha_list_new = new ArrayList<String>(set);
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, asha_list_new);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter2);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// Only asha_id1 is updated, and only when the name resolves; otherwise it keeps
				// its earlier value.
				c=mydb.getAshaCode(item);
				if (c.moveToFirst()) 
				{
					asha_id1=c.getString(c.getColumnIndex("asha_code"));
				}
				c.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		total_record = (TextView) findViewById(R.id.total_record);
		search = (EditText) findViewById(R.id.search);
		
		// The initial list uses whatever village_code the extras supplied, possibly null, together
		// with the empty year filter.
		Cursor initialCursor = mydb.getAllDeliveryListVillageWise(village_code,financial_year);
		
		final String[] from={"hname","name","_id"};
		final int[] to={R.id.name_entry,R.id.edd_entry,R.id.slno};
		
		LazyCursor mydbAdapter = new LazyCursor(this,R.layout.list_row,initialCursor,from,to);
		setListAdapter(mydbAdapter);
		replaceListCursor(initialCursor);
				

		atozsort=(ImageView)findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Sorting ignores the village and year filters and loads the full alphabetical list.
			Cursor  cursor = mydb.getAllDeliveryListAlpha();
					total_record.setText(getResources().getString(R.string.lb_ab_total)+cursor.getCount()+getResources().getString(R.string.lb_ab_of)+cursor.getCount()+getResources().getString(R.string.lb_ab_records));
		
					
				LazyCursor mydbAdapterA = new LazyCursor(Delivery_List.this,R.layout.list_row,cursor,from,to);
				setListAdapter(mydbAdapterA);
				replaceListCursor(cursor);
			}
		});
		
		
		search_button=(ImageView)findViewById(R.id.search_button);
		
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String a=search.getText().toString();
				
				// The search uses the raw text in the box, and an empty box is passed through
				// unchanged.
				Cursor  cursor = mydb.getAllDeliveryListCustom(a);
				total_record.setText(getResources().getString(R.string.lb_ab_total)+cursor.getCount()+getResources().getString(R.string.lb_ab_of)+cursor.getCount()+getResources().getString(R.string.lb_ab_records));
				
				LazyCursor mydbAdapterS = new LazyCursor(Delivery_List.this,R.layout.list_row,cursor,from,to);
				setListAdapter(mydbAdapterS);
				replaceListCursor(cursor);
			}
		});
		
		
		
		
				lst=(ListView)findViewById(android.R.id.list);
				lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
					@Override
					public void onItemClick(AdapterView<?> parent, View item, int position,long id) {
						
						// The list items are cursor rows, so the clicked position yields the
						// cursor moved to that row.
						final Cursor cursor = (Cursor) parent.getItemAtPosition(position);
						int Deleted_From_Server = cursor.getColumnIndex("Deleted_From_Server");
						String Str_Deleted_From_Server = cursor.getString(Deleted_From_Server);
						// A record flagged "1" in Deleted_From_Server only shows a message and
						// opens nothing.
						if (Str_Deleted_From_Server.equalsIgnoreCase("1")) {
							AppUtils.showAlertDialog(Delivery_List.this,
									getString(R.string.record_deleted_from_Server));
						} else {
							int rch_id_ind = cursor.getColumnIndex("mcts_id");
							String rch_id = cursor.getString(rch_id_ind);

							// A record opens only when its mcts_id is exactly 12 characters, its
							// _id is present and isRecordrejected returns false for that _id;
							// every other case shows the sync alert.
							if (rch_id != null && rch_id.length()==12) {

								int ec_ind = cursor.getColumnIndex("_id");
								String reg_no = cursor.getString(ec_ind);

								if (reg_no != null) {
									if (!mydb.isRecordrejected(cursor.getString(cursor.getColumnIndex("_id")))) {
										Intent intent = new Intent(
												getApplicationContext(),
												Delivery.class);

										int index1 = cursor
												.getColumnIndex("_id");
										long s_id = cursor.getLong(index1);

										index1 = cursor
												.getColumnIndex("ec_no");
										long ec_no = cursor.getLong(index1);

										index1 = cursor
												.getColumnIndex("asha_id");
										long asha_id = cursor.getLong(index1);

										index1 = cursor.getColumnIndex("dob");
										String dob = cursor.getString(index1);

										index1 = cursor.getColumnIndex("name");
										String name = cursor.getString(index1);

										index1 = cursor.getColumnIndex("age");
										String age = cursor.getString(index1);

										index1 = cursor
												.getColumnIndex("mobile");
										String mobile = cursor.getString(index1);

										index1 = cursor.getColumnIndex("lmp");
										String lmp = cursor.getString(index1);

										index1 = cursor.getColumnIndex("edd");
										String edd = cursor.getString(index1);

										// The delivery date is read from the same dob column as
										// dob above.
										index1 = cursor.getColumnIndex("dob");

										String dateofdelivery = cursor
												.getString(index1);

										intent.putExtra("s_id", s_id);
										intent.putExtra("rch_id", rch_id);
										intent.putExtra("name", name);
										intent.putExtra("age", age);
										intent.putExtra("mobile", mobile);
										intent.putExtra("lmp", lmp);
										intent.putExtra("edd", edd);
										intent.putExtra("rchSrNo", "");
										intent.putExtra("dateofdelivery",
												dateofdelivery);
										intent.putExtra("subcenter",
												subcenter1);
										intent.putExtra(
												"healthsubfacility_code",
												subcenter1);

										// A delivery date that is present, non-empty and not the
										// text "null" marks the form as coming from "syncform";
										// otherwise comingfrom is empty.
										if (dateofdelivery != null
												&& !dateofdelivery.isEmpty()
												&& !dateofdelivery.equals("null")) {
											intent.putExtra("comingfrom",
													"syncform");
										} else {
											intent.putExtra("comingfrom", "");
										}

										String villagecode = "", subcenterfacilcode = "",healthfacilcode="",subcentername="";
										// The record's own village and subcenter codes are
										// resolved to a facility code and a subcenter name; any
										// failure is printed and leaves the values not yet set
										// empty.
										try {

											villagecode = cursor
													.getString(cursor
															.getColumnIndex("village_code"));
											subcenterfacilcode = cursor
													.getString(cursor
															.getColumnIndex("healthsubfacility_code"));
											healthfacilcode=mydb.getHealthFacilityCode(villagecode, subcenterfacilcode);
											subcentername=	mydb.getSubCenterNameFromSubFacilityCode(subcenterfacilcode, villagecode);
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										// Keys written twice keep the later value, so the Delivery
										// screen receives subcentername as "subcenter" and the
										// record's subcenterfacilcode as "healthsubfacility_code",
										// not subcenter1.
										intent.putExtra("state_code",state_code);
										intent.putExtra("district_code",district_code);
										intent.putExtra("healthblock_code", healthblock_code);
										intent.putExtra("healthfacility_code",healthfacilcode);
										intent.putExtra("healthsubfacility_code", subcenterfacilcode);
										intent.putExtra("village_code",villagecode);			
										intent.putExtra("taluka_code", taluka_code);	
										intent.putExtra("village_code", villagecode);
										intent.putExtra("asha_id",asha_id);
										intent.putExtra("subcenter",
												subcentername);
										intent.putExtra("_id",s_id);
										intent.putExtra("language", language);
										intent.putExtra(
												"healthsubfacility_code",
												subcenterfacilcode);
										// The locale is applied again before leaving, still taken
										// from the application object.
										setLocale(language);
										startActivity(intent);
									}else {
										showAlert("EC registration has not been synced for this beneficiary. Kindly sync");
									}
								} else {
									showAlert("EC registration has not been synced for this beneficiary. Kindly sync");
								}

							} else {
								showAlert("EC registration has not been synced for this beneficiary. Kindly sync");
							}
						}
					}
				});
				
				

				year = (Spinner) findViewById(R.id.year);
				List<String> list = AppUtils.getFinancialYearList();
				yearAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, list);
				yearAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				year.setAdapter(yearAdapter);
				
				year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View arg1,
							int arg2, long arg3) {
						String item = parent.getItemAtPosition(arg2).toString();
						
						// "All" maps to an empty financial_year, which the list query receives as
						// it is.
						if (item.equalsIgnoreCase("All")) 
						{
							

							financial_year="";
						}
						else
						{
							
							financial_year=item;
						}
						// The list is re-queried with the current village_code and the newly
						// chosen year.
						Cursor  cursor= mydb.getAllDeliveryListVillageWise(village_code,financial_year);

						total_record.setText(getResources().getString(
								R.string.lb_ab_total)
								+ cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of)
								+ cursor.getCount()
								+ getResources().getString(
										R.string.lb_ab_records));
						LazyCursor mydbAdapterNew = new LazyCursor(Delivery_List.this,R.layout.list_row,cursor,from,to);
						setListAdapter(mydbAdapterNew);
						replaceListCursor(cursor);

						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				

	}
	
	/**
	 * Shows a titled alert whose OK handler adds nothing beyond the dialog's default dismissal.
	 */
	@Override
	public void showAlert(String message) {

		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
				}).show();
	}
	
	@Override
	public void onDestroy(){
		// Closes the last cursor held in c and the database adapter before the superclass
		// teardown.
		if(c!=null)
			c.close();
		mydb.close();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// This also runs right after onCreate, so the list is built a second time on first start.
		asha_id=-1;
		super.onResume();
		if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		setLocale("");
		mydb = DBAdapter.getInstance(getApplicationContext());
		// Non-empty search text, such as a scanned QR value, takes priority over the village and
		// year filters when the list is rebuilt.
		String a = search.getText().toString();
		if (TextUtils.isEmpty(a)) {

			c = mydb.getAllDeliveryListVillageWise(village_code,financial_year);
		} else {

			c = mydb.getAllDeliveryListCustom(a);
		}
		String[] from = { "hname", "name", "_id" };
		int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno };
		total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount()
				+ getResources().getString(R.string.lb_ab_of) + c.getCount()
				+ getResources().getString(R.string.lb_ab_records));
		LazyCursor mydbAdapter = new LazyCursor(this, R.layout.list_row, c, from, to);
		setListAdapter(mydbAdapter);
		replaceListCursor(c);

	}
	public void setLocale(String lang) 
	{  
		// The lang argument is overwritten by the application's stored locale, so the passed value
		// has no effect; the locale is applied by updating the resources configuration in place.
		lang=((GlobalVariable) getApplication()).getLocale();
		Locale newLocale= new Locale(lang);
		Resources res = getResources(); 
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = newLocale; 
		res.updateConfiguration(conf, dm); 
 	}
	
	/**
	 * Returns village names for a subcenter code; the code "all", in any case, yields just
	 * ["All"].
	 */
	public List<String> getAllVillageList(String subcenter_code)
	{ 
		List<String> list = new ArrayList<String>();  
		 if(!subcenter_code.equalsIgnoreCase("all"))
		   {
			 c=mydb.getSelectVillageNewVillageDets(subcenter_code);
				if (c.moveToFirst()) {
					do {
						list.add(c.getString(c.getColumnIndex("village_name")));
					} while (c.moveToNext()); 
				}  
				c.close();
		  }
		   else
		   {
			   list.add("All");
		   } 
		return list;  
	}
	/**
	 * Collects asha_name from each row of getSelectAsha in query order; onCreate removes
	 * duplicates afterwards.
	 */
	public List<String> getAllAshaList()
	{  
		List<String> list = new ArrayList<String>();
		c=mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				list.add(c.getString(c.getColumnIndex("asha_name"))); 
			} while (c.moveToNext());
		}

		return list;
	} 
	
	//To handle Back Button  
	 @Override
	 public void Pback(View v)
	 {
		// Closes this list and returns to the previous screen.
		finish();
	 }

	//To handle Home Button  
	 @Override
	 public void Phome(View v)
	 { 
     	// CLEAR_TOP with SINGLE_TOP clears the activities above an existing Home and hands this
     	// intent to it, with the finish_all extra set to true.
     	Intent HomeLayout = new Intent(getApplicationContext(), Home.class);
		HomeLayout.putExtra("finish_all", true);
		HomeLayout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(HomeLayout);
	 }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2015 matches the QR scanner launch, and cancelled or other results are
		// ignored.
		if (resultCode != RESULT_CANCELED && requestCode == 2015) {
			if (resultCode == RESULT_OK) {
				try {
					if (null != data) {
						String qrCode = data.getStringExtra("QRVALUE");
						// The scanned value becomes the search text, so a later onResume keeps
						// this filtered list rather than the village view.
						search.setText(qrCode);
						isQRCodeSearched = true;
						final String[] from = { "hname", "name", "_id" };
						final int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno };
						Cursor cursor = mydb.getAllDeliveryListCustom(search.getText().toString());
						// The count text sets the search matches against the count of the full
						// alphabetical list, for example 1 of 250 records.
						total_record.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + countAndClose(mydb.getAllDeliveryListAlpha())
								+ getResources().getString(R.string.lb_ab_records));
						LazyCursor adapter = new LazyCursor(this, R.layout.list_row, cursor, from, to);
						setListAdapter(adapter);
						replaceListCursor(cursor);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
