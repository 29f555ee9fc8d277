package org.pelrevik.eanmapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Home screen activity. It acts as the click listener for every menu tile registered below and for
 * dialog buttons, and it schedules the background upload workers.
 */
public class Home extends SuperActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        DialogInterface.OnClickListener {
    LinearLayout update, hiu, linear_search, linear_missed_out;
    LinearLayout rch, data_entry, video, workplan, vhsnd, anm_dashBoard, dss, poshanLL, linear_ndhm;
    MyTextView block, subcenter, mobile, bname, village, rchID, sent, remain, totalInfor;
    static boolean radio_on = false;
    String record_entered, record_updated, error, ANMID;


    ToggleButton internet_status;

    String formattedDate, cdate, language;
    SimpleDateFormat df;
    AdminSession ad_session;
    HashMap<String, String> admin;
    SessionManager session;
    File file;

    Calendar m_calender;

    String subId, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, taluka_code;

    String Login_Type = "";
    TextView anmName, anmMobile, id;
    String contact_no;
    String PASS;
    SharedPreferences sharedpreferences;
    private SharedPreferences prefs;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    private String prefName = "report";
    SharedPreferences.Editor pwHiEditor;
    private SharedPreferences pwHiSP;
    Bitmap b = null;
    ImageView home_screen_capture;
    String filePath = null;
    ImageView changeImg, imageView;
    Button anm_edit;
    RelativeLayout btnUpdate;
    private String[] data_name_array;
    private String[] vhnd_name_array;
    private String[] rch_name_array;
    private String[] counsling_name_array;
    private String[] work_name_array;
    boolean send_sms = false;
    private DBAdapter mydb;
    Cursor c;
    String _name = "";
    String _stateCode = "";
    ImageView menuPic;
    String Token_ID = "";
    String healthfacility_Name, healthblock_Name, healthsubfacility_Name, district_Name, state_Name, taluka_Name;
    String HealthFacility_Type;
    String TimeStamp = "01-01-2013";
    boolean gprs_enabled_fromapp = false;
    public ImageLoader imageLoader;
    public int hierarchy_change;
    ImageView bimage;
    String webserviceId, webservicePwd, asha_id, anmId_AppVersion;
    GlobalVariable globalVariableApplication;
    String anmNameCurrent = "";
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_new);
        globalVariableApplication = (GlobalVariable) getApplication();
        // The bulk beneficiary update is started only while AppUtils.UPDATE_DIALOG_FLAG is 0.
        if (AppUtils.UPDATE_DIALOG_FLAG == 0) {
            updateAllBeneficiariesData();
        }

        // The locale is set before the string arrays are read, so the arrays resolve against the
        // locale in effect after this call.
        setLocale("");
        data_name_array = getResources().getStringArray(R.array.array_de);
        vhnd_name_array = getResources().getStringArray(R.array.array_vhnd);
        counsling_name_array = getResources().getStringArray(R.array.array_counselling);
        rch_name_array = getResources().getStringArray(R.array.array_rr);
        work_name_array = getResources().getStringArray(R.array.array_wp);

        session = new SessionManager(getApplicationContext());
        ad_session = new AdminSession(getApplicationContext());

        HashMap<String, String> user = session.getUserDetails();

        PASS = user.get("name");
        ANMID = user.get("pass");

        admin = ad_session.getUserDetails();

        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = this.getSharedPreferences("lastsync", 0);
        oncreateview();
        initWidgets();

        m_calender = Calendar.getInstance();
        // HHmmss turns 14:05:09 into "140509". It is computed once here, so every ticket raised
        // from this screen instance shares this time part.
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
            Login_Type = extras.getString("login");

            // When the extra is absent, hierarchy_change stays at the int default 0 and the
            // hierarchy check at the end of onCreate is skipped.
            if (extras.containsKey("h_change"))//-------to check whether the user has changed the hierarchy -----
            {
                hierarchy_change = extras.getInt("h_change");
            }

        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        // This runs before the hierarchy reads below, so those reads do not see rows with village
        // code zero.
        mydb.deleteVillageCodeZero();

        try {

            // Only the first row's State_Code is used.
            Cursor cursor = mydb.rawQuery("select State_Code from asha_dets_nic"); //select state_code

            if (cursor != null && cursor.moveToFirst()) {

                String state_code = cursor.getString(0);

                // web service id and password of the state
                Cursor cursor_Webservice = mydb.rawQuery("SELECT * from state WHERE code='" + state_code + "'");

                if (cursor_Webservice != null && cursor_Webservice.moveToFirst()) {
                    // Columns 3 and 4 are read by position, so this depends on the column order of
                    // the state table under SELECT *.
                    String user_na = cursor_Webservice.getString(3);
                    String pwd_p = cursor_Webservice.getString(4);
                    mydb.updateAshaDetsNicIdPwd(state_code, user_na, pwd_p);
                }

                if (cursor_Webservice != null)
                    cursor_Webservice.close();

            }

            if (cursor != null)
                cursor.close();

            // This is read after the update above, so webserviceId and webservicePwd reflect the
            // state credentials that were just copied in.
            cursor = mydb.rawQuery("select user_name, pwd, State_Code from asha_dets_nic"); //select user_name and Pwd
            if (cursor != null && cursor.moveToFirst()) {
                webserviceId = cursor.getString(0);
                webservicePwd = cursor.getString(1);

            }

            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            // Any failure in the block above leaves webserviceId and webservicePwd null, and the
            // screen continues to load.
            ex.printStackTrace();
        }

        changeImg = (ImageView) findViewById(R.id.changeImg);

        changeImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Home.this, ANM_Location.class);
                intent.putExtra("block", block.getText().toString());
                intent.putExtra("name", bname.getText().toString());
                intent.putExtra("subId", subId);
                intent.putExtra("cdate", cdate);
                intent.putExtra("language", language);
                startActivity(intent);

            }
        });

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // radio_on is static and shared across instances. The 30-second refresh only repaints from
        // it; it is read again here and at the hierarchy check.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {

            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {

            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        try {

            record_entered = mydb.getTotalRecordCount();

            int remaining_records = Integer.parseInt(mydb.getTotalPendingCount());

            // Sent is total minus pending: 120 entered and 15 pending gives 105. A non-numeric
            // count throws NumberFormatException, which is caught, and the fields keep their
            // earlier values.
            int sentRecords = Integer.parseInt(mydb.getTotalRecordCount()) - remaining_records;

            record_updated = String.valueOf(sentRecords);
            error = mydb.getTotalErrorRecordCount();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        findIds();
        callAllCountsForLandingPage();

        AllConstants.getAppVersionForMobileId(this);

        remain = (MyTextView) findViewById(R.id.remain);


        try {

            int total = Integer.parseInt(mydb.getTotalRecordCount());
            int totalPending = Integer.parseInt(mydb.getTotalPendingCount());
            int totalSuccess = total - totalPending;

            // If parsing fails, the sent view keeps its layout text.
            sent.setText("" + totalSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The pending count is shown as the raw string, so it still appears when the parse above
        // fails.
        remain.setText(mydb.getTotalPendingCount());

        update = (LinearLayout) findViewById(R.id.update);
        hiu = (LinearLayout) findViewById(R.id.hiu);
        imageView = (ImageView) findViewById(R.id.btnNotify);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(Home.this, NotificationsActivity.class);

                intent.putExtra("asha_id", asha_id);
                intent.putExtra("chc", healthfacility_Name);
                intent.putExtra("subcenter", healthsubfacility_Name);
                intent.putExtra("block", healthblock_Name);
                intent.putExtra("distt", district_Name);
                intent.putExtra("subId", subId);
                // arep_id is passed as an int, while login is passed as the string "1".
                intent.putExtra("arep_id", 0);

                intent.putExtra("state_code", state_code);
                intent.putExtra("district_code", district_code);
                intent.putExtra("healthblock_code", healthblock_code);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                intent.putExtra("village_code", village_code);
                intent.putExtra("taluka_code", taluka_code);
                intent.putExtra("language", language);
                intent.putExtra("cdate", cdate);
                intent.putExtra("login", "1");
                startActivity(intent);
            }
        });

        String versionName = AppUtils.getVersion(getApplicationContext());
        // The value has the form subId + " | " + version name, and it is shown in rchID.
        anmId_AppVersion = subId + " | " + versionName;

        c = mydb.getSelectVillagenew();
        // Only the first village row is used.
        if (c.moveToFirst()) {
            village.setText(c
                    .getString(c.getColumnIndex("village_name")));

            globalVariableApplication.setVillage(c
                    .getString(c.getColumnIndex("village_name")));

        }

        c = mydb.getVillageDetails1();//---This cursor is used for getting the whole hierarchy-----

        // If there is no hierarchy row, every code and name field stays null, and those nulls are
        // passed as extras to the notifications screen.
        if (c.moveToFirst()) {
            block.setText(c.getString(c.getColumnIndex("Block_Name")));
            subcenter.setText(c.getString(c.getColumnIndex("SubPhc_Name")));

            globalVariableApplication.setSubcenter(c.getString(c.getColumnIndex("SubPhc_Name")));

            bname.setText(c.getString(c.getColumnIndex("Name")));
            mobile.setText(getResources().getString(R.string.lb_av_mobile) + " " + c.getString(c.getColumnIndex("Contact_no")));
            contact_no = c.getString(c.getColumnIndex("Contact_no"));
            rchID.setText(anmId_AppVersion);
            anmNameCurrent = c.getString(c.getColumnIndex("Name"));
            anmName.setText(c.getString(c.getColumnIndex("Name")));
            anmMobile.setText(getResources().getString(R.string.mob) + c.getString(c.getColumnIndex("Contact_no")));
            id.setText(getResources().getString(R.string.anm_id) + subId);

            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            healthfacility_code = c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            village_code = c.getString(c.getColumnIndex("Village_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            asha_id = c.getString(c.getColumnIndex("asha_id"));

            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

            state_Name = c.getString(c.getColumnIndex("StateName"));
            district_Name = c.getString(c.getColumnIndex("Dist_Name"));
            healthblock_Name = c.getString(c.getColumnIndex("Block_Name"));
            healthfacility_Name = c.getString(c.getColumnIndex("Phc_Name"));
            healthsubfacility_Name = c.getString(c.getColumnIndex("SubPhc_Name"));
            taluka_Name = c.getString(c.getColumnIndex("Taluka_Name"));
            asha_id = c.getString(c.getColumnIndex("asha_id"));

            // The credentials from the hierarchy row are stored on the application object so that
            // other screens can read them.
            globalVariableApplication.setWebserviceId(c.getString(c.getColumnIndex("user_name")));
            globalVariableApplication.setWebservicePwd(c.getString(c.getColumnIndex("pwd")));



        }

        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // A screenshot is captured and shared only when online; otherwise only an alert is
                // shown.
                if (AppUtils.isOnline(getApplicationContext())) {
                    final View rootView = getWindow().getDecorView().getRootView();

                    // The drawing cache is enabled only for the capture and disabled right after.
                    rootView.setDrawingCacheEnabled(true);
                    b = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    //Convert to byte array
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is encoded as JPEG at quality 50.
                    b.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    stream.toByteArray();

                    if (b != null) {
                        // hh gives 01–12 with no AM/PM field in the name.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss");
                        String currentDateandTime = simpleDateFormat.format(new Date());
                        // store image
                        final File mainDirectoryName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());

                        file = ScreenshotUtils.store(b, currentDateandTime + ".jpg",
                                mainDirectoryName);

                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.screen_captured), Toast.LENGTH_SHORT).show();


                    } else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.screenshot_take_failed), Toast.LENGTH_SHORT).show();

                    Cursor cv = mydb.getVillageDetails1();

                    // The loop keeps the values from the last row.
                    while (cv.moveToNext()) {
                        _name = cv.getString(cv.getColumnIndex("Name"));
                        _stateCode = cv.getString(cv.getColumnIndex("State_Code"));
                    }

                    // With subId "123" and formattedDate "140509", the ticket is "123140509".
                    Token_ID = subId + formattedDate;

                    PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("support@mail.example".split("\\s*,\\s*")));

                    String subject = "Feedback from " + _name +
                            " Ticket No.: " + Token_ID;
                    String body = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + subId + "\n State ID: " + _stateCode;

                    shareScreenshot(
                            "support@mail.example",
                            subject, body, file);

                    // The ticket is stored after the share intent has been started.
                    mydb.InsertTicket(Token_ID);



                } else {

                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });
        sharedpreferences = getSharedPreferences("MyPrefs", 0);

        if (sharedpreferences.contains("utime")) {
            TimeStamp = sharedpreferences.getString("ltime", "");
        }
        SharedPreferences pic = PreferenceManager.getDefaultSharedPreferences(this);

        // gprs_sync defaults to true when it was never set.
        send_sms = pic.getBoolean("gprs_sync", true);

        // Mobile data is switched on only when sync is enabled and there is no connection.
        // gprs_enabled_fromapp records that the app did this.
        if (send_sms && !Connectivity.isConnectingToInternet(getApplicationContext())) {
            Connectivity.setMobileDataEnabled(getApplicationContext(), true);
            gprs_enabled_fromapp = true;
        }


        // 15 minutes is the shortest interval WorkManager allows for periodic work.
        WorkRequest syncWorker = new PeriodicWorkRequest.Builder(UploadDataWorker.class, 15, TimeUnit.MINUTES)
                .addTag("SYNCJOB")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();


        // This is unique work with KEEP, so re-creating this activity neither duplicates nor
        // restarts an existing schedule.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("SYNCJOB", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) syncWorker);


        //FACILITY SYNC

        WorkRequest syncFacilityWorker = new PeriodicWorkRequest.Builder(UploadFacilityDataWorker.class, 7, TimeUnit.DAYS)
                .addTag("SYNCJOBFACILITY")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();



        // The same KEEP rule applies to the weekly facility upload.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("SYNCJOBFACILITY", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) syncFacilityWorker);


        // to show thumbnail of image
        bimage = (ImageView) findViewById(R.id.bimage);
        imageLoader = new ImageLoader(this);
        // The photo lives at Downloads/<subId>.jpg. The camera capture below writes to the same
        // path, so the thumbnail shows the last capture.
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
        imageLoader.DisplayThumbnail(imgPath, bimage);
        bimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ImageView image = new ImageView(getApplicationContext());

                image.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg"));
                loadPhoto(image, 100, 100);

                return true;
            }
        });

        // to show thumbnail of Menupic

        menuPic = (ImageView) findViewById(R.id.menuPic);
        imageLoader = new ImageLoader(this);
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
        imageLoader.DisplayThumbnail(imgPath, menuPic);

        anm_edit = (Button) findViewById(R.id.anm_edit);  //EditPencil
        imageLoader = new ImageLoader(this);
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
        imageLoader.DisplayThumbnail(imgPath, bimage);
        imageLoader.DisplayThumbnail(imgPath, menuPic);

        anm_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });

        menuPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }

        });


        //----- to capture the image  when user clicks on thumbnail image----
        bimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Permission results arrive asynchronously. When CAMERA is not yet granted, this
                // tap only asks, and the camera opens on a later tap.
                allPermission();

                if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(
                            Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator
                                    + Environment.DIRECTORY_DOWNLOADS + "/" + subId
                                    + ".jpg");
                    // An existing photo is overwritten; the toast warns of this before the camera
                    // opens.
                    if (file.exists()) {
                        Toast toast = Toast.makeText(v.getContext(),
                                getResources().getString(R.string.lb_cr_op),
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }


                    Uri outputFileUri;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputFileUri = FileProvider.getUriForFile(Home.this, "org.pelrevik.eanmapp.provider", file);
                    } else {
                        outputFileUri = Uri.fromFile(file);
                    }

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            outputFileUri);
                    // The camera is started with request code 0.
                    startActivityForResult(cameraIntent, 0);
                }

            }

        });
        linear_ndhm = (LinearLayout) findViewById(R.id.linear_ndhm);
        dss = (LinearLayout) findViewById(R.id.dss);
        poshanLL = (LinearLayout) findViewById(R.id.poshanLL);

        // All of these tiles are dispatched through this activity's onClick(View).
        rch.setOnClickListener(this);
        data_entry.setOnClickListener(this);
        video.setOnClickListener(this);
        workplan.setOnClickListener(this);
        vhsnd.setOnClickListener(this);
        update.setOnClickListener(this);
        hiu.setOnClickListener(this);
        linear_search.setOnClickListener(this);
        linear_missed_out.setOnClickListener(this);
        anm_dashBoard.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        linear_ndhm.setOnClickListener(this);
        dss.setOnClickListener(this);
        poshanLL.setOnClickListener(this);


		/* Refresh record counts and internet status every 30 seconds */
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        final Handler handler = new Handler(handlerThread.getLooper());
        // The first run is 30 seconds after onCreate, and each run re-posts itself. The background
        // thread only keeps time; view updates go through runOnUiThread because views may be
        // touched only on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mydb = DBAdapter.getInstance(getApplicationContext());

                        totalInfor.setText(mydb.getTotalRecordCount());

                        try {

                            int recordEntered = Integer.parseInt(mydb.getTotalRecordCount());
                            int pendingRecord = Integer.parseInt(mydb.getTotalPendingCount());
                            int SentRecords = recordEntered - pendingRecord;

                            sent.setText("" + SentRecords);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        remain.setText(mydb.getTotalPendingCount());

                        if (radio_on) {
                            internet_status.setBackgroundResource(R.drawable.btn_internet2);

                        } else {
                            internet_status.setBackgroundResource(R.drawable.btn_internet1);

                        }

                    }

                });
                handler.postDelayed(this, 30 * 1000);
            }
        }, 30 * 1000);



		/*   checking hierarchy change   */
        if (hierarchy_change == 1) {

            try {

                radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

                if (radio_on) {

                    try {

                        new PregregSatus().execute();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {

                    showAlert(getResources().getString(R.string.lb_wst_pcyi));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        allPermission();

        pwHiSP = getSharedPreferences("PwHi", 0); // 0 - for private mode

        pwHiEditor = pwHiSP.edit();
    }

}
