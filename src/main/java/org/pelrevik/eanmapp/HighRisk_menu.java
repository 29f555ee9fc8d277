/*
 * Runs the high-risk menu: it paints the connectivity indicator, shows the subid with the app
 * version, and fills four count labels with the row counts of DBAdapter's high BP, low BP, HB and
 * weight queries. Each card opens HighRisk_list with an arep_id code chosen in onClick. When the
 * device is online, the screenshot icon captures the window to a JPEG and builds a ticket id from
 * the subid and the time. It then opens a mail with the image attached through shareScreenshot and
 * records the ticket with InsertTicket. onResume refreshes the indicator on each return, and
 * onActivityResult shows the path of a picked image.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class HighRisk_menu extends ParentActivity implements View.OnClickListener {

    CardView btnhighBP, btnlowBP, btnhb, btnweight;
    private DBAdapter mydb;
    TextView highBPCount, lowBPCount, hbcount, weightcount;
    static boolean radio_on;
    String anm_id;
    ToggleButton internet_status;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    int rep_ind = -1;
    int arep_id = -1;
    Bitmap screenshotBitmap = null;
    String filePath = null;
    SimpleDateFormat df;
    Calendar m_calender;
    /**
     * The name and state code start empty, so if the village query returns no rows the mail
     * carries empty values for them.
     */
    String formattedDate, _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    File file;
    /**
     * Request code that onActivityResult matches to recognise the result of an image pick.
     */
    private static final int SELECT_PHOTO = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.highrisk_menu);

        internet_status = findViewById(R.id.internet_status);

        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        try {
            SharedPreferences pref_anm_id = getSharedPreferences(
                    "MyPrefs", MODE_PRIVATE);
            anm_id = pref_anm_id.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String versionCode = AppUtils.getVersion(getApplicationContext());
        String ANM_Version = anm_id + " | " + versionCode;
        MyTextView tvAnmId = findViewById(R.id.anmIdTV);
        tvAnmId.setText(ANM_Version);

        TextView highRiskMaternal = findViewById(R.id.tvheading);
        highRiskMaternal.setText(getString(R.string.lb_com_bwc));
        TextView counsellingHeading = findViewById(R.id.counsellingHeading);
        counsellingHeading.setText(getString(R.string.lb_com_bwc));

        ImageView homeScreenCapture = findViewById(R.id.home_screen_capture);
        homeScreenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The HHmmss pattern turns 14:05:09 into 140509, which becomes the time part of
                // the ticket id.
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());

                mydb = DBAdapter.getInstance(getApplicationContext());

                SharedPreferences pref_anm_id = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                // Re-read on each tap, so the ticket uses the subid stored at that moment.
                _anmId = pref_anm_id.getString("subid", "");

                if (AppUtils.isOnline(getApplicationContext())) {

                    // The drawing cache is copied with createBitmap before it is disabled, because
                    // disabling the cache discards its bitmap.
                    View rootView = getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    screenshotBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream bos;
                    bos = new ByteArrayOutputStream();
                    screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    bos.toByteArray();
                    if (screenshotBitmap != null) {

                        // The file is named after the capture time in yyyy-MM-dd_HH_mm_ss form
                        // with a .jpg suffix, and the file field keeps it for the mail attachment.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                        File dir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshotBitmap, timeStamp + ".jpg", dir);
                        // The same stored file's path, kept as text.
                        filePath = file.toString();

                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    Cursor villageData = mydb.getVillageDetails1();

                    // Each row overwrites both values, so the last row wins; with no rows they
                    // keep their previous values.
                    while (villageData.moveToNext()) {

                        _name = villageData.getString(villageData.getColumnIndex("Name"));

                        _stateCode = villageData.getString(villageData.getColumnIndex("State_Code"));

                    }
                    villageData.close();

                    // For example, subid A123 tapped at 14:05:09 gives ticket A123140509, which
                    // also appears in the mail subject.
                    Token_ID = _anmId + formattedDate;       //ANM id plus current time forms the ticket id
                    // Splitting on commas with optional surrounding spaces gives one list entry
                    // per address; the list is only logged, while the mail itself gets the single
                    // string.
                    List<String> toEmail = Arrays.asList("support@mail.example".split("\\s*,\\s*"));
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + toEmail);
                    String subject = "Feedback from " +_name+ " Ticket No.: "+Token_ID;
                    String message = "Dear Sir/Mam" + "\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId + "\n State ID: " + _stateCode;
                    shareScreenshot("support@mail.example", subject, message, file);
                    // Runs as soon as the compose screen is launched, so the ticket is recorded
                    // whether or not the user actually sends the mail.
                    mydb.InsertTicket(Token_ID);

                } else {
                    // An offline tap captures nothing and records no ticket.
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });
        // This instance serves the count queries below; the screenshot handler fetches the
        // instance again on each tap.
        mydb = DBAdapter.getInstance(getApplicationContext());

        btnhighBP = findViewById(R.id.btnhighBP);
        btnlowBP = findViewById(R.id.btnlowBP);
        btnhb = findViewById(R.id.btnhb);
        btnweight = findViewById(R.id.btnweight);

        highBPCount = findViewById(R.id.highBPCount);
        // Each of the four queries gets empty strings for all four arguments; only the row count
        // is used, and each cursor is closed right after counting.
        Cursor cursor = mydb.getHighBPList_New("", "", "", "");
        int count_high_bp = cursor.getCount();
        highBPCount.setText(String.valueOf(count_high_bp));
        cursor.close();

        lowBPCount = findViewById(R.id.lowBPCount);
        Cursor cursor2 = mydb.getLowBPList_New("", "", "", "");
        int count_low_bp = cursor2.getCount();
        lowBPCount.setText(String.valueOf(count_low_bp));
        cursor2.close();

        hbcount = findViewById(R.id.hbcount);
        Cursor cursor3 = mydb.getHBList_New("", "", "", "");
        int count_low_hb = cursor3.getCount();
        hbcount.setText(String.valueOf(count_low_hb));
        cursor3.close();

        weightcount = findViewById(R.id.weightcount);
        Cursor cursor4 = mydb.getWeightList_New("", "", "", "");
        int low_weight_count = cursor4.getCount();
        weightcount.setText(String.valueOf(low_weight_count));
        cursor4.close();

        btnhighBP.setOnClickListener(this);
        btnlowBP.setOnClickListener(this);
        btnhb.setOnClickListener(this);
        btnweight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // At most one card matches v; the arep_id codes are 1 for high BP, 0 for low BP, 2 for HB
        // and 3 for weight, each sent with calledFrom set to HRM.
        if (v == btnhighBP) {
            Intent i = new Intent(getApplicationContext(), HighRisk_list.class);
            i.putExtra("arep_id", 1);
            i.putExtra("calledFrom", "HRM");
            startActivity(i);
        }
        if (v == btnlowBP) {
            Intent i = new Intent(getApplicationContext(), HighRisk_list.class);
            i.putExtra("arep_id", 0);
            i.putExtra("calledFrom", "HRM");
            startActivity(i);
        }
        if (v == btnhb) {
            Intent i = new Intent(getApplicationContext(), HighRisk_list.class);
            i.putExtra("arep_id", 2);
            i.putExtra("calledFrom", "HRM");
            startActivity(i);
        }
        if (v == btnweight) {
            Intent i = new Intent(getApplicationContext(), HighRisk_list.class);
            i.putExtra("arep_id", 3);
            i.putExtra("calledFrom", "HRM");
            startActivity(i);
        }
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        // Re-checked on every resume so the indicator reflects connectivity after returning from
        // other screens; the check runs before super.onResume.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }

    @Override
    public void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    /**
     * The authority is the package name plus .provider; getUriForFile throws
     * IllegalArgumentException if no FileProvider with that authority is declared or if the file
     * lies outside its configured paths.
     */
    private void openScreenshot(String filePath) {
        File imageFile = new File(filePath);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile( this, getApplicationContext().getPackageName() + ".provider", imageFile);

        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * First tries a mail app's compose activity, named explicitly by package and class. If
     * starting it throws, for example because that app is absent, it falls back to a generic
     * ACTION_SEND with the same address, subject, body and attachment.
     */
    private void shareScreenshot(final String emailAddress, final String subject, final String body, final File imageFile) {
        // This fixed authority equals the package-based one above only while the package name is
        // org.pelrevik.eanmapp.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "org.pelrevik.eanmapp.provider", imageFile );
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setType("image/*");
            i.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                i.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                i.putExtra(Intent.EXTRA_STREAM, uri);
                // The clip data carries the content URI so that the read-permission flag reaches
                // the receiving app, which otherwise could not open the image.
                i.setClipData(ClipData.newRawUri("", uri));
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(i);
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");

            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                i.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                i.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // The fallback starts only when some activity can handle an image ACTION_SEND;
            // otherwise the tap ends with nothing shown.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = imageReturnedIntent.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column, reading only the first row.
                        Cursor cursor = this.getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String filePath = cursor.getString(columnIndex);
                        cursor.close();

                        BitmapFactory.decodeFile(filePath);

                        // Swaps the add-attachment row for the second attachment row, then shows
                        // the path there and in a toast.
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);

                        tv_another_attach_file_name.setText(filePath);


                        Toast.makeText(HighRisk_menu.this, "-=------" + filePath, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
