package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.pelrevik.utils.PrintLogClass;

/**
 * This screen shows sync-status tiles per service. Each tile opens BeneficiarySyncPending with
 * four extras: isSent, isError, whichService and whichSection. The two buttons at the end refresh
 * beneficiary data and location masters, and both need network access.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {

    String anm_id;
    /**
     * Location codes start as "" and are overwritten only when updateLocationMaster finds a
     * village row. They persist across clicks for the life of this activity instance.
     */
    String stateCode = "";
    private DBAdapter mydb;
    String districtCode = "";
    String healthBlockCode = "";
    String healthFacilityCode = "";
    String healthSubFacilityCode = "";
    String healthFacilityType = "";
    String talukaCode = "";

    @Override
    public void onClick(View typeOfClick) {
        Intent intent;
        // All tiles follow one pattern: "entered" passes isSent "2", "pending" passes "0",
        // "synced" passes "1", and "error" passes "1" with isError "error". Error and synced tiles
        // differ only in isError. whichService must match the strings the receiver compares
        // against, so renaming one here breaks its filter.
        switch (typeOfClick.getId()) {
            case R.id.tv_pw_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            case R.id.tv_delivery_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_delivery_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_delivery_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_delivery_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            case R.id.tv_mother_pnc_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_mother_pnc_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_mother_pnc_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_mother_pnc_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            // InfantNew tiles pass the "woman" section, while InfantPNC tiles pass "child". The
            // child section is used only by ChildRegistration, ChildTracking, ChildMedical and
            // InfantPNC.
            case R.id.tv_infant_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            case R.id.tv_child_registration_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_registration_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_registration_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_registration_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_medical_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildMedical");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_medical_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildMedical");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_medical_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildMedical");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            // Here the extras are added in a different order from the other cases. Order has no
            // effect, since extras are looked up by key.
            case R.id.tv_child_medical_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("whichSection", "child");
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ChildMedical");
                startActivity(intent);
                break;
            // ABHA tiles use the "woman" section like the other woman services.
            case R.id.tv_abha_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_abha_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_abha_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_abha_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.updateBeneficiary:
                // Without connectivity, only an alert is shown and no activity starts.
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    intent = new Intent(this, UpdateBeneficiaryDataFromRch.class);
                    startActivity(intent);
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }

                break;
            case R.id.updateLocationMaster:
                // The network check comes before the database read, so with no connection the
                // location fields keep their previous values.
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    Cursor cursor = mydb.getVillageDetails1();
                    // Only the first row is used. With no rows, the fields keep what they held
                    // before: "" at first, or the values from an earlier click.
                    if (cursor.moveToFirst()) {
                        stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
                        districtCode = cursor.getString(cursor.getColumnIndex("District_Code"));
                        healthBlockCode = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
                        healthFacilityCode = cursor.getString(cursor.getColumnIndex("HealthFacilityCode"));
                        healthSubFacilityCode = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
                        talukaCode = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
                        healthFacilityType = cursor.getString(cursor.getColumnIndex("HealthFacility_Type"));
                    }
                    // The cursor is closed before the task starts, so the task does not depend on
                    // it. The codes have already been copied into the fields.
                    cursor.close();
                    new MasterVillage().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                break;
        }
    }

    // Reports a failed record, together with the ANM's location codes, to the error-collection server.
    public void pushErrorDataToOurServer(String errorCode, String healthIdThing, String xml1, String xmlRequestForHidThing, String serviceName) {
        Cursor cVillageMaster = mydb.getVillageDetails1();
        // Every location code defaults to "" so the payload still has all keys when no village row
        // exists. Only the first row is read when there are several.
        String HealthState_Code = "", District_Code = "", Taluka_Code = "", HealthBlock_Code = "", HealthFacility_Code = "", HealthSubFacility_Code = "", HealthFacility_Type = "";
        if (cVillageMaster.moveToFirst()) {
            HealthState_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("State_Code"));
            District_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("District_Code"));
            HealthBlock_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthBlock_Code"));
            HealthFacility_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthFacilityCode"));
            HealthSubFacility_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthSubFacility_Code"));
            Taluka_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("Taluka_Code"));
            HealthFacility_Type = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthFacility_Type"));
        }
        // This is the fallback used only when the preference below has no stored value, so a
        // first-ever report carries the current time.
        String syncTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
        SharedPreferences preferences = getSharedPreferences("lastsyncSSP", 0);
        // The preference file is "lastsyncSSP" and the key is "lastSyncSSP"; the two strings
        // differ in case, and both must match whatever writes the value. The stored string must be
        // in the dd-MM-yyyy hh:mm:ss pattern, or the parse below fails and RecordEnteredTimeStamp
        // is sent as "".
        String encryptLastSyncTime = preferences.getString("lastSyncSSP", syncTime);

        // No locale is passed, so the device's default locale applies to both parsing and
        // formatting.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date date = null;
        String updatedDate = "";
        try {
            date = dateFormat.parse(encryptLastSyncTime);
            // This reformats the parsed value from day-month-year to year-month-day with a 24-hour
            // field. The input pattern uses hh without an AM/PM marker, so the hour is carried
            // over as parsed.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            updatedDate = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String TotalCountRecordEveryTime = "";
        try {
            TotalCountRecordEveryTime = mydb.getTotalRecordCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Synced_RecordsCount = "";
        try {
            // Synced is total minus pending, for example 120 total and 15 pending gives "105". If
            // either count is not an integer string, parseInt throws and the synced count stays
            // "". The other counts are filled independently, because each sits in its own try
            // block.
            int totalNoOfRecds = Integer.parseInt(mydb.getTotalRecordCount());

            int pendingRecords = Integer.parseInt(mydb.getTotalPendingCount());
            Synced_RecordsCount = String.valueOf(totalNoOfRecds - pendingRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String PendingRecordCount = "";
        try {
            PendingRecordCount = mydb.getTotalPendingCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // org.json's put drops the key when the value is null, so errorCode and rchId are set to
        // "" here to keep both keys in the payload. serviceName, xml and xml2 get no such default
        // and are left out of the JSON when their argument is null.
        if(healthIdThing==null)
        {
            healthIdThing="";
        }
        if(errorCode==null)
        {
            errorCode="";
        }

        String jsonString = "";
        try {

            JSONObject JSONDATA = new JSONObject();
            JSONObject DataEntry = new JSONObject();
            // If anm_id is null, org.json leaves the ANMID key out of the payload.
            DataEntry.put("ANMID", anm_id);
            DataEntry.put("StateCode", HealthState_Code);
            DataEntry.put("DistrictCode", District_Code);
            DataEntry.put("TalukaCode", Taluka_Code);
            DataEntry.put("BlockCode", HealthBlock_Code);
            DataEntry.put("HealthFacilityCode", HealthFacility_Code);
            DataEntry.put("HealthFacilityType", HealthFacility_Type);
            DataEntry.put("HealthSubFacilityCode", HealthSubFacility_Code);
            DataEntry.put("RecordEnteredTimeStamp", updatedDate);

            DataEntry.put("errorCode", errorCode);
            DataEntry.put("serviceName", serviceName);
            DataEntry.put("xml", xml1);
            DataEntry.put("rchId", healthIdThing);
            DataEntry.put("xml2", xmlRequestForHidThing);
            JSONDATA.put("DataEntry", DataEntry);
            jsonString = JSONDATA.toString();

            PrintLogClass.printLogD("request", jsonString);
            // The body is a single form field, userfile, whose value is the JSON text appended as
            // is, without URL encoding.
            String finalData = "userfile="+ jsonString;
            byte[] postData;
            // StandardCharsets can be missing on older platform levels, which surfaces as
            // NoClassDefFoundError. The fallback looks up the charset by name; its
            // UnsupportedEncodingException is caught by the outer catch.
            try {
                postData = finalData.getBytes(StandardCharsets.UTF_8);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                postData = finalData.getBytes("UTF-8");
            }
            // Content-Length must be the byte count, not the character count. A non-ASCII
            // character such as é is one char but two UTF-8 bytes, so measuring the string would
            // under-report the length.
            int postDataLength = postData.length;


            String request = "https://errors.example/prof_data.php";
            URL url = new URL(request);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply is only logged and the report is not
            // resent to the new location.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            conn.setUseCaches(false);
            // try-with-resources closes the output stream once the body is written, which
            // completes the request before the status is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(postData);
            }

            // Reading the status first sends the request. For a status of 400 or above,
            // getInputStream throws, so the error body is never logged and control passes to the
            // outer catch.
            PrintLogClass.printLogD("statusCode = ", String.valueOf(conn.getResponseCode()));


            // The response is read with the platform default charset, and the body is kept only
            // for the log.
            InputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine strips line terminators, so '\n' is appended to keep lines apart in the
            // log. CRLF endings come out as LF.
            while ((line = reader.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
            PrintLogClass.printLogD("response = ", result.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
