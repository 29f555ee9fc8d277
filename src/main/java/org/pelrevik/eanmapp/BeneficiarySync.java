package org.pelrevik.eanmapp;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.pelrevik.control.MyTextView;

/**
 * Shows the sync status of one beneficiary's records and lets the user start a sync or retry
 * failed services. The "position" extra picks which kind of record is loaded.
 */
public class BeneficiarySync extends ParentActivity {

    private TextView   rchID, mobile, bname;
    private ImageView syncRecords;
    private LinearLayout linearLayoutSync;
    LinearLayout linearLayoutMain2;
    private Cursor c;
    private SQLiteDatabase db;
    private int  caseNo;
    /**
     * Static, so the value is shared by every instance of this activity. It is refreshed before
     * each sync or retry attempt.
     */
    static boolean radio_on=false;
    private DBAdapter mydb;
    private Button sync_syncall1;
    private TextView textNoData;
    public static final String MyPREFERENCES = "lastsync" ;

    private static final String TAG =  "BeneficiarySync";
    private static final String NAMESPACE1  = "https://tempuri.org/";

    private static final String SOAP_ACTION = "https://tempuri.org/";

    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";

    BeneficiarySyncAdapter beneficiarySyncAdapter;
    ListView list;
    private ArrayList<HashMap<String, String>> hashList = new ArrayList<HashMap<String, String>>();
    private boolean isPAnyRecrdPending = false;
    boolean retryButtonVisibleOrNot=false;
    TextView textView_service_count;

    String webserviceId,webservicePwd,mobile_id,rchIdString,errorMsg;
    String state_code,anm_id,healthsubfacility_code,district_code,healthfacility_code,HealthFacility_Type,state_name,taluka_name;
    String healthblock_code,taluka_code,dist_name,block_name,vill_name,village_code,subphc_name,village_name,phc_name,asha_name,asha_id;

    ArrayList<String> failedService=new ArrayList<String>();
    /**
     * responseMsgABHA starts as a JSON object with "National" and "State" keys, both holding the
     * no-response text, until a real reply replaces it.
     */
    String _id,infant_no,adhar_no,rural_urban,name,contact_no,ec_id,messageECTracking,messagePregReg,messagePnc,
            messageDelivery,messageInfant,messageChild,messageMedical,messageANC,case_no,responseMsgABHA="{\"National\":\"National No Response\",\"State\":\"State No Response\"}",
            messageChildTrack,messageChildTrack2010,messageChildTrack2011,messageChildTrack2012,messageChildTrack2013,messageChildTrack2014,messageChildTrack2015,
            messageChildTrack2016,messageChildTrack2017,messageEC,messageInfantPnc,resultString,resultString1;

    ArrayList<String> deleted_PWBeneficiaryList=new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList=new ArrayList<String>();

    String subId="";
    int case_no1 =1;
    String immu_name=null;
    LinearLayout fullDetailHeader;
    private View view_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.beneficiary_header_status);
        mobile_id=getIntent().getStringExtra("mobile_id");
        // Defaults to 0 when the intent carries no "case_no".
        caseNo = getIntent().getIntExtra("case_no", 0);

        bname = (TextView) findViewById(R.id.bname);
        mobile = (TextView) findViewById(R.id.mobile);
        // The "name" and "mobile" extras must be present, since toString() on a missing extra
        // throws NullPointerException before the screen is built.
        bname.setText(getIntent().getStringExtra("name").toString());
        mobile.setText(getResources().getString(R.string.lb_ecsup_mobile)+" "+getIntent().getStringExtra("mobile").toString());
        rchID = (TextView) findViewById(R.id.rchID);
        ((TextView)findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_mnact_syncstatus));
        syncRecords=(ImageView) findViewById(R.id.syncRecords);
        linearLayoutSync=(LinearLayout) findViewById(R.id.linearLayoutSync);

        radio_on =Connectivity.isConnectingToInternet(getApplicationContext());

        rchIdString=getIntent().getStringExtra("rch_id").toString();
        // An RCH ID of "0", an empty string or the text "null" counts as not yet assigned, and the
        // header shows the awaited label instead of the ID.
        if(getIntent().getStringExtra("rch_id").toString() == null)
            rchID.setText(R.string.id_awaited);
        else if(getIntent().getStringExtra("rch_id").toString().equals("0")|| getIntent().getStringExtra("rch_id").toString().equals("") || getIntent().getStringExtra("rch_id").toString().equals("null"))
            rchID.setText(R.string.id_awaited);
        else
            rchID.setText(getResources().getString(R.string.lb_infant_rchid)+" "+getIntent().getStringExtra("rch_id").toString());

        try{
            // Mode 0 is MODE_PRIVATE. A missing "subid" key yields an empty string.
            SharedPreferences	shrd = getSharedPreferences("MyPrefs", 0);
            anm_id = shrd.getString("subid", "");
        }catch(Exception e){
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());

        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        // This line uses the "subid" value from preferences, because anm_id is only overwritten
        // from the session further down. For example, "X | v" is shown for subid "X" and version
        // "v".
        String path = anm_id + " | " + version;
        anmIdTV.setText(path);

        linearLayoutMain2=(LinearLayout) findViewById(R.id.linearLayoutMain2);
        fullDetailHeader=(LinearLayout) findViewById(R.id.fullDetaillHeader);
        view_new=(View) findViewById(R.id.view_new);

        linearLayoutMain2.setVisibility(View.VISIBLE);
        view_new.setVisibility(View.VISIBLE);
        fullDetailHeader.setVisibility(View.VISIBLE);

        list=(ListView) findViewById(R.id.beneficiary_lv_visits);
        mydb = DBAdapter.getInstance(getApplicationContext());

        // "0" queries getSinglePW and "1" queries getSingleChild, which also needs the "ec_no"
        // extra. Any other position leaves c null, so the no-data message is shown.
        if(getIntent().getStringExtra("position").toString().equals("0"))
            c = mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString());
        else if(getIntent().getStringExtra("position").toString().equals("1"))
            c = mydb.getSingleChild(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("ec_no").toString());

        // Each row binds the cursor's "_id" and "url" columns to the service title and status
        // views, in that order.
        String[] from = new String[] { "_id", "url" };
        int[] to = new int[] { R.id.titleForWebService, R.id.titleForStatus };

        // With no cursor or no rows, the list and the sync control are hidden and only the
        // no-pending message remains.
        if(c != null && c.getCount() > 0) {
            beneficiarySyncAdapter = new BeneficiarySyncAdapter(BeneficiarySync.this,R. layout.sync_pending_updated_view, c, from, to);
            list.setAdapter(beneficiarySyncAdapter);
        }else{
            textNoData=(TextView) findViewById(R.id.textNoData);
            textNoData.setVisibility(View.VISIBLE);
            linearLayoutMain2.setVisibility(View.GONE);
            linearLayoutSync.setVisibility(View.GONE);
            textNoData.setText(R.string.no_benificiary_pending_msg);
        }
        Cursor villageCr = mydb.getVillageDetails1();
        // Only the first row is read, and each null column becomes "0". If the query returns no
        // rows, all these codes and the web service credentials stay null.
        if (villageCr.moveToFirst()) {
            state_code = (villageCr.getString(villageCr.getColumnIndex("State_Code")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("State_Code"));
            district_code = (villageCr.getString(villageCr.getColumnIndex("District_Code")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("District_Code"));
            healthblock_code = (villageCr.getString(villageCr.getColumnIndex("HealthBlock_Code")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("HealthBlock_Code"));
            taluka_code = (villageCr.getString(villageCr.getColumnIndex("Taluka_Code")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("Taluka_Code"));
            healthfacility_code = (villageCr.getString(villageCr.getColumnIndex("HealthFacilityCode")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = (villageCr.getString(villageCr.getColumnIndex("HealthSubFacility_Code")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("HealthSubFacility_Code"));
            webserviceId = (villageCr.getString(villageCr.getColumnIndex("user_name")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("user_name"));
            webservicePwd = (villageCr.getString(villageCr.getColumnIndex("pwd")) == null) ? "0" : villageCr.getString(villageCr.getColumnIndex("pwd"));
        }
        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        // From here on, anm_id holds the session's "pass" value rather than the preference value
        // shown in the header.
        anm_id = user.get("pass");
        linearLayoutSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Connectivity is checked again on every tap, because it may have changed
                    // since the screen opened.
                    radio_on =Connectivity.isConnectingToInternet(getApplicationContext());

                    if(radio_on){
                        // Checks run in a fixed order: network, then a usable RCH ID, then the
                        // pending flag. ECReg starts only when all three pass, and each failure
                        // shows its own alert.
                        if(getIntent().getStringExtra("rch_id").toString() == null)
                            showAlert(getString(R.string.rch_id_not_avl));
                        else if(getIntent().getStringExtra("rch_id").toString().equals("0") || getIntent().getStringExtra("rch_id").toString().equals("") || getIntent().getStringExtra("rch_id").toString().equals("null"))
                            showAlert(getString(R.string.rch_id_not_avl));
                        else
                        {
                            if(isPAnyRecrdPending)
                                showAlert(getString(R.string.sync_pending_record_label));
                            else
                            {
                                new ECReg().execute();
                            }
                        }
                    }
                    else
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                }catch (Exception e){e.printStackTrace();}
            }
        });

        sync_syncall1=(Button) findViewById(R.id.sync_syncall1);
        sync_syncall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry is refused with a toast when offline, so retrySyncData is never reached
                // without a connection.
                radio_on =Connectivity.isConnectingToInternet(getApplicationContext());
                if(radio_on){
                    try
                    {
                        Cursor cr = mydb.getRetryCount(mobile_id);

                        String current_date=DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString();
                        String current24hourformat= DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        Date myDate=new Date();

                        String syncBenfDate[] = mydb.getLastSyncDate(mobile_id);
                        // Retries the failed services for the whole mobile_id, with an empty
                        // second argument.
                        retrySyncData(mobile_id,"");

                    }catch (Exception e){e.printStackTrace();}
                }
                else
                    Toast.makeText(BeneficiarySync.this,R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showAlert(String mesaage)
    {
        // The OK button only dismisses the dialog, and the user stays on this screen.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(mesaage)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    @Override
    public void Pback(View view) {finish();}
    @Override
    public void Phome(View view) {
        // CLEAR_TOP with SINGLE_TOP reuses a running Home activity, finishes everything above it
        // and delivers this intent there, including "finish_all".
        Intent in = new Intent(getApplicationContext(), Home.class);
        in.putExtra("finish_all", true);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
    }

    /**
     * Re-queries the same records as onCreate and rebinds the list. Unlike onCreate, it sets the
     * adapter even when the cursor is null or empty, and then switches to the no-data view.
     */
    public void fetchOrRefreshData(){
        mydb = DBAdapter.getInstance(getApplicationContext());

        if(getIntent().getStringExtra("position").toString().equals("0")){
            c = mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString());
        }else if(getIntent().getStringExtra("position").toString().equals("1")){
            c = mydb.getSingleChild(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("ec_no").toString());
        }

        String[] from = new String[] { "_id", "url" };
        int[] to = new int[] { R.id.titleForWebService, R.id.titleForStatus };

        beneficiarySyncAdapter = new BeneficiarySyncAdapter(BeneficiarySync.this, R.layout.sync_pending_updated_view, c, from, to);
        list.setAdapter(beneficiarySyncAdapter);
        if (c != null && c.getCount() > 0) {
        } else {
            textNoData=  findViewById(R.id.textNoData);
            textNoData.setVisibility(View.VISIBLE);
            linearLayoutMain2.setVisibility(View.GONE);
            linearLayoutSync.setVisibility(View.GONE);
            textNoData.setText(R.string.no_benificiary_pending_msg);
        }
    }
}
