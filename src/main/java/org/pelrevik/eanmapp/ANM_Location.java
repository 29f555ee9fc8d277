/*
 * Shows a read-only name and block passed in through the launching intent, and lets the user pick
 * a subcenter, a village and an ASHA from three chained spinners filled from the local database.
 * Choosing a subcenter rebuilds the village list, choosing a village rebuilds the ASHA list, and
 * choosing an ASHA pulls its code out of the label. Village and ASHA choices are written to the
 * application-wide GlobalVariable and read back to restore the selection whenever those lists are
 * rebuilt; the saved subcenter is restored the same way on first load. The fields cursor,
 * village1, asha_id and healthsubfacility_code are shared state written by the listeners. Both
 * buttons and the back action only close the screen.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.pelrevik.control.MyTextView;

public class ANM_Location extends ParentActivity {
    EditText name, block;
    Spinner village, asha, subcenter;
    Button log_send, feed_cancel;
    String name1, block1, anm_id, subId, cdate, asha_id, language, village1;
    String healthsubfacility_code;
    /**
     * Shared by every query in this class; each use reassigns it and closes it before the next
     * query runs, so it never holds an open result between callbacks.
     */
    Cursor cursor;
    ToggleButton internet_status;
    ArrayAdapter<String> asha_adapter;
    /**
     * Backing list for the ASHA adapter; it is cleared at the start of every village selection so
     * labels from the previous village don't remain.
     */
    List<String> Asha_lables = new ArrayList<String>();
    private DBAdapter mydb;
    /**
     * Static, so it keeps the last connectivity result across instances of this screen.
     */
    static boolean radio_on;
    RadioButton hacc_detailsn, hacc_detailsy;
    RadioGroup hacc_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.location);
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name1 = extras.getString("name");
            block1 = extras.getString("block");
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
        }
        try {
            SharedPreferences settings = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // If the preference is missing, anm_id falls back to an empty id, and the header label
            // below then starts with " | ".
            anm_id = settings.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());
        version = anm_id + " | " + version;
        MyTextView tv= (MyTextView) findViewById(R.id.anmIdTV);
        tv.setText(version);

        final GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();

        hacc_detailsn = (RadioButton) findViewById(R.id.hacc_detailsn);
        hacc_detailsy = (RadioButton) findViewById(R.id.hacc_detailsy);
        hacc_details = (RadioGroup) findViewById(R.id.hacc_details);
        // The yes option is preselected and both options are disabled, so the user can't change
        // this answer on this screen.
        hacc_detailsy.setChecked(true);
        hacc_detailsy.setEnabled(false);
        hacc_detailsn.setEnabled(false);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // This is an assignment, not a comparison: it stores the connectivity result in radio_on
        // and uses it to choose the online or offline background.
        if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView header = (TextView) findViewById(R.id.tvheading);
        header.setText(getResources().getString(R.string.lb_anmloc_loc));
        name = (EditText) findViewById(R.id.name);
        name.setText(name1);
        name.setEnabled(false);
        block = (EditText) findViewById(R.id.block);
        block.setText(block1);
        block.setEnabled(false);

        subcenter = (Spinner) findViewById(R.id.subcenter);
        village = (Spinner) findViewById(R.id.village);
        asha = (Spinner) findViewById(R.id.asha);
        subcenter = (Spinner) findViewById(R.id.subcenter);

        List<String> subcenter_id = mydb.getAllSubCentersVillageDets();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ANM_Location.this, android.R.layout.simple_spinner_item, subcenter_id);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(adapter);

        // Registered before the saved subcenter is reselected below, so restoring that selection
        // goes through this listener and rebuilds the village list.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String subcenterName = arg0.getItemAtPosition(position).toString();
                // The first lookup sets healthsubfacility_code; the second, village-details lookup
                // overrides it whenever it finds a row.
                cursor = mydb.getSubcenterCode(subcenterName);
                if (cursor.moveToFirst()) {
                    healthsubfacility_code = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
                }
                cursor.close();

                cursor = mydb.getSubcenterCodeVillageDets(subcenterName);
                String healthsubfacilityCode;
                if (cursor.moveToFirst()) {
                    healthsubfacilityCode = cursor.getString(0);
                    healthsubfacility_code = cursor.getString(0);
                } else {
                    // With no village-details row, "all" is passed on, and getAllVillageList then
                    // returns the single entry "All" instead of querying.
                    healthsubfacilityCode = "all";
                }
                cursor.close();

                List<String> village_name = getAllVillageList(healthsubfacilityCode);
                ArrayAdapter<String> village_adapter = new ArrayAdapter<String>(ANM_Location.this, android.R.layout.simple_spinner_item, village_name);
                village_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(village_adapter);
                // Reselects the saved village if the new list contains it; when indexOf returns -1
                // the spinner keeps its default first item.
                if (globalVariable.getVillage() != null && village_name.indexOf(globalVariable.getVillage()) != -1) {
                    village.setSelection(village_name.indexOf(globalVariable.getVillage()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Only an exact text match with an entry is reselected; otherwise the first subcenter
        // stays selected.
        if (globalVariable.getSubcenter() != null && subcenter_id.indexOf(globalVariable.getSubcenter()) != -1) {
            subcenter.setSelection(subcenter_id.indexOf(globalVariable.getSubcenter()));
        }

        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        // Initial village list; it is replaced each time the subcenter listener builds a new
        // village adapter.
        List<String> village_name = getAllVillageList("");
        ArrayAdapter<String> village_adapter = new ArrayAdapter<String>(ANM_Location.this, android.R.layout.simple_spinner_item, village_name);
        village_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(village_adapter);
        if (globalVariable.getVillage() != null && village_name.indexOf(globalVariable.getVillage()) != -1) {
            village.setSelection(village_name.indexOf(globalVariable.getVillage()));
        }

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                Asha_lables.clear();
                String village = arg0.getItemAtPosition(position).toString();
                // Saved globally so the same village can be reselected the next time the village
                // list is rebuilt.
                globalVariable.setVillage(village);
                cursor = mydb.getVillageCode(village);

                // If no row matches, the ASHA spinner is emptied and no ASHA query is made.
                if (cursor.moveToFirst()) {
                    village1 = cursor.getString(cursor.getColumnIndex("village_code"));
                    cursor.close();
                } else {
                    cursor.close();
                    village1 = null;
                    asha_id = null;
                    asha.setAdapter(null);
                    return;
                }

                cursor = mydb.getSelectAsha1(village1);
                // With no ASHA rows, the ASHA spinner is emptied.
                if (cursor.moveToFirst()) {
                    do {
                        // The local string asha shadows the spinner field only inside this loop
                        // body. Labels take the form name(code), so asha_name "Rani" with
                        // asha_code "42" gives "Rani(42)", which the ASHA listener parses back
                        // into a code.
                        String asha = cursor.getString(cursor.getColumnIndex("asha_name")) + "(" + cursor.getString(cursor.getColumnIndex("asha_code")) + ")";
                        Asha_lables.add(asha);
                    } while (cursor.moveToNext());
                    ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(ANM_Location.this, android.R.layout.simple_spinner_item, Asha_lables);
                    ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ashaAdapter.notifyDataSetChanged();
                    asha.setAdapter(ashaAdapter);

                    // Restores the saved ASHA only if its full label, code included, is in the new
                    // list.
                    if (globalVariable.getAsha() != null && Asha_lables.indexOf(globalVariable.getAsha()) != -1) {
                        asha.setSelection(Asha_lables.indexOf(globalVariable.getAsha()));
                    }
                } else {
                    asha_id = null;
                    asha.setAdapter(null);
                }
                cursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Empties the ASHA spinner, since no village means no ASHA list applies.
                asha.setAdapter(null);
            }
        });

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String asha_details1 = arg0.getItemAtPosition(position).toString();
                // Splits on "(" and keeps the last part, so "Rani(42)" gives "42)" and then "42".
                // A name that contains parentheses, such as "A(B)(42)", still yields "42". A label
                // with no "(" yields the whole label with any ")" removed.
                String[] separated = asha_details1.split("\\(");
                asha_id = separated[separated.length - 1].replace(")", "");
                // The whole label is saved, not just the code, because restoring a selection
                // matches against the labels in Asha_lables.
                globalVariable.setAsha(asha_details1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        log_send = (Button) findViewById(R.id.log_send);
        // Both buttons only close the screen; the choices were already written to GlobalVariable
        // by the spinner listeners as they were made.
        log_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        feed_cancel = (Button) findViewById(R.id.feed_cancel);
        feed_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.hacc_detailsn:
                break;
            case R.id.hacc_detailsy:
                break;
        }
    }

    @Override
    public void Pback(View view) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // Opens Home with finish_all set. CLEAR_TOP with SINGLE_TOP removes the activities above
        // an existing Home in the task and hands this intent to that instance instead of creating
        // a new one.
        Intent home = new Intent(getApplicationContext(), Home.class);
        home.putExtra("finish_all", true);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }

    /**
     * Builds the village names for one facility code. "all", in any letter case, yields just "All"
     * with no query, and a query that returns no rows yields an empty list. The method reassigns
     * the shared cursor field and closes it before returning.
     */
    public List<String> getAllVillageList(String healthSubFacilityCode) {
        List<String> village_name = new ArrayList<>();
        if (!healthSubFacilityCode.equalsIgnoreCase("all")) {
            cursor = mydb.getSelectVillageNewVillageDets(healthSubFacilityCode);
            if (cursor.moveToFirst()) {
                do {
                    village_name.add(cursor.getString(cursor.getColumnIndex("village_name")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else village_name.add("All");
        return village_name;
    }

    @Override
    public void showAlert(String msg) {
        // The positive button's listener is empty, so pressing it only dismisses the dialog
        // without any further action.
        new AlertDialog.Builder(ANM_Location.this)
                .setTitle(getResources().getString(R.string.lb_anmloc_eap))
                .setMessage(msg)
                .setPositiveButton(
                        getResources().getString(R.string.lb_anmloc_oak),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                            }
                        }).show();

    }
}
