package org.pelrevik.eanmapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.pelrevik.utils.PrintLogClass;

@SuppressWarnings("ConstantConditions")
public class Home extends SuperActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

    private DBAdapter mydb;


    private ExpandableListView expListView;
    private ArrayList<Item> listDataHeader;
    private HashMap<Item, List<Item>> listDataChild;

    Intent i;
    File file;

    AndroidPermissions androidContactPermissions;
    String subId;

    private String[] data_name_array;
    private int[] data_array = {R.drawable.menu_eligible_couple,
            R.drawable.menu_preg_women,
            R.drawable.menu_child_care
    };

    private String[] rch_name_array;

    private String[] counsling_name_array;
    private int[] counsling_array = {R.drawable.counsel_video,
            R.drawable.counsel_audio,
            R.drawable.counsel_ebook,
            R.drawable.counsel_etutorial,
            R.drawable.counsel_usermanual,
            R.drawable.counsel_benificiary_wise

    };

    private String[] work_name_array;
    private int[] work_array = {R.drawable.workplan_subcentre_image,
            R.drawable.workplan_village_image,
            R.drawable.workplan_service_image,
            R.drawable.workplan_anm_image,
            R.drawable.workplan_asha_image,
            R.drawable.counsel_benificiary_wise,
            R.drawable.workplan_highrisk_image,
            R.drawable.workplan_lbw_image
    };


    private String[] vhnd_name_array;
    private int[] vhnd_array = {R.drawable.menu_vhnd_duelist_image,
            R.drawable.menu_vhnd_logisticplanning_image,
            R.drawable.menu_vhnd_logistic_used_image
    };


    public void AdminprepareListData() {
        listDataHeader = new ArrayList<Item>();
        listDataChild = new HashMap<Item, List<Item>>();

        // Adding parent data

        //!------------------HOME------------------------------

        Item item1 = new Item();
        item1.setImgId(R.drawable.menu_home);
        item1.setItemName(getResources().getString(R.string.lb_mnact_home));
        listDataHeader.add(item1);

        //!-------------------LOCATION----------------------------

        Item item2 = new Item();
        item2.setImgId(R.drawable.menu_location);
        item2.setItemName(getResources().getString(R.string.lb_mnact_location));
        listDataHeader.add(item2);

        //!-------------------PROFILE---------------------------------

        Item item3 = new Item();
        item3.setImgId(R.drawable.villageprofile);
        item3.setItemName(getResources().getString(R.string.lb_mnact_profile));
        listDataHeader.add(item3);

        //!----------------------DATA ENTRY-------------------------------

        Item item4 = new Item();
        item4.setImgId(R.drawable.menu_data);
        item4.setItemName(getResources().getString(R.string.lb_mnact_dataentry));
        listDataHeader.add(item4);

        //!----------------------RCH-REGISTERS------------------------------

        Item item5 = new Item();
        item5.setImgId(R.drawable.rch_1);
        item5.setItemName(getResources().getString(R.string.lb_mnact_rchregister));
        listDataHeader.add(item5);

        //!-------------------COUNSELLING-----------------------------

        Item item6 = new Item();
        item6.setImgId(R.drawable.counsel_1);
        item6.setItemName(getResources().getString(R.string.lb_mnact_counselling));
        listDataHeader.add(item6);

        //!-------------------Work PLAN------------------------------

        Item item7 = new Item();
        item7.setImgId(R.drawable.work_1);
        item7.setItemName(getResources().getString(R.string.lb_mnact_workplan));
        listDataHeader.add(item7);

        //!-----------------------VHND-----------------------------

        Item item8 = new Item();
        item8.setImgId(R.drawable.vhnd_1);
        item8.setItemName(getResources().getString(R.string.lb_mnact_vhnd));
        listDataHeader.add(item8);

        //!-----------------------Dashboard---------------------------------

        Item item9 = new Item();
        item9.setImgId(R.drawable.menu_dashboard_1);
        item9.setItemName(getResources().getString(R.string.lb_mnact_dashboard));
        listDataHeader.add(item9);

        //!-------------------CHOOSE-LANGUAGE----------------------------

        Item item10 = new Item();
        item10.setImgId(R.drawable.ic_menu_choose_language);
        item10.setItemName(getResources().getString(R.string.lb_mnact_chooselang));
        listDataHeader.add(item10);

        //!----------------ADVANCE SEARCH-----------------

        Item item12 = new Item();
        item12.setImgId(R.drawable.ic_menu_advance_search);
        item12.setItemName(getResources().getString(R.string.lb_mnact_advsearch));
        listDataHeader.add(item12);

        //!-----------------FEEDBACK-------------------------

        Item item13 = new Item();
        item13.setImgId(R.drawable.menu_feedback);
        item13.setItemName(getResources().getString(R.string.lb_mnact_feedback));
        listDataHeader.add(item13);

        //!---------------ReportBug-------------------------------

        Item item14 = new Item();
        item14.setImgId(R.drawable.menu_feedback);
        item14.setItemName(getResources().getString(R.string.lb_mnact_reportError));
        listDataHeader.add(item14);

        //!------------------HELP--------------------

        Item item15 = new Item();
        item15.setImgId(R.drawable.menu_help);
        item15.setItemName(getResources().getString(R.string.lb_mnact_help));
        listDataHeader.add(item15);

        //!----------------------ALERT-------------------------

        Item item18 = new Item();
        item18.setImgId(R.drawable.ic_menu_alert);
        item18.setItemName(getResources().getString(R.string.lb_mnact_alert));
        listDataHeader.add(item18);

        //!------------------NOTIFICATIONS-----------------------------

        Item item19 = new Item();
        item19.setImgId(R.drawable.ic_menu_notification);
        item19.setItemName(getResources().getString(R.string.lb_mnact_notifications));
        listDataHeader.add(item19);

        //!----------------RESTORE-----------------------

        Item item20 = new Item();
        item20.setImgId(R.drawable.ic_menu_restore);
        item20.setItemName(getResources().getString(R.string.lb_mnact_restore));
        listDataHeader.add(item20);


        //!---------------BACKUP DATA---------------------

        Item item21 = new Item();
        item21.setImgId(R.drawable.menu_backup);
        item21.setItemName(getResources().getString(R.string.lb_mnact_backupdata));
        listDataHeader.add(item21);

        //! ---------------SYNC STATUS--------------------------

        Item item22 = new Item();
        item22.setImgId(R.drawable.menu_sync);
        item22.setItemName(getResources().getString(R.string.lb_mnact_syncstatus));
        listDataHeader.add(item22);

        //!--------------------ABOUT---------------------------

        Item item23 = new Item();
        item23.setImgId(R.drawable.ic_menu_about);
        item23.setItemName(getResources().getString(R.string.lb_mnact_about));
        listDataHeader.add(item23);

        //!-------------CHANGE_PASSWORD-----------------------------

        Item item24 = new Item();
        item24.setImgId(R.drawable.ic_menu_change_password);
        item24.setItemName(getResources().getString(R.string.lb_mnact_chngpwd));
        listDataHeader.add(item24);

        //! ------------LOGOUT----------------------------------------

        Item item25 = new Item();
        item25.setImgId(R.drawable.menu_logout);
        item25.setItemName(getResources().getString(R.string.lb_mnact_logout));
        listDataHeader.add(item25);


        ArrayList<Item> Admin_home = new ArrayList<>();

        ArrayList<Item> Admin_location = new ArrayList<>();

        ArrayList<Item> Admin_profile = new ArrayList<>();

        // Adding child data

        List<Item> Admin_entry_data = new ArrayList<Item>();
        for (int i = 0; i < data_array.length; i++) {

            Item item = new Item();
            item.setImgId(data_array[i]);
            item.setItemName(data_name_array[i]);
            Admin_entry_data.add(item);

        }

        List<Item> Admin_work_plan = new ArrayList<Item>();
        for (int i = 0; i < work_array.length; i++) {

            Item item = new Item();
            item.setItemName(work_name_array[i]);
            item.setImgId(work_array[i]);
            Admin_work_plan.add(item);

        }
        List<Item> Admin_RCH_data = new ArrayList<Item>();
        for (int i = 0; i < rch_array.length; i++) {

            Item item = new Item();
            item.setItemName(rch_name_array[i]);
            item.setImgId(rch_array[i]);
            Admin_RCH_data.add(item);

        }

        List<Item> Admin_vhnd_data = new ArrayList<Item>();
        for (int i = 0; i < vhnd_array.length; i++) {

            Item item = new Item();
            item.setItemName(vhnd_name_array[i]);
            item.setImgId(vhnd_array[i]);
            Admin_vhnd_data.add(item);

        }

        List<Item> Admin_mcts = new ArrayList<Item>();

        List<Item> Admin_conselling = new ArrayList<Item>();
        for (int i = 0; i < counsling_array.length; i++) {

            Item item = new Item();
            item.setItemName(counsling_name_array[i]);

            item.setImgId(counsling_array[i]);
            Admin_conselling.add(item);


        }

        ArrayList<Item> Admin_language = new ArrayList<>();

        ArrayList<Item> Admin_advancesearch = new ArrayList<>();

        ArrayList<Item> Admin_feedback = new ArrayList<>();

        ArrayList<Item> Admin_reportError = new ArrayList<>();

        ArrayList<Item> Admin_help = new ArrayList<>();

        ArrayList<Item> Admin_alert = new ArrayList<>();

        ArrayList<Item> Admin_notification = new ArrayList<>();

        ArrayList<Item> Admin_restore = new ArrayList<>();

        ArrayList<Item> Admin_backup = new ArrayList<>();


        ArrayList<Item> Admin_sync_status = new ArrayList<Item>();


        ArrayList<Item> Admin_about = new ArrayList<Item>();

        ArrayList<Item> Admin_change_pass = new ArrayList<Item>();

        ArrayList<Item> Admin_logout = new ArrayList<Item>();

        ArrayList<Item> Admin_dashboard = new ArrayList<Item>();


        listDataChild.put(listDataHeader.get(0), Admin_home); // Header, Child data

        listDataChild.put(listDataHeader.get(1), Admin_location);
        listDataChild.put(listDataHeader.get(2), Admin_profile);
        listDataChild.put(listDataHeader.get(3), Admin_entry_data);
        listDataChild.put(listDataHeader.get(4), Admin_RCH_data);
        listDataChild.put(listDataHeader.get(5), Admin_conselling);
        listDataChild.put(listDataHeader.get(6), Admin_work_plan);
        listDataChild.put(listDataHeader.get(7), Admin_vhnd_data);
        listDataChild.put(listDataHeader.get(8), Admin_dashboard);
        listDataChild.put(listDataHeader.get(9), Admin_language);
        listDataChild.put(listDataHeader.get(10), Admin_advancesearch);

        listDataChild.put(listDataHeader.get(11), Admin_feedback);
        listDataChild.put(listDataHeader.get(12), Admin_reportError);
        listDataChild.put(listDataHeader.get(13), Admin_help);
        listDataChild.put(listDataHeader.get(14), Admin_alert);
        listDataChild.put(listDataHeader.get(15), Admin_notification);
        listDataChild.put(listDataHeader.get(16), Admin_restore);
        listDataChild.put(listDataHeader.get(17), Admin_backup);
        listDataChild.put(listDataHeader.get(18), Admin_sync_status);
        listDataChild.put(listDataHeader.get(19), Admin_about);
        listDataChild.put(listDataHeader.get(20), Admin_change_pass);
        listDataChild.put(listDataHeader.get(21), Admin_logout);

    }


    @SuppressLint("NewApi")
    public void setGroupIndicatorToRight() {
        /* Get the display metrics */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        expListView.setIndicatorBoundsRelative(getDipsFromPixel(240) - getDipsFromPixel(35), getDipsFromPixel(240) - getDipsFromPixel(5));

    }

    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public void restoreDb() {
        File sd = Environment.getExternalStorageDirectory();
        if (sd.canWrite()) {
            String currentDBPath = getDatabasePath("appnic.db").getParentFile().toString();
            File currentDB = new File(currentDBPath, "appnic.db");
            File backUpDB = new File(sd, "vivek_test.db");
            if (backUpDB.exists()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to restore ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    FileChannel src = new FileOutputStream(currentDB).getChannel();
                                    FileChannel dst = new FileInputStream(backUpDB).getChannel();
                                    src.transferFrom(dst, 0, dst.size());
                                    dst.close();
                                    src.close();
                                    backUpDB.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("No", null).show();

            }
        }
    }


    private void backUpDB() {
        try {

            String packName = getApplicationContext().getPackageName();
            File sd;

            sd = Environment.getExternalStorageDirectory();
            String pathtertiary = sd.getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            sd = new File(pathtertiary);
            if (sd.canWrite()) {

                String currentDBPath = getDatabasePath("appnic.db").getParentFile().toString();
                File currentDB = new File(currentDBPath, "appnic.db");
                PrintLogClass.printLogD("Home", "backUpDB: " + currentDB.getAbsolutePath());

                String backupDBPath = subId + "_anmol.db";
                File backUpDB = new File(sd, backupDBPath);

                File pathCheck = new File(pathtertiary + backupDBPath);
                if (pathCheck.exists()) {
                    pathCheck.delete();
                    PrintLogClass.printLogE("Delete", "Delete");
                }
                if (currentDB.exists()) {


                    FileChannel src = new FileInputStream(currentDB).getChannel();

                    FileChannel dst = new FileOutputStream(backUpDB).getChannel();

                    dst.transferFrom(src, 0, src.size());

                    src.close();

                    dst.close();

                }


                exportDB();

                File wd = new File(getFilesDir(), "../shared_prefs/");
                File pref = new File(wd, packName + "_preferences.xml");
                File prefBackup = new File(sd, "prefs.xml");
                FileChannel src = new FileInputStream(pref).getChannel();

                FileChannel dst = new FileOutputStream(prefBackup).getChannel();

                dst.transferFrom(src, 0, src.size());

                src.close();

                dst.close();

            }

        } catch (Exception e) {

            e.printStackTrace();

            StringWriter sw = new StringWriter();

            e.printStackTrace(new PrintWriter(sw));

            String exceptionAsString = sw.toString();

            PrintLogClass.printLogD("Backup DB", exceptionAsString);

        }
    }


    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream i = new BufferedInputStream(is);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int c;

        while ((c = i.read()) != -1) {
            baos.write((byte) c);
        }

        return baos.toString();

    }


    private String getImeiNumberSim1() {

        // check for READ_PHONE_STATE
        if (ContextCompat.checkSelfPermission(Home.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Home.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    503);
        }
        String imeiNumber1 = "";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            imeiNumber1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        } else {

            if (telephonyManager.getDeviceId() == null || telephonyManager.getDeviceId().equals("000000000000000")) {

                imeiNumber1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                imeiNumber1 = telephonyManager.getDeviceId();
            }
        }


        return imeiNumber1;


    }

    private String getImeiNumberSim2() {
        String imeiNumber2 = "0";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imeiSim2 = TelephonyInfo.getInstance(this).getImeiSIM2();
            if (imeiSim2 != null) {
                imeiNumber2 = imeiSim2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return imeiNumber2;
    }


    private String getMacAddress() {
        String macaddress = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();


            }
        } catch (Exception ex) {
        }
        return macaddress;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            try {
                String pathTertiary = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
                String sdCard2 = pathTertiary + File.separator + subId + "_anmol.csv";
                File photo = new File(sdCard2);
                CSVReader reader = new CSVReader(new FileReader(photo.getAbsolutePath()));
                String[] nextLine;
                String mctsId = "";
                String crchId = "";
                String qrCodeMother = "";
                String qrCodeChild = "";

                while ((nextLine = reader.readNext()) != null) {

                    mctsId = nextLine[0];
                    crchId = nextLine[1];
                    qrCodeMother = nextLine[2];
                    qrCodeChild = nextLine[3];

                    mydb.updateQRCodeAgainstRchId(mctsId, crchId, qrCodeMother, qrCodeChild);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {

            Toast.makeText(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void exportDB() {
        String pathTertiary = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        File exportDir = new File(pathTertiary, "");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        File file = new File(exportDir, subId + "_anmol.csv");
        try {
            if (file.exists()) file.delete();
            file.createNewFile();
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
            Cursor curCSV = mydb.rawQuery("SELECT mcts_id,crch_id,qr_code,c_qr_code FROM preg_reg where (qr_code NOT NULL OR c_qr_code NOT NULL)");
            csvWrite.writeNext(curCSV.getColumnNames());
            while (curCSV.moveToNext()) {
                String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                csvWrite.writeNext(arrStr);
            }
            csvWrite.close();

            curCSV.close();
        } catch (Exception sqlEx) {
            Log.e("MainActivity", sqlEx.getMessage(), sqlEx);
        }
    }


}
