/*
 * Shows the deleted EC records held in the local database, filtered by village and financial year,
 * with sub-center, village, ASHA and year spinners plus sort and search buttons. The fields
 * village_code and financial_year are shared filter state: each listener that changes one of them
 * re-runs getDeletedECList with both and installs a new list adapter and count. Choosing a
 * sub-center rebuilds the village spinner and moves the year spinner back to "All". The field c is
 * a single cursor reused by every lookup, each closing the previous one before reassigning it. The
 * sort and search buttons list records without using the village or year filters.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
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

import org.pelrevik.control.MyTextView;

/**
 * This class is to show the list of deleted EC records
 */
public class ECDeleted_list extends SuperListActivity {

    /**
     * Location and facility codes copied from the launching intent's extras; they stay null when
     * no extras are passed.
     */
    String state_code, district_code, taluka_code, HealthFacility_Type;
    String healthblock_code,healthfacility_code,healthsubfacility_code,subcenter1;
    /**
     * anm_id is taken from the extras but then overwritten in onCreate by the stored "subid"
     * preference.
     */
    String arep_id,anm_id;
    private DBAdapter mydb;
    Spinner asha,subcenter;
    Spinner year,village;
    TextView total_record;
    /**
     * An empty financial_year means no year filter; it is set to "" whenever "All" is chosen.
     */
    String asha_id1,financial_year="";
    /**
     * An empty village_code means all villages; it is null until set from the extras or the
     * village spinner.
     */
    String village_code;
    int asha_id=-1;
    int rep_ind=-1;
    EditText search;
    /**
     * Shared lookup cursor: each user closes the old one before assigning a new one, and onDestroy
     * closes whatever is left.
     */
    Cursor c;
    ImageView atozsort;
    ImageView Search_image;
    ListView lst;
    ArrayList<String> lables8;
    /**
     * Kept as a field so the sub-center listener can find the position of "All" and reset the year
     * spinner.
     */
    ArrayAdapter<String> yearAdapter;
    /**
     * Static, so the last connectivity check is shared by every instance of this screen.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.anc_list);
        mydb = DBAdapter.getInstance(getApplicationContext());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            arep_id = bundle.getString("arep_id");
            state_code = bundle.getString("state_code");
            district_code = bundle.getString("district_code");
            healthblock_code = bundle.getString("healthblock_code");
            healthfacility_code = bundle.getString("healthfacility_code");
            healthsubfacility_code = bundle.getString("healthsubfacility_code");
            taluka_code = bundle.getString("taluka_code");
            anm_id = bundle.getString("anm_id");
            subcenter1 = bundle.getString("subcenter");
            village_code = bundle.getString("village_code");
            HealthFacility_Type = bundle.getString("HealthFacility_Type");
        }
        try {
            SharedPreferences SP = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            // The "subid" value from "MyPrefs" replaces any anm_id from the extras; if the key is
            // missing it becomes "", so the header shows " | " followed by the version.
            anm_id =  SP.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //CHECK APP VERSION
        String version = AppUtils.getVersion(getApplicationContext());

        // For example, id "A12" and version "3.1" display as "A12 | 3.1".
        String display_id= anm_id+" | "+version;

        MyTextView name=(MyTextView)findViewById(R.id.anmIdTV);
        name.setText(display_id);

        Search_image = (ImageView) findViewById(R.id.search_button);
        search= (EditText) findViewById(R.id.search);
        search.setHint(getResources().getString(R.string.lb_al_search));

        TextView subcenterlbl = (TextView) findViewById(R.id.subcenter_label);
        subcenterlbl.setText(getResources().getString(R.string.lb_sbhdr_sc));

        TextView villagelbl = (TextView) findViewById(R.id.village_label);
        villagelbl.setText(getResources().getString(R.string.lb_sbhdr_vl));

        TextView yearlbl = (TextView) findViewById(R.id.reg_year_label);
        yearlbl.setText(getResources().getString(R.string.lb_sbhdr_year));



        subcenter = (Spinner) findViewById(R.id.subcenter);

        List<String> lables = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);
        dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter6);
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Looks the sub-center up twice; a match in the second lookup overrides the code with
            // that row's first column, and no match there sets the id to "all", so the village
            // spinner then offers only "All".
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String subcentername = arg0.getItemAtPosition(position).toString();
                String subcenterid="";
                if (c!=null)
                    c.close();
                c=mydb.getSubcenterCode(subcentername);
                if (c.moveToFirst()){
                    healthsubfacility_code=c.getString(c.getColumnIndex("HealthSubFacility_Code"));
                    subcenter1=subcentername;
                }
                c.close();
                c=mydb.getSubcenterCodeVillageDets(subcentername);
                if (c.moveToFirst()){
                    subcenterid=c.getString(0);
                    healthsubfacility_code=c.getString(0);
                    subcenter1=subcentername;
                }
                else
                    subcenterid="all";
                // Uses and closes the shared cursor c again to list that sub-center's village
                // names.
                List<String> lables1= getAllVillageList(subcenterid);

                ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(ECDeleted_list.this,
                        android.R.layout.simple_spinner_item, lables1);
                dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // The sub-center listener also uses village and year, which are assigned later in
                // onCreate; it depends on spinner callbacks arriving only after onCreate has
                // finished.
                village.setAdapter(dataAdapter6);


                // Clearing the year filter here keeps it in step with the year spinner being moved
                // back to "All".
                financial_year="";
                year.setSelection(yearAdapter.getPosition("All"));

            }


            public  void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        village = (Spinner) findViewById(R.id.village);


        lables8 = new ArrayList<String>();
        // An empty id is not "all", so this queries villages for an empty sub-center id instead of
        // returning just "All".
        List<String> villageLabels = getAllVillageList("");
        ArrayAdapter<String> dataAdapter10 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, villageLabels);

        dataAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        village.setAdapter(dataAdapter10);

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // "All" clears the village filter; otherwise the code comes from the lookup, and if
            // the lookup finds no row village_code keeps its previous value.
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                String villagename = arg0.getItemAtPosition(position).toString();
                if (c!=null)
                    c.close();
                c=mydb.getVillageCode(villagename);
                if(villagename.equalsIgnoreCase("All"))
                    village_code="";
                else if (c.moveToFirst()){
                    village_code=c.getString(c.getColumnIndex("village_code"));

                }
                // Queries with the current village and year filters together, so the year chosen
                // earlier still applies after a village change.
                Cursor c14 = mydb.getDeletedECList(village_code, financial_year);
                String[] from = new String[] {"hname", "name", "_id"};
                int[] to = new int[] {R.id.name_entry, R.id.edd_entry, R.id.slno};
                lst = (ListView) findViewById(android.R.id.list);

                LazyCursorAdapterECDeleted dbCursorAdapter = new LazyCursorAdapterECDeleted( ECDeleted_list.this,R.layout.list_row_deleted, c14, from, to, mydb);
                ECDeleted_list.this.setListAdapter(dbCursorAdapter);
                replaceListCursor(c14);
                // The same count fills both slots of the total text, since this list is never a
                // subset of a larger one shown here.
                total_record.setText(getResources().getString(R.string.lb_ab_total)+c14.getCount()+getResources().getString(R.string.lb_ab_of)+c14.getCount()+getResources().getString(R.string.lb_ab_records));


            }

            public  void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        asha = (Spinner) findViewById(R.id.asha);

        List<String> lables3 = getAllAshaList();
        // Copying through a LinkedHashSet drops repeated names and keeps first-seen order, so [A,
        // B, A] becomes [A, B].
        lables3 = new ArrayList<String>(new LinkedHashSet<String>(lables3));
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables3);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter2);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                String ashaname = arg0.getItemAtPosition(position).toString();
                if (c!=null)
                    c.close();
                // Only asha_id1 is updated here; choosing an ASHA does not reload the list.
                c=mydb.getAshaCode(ashaname);
                if (c.moveToFirst()){
                    asha_id1=c.getString(c.getColumnIndex("asha_code"));

                }
            }

            public  void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        internet_status=(ToggleButton)findViewById(R.id.internet_status);
        // The toggle's background shows connectivity, checked here and again on each resume.
        radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
        if(radio_on)
        {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        }
        else
        {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView hdrTxt = (TextView) findViewById(R.id.tvheading);
        hdrTxt.setText(getResources().getString(R.string.lb_ec_deleted));
        total_record = (TextView) findViewById(R.id.total_record);
        mydb = DBAdapter.getInstance(getApplicationContext());
        // First load of the list; with no extras village_code is still null at this point.
        Cursor c13 = mydb.getDeletedECList(village_code, financial_year);
        String[] from = new String[] {"hname", "name", "_id"};
        int[] to = new int[] {R.id.name_entry, R.id.edd_entry, R.id.slno};
        lst = (ListView) findViewById(android.R.id.list);
        LazyCursorAdapterECDeleted dbCursorAdapter = new LazyCursorAdapterECDeleted( ECDeleted_list.this,R.layout.list_row_deleted, c13, from, to, mydb);
        ECDeleted_list.this.setListAdapter(dbCursorAdapter);
        replaceListCursor(c13);

        atozsort = (ImageView) findViewById(R.id.atozsort);

        atozsort.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Lists every deleted record alphabetically, ignoring the village and year filters
                // while the spinners keep their selections.
                Cursor cl1 = mydb.getAllDeletedEcsListAlpha();

                total_record.setText(getResources().getString(R.string.lb_ab_total)+cl1.getCount()+getResources().getString(R.string.lb_ab_of)+cl1.getCount()+getResources().getString(R.string.lb_ab_records));
                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                LazyCursorAdapterECDeleted dbCursorAdapter = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, cl1, from, to, mydb);
                setListAdapter(dbCursorAdapter);
                replaceListCursor(cl1);
            }
        });

        Search_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Searches all deleted records by the typed text, again without the village or
                // year filters.
                Cursor cl1 = mydb.getAllDeletedEcsListCustom(search.getText().toString());

                total_record.setText(getResources().getString(R.string.lb_ab_total)+cl1.getCount()+getResources().getString(R.string.lb_ab_of)+cl1.getCount()+getResources().getString(R.string.lb_ab_records));
                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                LazyCursorAdapterECDeleted dbCursorAdapter = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, cl1, from, to, mydb);
                setListAdapter(dbCursorAdapter);
                replaceListCursor(cl1);
            }
        });





        year = (Spinner) findViewById(R.id.year);

        // The list needs an "All" entry for the sub-center listener's getPosition("All") to select
        // it.
        List<String> lables12 = AppUtils.getFinancialYearList();
        yearAdapter= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables12);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                String year1 = arg0.getItemAtPosition(position).toString();
                // Matching ignores case, so "all" and "ALL" also clear the year filter.
                if(year1.equalsIgnoreCase("All"))
                    financial_year="";
                else
                    financial_year=year1;

                Cursor c14 = mydb.getDeletedECList(village_code, financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c14.getCount()+getResources().getString(R.string.lb_ab_of)+c14.getCount()+getResources().getString(R.string.lb_ab_records));
                String[] from = new String[] {"hname", "name", "_id"};
                int[] to = new int[] {R.id.name_entry, R.id.edd_entry, R.id.slno};

                LazyCursorAdapterECDeleted dbCursorAdapter = new LazyCursorAdapterECDeleted( ECDeleted_list.this,R.layout.list_row_deleted, c14, from, to, mydb);
                ECDeleted_list.this.setListAdapter(dbCursorAdapter);
                replaceListCursor(c14);
            }

            public  void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    @Override
    public void onDestroy(){
        // Closes the shared cursor before closing the database it came from.
        if (c!=null)
            c.close();
        mydb.close();

        super.onDestroy();
    }



    @Override
    protected void onResume()

    {
        // Only resets asha_id; the ASHA spinner selection and asha_id1 are left as they were.
        asha_id=-1;

        super.onResume();
        radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
        if(radio_on)
        {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }
        else
        {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // onResume also runs right after onCreate, so the list is queried again at startup and
        // refreshed each time the user returns to this screen.
        mydb = DBAdapter.getInstance(getApplicationContext());
        Cursor cl = mydb.getDeletedECList(village_code, financial_year);
        String[] from = new String[] {"hname","name", "_id"};
        int[] to = new int[] {R.id.name_entry, R.id.edd_entry, R.id.slno};

        LazyCursorAdapterECDeleted dbCursorAdapter = new LazyCursorAdapterECDeleted( ECDeleted_list.this,R.layout.list_row_deleted, cl, from, to, mydb);
        ECDeleted_list.this.setListAdapter(dbCursorAdapter);
        // The total label is not updated here, so it keeps the count from the last spinner or
        // button action.
        replaceListCursor(cl);
    }

    /**
     * Any case of "all" returns just ["All"]; any other id returns that sub-center's village
     * names, or an empty list when none match.
     */
    public List<String> getAllVillageList(String subcenterid) {
        List<String> labels = new ArrayList<String>();
        if (!subcenterid.equalsIgnoreCase("all")){
            if (c!=null)
                c.close();
            c=mydb.getSelectVillageNewVillageDets(subcenterid);

            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
        }else {
            labels.add("All");
        }
        return labels;
    }
    /**
     * Returns every ASHA name in query order, duplicates included; the caller removes them.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<String>();
        if (c!=null)
            c.close();
        c=mydb.getSelectAsha();

        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        return labels;
    }



    @Override
    public void Pback(View view)
    {
        finish();
    }
    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing Home screen and removes the screens above it,
     * and the finish_all extra is passed to Home.
     */
    @Override
    public void Phome(View view)
    {
        Intent homeScreen = new Intent(getApplicationContext(),Home.class);
        homeScreen.putExtra("finish_all", true);
        homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeScreen);
    }

}
