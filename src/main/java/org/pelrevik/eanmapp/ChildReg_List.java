/*
 * Shows a filterable list of registered children and opens the chosen record for editing or an
 * infant visit. onCreate wires the subcenter, village and year spinners. Their selections update
 * shared fields (healthsubfacility_code, village_code, financial_year), which feed
 * DBAdapter.getAllChildRegList1. Search, QR scan and A-to-Z sort load other DBAdapter lists into
 * the same LazyCursorAdapterChildRegistration row layout. The subcenter spinner refills the
 * village spinner and resets the year to All, and onResume rebuilds the list from the current
 * fields or the search text. Tapping a row goes by rep_ind to Child_reg or InfantVisit, with the
 * row's data passed as extras.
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
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;

/**
 * The OnItemSelectedListener methods at the end of the class are empty; each spinner gets its
 * working listener as an anonymous class in onCreate.
 */
public class ChildReg_List extends SuperListActivity implements  AdapterView.OnItemSelectedListener {
	/**
	 * The cursor field is reassigned by the spinner listeners and the list helpers, so onDestroy
	 * can close only the last cursor stored here.
	 */
	ListView lst; Cursor cursor;ToggleButton internet_status;
	String language,distt1,block1,chc1,subcenter1,village1;
	ArrayList<String> lables8;Spinner asha,subcenter,village;String asha_id1;
	
	private DBAdapter mydb;  EditText search;ImageView search_button,atozsort,qrCode_search;Spinner year;
	/**
	 * rep_ind decides where a row tap goes: 1 opens Child_reg and any other value opens
	 * InfantVisit. It stays -1 when the intent has no extras.
	 */
	int asha_id = -1; static boolean radio_on;int rep_ind=-1;
	Locale myLocale;TextView total_record;
	
	ArrayAdapter<String> yearAdapter;
	/**
	 * An empty string means no year filter. The year spinner stores the chosen year here, or
	 * clears it for All.
	 */
	String financial_year="";
	String anm_id;
	/**
	 * These codes arrive as extras; the spinner and row-click handlers overwrite some of them
	 * later.
	 */
	String state_code,district_code,healthblock_code,healthfacility_code,healthsubfacility_code,village_code,taluka_code,HealthFacility_Type;
		@Override
		public void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        setLocale("");
        internet_status=(ToggleButton) findViewById(R.id.internet_status );
		   // The assignment inside the condition stores the connectivity result in the static
		   // radio_on and, in the same step, picks the button background.
		   if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
					internet_status.setBackgroundResource(R.drawable.btn_internet2);
				} else {
					internet_status.setBackgroundResource(R.drawable.btn_internet1);
				}
		   
		   TextView tvheading  =(TextView ) findViewById(R.id.tvheading);
	   		tvheading.setText(getResources().getString(R.string.lb_cregl_crl));
	    
	    mydb = DBAdapter.getInstance(getApplicationContext());
	  	
	  		Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// Bundle.getInt returns 0 when the key is missing, so an intent without rep_ind
				// takes the InfantVisit path.
				rep_ind = extras.getInt("rep_ind");
					language = extras.getString("language");
					subcenter1 = extras.getString("subcenter");
					chc1 = extras.getString("chc");
					block1 = extras.getString("block");
					distt1 = extras.getString("distt");
					anm_id =  extras.getString("anm_id");
					state_code=extras.getString("state_code");
					district_code=extras.getString("district_code");
					healthblock_code=extras.getString("healthblock_code");
					healthfacility_code=extras.getString("healthfacility_code");
					healthsubfacility_code=extras.getString("healthsubfacility_code");
					taluka_code=extras.getString("taluka_code");
					HealthFacility_Type=extras.getString("HealthFacility_Type");
					
			}	
			
			try {
				SharedPreferences settings = getSharedPreferences(
						"MyPrefs", MODE_PRIVATE);
				// Runs after the extras are read, so the stored subid replaces any anm_id from the
				// intent, or becomes "" when nothing is stored.
				anm_id = settings.getString("subid","");
			

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String version = AppUtils.getVersion(getApplicationContext());
			
			// Shown in the header as the ANM id, a pipe, then the app version.
			String anmIdText=anm_id+" | "+version;
			
			MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
			anmIdTV.setText(anmIdText);
	  	search=(EditText) findViewById(R.id.search);
  		search.setHint(getResources().getString(R.string.lb_al_search));  
  		
  		TextView tv = (TextView)findViewById(R.id.subcenter_label);
  		tv.setText(getResources().getString(R.string.lb_sbhdr_sc));
  		
  		TextView tvVillage = (TextView)findViewById(R.id.village_label);
  		tvVillage.setText(getResources().getString(R.string.lb_sbhdr_vl));
  		
  		TextView reg_year_label = (TextView)findViewById(R.id.reg_year_label);
  		reg_year_label.setText(getResources().getString(R.string.lb_sbhdr_year));
  		  		  
		  // The listener set to this here is replaced by the anonymous listener set just below.
		  subcenter = (Spinner)findViewById(R.id.subcenter);subcenter.setOnItemSelectedListener(this);
		  
		  List<String> labels1 = mydb.getAllSubCentersVillageDetsAll();// Spinner drop down elements

		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels1);

		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		    subcenter.setAdapter(adapter); // attaching data adapter to spinner
		    subcenter.setOnItemSelectedListener(
      	      new AdapterView.OnItemSelectedListener() {
      	       @Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					
      	        final String item = parent.getItemAtPosition(position).toString();
      	        subcenter1=item;
      	        String subcenterCode;
  				// First lookup of the subfacility code by subcenter name; the second lookup below
  				// overrides it whenever that lookup finds a row.
  				cursor = mydb.getSubcenterCode(subcenter1);
  						if(cursor.moveToFirst()){
							
  							healthsubfacility_code = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
  							subcenter1=item;
  				  	        
  						}
  						cursor.close();
  						// The first column of this row becomes both the code used to list villages
  						// and the stored subfacility code.
  						cursor = mydb.getSubcenterCodeVillageDets(subcenter1);
  						
  						if(cursor.moveToFirst()){
  							subcenterCode = cursor.getString(0);
  							healthsubfacility_code = cursor.getString(0);							
  							subcenter1=item;
  				  	        
  						}else {
  							// With no matching row, "all" makes getAllVillageList return just
  							// ["All"], so the village spinner offers only the unfiltered choice.
  							subcenterCode = "all";							
  				  	        
  						}
  						
  						cursor.close();
  						List<String> labels1 = getAllVillageList(subcenterCode);   

			 		    // Uses village, year and yearAdapter, which onCreate assigns further down;
			 		    // they are set by the time this listener runs after a selection.
			 		    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(ChildReg_List.this, android.R.layout.simple_spinner_item, labels1);

			 		    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			 		    village.setAdapter(adapter1);
			 		    // A new subcenter clears the year filter and moves the year spinner back
			 		    // to All, so the list is not filtered by a year picked for the old
			 		    // subcenter.
			 		    financial_year="";
			 		   year.setSelection(yearAdapter.getPosition("All"));
			 	        
      	       } 
      	       @Override
				public void onNothingSelected(AdapterView<?> arg0) {
      	        
      	       }
      	      });			
			
		    qrCode_search=(ImageView) findViewById(R.id.qrCode_search);
		    qrCode_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChildReg_List.this , ZxingScannerActivity.class);
					// Request code 2015 is the one onActivityResult checks for the scanned value.
					startActivityForResult(intent, 2015);

				}
			});
		  village = (Spinner)findViewById(R.id.village);village.setOnItemSelectedListener(this);
		  
		  // An empty argument is not "all", so the first village list comes from the database
		  // query and not from the single "All" entry.
		  List<String> labels2 = getAllVillageList(""); 

		    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels2);

		    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		    village.setAdapter(adapter1); // attaching data adapter to spinner

		    village.setOnItemSelectedListener(
      	      new AdapterView.OnItemSelectedListener() {
      	       @Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					
      	        final String item = parent.getItemAtPosition(position).toString();
      	        
      	        // The lookup runs even for All; the cursor is closed after the branch in both
      	        // cases.
      	        cursor = mydb.getVillageCode(item);
  				if(item.equalsIgnoreCase("All")){
  					
  					// An empty village_code is what getAllChildRegList1 receives for the All
  					// choice.
  					village_code = "";
  			  	        
  				}else {
  						
  						if(cursor.moveToFirst()){
  							village_code = cursor.getString(cursor.getColumnIndex("village_code"));
  							// The facility code is derived from this village together with the
  							// subfacility code the subcenter spinner last set.
  							healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
  				  	        
  						}
				}
  						
  						cursor.close();
  						// Filters by the current village and year; for example, All with no year
  						// chosen calls getAllChildRegList1("", "").
  						Cursor cursor1 = mydb.getAllChildRegList1(village_code,financial_year);
 		 		 		
 		            	String[] from = {"hname", "name", "_id", };
 		                int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno,};
 		 		 		
 		            	LazyCursorAdapterChildRegistration adapter = new LazyCursorAdapterChildRegistration(ChildReg_List.this, R.layout.list_row , cursor1, from, to, mydb);
 		                setListAdapter(adapter);
 		                // Registers the new cursor as the tracked list cursor, so onDestroy can
 		                // close it.
 		                replaceListCursor(cursor1);
 		               // Both numbers come from the same cursor, so the label reads Total N of N
 		               // records.
 		               total_record.setText(getResources().getString(R.string.lb_cpncl_total)+cursor1.getCount()+getResources().getString(R.string.lb_cpncl_of)+cursor1.getCount()+getResources().getString(R.string.lb_cpncl_records));
	 		      
      	       } 
      	       @Override
				public void onNothingSelected(AdapterView<?> arg0) {
      	        
      	       }
      	      });		    
		    
		    
			  asha = (Spinner)findViewById(R.id.asha); asha.setOnItemSelectedListener(this);
			  
			  // The ASHA names come from the database and may repeat, which is why they are
			  // de-duplicated below before reaching the spinner.
			  List<String> labels3 = getAllAshaList(); 
			  // drop duplicate names while keeping their order
			 List<String> filteredList = new ArrayList<String>(new LinkedHashSet<String>(labels3));
			    // LinkedHashSet keeps the first occurrence in order; for example, [A, B, A]
			    // becomes [A, B].
			    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, filteredList);
			    
			    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			    asha.setAdapter(adapter2); // attaching data adapter to spinner

			    asha.setOnItemSelectedListener(
			    	      new AdapterView.OnItemSelectedListener() {
			    	       @Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								
			    	        final String item = parent.getItemAtPosition(position).toString();
			    	        
			    	        // Only asha_id1 is updated; choosing an ASHA does not reload the list.
			    	        cursor = mydb.getAshaCode(item);
			  						if(cursor.moveToFirst()){
			  							asha_id1 = cursor.getString(cursor.getColumnIndex("asha_code"));	
			  				  	        
			  						}
			    	       } 
			    	       @Override
							public void onNothingSelected(AdapterView<?> arg0) {
			    	        
			    	       }
			    	      });			    
		    
		    total_record=(TextView) findViewById(R.id.total_record); 

		    search=(EditText) findViewById(R.id.search);
		    // This local cursor shadows the field; it is kept as the tracked list cursor instead.
		    Cursor cursor = mydb.getAllChildRegList1(village_code,financial_year);

            String[] from = {"hname", "name", "_id", };

            int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno,}; 
            
            LazyCursorAdapterChildRegistration listAdapter = new LazyCursorAdapterChildRegistration(this, R.layout.list_row , cursor, from, to, mydb);
              
            setListAdapter(listAdapter);
            // Tracks this cursor for closing; onResume builds its own list after onCreate,
            // replacing this one.
            replaceListCursor(cursor);
            
            
            atozsort=(ImageView) findViewById(R.id.atozsort);
    	    atozsort.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					// Loads the whole list in name order, ignoring the village and year
    					// filters.
    					Cursor cursor = mydb.getAllChildRegListAlpha();
    					// The first number is the total count; the second comes from countAndClose
    					// applied to a second alphabetical cursor.
    					total_record.setText(getResources().getString(R.string.lb_cpncl_total)+mydb.getChildRegCount()+getResources().getString(R.string.lb_cpncl_of)+countAndClose(mydb.getAllChildRegListAlpha())+getResources().getString(R.string.lb_cpncl_records));

    		            String[] from = {"hname", "name", "_id", };
    		            int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno, };

    		            LazyCursorAdapterChildRegistration adapter = new LazyCursorAdapterChildRegistration(ChildReg_List.this, R.layout.list_row , cursor, from, to, mydb);
    		            
    		            setListAdapter(adapter);
    				}
    			});
            search_button=(ImageView) findViewById(R.id.search_button);
            search_button.setOnClickListener(new View.OnClickListener() {
 				
 				@Override
 				public void onClick(View v) {
 					// Filters by the typed text only; the spinner filters are not applied.
 					Cursor cursor = mydb.getAllChildRegListCustom(search.getText().toString());
 					total_record.setText(getResources().getString(R.string.lb_cpncl_total)+mydb.getChildRegCountCustom(search.getText().toString())+getResources().getString(R.string.lb_cpncl_of)+countAndClose(mydb.getAllChildRegListAlpha())+getResources().getString(R.string.lb_cpncl_records));

 		            String[] from = {"hname", "name", "_id", };
 		            int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno,};

 		            LazyCursorAdapterChildRegistration adapter = new LazyCursorAdapterChildRegistration(ChildReg_List.this, R.layout.list_row , cursor, from, to, mydb);

 		            setListAdapter(adapter);
 				}
 			});
  
            
            lst = (ListView) findViewById(android.R.id.list);
			lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// The adapter item is the list cursor moved to the tapped row, so each column
					// read below refers to that row.
					Cursor  item = (Cursor) parent.getItemAtPosition(position);
					String status= item.getString(item.getColumnIndex("Deleted_From_Server"));
					
					// Rows flagged "1" as deleted on the server only show a message and open
					// nothing.
					if(status.equalsIgnoreCase("1")){
						AppUtils.showAlertDialog(ChildReg_List.this, getString(R.string.record_deleted_from_Server));
						return;
					}
					
					// Rows whose sync failed are also blocked before any screen opens.
					if (mydb.isRecordFailed(item.getString(item.getColumnIndex("_id")))) {
		    			AppUtils.showAlertDialog(ChildReg_List.this,getString(R.string.sync_failed_msg));
		    			return;
		    		}
					
					if (rep_ind == 1) { 
						Intent i = new Intent(getApplicationContext(),Child_reg.class);
						
						item.getLong(item.getColumnIndex("_id"));

						String ec_no=  item.getString(item.getColumnIndex("ec_no"));
						String asha_id=  item.getString(item.getColumnIndex("asha_id"));
						String name=  item.getString(item.getColumnIndex("name"));
						String _id=  item.getString(item.getColumnIndex("_id"));
						String hname=  item.getString(item.getColumnIndex("hname"));
						String mobile=  item.getString(item.getColumnIndex("mobile"));
						String cname=  item.getString(item.getColumnIndex("cname"));
						String crchid=  item.getString(item.getColumnIndex("crch_id"));
						String mctsid=  item.getString(item.getColumnIndex("mcts_id"));
						String dob=  item.getString(item.getColumnIndex("dob"));
						String cweight=  item.getString(item.getColumnIndex("cweight"));
						String csex=  item.getString(item.getColumnIndex("csex"));
						String whoseMobile=  item.getString(item.getColumnIndex("whose_mobile"));
						String casenov=  item.getString(item.getColumnIndex("case_no"));
						// Reads the same mcts_id column as mctsid, so both rch_id_mother extras
						// carry one value.
						String rch_id_mothersql=  item.getString(item.getColumnIndex("mcts_id"));
						// These locals shadow the fields of the same names, so this branch leaves
						// the activity's own codes unchanged.
						String village_code="";
						String healthsubfacility_code="";

						String healthfacility_code="";
						String subcentername="";
						// If any lookup throws, the codes not yet read stay "" and are passed as
						// empty extras.
						try {
							 village_code=  item.getString(item.getColumnIndex("village_code"));
							 healthsubfacility_code=  item.getString(item.getColumnIndex("healthsubfacility_code"));
							 healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
							 subcentername= mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);
						}catch (Exception e){
							e.printStackTrace();
						}
						int infantNo = item.getInt(item.getColumnIndex("infant_no"));
						
						// The child's MCTS id is looked up from the record id together with the
						// infant number.
						String childmcts = mydb.getChildMctsFromPregRegId(_id, infantNo);
						

						 i.putExtra("asha_id", asha_id);
						 i.putExtra("_id", _id);
						 i.putExtra("infant_no", infantNo);
						 i.putExtra("name", name);
						 i.putExtra("hname",  hname);
						 i.putExtra("dob",  dob);
						 i.putExtra("mobile", mobile);
						 i.putExtra("ec", ec_no);
						 
						 i.putExtra("language", language);
						 i.putExtra("subcenter", subcentername);
							i.putExtra("cname", cname);
							 i.putExtra("crch_id", crchid);
							 i.putExtra("rch_id_mother",  mctsid);
							 
							 // A key put twice keeps its last value, so subcenter, language,
							 // asha_id and rch_id_mother each reach Child_reg once.
							 i.putExtra("asha_id", asha_id);
							 i.putExtra("village", village1);
							 i.putExtra("chc", chc1);
							 i.putExtra("subcenter", subcentername);
							 i.putExtra("block", block1);
							 i.putExtra("distt", distt1);
							 i.putExtra("anm_id", anm_id);
							 i.putExtra("language", language);
								i.putExtra("state_code", state_code);
								 i.putExtra("district_code", district_code);
								 i.putExtra("healthblock_code",  healthblock_code);
								 i.putExtra("healthfacility_code", healthfacility_code);
								 i.putExtra("healthsubfacility_code", healthsubfacility_code);
								 i.putExtra("village_code",  village_code);
								 i.putExtra("taluka_code", taluka_code);
								 i.putExtra("HealthFacility_Type", HealthFacility_Type);
								 i.putExtra("cweight", cweight);
								 i.putExtra("csex", csex);
								 i.putExtra("whose_mobile", whoseMobile);
								 i.putExtra("case_no", casenov);
								 i.putExtra("rch_id_mother", rch_id_mothersql);
								 
								 i.putExtra("child_mcts", childmcts);
								 setLocale(language);
								startActivity(i);
					}else {
					Intent in = new Intent(getApplicationContext(),
							InfantVisit.class);
					long id_rec =  item.getLong(item.getColumnIndex("_id"));

					item.getLong(item.getColumnIndex("ec_no"));
					// Read as a long here, so InfantVisit gets asha_id as a long, while Child_reg
					// gets it as a String.
					long asha_id=  item.getLong(item.getColumnIndex("asha_id"));
					Integer infantNo = item.getInt(item.getColumnIndex("infant_no"));
					
					 
					// Shows the record id and ASHA id before the screen opens.
					Toast.makeText(getApplicationContext(), id_rec+" "+ asha_id, Toast.LENGTH_SHORT).show();
					
					in.putExtra("asha_id", asha_id);
					in.putExtra("_id", id_rec);
					in.putExtra("infant_no", infantNo);
					in.putExtra("language", language);
					try {
						// These assign the activity's fields, not locals, so after returning,
						// onResume filters the list by this row's village_code. If a lookup
						// throws, the earlier values are kept.
						village_code =  item.getString(item.getColumnIndex("village_code"));
						healthsubfacility_code=  item.getString(item.getColumnIndex("healthsubfacility_code"));
						healthfacility_code= mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
						subcenter1=mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);
					} catch (Exception e) {
						e.printStackTrace();
					}
					in.putExtra("healthfacility_code",  healthfacility_code);
					in.putExtra("healthsubfacility_code", healthsubfacility_code);
					in.putExtra("village_code",  village_code);
					 setLocale(language);
					startActivity(in);
					}
				}
			});
			 
			year = (Spinner)findViewById(R.id.year);
			  
			  // The year list includes "All", which the subcenter listener selects through
			  // yearAdapter.getPosition.
			  List<String> labels8 = AppUtils.getFinancialYearList(); // Spinner drop down elements

			    yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels8);

			    yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			    year.setAdapter(yearAdapter); // attaching data adapter to year
			
			    year.setOnItemSelectedListener(
	      	      new AdapterView.OnItemSelectedListener() {
	      	       @Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						
	      	        final String item = parent.getItemAtPosition(position).toString();
	      	       // "All" in any case clears the filter; any other entry is passed on as the year
	      	       // text.
	      	       if(item.equalsIgnoreCase("All")){
		 	        	financial_year="";
		 	        }else{
		 	        	financial_year=item;
		 	        }
	      	       
	      	      Cursor cursor1 = mydb.getAllChildRegList1(village_code,financial_year);					            	 
	      	        // Same count twice, using the lb_ab label strings instead of the lb_cpncl
	      	        // ones.
	      	        total_record.setText(getResources().getString(R.string.lb_ab_total)+cursor1.getCount()+getResources().getString(R.string.lb_ab_of)+cursor1.getCount()+getResources().getString(R.string.lb_ab_records));
	    	           
	                String[] from = {"hname", "name", "_id",  };
		            int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno,  }; 
	                LazyCursorAdapterChildRegistration adapter = new LazyCursorAdapterChildRegistration(ChildReg_List.this, R.layout.list_row , cursor1, from, to, mydb);
	                setListAdapter(adapter);
	      	       } 
	      	       @Override
					public void onNothingSelected(AdapterView<?> arg0) {
	      	        
	      	       }
	      	      });	
	    
	    
	  } 
	
	  @Override
	    public void onDestroy() {
	  		// The cursor last stored in the field and the tracked list cursor are closed here.
	  		// Other cursors held only in locals or adapters are not closed.
	  		if(cursor!=null){
	   		    cursor.close();
	    	   
	  		}
	  		if(listCursor!=null && listCursor!=cursor){
	  			listCursor.close();
	  		}
			// The shared DBAdapter instance is closed last, after its cursors, and before the
			// superclass teardown.
			mydb.close();
			super.onDestroy();
	    }

	@Override
	protected void onResume() {
		// Clears the selected ASHA id each time the screen comes back.
		asha_id=-1;
		super.onResume();
		   // Connectivity is checked again on each resume, so the button reflects the current
		   // state.
		   if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
				internet_status.setBackgroundResource(R.drawable.btn_internet2);
			} else {
				internet_status.setBackgroundResource(R.drawable.btn_internet1);
			}
		   
		   setLocale("");
			 
			 // The field cursor is closed only when it is not the tracked list cursor, so that
			 // cursor is not closed while it is still shown.
			 if(cursor!=null && cursor!=listCursor){
				 cursor.close();
			 }
			 // Text in the search box takes priority over the spinner filters; an empty box
			 // reloads using village_code and financial_year.
			 if(TextUtils.isEmpty(search.getText())){
					cursor = mydb.getAllChildRegList1(village_code,financial_year);
				}else {
					cursor = mydb.getAllChildRegListCustom(search.getText().toString());
				}
			 
	    		String[] from = {"hname", "name", "_id", };
                int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno};
	    		
	    		 // As in the village listener, both numbers are this cursor's count.
	    		 total_record.setText(getResources().getString(R.string.lb_cpncl_total)+cursor.getCount()+getResources().getString(R.string.lb_cpncl_of)+cursor.getCount()+getResources().getString(R.string.lb_cpncl_records));
	              
	              LazyCursorAdapterChildRegistration adapter = new LazyCursorAdapterChildRegistration(this, R.layout.list_row , cursor, from, to, mydb);
	                setListAdapter(adapter);
	                // Runs after onCreate as well as on return, so this list replaces the one
	                // onCreate built.
	                replaceListCursor(cursor);
	    }
	 
	    public void setLocale(String lang) {  
	    	
	    	// The language comes from the application's GlobalVariable and is applied to the
	    	// shared Resources configuration, which affects strings loaded afterwards.
	    	String languageToLoad = ((GlobalVariable) getApplication()).getLocale();
	    	Locale locale = new Locale(languageToLoad);
	    	// use locale object to update configuration
	    	Resources resources = getResources();
	    	DisplayMetrics metrics = resources.getDisplayMetrics();
	    	Configuration conf = resources.getConfiguration();
	    	conf.locale = locale;
	    	resources.updateConfiguration(conf, metrics);
	    }
	    @Override
	    public void Pback(View v){
		   // Closes this screen and returns to the previous one.
		   finish();
		 }
	@Override
	public void Phome(View v){
		// CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and finishes the
		// activities above it; finish_all is passed to Home.
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all",true);
  	  	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
  			      Intent.FLAG_ACTIVITY_SINGLE_TOP);
  		startActivity(i);
		 
	 }	
	    /**
	     * Returns village names for a subcenter code, or only ["All"] when the argument equals
	     * "all" in any case. An empty result set gives an empty list.
	     */
	    public List<String> getAllVillageList(String subcenter) {
	        List<String> labels = new ArrayList<String>(); 

	      if (!subcenter.equalsIgnoreCase("all")) {
	        	 cursor = mydb.getSelectVillageNewVillageDets(subcenter);
	        	 if (cursor.moveToFirst()) {
	                 do {
	                     labels.add(cursor.getString(cursor.getColumnIndex("village_name")));
	                 } while (cursor.moveToNext());
	             }
	        	 cursor.close();
	      }else{

	       	  labels.add("All");
		} 
	 
	        return labels;
	    }
	    /**
	     * Reads asha_name from every row of getSelectAsha, keeping order and duplicates; the
	     * cursor is left in the field.
	     */
	    public List<String> getAllAshaList() {
	        List<String> labels = new ArrayList<String>();

	        cursor = mydb.getSelectAsha();

	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {

	                labels.add(cursor.getString(cursor.getColumnIndex("asha_name")));
	            } while (cursor.moveToNext());
	        }

	        return labels;
	    }
		
		@Override
		public void showAlert(String msg) {
            // Dialog titled with the app name, with a single OK button.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
 alertDialogBuilder

                    // set dialog message

                    .setMessage(msg)

                    .setPositiveButton(getResources().getString(R.string.lb_bw_ok), 
                    		new DialogInterface.OnClickListener() {
                        // AlertDialog dismisses itself on a button press, so the empty handler
                        // only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            // create alert dialog

            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it

            alertDialog.show();

        }
		
		@Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // 2015 matches the request code used when
	        // the scanner is started.
	        if (resultCode == RESULT_CANCELED) {
	            // cancelled

	        } else {
	            // A result passes only if it is not cancelled, uses request code 2015, is
	            // RESULT_OK and carries data.
	            if (requestCode == 2015) {
	                if (resultCode == RESULT_OK) {
	                    if (data != null) {
	                        try {
	                            // The scanner returns its value under the QRVALUE extra.
	                            String qr_Code = data.getStringExtra("QRVALUE");
	                            // Putting the code in the search box also makes onResume use the
	                            // custom search when the screen resumes.
	                            search.setText(qr_Code);

	               String[] from = {"hname", "name", "_id", };
	 	                int[] to = { R.id.name_entry, R.id.edd_entry, R.id.slno, };
	 	                Cursor cursor = mydb.getAllChildRegListCustom(search.getText().toString());
	 	                
	 					// Counts as the search button does: the first number matches the search
	 					// text, the second counts the full alphabetical list.
	 					total_record.setText(getResources().getString(R.string.lb_cpncl_total)+mydb.getChildRegCountCustom(search.getText().toString())+getResources().getString(R.string.lb_cpncl_of)+countAndClose(mydb.getAllChildRegListAlpha())+getResources().getString(R.string.lb_cpncl_records));

	 	               LazyCursorAdapterChildRegistration adapter = new LazyCursorAdapterChildRegistration(this, R.layout.list_row , cursor, from, to, mydb);
	 	                setListAdapter(adapter);

	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                }

	            }
	        }
	    }
	    }

	/**
	 * Required by the OnItemSelectedListener interface that the class implements.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}


}
