/*
 * Shows a list of infant death records that the user narrows by subcenter, village and financial
 * year, and can also sort alphabetically or search by text. Picking a subcenter rebuilds the
 * village spinner and resets the year to "All". Picking a village or a year stores village_code or
 * financial_year and re-runs getInfantDeathList1 with both values. The single Cursor field c is
 * shared by every code lookup and is closed before each reuse. Each list cursor is handed to
 * replaceListCursor, and onResume re-queries with the filters currently stored.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import java.util.Set;

import org.pelrevik.control.MyTextView;

/**
 * Filter state lives in plain fields that the spinner listeners write. All four spinners call into
 * the same DBAdapter instance.
 */
public class InfantDeath_list extends SuperListActivity {

    private DBAdapter mydb;
    String asha_id1, subcenter1, arep_id, healthfacility_code, village_code, state_code,district_code,healthblock_code,HealthFacility_Type, healthsubfacility_code, taluka_code;
    /**
     * This is a scratch cursor shared by the subcenter, village and asha lookups and by both list
     * builders. Every user closes the old cursor before assigning a new one, and onDestroy closes
     * whatever is left.
     */
    Cursor c;
    ImageView Search_image;
    EditText search;
    String anm_id;
    Spinner subcenter;
    Spinner village;
    Spinner asha;
    Spinner year;
    TextView total_record;
    ToggleButton internet_status;
    ImageView atozsort;
    ArrayAdapter<String> yearAdapter;

    int asha_id = -1;
    /**
     * This field is static, so the last connectivity result is shared by every instance of this
     * activity.
     */
    static boolean radio_on;
    ArrayList<String> lables8;
    int rep_ind = -1;
    ListView lst;
    /**
     * An empty string means no year filter. The year listener stores "" whenever "All" is picked.
     */
    String financial_year = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.anc_list);
        
        mydb = DBAdapter.getInstance(getApplicationContext());
        //get passed intent items
        Bundle extras = getIntent().getExtras();
        // Without extras, every location field stays null until a spinner listener fills it in.
        if(extras !=null) {            
            arep_id = extras.getString("arep_id");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            taluka_code = extras.getString("taluka_code");
            anm_id = extras.getString("anm_id");
            subcenter1 = extras.getString("subcenter");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
        }
        
        try {
            SharedPreferences myp1;
            myp1 = getSharedPreferences("MyPrefs",
            Context.MODE_PRIVATE);
            // The "subid" preference overwrites any anm_id passed in the intent, and it defaults
            // to "" when unset.
            anm_id = myp1.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String app_version = AppUtils.getVersion(getApplicationContext());
        // Builds the header text from the id and the version, joined by " | ".
        String anc_ver = anm_id+" | "+app_version;
        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        anmIdTV.setText(anc_ver);
        
        Search_image = (ImageView) findViewById(R.id.search_button);
        search = (EditText) findViewById(R.id.search);

        search.setHint(getResources().getString(R.string.lb_al_search));
        ((TextView) findViewById(R.id.subcenter_label))
                .setText(getResources().getString(R.string.lb_sbhdr_sc));
        ((TextView) findViewById(R.id.village_label))
        	.setText(getResources().getString(R.string.lb_sbhdr_vl));
        ((TextView) findViewById(R.id.reg_year_label))
        	.setText(getResources().getString(R.string.lb_sbhdr_year));
        
        /* -- loading subcenter spinner
         * ----------------------------------*/
        subcenter = (Spinner) findViewById(R.id.subcenter);
        List<String> lables = this.mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter adp = new ArrayAdapter(this, android.R.layout.simple_spinner_item, lables); 
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(adp);
        // Android also fires onItemSelected for the first item after layout. So this runs once on
        // start, after onCreate has returned and year and yearAdapter exist.
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,
                                       int position, long id) {
                String val1 = adapter.getItemAtPosition(position).toString();
                // Closes the previous scratch cursor so the lookup below does not leak it.
                if (c != null) c.close();
                c = InfantDeath_list.this.mydb.getSubcenterCode(val1);
                if (c.moveToFirst()) {
                    healthsubfacility_code = c.getString(c
                            .getColumnIndex("HealthSubFacility_Code"));
                    subcenter1 = val1;
                }

                // The second lookup runs after the first and takes priority. Column 0 of its first
                // row replaces healthsubfacility_code. If it finds no row, sc stays "all" and the
                // village spinner is left with only "All".
                if (c != null) c.close();
                c = InfantDeath_list.this.mydb.getSubcenterCodeVillageDets(val1); 
                String sc="all";
                if (c.moveToFirst()) {
                    sc = c.getString(0);
                    healthsubfacility_code = c.getString(0);
                    subcenter1 = val1;
                }
                                
                List<String> lables = getAllVillageList(sc);
                        
                ArrayAdapter adp = new ArrayAdapter(InfantDeath_list.this,
                        android.R.layout.simple_spinner_item, lables);

                adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(adp); 

                  // Changing subcenter clears the year filter, so the next village query covers
                  // all years.
                  financial_year = "";
                  year.setSelection(yearAdapter.getPosition("All"));
               
                
            }
          
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        village = (Spinner) findViewById(R.id.village);
        List<String> lables7 = getAllVillageList(healthsubfacility_code);      
    
        ArrayAdapter adp7 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, lables7); 
        adp7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(adp7);
        village.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,
                                       int position, long id) {
                // The code lookup runs even for "All", so that c is always a fresh cursor before
                // the branch.
                String val1 = adapter.getItemAtPosition(position).toString();
                if (c != null) c.close();
                c = mydb.getVillageCode(val1);
                // "All" maps to an empty village_code, which getInfantDeathList1 receives in place
                // of a real code.
                if(val1.equalsIgnoreCase("All")){
            		village_code = "";
            	} 
                else {
                	// If the village name has no row, village_code keeps its previous value and
                	// the list is filtered by the older village.
                	if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                    healthfacility_code = InfantDeath_list.this.mydb.getHealthFacilityCode(village_code,  healthsubfacility_code);
                	}
            	}
                // Combines the village just chosen with the financial_year last set by the year
                // spinner.
                Cursor cur11 = mydb.getInfantDeathList1(village_code, financial_year);
                
             // Setup cursor adapter

                String[] from = { "hname" , "name" , "_id", };
                int[] to = { R.id.name_entry , R.id.edd_entry, R.id.slno};
                LazyCursorAdapterInfantDeath adapterIt1 = new LazyCursorAdapterInfantDeath(InfantDeath_list.this,
        				R.layout.item_item_row, cur11, from, to);
                
                // Attach cursor adapter to the ListView
                setListAdapter(adapterIt1);
                replaceListCursor(cur11);
                
                // The same row count appears in both the "total" and the "of" slot. For example,
                // 12 rows give total 12, of 12.
                total_record.setText(getResources().getString(R.string.lb_ab_total)+ cur11.getCount()+getResources().getString(R.string.lb_ab_of)+ cur11.getCount()+getResources().getString(R.string.lb_ab_records));
                           
            }
          
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        asha = (Spinner) findViewById(R.id.asha);
        List<String> lables10 = getAllAshaList();
        
        // LinkedHashSet drops repeated names but keeps first-seen order. For example, A, B, A
        // becomes A, B.
        Set<String> uniqueNames = new LinkedHashSet<String>(lables10);
        ArrayList<String> lables11 = new ArrayList<String>(uniqueNames);
        ArrayAdapter adp10 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, lables11);          
        adp10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(adp10);
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,
                                       int position, long id) {
            	String val11 = adapter.getItemAtPosition(position)
						.toString();
			
                if (c != null) c.close();
                // Only records asha_id1 from the first matching row. The list shown is not
                // re-queried here.
                c = mydb.getAshaCode(val11);
				 if (c.moveToFirst()) {
					 asha_id1 = c.getString(c.getColumnIndex("asha_code"));
					 
		            }
                           
            }
          
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
      //----------internet status-----------
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Picks the toggle background from the current connectivity. btn_internet2 means connected
        // and btn_internet1 means not connected.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        
        ((TextView)findViewById(R.id.tvheading)).setText(getResources().getString(R.string.infant_deathlist));
       
        // This must be assigned before any listener runs, because every list refresh writes the
        // count into it.
        this.total_record = (TextView) findViewById(R.id.total_record);
        
        
        /* -- setup listview with cursor adapter
        * ----------------------------------*/

        // get cursor object from dbhelper class
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        // village_code is still unset at this point and financial_year is "", so the first list
        // uses those values.
        Cursor cur = mydb.getInfantDeathList1(village_code, financial_year);
        replaceListCursor(cur);

        // Setup cursor adapter

        String[] from = { "hname" , "name" , "_id", };
        int[] to = { R.id.name_entry , R.id.edd_entry, R.id.slno};
        LazyCursorAdapterInfantDeath adapterIt = new LazyCursorAdapterInfantDeath(this,
				R.layout.item_item_row, cur, from, to);
        
        // Attach cursor adapter to the ListView
        setListAdapter(adapterIt);
        
        // 	-- sorting alpha wise
        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // This query takes no arguments, so the village and year filters are ignored and
                // every record is shown, sorted.
                Cursor cur1 = mydb.getInfantDeathListAlpha();

               total_record.setText(getResources().getString(R.string.lb_ab_total)+ cur1.getCount()+getResources().getString(R.string.lb_ab_of)+ cur1.getCount()+getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterInfantDeath adapterIt2 = new LazyCursorAdapterInfantDeath (
                		InfantDeath_list.this, R.layout.item_item_row, cur1, from, to);
				setListAdapter(adapterIt2);
				replaceListCursor(cur1);
            }
        });
        ///   -----  Searching
        
        Search_image.setOnClickListener(new View.OnClickListener() {

                                           public void onClick(View v) {

                                               // The search uses only the typed text. The spinner
                                               // filters are not applied, and an empty box is
                                               // passed through as "".
                                               Cursor cursor_Custom = mydb.getInfantDeathListCustom(search.getText().toString());
                                              
                                               total_record.setText(getResources().getString(R.string.lb_ab_total)+ cursor_Custom.getCount()+getResources().getString(R.string.lb_ab_of)+ cursor_Custom.getCount()+getResources().getString(R.string.lb_ab_records));
                                               
                                               LazyCursorAdapterInfantDeath adapterCustom = new LazyCursorAdapterInfantDeath(InfantDeath_list.this,R.layout.item_item_row, cursor_Custom, from, to);
                                               setListAdapter(adapterCustom);
                                               replaceListCursor(cursor_Custom);

                                           }
                                       }
                );




        lst=(ListView)findViewById(android.R.id.list);
        // -- loading year list
        year = (Spinner) findViewById(R.id.year);
		// The year list comes from AppUtils. The subcenter listener expects it to contain an "All"
		// entry.
		List<String> lables22 = AppUtils.getFinancialYearList();
		 yearAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, lables22);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View v,
					int position, long id) {
				
				 String val22 =adapter.getItemAtPosition(position)
							.toString();
				 // Compared without case, so "ALL" or "all" also clears the filter.
				 if(val22.equalsIgnoreCase("All")){
					 financial_year = "";
				 }else{
					 financial_year = val22;
				 }
				 // Re-queries with the stored village_code, which the village listener may have
				 // set to "" for "All".
				 Cursor cur12 = mydb.getInfantDeathList1(village_code, financial_year);
				 total_record.setText(getResources().getString(R.string.lb_ab_total)+ cur12.getCount()+getResources().getString(R.string.lb_ab_of)+ cur12.getCount()+getResources().getString(R.string.lb_ab_records));
                 LazyCursorAdapterInfantDeath adapterIt12 = new LazyCursorAdapterInfantDeath (
                		 InfantDeath_list.this, R.layout.item_item_row, cur12, from, to);
				setListAdapter(adapterIt12);
				replaceListCursor(cur12);
			}
		
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

    }
    
    /**
     * Both the scratch cursor and the list cursor are released before the database is closed. The
     * superclass call comes last.
     */
    @Override
    public void onDestroy() {
        if (c != null) c.close();
        replaceListCursor(null);
        mydb.close();
        super.onDestroy();
    }
    
   
    
    /**
     * onResume also runs right after onCreate, so the list is queried a second time at launch.
     * When the user comes back, a sorted or searched list is replaced by the filtered list.
     */
    @Override
    protected void onResume() {
        // Resets asha_id to -1 on every resume.
        asha_id = -1;
        
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // get cursor object from dbhelper class
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        // Rebuilds the list from the filters last chosen, so returning from another screen shows
        // any changed data.
        Cursor cur = mydb.getInfantDeathList1(village_code, financial_year);
        replaceListCursor(cur);

        // Setup cursor adapter

        String[] from = { "hname" , "name" , "_id", };
        int[] to = { R.id.name_entry , R.id.edd_entry, R.id.slno};
        LazyCursorAdapterInfantDeath adapterIt = new LazyCursorAdapterInfantDeath(this,
				R.layout.item_item_row, cur, from, to);
        
        // Attach cursor adapter to the ListView
        setListAdapter(adapterIt);
        

    }

    
    /**
     * Returns village names for a subcenter code, or a single "All" entry when the code is "all"
     * in any case. The argument must not be null, because equalsIgnoreCase is called on it. The
     * method also replaces and leaves open the shared cursor c.
     */
    public List<String> getAllVillageList(String subcen_code) {
        List<String> lables = new ArrayList<String>();  
     if(!subcen_code.equalsIgnoreCase("all")){
        // Select All Query
        if (c != null) c.close();
        c = mydb.getSelectVillageNewVillageDets(subcen_code);
         
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // The do/while only runs after moveToFirst succeeds, so an empty result gives an empty
            // list, not a crash.
            do {
                lables.add(c.getString(c.getColumnIndex("village_name")));
            } while (c.moveToNext());
        }
     }
     else{
    	 // With no real subcenter, the village spinner offers only "All", which the village
    	 // listener maps to an empty code.
    	 lables.add("All");
     }
        return lables;
    }


    // ASHA roster
    public List<String> getAllAshaList() {
        List<String> lables = new ArrayList<String>();
   
        if (c != null) c.close();
        c = mydb.getSelectAsha();
		
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                lables.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }        
       
        return lables;
    }

    /**
     * Back simply finishes this screen and keeps the activities below it.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and removes the
        // activities above it. The finish_all extra is passed along to Home.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
