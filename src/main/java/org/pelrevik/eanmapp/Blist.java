/*
 * Shows a due list of records for one report index and opens a visit screen when a row is tapped.
 * onCreate reads the report index (rep_ind), the display mode (arep_id), a date and location codes
 * from the launching intent. It fills the subcenter, village and asha spinners from DBAdapter,
 * then picks one DBAdapter list query by rep_ind, sets the heading and, in mode 1, a record count,
 * and binds the resulting cursor to the list through LazyCursorAdapterDue. A row tap reads that
 * row's columns and starts Imnci_visit or Anc_visit with the row ids plus the subcenter and
 * facility codes held in fields. The cursor field c is shared by the list setup, the spinner
 * callbacks and the list-building helpers, so it changes as spinner entries are picked, and
 * onDestroy closes whichever cursor it last held.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity registers itself as the item-selected listener of the village and asha spinners,
 * but onCreate replaces both registrations with anonymous listeners a few lines later. Its own
 * onItemSelected and onNothingSelected therefore receive no events from those spinners and exist
 * only to satisfy the interface.
 */
public class Blist extends SuperListActivity implements AdapterView.OnItemSelectedListener {

    int id=0;
    String anm_id;
    int seq=0;
    /**
     * The row-click handler declares its own local dstat, which hides this field inside the
     * callback, so a row tap never writes this field.
     */
    int dstat=0;
    private DBAdapter mydb;
    /**
     * Shared cursor slot. onCreate first leaves the asha cursor here, then the report query's
     * cursor, which backs the list. Later the subcenter and village callbacks and
     * getAllVillageList reassign it to their lookup cursors, so once the user picks spinner
     * entries it no longer refers to the list cursor. onDestroy closes whatever it holds at that
     * point.
     */
    Cursor c;
    ListView lst;
    static int lastSel = -1;
    Spinner subcenter;
    Spinner village, asha;
    TextView duelist_count;
    /**
     * Report index from the intent. It selects both the list query in onCreate and the screen a
     * row tap opens. It keeps -1 only when the intent carries no extras at all, and then neither
     * switch matches.
     */
    private int rep_ind = -1;
    /**
     * Display mode from the intent. With 1, the heading and a record count are shown. With 2, only
     * the heading is shown. Any other value runs no list query, so the list stays bound to the
     * asha cursor left in c.
     */
    private int arep_id=-1;
    int pid;
    String phname;
    int pcaste;
    int preligion;
    String taluka_code;
    String district_code;
    String village_code;
    /**
     * Date string from the intent, handed unchanged to every date-based list query. Only
     * getAllEcsListReg in mode 2, index 26, does not take it. With no extras it stays null, and
     * the toast in onCreate then shows the text null.
     */
    String cdate;
    Long pmobile;
    String mydt;
    /**
     * year, month and day are set from the device calendar in onCreate. month is zero-based, as
     * Calendar.MONTH returns it, so March is stored as 2. day is later overwritten by the
     * row-click handler with the tapped row's rounded day column.
     */
    private int year;
    private int month;
    private int day;
    /**
     * One player per activity instance, created with the field and released in onDestroy; no other
     * shown code starts or prepares it.
     */
    MediaPlayer mediaPlayer=new MediaPlayer();
    public String hv_str="";
    public  String mname="";
    String chc1;
    String distt1;
    /**
     * Starts as the intent's subcenter name. The subcenter spinner callback overwrites it with the
     * chosen entry whenever a lookup finds a row, and row taps forward the current value as the
     * subcenter extra.
     */
    String subcenter1;
    String block1;
    String village1;
    /**
     * Intent values. Of these, only healthfacility_code, healthsubfacility_code and village_code
     * are forwarded to the visit screens; village_code is never changed by the village spinner.
     */
    String healthblock_code;
    String state_code;
    String healthfacility_code;
    /**
     * Starts as the intent's value. The subcenter spinner callback may set it twice per selection,
     * first from HealthSubFacility_Code and then from the first column of the village-details
     * lookup, and the later lookup wins when both return a row.
     */
    String healthsubfacility_code;
    String asha_id;
    /**
     * Language code from the intent. Row taps for indexes 0 to 11 forward it as the language
     * extra; other indexes do not. setLocale receives it but ignores it.
     */
    String language;
    Locale myLocale;
    Button btn;
    Button btnModBirth;
    Button btnNewTest;
    Button btnDate;
    boolean learn = false;
    boolean death = false;
    boolean fvisit = false;
    boolean current = true;

    static final int DATE_DIALOG_ID = 999;

    /**
     * Shows a modal message with a fixed title from resources and one confirm button. Nothing runs
     * after the user answers.
     */
    @Override
    public void showAlert(String message) {
        new AlertDialog.Builder(Blist.this)
                .setTitle(getResources().getString(R.string.lb_bwp_ejan))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_bwp_okkk), new DialogInterface.OnClickListener() {
                    // The empty handler only lets the button close the dialog. AlertDialog
                    // dismisses itself when a button is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                }).show();
    }

    /**
     * Setup order matters here. The spinners are built before the report query, because
     * getAllAshaList leaves its open cursor in c. That cursor is captured before c is replaced by
     * the report cursor, then closed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Moving this line below the
        // layout call makes the platform throw at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.due_list_row);

        // Applies the app-wide locale before any string resource below is read, so headings and
        // count labels come out in that language. The empty argument has no effect.
        setLocale("");

        // Heading whose text the report switch sets. In mode 2 the switch sets it twice for
        // indexes 0 to 25, and the second text is the one shown.
        TextView tv= (TextView) findViewById(R.id.tvheading);

        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        // The extras are read only when a bundle is present. Without one, every string here stays
        // null and rep_ind and arep_id keep -1.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Initial asha id. The asha spinner callback replaces it after a lookup, but row taps
            // send the asha_id column of the tapped row, not this field.
            asha_id = extras.getString("asha_id");
            // Bundle.getInt returns 0 for a missing key. So an intent that has extras but no
            // rep_ind opens report index 0, and a missing arep_id gives 0, which matches neither
            // mode.
            rep_ind=extras.getInt("rep_ind");
            arep_id=extras.getInt("arep_id");
            cdate= extras.getString("cdate");
            chc1 = extras.getString("chc");
            subcenter1 = extras.getString("subcenter");
            block1 = extras.getString("block");
            distt1 = extras.getString("distt");
            anm_id=extras.getString("anm_id");
            state_code=extras.getString("state_code");
            district_code=extras.getString("district_code");
            healthblock_code=extras.getString("healthblock_code");
            healthfacility_code=extras.getString("healthfacility_code");
            healthsubfacility_code=extras.getString("healthsubfacility_code");
            village_code=extras.getString("village_code");
            taluka_code=extras.getString("taluka_code");

            // Language is read last with the other extras. It is used only as an extra on the
            // visit intents.
            language=extras.getString("language");
        }

        // Shared DBAdapter instance obtained with the application context. Every query in this
        // activity and in the spinner callbacks goes through it, and onDestroy closes it.
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Debug-style toast of the date used by the list queries. String concatenation turns a
        // null cdate into the text null instead of throwing.
        Toast.makeText(getApplicationContext(), "" + cdate, Toast.LENGTH_SHORT).show();

        subcenter = (Spinner) findViewById(R.id.subcenter);
        // Subcenter names for the first spinner. Each name is also the lookup key the selection
        // callback passes back to DBAdapter.
        List<String> subcenterLables = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, subcenterLables);
        subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterAdapter);
        // Runs each time the spinner reports a selection, including the initial one it reports
        // after the layout is shown. That is how the village spinner gets its subcenter-specific
        // list after onCreate has returned.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // The chosen display text is the lookup key. If two subcenters share a name, the
                // fields are taken from whichever row the query returns first.
                String item = arg0.getItemAtPosition(arg2).toString();
                c = mydb.getSubcenterCode(item);
                // Fields change only when the lookup finds a row. An unknown name leaves
                // healthsubfacility_code and subcenter1 as they were.
                if (c.moveToFirst()) {
                    healthsubfacility_code  = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
                    subcenter1 = item;
                }
                // Each lookup cursor is closed before c is reassigned, so only the list cursor,
                // managed separately, stays open after this callback.
                c.close();
                // Second lookup in the village-details data. Its first column becomes both the
                // code used to filter villages and the forwarded healthsubfacility_code,
                // overriding the value from the first lookup.
                c = mydb.getSubcenterCodeVillageDets(item);
                // Default used when the second lookup finds nothing. getAllVillageList treats
                // "all" as a request for the single entry "All", so an unmatched subcenter leaves
                // the village spinner with just that entry and runs no village query.
                String printsubcentercode ="all";
                if (c.moveToFirst()) {
                    printsubcentercode = c.getString(0);
                    healthsubfacility_code = c.getString(0);
                    subcenter1 = item;
                }
                c.close();
                // Rebuilds the village spinner for the chosen subcenter. getAllVillageList leaves
                // c on its own closed cursor, so after this callback c no longer refers to the
                // list cursor.
                List<String> villageLevels1 = getAllVillageList(printsubcentercode);
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Blist.this,android.R.layout.simple_spinner_item, villageLevels1);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // village is assigned further down in onCreate. This line relies on the callback
                // running only after onCreate has finished; a synchronous call during setAdapter
                // above would find village still null.
                village.setAdapter(dataAdapter1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        village = (Spinner) findViewById(R.id.village);
        // Replaced by the listener set a few lines below, so the activity's own empty
        // onItemSelected never handles this spinner.
        village.setOnItemSelectedListener(this);

        // Initial village list. The empty code is not "all", so the village query does run with an
        // empty code, and whatever it returns fills the spinner until the subcenter callback
        // replaces the list.
        List<String> villageLevels = getAllVillageList("");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, villageLevels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter);

        // Count label. Only mode 1 writes it; in mode 2 it keeps whatever text the layout gives
        // it.
        duelist_count = (TextView) findViewById(R.id.duelist_count);

        // This listener supersedes the activity registered above, since a spinner keeps only the
        // most recent OnItemSelectedListener.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String item = arg0.getItemAtPosition(arg2).toString();

                // Looks up the chosen village name and moves to the first row, but no column is
                // read or kept. The cursor is closed at once, and c is left on it, already closed.
                c = mydb.getVillageCode(item);

                c.moveToFirst();
                c.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        asha = (Spinner) findViewById(R.id.asha);
        // Superseded by the anonymous listener set below, as with the village spinner.
        asha.setOnItemSelectedListener(this);

        // getAllAshaList reads every asha name but leaves its cursor open in c. onCreate relies on
        // that and closes it after the report query, unless no query ran.
        List<String> ashalevels = getAllAshaList();
        ArrayAdapter<String> ashaDataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, ashalevels);
        ashaDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(ashaDataAdapter);


        // Last registration for the asha spinner. Its only effect is to update the asha_id field
        // for the chosen name.
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String item = arg0.getItemAtPosition(arg2).toString();
                // The name is the lookup key. When no row matches, asha_id keeps its previous
                // value, which is the intent's value or the last successful pick.
                c = mydb.getAshaCode(item);
                if (c.moveToFirst()) {
                    asha_id  = c.getString(c.getColumnIndex("asha_code"));
                }
                c.close();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Keeps a handle on the still-open asha cursor. The switches below replace c, and without
        // this reference the asha cursor could not be closed.
        Cursor ashaCursor = c;
        // Mode 1 shows a heading plus a count line. Mode 2 shows a heading only and also has index
        // 26. Other arep_id values skip both switches.
        if (arep_id == 1) {
        // Indexes 0 to 37 each pair one DBAdapter query with one heading. Mode 1 has no case 26,
        // so that index leaves c on the asha cursor. Any new index also needs a matching case in
        // the row-click switch, or its rows open nothing.
        switch(rep_ind) {
            // Every case here follows one pattern: query the list for cdate, set the matching
            // heading, then write the count line. Changing one index means changing the query and
            // the heading string together.
            case 0:
                c = mydb.getBcgList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_bdl));
                // The same getCount value fills both number slots, joined by the total, of and
                // records labels. For a 7-row result, both numbers are 7; the label texts come
                // from resources.
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 1:
                c = mydb.getDPT1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dpt1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 2:
                c = mydb.getDPT2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dpt2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 3:
                c = mydb.getDPT3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dpt3dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                    break;
            case 4:
                c = mydb.getHepb1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_hpb1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 5:
                c = mydb.getHepb2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_hpb2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 6:
                c = mydb.getHepb3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_hpb3dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 7:
                c = mydb.getMeasealsList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_msldl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 8:
                c = mydb.getVitaminaList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vitadl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 9:
                c = mydb.getOpv1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 10:
                c = mydb.getOpv2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 11:
                c = mydb.getOpv3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv3dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            // Indexes 12 to 15 query a different family of lists. Their rows open Anc_visit
            // instead of Imnci_visit, so those queries must return ec_no and asha_id but not
            // infant_no.
            case 12:
                c = mydb.getAnc1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 13:
                c = mydb.getAnc2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 14:
                c = mydb.getAnc3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc3dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 15:
                c = mydb.getAnc4List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc4dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            // Index 16 sits out of sequence after the ANC indexes. Its rows still go to
            // Imnci_visit.
            case 16:
                c = mydb.getOpv0List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv0dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 17:
                c = mydb.getOpvBoosterList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opvb1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 18:
                c = mydb.getMeasles2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_mslslst));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 19:
                c = mydb.getdptBooster1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dptbst1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 20:
                c = mydb.getdptBooster2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dptbst2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 21:
                c = mydb.getPentavalent1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_pent1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 22:
                c = mydb.getPentavalent2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_pent2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 23:
                c = mydb.getPentavalent3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_pent3dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            // Indexes 24 and 25 have headings and counts here, but the row-click switch has no
            // case for them, so tapping their rows starts no screen.
            case 24:
                c = mydb.getImmuList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_wpimmzn));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 25:
                c = mydb.getANCList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_wpanc));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;

            // Index 26 is skipped in mode 1 and exists only in mode 2. Numbering resumes at 27
            // here.
            case 27:
                c = mydb.getVitkList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vitkdl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 28:
                c = mydb.getJe1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_je1dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 29:
                c = mydb.getJe2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_je2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 30:
                c = mydb.getVitamina2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit2dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 31:
                c = mydb.getVitamina3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit3dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 32:
                c = mydb.getVitamina4List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit4dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 33:
                c = mydb.getVitamina5List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit5dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 34:
                c = mydb.getVitamina6List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit6dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 35:
                c = mydb.getVitamina7List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit7dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            case 36:
                c = mydb.getVitamina8List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit8dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;
            // Last report index. Values above 37 match no case, and the list then stays bound to
            // the asha cursor.
            case 37:
                c = mydb.getVitamina9List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit9dl));
                duelist_count.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                break;


        }
      }
    else if (arep_id == 2) {
        // Mode 2 runs the same queries for indexes 0 to 25 and 27 to 37, but writes no count line.
        switch(rep_ind)
        {
            // Two headings are set in a row, and only the second remains visible. The pattern
            // repeats for indexes 0 to 23.
            case 0:
                c = mydb.getBcgList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_bdl));
                // This string replaces the one set just above and is the heading the user sees for
                // index 0 in mode 2.
                tv.setText(getResources().getString(R.string.lb_bwp_dlbcg));
                break;
            case 1:
                c = mydb.getDPT1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dpt1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dldpt1));
                break;
            case 2:
                c = mydb.getDPT2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dpt2dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dldpt2));
                break;
            case 3:
                c = mydb.getDPT3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dpt3dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dldpt3));
                break;
            case 4:
                c = mydb.getHepb1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_hpb1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlhpb1));
                break;
            case 5:
                c = mydb.getHepb2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_hpb2dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlhpb2));
                break;
            case 6:
                c = mydb.getHepb3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_hpb3dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlhpb3));
                break;
            case 7:
                c = mydb.getMeasealsList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_msldl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlmsl));
                break;
            case 8:
                c = mydb.getVitaminaList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vitadl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlvita));
                break;
            case 9:
                c = mydb.getOpv1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlopv1));
                break;
            case 10:
                c = mydb.getOpv2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv2dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlopv2));
                break;
            case 11:
                c = mydb.getOpv3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv3dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlopv3));
                break;
            case 12:
                c = mydb.getAnc1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlanc1));
                break;
            case 13:
                c = mydb.getAnc2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc2dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlanc2));
                break;
            case 14:
                c = mydb.getAnc3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc3dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlanc3));
                break;
            case 15:
                c = mydb.getAnc4List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_anc4dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlanc4));
                break;
            case 16:
                c = mydb.getOpv0List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opv0dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlopv0));
                break;
            case 17:
                c = mydb.getOpvBoosterList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_opvb1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlopvbs));
                break;
            case 18:
                c = mydb.getMeasles2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_mslslst));
                tv.setText(getResources().getString(R.string.lb_bwp_dlmsls2));
                break;
            case 19:
                c = mydb.getdptBooster1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dptbst1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dldptbst));
                break;
            case 20:
                c = mydb.getdptBooster2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_dptbst2dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dldptbst2));
                break;
            case 21:
                c = mydb.getPentavalent1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_pent1dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlpent1));
                break;
            case 22:
                c = mydb.getPentavalent2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_pent2dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlpent2));
                break;
            case 23:
                c = mydb.getPentavalent3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_pent3dl));
                tv.setText(getResources().getString(R.string.lb_bwp_dlpent3));
                break;
            // Both calls set the same string, so the heading equals the one mode 1 shows for index
            // 24.
            case 24:
                c = mydb.getImmuList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_wpimmzn));
                tv.setText(getResources().getString(R.string.lb_bwp_wpimmzn));
                break;
            case 25:
                c = mydb.getANCList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_wpanc));
                tv.setText(getResources().getString(R.string.lb_bwp_wpanc));
                break;

            // Only report that ignores cdate; it lists all registered records from
            // getAllEcsListReg. The row-click switch has no case 26, so its rows open nothing.
            case 26:
                c = mydb.getAllEcsListReg();
                tv.setText(getResources().getString(R.string.lb_bwp_wpelc));
                break;

            // From index 27 on, mode 2 sets the heading once, using the same string as mode 1.
            case 27:
                c = mydb.getVitkList(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vitkdl));
                break;
            case 28:
                c = mydb.getJe1List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_je1dl));
                break;
            case 29:
                c = mydb.getJe2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_je2dl));
                break;
            case 30:
                c = mydb.getVitamina2List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit2dl));
                break;
            case 31:
                c = mydb.getVitamina3List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit3dl));
                break;
            case 32:
                c = mydb.getVitamina4List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit4dl));
                break;
            case 33:
                c = mydb.getVitamina5List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit5dl));
                break;
            case 34:
                c = mydb.getVitamina6List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit6dl));
                break;
            case 35:
                c = mydb.getVitamina7List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit7dl));
                break;
            case 36:
                c = mydb.getVitamina8List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit8dl));
                break;
            case 37:
                c = mydb.getVitamina9List(cdate);
                tv.setText(getResources().getString(R.string.lb_bwp_vit9dl));
                break;
        }
    }

        // Closes the asha cursor unless no case matched and it became the list's cursor. Closing
        // it in that situation would hand the adapter a closed cursor.
        if (c != ashaCursor) { ashaCursor.close(); }
        // Ties the list cursor to the activity lifecycle. The later reassignment of c by spinner
        // callbacks does not detach this managed cursor from the list.
        startManagingCursor(c);

        // Positional mapping to the row layout: _id fills slno, name fills name_entry and edd
        // fills edd_entry. The two arrays must keep the same length and order, and each report
        // query must return all three columns.
        String[] from = new String[] { "_id", "name", "edd" };
        int[] to = new int[] { R.id.slno, R.id.name_entry,R.id.edd_entry };

        // Binds the report cursor to rows built from list_row. From here on the list reads from
        // this cursor, whatever c later holds.
        LazyCursorAdapterDue Cadapter =
                new LazyCursorAdapterDue(Blist.this, R.layout.list_row, c, from, to);

        setListAdapter(Cadapter);


        // The list view with the platform list id. The click handler reads its tapped item as a
        // cursor.
        final ListView lv = (ListView) findViewById(android.R.id.list);

        // Row taps route by rep_ind, not arep_id, so both display modes open the same screens for
        // the same index.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> lstAdpt, View lstV, int idx, long id) {
                // The adapter's item is the list cursor moved to the tapped row, so every column
                // read below comes from that row.
                Cursor cursor = (Cursor) lv.getItemAtPosition(idx);

                // istate, dstate and day are read before routing. Each report query must therefore
                // return these columns, or getColumnIndex yields -1 and the reads fail. The two
                // state values are kept only in locals.
                int istat=cursor.getInt(cursor.getColumnIndex("istate"));
                int dstat=cursor.getInt(cursor.getColumnIndex("dstate"));
                // A null day becomes 0. Otherwise the stored value is read as a float and rounded,
                // for example 14.4 to 14 and 14.5 to 15. The result overwrites the day field set
                // from the calendar in onCreate.
                if (cursor.isNull(cursor.getColumnIndex("day"))) {
                    day =0;
                } else {
                    int idt= cursor.getColumnIndex("day");
                    float fldt= cursor.getFloat(idt);
                    day = Math.round(fldt);
                }


                // Indexes 0 to 11, 16 to 23 and 27 to 37 open Imnci_visit with infant_no. Indexes
                // 12 to 15 open Anc_visit with ec. Indexes 24 to 26 have no case, so those rows
                // only run the column reads above.
                switch(rep_ind) {
                    // Pattern for every Imnci_visit case. Read _id, ec_no, asha_id and infant_no
                    // from the row, show a toast, then forward the row ids with the current
                    // subcenter and facility codes. ec_no is read, but it is not put on this
                    // intent.
                    case 0:
                        Intent intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        String did = cursor.getString(cursor.getColumnIndex("_id"));
                        long ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        String asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        String infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        // Only case 0 prefixes the toast with a resource label. The other
                        // Imnci_visit cases show the bare id and asha id.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_bl_vtal) + did + " "+asha, Toast.LENGTH_SHORT).show();
                        // The asha id comes from the tapped row, not from the asha spinner, so the
                        // spinner choice does not affect what the visit screen receives.
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        // Only indexes 0 to 11 forward the language extra. The later Imnci_visit
                        // cases send the same ids without it.
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        // Re-applies the app-wide locale before the next screen starts. The passed
                        // language has no effect on it.
                        setLocale(language);
                        startActivity(intent);
                        break;
                    // Same as case 0 except the toast carries no label prefix. Indexes 2 to 11
                    // repeat this case unchanged.
                    case 1:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did + " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));
                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));
                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 9:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 10:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    // Last case that also forwards the language extra.
                    case 11:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("language", language);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    // ANC indexes open Anc_visit. Here ec_no is read as a string and sent as ec,
                    // and the row's infant_no is not read.
                    case 12:
                        intent = new Intent(getApplicationContext(),Anc_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        String ec= cursor.getString(cursor.getColumnIndex("ec_no"));
                        asha = cursor.getString(cursor.getColumnIndex("asha_id"));
                        // Case 12 alone prefixes its toast with a resource label; cases 13 to 15
                        // show id and ec only.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_bl_vtav) + did + " "+ec, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("ec",ec);
                        // Unlike the Imnci_visit cases 0 to 11, the ANC cases do not forward
                        // language.
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    // Identical to case 12 apart from the toast text. Cases 14 and 15 repeat it.
                    case 13:
                        intent = new Intent(getApplicationContext(),Anc_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ec= cursor.getString(cursor.getColumnIndex("ec_no"));
                        asha = cursor.getString(cursor.getColumnIndex("asha_id"));
                        Toast.makeText(getApplicationContext(), did + " "+ec, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("ec",ec);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 14:
                        intent = new Intent(getApplicationContext(),Anc_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ec= cursor.getString(cursor.getColumnIndex("ec_no"));
                        asha = cursor.getString(cursor.getColumnIndex("asha_id"));
                        Toast.makeText(getApplicationContext(), did + " "+ec, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("ec",ec);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 15:
                        intent = new Intent(getApplicationContext(),Anc_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ec= cursor.getString(cursor.getColumnIndex("ec_no"));
                        asha = cursor.getString(cursor.getColumnIndex("asha_id"));
                        Toast.makeText(getApplicationContext(), did + " "+ec, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("ec",ec);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;

                    // From here, Imnci_visit cases send asha_id, _id, infant_no, subcenter and the
                    // three codes, but no language.
                    case 16:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 17:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;

                    case 18:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 19:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 20:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 21:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));

                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 22:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    // Last case before the gap. Indexes 24, 25 and 26 fall through the switch with
                    // no action.
                    case 23:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;

                    // Indexes 27 to 37 repeat case 16 exactly. Only the report query that filled
                    // the list differs.
                    case 27:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 28:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 29:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;

                    case 30:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;

                    case 31:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 32:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 33:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 34:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 35:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    case 36:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                    // Last routed index. A rep_ind above 37 never gets here, because its list is
                    // the asha cursor.
                    case 37:
                        intent = new Intent(getApplicationContext(), Imnci_visit.class);
                        did = cursor.getString(cursor.getColumnIndex("_id"));
                        ecno=cursor.getLong(cursor.getColumnIndex("ec_no"));

                        asha= cursor.getString(cursor.getColumnIndex("asha_id"));
                        infant_no= cursor.getString(cursor.getColumnIndex("infant_no"));


                        Toast.makeText(getApplicationContext(), did+ " "+asha, Toast.LENGTH_SHORT).show();
                        intent.putExtra("asha_id", asha);
                        intent.putExtra("_id",did);
                        intent.putExtra("infant_no",infant_no);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        setLocale(language);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Teardown releases what onCreate acquired. c may be a lookup cursor that is already closed,
     * depending on the last spinner callback; the list cursor is the activity's managed cursor.
     */
    @Override
    public void onDestroy(){
        // Closes the shared DBAdapter obtained from getInstance.
        if(c!=null){c.close();} mydb.close();
        // Releases the player created with the field, even though nothing shown here plays through
        // it.
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Builds the village names for a subcenter code. Any case of "all" returns the single entry
     * "All" without querying. Any other value, including "", is passed to the query, and an empty
     * result gives an empty list. subsectcode must not be null, because equalsIgnoreCase is called
     * on it. The method leaves c on the village cursor, closed once it has been read.
     */
    public List<String> getAllVillageList(String subsectcode) {
        List<String> labels = new ArrayList<String>();
        if (!subsectcode.equalsIgnoreCase("all")) {
            c= mydb.getSelectVillageNewVillageDets(subsectcode);
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        }
        else
        {
            labels.add("All");
        }
        return labels;
    }


    /**
     * Collects every asha_name from getSelectAsha in query order; an empty result gives an empty
     * list. Unlike getAllVillageList, it does not close the cursor. It leaves it open in c, and
     * onCreate closes it after capturing it as ashaCursor.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<String>();

        // Overwrites c. Calling this method anywhere other than where onCreate expects it would
        // leave an open cursor that nothing closes.
        c = mydb.getSelectAsha();
        if (c.moveToFirst())
        {
            do
            {
                // The query must supply an asha_name column. The spinner shows these names, and
                // the asha callback passes them back as lookup keys.
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            }
            while (c.moveToNext());
        }

        return labels;
    }

    /**
     * Empty handler. The spinners that registered the activity have since had their listeners
     * replaced.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {}

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {}

    /**
     * Re-applies the app-wide locale whenever the activity returns to the front, for example after
     * a visit screen opened from a row. Resource strings read afterwards then use the current
     * global setting.
     */
    @Override
    public void onResume(){
        super.onResume();
        setLocale("");
    }

    // The argument is ignored; the locale always comes from the application's GlobalVariable.
    public void setLocale(String lang) {

        // The locale code comes from the application object, which must be a GlobalVariable; a
        // different application class would make this cast throw.
        GlobalVariable gv = (GlobalVariable) getApplication();
        lang=gv.getLocale();
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Writes the legacy locale field, then pushes the changed configuration into this
        // activity's resources with the current display metrics. Texts already on screen keep
        // their old strings until they are set again.
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Back action: closes only this activity and returns to whichever screen opened it.
     */
    @Override
    public void Pback(View v) {
        Blist.this.finish();
    }

    /**
     * Home action. CLEAR_TOP removes the activities above an existing Home in the task, and
     * SINGLE_TOP delivers the intent to that existing Home instead of creating a new one. The
     * finish_all extra goes along for Home to read.
     */
    @Override
    public void Phome(View v) {
        Intent w1 = new Intent(getApplicationContext(), Home.class);
        w1.putExtra("finish_all", true);
        w1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(w1);
    }
}
