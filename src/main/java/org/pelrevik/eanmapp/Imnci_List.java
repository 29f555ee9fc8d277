/*
 * Lists child records from the local database and lets the user filter, search, sort and open one
 * for a visit. The intent extras pick one of three modes. With isFromVHND, getDueCursor builds the
 * SQL from the immunization master codes and MyConstant.vhndImmunizationDueSection. With
 * isFromWorkPlan, a condition chosen by MyConstant.workPlanImmunizationDueSection is stored in the
 * static MyConstant.workPlanQuery. Otherwise DBAdapter's list methods take village_code and
 * financial_year. Each spinner, the search button, the A-Z button, a QR scan and onResume builds a
 * fresh cursor, wraps it in LazyCursorAdapterImnci and rewrites the total_record label. They share
 * the village_code, financial_year and workPlan* fields.
 */
package org.pelrevik.eanmapp;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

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

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.vhnd.MyConstant;

/**
 * Backs the child list screen. Most state sits in package-visible fields so that the anonymous
 * listeners created in onCreate can read and change it after onCreate has returned.
 */
public class Imnci_List extends SuperListActivity {
    Locale myLocale;
    EditText search;
    /**
     * Location and identity strings come from the launching intent's extras. They stay null when
     * no extras arrive. village_code and healthfacility_code are later overwritten by the village
     * spinner, and subcenter1 by the subcenter spinner.
     */
    String subcenter1, block1, distt1, village1, chc1,  language,
            anm_id, village_code, asha_id1, taluka_code,
             district_code, healthblock_code,
            healthfacility_code, healthsubfacility_code, state_code, HealthFacility_Type;
    TextView total_record;
    ListView lst;
    /**
     * Database helper obtained from DBAdapter.getInstance. It is fetched again in onCreate and
     * onResume, and onDestroy closes it.
     */
    private DBAdapter mydb;
    /**
     * Single cursor field reused by the subcenter, village and asha lookups and by
     * getAllVillageList and getAllAshaList. Each assignment replaces the previous reference, and
     * onDestroy closes only whatever it holds last.
     */
    Cursor c;
    Spinner subcenter, village, asha, year;
    ImageView search_button, qrCode_search, atozsort;
    ToggleButton internet_status;
    /**
     * Static, so the connectivity result is shared by every instance of this screen. onCreate and
     * onResume set it before picking the icon.
     */
    static boolean radio_on;
    /**
     * Reset to -1 on every onResume.
     */
    int asha_id = -1;
    int rep_ind = -1;
    /**
     * Kept as a field because the subcenter listener needs it later to move the year spinner back
     * to its "All" entry.
     */
    ArrayAdapter<String> yearAdapter;
    ArrayList<String> lables8;
    /**
     * These two flags are read from the extras in onCreate and then fix the mode for the screen's
     * whole life. VHND mode is checked first, so it wins when both flags are true.
     */
    boolean isFromVHND = false;
    boolean isFromWorkPlan = false;
    /**
     * An empty string means no year filter. It holds the selected year label otherwise, and the
     * year and subcenter listeners set it.
     */
    String financial_year = "";

    /**
     * Integer ImmuCode values from the immunization master table. The work plan branches of the
     * village listener test each code with contains before adding its SQL clause.
     */
    ArrayList<Integer> immuCodeList = new ArrayList<>();
    /**
     * Work plan conditions built by the village listener for the week or month sections. The
     * search button reads them back, so a section's string is set only after the village listener
     * has run in that section.
     */
    String workPlan6Weeks, workPlan10Weeks, workPlan14Weeks, workPlan9Months, workPlan16Months, workPlanVitamin;

    /**
     * Sets up the views, reads the extras, wires every listener and loads the first list. The
     * listeners run only after this method returns, so they may use year, village and
     * total_record, which are assigned further down.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView installs the layout, or the
        // framework rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);

        // The argument is ignored; setLocale always applies the application's stored locale. It
        // runs before any strings are read so that hints and labels come out in that language.
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Every extra is read only when a bundle exists. With no bundle both mode flags stay
        // false, so the screen runs in plain mode.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            isFromVHND = b.getBoolean("isFromVHND");
            isFromWorkPlan = b.getBoolean("isFromWorkPlan");
            language = b.getString("language");
            subcenter1 = b.getString("subcenter");
            block1 = b.getString("block");
            distt1 = b.getString("distt");
            anm_id = b.getString("anm_id");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            taluka_code = b.getString("taluka_code");
            HealthFacility_Type = b.getString("HealthFacility_Type");
        }

        search = findViewById(R.id.search);
        search.setHint(getResources().getString(R.string.lb_al_search));

        ((TextView) findViewById(R.id.subcenter_label)).setText(getResources().getString(R.string.lb_sbhdr_sc));
        ((TextView) findViewById(R.id.village_label)).setText(getResources().getString(R.string.lb_sbhdr_vl));
        ((TextView) findViewById(R.id.reg_year_label)).setText(getResources().getString(R.string.lb_sbhdr_year));

        // The list is replaced by a new one from getAllImmunisations. It has to be filled before
        // the village listener's work plan branches test codes with contains.
        immuCodeList.clear();
        immuCodeList = getAllImmunisations();

//subcenter spinner**********************================================================================================================================================

        subcenter = findViewById(R.id.subcenter);
        // The subcenter names come from the database. Choosing one resolves its code and rebuilds
        // the village spinner from that code.
        List<String> labels7 = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels7);
        dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter7);
        // Resolves the chosen subcenter name to a code, then repopulates the village spinner and
        // resets the year filter. The code defaults to "all" when the lookup returns no row, and
        // getAllVillageList then offers only the single entry "All".
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String label7 = parent.getItemAtPosition(position).toString();
                c = mydb.getSubcenterCodeVillageDets(label7);
                String subcenterCode = "all";
                // subcenter1 changes only when a matching row exists, so an unknown label leaves
                // the previous subcenter name in place.
                if (c.moveToFirst()) {
                    subcenterCode = c.getString(0);
                    subcenter1 = label7;
                }
                // The lookup cursor is closed here, before getAllVillageList reuses the same c
                // field.
                c.close();

                List<String> labels = getAllVillageList(subcenterCode);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Imnci_List.this,
                        android.R.layout.simple_spinner_item, labels);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter replaces the village list, and the village listener then loads the
                // records for the new entries.
                village.setAdapter(dataAdapter);
                // The year filter is cleared both in the field and on screen. Picking a new
                // subcenter therefore never keeps a year chosen for the old one.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        qrCode_search = findViewById(R.id.qrCode_search);
        qrCode_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the scanner under request code 2015. onActivityResult accepts only that
                // code, so the two values must stay equal.
                Intent intent = new Intent(Imnci_List.this, ZxingScannerActivity.class);
                startActivityForResult(intent, 2015);
            }
        });


//village spinner**********************================================================================================================================================


        village = findViewById(R.id.village);
        // The first village list comes from the healthsubfacility_code extra. A value of "all" in
        // any case yields just "All".
        List<String> labels8 = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapterVillage = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels8);
        dataAdapterVillage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapterVillage);

        // This is the main reload path. It runs when a village is picked, and also when the
        // spinner reports its first selection once the screen is laid out. It sets village_code,
        // builds a cursor for the current mode and swaps the list adapter.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String label8 = parent.getItemAtPosition(position).toString();

                // The lookup runs for "All" too, but for that label only the empty village_code is
                // used. For any other label the first row supplies the code. When no row matches,
                // village_code keeps its previous value.
                c = mydb.getVillageCode(label8);
                if (label8.equalsIgnoreCase("All")) {
                    village_code = "";
                }
                else {
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        // healthfacility_code is refreshed from the chosen village and the current
                        // sub-facility code, replacing the value that came from the extras.
                        healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                    }
                }
                c.close();
                mydb.getAllImnciList1(village_code);
                Cursor lst_cur = null;
                // VHND mode passes the village code and no search text. getDueCursor then runs its
                // village branch, or its plain branch when village_code is empty.
                if (isFromVHND) {
                    lst_cur = getDueCursor("", village_code, false);
                }  else if (isFromWorkPlan) {
                    if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("bcg")) {
                        // Each getQueryFromFilter call passes the same fixed arguments: "All", the
                        // village, "Select", "All", a FROM clause joining pend_web_nic on e._id =
                        // p.mobile_id, the columns p.sent plus every column of e, and the
                        // section's condition. Only the condition and the village differ between
                        // sections.
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("") ? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanBcg,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("hepb")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("") ? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanHebP,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("vitk")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("") ? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanVitK,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("opv")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("") ? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanOpv,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("6weeks")) {

                        // Builds an OR list of clauses, one for each master code present. The
                        // first clause added has no leading OR and every later one gets " OR ".
                        // For codes {3, 7} the result is "((opv1 ...)) OR ((dpt1 ...))".
                        String sixWeeksCondition = "";
                        if (immuCodeList.contains(3)) {
                            // Due when opv1 is null or "-" and the age in days, julianday('now')
                            // minus julianday(dob), is above 42 and below 730. For example a child
                            // born 100 days ago matches, and one born 800 days ago does not.
                            sixWeeksCondition = " ((opv1 is null OR opv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 730))";
                        }

                        if (immuCodeList.contains(39)) {
                            if (TextUtils.isEmpty(sixWeeksCondition)) {
                                // This pattern repeats for every code. The isEmpty test decides
                                // whether " OR " is needed. These later six-week clauses all use
                                // an upper age bound of 365 days instead of 730.
                                sixWeeksCondition = sixWeeksCondition + " ((ipv1 is null OR ipv1='-') and (julianday('now') - julianday(dob) > 42)  and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                sixWeeksCondition = sixWeeksCondition + " OR ((ipv1 is null OR ipv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(7)) {
                            if (TextUtils.isEmpty(sixWeeksCondition)) {
                                sixWeeksCondition = sixWeeksCondition + " ((dpt1 is null OR dpt1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                sixWeeksCondition = sixWeeksCondition + " OR ((dpt1 is null OR dpt1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(13)) {
                            if (TextUtils.isEmpty(sixWeeksCondition)) {
                                sixWeeksCondition = sixWeeksCondition + " ((hepb1 is null OR hepb1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                sixWeeksCondition = sixWeeksCondition + " OR ((hepb1 is null OR hepb1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(16)) {
                            if (TextUtils.isEmpty(sixWeeksCondition)) {
                                sixWeeksCondition = sixWeeksCondition + " ((pentavelent1 is null OR pentavelent1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                sixWeeksCondition = sixWeeksCondition + " OR ((pentavelent1 is null OR pentavelent1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(35)) {
                            if (TextUtils.isEmpty(sixWeeksCondition)) {
                                sixWeeksCondition = sixWeeksCondition + " ((rota1 is null OR rota1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                sixWeeksCondition = sixWeeksCondition + " OR ((rota1 is null OR rota1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(41)) {
                            if (TextUtils.isEmpty(sixWeeksCondition)) {
                                sixWeeksCondition = sixWeeksCondition + " ((pcv1 is null OR pcv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                sixWeeksCondition = sixWeeksCondition + " OR ((pcv1 is null OR pcv1='-') and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        // Wraps the OR list with the rules shared by every record: dob and csex
                        // must be present, age under 1828 days, and cstate empty, null, 0 or
                        // 'false'. An empty list becomes "(0)", which SQLite treats as false, so
                        // no master codes means no rows.
                        workPlan6Weeks = "  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(sixWeeksCondition) ? "0" : sixWeeksCondition)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

                        // The six-week condition is also kept in workPlan6Weeks, so the search
                        // button can rebuild the same query later without recomputing it.
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("")? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan6Weeks,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("10weeks")) {

                        // Each ten-week clause needs the previous dose recorded and more than 21
                        // days since that dose's date. For example opv1 given 25 days ago with
                        // opv2 empty matches clause 4 while the child is under 730 days old.
                        String tenWeeksCondition = "";
                        if (immuCodeList.contains(4)) {
                            tenWeeksCondition = " ((opv2 is NULL OR opv2='-') and opv1 is not null and julianday('now') - julianday(opv1) > 21 and (julianday('now') - julianday(dob) < 730))";
                        }

                        if (immuCodeList.contains(8)) {
                            if (TextUtils.isEmpty(tenWeeksCondition)) {
                                // The dpt2 and hepb2 clauses require pentavelent1 to be null, and
                                // the pentavalent2 clause requires dpt1 to be null. So a child
                                // appears only in the series that was started. The dpt2 clause
                                // allows ages up to 2555 days.
                                tenWeeksCondition = tenWeeksCondition + " ((dpt2 is NULL OR dpt2='-') and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 21 and (julianday('now') - julianday(dob) < 2555))";
                            } else {
                                tenWeeksCondition = tenWeeksCondition + " OR ((dpt2 is NULL OR dpt2='-') and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 21 and (julianday('now') - julianday(dob) < 2555))";
                            }
                        }

                        if (immuCodeList.contains(14)) {
                            if (TextUtils.isEmpty(tenWeeksCondition)) {
                                tenWeeksCondition = tenWeeksCondition + " ((hepb2 is NULL OR hepb2='-') and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                tenWeeksCondition = tenWeeksCondition + " OR ((hepb2 is NULL OR hepb2='-') and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(17)) {
                            if (TextUtils.isEmpty(tenWeeksCondition)) {
                                tenWeeksCondition = tenWeeksCondition + " ((pentavalent2 is NULL OR pentavalent2='-') and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                tenWeeksCondition = tenWeeksCondition + " OR ((pentavalent2 is NULL OR pentavalent2='-') and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(37)) {
                            if (TextUtils.isEmpty(tenWeeksCondition)) {
                                tenWeeksCondition = tenWeeksCondition + " ((rota2 is NULL OR rota2='-') and rota1 is not null and julianday('now') - julianday(rota1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                tenWeeksCondition = tenWeeksCondition + " OR ((rota2 is NULL OR rota2='-') and rota1 is not null and julianday('now') - julianday(rota1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        // Same wrapper as the six-week case. An empty ten-week list gives "(0)"
                        // and selects nothing.
                        workPlan10Weeks = "  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(tenWeeksCondition) ? "0" : tenWeeksCondition)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("")? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan10Weeks,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("14weeks")) {

                        // Fourteen-week clauses follow the ten-week rules, one dose later: the
                        // second dose must be recorded and more than 21 days old, and the same
                        // dpt/pentavalent exclusion holds.
                        String fourteenWeeksCondition = "";
                        if (immuCodeList.contains(5)) {
                            fourteenWeeksCondition = " ((opv3 is NULL OR opv3='-') and opv2 is not null and julianday('now') - julianday(opv2) > 21 and (julianday('now') - julianday(dob) < 730))";
                        }

                        if (immuCodeList.contains(9)) {
                            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                                fourteenWeeksCondition = fourteenWeeksCondition + " ((dpt3 is NULL OR dpt3='-') and dpt2 is not null and pentavelent1 is null and julianday('now') - julianday(dpt2) > 21 and (julianday('now') - julianday(dob) < 2555))";
                            } else {
                                fourteenWeeksCondition = fourteenWeeksCondition + " OR ((dpt3 is NULL OR dpt3='-') and dpt2 is not null and pentavelent1 is null and julianday('now') - julianday(dpt2) > 21 and (julianday('now') - julianday(dob) < 2555))";
                            }
                        }

                        if (immuCodeList.contains(15)) {
                            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                                fourteenWeeksCondition = fourteenWeeksCondition + " ((hepb3 is NULL OR hepb3='-') and hepb2 is not null and pentavelent1 is null and julianday('now') - julianday(hepb2) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                fourteenWeeksCondition = fourteenWeeksCondition + " OR ((hepb3 is NULL OR hepb3='-') and hepb2 is not null and pentavelent1 is null and julianday('now') - julianday(hepb2) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(18)) {
                            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                                fourteenWeeksCondition = fourteenWeeksCondition + " ((pentavalent3 is NULL OR pentavalent3='-') and pentavalent2 is not null and dpt1 is null and julianday('now') - julianday(pentavalent2) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                fourteenWeeksCondition = fourteenWeeksCondition + " OR ((pentavalent3 is NULL OR pentavalent3='-') and pentavalent2 is not null and dpt1 is null and julianday('now') - julianday(pentavalent2) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(38)) {
                            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                                fourteenWeeksCondition = fourteenWeeksCondition + " ((rota3 is NULL OR rota3='-') and rota2 is not null and julianday('now') - julianday(rota2) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                fourteenWeeksCondition = fourteenWeeksCondition + " OR ((rota3 is NULL OR rota3='-') and rota2 is not null and julianday('now') - julianday(rota2) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        if (immuCodeList.contains(40)) {
                            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                                fourteenWeeksCondition = fourteenWeeksCondition + " ((ipv2 is NULL OR ipv2='-') and ipv1 is not null and julianday('now') - julianday(ipv1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            } else {
                                fourteenWeeksCondition = fourteenWeeksCondition + " OR ((ipv2 is NULL OR ipv2='-') and ipv1 is not null and julianday('now') - julianday(ipv1) > 21 and (julianday('now') - julianday(dob) < 365))";
                            }
                        }

                        // The pcv2 clause differs from the others here. It needs more than 60 days
                        // since pcv1 and accepts children up to 730 days old.
                        if (immuCodeList.contains(42)) {
                            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                                fourteenWeeksCondition = fourteenWeeksCondition + " ((pcv2 is NULL OR pcv2='-') and pcv1 is not null and julianday('now') - julianday(pcv1) > 60 and (julianday('now') - julianday(dob) < 730))";
                            } else {
                                fourteenWeeksCondition = fourteenWeeksCondition + " OR ((pcv2 is NULL OR pcv2='-') and pcv1 is not null and julianday('now') - julianday(pcv1) > 60 and (julianday('now') - julianday(dob) < 730))";
                            }
                        }

                        // Stored in workPlan14Weeks for reuse by the search button. An empty list
                        // becomes "(0)".
                        workPlan14Weeks = "  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(fourteenWeeksCondition) ? "0" : fourteenWeeksCondition)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("")? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan14Weeks,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("9months")) {

                        // The nine-month clauses need an age above 274 days. Most have no
                        // earlier-dose requirement, so a child at 300 days with khasra null or "-"
                        // matches when code 19 is present.
                        String nineMonthsCondition = "";
                        if (immuCodeList.contains(19)) {
                            nineMonthsCondition = " ((khasra is null OR khasra='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                        }

                        if (immuCodeList.contains(23)) {
                            if (TextUtils.isEmpty(nineMonthsCondition)) {
                                nineMonthsCondition = nineMonthsCondition + " ((vitamina is null OR vitamina='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                            } else {
                                nineMonthsCondition = nineMonthsCondition + " OR ((vitamina is null OR vitamina='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                            }
                        }

                        if (immuCodeList.contains(21)) {
                            if (TextUtils.isEmpty(nineMonthsCondition)) {
                                // The tt10 clause allows ages up to 5475 days. The shared wrapper
                                // at the end still caps every row at 1828 days.
                                nineMonthsCondition = nineMonthsCondition + " ((tt10 is null OR tt10='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 5475))";
                            } else {
                                nineMonthsCondition = nineMonthsCondition + " OR ((tt10 is null OR tt10='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 5475))";
                            }
                        }

                        if (immuCodeList.contains(45)) {
                            if (TextUtils.isEmpty(nineMonthsCondition)) {
                                // The ipv3 clause also needs ipv2 recorded and more than 56 days
                                // old, in addition to the 274-day age floor.
                                nineMonthsCondition = nineMonthsCondition + " ((ipv3 is null OR ipv3='-') and ipv2 not null and julianday('now')-julianday(ipv2) > 56 and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 730))";
                            } else {
                                nineMonthsCondition = nineMonthsCondition + " OR ((ipv3 is null OR ipv3='-') and ipv2 not null and julianday('now')-julianday(ipv2) > 56 and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 730))";
                            }
                        }

                        if (immuCodeList.contains(44)) {
                            if (TextUtils.isEmpty(nineMonthsCondition)) {
                                nineMonthsCondition = nineMonthsCondition + " ((mr1 is null OR mr1='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                            } else {
                                nineMonthsCondition = nineMonthsCondition + " OR ((mr1 is null OR mr1='-') and julianday('now')-julianday(dob) > 274 and (julianday('now') - julianday(dob) < 1826))";
                            }
                        }

                        // Stored in workPlan9Months. An empty list becomes "(0)" and matches no
                        // record.
                        workPlan9Months = "  dob is not null and csex is NOT NULL and ("+(TextUtils.isEmpty(nineMonthsCondition) ? "0" : nineMonthsCondition)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("")? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan9Months,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("16months")) {

                        // The sixteen-month clauses need an age above 487 days. pbooster1 also
                        // needs opv3 given more than 182 days ago, and dbooster1 needs dpt2 given
                        // more than 160 days ago.
                        String sixteenMonthsCondition = "";
                        if (immuCodeList.contains(6)) {
                            sixteenMonthsCondition = " ((pbooster1 is NULL OR pbooster1='-') and opv3 is not NULL and julianday('now') - julianday(opv3) > 182 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 730)";
                        }

                        if (immuCodeList.contains(10)) {
                            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                                sixteenMonthsCondition = sixteenMonthsCondition + " ((dbooster1 is NULL OR dbooster1='-') and dpt2 is not NULL and julianday('now') - julianday(dpt2) > 160 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 2555)";
                            } else {
                                sixteenMonthsCondition = sixteenMonthsCondition + " OR ((dbooster1 is NULL OR dbooster1='-') and dpt2 is not NULL and julianday('now') - julianday(dpt2) > 160 and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 2555)";
                            }
                        }

                        if (immuCodeList.contains(20)) {
                            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                                // The khasra2 clause requires mr2 null and the mr2 clause requires
                                // khasra2 null. So a child who has either one recorded drops out
                                // of both clauses.
                                sixteenMonthsCondition = sixteenMonthsCondition + " ((khasra2 is NULL OR khasra2='-') and mr2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                            } else {
                                sixteenMonthsCondition = sixteenMonthsCondition + " OR ((khasra2 is NULL OR khasra2='-') and mr2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                            }
                        }

                        if (immuCodeList.contains(22)) {
                            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                                sixteenMonthsCondition = sixteenMonthsCondition + " ((tt16 is NULL OR tt16='-') and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 5475)";
                            } else {
                                sixteenMonthsCondition = sixteenMonthsCondition + " OR ((tt16 is NULL OR tt16='-') and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 5475)";
                            }
                        }

                        if (immuCodeList.contains(33)) {
                            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                                sixteenMonthsCondition = sixteenMonthsCondition + " ((mr2 is NULL OR mr2='-') and khasra2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                            } else {
                                sixteenMonthsCondition = sixteenMonthsCondition + " OR ((mr2 is NULL OR mr2='-') and khasra2 is NULL and julianday('now') - julianday(dob) > 487 and julianday('now') - julianday(dob) < 1825)";
                            }
                        }

                        // Unlike the other week and month wrappers, this one checks only that dob
                        // is not null and has no csex test. The age cap and the cstate rules are
                        // the same.
                        workPlan16Months = " dob is not null and ("+(TextUtils.isEmpty(sixteenMonthsCondition) ? "0" : sixteenMonthsCondition)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("")? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan16Months,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("vitamin")) {

                        // Vitamin doses form a chain. vitamina2 is due more than 274 days after
                        // vitamina, and each later dose up to vitamina9 is due more than 182 days
                        // after the one before it. These clauses test only for null and do not
                        // accept "-".
                        String vitaminCondition = "";
                        if (immuCodeList.contains(24)) {
                            vitaminCondition = " (vitamina2 is null and vitamina is not null and julianday('now') - julianday(vitamina) > 274)";
                        }

                        if (immuCodeList.contains(25)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182)";
                            }
                        }

                        if (immuCodeList.contains(26)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182)";
                            }
                        }

                        if (immuCodeList.contains(27)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182)";
                            }
                        }

                        if (immuCodeList.contains(28)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182)";
                            }
                        }

                        if (immuCodeList.contains(29)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182)";
                            }
                        }

                        if (immuCodeList.contains(30)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182)";
                            }
                        }

                        if (immuCodeList.contains(31)) {
                            if (TextUtils.isEmpty(vitaminCondition)) {
                                vitaminCondition = vitaminCondition + " (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182)";
                            } else {
                                vitaminCondition = vitaminCondition + " OR (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182)";
                            }
                        }

                        // Stored in workPlanVitamin for the search button. An empty chain becomes
                        // "(0)".
                        workPlanVitamin = " dob is not null and csex is not NULL and ("+(TextUtils.isEmpty(vitaminCondition) ? "0" : vitaminCondition)+") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        !village_code.equals("")? village_code
                                                : "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlanVitamin,
                                        "child");
                    }
                    // Runs the query built above, or the previously stored one when no section
                    // matched. GROUP BY e._id, e.infant_no keeps one row per record and infant
                    // when the outer join finds several pend_web_nic rows.
                    lst_cur = mydb
                            .executeQuery(MyConstant.workPlanQuery
                                    + "  GROUP BY e._id,e.infant_no ");
                } else {
                    // Plain mode filters by the chosen village, or by none when village_code is
                    // empty, and by the stored financial year.
                    lst_cur = mydb.getAllImnciList(village_code, financial_year);
                }
                // assign the cursor to the list view through the adapter
                String columns7[] = new String[]{"hname", "name", "_id"};
                // Binds column hname to name_entry, name to edd_entry and _id to slno. The order
                // must match the columns array above it.
                int to7[] = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno,};
                LazyCursorAdapterImnci notes9 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, lst_cur, columns7, to7);
                setListAdapter(notes9);


                // The same cursor count fills both numbers in the label, for example "total 12 of
                // 12 records" when the query returns 12 rows.
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur.getCount() + getResources().getString(R.string.lb_cpncl_records));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


//asha spinner**********************================================================================================================================================


        asha = findViewById(R.id.asha);
        // The asha names come straight from the database and may contain repeats.
        List<String> labels9 = getAllAshaList();

        // Passing the names through a LinkedHashSet drops repeats but keeps first-seen order. For
        // example ["A", "B", "A"] becomes ["A", "B"].
        ArrayList<String> lables8 = new ArrayList<String>(new LinkedHashSet<String>(labels9));
        ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables8);
        dataAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter9);
        // Only records asha_id1 for the chosen name. Nothing here reloads the list.
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String label9 = parent.getItemAtPosition(position).toString();

                c = mydb.getAshaCode(label9);
                // When no row matches the chosen name, asha_id1 keeps its previous value.
                if (c.moveToFirst()) {
                    asha_id1 = c.getString(c.getColumnIndex("asha_code"));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


//SYNCHRONIZER**********************================================================================================================================================

        internet_status = findViewById(R.id.internet_status);
        // The connectivity icon is chosen once here and again in onResume. btn_internet2 is used
        // when connected and btn_internet1 when not.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }
        else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(R.string.child_tracking));

        try {
            SharedPreferences id = getSharedPreferences("MyPrefs",
                    MODE_PRIVATE);
            // anm_id is overwritten with the "subid" preference, default "". This replaces any
            // anm_id extra read earlier, and the header label shows this value.
            anm_id = id.getString("subid", "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

//anm ID
        String VersionCode = AppUtils.getVersion(getApplicationContext());
        ((MyTextView) findViewById(R.id.anmIdTV)).setText(anm_id+" | "+ VersionCode);


//setAdapter**********************================================================================================================================================
        mydb = DBAdapter.getInstance(getApplicationContext());

        // total_record is assigned only here, so every listener that writes the count depends on
        // onCreate having reached this line. The spinners report their selection only after
        // onCreate returns.
        total_record = (TextView) findViewById(R.id.total_record);
        mydb.getAllImnciList(village_code, financial_year);

        // Picks the first cursor for the current mode. VHND mode starts with no search and no
        // village. Work plan mode runs whatever MyConstant.workPlanQuery already holds when the
        // screen opens.
        Cursor lst_cur1 = null;
        if (isFromVHND) {
            lst_cur1 = getDueCursor("", "", false);
        } else if (isFromWorkPlan) {
            lst_cur1 = mydb
                    .executeQuery(MyConstant.workPlanQuery
                            + "  GROUP BY e._id,e.infant_no ");
        } else {
            lst_cur1 = mydb.getAllImnciList(village_code, financial_year);
        }


        // the desired columns to be bound
        String columns6[] = new String[]{"hname", "name", "_id"};
        // the XML defined views which the data will be bound to
        int to6[] = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno,};

        // The new adapter takes this cursor. Each later reload builds a new adapter instead of
        // swapping the cursor on this one.
        LazyCursorAdapterImnci notes7 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, lst_cur1, columns6, to6);

        // the cursor adapter to the list view
        setListAdapter(notes7);

        // Both numbers come from lst_cur1's row count.
        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur1.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur1.getCount() + getResources().getString(R.string.lb_cpncl_records));


//ATOZSORT**********************================================================================================================================================

        atozsort = findViewById(R.id.atozsort);
        // Reloads the list sorted by name. For the due and work plan modes the count comes from
        // the new cursor. Plain mode uses getAllImnciListAlpha and getImnciCount, neither of which
        // takes a village or year argument.
        atozsort.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                Cursor lst_cur11 = null;

                if (isFromVHND) {
                    // short_alpha = true sends getDueCursor into its sorted branch, which ignores
                    // the search text and the village code.
                    lst_cur11 = getDueCursor("", "", true);
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_records));
                } else if (isFromWorkPlan) {
                    // ORDER BY e.name is appended after the GROUP BY, so the grouped rows come
                    // back sorted by name.
                    lst_cur11 = mydb
                            .executeQuery(MyConstant.workPlanQuery
                                    + "  GROUP BY e._id,e.infant_no  ORDER BY e.name");

                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_records));
                } else {
                    lst_cur11 = mydb.getAllImnciListAlpha();
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + mydb.getImnciCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getImnciCount() + getResources().getString(R.string.lb_cpncl_records));
                }

                // columns6 and to6 are locals of onCreate, captured by the listener. This works
                // because neither is reassigned after it is created.
                LazyCursorAdapterImnci notes9 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, lst_cur11, columns6, to6);
                setListAdapter(notes9);

            }


        });

//SEARCHBUTTON**********************================================================================================================================================

        search_button = findViewById(R.id.search_button);
        // Searches by name, RCH id, mobile number or child name. VHND mode leaves the quote
        // doubling to getDueCursor. Work plan mode rebuilds the section query for all villages and
        // adds LIKE filters. Plain mode calls getAllImnciListCustom with the raw text.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor lst_cur11 = null;

                // quotes are doubled so the text can be placed inside SQL literals
                String searchText = search.getText().toString().replace("'", "''");

                if (isFromVHND) {
                    // The raw text is passed with an empty village code, so getDueCursor takes its
                    // search branch when the text is not empty and its plain branch when it is.
                    lst_cur11 = getDueCursor(search.getText().toString(), "", false);
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_records));
                } else if (isFromWorkPlan) {
                    // bcg, hepb, vitk and opv are matched exactly, ignoring case. The week and
                    // month sections are matched with contains and reuse the workPlan* strings
                    // stored by the village listener. Any other section falls back to the opv
                    // condition.
                    if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("bcg")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanBcg,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("hepb")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanHebP,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("vitk")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanVitK,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.equalsIgnoreCase("opv")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanOpv,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.contains("6weeks")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan6Weeks,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.contains("10weeks")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan10Weeks,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.contains("14weeks")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan14Weeks,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.contains("9months")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan9Months,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.contains("16months")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlan16Months,
                                        "child");
                    } else if (MyConstant.workPlanImmunizationDueSection.contains("vitamin")) {
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", workPlanVitamin,
                                        "child");
                    } else
                        MyConstant.workPlanQuery = mydb
                                .getQueryFromFilter(
                                        "All",
                                        "All",
                                        "Select",
                                        "All",
                                        " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                        " p.sent,e.* ", FilterQuery.workPlanOpv,
                                        "child");

                    // The filter starts with " and", so it is added to the end of the condition
                    // from getQueryFromFilter and placed before the GROUP BY. For the input O'Neil
                    // each pattern becomes '%O''Neil%'.
                    lst_cur11 = mydb
                            .executeQuery(MyConstant.workPlanQuery
                                    + " and ((name like '" + "%" + searchText + "%"
                                    + "') OR (e.crch_id like '" + "%" + searchText + "%"
                                    + "') OR (e.mobile like '" + "%" + searchText + "%"
                                    + "') OR (cname like '" + "%" + searchText + "%" + "'))  GROUP BY e._id, e.infant_no ");

                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_records));

                } else {
                    // The first number is getImnciCountCustom's count for the text. The second is
                    // the row count of the alphabetical full list, which countAndClose also
                    // closes.
                    lst_cur11 = mydb.getAllImnciListCustom(search.getText().toString());
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + mydb.getImnciCountCustom(search.getText().toString()) + getResources().getString(R.string.lb_cpncl_of) + countAndClose(mydb.getAllImnciListAlpha()) + getResources().getString(R.string.lb_cpncl_records));
                }
                LazyCursorAdapterImnci notes9 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, lst_cur11, columns6, to6);
                setListAdapter(notes9);
            }

        });


//LISTVIEW**********************================================================================================================================================


        lst = findViewById(android.R.id.list);
        // Opening a row starts Imnci_visit for that record, unless the record was deleted on the
        // server or its sync was rejected.
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> av, View v,
                                    int position, long id) {

                // For a cursor adapter, getItemAtPosition gives the shared cursor already moved to
                // the tapped row, so every read below refers to that row.
                Cursor cr = (Cursor) av.getItemAtPosition(position);

                String Deleted_From_Server = cr.getString(cr.getColumnIndex("Deleted_From_Server"));
                // A Deleted_From_Server value of "1" in any case shows an alert and stops. A null
                // value counts as not deleted.
                if(Deleted_From_Server!= null && Deleted_From_Server.equalsIgnoreCase("1")){
                    AppUtils.showAlertDialog(Imnci_List.this,getString(R.string.record_deleted_from_Server));
                    return;
                }

                // A record that ischildRecordrejected reports for this _id also stops with an
                // alert. The check runs only after the deleted check has passed.
                if(mydb.ischildRecordrejected(cr.getString(cr.getColumnIndex("_id")))){
                    AppUtils.showAlertDialog(Imnci_List.this,getString(R.string.sync_failed_msg));
                    return;
                }

                Intent intent =
                        new Intent(getApplicationContext(),
                                Imnci_visit.class);

                // _id is read as a long but sent as a string extra. The Imnci_date column is sent
                // as last_visit_date.
                long mylistid = cr.getLong(cr
                        .getColumnIndex("_id"));
                String Imnci_id = cr.getString(cr
                        .getColumnIndex("Imnci_date"));
                String Imnci_asha_id = cr.getString(cr
                        .getColumnIndex("asha_id"));

                String infant_no = cr.getString(cr.getColumnIndex("infant_no"));
                String child_mcts = cr.getString(cr.getColumnIndex("child_mcts"));

                intent.putExtra("asha_id", Imnci_asha_id);
                intent.putExtra("_id", String.valueOf(mylistid));
                intent.putExtra("last_visit_date", Imnci_id);
                intent.putExtra("infant_no", infant_no);
                intent.putExtra("child_mcts", child_mcts);
                intent.putExtra("language", language);
                // These locals shadow the fields of the same names. The tapped row's values go
                // into the intent and leave the screen's filter state untouched.
                String subcenter_name = "";
                String healthfacility_code = "";
                String healthsubfacility_code = "";
                String village_code = "";
                // Any exception while reading the columns or looking up names is printed. The
                // extras then carry whatever was set before the failure, which may be empty
                // strings.
                try {
                    village_code = cr.getString(cr
                            .getColumnIndex("village_code"));
                    healthsubfacility_code = cr.getString(cr
                            .getColumnIndex("healthsubfacility_code"));

                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                    subcenter_name = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code, village_code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("subcenter", subcenter_name);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("village_code", village_code);
                // The locale is applied again right before the next screen starts. As in onCreate,
                // the language argument has no effect on which locale is used.
                setLocale(language);
                startActivity(intent);

            }
        });


//YEARSPINNER**********************================================================================================================================================

        year = (Spinner) findViewById(R.id.year);
        // AppUtils supplies the year labels. Both the subcenter listener and this listener treat
        // the entry "All" as no year filter.
        List<String> financialYearList = AppUtils.getFinancialYearList();

        yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        // In plain mode the year listener loads the getAllImnciList result for the current
        // village and year; in the other modes it only stores the year. Its label uses the lb_ab
        // strings instead of lb_cpncl. Both counts come from fresh calls to getAllImnciList.
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String label = parent.getItemAtPosition(position).toString();
                // "All" is matched ignoring case and stored as "". Any other label, for example
                // "2020-21", is stored as it is and passed to getAllImnciList.
                if (label.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = label;
                }
                if (isFromVHND || isFromWorkPlan) {
                    return;
                }

                Cursor c21 = mydb.getAllImnciList(village_code, financial_year);
                ((TextView) findViewById(R.id.total_record)).setText(getResources().getString(R.string.lb_ab_total) + mydb.getAllImnciList(village_code, financial_year).getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllImnciList(village_code, financial_year).getCount() + getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterImnci notes21 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, c21, columns6, to6);
                setListAdapter(notes21);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }


        });


    }

    /**
     * Builds and runs the due query for MyConstant.vhndImmunizationDueSection. Per-section OR
     * lists are assembled from the master codes, then one branch is chosen. short_alpha comes
     * first and sorts by name. A non-empty villageCode comes next, then a non-empty searchString,
     * then the unfiltered query. Returns null when the section matches no name in the chosen
     * branch.
     */
    private Cursor getDueCursor(String searchString, String villageCode, boolean short_alpha) {

        // The codes are read as strings here, unlike getAllImmunisations, so each test below
        // compares against a string literal such as "1".
        Cursor cursor = mydb.getAllImmuMasterData();
        ArrayList<String> immu_code_list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String code = cursor.getString(cursor.getColumnIndex("ImmuCode"));
                immu_code_list.add(code);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Birth clauses add one "column is null" test per present code: bcg0, opv0, vitk and
        // hepb0. With all four codes present the result is " e.bcg0 is null OR e.opv0 is null OR
        // e.vitk is null OR e.hepb0 is null".
        String birthCondition = "";
        int bcgIndex = immu_code_list.indexOf("1");
        if (bcgIndex != -1) {
            if (TextUtils.isEmpty(birthCondition)) {
                birthCondition = birthCondition + " e.bcg0 is null";
            } else {
                birthCondition = birthCondition + " OR e.bcg0 is null";
            }
        }
        int opvIndex = immu_code_list.indexOf("2");
        if (opvIndex != -1) {
            if (TextUtils.isEmpty(birthCondition)) {
                birthCondition = birthCondition + " e.opv0 is null";
            } else {
                birthCondition = birthCondition + " OR e.opv0 is null";
            }
        }
        // Code 36 adds the vitk test, whatever the variable's name says.
        int pentaIndex = immu_code_list.indexOf("36");
        if (pentaIndex != -1) {
            if (TextUtils.isEmpty(birthCondition)) {
                birthCondition = birthCondition + " e.vitk is null";
            } else {
                birthCondition = birthCondition + " OR e.vitk is null";
            }
        }
        int hebPIndex = immu_code_list.indexOf("12");
        if (hebPIndex != -1) {
            if (TextUtils.isEmpty(birthCondition)) {
                birthCondition = birthCondition + " e.hepb0 is null";
            } else {
                birthCondition = birthCondition + " OR e.hepb0 is null";
            }
        }

        // The six-week list is built here, but the 6weeks branches below take their condition from
        // FilterQuery.workPlan6Weeks.
        String sixWeekCondition = "";
        int opv1Index = immu_code_list.indexOf("3");
        if (opv1Index != -1) {
            if (TextUtils.isEmpty(sixWeekCondition)) {
                sixWeekCondition = sixWeekCondition + " e.opv1 is null";
            } else {
                sixWeekCondition = sixWeekCondition + " OR e.opv1 is null";
            }
        }
        int penta1Index = immu_code_list.indexOf("16");
        if (penta1Index != -1) {
            if (TextUtils.isEmpty(sixWeekCondition)) {
                sixWeekCondition = sixWeekCondition + " e.pentavelent1 is null";
            } else {
                sixWeekCondition = sixWeekCondition + " OR e.pentavelent1 is null";
            }
        }
        int rota1Index = immu_code_list.indexOf("35");
        if (rota1Index != -1) {
            if (TextUtils.isEmpty(sixWeekCondition)) {
                sixWeekCondition = sixWeekCondition + " e.rota1 is null";
            } else {
                sixWeekCondition = sixWeekCondition + " OR e.rota1 is null";
            }
        }

        // In the due list the next dose becomes due more than 28 days after the previous dose, not
        // the 21 days used by the work plan conditions. Here opv1 given 30 days ago with opv2 null
        // matches.
        String tenWeeksCondition = "";
        int opv2Index = immu_code_list.indexOf("4");
        if (opv2Index != -1) {
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition = tenWeeksCondition + " (e.opv2 is NULL and e.opv1 is not null and (julianday('now') - julianday(e.opv1) > 28))";
            } else {
                tenWeeksCondition = tenWeeksCondition + " OR (e.opv2 is NULL and e.opv1 is not null and (julianday('now') - julianday(e.opv1) > 28))";
            }
        }

        int dpt2Index = immu_code_list.indexOf("8");
        if (dpt2Index != -1) {
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                // The dpt/hepb and pentavalent series are kept apart as in the work plan: dpt2 and
                // hepb2 need pentavelent1 null, and pentavalent2 needs dpt1 null.
                tenWeeksCondition = tenWeeksCondition + " (e.dpt2 is NULL and e.dpt1 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.dpt1) > 28))";
            } else {
                tenWeeksCondition = tenWeeksCondition + " OR (e.dpt2 is NULL and e.dpt1 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.dpt1) > 28))";
            }
        }

        int hebb2Index = immu_code_list.indexOf("14");
        if (hebb2Index != -1) {
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition = tenWeeksCondition + " (e.hepb2 is NULL and e.hepb1 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.hepb1) > 28))";
            } else {
                tenWeeksCondition = tenWeeksCondition + " OR (e.hepb2 is NULL and e.hepb1 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.hepb1) > 28))";
            }
        }

        int penta2Index = immu_code_list.indexOf("17");
        if (penta2Index != -1) {
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition = tenWeeksCondition + " (e.pentavalent2 is NULL and e.pentavelent1 is not null and e.dpt1 is null and (julianday('now') - julianday(e.pentavelent1) > 28))";
            } else {
                tenWeeksCondition = tenWeeksCondition + " OR (e.pentavalent2 is NULL and e.pentavelent1 is not null and e.dpt1 is null and (julianday('now') - julianday(e.pentavelent1) > 28))";
            }
        }

        int rota2Index = immu_code_list.indexOf("37");
        if (rota2Index != -1) {
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition = tenWeeksCondition + " (e.rota2 is NULL and e.rota1 is not null and (julianday('now') - julianday(e.rota1) > 28))";
            } else {
                tenWeeksCondition = tenWeeksCondition + " OR (e.rota2 is NULL and e.rota1 is not null and (julianday('now') - julianday(e.rota1) > 28))";
            }
        }

        // Fourteen-week clauses need the second dose given more than 28 days ago. The opv3 clause
        // refers to opv2 without the e. prefix, which resolves to the same preg_reg column.
        String fourteenWeeksCondition = "";
        int opv3Index = immu_code_list.indexOf("5");
        if (opv3Index != -1) {
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition = fourteenWeeksCondition + " (e.opv3 is NULL and opv2 is not null and (julianday('now') - julianday(opv2) > 28))";
            } else {
                fourteenWeeksCondition = fourteenWeeksCondition + " OR (e.opv3 is NULL and opv2 is not null and (julianday('now') - julianday(opv2) > 28))";
            }
        }

        int dpt3Index = immu_code_list.indexOf("9");
        if (dpt3Index != -1) {
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition = fourteenWeeksCondition + " (e.dpt3 is NULL and e.dpt2 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.dpt2) > 28))";
            } else {
                fourteenWeeksCondition = fourteenWeeksCondition + " OR (e.dpt3 is NULL and e.dpt2 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.dpt2) > 28))";
            }
        }

        int hebb3Index = immu_code_list.indexOf("15");
        if (hebb3Index != -1) {
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition = fourteenWeeksCondition + " (e.hepb3 is NULL and e.hepb2 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.hepb2) > 28))";
            } else {
                fourteenWeeksCondition = fourteenWeeksCondition + " OR (e.hepb3 is NULL and e.hepb2 is not null and e.pentavelent1 is null and (julianday('now') - julianday(e.hepb2) > 28))";
            }
        }

        int penta3Index = immu_code_list.indexOf("18");
        if (penta3Index != -1) {
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition = fourteenWeeksCondition + " (e.pentavalent3 is NULL and e.pentavalent2 is not null and e.dpt1 is null and (julianday('now') - julianday(e.pentavalent2) > 28))";
            } else {
                fourteenWeeksCondition = fourteenWeeksCondition + " OR (e.pentavalent3 is NULL and e.pentavalent2 is not null and e.dpt1 is null and (julianday('now') - julianday(e.pentavalent2) > 28))";
            }
        }

        int rota3Index = immu_code_list.indexOf("38");
        if (rota3Index != -1) {
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition = fourteenWeeksCondition + " (e.rota3 is NULL and e.rota2 is not null and (julianday('now') - julianday(e.rota2) > 28))";
            } else {
                fourteenWeeksCondition = fourteenWeeksCondition + " OR (e.rota3 is NULL and e.rota2 is not null and (julianday('now') - julianday(e.rota2) > 28))";
            }
        }

        int ipv2Index = immu_code_list.indexOf("40");
        if (ipv2Index != -1) {
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition = fourteenWeeksCondition + " (e.ipv2 is NULL and e.ipv1 is not null and (julianday('now') - julianday(e.ipv1) > 28))";
            } else {
                fourteenWeeksCondition = fourteenWeeksCondition + " OR (e.ipv2 is NULL and e.ipv1 is not null and (julianday('now') - julianday(e.ipv1) > 28))";
            }
        }


        // The nine-month clauses need only the vaccine column null and an age above 274 days.
        // There is no upper bound apart from the shared 1828-day cap.
        String nineMonthsCondition = "";
        int khasraIndex = immu_code_list.indexOf("19");
        if (khasraIndex != -1) {
            if (TextUtils.isEmpty(nineMonthsCondition)) {
                nineMonthsCondition = nineMonthsCondition + " (e.khasra is null and (julianday('now') - julianday(dob) > 274))";
            } else {
                nineMonthsCondition = nineMonthsCondition + " OR (e.khasra is null and (julianday('now') - julianday(dob) > 274))";
            }
        }
        int vitaminAIndex = immu_code_list.indexOf("23");
        if (vitaminAIndex != -1) {
            if (TextUtils.isEmpty(nineMonthsCondition)) {
                nineMonthsCondition = nineMonthsCondition + " (e.vitamina is null and (julianday('now') - julianday(dob) > 274))";
            } else {
                nineMonthsCondition = nineMonthsCondition + " OR (e.vitamina is null and (julianday('now') - julianday(dob) > 274))";
            }
        }
        int tt10Index = immu_code_list.indexOf("21");
        if (tt10Index != -1) {
            if (TextUtils.isEmpty(nineMonthsCondition)) {
                nineMonthsCondition = nineMonthsCondition + " (e.tt10 is null and (julianday('now') - julianday(dob) > 274))";
            } else {
                nineMonthsCondition = nineMonthsCondition + " OR (e.tt10 is null and (julianday('now') - julianday(dob) > 274))";
            }
        }

        String sixteenMonthsCondition = "";
        int mrOrKhasraIndex = immu_code_list.indexOf("33");
        int mr1Index = immu_code_list.indexOf("44");
        // Code 33 or code 44, or both, adds one clause needing both mr and khasra null at an age
        // above 487 days. Having both codes still adds that clause only once.
        if (mrOrKhasraIndex != -1 || mr1Index != -1) {
            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition = sixteenMonthsCondition + " (e.mr is NULL and e.khasra is NULL and (julianday('now') - julianday(dob) > 487))";
            } else {
                sixteenMonthsCondition = sixteenMonthsCondition + " OR (e.mr is NULL and e.khasra is NULL and (julianday('now') - julianday(dob) > 487))";
            }
        }
        int pbooster1Index = immu_code_list.indexOf("6");
        if (pbooster1Index != -1) {

            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition = sixteenMonthsCondition + " (e.pbooster1 is NULL and (julianday('now') - julianday(dob) > 487))";
            } else {
                sixteenMonthsCondition = sixteenMonthsCondition + " OR (e.pbooster1 is NULL and (julianday('now') - julianday(dob) > 487))";
            }
        }
        int dBoosterIndex = immu_code_list.indexOf("10");
        if (dBoosterIndex != -1) {

            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition = sixteenMonthsCondition + " (e.dbooster1 is NULL and (julianday('now') - julianday(dob) > 487))";
            } else {
                sixteenMonthsCondition = sixteenMonthsCondition + " OR (e.dbooster1 is NULL and (julianday('now') - julianday(dob) > 487))";
            }
        }
        int khasra2Index = immu_code_list.indexOf("20");
        if (khasra2Index != -1) {

            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition = sixteenMonthsCondition + " (e.khasra2 is NULL and (julianday('now') - julianday(dob) > 487))";
            } else {
                sixteenMonthsCondition = sixteenMonthsCondition + " OR (e.khasra2 is NULL and (julianday('now') - julianday(dob) > 487))";
            }
        }
        // The tt16 clause also needs tt10 recorded, unlike the other sixteen-month clauses.
        int tt16Index = immu_code_list.indexOf("22");
        if (tt16Index != -1) {
            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition = sixteenMonthsCondition + " (e.tt16 is NULL and e.tt10 is not null and (julianday('now') - julianday(dob) > 487))";
            } else {
                sixteenMonthsCondition = sixteenMonthsCondition + " OR (e.tt16 is NULL and e.tt10 is not null and (julianday('now') - julianday(dob) > 487))";
            }
        }

        // The vitamin chain matches the work plan version: vitamina2 is due more than 274 days
        // after vitamina, and each later dose more than 182 days after the one before.
        String vitaminCondition = "";
        int vitamina2Index = immu_code_list.indexOf("24");
        if (vitamina2Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina2 is null and e.vitamina is not null and (julianday('now') - julianday(e.vitamina) > 274))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina2 is null and e.vitamina is not null and (julianday('now') - julianday(e.vitamina) > 274))";
            }
        }
        int vitamina3Index = immu_code_list.indexOf("25");
        if (vitamina3Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina3 is null and e.vitamina2 is not null and (julianday('now') - julianday(e.vitamina2) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina3 is null and e.vitamina2 is not null and (julianday('now') - julianday(e.vitamina2) > 182))";
            }
        }
        int vitamina4Index = immu_code_list.indexOf("26");
        if (vitamina4Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina4 is null and e.vitamina3 is not null and (julianday('now') - julianday(e.vitamina3) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina4 is null and e.vitamina3 is not null and (julianday('now') - julianday(e.vitamina3) > 182))";
            }
        }
        int vitamina5Index = immu_code_list.indexOf("27");
        if (vitamina5Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina5 is null and e.vitamina4 is not null and (julianday('now') - julianday(e.vitamina4) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina5 is null and e.vitamina4 is not null and (julianday('now') - julianday(e.vitamina4) > 182))";
            }
        }
        int vitamina6Index = immu_code_list.indexOf("28");
        if (vitamina6Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina6 is null and e.vitamina5 is not null and (julianday('now') - julianday(e.vitamina5) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina6 is null and e.vitamina5 is not null and (julianday('now') - julianday(e.vitamina5) > 182))";
            }
        }
        int vitamina7Index = immu_code_list.indexOf("29");
        if (vitamina7Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina7 is null and e.vitamina6 is not null and (julianday('now') - julianday(e.vitamina6) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina7 is null and e.vitamina6 is not null and (julianday('now') - julianday(e.vitamina6) > 182))";
            }
        }
        int vitamina8Index = immu_code_list.indexOf("30");
        if (vitamina8Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina8 is null and e.vitamina7 is not null and (julianday('now') - julianday(e.vitamina7) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina8 is null and e.vitamina7 is not null and (julianday('now') - julianday(e.vitamina7) > 182))";
            }
        }
        int vitamina9Index = immu_code_list.indexOf("31");
        if (vitamina9Index != -1) {

            if (TextUtils.isEmpty(vitaminCondition)) {
                vitaminCondition = vitaminCondition + " (e.vitamina9 is null and e.vitamina8 is not null and (julianday('now') - julianday(e.vitamina8) > 182))";
            } else {
                vitaminCondition = vitaminCondition + " OR (e.vitamina9 is null and e.vitamina8 is not null and (julianday('now') - julianday(e.vitamina8) > 182))";
            }
        }

        // An empty list becomes "0", so "and (0)" in the query filters out every row instead of
        // leaving broken SQL with empty parentheses.
        birthCondition = TextUtils.isEmpty(birthCondition) ? "0" : birthCondition;
        tenWeeksCondition = TextUtils.isEmpty(tenWeeksCondition) ? "0" : tenWeeksCondition;
        fourteenWeeksCondition = TextUtils.isEmpty(fourteenWeeksCondition) ? "0" : fourteenWeeksCondition;
        nineMonthsCondition = TextUtils.isEmpty(nineMonthsCondition) ? "0" : nineMonthsCondition;
        sixteenMonthsCondition = TextUtils.isEmpty(sixteenMonthsCondition) ? "0" : sixteenMonthsCondition;
        vitaminCondition = TextUtils.isEmpty(vitaminCondition) ? "0" : vitaminCondition;

        // The sorted branch ignores both searchString and villageCode. It returns every due record
        // in the villages listed by MyConstant.motherQueryVillageCondition, ordered by e.name.
        if (short_alpha) {
            if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("birth")) {
                // The due queries join pend_web_nic on e.crch_id = p.rch_id, unlike the work plan
                // queries, which join on e._id = p.mobile_id.
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE e.dob is not null and csex is not NULL " +
                        " and (" + birthCondition + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("6weeks")) {
                // The 6weeks branches add no cstate or age test of their own. Those rules come
                // only from FilterQuery.workPlan6Weeks.
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE (" + FilterQuery.workPlan6Weeks + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("10weeks")) {
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE e.dob is not null and csex is not NULL " +
                        " and (" + tenWeeksCondition + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("14weeks")) {
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE e.dob is not null and csex is not NULL " +
                        " and (" + fourteenWeeksCondition + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("9months")) {
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE e.dob is not null and csex is not NULL " +
                        " and (" + nineMonthsCondition + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("16months")) {
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE e.dob is not null and csex is not NULL " +
                        " and (" + sixteenMonthsCondition + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("vitamin")) {
                String query13 = "SELECT p.sent,e.* " +
                        "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                        " WHERE e.dob is not null and csex is not NULL " +
                        " and (" + vitaminCondition + ")" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                        " GROUP BY e._id,e.infant_no ORDER BY e.name";
                return mydb.executeQuery(query13);
            }
        } else {
            // A non-empty villageCode is placed into the SQL without quotes, as in "and
            // e.village_code = 123". The row must also satisfy the motherQueryVillageCondition
            // list.
            if (villageCode.length() > 0) {

                if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("birth")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + birthCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and e.village_code = " + villageCode +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("6weeks")) {
                    // In this branch the 6weeks query has no village equality test, so it returns
                    // the same rows as the unfiltered 6weeks branch.
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE (" + FilterQuery.workPlan6Weeks + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " GROUP BY e._id,e.infant_no ORDER BY e.name";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("10weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + tenWeeksCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            "  and e.village_code = " + villageCode +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("14weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + fourteenWeeksCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and e.village_code = " + villageCode +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("9months")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + nineMonthsCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and e.village_code = " + villageCode +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("16months")) {
                    // This branch reads preg_reg alone, without the pend_web_nic join, and selects
                    // every column of e.
                    String query13 = "SELECT * " +
                            "FROM preg_reg e " +

                            "WHERE e.dob is not null and csex is not NULL " +
                            " and (" + sixteenMonthsCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and e.village_code = " + villageCode +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            "GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("vitamin")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + vitaminCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and e.village_code = " + villageCode +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                }
            } else if (searchString.length() > 0) {
                // quotes are doubled so the text can be placed inside SQL literals
                searchString = searchString.replace("'", "''");
                // Every search query matches the text as a substring of e.name, e.crch_id,
                // e.mobile or e.cname. Matching one of the four is enough.
                if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("birth")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + birthCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("6weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE (" + FilterQuery.workPlan6Weeks + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " GROUP BY e._id,e.infant_no ORDER BY e.name";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("10weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + tenWeeksCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("14weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + fourteenWeeksCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("9months")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + nineMonthsCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("16months")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE e.dob is not null and csex is not NULL " +
                            " and (" + sixteenMonthsCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("vitamin")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE dob is not null and csex is not NULL" +
                            " and (" + vitaminCondition + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '" + "%" + searchString + "%" + "') OR (e.crch_id like '" + "%" + searchString + "%" + "') OR (e.mobile like '" + "%" + searchString + "%" + "') OR (e.cname like '" + "%" + searchString + "%" + "'))" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no ";
                    return mydb.executeQuery(query13);
                }
            } else {
                // The fallback branch uses no search and no single village, only the section
                // condition and the motherQueryVillageCondition list.
                if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("birth")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE dob is not null" +
                            " and csex is not NULL " +
                            " and (" + birthCondition + ")" +
                            " and village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("6weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id  " +

                            " WHERE (" + FilterQuery.workPlan6Weeks + ")" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " GROUP BY e._id,e.infant_no ORDER BY e.name";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("10weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE dob is not null " +
                            " and csex is not NULL " +
                            " and (" + tenWeeksCondition + ")" +
                            " and village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("14weeks")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE dob is not null " +
                            " and csex is not NULL " +
                            " and (" + fourteenWeeksCondition + ")" +
                            " and village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("9months")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE dob is not null " +
                            " and csex is not NULL " +
                            " and (" + nineMonthsCondition + ")" +
                            " and village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("16months")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE dob is not null " +
                            " and csex is not NULL " +
                            " and (" + sixteenMonthsCondition + ")" +
                            " and village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no";
                    return mydb.executeQuery(query13);
                } else if (MyConstant.vhndImmunizationDueSection.equalsIgnoreCase("vitamin")) {
                    String query13 = "SELECT p.sent,e.* " +
                            "from preg_reg e LEFT OUTER JOIN pend_web_nic p ON e.crch_id=p.rch_id " +

                            " WHERE dob is not null " +
                            " and csex is not NULL " +
                            " and (" + vitaminCondition + ")" +
                            " and village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') " +
                            " GROUP BY e._id,e.infant_no";
                    return mydb.executeQuery(query13);
                }

            }
        }
        // Reached only when the section name matches none of the branches. Callers then call
        // getCount on the cursor and pass it to the adapter.
        return null;
    }

    /**
     * Closes whatever cursor c last held and the database helper before the activity is torn down.
     */
    @Override
    public void onDestroy() {

        if (c != null) {
            c.close();
        }
        mydb.close();
        super.onDestroy();
    }

    /**
     * Rebuilds the list whenever the screen returns to the front, including straight after
     * onCreate, so the first list is built twice. It keeps the current village, year and search
     * text.
     */
    @Override
    protected void onResume() {
        asha_id = -1;
        super.onResume();

        // Connectivity is checked again because it may have changed while another screen was open.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }
        else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        total_record = (TextView) findViewById(R.id.total_record);
        // This label, counted from getImnciCount, is replaced at the end of the method by the
        // count of the cursor actually shown.
        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + mydb.getImnciCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getImnciCount() + getResources().getString(R.string.lb_cpncl_records));
        mydb.getAllImnciList(village_code, financial_year);
        Cursor lst_cur13 = null;

        if (isFromVHND) {
            // A null village_code, which happens when no village lookup has run, is turned into ""
            // so that getDueCursor's length check does not receive null.
            lst_cur13 = getDueCursor("", village_code == null ? "" : village_code, false);
        } else if (isFromWorkPlan) {
            // Work plan mode reruns the stored static query. Any search filter applied earlier is
            // not reapplied.
            lst_cur13 = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id,e.infant_no  ");
        } else if (TextUtils.isEmpty(search.getText())) {
            // Plain mode uses the village and year filter when the search box is empty, and
            // getAllImnciListCustom with the typed text when it is not.
            lst_cur13 = mydb.getAllImnciList(village_code, financial_year);
        } else {
            lst_cur13 = mydb.getAllImnciListCustom(search.getText().toString());
        }

        String columns61[] = new String[]{"hname", "name", "_id"};
        // the XML defined views which the data will be bound to
        int to61[] = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno,};
        // create the adapter using the cursor pointing to the desired data
        LazyCursorAdapterImnci notes8 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, lst_cur13, columns61, to61);

        // the cursor adapter to the list view
        setListAdapter(notes8);
        // The final count comes from lst_cur13, the cursor now bound to the list.
        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur13.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur13.getCount() + getResources().getString(R.string.lb_cpncl_records));
    }

    /**
     * Applies the locale stored in GlobalVariable. The lang parameter is never read, so every
     * caller gets the same result whatever it passes.
     */
    public void setLocale(String lang) {
        String language_key = ((GlobalVariable) this.getApplication()).getLocale();
        Locale locale = new Locale(language_key);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Changing the shared Configuration and calling updateConfiguration makes later
        // getResources().getString calls return strings for that language.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * "all" in any case returns the single entry "All". Any other code returns that subcenter's
     * village names, which may be an empty list. The cursor in c is closed after reading.
     */
    public List<String> getAllVillageList(String subCenterCode) {
        List<String> labels = new ArrayList<String>();
        if (!subCenterCode.equalsIgnoreCase("all")) {
            // The cursor goes into the shared c field and is closed after its village_name values
            // are copied out.
            c = mydb.getSelectVillageNewVillageDets(subCenterCode);
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        } else {
            labels.add("All");
        }
        return labels;
    }

    /**
     * Returns asha_name values in cursor order, repeats included. The caller removes duplicates
     * before filling the spinner.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        return labels;
    }

    @Override
    public void Pback(View v) {
        // Closes only this screen and returns to the one that opened it.
        finish();

    }

    /**
     * Returns to Home. CLEAR_TOP together with SINGLE_TOP removes the activities above an existing
     * Home and delivers the intent to it. The finish_all extra is read by Home.
     */
    @Override
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }


    /**
     * Handles the QR scanner result. A successful scan with request code 2015 puts the scanned
     * text in the search box and loads a list, as the search button does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the list unchanged.
        if (resultCode == RESULT_CANCELED) {
            // handle cancel

        } else {
            // Only request code 2015 with RESULT_OK and non-null data is handled, and any other
            // combination does nothing.
            if (requestCode == 2015) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // handle scan result
                        try {
                            // The scanner returns its text in the QRVALUE extra. Putting it into
                            // the search box also lets onResume reuse it later in plain mode.
                            String contents = data.getStringExtra("QRVALUE");
                            search.setText(contents);

                            String columns6[] = new String[]{"hname", "name", "_id"};
                            int to6[] = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno,};

                            Cursor lst_cur11 = null;
                            // quotes are doubled so the text can be placed inside SQL literals
                            String searchText = search.getText().toString().replace("'", "''");

                            if (isFromVHND) {
                                lst_cur11 = getDueCursor(search.getText().toString(), "", false);
                                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_records));
                            } else if (isFromWorkPlan) {
                                // Unlike the search button, this path always uses the opv
                                // condition, whatever the current work plan section.
                                MyConstant.workPlanQuery = mydb
                                        .getQueryFromFilter(
                                                "All",
                                                "All",
                                                "Select",
                                                "All",
                                                " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ",
                                                " p.sent,e.* ", FilterQuery.workPlanOpv,
                                                "child");

                                // Same LIKE filter as the search button, added after the opv
                                // condition and before the GROUP BY.
                                lst_cur11 = mydb
                                        .executeQuery(MyConstant.workPlanQuery
                                                + " and ((name like '" + "%" + searchText + "%"
                                                + "') OR (e.crch_id like '" + "%" + searchText + "%"
                                                + "') OR (e.mobile like '" + "%" + searchText + "%"
                                                + "') OR (cname like '" + "%" + searchText + "%" + "'))  GROUP BY e._id, e.infant_no ");

                                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_of) + lst_cur11.getCount() + getResources().getString(R.string.lb_cpncl_records));

                            } else {
                                lst_cur11 = mydb.getAllImnciListCustom(search.getText().toString());
                                // The second number is the row count of a new alphabetical
                                // full-list cursor.
                                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + mydb.getImnciCountCustom(search.getText().toString()) + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllImnciListAlpha().getCount() + getResources().getString(R.string.lb_cpncl_records));
                            }
                            LazyCursorAdapterImnci notes9 = new LazyCursorAdapterImnci(Imnci_List.this, R.layout.list_row_imnci, lst_cur11, columns6, to6);
                            setListAdapter(notes9);
                        } catch (Exception e) {
                            // Any failure while loading is printed and the previous list stays on
                            // screen.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the ImmuCode of every master row as an int, in cursor order. The caller stores the
     * list in immuCodeList for the work plan conditions. An empty or null cursor gives an empty
     * list, and every week and month section then matches nothing.
     */
    private ArrayList<Integer> getAllImmunisations() {
        Cursor immucursor = mydb.getAllImmuMasterData();
        ArrayList<Integer> immuCodeList = new ArrayList<>();
        immuCodeList.clear();

        if (immucursor != null && immucursor.moveToFirst()) {
            // Runs getCount times after moveToFirst, moving to the next row at the end of each
            // pass, so each row is read exactly once.
            for (int i = 0; i < immucursor.getCount(); i++) {
                int code = immucursor.getInt(immucursor.getColumnIndex("ImmuCode"));
                String ImmuName = immucursor.getString(immucursor.getColumnIndex("ImmuName"));
                int ImmuOrder = immucursor.getInt(immucursor.getColumnIndex("ImmuOrder"));
                int flag = immucursor.getInt(immucursor.getColumnIndex("Flag"));
                // The name, order and flag columns are read only for this debug log line. The
                // returned list holds just the codes.
                PrintLogClass.printLogD("Immu", code + " - " + ImmuName + " - " + ImmuOrder + " - " + flag);

                immuCodeList.add(code);
                immucursor.moveToNext();
            }
        }
        // The cursor is closed even when it had no rows. A null cursor is skipped.
        if (immucursor != null) {
            immucursor.close();
        }
        return immuCodeList;
    }

}
