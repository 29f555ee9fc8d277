/*
 * Collects a woman's name, husband, age, mobile, address and LMP and turns them into local rows
 * plus one queued upload. onCreate reads the location codes and staff ids from the intent extras.
 * The date picker's listener validates the LMP and fills strlmp and stredd. saveData checks the
 * form, derives the financial year, writes the rows and builds the request body. The LMP must be
 * picked before saving, since stredd is assigned only in that listener and strlmp stays "" until
 * then.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Direct registration of a pregnant woman the server does not know (Advance_search_Portal opens
 * it). She is stored as DirectPW's data entry stores a pregnancy (her couple row, the preg_reg and
 * pw_registration rows, registered today), and one SetXmlPWDirectData_Entry_New call is queued
 * with her couple, registration and medical details; the server answers with her new RCH id.
 */
public class DirectPWReg extends SuperActivity {

    private DBAdapter mydb;
    /**
     * Codes arrive as intent extras; a missing key leaves its field null, which the database calls
     * receive unchanged and which the XML turns into "null" text that the queue step strips.
     */
    String asha_id, subcenter1, anm_id, language, state_code, district_code, healthblock_code,
            healthfacility_code, healthsubfacility_code, village_code, taluka_code, HealthFacility_Type;
    /**
     * case_no is fixed at "1": a direct registration always opens the first case, and the same
     * digit is appended to the EC number to form the record id.
     */
    String strlmp = "", stredd, financial_year, case_no = "1";
    EditText name, hname, age, mobile, address, last_lmp;
    /**
     * Formats dates as yyyy-MM-dd, the same shape strlmp is built in, so LMP, EDD and registration
     * date reach the database and XML alike.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The three hooks below are left empty; this screen does its setup in onCreate and its work in
     * saveData.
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
        setContentView(R.layout.direct_pw_reg);
        mydb = DBAdapter.getInstance(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            subcenter1 = extras.getString("subcenter");
            anm_id = extras.getString("anm_id");
            language = extras.getString("language");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
        }
        // Without an anm_id from the caller, falls back to the stored "subid" preference, giving
        // "" when that is absent too.
        if (TextUtils.isEmpty(anm_id)) {
            SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anm_id = prefs.getString("subid", "");
        }

        name = (EditText) findViewById(R.id.name);
        hname = (EditText) findViewById(R.id.hname);
        age = (EditText) findViewById(R.id.age);
        mobile = (EditText) findViewById(R.id.mobile);
        address = (EditText) findViewById(R.id.address);
        last_lmp = (EditText) findViewById(R.id.last_lmp);

        ImageButton date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);
        date_last_lmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(DirectPWReg.this, datePickerListener, cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    /** The LMP may be neither after today nor more than 280 days before it. */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // The picker's month is 0-based: choosing 5 March 2024 gives month 2, so strlmp becomes
        // "2024-03-05" and stredd, 280 days later, "2024-12-10".
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar lmp = Calendar.getInstance();
            // lmp keeps the current time of day, taken just before the fresh instance it is
            // compared against below, so picking today itself is not treated as a future date.
            lmp.set(year, month, day);
            Calendar earliest = Calendar.getInstance();
            earliest.add(Calendar.DATE, -280);
            if (lmp.after(Calendar.getInstance()) || lmp.before(earliest)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                return;
            }
            // The display text indexes DBAdapter.hmstr with the same 0-based month, while strlmp
            // adds one for the ISO form.
            last_lmp.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
            strlmp = String.format("%04d-%02d-%02d", year, month + 1, day);
            // Shifting lmp here leaves strlmp alone because strlmp has already been formatted from
            // the picked values.
            lmp.add(Calendar.DATE, 280);
            stredd = formatter.format(lmp.getTime());
        }
    };

    private void saveData() {
        // Only the woman's and husband's names are required; age, mobile and address may be empty
        // and are stored as "".
        if (name.getText().toString().trim().length() == 0 || hname.getText().toString().trim().length() == 0) {
            showAlert(getResources().getString(R.string.lb_dpwr_pen));
            return;
        }
        // An empty strlmp means no LMP was accepted; a rejected pick returns before touching it,
        // so an earlier valid pick survives a later out-of-range one.
        if (strlmp.length() == 0) {
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));
            return;
        }
        // The registration date is always today, not chosen by the user.
        String strreg_date = formatter.format(new Date());
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Financial year of the registration date, April to March.
        if (today.get(Calendar.MONTH) + 1 <= 3) {
            // January to March belong to the year that began the previous April: registering on 15
            // February 2025 gives "2024-25".
            financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
        } else {
            // April onwards starts a new year: registering on 10 July 2025 gives "2025-26", and
            // its first four characters, "2025", feed Financial_Year.
            financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
        }
        String ageText = age.getText().toString().trim();
        String ecs_id = mydb.getECNo();
        // String concatenation, not addition: if getECNo returns "1234", _id is "12341"; this id
        // keys the preg rows, becomes Mobile_ID and identifies the queued request.
        String _id = ecs_id + case_no;
        String wname = name.getText().toString().trim(), husband = hname.getText().toString().trim();
        String mobileNo = mobile.getText().toString().trim(), address1 = address.getText().toString().trim();

        // Her couple row (no RCH id yet), then the pregnancy rows as DirectPW writes them.
        mydb.ServerECreg(state_code, district_code, "R", healthblock_code, taluka_code, HealthFacility_Type,
                healthfacility_code, healthsubfacility_code, village_code, "", financial_year,
                financial_year.substring(0, 4), "", wname, husband, "O", mobileNo, ageText, "", "", "", address1, "0",
                "0", "0", "0", "0", "0", "", "", "", "", "", "Y", "", anm_id, asha_id, "", "0", "", strreg_date, ecs_id,
                case_no, "0", "1", "");
        // stredd can be used here because the LMP check above guarantees the listener ran and set
        // it together with strlmp.
        mydb.insertPreg(asha_id, _id, wname, ageText, ecs_id, husband, "", mobileNo, "", strlmp, "0", "", "", stredd,
                strreg_date, "", anm_id, state_code, district_code, healthblock_code, healthfacility_code,
                healthsubfacility_code, village_code, taluka_code, "", "S", "0", case_no, HealthFacility_Type,
                financial_year, strreg_date, "", "O", "4");
        mydb.insertPregReg(asha_id, _id, "0", strreg_date, "", wname, ageText, "", address1, husband, "", "0", "0", "O",
                mobileNo, "", "", "", "", "", strlmp, "", "", stredd, "", "", "0", "0", "", "0", "", "", "", "0", "0",
                "", "0", "", "0", "", "", anm_id, village_code, "0", "", "O", "4");

        // The body is split at Registration_no: this head ends with its opening tag and xmlTail
        // starts with the closing one, so the queue receives the text around the number as two
        // parts.
        String xml = "<PWXml><PWDirectData>" +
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
        // User-typed text (names, mobile, address) goes through htmlEncode so characters such as &
        // or < cannot break the XML; the wife's name, husband's name and age are each sent under
        // two tags.
        String xmlTail = "</Registration_no>" +
                "<Case_no>" + case_no + "</Case_no>" +
                "<Registration_Date>" + strreg_date + "</Registration_Date>" +
                "<Name_wife>" + TextUtils.htmlEncode(name.getText().toString().trim()) + "</Name_wife>" +
                "<Name_PW>" + TextUtils.htmlEncode(name.getText().toString().trim()) + "</Name_PW>" +
                "<Name_husband>" + TextUtils.htmlEncode(hname.getText().toString().trim()) + "</Name_husband>" +
                "<Name_H>" + TextUtils.htmlEncode(hname.getText().toString().trim()) + "</Name_H>" +
                "<Wife_current_age>" + ageText + "</Wife_current_age>" +
                "<Age>" + ageText + "</Age>" +
                "<Mobile_no>" + TextUtils.htmlEncode(mobile.getText().toString().trim()) + "</Mobile_no>" +
                "<Address>" + TextUtils.htmlEncode(address.getText().toString().trim()) + "</Address>" +
                "<Pregnant>Y</Pregnant>" +
                "<LMP_Date>" + strlmp + "</LMP_Date>" +
                "<EDD_Date>" + stredd + "</EDD_Date>" +
                "<ANM_ID>" + anm_id + "</ANM_ID>" +
                "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                "<Created_By>" + anm_id + "</Created_By>" +
                "<Created_On>" + strreg_date + "</Created_On>" +
                "<Mobile_ID>" + _id + "</Mobile_ID>" +
                "</PWDirectData></PWXml>";
        // Concatenating a null field writes the text "null", which replace removes from both
        // halves; the request is queued as SetXmlPWDirectData_Entry_New with _id as its record id
        // and case number 1.
        mydb.sendGPRSNICreg_new(xml.replace("null", ""), xmlTail.replace("null", ""), 0, _id, "0",
                "SetXmlPWDirectData_Entry_New", "1", state_code, Integer.parseInt(case_no));
        Toasty.normal(getApplicationContext(), getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();
        // The screen closes right after queueing; nothing here waits for the server's answer.
        finish();
    }
}
