/*
 * Opening the screen reads the pregnancy record and its earlier visits. Ids that the intent left
 * empty are filled from the record, and the earlier visits are shown in a list. The date picker
 * checks the chosen date against today and the LMP, and it derives the financial year from that
 * date. saveData needs this date, so nothing can be saved until one is picked. Saving writes the
 * visit row, updates the pregnancy's checkup count and latest readings, queues the XML record and
 * closes the screen.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * ANC visit of a registered pregnancy: lists the visits recorded so far and records the next one
 * into table anc, its period taken from the days since the LMP (1 up to 84 days, 2 up to 182,
 * 3 up to 238, then 4, as the Home counts read them), and queues SetXmlMother_ANC_new.
 */
public class Anc_visit extends SuperActivity {

    /**
     * Shared database instance from DBAdapter.getInstance, set in onCreate before any query runs.
     */
    private DBAdapter mydb;
    String asha_id, _id, ec, subcenter1, healthfacility_code, healthsubfacility_code, village_code;
    String rch_id, case_no = "1", state_code, district_code, healthblock_code, taluka_code, HealthFacility_Type;
    /**
     * stranc_date stays empty until a valid date is picked, and saveData tests its length to know
     * whether a date was chosen.
     */
    String anm_id, strlmp, stranc_date = "", financial_year;
    /**
     * Number of visits already counted on the pregnancy record; the new visit is numbered one more
     * than this.
     */
    int anc_visit;
    EditText anc_date, weight, sys, dia, hb, ifa;
    /**
     * One format serves the stored visit date, the LMP read from the record and today's created-on
     * date.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Left empty: this screen does all its loading in onCreate.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String s) {

    }

    @Override
    protected void loadInfotoViews(String s, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anc_visit);
        mydb = DBAdapter.getInstance(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            _id = extras.getString("_id");
            ec = extras.getString("ec");
            subcenter1 = extras.getString("subcenter");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
        }
        SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        anm_id = prefs.getString("subid", "");

        // Values passed in the intent win, and the pregnancy record fills only those left empty.
        // If no record matches _id, the record fields stay null and case_no keeps its default of
        // "1".
        Cursor c = mydb.getPWRecord(_id);
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.tv_pw_name)).setText(c.getString(c.getColumnIndex("name")));
            rch_id = c.getString(c.getColumnIndex("mcts_id"));
            case_no = c.getString(c.getColumnIndex("case_no"));
            strlmp = c.getString(c.getColumnIndex("lmp"));
            anc_visit = c.getInt(c.getColumnIndex("anc_checkup"));
            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
            if (TextUtils.isEmpty(asha_id)) asha_id = c.getString(c.getColumnIndex("asha_id"));
            if (TextUtils.isEmpty(village_code)) village_code = c.getString(c.getColumnIndex("village_code"));
            if (TextUtils.isEmpty(healthfacility_code)) healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
            if (TextUtils.isEmpty(healthsubfacility_code)) healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
        }
        c.close();

        // Visits recorded so far, oldest first.
        ArrayList<ANCVisit_Track> visits = new ArrayList<ANCVisit_Track>();
        // Each visit's number is its cursor position plus one, so the list numbers visits 1, 2, 3
        // in the order getAncVisits returns them. Blood pressure is shown as "sys / dia".
        Cursor v = mydb.getAncVisits(_id);
        while (v.moveToNext()) {
            visits.add(new ANCVisit_Track(String.valueOf(v.getPosition() + 1), v.getString(v.getColumnIndex("anc_period")),
                    v.getString(v.getColumnIndex("anc_date")), v.getString(v.getColumnIndex("high_risk_symptoms")), "",
                    v.getString(v.getColumnIndex("weight")), v.getString(v.getColumnIndex("sys")) + " / " + v.getString(v.getColumnIndex("dia")),
                    v.getString(v.getColumnIndex("hb")), v.getString(v.getColumnIndex("urine_sugar")), v.getString(v.getColumnIndex("ifa_tabs"))));
        }
        v.close();
        ((ListView) findViewById(R.id.lv_anc_visits)).setAdapter(new ANCVisitsBaseAdapter(this, visits));

        anc_date = (EditText) findViewById(R.id.anc_date);
        weight = (EditText) findViewById(R.id.anc_weight);
        sys = (EditText) findViewById(R.id.anc_sys);
        dia = (EditText) findViewById(R.id.anc_dia);
        hb = (EditText) findViewById(R.id.anc_hb);
        ifa = (EditText) findViewById(R.id.anc_ifa);

        ImageButton date_anc = (ImageButton) findViewById(R.id.date_anc);
        date_anc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(Anc_visit.this, datePickerListener, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        Button save = (Button) findViewById(R.id.anc_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    /** The visit date may be neither after today nor before the LMP. */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker's month is zero-based, hence month + 1. For example, 2024, 1, 5 gives
            // "2024-02-05", the form that is stored and sent.
            String picked = String.format("%04d-%02d-%02d", year, month + 1, day);
            try {
                Date dt = formatter.parse(picked);
                // Without a stored LMP, only the future-date check applies.
                Date lmp = strlmp == null || strlmp.length() == 0 ? null : formatter.parse(strlmp);
                if (dt.after(new Date()) || (lmp != null && dt.before(lmp))) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                    // A rejected date leaves the earlier date and financial year as they were.
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            // The shown text picks the entry of DBAdapter.hmstr by the zero-based month, while
            // stranc_date keeps the yyyy-MM-dd form that saveData parses.
            anc_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
            stranc_date = picked;
            // Financial year runs April to March.
            if (month + 1 <= 3) {
                // A date in February 2024 gives "2023-24", and one in May 2024 gives "2024-25".
                financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
            } else {
                financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
            }
        }
    };

    /**
     * Text of a field with surrounding blanks trimmed, or "0" when it is empty, so an unfilled
     * reading is stored and sent as 0.
     */
    private String valueOf(EditText field) {
        String s = field.getText().toString().trim();
        return s.length() == 0 ? "0" : s;
    }

    /**
     * Refuses to save without a picked date, or while this pregnancy's earlier upload is marked
     * failed. Otherwise it writes the visit, updates the record, queues the upload and closes the
     * screen.
     */
    private void saveData() {
        if (stranc_date.length() == 0) {
            showAlert(getResources().getString(R.string.lb_ancv_peavd));
            return;
        }
        if (mydb.isRecordFailed(_id)) {
            showAlert(getString(R.string.sync_failed_msg));
            return;
        }
        // Period 4 stays when the LMP is missing or unreadable, because the parse then throws and
        // the catch leaves the default.
        int period = 4;
        try {
            // Whole days between the LMP and the visit date. For example, LMP 2024-01-01 and visit
            // 2024-04-01 give 91 days, which is past 84 but within 182, so the period is 2.
            long days = (formatter.parse(stranc_date).getTime() - formatter.parse(strlmp).getTime()) / (1000L * 60 * 60 * 24);
            period = days <= 84 ? 1 : days <= 182 ? 2 : days <= 238 ? 3 : 4;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // visit becomes the record's new checkup count and is sent as ANC_No.
        int visit = anc_visit + 1;
        String cdate = formatter.format(new Date());

        // The row goes into table anc first, then the pregnancy record gets the new count and
        // readings. The next opening of this screen therefore lists this visit and numbers the
        // following one visit + 1.
        mydb.insertANC(asha_id, _id, rch_id, village_code, anm_id, "", stranc_date, String.valueOf(period), "",
                String.valueOf(period), "", "", "", "", valueOf(weight), valueOf(dia), valueOf(sys), valueOf(hb),
                "", "", "", "", "", "", "", "", valueOf(ifa), "", "", "", "", "", "", "", "", "", "", "");
        mydb.updateAncCheckup(_id, visit, stranc_date, valueOf(weight), valueOf(sys), valueOf(dia), valueOf(hb));

        // financial_year is set by the time this runs, because saveData returns early until a
        // picked date has also set it. Financial_Year takes its first four characters, the
        // starting year.
        String xml = "<NewDataSet><Records>" +
                "<State_Code>" + state_code + "</State_Code>" +
                "<District_Code>" + district_code + "</District_Code>" +
                "<Rural_Urban>R</Rural_Urban>" +
                "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                "<Village_Code>" + village_code + "</Village_Code>" +
                "<Financial_Yr>" + financial_year + "</Financial_Yr>" +
                "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>" +
                "<Registration_no>";
        // The head ends at Registration_no's opening tag and the tail starts with its closing tag,
        // so neither half holds the registration number itself.
        String xmlTail = "</Registration_no>" +
                "<Case_no>" + case_no + "</Case_no>" +
                "<ANC_No>" + visit + "</ANC_No>" +
                "<ANC_Type>" + period + "</ANC_Type>" +
                "<ANC_Date>" + stranc_date + "</ANC_Date>" +
                "<Weight>" + valueOf(weight) + "</Weight>" +
                "<BP_Systolic>" + valueOf(sys) + "</BP_Systolic>" +
                "<BP_Distolic>" + valueOf(dia) + "</BP_Distolic>" +
                "<Hb_gm>" + valueOf(hb) + "</Hb_gm>" +
                "<IFA_Given>" + valueOf(ifa) + "</IFA_Given>" +
                "<ANM_ID>" + anm_id + "</ANM_ID>" +
                "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                "<Created_By>" + anm_id + "</Created_By>" +
                "<Created_On>" + cdate + "</Created_On>" +
                "<Mobile_ID>" + _id + "</Mobile_ID>" +
                "</Records></NewDataSet>";
        // Concatenating a null field writes the text "null", and the replace blanks such values in
        // both halves before queueing.
        mydb.sendGPRSNICreg_new(xml.replace("null", ""), xmlTail.replace("null", ""), 0, _id, rch_id,
                "SetXmlMother_ANC_new", "5", state_code, Integer.parseInt(case_no));
        Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_ancv_saved), Toast.LENGTH_SHORT).show();
        finish();
    }
}
