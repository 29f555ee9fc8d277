/*
 * Shows the upload status of one beneficiary's queued web-service records and runs two kinds of
 * sync for that beneficiary. A tap on the sync row starts a chain of AsyncTasks. Ten network
 * stages each post GetServerRegistrationDetails_Test with their own Mode and the beneficiary's
 * registration number, then write the returned records into the local database through DBAdapter.
 * Three local stages follow them, and each stage's onPostExecute starts the next one, normally
 * only when its failure flag is unset and the activity is still alive. The retry button instead
 * replays the failed queue rows one by one and sorts each server reply into delete, duplicate,
 * error or unsent updates. BeneficiarySyncAdapter draws the queue cursor, and each bind sets the
 * activity fields that control both buttons; location codes, credentials and per-record ids are
 * shared fields, so later stages read what earlier ones wrote.
 */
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
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.text.TextUtils;
import java.util.Map;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.widget.ProgressBar;
import android.widget.ToggleButton;
import org.json.JSONException;
import android.database.DatabaseUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

/**
 * onCreate reads the intent extras mobile_id, case_no, name, mobile, rch_id and position, plus
 * ec_no when position is "1". Name, mobile, rch_id and position are turned into strings with
 * toString, so a missing one throws before the screen is built. Many fields below are shared by
 * the inner tasks. Values written by one download stage, such as _id or case_no, are read by later
 * stages and by the delete dialogs, so the stages only behave as written when they run in their
 * chain order.
 */
public class BeneficiarySync extends ParentActivity {

    private TextView   rchID, mobile, bname;
    private ImageView syncRecords;
    private LinearLayout linearLayoutSync;
    LinearLayout linearLayoutMain2;
    /**
     * Queue cursor for this beneficiary, built in onCreate and rebuilt by fetchOrRefreshData.
     * MaternalDeathcases, PregregSatus and ChildTracking1 also assign their own query cursors to
     * this field. The adapter keeps the cursor it was given, so those assignments do not change
     * the list.
     */
    private Cursor c;
    private SQLiteDatabase db;
    /**
     * Case number from the case_no extra, or 0 when the extra is absent; it is passed to the _new
     * delete helpers in both delete dialogs. Inside its loop the retry task declares a local
     * caseNo that hides this field.
     */
    private int  caseNo;
    /**
     * Result of the latest connectivity check, taken in onCreate and again on each button tap.
     * Because it is static, every instance of this activity shares the value.
     */
    static boolean radio_on=false;
    /**
     * Database helper from DBAdapter.getInstance with the application context; every read and
     * write made by this screen and its tasks goes through it.
     */
    private DBAdapter mydb;
    private Button sync_syncall1;
    private TextView textNoData;
    /**
     * Holds the same text as the preferences file name and key that the retry task writes its
     * last-sync time under; the retry code uses the literal text, not this constant.
     */
    public static final String MyPREFERENCES = "lastsync" ;

    private static final String TAG =  "BeneficiarySync";
    private static final String NAMESPACE1  = "https://tempuri.org/";

    private static final String SOAP_ACTION = "https://tempuri.org/";

    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";

    BeneficiarySyncAdapter beneficiarySyncAdapter;
    ListView list;
    private ArrayList<HashMap<String, String>> hashList = new ArrayList<HashMap<String, String>>();
    /**
     * Set to true whenever a row is bound with pending status. Nothing in this class sets it back
     * to false. Once any pending row has been shown, every later sync tap shows the pending-record
     * alert instead of starting the download chain.
     */
    private boolean isPAnyRecrdPending = false;
    /**
     * Mirrors the visibility that the most recently bound row gave the retry button. Every bind
     * overwrites it, so the last row drawn decides its value.
     */
    boolean retryButtonVisibleOrNot=false;
    /**
     * Counter text of whichever progress dialog is open. Each download task points it at its own
     * dialog in onPreExecute and writes its stage label there, such as "3 / 12".
     */
    TextView textView_service_count;

    /**
     * Credentials and ANM id sent in every download request. webserviceId and webservicePwd come
     * from the first village row and stay null when there is none. errorMsg is shared by the retry
     * code and postDeliveryData and holds the Message text of the latest reply they parsed.
     */
    String webserviceId,webservicePwd,mobile_id,rchIdString,errorMsg;
    /**
     * Location codes read from the first village row in onCreate, each replaced by "0" when its
     * column is null. The download requests send the state, district, block and taluka codes, and
     * Delivery copies the location codes into each new child row it adds.
     */
    String state_code,anm_id,healthsubfacility_code,district_code,healthfacility_code,HealthFacility_Type,state_name,taluka_name;
    String healthblock_code,taluka_code,dist_name,block_name,vill_name,village_code,subphc_name,village_name,phc_name,asha_name,asha_id;

    /**
     * Display names of rows bound with failed status. A name is appended every time such a row is
     * bound, so a row drawn again after scrolling or a refresh adds its name again.
     */
    ArrayList<String> failedService=new ArrayList<String>();
    /**
     * Per-stage failure flags and scratch values. Each download stage sets its message field to
     * "Exception" when its request or parsing fails. Its onPostExecute reads the flag and either
     * shows the generic failure alert and clears it, or starts the next stage when it is null.
     * _id, infant_no, ec_id and case_no hold the local ids found for the latest record.
     * resultString holds the latest raw SOAP reply, and responseMsgABHA starts as the two-sided No
     * Response JSON that the retry task updates one side at a time.
     */
    String _id,infant_no,adhar_no,rural_urban,name,contact_no,ec_id,messageECTracking,messagePregReg,messagePnc,
            messageDelivery,messageInfant,messageChild,messageMedical,messageANC,case_no,responseMsgABHA="{\"National\":\"National No Response\",\"State\":\"State No Response\"}",
            messageChildTrack,messageChildTrack2010,messageChildTrack2011,messageChildTrack2012,messageChildTrack2013,messageChildTrack2014,messageChildTrack2015,
            messageChildTrack2016,messageChildTrack2017,messageEC,messageInfantPnc,resultString,resultString1;

    /**
     * Registration numbers whose server record has a delete flag of "1". PregReg fills the first
     * list and ChildReg the second, and MaternalDeathcases applies both in its onPostExecute at
     * the end of the chain. Nothing here clears the lists, so entries from an earlier chain run in
     * the same activity are applied again.
     */
    ArrayList<String> deleted_PWBeneficiaryList=new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList=new ArrayList<String>();

    String subId="";
    /**
     * Case number of the latest row found by ChildReg, ChildPnc, PNC, Infant or Delivery; when a
     * lookup finds no row it keeps its previous value.
     */
    int case_no1 =1;
    /**
     * Vaccine column name that ChildTracking1 picks for the current row; it is reset to null
     * before each mapping.
     */
    String immu_name=null;
    LinearLayout fullDetailHeader;
    private View view_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws when a
        // window feature is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.beneficiary_header_status);
        // mobile_id is the beneficiary key for the queue queries, the retry button and the delete
        // dialogs. postDeliveryData can overwrite it with a server Success value.
        mobile_id=getIntent().getStringExtra("mobile_id");
        caseNo = getIntent().getIntExtra("case_no", 0);

        bname = (TextView) findViewById(R.id.bname);
        mobile = (TextView) findViewById(R.id.mobile);
        // getStringExtra returns null for a missing extra, and calling toString on that throws, so
        // the caller must always supply name, mobile, rch_id and position.
        bname.setText(getIntent().getStringExtra("name").toString());
        mobile.setText(getResources().getString(R.string.lb_ecsup_mobile)+" "+getIntent().getStringExtra("mobile").toString());
        rchID = (TextView) findViewById(R.id.rchID);
        ((TextView)findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_mnact_syncstatus));
        syncRecords=(ImageView) findViewById(R.id.syncRecords);
        linearLayoutSync=(LinearLayout) findViewById(R.id.linearLayoutSync);

        radio_on =Connectivity.isConnectingToInternet(getApplicationContext());

        // Read once here and sent as Registration_no by every download stage, so the chain always
        // targets the registration number the screen was opened with.
        rchIdString=getIntent().getStringExtra("rch_id").toString();
        // A registration number of "0", an empty string or the text "null" counts as not yet
        // assigned and shows the id-awaited label. The sync tap applies the same test before it
        // starts the chain.
        if(getIntent().getStringExtra("rch_id").toString() == null)
            rchID.setText(R.string.id_awaited);
        else if(getIntent().getStringExtra("rch_id").toString().equals("0")|| getIntent().getStringExtra("rch_id").toString().equals("") || getIntent().getStringExtra("rch_id").toString().equals("null"))
            rchID.setText(R.string.id_awaited);
        else
            rchID.setText(getResources().getString(R.string.lb_infant_rchid)+" "+getIntent().getStringExtra("rch_id").toString());

        try{
            // A missing "subid" key yields an empty string.
            SharedPreferences	shrd = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = shrd.getString("subid", "");
        }catch(Exception e){
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());

        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        // The header shows the subid preference value. anm_id is replaced by the session's pass
        // value further down, after this text is set, so the header and the requests can carry
        // different ids.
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

        // Position "0" loads the pregnant-woman queue rows, and "1" loads the child rows, which
        // also need ec_no. Any other value leaves c unset, which falls through to the no-data
        // view.
        if(getIntent().getStringExtra("position").toString().equals("0"))
            c = mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString());
        else if(getIntent().getStringExtra("position").toString().equals("1"))
            c = mydb.getSingleChild(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("ec_no").toString());

        // Column-to-view mapping given to SimpleCursorAdapter. The adapter's setDataOnAdapter
        // routines then overwrite these views with the formatted service name and the status.
        String[] from = new String[] { "_id", "url" };
        int[] to = new int[] { R.id.titleForWebService, R.id.titleForStatus };

        // With no queue rows, the list header and the sync row are hidden and only the no-pending
        // message is shown, so the download chain cannot be started from this screen.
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
        // Only the first village row is read, and each null column becomes "0". If the query
        // returns no row, these fields stay null and are sent that way in every download request.
        Cursor villageCr = mydb.getVillageDetails1();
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
        villageCr.close();
        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        // The session's pass value replaces the subid preference as ANM_ID. Every download request
        // and the new mobile ids built by ECReg use this value.
        anm_id = user.get("pass");
        // Sync tap: checks connectivity, then an assigned registration number, then that no row is
        // pending, in that order, and only then starts ECReg, the first stage of the download
        // chain. Any exception here is only printed.
        linearLayoutSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    radio_on =Connectivity.isConnectingToInternet(getApplicationContext());

                    if(radio_on){
                        if(getIntent().getStringExtra("rch_id").toString() == null)
                            showAlert(getString(R.string.rch_id_not_avl));
                        else if(getIntent().getStringExtra("rch_id").toString().equals("0") || getIntent().getStringExtra("rch_id").toString().equals("") || getIntent().getStringExtra("rch_id").toString().equals("null"))
                            showAlert(getString(R.string.rch_id_not_avl));
                        else
                        {
                            // The chain deletes and rewrites local rows from server data, and it
                            // is not started while any bound row is pending.
                            if(isPAnyRecrdPending)
                                showAlert(getString(R.string.sync_pending_record_label));
                            else
                            {
                                // ECReg runs first, and each stage's onPostExecute starts the next
                                // one. This single execute drives the whole chain through
                                // MaternalDeathcases unless a stage fails or the activity
                                // finishes.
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
        // Retry button: acts only when the device is online, then replays this beneficiary's
        // failed queue rows through retrySyncData.
        sync_syncall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                radio_on =Connectivity.isConnectingToInternet(getApplicationContext());
                if(radio_on){
                    try
                    {
                        int cr = mydb.getRetryCount(mobile_id);

                        String current_date=DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString();
                        String current24hourformat= DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
                        Date myDate=new Date();

                        String syncBenfDate[] = mydb.getLastSyncDate(mobile_id);
                        // An empty service name is passed, and the retry task uses that same value
                        // for every failed-record query it makes.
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
        // Shows a message in a plain dialog titled with the app name; the OK button does nothing
        // beyond closing it. It touches views, so background code reaches it through
        // runOnUiThread.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(mesaage)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    /**
     * The back control closes only this screen.
     */
    @Override
    public void Pback(View view) {finish();}
    @Override
    public void Phome(View view) {
        // Returns to Home with finish_all set. CLEAR_TOP together with SINGLE_TOP reuses an
        // existing Home instance and removes the activities above it, this one included.
        Intent in = new Intent(getApplicationContext(), Home.class);
        in.putExtra("finish_all", true);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
    }

    /**
     * Rebuilds the queue cursor with the same position rule as onCreate and gives the list a new
     * adapter. The new adapter rebinds every row and so recomputes the retry button, the pending
     * flag and the failed names. Called after a retry run and after a delete. Unlike onCreate, it
     * sets the adapter even when the cursor is empty, and the no-data view then replaces the list.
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


	/**
	 * Replays one beneficiary's failed upload records in a background task and refreshes the list
	 * afterwards. Each record goes to its stored service name. Update_BirthDoes builds a typed
	 * request from two JSON parts, the combined ABHA entry calls up to two APIs, and every other
	 * service gets msg, the registration number and msg1 as one xmlData string. The reply decides
	 * whether the queue row is deleted, marked as a duplicate, given an error code or reset to
	 * unsent. The Update_BirthDoes and ABHA paths also raise the row's retry count, which drives
	 * the button label afterwards.
	 */
	@SuppressLint("StaticFieldLeak")
	private void retrySyncData(final String _mobile_id, String serviceName) {
		try {

			AsyncTask<Void, Void, Void> taskRetry = new AsyncTask<Void, Void, Void>() {

				// The dialog is created when the task object is built on the UI thread, so it
				// appears before execute is called. onPreExecute then replaces its content with
				// the custom layout and message.
				ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this,
						"", "");


				@Override
				protected void onPreExecute() {
					progressDialog.setContentView(R.layout.progress_dialog);
					TextView textView = progressDialog.findViewById(R.id.pro_textView1);
					textView.setText(getResources().getString(R.string.lb_wst_lr));

					progressDialog.show();

				}

				@Override
				protected Void doInBackground(Void... voids) {

					// This first cursor only counts passes. The loop advances it once per handled
					// record, so the number of passes equals the number of failed rows present
					// when the task started.
					Cursor cur = mydb.getFailedRecordForRetry(_mobile_id, serviceName);
					if (cur != null && cur.moveToFirst()) {

						do {
							// the first failed record is read again on every pass, as handled records leave the list
							Cursor recordCur = mydb.getFailedRecordForRetry(_mobile_id, serviceName);
							if (recordCur != null && recordCur.moveToFirst()) {

								// Cleared for each record so that a Message from the previous
								// record cannot decide this one. Within one record it still
								// carries over from one response node to the next.
								errorMsg = null;
								String id = recordCur.getString(recordCur.getColumnIndex("id"));
								String msg = recordCur.getString(recordCur.getColumnIndex("msg"));
								String msg1 = recordCur.getString(recordCur.getColumnIndex("msg1"));
								String url = recordCur.getString(recordCur.getColumnIndex("url"));
								String childregno = recordCur.getString(recordCur.getColumnIndex("rch_id"));
								String other = recordCur.getString(recordCur.getColumnIndex("mobile_id"));
								// For ABHA rows the message column holds a JSON object with
								// National and State keys that records each side's last outcome.
								// The ABHA path reads it to skip the sides already marked Success.
								String abhaHelathID = recordCur.getString(recordCur.getColumnIndex("message"));
								String stateCode = recordCur.getString(recordCur.getColumnIndex("state_code"));
								// These locals hide the activity's caseNo field, so
								// setIncrementalError receives the record's own case number.
								int caseNo = recordCur.getInt(recordCur.getColumnIndex("case_no"));
								int rtype = recordCur.getInt(recordCur.getColumnIndex("rtype"));
								int retry_count = recordCur.getInt(recordCur.getColumnIndex("retry"));

								// for logs
								PrintLogClass.printLogD("URL", url);
								PrintLogClass.printLogD("Msg", msg + childregno + msg1);

								// Update_BirthDoes records hold JSON rather than XML. msg supplies
								// state_code and Mother_Regd_no, msg1 supplies the three vaccine
								// dates, and the record's rch_id is sent as Child_Regd_no. A
								// missing key throws a JSONException, caught at the end of this
								// path, which leaves the row unchanged.
								if (url.equalsIgnoreCase("Update_BirthDoes")) {
									try {
										JSONObject keysMsgJO;
										keysMsgJO = new JSONObject(msg);
										String state_code = keysMsgJO.getString("state_code");
										String MotherRegNo = keysMsgJO.getString("Mother_Regd_no");
										JSONObject keysMsg1JO;
										keysMsg1JO = new JSONObject(msg1);
										String BCG_date = keysMsg1JO.getString("BCG_Date");
										String OPV_Date = keysMsg1JO.getString("OPV_Date");
										String HepB_date = keysMsg1JO.getString("HEP_B_Date");
										Map<String, String> mapXml = new HashMap<>();
										SoapObject request = new SoapObject("https://tempuri.org/", url);
										// The web-service credentials come from the GlobalVariable
										// application object here, not from the village-row fields
										// that the download stages use.
										request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
										request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
										request.addProperty("state_code", state_code);
										request.addProperty("Mother_Regd_no", MotherRegNo);
										request.addProperty("Child_Regd_no", childregno);
										request.addProperty("OPV_Date", OPV_Date);
										request.addProperty("BCG_Date", BCG_date);
										request.addProperty("HEP_B_Date", HepB_date);

										SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
										envelope.dotNet = true;
										envelope.setOutputSoapObject(request);

										HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
										androidHttpTransport.debug = true;

										// The SOAP action is the namespace followed by the service
										// name, as in the other paths. ksoap2 fills responseDump
										// only because debug is true, and the reply is read from
										// that raw text rather than from the envelope.
										androidHttpTransport.call("https://tempuri.org/" + url, envelope);

										resultString = androidHttpTransport.responseDump;

										//adding to DB now
										try {

											// The request and the reply are logged to the database
											// before the reply is interpreted. A logging failure
											// is printed and does not stop the handling.
											mydb.insertServerResonse(url, "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(),
													msg + childregno + msg1,
													resultString);
										} catch (Exception e) {
											e.printStackTrace();
										}
										// A security-code rejection is reported once on the UI
										// thread, guarded against a finishing or destroyed
										// activity. The record is left untouched and stays in the
										// failed list.
										if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (!isFinishing() && !isDestroyed()) {
														showAlert(getString(R.string.server_down));
													}
												}
											});
										} else {
											if (null != resultString && resultString.length() > 0) {
												Document doc = null;
												XMLParser parser = new XMLParser();
												doc = parser.getDomElement(resultString); // getting
												// DOM
												// element
												NodeList nl = doc.getElementsByTagName("NewDataSet");

												// Only a reply containing NewDataSet counts as
												// answered. An empty or different body leaves the
												// row as it was, with no change to its retry count.
												if (nl.getLength() > 0) {
													String up_date = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
													// The count read from the row goes up by one, for
													// example from 2 to 3, and is stored with the
													// current timestamp. onPostExecute later compares
													// the beneficiary's count with 5.
													mydb.updateRetryCount(id, retry_count + 1 , up_date);
													// Declared once for all nodes, so a node without a
													// Success element reuses the value found in an
													// earlier node.
													String success = null;
													for (int i = 0; i < nl.getLength(); i++) {
														// creating new HashMap
														HashMap<String, String> map = new HashMap<>();
														Element e = (Element) nl.item(i);
														// adding each child node
														// to HashMap key =>
														// value
														map.put("Success", parser.getValue(e, "Success"));
														NodeList nlSuccess = e.getElementsByTagName("Success");
														if (nlSuccess.getLength() > 0) {
															success = nlSuccess.item(0).getTextContent();
														}

														// getting message from Webservice
														NodeList nlMessage = e.getElementsByTagName("Message");
														if (nlMessage.getLength() > 0) {
															errorMsg = nlMessage.item(0).getTextContent();
														}

														// Any Success element counts as accepted, whatever
														// its text, and removes the queue row by id and
														// record type.
														if (success != null) {
															mydb.deleteWeb(id, rtype);
														} else {
															if (errorMsg != null && errorMsg.length() > 0) {

																if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {

																	// Stops reading further nodes of this reply. The row
																	// keeps its state, as with the security-code check
																	// above.
																	break;
																}

																// These fixed codes are treated as final answers,
																// and the row is removed from the queue exactly as
																// on success.
																if (errorMsg.equals("25") || errorMsg.equals("35")
																		|| errorMsg.equals("45") || errorMsg.equals("55")
																		|| errorMsg.equals("65") || errorMsg.equals("75")
																		|| errorMsg.equals("85") || errorMsg.equals("95")
																		|| errorMsg.equals("105") || errorMsg.equals("115")
																		|| errorMsg.equals("125")) {

																	mydb.deleteWeb(id, rtype);
																} else {
																	// Codes 15 and 90 mark the row as a duplicate only
																	// when the child registration number already has 12
																	// characters. With a shorter number they fall
																	// through to the general error handling below.
																	if (errorMsg.equalsIgnoreCase("15") && childregno.length() == 12) {
																		mydb.UpdateSyncInCaseDuplicate(id);
																	} else if (errorMsg.equalsIgnoreCase("90") && childregno.length() == 12) {
																		mydb.UpdateSyncInCaseDuplicate(id);
																	} else {
																		// Code 501, and any code not listed, stores the
																		// error against the beneficiary and stamps the sync
																		// date. Code 116 stores the error without changing
																		// the sync date.
																		if (errorMsg.equalsIgnoreCase("501")) {

																			mydb.setIncrementalError(other, id, errorMsg, caseNo, url);

																			// getting current date and storing in mydb database for sync
																			String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																			mydb.updateSyncDate(id, currentDateTime);
																		} else if (errorMsg.equalsIgnoreCase("116")) {
																			mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																		} else {
																			mydb.setIncrementalError(other, id, errorMsg, caseNo, url);

																			// getting current date and storing in mydb database for sync
																			String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																			mydb.updateSyncDate(id, currentDateTime);
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// for UHID
									Map<String, String> mapXml = new HashMap<>();
									try {
										// The ABHA queue row is stored under the national and
										// state service names joined by a slash, and one row
										// covers both calls.
										if (url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI)) {
											// for ABHA
											ArrayList<String> abhaApiList = new ArrayList<>();
											// Only sides not yet marked Success are queued,
											// national first, and with no stored status both are
											// queued. For example, a stored
											// {"National":"Success","State":"116"} queues only the
											// state call.
											if (abhaHelathID != null && !abhaHelathID.equalsIgnoreCase("")) {
												JSONObject abhaObj = new JSONObject(abhaHelathID);
												if (!abhaObj.getString("National").equalsIgnoreCase("Success")) {
													abhaApiList.add(AppUtils.SetXmlUhidNationalAPI);
												}
												if (!abhaObj.getString("State").equalsIgnoreCase("Success")) {
													abhaApiList.add(AppUtils.UpdateUhidAPI);
												}
											} else {
												abhaApiList.add(AppUtils.SetXmlUhidNationalAPI);
												abhaApiList.add(AppUtils.UpdateUhidAPI);
											}

											//  for APIs of ABHA
											responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
											if (!TextUtils.isEmpty(abhaHelathID)) {
												responseMsgABHA = abhaHelathID;
											}
											// kept across the API calls of one record
											String success = null;
											// At most two passes, national then state.
											// responseMsgABHA is parsed again on each pass, so the
											// state call sees the national outcome from this same
											// run.
											for (int i = 0; i < abhaApiList.size(); i++) {

												JSONObject abhaObj = new JSONObject(responseMsgABHA);
												// the state API is only called once the national one has succeeded
												if (!abhaObj.getString("National").equalsIgnoreCase("Success") && abhaApiList.get(i).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
													break;
												}
												// The national call uses the separate ABHA
												// credentials from resources and sends msg. The
												// state call uses the application's web-service
												// credentials and sends msg1.
												SoapObject envope = new SoapObject("https://tempuri.org/", abhaApiList.get(i));
												if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
													envope.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
													envope.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
													envope.addProperty("xmlData", msg);
												} else {
													envope.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
													envope.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
													envope.addProperty("xmlData", msg1);
												}
												String SOAP_ACTION = "https://tempuri.org/" + abhaApiList.get(i);
												SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
														SoapEnvelope.VER11);
												envelope.dotNet = true;
												envelope.setOutputSoapObject(envope);
												HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
												androidHttpTransport.debug = true;
												androidHttpTransport
														.call(SOAP_ACTION,
																envelope);

												resultString = androidHttpTransport.responseDump;
												PrintLogClass.printLogD("Response", resultString);
												Document doc = null;
												XMLParser parser = new XMLParser();
												doc = parser.getDomElement(resultString); // getting DOM element

												// Each call is logged with the credentials and
												// payload that were actually sent for that side.
												if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
													try {
														//adding to DB now
														mydb.insertServerResonse(abhaApiList.get(i), "https://tempuri.org/", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), msg, resultString);
													} catch (Exception e) {
														e.printStackTrace();
													}
												} else {
													try {
														//adding to DB now
														mydb.insertServerResonse(abhaApiList.get(i), "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), msg1, resultString);
													} catch (Exception e) {
														e.printStackTrace();
													}
												}

												// A security-code rejection shows the server-down
												// alert and leaves this side's status unchanged. If
												// the national side was the one rejected, the next
												// pass stops before the state call because the
												// national side is not Success.
												if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (!isFinishing() && !isDestroyed()) {
																showAlert(getString(R.string.server_down));
															}
														}
													});

												} else {
													if (null != resultString && resultString.length() > 0) {

														NodeList nl = doc.getElementsByTagName("NewDataSet");

														// An answered NewDataSet raises the retry count once
														// per API call. A record whose stored count is 1 and
														// whose two sides are both answered ends at 3. The
														// local counter stays in step with what is written
														// to the database.
														if (nl.getLength() > 0) {

															retry_count++;
															mydb.updateRetryCount(id, retry_count, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
															// looping through all NewDataSet nodes
															for (int i2 = 0; i2 < nl.getLength(); i2++) {
																if (nl.item(i2) != null) {
																	Element e = (Element) nl.item(i2);
																	NodeList nlSuccess = e.getElementsByTagName("Success");
																	if (nlSuccess.getLength() > 0) {
																		success = nlSuccess.item(0).getTextContent();
																	}

																	// getting message from Webservice
																	NodeList nlMessage = e.getElementsByTagName("Message");
																	if (nlMessage.getLength() > 0) {
																		errorMsg = nlMessage.item(0).getTextContent();
																	}

																	// Success text "101" marks the called side as
																	// Success and passes the new status to
																	// deleteMsgWebABHA for the national side or
																	// deleteMsg1WebABHA for the state side. Once both
																	// sides read Success, deleteWebABHA is called for
																	// the row. For example, {"National":"National No
																	// Response","State":"State No Response"} becomes
																	// {"National":"Success","State":"State No Response"}
																	// after a national 101. Any other Success text
																	// changes nothing.
																	if (success != null) {
																		if (success.equals("101")) {
																			if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																				// The side is set to Success whatever it held
																				// before, including a value such as "501" from an
																				// earlier run.
																				responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
																				mydb.deleteMsgWebABHA(id, responseMsgABHA);
																			} else {
																				responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
																				mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																			}
																			JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																			if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																				mydb.deleteWebABHA(id, responseMsgABHA);
																			}
																		}
																	} else {
																		// With no Success element, the Message code decides
																		// the side's new status. A 101 message is handled
																		// like success, and a fixed set of codes and the
																		// already-linked text are also recorded as Success.
																		// Other codes are written in place of the side's No
																		// Response text.
																		if (errorMsg != null) {
																			if (!errorMsg.equals("") || errorMsg.length() > 0) {
																				if (errorMsg.equals("101")) {
																					if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																						responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
																						mydb.deleteMsgWebABHA(id, responseMsgABHA);
																					} else {
																						responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
																						mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																					}
																					JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																					if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																						mydb.deleteWebABHA(id, responseMsgABHA);
																					}
																				} else {
																					if (errorMsg != null) {
																						if (errorMsg.length() > 0) {
																							// Records the rejection in the in-memory status and
																							// stops reading further nodes of this reply. No
																							// database call saves the status in this case.
																							if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									// replace only changes a side that still holds its
																									// original No Response text. A side already holding
																									// a code from an earlier run keeps that code.
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");
																								}
																								break;
																							} else if (errorMsg.equalsIgnoreCase("0")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "0");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "0");
																								}
																							} else if (errorMsg.equals("25") || errorMsg.equals("35")
																									|| errorMsg.equals("45") || errorMsg.equals("55")
																									|| errorMsg.equals("65") || errorMsg.equals("75")
																									|| errorMsg.equals("85") || errorMsg.equals("95")
																									|| errorMsg.equals("105") || errorMsg.equals("115")
																									|| errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {

																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("15") && childregno.length() == 12) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("90") && childregno.length() == 12) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("501")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "501");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "501");
																								}
																								mydb.errorWebABHA(id, responseMsgABHA);
																								mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
																							} else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
																									mydb.deleteMsgWebABHA(id, responseMsgABHA);
																								} else {
																									responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
																									mydb.deleteMsg1WebABHA(id, responseMsgABHA);
																								}
																								JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
																								if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
																									mydb.deleteWebABHA(id, responseMsgABHA);
																								}
																							} else if (errorMsg.equalsIgnoreCase("116")) {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "116");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "116");
																								}
																								mydb.errorWebABHA(id, responseMsgABHA);
																							} else {
																								if (abhaApiList.get(i).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
																									responseMsgABHA = responseMsgABHA.replace("National No Response", "Error");
																								} else {
																									responseMsgABHA = responseMsgABHA.replace("State No Response", "Error");
																								}
																								mydb.errorWebABHA(id, responseMsgABHA);
																								mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
																							}
																						}
																					}
																				}
																			}
																		} else {
																			// A node with neither Success nor Message resets the
																			// row to unsent by id and stamps the sync date.
																			mydb.updateSentAsZeroAsPerId(id);
																			mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
																		}
																	}
																}
															}
														} else {
															// A reply without NewDataSet sets the row's sent
															// status to 0 and stamps the sync date.
															mydb.UpdateSentStatusByRowId(id, 0);
															mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
														}
													}
												}
												// Checked after every API call. As soon as both
												// sides read Success, the stored message is cleared
												// and updateTNDHMStatus is called for the
												// registration number. With only the state side
												// queued, this happens after that one call.
												JSONObject abhaObj1 = new JSONObject(responseMsgABHA);
												if (abhaObj1.getString("National").equalsIgnoreCase("Success") && abhaObj1.getString("State").equalsIgnoreCase("Success")) {
													mydb.deleteMessageOnSuccessWebABHA(id);
													mydb.updateTNDHMStatus(childregno);
												}
											}
										} else {
											// Plain services get one request whose xmlData joins
											// msg, the registration number and msg1 in that order.
											SoapObject envope = new SoapObject("https://tempuri.org/", url);
											envope.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
											envope.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
											envope.addProperty("xmlData", msg + childregno + msg1);

											String SOAP_ACTION = "https://tempuri.org/" + url;
											SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
													SoapEnvelope.VER11);
											envelope.dotNet = true;
											envelope.setOutputSoapObject(envope);
											HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
											androidHttpTransport.debug = true;
											androidHttpTransport
													.call(SOAP_ACTION,
															envelope);

											resultString = androidHttpTransport.responseDump;
											PrintLogClass.printLogD("Response", resultString);
											Document doc = null;
											XMLParser parser = new XMLParser();
											doc = parser.getDomElement(resultString); // getting DOM element

											// Logging happens after parsing and before
											// interpretation. A logging failure is printed and
											// handling continues.
											try {
												//adding to DB now
												mydb.insertServerResonse(url, "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), msg + childregno + msg1, resultString);
											} catch (Exception e) {
												e.printStackTrace();
											}

											if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														if (!isFinishing() && !isDestroyed()) {
															showAlert(getString(R.string.server_down));
														}
													}
												});

											} else {
												if (null != resultString && resultString.length() > 0) {
													NodeList nl = doc.getElementsByTagName("NewDataSet");

													if (nl.getLength() > 0) {
														// Nodes are read in order, and success keeps its
														// value across them, as in the other paths.
														String success = null;
														// looping through all NewDataSet nodes
														for (int i2 = 0; i2 < nl.getLength(); i2++) {
															if (nl.item(i2) != null) {
																Element e = (Element) nl.item(i2);
																NodeList nlSuccess = e.getElementsByTagName("Success");
																if (nlSuccess.getLength() > 0) {
																	success = nlSuccess.item(0).getTextContent();
																}

																// getting message from Webservice
																NodeList nlMessage = e.getElementsByTagName("Message");
																if (nlMessage.getLength() > 0) {
																	errorMsg = nlMessage.item(0).getTextContent();
																}

																if (success != null) {
																	// For these two services the Success text carries
																	// the new registration number as its fourth word,
																	// split on whitespace. For example, "w1 w2 w3
																	// 123456789012" yields 123456789012. It has 12
																	// characters, so it is copied into the RCH tables,
																	// the XML queues and the mother record for this
																	// beneficiary. A Success text with fewer than four
																	// words throws, and the outer catch then resets the
																	// row's sent status to 0.
																	if (url.equalsIgnoreCase("SetXmlEC")
																			|| url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New")) {
																		String regNo = success.split("\\s+")[3];
																		if (regNo.length() == 12) {
																			mydb.deleteWeb(id, rtype);
																			mydb.InsertRCH(regNo, other);
																			mydb.UpdateRCHNumberNationalXml(regNo,
																					other);
																			mydb.UpdateRCHNumberUpdateUHIDXml(regNo,
																					other);
																			mydb.UpdateRCHNumberTNDHMServices(regNo,
																					other);
																			mydb.updateMotherRCHId(regNo, other);

																			mydb.InsertRCH1(regNo, other);
																			mydb.InsertRCH2(regNo, other);
																			mydb.InsertRCHSync(regNo, other);
																		} else {
																			// A number of any other length keeps the row, calls
																			// updateSentAsZero for the beneficiary's mobile id
																			// and stops reading the reply.
																			mydb.updateSentAsZero(other);
																			break;
																		}
																	} else if (url.equalsIgnoreCase("SetXmlChild_registration") && childregno.length() < 3) {

																		String regNo = success.split("\\s+")[3];
																		if (regNo.length() == 12) {
																			mydb.InsertInfantRCH(other, regNo);
																			mydb.InsertInfantRCH1(other, regNo);
																			mydb.InsertInfantRCHSync(other, regNo);

																			mydb.updateChildRCHIdBirthReg(regNo, other);

																			mydb.deleteWeb(id, rtype);
																		} else {
																			mydb.updateSentAsZero(other);
																			break;
																		}
																	} else if (url.equalsIgnoreCase("SetXmlMother_infant_new")) {

																		// The Success text's second word is the mother's
																		// number, and its third word holds the infant number
																		// after a colon. For example, "w1 M2 x:123456789012"
																		// gives the mother "M2" and the infant
																		// "123456789012". A third word without a colon
																		// throws, and the row's sent status is reset to 0.
																		String[] splited = success.split("\\s+");
																		String MotherRegNo = splited[1];
																		String regNo = splited[2].split(":")[1];
																		PrintLogClass.printLogD("Infant id", regNo);
																		PrintLogClass.printLogD("Infant Mobile", other);
																		if (regNo.length() == 12) {

																			mydb.InsertInfantRCH(MotherRegNo, regNo);
																			mydb.InsertInfantRCH1(MotherRegNo, regNo);
																			mydb.InsertInfantRCHSync(MotherRegNo, regNo);
																			mydb.deleteWeb(id, rtype);

																		} else {
																			mydb.updateSentAsZero(other);
																			break;
																		}
																	} else {
																		//adding deleting entry here
																		mydb.deleteWeb(id, rtype);
																	}
																} else {
																	// With neither Success nor Message, the
																	// beneficiary's rows are reset to unsent and the
																	// sync date is stamped.
																	if (errorMsg == null) {
																		mydb.updateSentAsZero(other);
																		String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																		mydb.updateSyncDate(id, currentDateTime);
																	} else if (errorMsg != null && errorMsg.length() > 0) {

																		if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
																			break;
																		}
																		// The same final codes as in the other paths remove
																		// the row.
																		if (errorMsg.equals("25") || errorMsg.equals("35")
																				|| errorMsg.equals("45") || errorMsg.equals("55")
																				|| errorMsg.equals("65") || errorMsg.equals("75")
																				|| errorMsg.equals("85") || errorMsg.equals("95")
																				|| errorMsg.equals("105") || errorMsg.equals("115")
																				|| errorMsg.equals("125")) {
																			mydb.deleteWeb(id, rtype);
																		} else {
																			if (errorMsg.equalsIgnoreCase("15") && childregno.length() == 12) {
																				mydb.UpdateSyncInCaseDuplicate(id);
																			} else if (errorMsg.equalsIgnoreCase("90") && childregno.length() == 12) {
																				mydb.UpdateSyncInCaseDuplicate(id);
																			} else {
																				// For code 501 on the mother and eligible-couple
																				// services, the eligible-couple and pregnant-woman
																				// records get delete status "1"; the child services
																				// flag the child record instead. Each update has its
																				// own try, so one failure does not skip the other
																				// update or the error recording that follows.
																				if (errorMsg.equalsIgnoreCase("501")) {
																					if (url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new")
																							|| url.equalsIgnoreCase("SetXmlMother_medical_new")
																							|| url.equalsIgnoreCase("SetXmlMother_registration_new")
																							|| url.equalsIgnoreCase("SetXmlMother_ANC_new")
																							|| url.equalsIgnoreCase("SetXmlMother_pnc")
																							|| url.equalsIgnoreCase("SetXmlMother_delivery")
																							|| url.equalsIgnoreCase("SetXmlMother_infant_new")) {
																						try {
																							mydb.updateDeleteStatus_ECS("1", other);
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																						try {
																							mydb.updateDeleteStatus_PW("1", other);
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					} else if (url.equalsIgnoreCase("SetXmlChild_registration")
																							|| url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
																						try {
																							mydb.updateDeleteStatus_CR("1", other);
																						} catch (Exception ex) {
																							ex.printStackTrace();
																						}
																					}
																					mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																					// getting current date and storing in mydb database for sync
																					String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																					mydb.updateSyncDate(id, currentDateTime);
																				} else if (errorMsg.equalsIgnoreCase("Registration_no should be 0")
																						&& url.equalsIgnoreCase("SetXmlEC")) {
																					mydb.UpdateSyncInCaseDuplicate(id);
																				} else if (errorMsg.equalsIgnoreCase("116")) {
																					mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																				} else {
																					mydb.setIncrementalError(other, id, errorMsg, caseNo, url);
																					// getting current date and storing in mydb database for sync
																					String currentDateTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
																					mydb.updateSyncDate(id, currentDateTime);
																				}
																			}
																		}
																	}
																}
															}
														}
													} else {
														mydb.UpdateSentStatusByRowId(id, 0);
														mydb.updateSyncDate(id, "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
													}
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										// Any exception in the ABHA or plain-service handling,
										// including a network failure, sets the row's sent status
										// back to 0.
										mydb.UpdateSentStatusByRowId(id, 0);
									}
									// The last-sync time is written after each ABHA or
									// plain-service record, whatever its outcome; Update_BirthDoes
									// records do not update it. commit writes synchronously on
									// this background thread.
									SharedPreferences pre = getSharedPreferences("lastsync", MODE_PRIVATE);
									Editor edit_pre = pre.edit();
									edit_pre.putString("lastsync", "" + DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()));
									edit_pre.commit();
								}
								// The re-read cursor is closed on each pass; the counting cursor
								// is closed once the loop ends.
								recordCur.close();
							} else {
								// No failed record is left, so the loop stops early even if the
								// counting cursor still has rows.
								break;
							}
						} while (cur.moveToNext());
						cur.close();

					}

					return null;
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					fetchOrRefreshData();
					int rec = mydb.getRetryCount(mobile_id);
					// At exactly 5 retries the label offers deletion instead. Any other count uses
					// the fraction form, so a count of 3 reads "Manual Sync failed records
					// (3/5)", and a count above 5 also gets the fraction form.
					if (rec == 5) {
						sync_syncall1.setText("Delete failed records");
					} else {
						String text = "Manual Sync failed records   (" + rec + "/5)";
						sync_syncall1.setText(text);
					}

				}
			};
			taskRetry.execute();
		} catch (Exception sd) {
			sd.printStackTrace();
		}
	}



    /**
     * Posts one queued XML record and updates its queue row from the reply. The xmlData joins
     * requestString, strType and rootNode in that order. An empty Success with one of the fixed
     * codes deletes the row, and other empty-Success replies store the Message as an error. A
     * non-empty Success deletes the row and, for codes outside the fixed set, also stores the
     * Message.
     */
    private void postDeliveryData(String id, String requestString, String rootNode, String URL, String strType, String selected)
    {
        PrintLogClass.printLogD("URL", URL);
        PrintLogClass.printLogD("Msg", requestString + strType + rootNode);

        HashMap<String, String> map;

        try {

            SoapObject request = new SoapObject("https://tempuri.org/", URL);
            request.addProperty("id", ((GlobalVariable) this.getApplication()).getWebserviceId());
            request.addProperty("pwd", ((GlobalVariable) this.getApplication()).getWebservicePwd());
            request.addProperty("xmlData", requestString + strType + rootNode);
            SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            sEnvelope.dotNet = true;
            sEnvelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
            androidHttpTransport.debug = true;
            String operationUrl = "https://tempuri.org/" + URL;
            // The SOAP action is the namespace plus the service name; responseDump is filled
            // because debug is true.
            androidHttpTransport.call(operationUrl, sEnvelope);

            resultString = androidHttpTransport.responseDump;
            PrintLogClass.printLogD("Response", resultString);

            XMLParser parser = new XMLParser();
                /*
                 * Update Record or Id found in XML After Sync
				 */
            String xml = resultString;
            org.w3c.dom.Document doc = parser.getDomElement(xml);
            NodeList nl = doc.getElementsByTagName("NewDataSet");


            if (nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++) {
                    map = new HashMap<String, String>();
                    Element e = (Element) nl.item(i);

                    map.put("Success", parser.getValue(e, "Success"));

                    // The Success value is written into the activity's mobile_id field, which the
                    // retry and delete actions also read for this beneficiary.
                    mobile_id = parser.getValue(e, "Success");
                    errorMsg = parser.getValue(e, "Message");
                    PrintLogClass.printLogD("Test Mobile ID", mobile_id);
                    PrintLogClass.printLogD("Test Success", parser.getValue(e, "Message"));

                    // A null, empty or blank Success means the server did not accept the record.
                    if (mobile_id == null || mobile_id.equals("") || mobile_id.trim().length() <= 0)
                    {
                        try
                        {
                            PrintLogClass.printLogD("errorMsg",errorMsg);
                            // If errorMsg is null, this comparison throws, and the catch below
                            // leaves the row unchanged.
                            if((errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")))
                            {


                                mydb.deleteWeb(id, 0);
                            }
                            else
                            {
                                // A blank Message is stored as "No Response", so the row's error
                                // text is never blank.
                                if (errorMsg.trim().length() == 0) {
                                    errorMsg = "No Response";
                                }
                                mydb.setError(id, errorMsg);
                                mydb.setErrorSync(id, errorMsg);
                            }
                        }catch(Exception e1) {e1.printStackTrace();}


                    } else {
                        parser.getValue(e, "Message");
                        // An accepted record's row is deleted before its Message code is examined.
                        mydb.deleteWeb(id, 0);
                        if(errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125"))
                        {


                            mydb.deleteWeb(id, 0);
                        }
                        else
                        {
                            mydb.setError(id, parser.getValue(e, "Message"));

                            PrintLogClass.printLogD("RCH Test", "Alex" + mobile_id);
                        }
                    }
                }
            } else {
                // With no NewDataSet, the error stored is whatever errorMsg last held, which may
                // come from an earlier call or be null.
                mydb.setError(id, errorMsg);

                mydb.setErrorSync(id, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole days from date1 to date2, truncated toward zero, and partial days are
     * dropped. For example, 36 hours give 129600000 / 86400000 = 1, and a date2 that lies 36 hours
     * before date1 gives -1.
     */
    public long dateDifference(Date date1, Date date2) {
        //calculate the milliseconds between the two dates
        long msDiff = date2.getTime() - date1.getTime();

        //convert the milliseconds to days
        long daysDiff = msDiff / 86400000L;
        msDiff=msDiff%86400000L;

        return daysDiff;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, which also re-evaluates the retry button and
     * the pending flag. The internet toggle only changes its background to match the current
     * connectivity.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if(beneficiarySyncAdapter!=null)
        beneficiarySyncAdapter.notifyDataSetChanged();

        ToggleButton onOffButton = ((ToggleButton) findViewById(R.id.internet_status));
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            onOffButton.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            onOffButton.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Last stage of the chain; it makes no network call. It walks the local maternal-death list
     * and updates the EC status of each mcts_id, fills the progress bar, and in onPostExecute
     * applies the delete state to every registration number that PregReg and ChildReg collected.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        int totalCount=100;
        /**
         * As in every stage, the dialog is shown when the task object is constructed on the UI
         * thread, and onPreExecute replaces its content with the progress layout.
         */
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_sp_progress = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Shares the 12 / 12 label with PregregSatus, the stage before it.
            textView_service_count.setText("12" + " / " + "12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_sp_progress.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getMaternalDeathList();
            // moveToFirst returns false on an empty cursor, so an empty list skips the loop.
            if (c.moveToFirst()) {
                do {
                    String mctsId = c.getString(c
                            .getColumnIndex("mcts_id"));

                    mydb.ECMaternalDeathStatus(mctsId);

                } while (c.moveToNext());

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (progressBar != null && !outerActivity().isDestroyed() && !isFinishing()) {
                        // The bar maximum and totalCount are both 100, so this single update shows
                        // the stage as complete.
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            // The list updates below run even when the dialog cannot be dismissed because the
            // activity is finishing.
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
            }





            for ( String string : deleted_PWBeneficiaryList ) {
                mydb.updateDeleteBeneficiaryState_PW(string);
            }

            for (String string : deleted_CHBeneficiaryList ) {
                mydb.updateDeleteBeneficiaryState_CH(string);
            }

        }

        BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }

    }
    /**
     * Local stage before MaternalDeathcases. For every row of getRecordPregRegToUpdateStatus it
     * passes mcts_id and case_no to pregRegStatus1, then starts the final stage.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        int totalCount=100;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_sp_progress = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12" + " / " + "12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_sp_progress.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {
                    String mctsId = c.getString(c
                            .getColumnIndex("mcts_id"));

                    String case_No = c.getString(c
                            .getColumnIndex("case_no"));

                    mydb.pregRegStatus1(mctsId, case_No);

                } while (c.moveToNext());

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (progressBar != null && !outerActivity().isDestroyed() && !isFinishing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
                // The final stage starts only when this dialog is still showing and the activity
                // is alive; otherwise the chain ends here without a message.
                new MaternalDeathcases().execute();
            }


        }

        BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }

    }


    /**
     * Local stage after ChildTracking. It turns the numeric immu_code of each getImmuDetails row
     * into a vaccine name and stores it through Serverimmu with the date, child registration
     * number and closure reason, then starts PregregSatus.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {
        int totalCount=100;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_sp_progress = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("11" + " / " + "12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_sp_progress.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getImmuDetails();
            if (c.moveToFirst()) {
                do {
                  Integer immuNameCode = c.getInt(c
                            .getColumnIndex("immu_code"));

                    String immuDate = c.getString(c
                            .getColumnIndex("immu_date"));

                    String crchId = c.getString(c
                            .getColumnIndex("crch_id"));

                    String clouser_reason = c.getString(c
                            .getColumnIndex("clouser_reason"));

                    immu_name = null;
                    // Each code maps to one name: 1 gives bcg0, 16 gives pentavelent1, 33 gives
                    // mr2 and 44 gives mr1. Every test is an exact match, so the order of the
                    // branches does not change the result.
                    if(immuNameCode==1)
                    {
                        immu_name = "bcg0";
                    }
                    else   if(immuNameCode==2)
                    {
                        immu_name = "opv0";
                    }
                    else   if(immuNameCode==3)
                    {
                        immu_name = "opv1";
                    }
                    else   if(immuNameCode==4)
                    {
                        immu_name = "opv2";
                    }
                    else   if(immuNameCode==5)
                    {
                        immu_name = "opv3";
                    }
                    else   if(immuNameCode==6)
                    {
                        immu_name = "pbooster1";
                    }
                    else   if(immuNameCode==7)
                    {
                        immu_name = "dpt1";
                    }
                    else   if(immuNameCode==8)
                    {
                        immu_name = "dpt2";
                    }
                    else   if(immuNameCode==9)
                    {
                        immu_name = "dpt3";
                    }
                    else   if(immuNameCode==10)
                    {
                        immu_name = "dbooster1";
                    }
                    else   if(immuNameCode==11)
                    {
                        immu_name = "dbooster2";
                    }
                    else   if(immuNameCode==12)
                    {
                        immu_name = "hepb0";
                    }
                    else   if(immuNameCode==13)
                    {
                        immu_name = "hepb1";
                    }
                    else   if(immuNameCode==14)
                    {
                        immu_name = "hepb2";
                    }
                    else   if(immuNameCode==15)
                    {
                        immu_name = "hepb3";
                    }
                    else   if(immuNameCode==16)
                    {
                        immu_name = "pentavelent1";
                    }
                    else   if(immuNameCode==17)
                    {
                        immu_name = "pentavalent2";
                    }
                    else   if(immuNameCode==18)
                    {
                        immu_name = "pentavalent3";
                    }
                    else   if(immuNameCode==19)
                    {
                        immu_name = "khasra";
                    }
                    else   if(immuNameCode==20)
                    {
                        immu_name = "khasra2";
                    }
                    else   if(immuNameCode==21)
                    {
                        immu_name = "tt10";
                    }
                    else   if(immuNameCode==22)
                    {
                        immu_name = "tt16";
                    }
                    else   if(immuNameCode==23)
                    {
                        immu_name = "vitamina";
                    }
                 else   if(immuNameCode==24)
                    {
                        immu_name = "vitamina2";
                    }
                   else   if(immuNameCode==25)
                    {
                        immu_name = "vitamina3";
                    }
                   else   if(immuNameCode==26)
                    {
                        immu_name = "vitamina4";
                    }
                  else   if(immuNameCode==27)
                    {
                        immu_name = "vitamina5";
                    }
                  else   if(immuNameCode==28)
                    {
                        immu_name = "vitamina6";
                    }
                  else   if(immuNameCode==29)
                    {
                        immu_name = "vitamina7";
                    }
                    else   if(immuNameCode==30)
                    {
                        immu_name = "vitamina8";
                    }
                    else   if(immuNameCode==31)
                    {
                        immu_name = "vitamina9";
                    }
                    else   if(immuNameCode==35)
                    {
                        immu_name = "rota1";
                    }
                    else   if(immuNameCode==36)
                    {
                        immu_name = "vitk";
                    }
                    else   if(immuNameCode==37)
                    {
                        immu_name = "rota2";
                    }
                    else   if(immuNameCode==38)
                    {
                        immu_name = "rota3";
                    }
                    else   if(immuNameCode==39)
                    {
                        immu_name = "ipv1";
                    }
                    else   if(immuNameCode==40)
                    {
                        immu_name = "ipv2";
                    }
                    else   if(immuNameCode==33)
                    {
                        immu_name = "mr2";
                    }

                    else   if(immuNameCode==44)
                    {
                        immu_name = "mr1";
                    }
                    else   if(immuNameCode==41)
                    {
                        immu_name = "pcv1";
                    }

                    else   if(immuNameCode==42)
                    {
                        immu_name = "pcv2";
                    }

                    else   if(immuNameCode==43)
                    {
                        immu_name = "pcv_b";
                    }

                    else   if(immuNameCode==45)
                    {
                        immu_name = "ipv3";
                    }



                    // A code with no branch above (32, 34, or anything outside 1-45) leaves
                    // immu_name null, and the row is not stored.
                    if (immu_name != null)
                        mydb.Serverimmu(crchId, immu_name,immuDate,clouser_reason);

                } while (c.moveToNext());

            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (progressBar != null && !outerActivity().isDestroyed() && !isFinishing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
                // PregregSatus starts only if this dialog is still showing and the activity is
                // alive.
                new PregregSatus().execute();
            }


        }

        BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }

    }


	/**
	 * Downloads the immunisation records for rchIdString with Mode 10 and stores each through
	 * InsertImnciUpdate, then starts ChildTracking1 or shows the failure alert.
	 */
	class ChildTracking extends AsyncTask<Void, Void, Void> {

		ProgressBar progressBar;
		TextView tv_villageName;
		ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
		int villageCount = 0;
		int villageCountTemp =0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView dialog_heading = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("10 / 12");

			// The bar is sized to the local vaccination count, not to the number of records in the
			// reply.
			totalCount = mydb.getAllVaccinationCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dialog_heading.setText(getResources().getString(R.string.lb_ma_lct));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			final String NAMESPACE = "https://tempuri.org/";
			final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			final String SOAP_ACTION = NAMESPACE + METHOD_NAME;
			try {
				// Sends the same location codes, credentials and registration number as the other
				// network stages, with Mode 10.
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "10");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result c track 12 = ", result);

				XMLParser parser = new XMLParser();

				String xml = result;// our XML string
				NodeList nl = parser.getDomElement(xml).getElementsByTagName("Records");

				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);

					parser.getValue(e, "Registration_Date").split("T");

					// Only the date part before T is kept, so a value of the form
					// yyyy-mm-ddThh:mm:ss becomes yyyy-mm-dd; a value without T is kept whole.
					String Immu_date = parser.getValue(e, "Immu_date");
					String[] array_ImmunisationDate = Immu_date.split("T");
					Immu_date = array_ImmunisationDate[0];

					// _id and infant_no are the values ChildReg left in the activity fields for
					// its last record, not values looked up for this record. Every immunisation in
					// this reply is stored against that child.
					mydb.InsertImnciUpdate(parser.getValue(e, "ASHA_ID"), _id,
							parser.getValue(e, "AEFI_Serious"), parser.getValue(e, "Serious_Reason"),
							parser.getValue(e, "Vac_Name"), parser.getValue(e, "Vac_batch"),
							parser.getValue(e, "Vac_exp_date"), parser.getValue(e, "Vac_manuf"),
							parser.getValue(e, "Reason_closure"), parser.getValue(e, "DeathDate"),
							parser.getValue(e, "Death_reason"), infant_no, parser.getValue(e, "ANM_ID"), "",
							parser.getValue(e, "Registration_no"), parser.getValue(e, "Immu_code"), Immu_date
							);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (null != progressBar) {
								if (!outerActivity().isDestroyed() && !BeneficiarySync.this.isFinishing()) {
									progressBar.setProgress(villageCount);
								}
							}
						}

					});
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				// There is no per-record catch in this stage, so any failure, including one on a
				// single record, marks the stage as failed and stops the chain in onPostExecute.
				messageChildTrack2012 = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (null != dl && dl.isShowing() && !BeneficiarySync.this.isDestroyed() && !BeneficiarySync.this.isFinishing()) {
				dl.dismiss();
				if (messageChildTrack2012 == null)
					new ChildTracking1().execute();
				else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageChildTrack2012 = null;
				}
			}
		}

		final BeneficiarySync outerActivity() {
			return BeneficiarySync.this;

		}

	}

	/**
	 * Downloads child registrations for rchIdString with Mode 9. For each child it updates or
	 * inserts the server copy, rebuilds the local birth-registration row and collects children
	 * flagged for deletion, then starts ChildTracking.
	 */
	class ChildReg extends AsyncTask<Void, Void, Void> {

		ProgressBar progressBar;
		TextView tv_villageName;
		ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
		int villageCount = 0;
		int villageCountTemp =0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dialog_heading = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 12");

			// The bar is sized to the local child-registration count.
			totalCount = mydb.getAllChildRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dialog_heading.setText(getResources().getString(R.string.lb_ma_lcrd));

			dl.show();

		}

		@Override
		protected Void doInBackground(Void... unused) {
			final String NAMESPACE = "https://tempuri.org/";
			final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			final String SOAP_ACTION = NAMESPACE + METHOD_NAME;

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "9");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result child reg = ", result);

				XMLParser parser = new XMLParser();

				String xml = result;// our XML string
				NodeList nl = parser.getDomElement(xml).getElementsByTagName("Records");
				for (int i = 0; i < nl.getLength(); i++) {
					// Reset for each record, so a child found earlier cannot send a new child down
					// the update path.
					boolean isChildPresent = false;
					Element e = (Element) nl.item(i);

					// a failure on one record is logged and the next record is processed
					try {
						String Birth_Date = parser.getValue(e, "Birth_Date");
						String[] array_birthDate = Birth_Date.split("T");
						Birth_Date = array_birthDate[0];

						String Registration_Date = parser.getValue(e, "Registration_Date");
						String[] array_regDate = Registration_Date.split("T");
						Registration_Date = array_regDate[0];

						String Created_On = parser.getValue(e, "Created_On");
						String[] array_createdOn = Created_On.split("T");
						Created_On = array_createdOn[0];

						// The first column of getCheckChild is a count. Any count above 0 sends
						// the record down the update path; otherwise the record is inserted.
						Cursor c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							if (Integer.valueOf(c.getInt(0)) > 0) {
								isChildPresent = true;
							}
						}
						c.close();

						// The same lookup runs again after the server copy is written, so a newly
						// inserted child's ids reach insertBirtregUpdate.
						c = mydb.getChildId(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							infant_no = c.getString(c.getColumnIndex("infant_no"));
						}
						c.close();

						// A Delete_mother of "1" queues the child number for MaternalDeathcases,
						// which applies the delete state at the end of the chain.
						if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {
							deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
						}


						if (isChildPresent) {
									PrintLogClass.printLogE("Child id Present", "Child id Presnet");
									mydb.ServerBirthReg(parser.getValue(e,"Register_srno"),
											parser.getValue(e,"State_Code"),
											parser.getValue(e,"District_Code"),
											parser.getValue(e,"Rural_Urban"),
											parser.getValue(e,"HealthBlock_Code"),
											parser.getValue(e,"Taluka_Code"),
											parser.getValue(e,"HealthFacility_Type"),
											parser.getValue(e,"HealthFacility_Code"),
											parser.getValue(e,"HealthSubFacility_Code"),
											parser.getValue(e,"Village_Code"),
											parser.getValue(e,"Registration_no"),
											parser.getValue(e,"Financial_Yr"),
											parser.getValue(e,"Financial_Year"),
											parser.getValue(e,"Register_srno"),
											array_regDate[0],
											parser.getValue(e,"Name_Child"),
											parser.getValue(e,"Gender"),
											parser.getValue(e,"Mother_Reg_no"),
											parser.getValue(e,"Mother_ID_No"),
											parser.getValue(e,"ID_No"),
											parser.getValue(e,"Name_Mother"),
											parser.getValue(e,"Mobile_no"),
											parser.getValue(e,"Address"),
											parser.getValue(e,"Religion_code"),
											parser.getValue(e,"Caste"),
											parser.getValue(e,"ANM_ID"),
											parser.getValue(e,"ASHA_ID"),
											parser.getValue(e,"Name_Father"),
											parser.getValue(e,"Mobile_Relates_To"),
											parser.getValue(e,"Weight"),
											parser.getValue(e,"Mobile_ID"),
											parser.getValue(e,"Child_Aadhar_No"),
											parser.getValue(e,"Birth_CertificateNo"),
											array_birthDate[0],
											parser.getValue(e,"Birth_Place"),
											array_createdOn[0],
											parser.getValue(e,"Delete_mother"));

						} else {
							// New children are inserted with the constant "4" and the server
							// Case_no, in addition to the fields the update path sends.
							mydb.ServerInsertBirthReg(parser.getValue(e,"Register_srno"),
									parser.getValue(e,"State_Code"),
									parser.getValue(e,"District_Code"),
									parser.getValue(e,"Rural_Urban"),
									parser.getValue(e,"HealthBlock_Code"),
									parser.getValue(e,"Taluka_Code"),
									parser.getValue(e,"HealthFacility_Type"),
									parser.getValue(e,"HealthFacility_Code"),
									parser.getValue(e,"HealthSubFacility_Code"),
									parser.getValue(e,"Village_Code"),
									parser.getValue(e,"Registration_no"),
									parser.getValue(e,"Financial_Yr"),
									parser.getValue(e,"Financial_Year"),
									parser.getValue(e,"Register_srno"),
									array_regDate[0],
									parser.getValue(e,"Name_Child"),
									parser.getValue(e,"Gender"),
									parser.getValue(e,"Mother_Reg_no"),
									parser.getValue(e,"Mother_ID_No"),
									parser.getValue(e,"ID_No"),
									parser.getValue(e,"Name_Mother"),
									parser.getValue(e,"Mobile_no"),
									parser.getValue(e,"Address"),
									parser.getValue(e,"Religion_code"),
									parser.getValue(e,"Caste"),
									parser.getValue(e,"ANM_ID"),
									parser.getValue(e,"ASHA_ID"),
									parser.getValue(e,"Name_Father"),
									parser.getValue(e,"Mobile_Relates_To"),
									parser.getValue(e,"Weight"),
									parser.getValue(e,"Mobile_ID"),
									parser.getValue(e,"Child_Aadhar_No"),
									parser.getValue(e,"Birth_CertificateNo"),
									array_birthDate[0],
									parser.getValue(e,"Birth_Place"),
									array_createdOn[0],
									parser.getValue(e,"Registration_no"),
									parser.getValue(e,"Delete_mother"),
									"4",
									parser.getValue(e,"Case_no"));

						}

						c = mydb.getChildId(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							infant_no = c.getString(c.getColumnIndex("infant_no"));
						}
						c.close();

						// Delivery location, EIDT, birth certificate and EID values are packed
						// into one JSON text for the local row. A JSON failure keeps whichever
						// keys were already added.
						JSONObject other_info = new JSONObject();
						try {
							other_info.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
							other_info.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
							other_info.put("childEidt", parser.getValue(e, "Child_EIDT"));
							other_info.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
							other_info.put("enNumber", parser.getValue(e, "Child_EID"));
						} catch (JSONException je) {
							je.printStackTrace();
						}

						// The old local row for this mother and child is deleted before the new
						// one is written, so running the stage again does not duplicate it.
						mydb.deleteBirtreg(parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Registration_no"));
						mydb.insertBirtregUpdate(parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Village_Code"),
								_id, parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Registration_no"),
								parser.getValue(e, "Register_srno"), array_regDate[0],
								parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
								parser.getValue(e, "Name_Mother"), parser.getValue(e, "Name_Father"),
								parser.getValue(e, "Address"), parser.getValue(e, "Mobile_Relates_To"),
								parser.getValue(e, "Mobile_no"), parser.getValue(e, "Child_Aadhar_No"),
								array_birthDate[0], parser.getValue(e, "Weight"), parser.getValue(e, "Birth_Place"),
								parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), "1",
								parser.getValue(e, "SNo"), other_info.toString(), "");
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (null != progressBar) {
								if (!outerActivity().isDestroyed() && !BeneficiarySync.this.isFinishing()) {
									progressBar.setProgress(villageCount);
								}
							}
						}

					});
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Reached when the request, the reply parsing or the loop itself fails, and not
				// for errors inside one record.
				messageChild = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// The chain continues to ChildTracking only after a run with no failure while the
			// activity is alive.
			if (null != dl && dl.isShowing() && !BeneficiarySync.this.isDestroyed() && !BeneficiarySync.this.isFinishing()) {
				dl.dismiss();
				if (messageChild == null) {
					new ChildTracking().execute();
				} else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageChild = null;
				}

			}
		}

		final BeneficiarySync outerActivity() {
			return BeneficiarySync.this;

		}
	}


    /**
     * Downloads infant PNC visits with Mode 12. Each visit is stored twice: as a server copy
     * through ServerChildPnc and as a local row rebuilt with deletePncInfant and
     * updateInsertPncInfant. The stage then starts ChildReg.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        TextView tv_villageName;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_service_name = progressDialog.findViewById(R.id.pro_textView1);

            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);

            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8" + " / " + "12");

            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_service_name.setText(getResources().getString(R.string.lb_ma_lcpd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {


                final String STR_WEB_SERVICE_METHOD_NAME_REG_DOWN_NEW = "GetServerRegistrationDetails_Test";
                final String STR_DOT_NET_BASE_URL = "https://tempuri.org/";
                final String STR_WEB_SERVICE_METHOD_NAME_SPACE_REG_DOWN_NEW = STR_DOT_NET_BASE_URL + STR_WEB_SERVICE_METHOD_NAME_REG_DOWN_NEW;


                SoapObject request = new SoapObject(STR_DOT_NET_BASE_URL, STR_WEB_SERVICE_METHOD_NAME_REG_DOWN_NEW);
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", anm_id);
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "12");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchIdString);
                request.addProperty("SourceID", "1");

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                final String RCH_URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                final HttpTransportSE androidHttpTransport = new HttpTransportSE(RCH_URL);
                androidHttpTransport.debug = true;

                androidHttpTransport.call(STR_WEB_SERVICE_METHOD_NAME_SPACE_REG_DOWN_NEW, envelope);

                String resultResponse = androidHttpTransport.responseDump;

                PrintLogClass.printLogD("result child pnc = ", resultResponse);

                XMLParser parser = new XMLParser();
                // This stage reads NewDataSet elements where the others read Records, so each
                // NewDataSet node is handled as one visit.
                NodeList nl = parser.getDomElement(resultResponse).getElementsByTagName("NewDataSet");

                for (int i = 0; i < nl.getLength(); i++) {
                    final Element e = (Element) nl.item(i);
                    try {

                        Cursor c = mydb.getBeneficiaryId(parser.getValue(e, "Registration_no"));
                        String infant_no1;
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                            infant_no1 = c.getString(c.getColumnIndex("infant_no"));
                        } else {
                            // Without a local beneficiary row, the infant number becomes "0",
                            // while _id keeps its previous value.
                            infant_no1 = "0";
                        }
                        c.close();

                        // Only the date part before T is stored, so yyyy-mm-ddThh:mm:ss becomes
                        // yyyy-mm-dd.
                        String[] separated = parser.getValue(e, "PNC_Date").split("T");
                        mydb.ServerChildPnc(
                                parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_No"),
                                parser.getValue(e, "PNC_Type"),
                                separated[0],  // PNC_Date
                                parser.getValue(e, "Infant_Weight"),
                                parser.getValue(e, "DangerSign_Infant"),
                                parser.getValue(e, "DangerSign_Infant_Other"),
                                parser.getValue(e, "ReferralFacility_Infant"),
                                parser.getValue(e, "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"),
                                parser.getValue(e, "Place_of_death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e, "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Remarks"),
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"),
                                parser.getValue(e, "Mobile_ID")
                        );

                        // The local PNC row is deleted by registration number and written again
                        // from this record's server values.
                        mydb.deletePncInfant(parser.getValue(e, "Registration_no"));

                        mydb.updateInsertPncInfant(
                                parser.getValue(e, "ASHA_ID"),
                                _id,
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_Type"),
                                parser.getValue(e, "PNC_No"),
                                separated[0],  // PNC_Date
                                parser.getValue(e, "Infant_Weight"),
                                parser.getValue(e, "DangerSign_Infant"),
                                parser.getValue(e, "DangerSign_Infant_Other"),
                                parser.getValue(e, "ReferralFacility_Infant"),
                                parser.getValue(e, "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e, "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Place_of_death"),
                                parser.getValue(e, "Remarks"),
                                infant_no1
                        );

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null && !isDestroyed() && !isFinishing()) {
                                progressBar.setProgress(villageCount);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Here the failure test comes first. Either the alert or ChildReg still needs the
            // dialog showing and the activity alive.
            if (null != progressDialog && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
                if (messageInfantPnc != null) {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;
                } else {
                    new ChildReg().execute();
                }

            }
        }
    }

	
	/**
	 * Runs after Infant. It downloads mother PNC visits with Mode 8, inserts a local visit row
	 * when that visit type is not stored yet, and counts the mother's local visits. It stores the
	 * server copy with that count and starts ChildPnc.
	 */
	class PNC extends AsyncTask<Void, Void, Void>  {
		ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0;
		int totalCount = 0;
		
		@Override
		protected void onPreExecute ()
		{
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_processing = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("6 / 12");
			
			totalCount = mydb.getAllPncCount();
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_processing.setText(getResources().getString(R.string.lb_ma_lpd));
			progressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try
			{
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				String NAMESPACE = "https://tempuri.org/";
								
				SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "8");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
	
				HttpTransportSE ht = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				ht.debug = true;
		
				ht.call(SOAP_ACTION, envelope); //Web Call
				String result = ht.responseDump;
				PrintLogClass.printLogD("result pnc = ", result);
				
				XMLParser parser = new XMLParser();
				org.w3c.dom.Document doc = parser.getDomElement(result);
				NodeList nl = doc.getElementsByTagName("Records");
				for (int i = 0; i < nl.getLength(); i++) {
					org.w3c.dom.Element e = (org.w3c.dom.Element) nl.item(i);
					
					PrintLogClass.printLogE("getValue(e, \"SNo\")", parser.getValue(e, "SNo"));
					
					// An empty PNC_No counts as 0. A non-numeric value throws, and because this
					// parse sits outside the per-record try, the whole stage is marked failed.
					Integer pnc_number = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
					String pnc_check = "pnc1_date";
					// The visit number is mapped onto five date columns by its remainder: 1 gives
					// pnc1_date, 7 gives pnc2_date, and 5 or an empty value gives pnc5_date. A
					// negative number matches no branch and keeps pnc1_date.
					if(pnc_number % 5 == 1)
						pnc_check = "pnc1_date";
					else if((pnc_number % 5) == 2)
						pnc_check = "pnc2_date";
					else if((pnc_number % 5) == 3)
						pnc_check = "pnc3_date";
					else if((pnc_number % 5) == 4)
						pnc_check = "pnc4_date";
					else if((pnc_number % 5) == 0)
						pnc_check = "pnc5_date";
					
					// Matched by registration and case number. With no row, case_no1, _id and
					// ec_id keep values from an earlier record or stage.
					Cursor c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e,"Case_no"));
					if(c.moveToFirst())
					{
						case_no1 = c.getInt(c.getColumnIndex("case_no"));
						_id = c.getString(c.getColumnIndex("_id"));
						ec_id = c.getString(c.getColumnIndex("ec_no"));
					}
					c.close();
					try {
						String[] pnc_date = parser.getValue(e, "PNC_Date").split("T");
						String[] mother_death_date = parser.getValue(e, "Mother_Death_Date").split("T");
					
						// A null _id skips the local insert, but the count and the server copy
						// below still run.
						if(_id != null) {
								if(!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type")))
									mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "", parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"), mother_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"), "");
						}
						int count = 0;
						// Counts the mother's local PNC rows after the possible insert. This count
						// is passed to ServerPNC alongside the date column chosen above.
						Cursor cc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='"+_id+"'");
						if(cc!=null&&cc.getCount()>0&&cc.moveToFirst()){
						count =cc.getInt(0);
							
						}
						if(cc!=null)
						cc.close();
						
						 mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser
									.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(count), pnc_check, parser.getValue(e, "PNC_Type"), pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"),parser.getValue(e, "Mother_Death"),parser.getValue(e, "Place_of_death"), mother_death_date[0],parser.getValue(e, "Mother_Death_Reason"),parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							if (progressBar != null && !BeneficiarySync.this.isDestroyed() && !isFinishing()) {
								progressBar.setProgress(villageCount);
							}
						}
					});
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				messagePnc = "Exception";
			}	
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(progressDialog!=null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
				progressDialog.dismiss();
				if(messagePnc == null)
					new ChildPnc().execute();
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messagePnc = null;
				}
			}
		}
	}
	
	/**
	 * Runs after Delivery and before PNC. It downloads infant records with Mode 7, turns empty
	 * vaccine dates into null and looks up the mother's local mobile number. It stores the server
	 * copy, rebuilds the local infant row and then starts PNC.
	 */
	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0;
		int totalCount = 0;
		
		@Override
		protected void onPreExecute ()
		{
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_processing = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 12");
			
			totalCount = mydb.getAllInfantCount();
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_processing.setText(getResources().getString(R.string.lb_ma_lid));
			progressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try
			{
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				String NAMESPACE = "https://tempuri.org/";
								
				SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "7");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
	
				HttpTransportSE ht = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				ht.debug = true;
		
				ht.call(SOAP_ACTION, envelope); //Web Call
				String result = ht.responseDump;
				PrintLogClass.printLogD("result infant = ", result);
				
				XMLParser parser = new XMLParser();
				org.w3c.dom.Document doc = parser.getDomElement(result);
				NodeList nl = doc.getElementsByTagName("Records");
				
				for (int i = 0; i < nl.getLength(); i++) {
					org.w3c.dom.Element e = (org.w3c.dom.Element) nl.item(i);
					
					try {
						String[] opv_date = parser.getValue(e, "OPV_Date").split("T");
						String[] bcg_date = parser.getValue(e, "BCG_Date").split("T");
						String[] hep_b_date = parser.getValue(e, "HEP_B_Date").split("T");
						String[] vit_k_date = parser.getValue(e, "Vit_K_Date").split("T");
						
						// An empty date part becomes null, so the database receives null instead
						// of an empty string.
						if(opv_date[0].equalsIgnoreCase("") || opv_date[0] == null)
							opv_date[0] = null;
						if(bcg_date[0].equalsIgnoreCase("") || bcg_date[0] == null)
							bcg_date[0] = null;
						if(hep_b_date[0].equalsIgnoreCase("") || hep_b_date[0] == null)
							hep_b_date[0] = null;
						if(vit_k_date[0].equalsIgnoreCase("") || vit_k_date[0] == null)
							vit_k_date[0] = null;
						
						Cursor c = mydb.getBeneficiaryId(parser.getValue(e, "Registration_no"));
						if(c.moveToFirst())
						{
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							ec_id = c.getString(c.getColumnIndex("ec_no"));
						}
						c.close();
						String mob_no="";
						// The _id is escaped with sqlEscapeString. A null _id becomes the SQL
						// literal null, which matches no row and leaves mob_no empty.
						Cursor cmob=	 mydb.rawQuery("SELECT mobile from preg_reg where _id="+(_id == null ? "null" : DatabaseUtils.sqlEscapeString(_id)));
										if (cmob != null && cmob.moveToFirst()) {
									       
									        
									        mob_no =	 cmob.getString(0);
									        
									    }
										cmob.close();
						
						 // The key passed to ServerInfant is _id, mob_no and Infant_No joined
						 // together; for example "A7", "98" and "2" give "A7982".
						 mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser
									.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hep_b_date[0], vit_k_date[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"),_id+mob_no+parser.getValue(e, "Infant_No"), parser.getValue(e, "Case_no"));

						 // The local infant rows are deleted by registration number and rewritten
						 // from this record.
						 mydb.deleteInfantDetails(parser.getValue(e, "Registration_no"));
								mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), "", parser.getValue(e, "Weight"),parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hep_b_date[0], vit_k_date[0], parser.getValue(e, "Infant_Name"),parser.getValue(e,"Infant_No"));
								
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							if (progressBar != null && !BeneficiarySync.this.isDestroyed() && !isFinishing()) {
								progressBar.setProgress(villageCount);
							}
						}
					});
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				messageInfant = "Exception";
			}	
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(progressDialog!=null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
				progressDialog.dismiss();
				if(messageInfant == null)
					new PNC().execute();
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageInfant = null;
				}
			}
		}
	}


    /**
     * Downloads delivery records with Mode 6. It marks re-registration where ReRegDone is "0",
     * stores the server copy, rebuilds the local delivery row and adds a child row for each live
     * birth not yet recorded. It updates the pregnancy status when a delivery date exists, then
     * starts Infant.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView dialog_heading = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText(5 + " / 12");

            totalCount = mydb.getAllDeliveryCount();

            progressBar.setMax(totalCount);

            progressBar.setProgress(0);

            dialog_heading.setText(getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                SoapObject request =
                        new SoapObject("https://tempuri.org/",
                                "GetServerRegistrationDetails_Test");

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", anm_id);

                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");

                request.addProperty("Mode", "6");
                request.addProperty("Financial_Year", "0");

                request.addProperty("Registration_no", rchIdString);

                request.addProperty("SourceID", "1");


                SoapSerializationEnvelope soapEnvelope =
                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);

                HttpTransportSE transport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                transport.debug=true;
                transport.call("https://tempuri.org/GetServerRegistrationDetails_Test", soapEnvelope);

                String resultString = transport.responseDump;
                PrintLogClass.printLogD("result delivery = ", resultString);
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultString); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");
                // looping through all record nodes

                for (int i = 0; i < nl.getLength(); i++) {

                    // a failure while storing a record only skips that record;
                    // any other failure stops the sync
                    try {

                        Element e1 = (Element) nl.item(i);
                        Cursor c = mydb.getBeneficiaryId(parser.getValue(e1, "Registration_no"));
                        if (c.moveToFirst()) {

                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));

                            _id = c.getString(c
                                    .getColumnIndex("_id"));

                            ec_id = c.getString(c
                                    .getColumnIndex("ec_no"));
                        }
                        c.close();

                        try {

                            String delvDate[] = parser.getValue(e1, "Delivery_date").split("T");
                            String disDate[] = parser.getValue(e1, "Discharge_Date").split("T");
                            String jsyDate[] = parser.getValue(e1, "JSY_Paid_Date").split("T");
                            // A ReRegDone of "0" triggers updateReRegStatus for the registration
                            // and case number before anything else is stored.
                            boolean reRegPending = parser.getValue(e1, "ReRegDone").equalsIgnoreCase("0");

                            if (reRegPending) {
                                mydb.updateReRegStatus(parser.getValue(e1, "Registration_no"),parser.getValue(e1, "Case_no"));
                            }

                            // An empty or non-numeric outcome count stays 0, so no child rows are
                            // added for that record.
                            int numberOfOutcomes = 0;
                            try {
                                if (parser.getValue(e1, "Delivery_Outcomes") != null && parser.getValue(e1, "Delivery_Outcomes").length() > 0){
                                    numberOfOutcomes = Integer.parseInt(parser.getValue(e1, "Delivery_Outcomes"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mydb.ServerDelivery(parser.getValue(e1, "SNo"),parser.getValue(e1, "State_Code"), parser.getValue(e1, "District_Code"), parser.getValue(e1, "Rural_Urban"), parser.getValue(e1, "HealthBlock_Code"), parser.getValue(e1, "Taluka_Code"),
                                    parser.getValue(e1, "HealthFacility_Type"),parser.getValue(e1, "HealthFacilty_Code"), parser.getValue(e1, "HealthSubFacility_Code"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Registration_no"),
                                    delvDate[0], parser.getValue(e1, "Delivery_Place"), parser.getValue(e1, "Delivery_Location"), parser.getValue(e1, "Delivery_Conducted_By"), parser.getValue(e1, "Delivery_Conducted_Other"),
                                    parser.getValue(e1, "Delivery_Type"), parser.getValue(e1, "Delivery_Comp1"), parser.getValue(e1, "Delivery_Comp2"),parser.getValue(e1, "Delivery_Comp3"), parser.getValue(e1, "Delivery_Comp4"), parser.getValue(e1, "Death_Cause"),
                                    parser.getValue(e1, "Death_Other"), parser.getValue(e1, "Delivery_Outcomes"), parser.getValue(e1, "Discharge_Date"), parser.getValue(e1, "JSY_Benificiary"), parser.getValue(e1, "JSY_Paid_Date"),
                                    parser.getValue(e1, "JSY_Cheque_no"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "ASHA_ID"), parser.getValue(e1, "Delivery_Time"), parser.getValue(e1, "Discharge_Time"),
                                    parser.getValue(e1, "LiveBirth"), parser.getValue(e1, "StillBirth"), parser.getValue(e1, "Delivery_Complication"), parser.getValue(e1, "Mobile_ID"),
                                    parser.getValue(e1, "Case_no"), parser.getValue(e1, "Financial_Yr"));

                            mydb.deleteDelivery(parser.getValue(e1, "Registration_no"));
                            mydb.deleteKids(parser.getValue(e1, "Registration_no"),parser.getValue(e1, "Case_no"));

                            mydb.insertDelivery(parser.getValue(e1, "ASHA_ID"), _id, parser.getValue(e1, "Registration_no"), parser.getValue(e1, "Village_Code"),parser.getValue(e1, "ANM_ID"), delvDate[0],
                                    parser.getValue(e1, "Delivery_Time"), parser.getValue(e1, "Delivery_Place"), parser.getValue(e1, "Delivery_Location"), parser.getValue(e1, "Delivery_Conducted_By"),
                                    parser.getValue(e1, "Delivery_Conducted_Other"), parser.getValue(e1, "Delivery_Type"), parser.getValue(e1, "Delivery_Complication"), "", "0", parser.getValue(e1, "Death_Cause"),
                                    parser.getValue(e1, "Delivery_Outcomes"), parser.getValue(e1, "LiveBirth"), parser.getValue(e1, "StillBirth"), disDate[0], parser.getValue(e1, "Discharge_Time"), parser.getValue(e1, "JSY_Benificiary"), jsyDate[0], parser.getValue(e1, "JSY_Cheque_no"), parser.getValue(e1, "DeliveryLocationID"), parser.getValue(e1, "HealthSubFacility_Code"));

                            // The mother's child-row count is read again on each pass, so rows
                            // inserted earlier in this loop are counted. With two outcomes, two
                            // live births and no existing rows, pass 0 sees 0 and inserts, then
                            // pass 1 sees 1 and inserts. With one existing row, pass 0 is skipped
                            // and pass 1 inserts, which also ends with two rows.
                            for (int kidno = 0; kidno < numberOfOutcomes; kidno++) {

                                // Outcomes beyond the live-birth count never create a child row.
                                // LiveBirth is parsed on every pass, and an empty value throws
                                // into the catch below, which skips the rest of this record's
                                // work.
                                if (kidno < Integer.parseInt(parser.getValue(e1, "LiveBirth"))) {

                                    int countMother = mydb.getMotherRowRecords(parser.getValue(e1, "Registration_no"),parser.getValue(e1, "Case_no"));

                                    if (countMother <= kidno) {
                                        PrintLogClass.printLogD("BeneficiarySync", "doInBackground: "+kidno+"--"+parser.getValue(e1, "Registration_no"));

                                        ArrayList<String> parentDetails = mydb.getParentDetails(parser.getValue(e1, "Registration_no"));

                                        // The new child row takes the first six values from
                                        // getParentDetails, the location codes from the village
                                        // row, the delivery place, type and date, and the constant
                                        // "4". A parent list with fewer than six entries throws.
                                        mydb.insertTwins(parser.getValue(e1, "ASHA_ID"),_id, parentDetails.get(0), parentDetails.get(1),
                                                parentDetails.get(2), parentDetails.get(3), parentDetails.get(4), parser.getValue(e1, "Delivery_Place"),
                                                parser.getValue(e1, "Delivery_Type"), delvDate[0], parser.getValue(e1, "LiveBirth"), 0, parser.getValue(e1, "Registration_no"),
                                                "0", "0", parentDetails.get(5), state_code, district_code, healthblock_code, taluka_code,
                                                healthfacility_code, healthsubfacility_code, parser.getValue(e1, "HealthFacility_Type"), parser.getValue(e1, "ANM_ID"), parser.getValue(e1, "Village_Code"), parser.getValue(e1, "Case_no"),parser.getValue(e1, "Financial_Yr"),"","4");
                                    }
                                }
                            }

                            // A non-empty delivery date updates the pregnancy status; a
                            // non-numeric Case_no throws into the catch below.
                            if (!TextUtils.isEmpty(delvDate[0])) {
                                mydb.updatePancstatusUpdate(parser.getValue(e1, "Registration_no"), Integer.parseInt(parser.getValue(e1, "Case_no")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        BeneficiarySync.this.runOnUiThread(new Runnable() {
                            public void run() {

                                // checking if the activity is ended (no more existing)

                                if (progressBar != null && !Delivery.this.outerActivity().isDestroyed() && !isFinishing()) {
                                    progressBar.setProgress(villageCount);
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        messageDelivery = "Exception";
                        break;
                    }
                }

                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                messageDelivery = "Exception";
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !isDestroyed() && !isFinishing()) {
                dl.dismiss();
                if (messageDelivery == null)
                    new Infant().execute();

                else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }
            }

        }


        final BeneficiarySync outerActivity() {
            return BeneficiarySync.this;
        }


    }


	/*
	 * Downloads the ANC visit records from the server, stores them locally
	 * and then starts the delivery sync.
	 */
	class ANC extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
		TextView tv_villageName;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView dialog_heading = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);

			textView_service_count.setText("4 / 12");

			totalCount = mydb.getAllAncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			dialog_heading.setText(getResources().getString(R.string.lb_ma_lancd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				String NAMESPACE = "https://tempuri.org/";
				String methodName = "GetServerRegistrationDetails_Test";

				// The same request values as the other network stages, copied into locals, with
				// Mode 5.
				String id = webserviceId,
						pwd = webservicePwd,
						user_code = anm_id,
						state = state_code,
						district = district_code,
						health_block = healthblock_code,
						health_facility = "0",
						health_sub_facility = "0",
						taluka = taluka_code,
						village = "0",
						financial_year = "0",
						rural_or_urban = "R",
						resistration_num = rchIdString,
						mode = "5";

				String sourceID = "1";

				SoapObject request = new SoapObject(NAMESPACE, methodName);

				request.addProperty("id", id);
				request.addProperty("pwd", pwd);
				request.addProperty("ANM_ID", user_code);
				request.addProperty("State_Code", state);
				request.addProperty("District_Code", district);
				request.addProperty("Rural_Urban", rural_or_urban);
				request.addProperty("HealthBlock_Code", health_block);
				request.addProperty("Taluka_Code", taluka);
				request.addProperty("HealthFacility_Code", health_facility);
				request.addProperty("HealthSubFacility_Code",
						health_sub_facility);
				request.addProperty("Village_Code", village);
				request.addProperty("Mode", mode);
				request.addProperty("Financial_Year", financial_year);

				request.addProperty("Registration_no", resistration_num);
				request.addProperty("SourceID", sourceID);

				
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				
				androidHttpTransport.call(NAMESPACE + methodName, soapEnvelope);

				String result = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result anc = ", result);

				XMLParser parser = new XMLParser();
				String xml = result;
				Document doc = parser.getDomElement(xml);

				NodeList rootElementList = doc.getElementsByTagName("Records");
				for (int i = 0; i < rootElementList.getLength(); i++) {

					Element element = (Element) rootElementList.item(i);
					
					try {
						// Holds the ANC visit date split at T; its first part is passed as the
						// visit date.
						String[] tt_date = parser.getValue(element, "ANC_Date").split("T");
						String tt_code = parser.getValue(element, "TT_Code");
						// Three two-slot arrays take TT_Date depending on TT_Code: code 13 fills
						// tt, 14 fills aa and 17 fills bb. The other two stay null, so at most one
						// of the three dates is stored per visit.
						String[] tt = new String[] {null,null};
						String[] aa = new String[] {null,null};
						String[] bb = new String[] {null,null};
						if(tt_code.equals("13")){
							tt=(parser.getValue(element, "TT_Date").split("T"));
						}else if(tt_code.equals("14")){
							aa=(parser.getValue(element, "TT_Date").split("T"));
						}else if(tt_code.equals("17")){
							bb=(parser.getValue(element, "TT_Date").split("T"));
						}
						if(tt[0]!=null){
							tt[0] = tt[0];
						}else{
							
							tt[0] = null;
						}
						if(aa!=null&&aa[0]!=null){
							aa[0] = aa[0];
						}else{
							aa[0] = null;
						}
						if(bb[0]!=null){
							bb[0] = bb[0];
						}else{
							bb[0] = null;
						}
						// An empty value splits into one empty part, which is then stored as an
						// empty string rather than null.
						String []  maternal_death_date = parser.getValue(element, "Maternal_Death").split("T");
						String []  abortion_date = parser.getValue(element, "Abortion_date").split("T");
						asha_id = parser.getValue(element, "ASHA_ID");
						int visitNumber;
						// Without a local beneficiary, _id becomes an empty string. That skips the
						// local visit insert, but the server copy is still stored.
						Cursor c  = mydb.getBeneficiaryId(parser.getValue(element, "Registration_no"));
						if(c.moveToFirst()){
							_id = c.getString(c.getColumnIndex("_id"));
							visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
						}else{
							_id ="";
							visitNumber = 0;
						}
						c.close();
						// An empty ANC_No counts as 0, and a non-numeric one throws, which skips
						// this record.
						int anc_visit = Integer.parseInt(parser.getValue(element, "ANC_No").equalsIgnoreCase("")?"0":parser.getValue(element, "ANC_No"));
						PrintLogClass.printLogD("***** visitNumber",""+visitNumber);
						PrintLogClass.printLogD("***** anc_visit",""+anc_visit);
						PrintLogClass.printLogD("***** condition",""+(visitNumber<anc_visit));
						// visitNumber becomes the larger of the local checkup count and the server
						// visit number; the count query below can overwrite it.
						if (visitNumber<anc_visit) {
							visitNumber = anc_visit;
						}
						// The visit number is mapped onto seven date columns by its remainder: 1
						// gives anc1_date, 9 gives anc2_date, and 7 or an empty value gives
						// anc7_date. Visits with remainder 1 also replace the first-visit row with
						// this visit's weight, Hb, urine test, IFA and blood pressure, which is
						// stored as systolic/diastolic, for example 120 and 80 become "120/80".
						String anc_column_update = "anc1_date";
						if(anc_visit%7==1){
							anc_column_update = "anc1_date";
							mydb.deleteAncVisit1(_id);
							mydb.insertAncVisit1(asha_id, _id, parser.getValue(element, "Weight"), parser.getValue(element, "BP_Systolic")+"/"+parser.getValue(element, "BP_Distolic"), parser.getValue(element, "Hb_gm"), parser.getValue(element, "Urine_Test"), parser.getValue(element, "IFA_Given"));
						}else if (anc_visit%7==2){
							anc_column_update = "anc2_date";
						}else if (anc_visit%7==3){
							anc_column_update = "anc3_date";
						}else if (anc_visit%7==4){
							anc_column_update = "anc4_date";
						}else if (anc_visit%7==5){
							anc_column_update = "anc5_date";
						}else if (anc_visit%7==6){
							anc_column_update = "anc6_date";
						}else if (anc_visit%7==0){
							anc_column_update = "anc7_date";
						}
						// A visit is inserted locally only when the beneficiary exists and no
						// visit of this ANC_Type is stored yet, so running the stage again does
						// not duplicate visits.
						if(!_id.equals("")&&!mydb.ismotherancvisitexist(_id, parser.getValue(element, "ANC_Type"))){
							mydb.insertANC(parser.getValue(element, "ASHA_ID"), _id, parser.getValue(element, "Registration_no"), parser.getValue(element, "Village_Code"), parser.getValue(element, "ANM_ID"), parser.getValue(element, "FacilityPlaceANCDone"), tt_date[0], parser.getValue(element, "ANC_No"), "", parser.getValue(element, "ANC_Type"), parser.getValue(element, "Abortion_IfAny"), parser.getValue(element, "Abortion_Type"), parser.getValue(element, "Induced_Indicate_Facility"),abortion_date[0],parser.getValue(element, "Weight"), parser.getValue(element, "BP_Distolic"), parser.getValue(element, "BP_Systolic"), parser.getValue(element, "Hb_gm"), parser.getValue(element, "Urine_Sugar"), parser.getValue(element, "Urine_Albumin"), parser.getValue(element, "Blood_Sugar_Fasting"), parser.getValue(element, "Blood_Sugar_Post_Prandial"), tt[0], aa[0], bb[0], parser.getValue(element, "FA_Given"), parser.getValue(element, "IFA_Given"), parser.getValue(element, "Abdoman_FH"), parser.getValue(element, "Abdoman_FHS"), parser.getValue(element, "Abdoman_FP"), parser.getValue(element, "Foetal_Movements"), parser.getValue(element, "Symptoms_High_Risk"), "", parser.getValue(element, "Referral_facility"), parser.getValue(element, "Referral_location"), parser.getValue(element, "Maternal_Death"), parser.getValue(element, "Death_Reason"),maternal_death_date[0]);
						}
						
						// the local visit count replaces the visit number when available
						Cursor maxancs = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(_id));
						if(maxancs != null && maxancs.getCount()>0 && maxancs.moveToFirst()){

							visitNumber = maxancs.getInt(0);
						}
						if(maxancs != null){
							maxancs.close();
						}
						
						mydb.ServerANC(parser.getValue(element, "SNo"), parser.getValue(element, "State_Code"), parser.getValue(element, "District_Code"), parser.getValue(element, "Rural_Urban"), parser.getValue(element, "HealthBlock_Code"), parser.getValue(element, "Taluka_Code"), parser.getValue(element, "HealthFacility_Type"), parser.getValue(element, "HealthFacilty_Code"), parser.getValue(element, "HealthSubFacility_Code"), parser.getValue(element, "Village_Code"), parser.getValue(element, "Registration_no"), parser.getValue(element, "Financial_Yr"), parser.getValue(element, "Financial_Year"), 
								
								String.valueOf(visitNumber), parser.getValue(element, "ANC_Type"), tt_date[0], parser.getValue(element, "Pregnancy_Month"), parser.getValue(element, "Abortion_IfAny"), parser.getValue(element, "Abortion_Type"), parser.getValue(element, "Abortion_Preg_Weeks"), parser.getValue(element, "Weight"), parser.getValue(element, "BP_Systolic"), parser.getValue(element, "BP_Distolic"), parser.getValue(element, "Odema_Feet"), parser.getValue(element, "Hb_gm"), parser.getValue(element, "Urine_Albumin"), parser.getValue(element, "Urine_Sugar"), parser.getValue(element, "Blood_Sugar_Fasting"), parser.getValue(element, "Blood_Sugar_Post_Prandial"), tt[0], aa[0], bb[0], parser.getValue(element, "FA_Given"), parser.getValue(element, "IFA_Given"), parser.getValue(element, "Abdoman_FH"), parser.getValue(element, "Abdoman_FHS"), parser.getValue(element, "Abdoman_FP"), parser.getValue(element, "Foetal_Movements"), parser.getValue(element, "Symptoms_High_Risk"), parser.getValue(element, "Referral_Date"), parser.getValue(element, "Referral_facility"), parser.getValue(element, "Referral_location"), parser.getValue(element, "Maternal_Death"), maternal_death_date[0], parser.getValue(element, "Death_Reason"), parser.getValue(element, "ANM_ID"), parser.getValue(element, "ASHA_ID"), abortion_date[0], parser.getValue(element, "Urine_Test"), parser.getValue(element, "BloodSugar_Test"), parser.getValue(element, "TT_Date"), parser.getValue(element, "TT_Code"), parser.getValue(element, "PPMC"), parser.getValue(element, "Other"), parser.getValue(element, "Mobile_ID"),anc_column_update, parser.getValue(element, "Case_no"));
						
						// An abortion flag of "true" updates the pregnancy status for this
						// registration and case number.
						if(parser.getValue(element, "Abortion_IfAny").equals("true")) {

							mydb.updatePancstatusUpdate(parser.getValue(element, "Registration_no"), Integer.parseInt(parser.getValue(element, "Case_no")));
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							if(progressBar != null){
								if(!outerSync().isDestroyed() && !isFinishing()) {
									progressBar.setProgress(villageCount);
								}
							}
						}
					});

				}

			}

			catch (Exception e) {

				e.printStackTrace();
				messageANC = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// This stage does not check messageANC. Delivery starts whenever the dialog is still
			// showing and the activity is alive, even after a failed download, and the flag stays
			// set.
			if (dl != null) {
				
				if(dl.isShowing() && !isDestroyed() && !isFinishing()) {
					dl.dismiss();
					
					new Delivery().execute();
				}
			}

		}

		final BeneficiarySync outerSync() {
			return BeneficiarySync.this;
		}
	}

	
	// <editor-fold defaultstate="collapsed" desc="Pregnancy Registration">
	class PregReg extends AsyncTask<Void, Void, Void> 
	{
		/** progress dialog shown while the pregnancy registrations are downloaded. */
		ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String villageName = "";
				
		@Override
		protected void onPreExecute() 
		{
			
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			
			progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);
			
			textView_service_count=(TextView)progressDialog.findViewById(R.id.textView_service_count);
			
			textView_service_count.setText("3 / 12");
			// The bar is sized to the local registration count.
			totalCount = mydb.getAllPWRegCount();
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
						
			tv.setText(getResources().getString(R.string.lb_ma_lprd));
			
			progressDialog.show();
			
		}

		/**
		 * the background computations take place here.
		 */
		@Override
		protected Void doInBackground(Void... params) 
		{
			
			
			
			try 
			{
				// First request, Mode 3, returns registration records. A failure here sets
				// messagePregReg, but the second request still runs.
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchIdString);
				request.addProperty("SourceID","1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg = ",result);
				XMLParser parser = new XMLParser();
				Element element = parser.getDomElement(result).getDocumentElement();
				NodeList nl = element.getElementsByTagName("Records");

				for (int i = 0; i < nl.getLength(); i++) 
				{
					Element e = (Element) nl.item(i);
					
					// getEcId supplies case_no and the EC id. With no match, case_no, ec_id and
					// _id keep their previous values.
					Cursor c=mydb.getEcId(parser.getValue(e,"Registration_no"));
					if(c.moveToFirst())
					{
						case_no =c.getString(c.getColumnIndex("case_no"));
						ec_id=c.getString(c.getColumnIndex("id"));
						// The pregnancy's local id is the EC id followed by the server case
						// number; for example EC id "E5" and case number "2" give "E52".
						_id=ec_id+parser.getValue(e,"Case_no");
					}
					c.close();
					
					// records carrying the placeholder registration date are skipped
					if(!parser.getValue(e,"Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30"))
					{
						String[] regdate=parser.getValue(e,"Registration_Date").split("T");
						String[] edd=parser.getValue(e,"Birth_Date").split("T");
						
						// A Delete_Mother of "1" queues the number for MaternalDeathcases.
						if(parser.getValue(e,"Delete_Mother").equalsIgnoreCase("1"))
						{
							deleted_PWBeneficiaryList.add(parser.getValue(e,"Registration_no"));
						}
						
						mydb.ServerUpdatePregReg(parser.getValue(e,"Register_srno"),parser.getValue(e,"State_Code"),parser.getValue(e,"District_Code"),
								parser.getValue(e,"Rural_Urban"),parser.getValue(e,"HealthBlock_Code"),parser.getValue(e,"Taluka_Code"),parser.getValue(e,"HealthFacility_Type"),parser.getValue(e,"HealthFacility_Code"),
								parser.getValue(e,"HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),parser.getValue(e,"Registration_no"),parser.getValue(e,"Financial_Yr"),parser.getValue(e,"Financial_Year"),
								parser.getValue(e,"Name_PW"),parser.getValue(e,"Name_H"),parser.getValue(e,"Address"),regdate[0],parser.getValue(e,"Mobile_No"),parser.getValue(e,"Mobile_Relates_To"),parser.getValue(e,"Religion_Code"),
								parser.getValue(e,"Caste"),parser.getValue(e,"BPL_APL"),edd[0], parser.getValue(e,"Age"),parser.getValue(e,"ANM_ID"),parser.getValue(e,"ASHA_ID"),(parser.getValue(e,"JSY_Beneficiary")),
								parser.getValue(e,"Mobile_ID"),_id, ec_id,parser.getValue(e,"Case_no"),parser.getValue(e,"Delete_Mother"), parser.getValue(e,"Entry_Type"),parser.getValue(e,"QRcode"));
						
						// The local registration row is deleted by registration number and rebuilt
						// with the composed _id.
						mydb.deletePregReg1(parser.getValue(e,"Registration_no"));
						mydb.insertPregReg1( parser.getValue(e,"ASHA_ID"),_id,parser.getValue(e,"Registration_no"),
								regdate[0],parser.getValue(e,"Register_srno"),parser.getValue(e,"Name_PW"),parser.getValue(e,"Age"),
								edd[0], parser.getValue(e,"Address"), parser.getValue(e,"Name_H"), parser.getValue(e,"Religion_code"),
								parser.getValue(e,"Caste"),parser.getValue(e,"Mobile_Relates_To"),parser.getValue(e,"Mobile_No"),
								parser.getValue(e,"ANM_ID"),parser.getValue(e,"Village_Code"),parser.getValue(e,"BPL_APL"), 
								parser.getValue(e,"Entry_Type"));
						
					}
											
				}
					
					
				
				} 
			catch (Exception e) 
			{
				
				e.printStackTrace();
				messagePregReg="Exception";
				
			}
			
			
			//--------------------------------------------------------------------------------------
			
			try 
			{
				// Second request, Mode 4, for the same registration number. Its records are stored
				// as a server copy through NewServerMedical and locally through insertPregReg2.
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchIdString);
				request.addProperty("SourceID","1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ",result);
				XMLParser parser = new XMLParser();
				Element element = parser.getDomElement(result).getDocumentElement();
				NodeList nl = element.getElementsByTagName("Records");
			
					for (int i = 0; i < nl.getLength(); i++) 
					{
						Element e = (Element) nl.item(i);
						
						// Each date keeps only the part before T.
						String[] lmpdate=parser.getValue(e,"LMP_Date").split("T");
						String[] edddate=parser.getValue(e,"EDD_Date").split("T");
						String[] vdrldate=parser.getValue(e,"VDRL_Date").split("T");
						String[] hivdate=parser.getValue(e,"HIV_Date").split("T");
						
						
						mydb.NewServerMedical(parser.getValue(e,"SNo"),parser.getValue(e,"State_Code"),parser.getValue(e,"District_Code"),parser.getValue(e,"Rural_Urban"),
								parser.getValue(e,"HealthBlock_Code"),parser.getValue(e,"Taluka_Code"),parser.getValue(e,"HealthFacility_Type"),parser.getValue(e,"HealthFacilty_Code"),
								parser.getValue(e,"HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),parser.getValue(e,"Registration_no"),
								parser.getValue(e,"Financial_Yr"),parser.getValue(e,"Financial_Year"),lmpdate[0],parser.getValue(e,"Reg_12Weeks"),edddate[0],parser.getValue(e,"Blood_Group"),parser.getValue(e,"Past_Illness"),parser.getValue(e,"OtherPast_Illness"),
								parser.getValue(e,"No_Of_Pregnancy"),parser.getValue(e,"Last_Preg_Complication"),parser.getValue(e,"Other_Last_Complication"),parser.getValue(e,"Outcome_Last_Preg"),
								parser.getValue(e,"L2L_Preg_Complication"),parser.getValue(e,"Outcome_L2L_Preg"),parser.getValue(e,"Expected_delivery_place"),parser.getValue(e,"Place_name"),
								vdrldate[0],parser.getValue(e,"VDRL_Date"),parser.getValue(e,"VDRL_Result"),parser.getValue(e,"HIV_Test"),hivdate[0],parser.getValue(e,"ANM_ID"),
								parser.getValue(e,"ASHA_ID"),parser.getValue(e,"HIV_Result"),parser.getValue(e,"Mobile_ID"),parser.getValue(e,"BloodGroup_Test"),parser.getValue(e,"Case_no"));
						
						mydb.insertPregReg2(parser.getValue(e,"Registration_no"),lmpdate[0],parser.getValue(e,"Reg_12Weeks"),edddate[0],
								parser.getValue(e,"Past_Illness"),parser.getValue(e,"OtherPast_Illness"),
								parser.getValue(e,"Blood_Group"),parser.getValue(e,"No_Of_Pregnancy"),parser.getValue(e,"Last_Preg_Complication"),
								parser.getValue(e,"Outcome_Last_Preg"),parser.getValue(e,"Other_Last_Complication"),parser.getValue(e,"L2L_Preg_Complication"),
								parser.getValue(e,"Other_L2L_Complication"),parser.getValue(e,"Outcome_L2L_Preg"),parser.getValue(e,"Expected_delivery_place"),
								parser.getValue(e,"VDRL_Date"),parser.getValue(e,"VDRL_Result"),parser.getValue(e,"HIV_Date"),parser.getValue(e,"HIV_Result"),
								parser.getValue(e,"ANM_ID"),parser.getValue(e,"Village_Code"));
						
						try 
						{
							// A non-numeric Case_no only skips this status update; the record's
							// other writes have already been made.
							mydb.updatePregRegStatusInEC(parser.getValue(e,"Registration_no"),Integer.parseInt(parser.getValue(e,"Case_no")));
						} 
						catch (Exception e2) 
						{
							e2.printStackTrace();
						}
							
						runOnUiThread(new Runnable() 
						{
							 @Override
							 public void run() 
							 {
								 if(progressBar!=null && !isDestroyed() && !isFinishing())
								        progressBar.setProgress(villageCount);
								 	   
						    }});
						
					}
				
				} catch (Exception e) 
				{
					
					e.printStackTrace();
					messageMedical="Exception";
					
				}
				
			return null;
		}
		
		
		
		
		/**
		 * closes the progress dialog, then reports a failure or starts the ANC download.
		 */
		@Override
		protected void onPostExecute(Void result) 
		{
			
			if(progressDialog!=null && progressDialog.isShowing() && !isDestroyed() && !isFinishing())
			{
				progressDialog.dismiss();
				
				// The chain stops only when both requests failed. With one failed request ANC
				// still starts, and that flag stays set until a later run clears it.
				if(messageMedical!=null && messagePregReg!=null)
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageMedical=null;
					messagePregReg=null;
				}
				else
				{
					new ANC().execute();
				}
			}
			
		}
	}


    /**
     * Draws each queue row with a serial number, a readable service title, a coloured status and,
     * on the last row only, a delete icon. The position extra chooses the pregnant-woman or the
     * child routine. Both routines also set activity state: the retry button visibility,
     * retryButtonVisibleOrNot, isPAnyRecrdPending and failedService. The buttons therefore reflect
     * the rows drawn most recently.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter {
        private LayoutInflater inflater = null;
        String serviceName = "";
        Context context;
        private int layout;

        /**
         * Constructor used by this activity; it keeps the layout id and an inflater for newView.
         */
        public BeneficiarySyncAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
            super(context, layout, cursor, from, to);
            this.context = context;
            this.layout = layout;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // newView binds data itself, reading the adapter's cursor at the position of the
            // cursor it was given. CursorAdapter then calls bindView on the same row.
            final View view = inflater.inflate(layout, parent, false);
            Cursor c = getCursor();
            final int position = cursor.getPosition();
            LinearLayout layoutFirst = (LinearLayout) view.findViewById(R.id.layoutFirst);
            LinearLayout layoutMain = (LinearLayout) view.findViewById(R.id.linearLayoutMain);
            // The first section of the row layout is hidden and the main section is shown.
            layoutFirst.setVisibility(View.GONE);
            layoutMain.setVisibility(View.VISIBLE);

            String pos = getIntent().getStringExtra("position").toString();
            if (pos.equals("0")) {
                setDataOnAdapterPW(c, position, view);
            } else if (pos.equals("1")) {
                setDataOnAdapterChild(c, position, view);
            }
            return view;
        }


		/**
		 * Variant with flags for SimpleCursorAdapter; it sets only context, and this activity
		 * builds its adapters with the five-argument constructor.
		 */
		public BeneficiarySyncAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);

			this.context = context;
		}

		/**
		 * Called for every row shown, recycled views included, so the status logic and the
		 * activity state below run again each time the list redraws.
		 */
		@Override
		public void bindView(View view, Context ctx, Cursor cursor) {

			int currentPosition = cursor.getPosition();

			if (getIntent().getStringExtra("position").toString().equals("0")) {
				setDataOnAdapterPW(cursor, currentPosition, view);
			} else if (getIntent().getStringExtra("position").toString()
					.equals("1")) {
				setDataOnAdapterChild(cursor, currentPosition, view);

			}

		}

		/**
		 * Fills one pregnant-woman queue row. The service name comes from the url column and is
		 * mapped to a localised title. The sent, message and download_status columns choose
		 * pending, failed, synced or downloaded, and the click handlers show the stored error text
		 * or delete this row's records.
		 */
		private void setDataOnAdapterPW(Cursor cursor, int currentPosition, View view) {
			Cursor c = cursor;

			TextView titleForSrNo = (TextView) view
					.findViewById(R.id.titleForSrNo);

			TextView titleForPW = (TextView) view
					.findViewById(R.id.titleForWebService);
			TextView titleForStatus = (TextView) view
					.findViewById(R.id.titleForStatus);
			ImageView titleForDelete = (ImageView) view
					.findViewById(R.id.titleForDelete);

			// Serial numbers start at 1. The one-based value is also compared with the row count
			// to find the last row.
			currentPosition = currentPosition + 1;

			titleForSrNo.setText("" + currentPosition);

			try {
				// serviceName is an adapter field rewritten on every bind. The delete dialog puts
				// this row's name back into it when Yes is pressed.
				serviceName = cursor.getString(cursor.getColumnIndex("url"));
				// Example: SetXmlEligibleCouple_tracking_new becomes "SetXmlEligibleCouple
				// tracking new", then "SetXmlEligibleCouple tracking ", then "EligibleCouple
				// tracking " and finally "Eligible Couple tracking ". Each replace removes every
				// occurrence, so a "new" inside a name is removed as well.
				serviceName = serviceName.replace("_", " ");
				serviceName = serviceName.replace("new", "");
				serviceName = serviceName.replace("SetXml", "");
				serviceName = serviceName.replace("_Entry", "");
				serviceName = serviceName.replace("EligibleCouple",
						"Eligible Couple");
				serviceName = serviceName.replace("PWDirectData",
						"PW Direct Data\n");

			} catch (Exception e) {
				e.printStackTrace();
				// A null url value leaves the row's views as they were and skips all status and
				// click handling.
				return;
			}
			final String rowServiceName = serviceName;
			// Each word gets an upper-case first letter, so "Eligible Couple tracking " becomes
			// "Eligible Couple Tracking ", which matches the ecstracking title after trim.
			// String.split drops the empty word left by the trailing space.
			String words[] = serviceName.split(" ");

			// Capitalise the first letter of every word of the service name
			StringBuilder builder = new StringBuilder();
			for (String s : words) {
				String cap = s.substring(0, 1).toUpperCase() + s.substring(1);
				builder.append(cap + " ");
			}
			String serviceNameCaps = builder.toString();

			// Titles are matched after trimming and ignoring case. Names not listed are shown as
			// built, including their trailing space.
			if (serviceNameCaps.trim().equalsIgnoreCase("Eligible Couple")) {
				titleForPW.setText(R.string.lb_dar_ec);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Eligible Couple Tracking")) {
				titleForPW.setText(R.string.ecstracking);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Mother Registration")) {
				titleForPW.setText(R.string.mother_registration);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Medical")) {
				titleForPW.setText(R.string.lb_update_mm);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother ANC")) {
				titleForPW.setText(R.string.mother_anc);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Pnc")) {
				titleForPW.setText(R.string.lb_ect_mpc);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Delivery")) {
				titleForPW.setText(R.string.mother_delivery);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Infant")) {
				titleForPW.setText(R.string.mother_infant);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Children Pnc")) {
				titleForPW.setText(R.string.child_pnc);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Child Registration")) {
				titleForPW.setText(R.string.InfantTracking);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Children Tracking")) {
				titleForPW.setText(R.string.lb_child_tracking);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"UHID National/UpdateUHID")) {
				titleForPW.setText("ABHA");
			} else {
				titleForPW.setText(serviceNameCaps);
			}
			// PW direct data names contain a line break, which is removed before matching, and the
			// row is titled as mother registration.
			if (serviceNameCaps.replace("\n", "").trim()
					.equalsIgnoreCase("PW Direct Data Entry")) {
				titleForPW.setText(R.string.mother_registration);

			}

			// The error code is stored as the tag of both the title and the status view so a tap
			// on either can show its text. The status columns, url and count all come from the
			// bind cursor.
			String message = c.getString(c
					.getColumnIndex("message"));
			titleForStatus.setTag(message);
			message = c.getString(c
					.getColumnIndex("message"));
			titleForPW.setTag(message);

			// Status by sent value: "0" with a non-blank message is failed, and "0" without one is
			// pending. "2" with a non-blank message is failed, and with a blank one no status is
			// set. "1" with a non-blank message is failed unless the url is the ABHA entry;
			// otherwise download_status "1" shows downloaded and any other value shows synced.
			// Every other combination is pending.
			if (c.getString(
					c.getColumnIndex("sent")).equals("0")) {
				if (c.getString(
						c.getColumnIndex("message")) != null) {
					if (c
							.getString(
									c
											.getColumnIndex("message")).trim()
							.length() > 0) {
						titleForStatus.setText(R.string.failed);
						// The delete icon appears only on the last row of the cursor; earlier rows
						// hide it.
						if (cursor.getCount() == currentPosition) {
							titleForDelete.setVisibility(View.VISIBLE);
						} else {
							titleForDelete.setVisibility(View.GONE);
						}

						// A later pending or synced row can hide the retry button again, because
						// every branch sets its visibility.
						retryButtonVisibleOrNot = true;
						sync_syncall1.setVisibility(View.VISIBLE);
						failedService.add(serviceNameCaps);
						titleForStatus.setBackgroundColor(context
								.getResources().getColor(R.color.clrRed));
					} else {
						titleForStatus.setText(R.string.lb_home_pending);
						isPAnyRecrdPending = true;
						if (cursor.getCount() == currentPosition) {
							titleForDelete.setVisibility(View.VISIBLE);
						} else {
							titleForDelete.setVisibility(View.GONE);
						}

						retryButtonVisibleOrNot = false;
						sync_syncall1.setVisibility(View.GONE);
						titleForStatus.setBackgroundColor(context
								.getResources().getColor(R.color.clrYellow));
					}

				} else {
					titleForStatus.setText(R.string.lb_home_pending);
					isPAnyRecrdPending = true;
					if (cursor.getCount() == currentPosition) {
						titleForDelete.setVisibility(View.VISIBLE);
					} else {
						titleForDelete.setVisibility(View.GONE);
					}

					retryButtonVisibleOrNot = false;
					sync_syncall1.setVisibility(View.GONE);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrYellow));
				}

			} else if (c.getString(
					c.getColumnIndex("sent")).equals("2")
					&& c.getString(
							c.getColumnIndex("message")) != null) {

				if (c
						.getString(
								c
										.getColumnIndex("message")).trim()
						.length() > 0) {
					titleForStatus.setText(R.string.failed);
					if (cursor.getCount() == currentPosition) {
						titleForDelete.setVisibility(View.VISIBLE);
					} else {
						titleForDelete.setVisibility(View.GONE);
					}

					retryButtonVisibleOrNot = true;
					sync_syncall1.setVisibility(View.VISIBLE);
					failedService.add(serviceNameCaps);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrRed));
				}

			} else if (c.getString(
					c.getColumnIndex("sent")).equals("1")
					&& c.getString(
							c.getColumnIndex("message")) != null) {
				// ABHA rows keep their two-sided status JSON in the message column, so a non-empty
				// message on a sent ABHA row is not shown as failed.
				String requestUrlDownload = AppUtils.SetXmlUhidNationalAPI
						+ "/" + AppUtils.UpdateUhidAPI;

				// A message on an ABHA update row is not an error
				if (c
						.getString(
								c
										.getColumnIndex("message")).trim()
						.length() > 0
						&& !c.getString(
								c.getColumnIndex("url")).equals(
								requestUrlDownload)) {
					titleForStatus.setText(R.string.failed);
					if (cursor.getCount() == currentPosition) {
						titleForDelete.setVisibility(View.VISIBLE);
					} else {
						titleForDelete.setVisibility(View.GONE);
					}

					retryButtonVisibleOrNot = true;
					sync_syncall1.setVisibility(View.VISIBLE);
					failedService.add(serviceNameCaps);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrRed));
				} else if (!c.getString(c
						.getColumnIndex("download_status")).equals("1")) {
					titleForStatus.setText(R.string.synced);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrGreen));
					titleForDelete.setVisibility(View.INVISIBLE);
					retryButtonVisibleOrNot = false;

					sync_syncall1.setVisibility(View.GONE);
				} else if ((c.getString(c
						.getColumnIndex("sent")).equals("1"))
						&& (c.getString(c
								.getColumnIndex("download_status"))
								.equals("1"))) {
					titleForStatus
							.setText(R.string.download_from_server_label);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrGreen));
					titleForDelete.setVisibility(View.INVISIBLE);
					retryButtonVisibleOrNot = false;

					sync_syncall1.setVisibility(View.GONE);
				}
			} else if (c
					.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& (!c.getString(c
							.getColumnIndex("download_status")).equals("1"))) {
				titleForStatus.setText(R.string.synced);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
				titleForDelete.setVisibility(View.INVISIBLE);
				retryButtonVisibleOrNot = false;

				sync_syncall1.setVisibility(View.GONE);

			} else if ((c.getString(c
					.getColumnIndex("sent")).equals("1"))
					&& (c.getString(c
							.getColumnIndex("download_status"))
							.equals("1"))) {
				titleForStatus
						.setText(R.string.download_from_server_label);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
				titleForDelete.setVisibility(View.INVISIBLE);
				retryButtonVisibleOrNot = false;

				sync_syncall1.setVisibility(View.GONE);
			} else {
				isPAnyRecrdPending = true;
				titleForStatus.setText(R.string.lb_home_pending);
				if (cursor.getCount() == currentPosition) {
					titleForDelete.setVisibility(View.VISIBLE);
				} else {
					titleForDelete.setVisibility(View.GONE);
					retryButtonVisibleOrNot = false;

					sync_syncall1.setVisibility(View.GONE);
				}

				titleForStatus.setBackgroundColor(context.getResources()
						.getColor(R.color.clrYellow));

			}

			// A tap on the title or the status looks up the error code held in the tag through
			// ErrorCodeList and shows its text. An empty tag, or a code for which no text comes
			// back, shows nothing.
			titleForPW.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (arg0.getTag() != null
							&& ((String) arg0.getTag()).length() > 0) {

						ErrorCodeList showMessage = new ErrorCodeList();
						String message = showMessage
								.getMessageFromErrorCode((String) arg0.getTag());
						if (message != null && message.length() > 0) {
							showAlert(message);
						}

					}

				}
			});

			titleForStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (arg0.getTag() != null
							&& ((String) arg0.getTag()).length() > 0) {

						ErrorCodeList showMessage = new ErrorCodeList();
						String message = showMessage
								.getMessageFromErrorCode((String) arg0.getTag());
						if (message != null && message.length() > 0) {
							showAlert(message);
						}

					}

				}
			});

			// Delete asks for confirmation. On Yes, this row's name picks the matching delete
			// helper, which gets the beneficiary's mobile_id and the caseNo extra, and the list is
			// rebuilt.
			titleForDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder
							.setTitle(R.string.app_name)
							.setMessage(R.string.lb_delete_confirm)
							.setCancelable(false)
							.setPositiveButton(R.string.yes,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											serviceName = rowServiceName;
											// Matching ignores case, so names built from the url
											// such as "Mother ANC" or "EC" match these literals. A
											// name that matches none of them deletes nothing, but
											// the list is still refreshed.
											if (serviceName.trim()
													.equalsIgnoreCase("EC")) {
												mydb.DeleteECRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Eligible Couple Tracking")) {
												mydb.DeleteECTrackingRecord_new(
														mobile_id, mobile_id,
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother registration")) {
												mydb.DeletePWRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother medical")) {
												mydb.DeletePWRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother ANC")) {
												mydb.DeleteANCRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother pnc")) {
												mydb.DeleteMotherPNCRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother delivery")) {
												mydb.DeleteDeliveryRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother infant")) {
												mydb.DeleteInfantRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Children pnc")) {
												mobile_id
														.substring(
																0,
																mobile_id
																		.length() - 1);
												mydb.DeleteInfantPNCRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Child registration")) {
												mydb.DeleteChildRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Children tracking")) {
												mydb.DeleteChildTrackingRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Children tracking Medical")) {
												mydb.DeleteChildTrackingMedicalRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"UHID National/UpdateUHID")
													|| serviceName
															.trim()
															.equalsIgnoreCase(
																	"UHID National ABHA/UpdateUHID New")) {
												mydb.DeleteABHARecord(mobile_id);
											}

											fetchOrRefreshData();
										}
									})
							.setNegativeButton(R.string.no,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

										}
									});
					alertDialogBuilder.show();
				}
			});

		}


        /**
         * Fills one child queue row. It builds the title as the pregnant-woman routine does,
         * without the EligibleCouple and _Entry replacements, and applies the same status colours
         * with a different order of sent checks. Its delete dialog chooses between the _new and
         * plain delete helpers depending on whether the case_no field holds text.
         */
        private void setDataOnAdapterChild(final Cursor cur, int position,
                                           View v) {
            Cursor c = cur;
            TextView tvSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
            TextView tvWebServiceTitle = (TextView) v.findViewById(R.id.titleForWebService);
            final TextView tvStatus = (TextView) v.findViewById(R.id.titleForStatus);
            final ImageView imgdelete = (ImageView) v.findViewById(R.id.titleForDelete);
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.layoutFirst);

            //Setting values
            tvSrNo.setText((position+1)+"");
            // Example: SetXmlChildren_tracking_new gives "Children tracking ", which is shown as
            // "Children Tracking" and mapped to the lb_child_tracking title.
            serviceName = cur.getString(cur.getColumnIndex("url")).toString()
                    .replace("_", " ");


            serviceName = serviceName.replace("new", "");
            serviceName=serviceName.replace("SetXml","");
            serviceName = serviceName.replace("PWDirectData", "PW Direct Data\n");
            final String rowServiceName = serviceName;
            String[] parts = serviceName.split(" ");


            StringBuilder finalWordReplacedString = new StringBuilder();

            for(String word_name:parts){
                word_name = word_name.substring(0, 1).toUpperCase() + word_name.substring(1);
                finalWordReplacedString.append(word_name+" ");

            }

            String shownableName = finalWordReplacedString.toString();

            if(shownableName.trim().equalsIgnoreCase("Eligible Couple")){
                tvWebServiceTitle.setText(R.string.lb_dar_ec);
            } else if(shownableName.trim().equalsIgnoreCase("Eligible Couple Tracking")){
                tvWebServiceTitle.setText(R.string.ecstracking);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Registration")){
                tvWebServiceTitle.setText(R.string.mother_registration);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Medical")){
                tvWebServiceTitle.setText(R.string.lb_update_mm);
            } else if(shownableName.trim().equalsIgnoreCase("Mother ANC")){
                tvWebServiceTitle.setText(R.string.mother_anc);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Pnc")){
                tvWebServiceTitle.setText(R.string.lb_ect_mpc);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Delivery")){
                tvWebServiceTitle.setText(R.string.mother_delivery);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Infant")){
                tvWebServiceTitle.setText(R.string.mother_infant);
            } else if(shownableName.trim().equalsIgnoreCase("Children Pnc")){
                tvWebServiceTitle.setText(R.string.child_pnc);
            } else if(shownableName.trim().equalsIgnoreCase("Child Registration")){
                tvWebServiceTitle.setText(R.string.InfantTracking);
            } else if(shownableName.trim().equalsIgnoreCase("Children Tracking")){
                tvWebServiceTitle.setText(R.string.lb_child_tracking);
            } else if(shownableName.trim().equalsIgnoreCase("UHID National/UpdateUHID")){
                tvWebServiceTitle.setText(R.string.lb_abha);
            } else{
                tvWebServiceTitle.setText(shownableName);
            }

            // As in the pregnant-woman routine the line break is removed, but here direct-data
            // rows are titled as infant tracking.
            String oneLineName =shownableName.replace("\n","");
            if(oneLineName!=null && (oneLineName.trim().equalsIgnoreCase("PW Direct Data Entry"))){
                tvWebServiceTitle.setText(R.string.InfantTracking);
            }

            tvStatus.setTag(c.getString(c.getColumnIndex("message")));
            tvWebServiceTitle.setTag(c.getString(c.getColumnIndex("message")));


            // Order of checks: "0" by message first, then "1" with a message, "2" with a message,
            // and last "1" without one. Here a non-blank message on a "1" row is failed even for
            // the ABHA entry, and "2" with a blank message shows synced when download_status is
            // not "1".
            if (c.getString(c.getColumnIndex("sent")).equals("0")){
                // A null message is pending, and the retry button is hidden only when this is not
                // the last row.
                if (c.getString(c.getColumnIndex("message")) == null) {
                    isPAnyRecrdPending = true;
                    tvStatus.setText(R.string.lb_home_pending);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                        retryButtonVisibleOrNot=false;
                        sync_syncall1.setVisibility(View.GONE);
                    }
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrYellow));
                }
                else if (c.getString(c.getColumnIndex("message")) != null&&c.getString(c.getColumnIndex("message")).trim().length()>0) {

                    tvStatus.setText(R.string.failed);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=true;
                    sync_syncall1.setVisibility(View.VISIBLE);

                    failedService.add(finalWordReplacedString.toString());
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrRed));
                }else {
                    isPAnyRecrdPending = true;
                    tvStatus.setText(R.string.lb_home_pending);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrYellow));
                }
            }
            else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("message")) != null) {
                if (c.getString(c.getColumnIndex("message")).trim().length()>0) {

                    tvStatus.setText(R.string.failed);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=true;
                    sync_syncall1.setVisibility(View.VISIBLE);

                    failedService.add(finalWordReplacedString.toString());
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrRed));
                }else if (!c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.synced);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.download_from_server_label);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            }
            else if (c.getString(c.getColumnIndex("sent")).equals("2") &&c.getString(c.getColumnIndex("message")) != null) {
                if (c.getString(c.getColumnIndex("message")).trim().length()>0) {

                    tvStatus.setText(R.string.failed);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=true;
                    sync_syncall1.setVisibility(View.VISIBLE);

                    failedService.add(finalWordReplacedString.toString());
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrRed));
                }else if (!c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.synced);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.download_from_server_label);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            }
            else if (c.getString(c.getColumnIndex("sent")).equals("1") && !c.getString(c.getColumnIndex("download_status")).equals("1")) {
                tvStatus.setText(R.string.synced);
                tvStatus.setBackgroundColor(context.getResources().getColor(
                        R.color.clrGreen));
                imgdelete.setVisibility(View.INVISIBLE);
                retryButtonVisibleOrNot=false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("download_status")).equals("1")) {
                tvStatus.setText(R.string.download_from_server_label);
                tvStatus.setBackgroundColor(context.getResources().getColor(
                        R.color.clrGreen));
                imgdelete.setVisibility(View.INVISIBLE);

            } else {
                isPAnyRecrdPending = true;
                tvStatus.setText(R.string.lb_home_pending);
                if (cur.getCount() == position+1) {
                    imgdelete.setVisibility(View.VISIBLE);
                } else {
                    imgdelete.setVisibility(View.GONE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }
                tvStatus.setBackgroundColor(context.getResources().getColor(
                        R.color.clrYellow));
            }

            //Error popup on failed,pending text click
            tvWebServiceTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(view.getTag()!=null && ((String)view.getTag()).length()>0 ) {

                        ErrorCodeList errorCodeListObj= new ErrorCodeList();
                        String errorMsg = errorCodeListObj.getMessageFromErrorCode((String) view.getTag());
                        if(errorMsg!=null && errorMsg.length()>0){
                            showAlert(errorMsg);
                        }
                    }
                }
            });

            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if(view.getTag()!=null && ((String)view.getTag()).length()>0 ) {

                        ErrorCodeList errorCodeListObj= new ErrorCodeList();
                        String errorMsg = errorCodeListObj.getMessageFromErrorCode((String) view.getTag());
                        if(errorMsg!=null && errorMsg.length()>0){
                            showAlert(errorMsg);
                        }
                    }

                }
            });

            imgdelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setTitle(R.string.app_name)
                            .setMessage(R.string.lb_delete_confirm).setCancelable(false)
                            .setPositiveButton(R.string.yes,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            serviceName = rowServiceName;

                                            if (serviceName.trim().equalsIgnoreCase( "Eligible Couple")) {

                                                // case_no is the activity field filled by PregReg,
                                                // not the caseNo extra. When it holds text, the _new
                                                // helpers receive caseNo; otherwise the plain
                                                // helpers delete by mobile_id alone.
                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteECRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteECRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Eligible Couple Tracking")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteECTrackingRecord_new(mobile_id,mobile_id,mobile_id,caseNo);
                                                else
                                                    mydb.DeleteECTrackingRecord(mobile_id,mobile_id,mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Mother registration")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeletePWRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeletePWRecord(mobile_id);
                                            } else if (serviceName.trim().equalsIgnoreCase("Mother medical")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeletePWRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeletePWRecord(mobile_id);

                                            }else if (serviceName.trim().equalsIgnoreCase("Mother ANC")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteANCRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteANCRecord(mobile_id);

                                            }  else if (serviceName.trim().equalsIgnoreCase("Mother pnc")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteMotherPNCRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteMotherPNCRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Mother delivery")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteDeliveryRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteDeliveryRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Mother infant")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteInfantRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteInfantRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Children pnc")) {

                                                // Child PNC records are deleted under mobile_id
                                                // without its last character, so "AB12" becomes
                                                // "AB1"; an empty mobile_id throws here.
                                                String beneficiaryId = mobile_id.substring(0, mobile_id.length() - 1);


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteInfantPNCRecord_new(beneficiaryId,caseNo);
                                                else
                                                    mydb.DeleteInfantPNCRecord(beneficiaryId);
                                            } else if (serviceName.trim().equalsIgnoreCase("Child registration")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteChildRecord_new(mobile_id,caseNo);
                                                else
                                                mydb.DeleteChildRecord(mobile_id);
                                            } else if (serviceName.trim().equalsIgnoreCase("Children tracking")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteChildTrackingRecord_new(mobile_id,caseNo);
                                                else{
                                                    mydb.DeleteChildTrackingRecord(mobile_id);
                                                }
                                            } else if (serviceName.trim().equalsIgnoreCase("Children tracking Medical")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteChildTrackingMedicalRecord_new(mobile_id,caseNo);
                                                else{
                                                    mydb.DeleteChildTrackingMedicalRecord(mobile_id);
                                                }
                                            }


                                            // Rebuilding the adapter also recomputes the pending
                                            // flag and the retry button from the remaining rows.
                                            fetchOrRefreshData();

                                        }
                                    })
                            .setNegativeButton(R.string.no,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {

                                        }
                                    });
                    builder.show();
                }

            });

        }



    }

    /**
     * Downloads eligible-couple tracking visits with Mode 2. For each record it stores the server
     * copy and rebuilds the local tracking row, then starts PregReg.
     */
    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 12");
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lectd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", anm_id);
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "2");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchIdString);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

                final String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ec tracking = ", result);

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc = parser.getDomElement(result);
                NodeList nl = doc.getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    try {
                        Element e = (Element) nl.item(i);
                        // Only the date part of VisitDate before T is stored.
                        String serverDate = parser.getValue(e, "VisitDate");
                        String date[] = serverDate.split("T");
                        String server_pregnant = parser.getValue(e, "Pregnant");
                        final String ecNo, ecId, pregnant;
                        try {
                            // The local EC row supplies ec_no, id and pregnant. Without such a row
                            // the ids are null and the server's Pregnant value is used.
                            Cursor c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                            if (c.moveToFirst()) {
                                ecNo = c.getString(c.getColumnIndex("ec_no"));
                                ecId = c.getString(c.getColumnIndex("id"));
                                pregnant = c.getString(c.getColumnIndex("pregnant"));
                            } else {
                                ecNo = null;
                                ecId = null;
                                pregnant = server_pregnant;
                            }
                            c.close();
                            // When the pregnant value is "S", ignoring case, the server copy
                            // stores that value; otherwise it stores the server's Pregnant. The
                            // local tracking row always takes the server's Pregnant. A null
                            // pregnant value throws, and the inner catch skips the record.
                            boolean pregStatus = pregnant.equalsIgnoreCase("S");
                            if (pregStatus) {
                                mydb.ServerECTracking(
                                        parser.getValue(e, "State_Code"),
                                        parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"),
                                        parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"),
                                        parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"),
                                        parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"),
                                        parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"),
                                        date[0],
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        pregnant,
                                        parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Pregnant_test"));

                                mydb.deleteEcsTracking(parser.getValue(e, "Registration_no"));
                                mydb.InsertEcsTracking(ecNo,
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"),
                                        ecId,
                                        date[0],
                                        parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method_Recd_Date"));

                            } else {
                                mydb.ServerECTracking(
                                        parser.getValue(e, "State_Code"),
                                        parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"),
                                        parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"),
                                        parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"),
                                        parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"),
                                        parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"),
                                        date[0],
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Pregnant_test"));

                                mydb.deleteEcsTracking(parser.getValue(e, "Registration_no"));
                                mydb.InsertEcsTracking(ecNo,
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"),
                                        ecId,
                                        date[0],
                                        parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"),
                                        parser.getValue(e, "Visit_No"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "Method_Recd_Date"));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    if (!isDestroyed() && !isFinishing()) {
                                        progressBar.setProgress(villageCount);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A failure outside the inner try ends the loop and marks the stage as
                        // failed.
                        e.printStackTrace();
                        messageECTracking = "Exception";
                        break;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                messageECTracking = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // PregReg starts only after a run with no failure while the activity is alive; a
            // failure shows the alert and clears the flag.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    if (!isDestroyed() && !isFinishing()) {
                        progressDialog.dismiss();
                        if (messageECTracking == null) {
                            new PregReg().execute();
                        } else {
                            showAlert(getResources().getString(R.string.lb_ma_more1));
                            messageECTracking = null;
                        }
                    }

                }
            }
        }

    }

    /**
     * Downloads eligible-couple registrations for rchIdString. Records with no local case get a
     * full server copy and a new mobile id. Existing records only have their case number and a few
     * fields updated, and only when the server case is the same or newer. onPostExecute then
     * updates the download status for the registration number and starts ECTracking.
     */
    class ECReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 12");
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lecd));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Every network stage sends this same property set and changes only Mode; this one
                // uses Mode 1.
                SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", anm_id);
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", district_code);
                request.addProperty("Rural_Urban", "R");
                request.addProperty("HealthBlock_Code", healthblock_code);
                request.addProperty("Taluka_Code", taluka_code);
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "1");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchIdString);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

                // The reply is kept in the shared resultString field, while the later stages use
                // locals.
                resultString = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result ec reg = ", resultString);

                XMLParser parser = new XMLParser();
                org.w3c.dom.Document doc = parser.getDomElement(resultString);
                NodeList nl = doc.getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    try {
                        Element e = (Element) nl.item(i);
                        //get server data
                        String husCurAge = "0";
                        if (parser.getValue(e, "Hus_current_age") != null && !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) {
                            husCurAge = parser.getValue(e, "Hus_current_age");
                        }
                        String serverDate = parser.getValue(e, "Date_regis");
                        String date[] = serverDate.split("T");
                        String serverDate2 = parser.getValue(e, "Birth_Date");
                        String date2[] = serverDate2.split("T");
                        // A ReRegDone of "0" stores the pregnant status as "S" on both paths
                        // instead of the server value.
                        String reRegdone = parser.getValue(e, "ReRegDone");

                        try {
                            //get local data
                            String localCaseNo = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));

                            // A local case number of "0" takes the insert path. The new mobile id
                            // joins the app version text, state_code, anm_id and the record's
                            // one-based position in the reply, so the first record ends with "1"
                            // and the second with "2".
                            if (localCaseNo.equalsIgnoreCase("0")) {

                                //insert data in cursor from server
                                mydb.ServerUpdateECreg(
                                        parser.getValue(e, "State_Code"),
                                        parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"),
                                        parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"),
                                        parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"),
                                        parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"),
                                        parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"),
                                        parser.getValue(e, "Name_wife"),
                                        parser.getValue(e, "Name_husband"),
                                        parser.getValue(e, "Whose_mobile"),
                                        parser.getValue(e, "Mobile_no"),
                                        parser.getValue(e, "Wife_current_age"),
                                        parser.getValue(e, "Wife_marry_age"),
                                        husCurAge,
                                        parser.getValue(e, "Hus_marry_age"),
                                        parser.getValue(e, "Address"),
                                        parser.getValue(e, "Religion_Code"),
                                        parser.getValue(e, "Caste"),
                                        parser.getValue(e, "Male_child_born"),
                                        parser.getValue(e, "Female_child_born"),
                                        parser.getValue(e, "Male_child_live"),
                                        parser.getValue(e, "Female_child_live"),
                                        parser.getValue(e, "Young_child_gender"),
                                        parser.getValue(e, "Young_child_age_month"),
                                        parser.getValue(e, "Young_child_age_year"),
                                        parser.getValue(e, "Infertility_status"),
                                        parser.getValue(e, "Infertility_refer"),
                                        reRegdone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "Aadhar_No"),
                                        parser.getValue(e, "BPL_APL"),
                                        parser.getValue(e, "HusbandAadhaar_no"),
                                        date[0],
                                        AllConstants.getAppVersionForMobileId(BeneficiarySync.this) + state_code + anm_id + String.valueOf(i + 1),
                                        parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Delete_Mother"),
                                        parser.getValue(e, "Entry_Type"),
                                        date2[0]);

                            } else {
                                try {
                                    // Both case numbers are parsed as integers. With local 2, a
                                    // server case of 3 or 2 updates the row and a server case of 1
                                    // leaves it untouched. A non-numeric value is caught, and the
                                    // record is skipped.
                                    int l_case_no = Integer.parseInt(localCaseNo.trim());
                                    //get servercaseNo
                                    int s_case_no = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                                    if (s_case_no >= l_case_no) {

                                        mydb.updateCaseNoEcs(parser.getValue(e, "Registration_no"),
                                                parser.getValue(e, "Case_no"),
                                                reRegdone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"),
                                                date[0],
                                                parser.getValue(e, "Delete_Mother"),
                                                parser.getValue(e, "Entry_Type"),
                                                parser.getValue(e, "Wife_current_age"),
                                                date2[0]);
                                    }

                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    if (!isDestroyed() && !isFinishing()) {
                                        progressBar.setProgress(villageCount);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageEC = "Exception";
                        break;
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                messageEC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Like ECTracking, this dismisses the dialog and chains only while the activity is
            // alive.
            if (progressDialog != null) {
                if (progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                    progressDialog.dismiss();
                    if (messageEC == null) {

                        // Runs only after an EC download with no failure, before the next stage
                        // starts.
                        mydb.updateDownloadStatusPendWeb(rchIdString);

                        new ECTracking().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageEC = null;
                    }
                }
            }
        }
    }
}
