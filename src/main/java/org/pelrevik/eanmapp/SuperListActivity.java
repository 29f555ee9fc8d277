/*
 * Base list screen whose handlers close the screen, return to Home, or send screen feedback by
 * mail. captureScreen runs only when online: it copies the window's drawing cache into a bitmap,
 * stores it as a timestamped JPEG, reads the name and state code from the village details, and
 * builds a ticket id from the saved subid plus the current time. It then passes the mail fields
 * and the stored file to shareScreenshot and records the ticket. onActivityResult turns a picked
 * photo into a file path shown in the attachment views.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class SuperListActivity extends ListActivity {

    LinearLayout ll_add_attachment, ll_another_attachment,ll_attachment;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    SimpleDateFormat dateFormat;
    Calendar m_calender;
    String formattedDate;
    private DBAdapter mydb;
    /**
     * Last screenshot file stored by captureScreen, and the attachment handed to shareScreenshot.
     */
    File file;

    Bitmap screenshot = null;
    String filePath = null;
    /**
     * Refreshed by each online captureScreen call and used to build the ticket id, subject and
     * mail body.
     */
    String _name = "", _stateCode = "",_anmId="", Token_ID = "";

    String List_Token = "";

    /** The cursor the list shows, as kept by replaceListCursor. */
    protected Cursor listCursor;

    /** Keeps next as the list's cursor and closes the one it replaces (null: closes it only). */
    protected void replaceListCursor(Cursor next) {
        // The identity check keeps a cursor that is passed in again from being closed while the
        // list still uses it.
        if (listCursor != null && listCursor != next)
            listCursor.close();
        listCursor = next;
    }

    /**
     * Takes a View so it fits the signature Android requires for a layout onClick handler.
     */
    public void Pback(View view)
    {
        finish();
    }

    public void Phome(View view) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        // With CLEAR_TOP and SINGLE_TOP, an existing Home in the back stack has the screens above
        // it finished and receives this intent itself instead of a new instance starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void captureScreen(View v)
    {
        m_calender = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("HHmmss");
        // HHmmss gives six digits, e.g. 14:05:09 becomes "140509", which later becomes the tail of
        // the ticket id.
        formattedDate = dateFormat.format(m_calender.getTime());

        mydb = DBAdapter.getInstance(getApplicationContext());
        // An unset subid gives "", so the ticket id is then only the time digits.
        _anmId = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid","");

        //If connected then only run service
        if (AppUtils.isOnline(getApplicationContext())) {


            View view = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only for this copy; createBitmap takes the pixels
            // before the cache is turned off again.
            view.setDrawingCacheEnabled(true);
            screenshot = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, outStr);
            outStr.toByteArray();

            if (screenshot != null) {

                // Names change once per second, so two captures within the same second get the
                // same file name.
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                Date netDate = (new Date());
                String todaysDate = date.format(netDate);
                File screenShotDir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                String fileName = todaysDate + ".jpg";


                file = ScreenshotUtils.store(screenshot, fileName, screenShotDir);
                filePath = file.toString();

                Toast.makeText(getApplicationContext(),R.string.screen_captured,Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(),R.string.screenshot_take_failed,Toast.LENGTH_SHORT).show();
            }


            Cursor cur_NumberOfANMs = mydb.getVillageDetails1();

            // Each row overwrites the values, so the last row wins; with no rows, _name and
            // _stateCode keep their earlier values, "" at first.
            while (cur_NumberOfANMs.moveToNext()) {

                _name = cur_NumberOfANMs.getString(cur_NumberOfANMs
                        .getColumnIndex("Name"));
                _stateCode = cur_NumberOfANMs.getString(cur_NumberOfANMs
                        .getColumnIndex("State_Code"));

            }
            cur_NumberOfANMs.close();


            // E.g. subid "A12" at 14:05:09 gives "A12140509", which appears in the subject and is
            // stored as the ticket.
            Token_ID = _anmId + formattedDate;


            String to = "feedback@support.example";
            // E.g. name "X" and token "A12140509" give "Feedback from X Ticket No.: A12140509".
            String subject = "Feedback from " +  _name + " Ticket No.: " + Token_ID;
            String message = "Dear Sir/Mam" + "\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId+ "\n" + " State ID: " +_stateCode;

            String emailList = "feedback@support.example";

            // The address string is split on commas with any surrounding spaces, only to log the
            // recipient list.
            PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(emailList
                    .split("\\s*,\\s*")));


            // startActivity returns without waiting for the mail to be sent, so the ticket below
            // is stored whether or not the user sends it.
            shareScreenshot(to,subject,message, file);

            //insert id into database helpdesk
            mydb.InsertTicket(Token_ID);
        }
        else {
            // Offline, nothing is captured, mailed or stored; only the notice is shown.
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }
    }

    public void showAlert(String message)
    {
        // The OK listener does nothing, so the button only dismisses the dialog.
        AlertDialog.Builder _Builder  = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string
                .app_name)).setMessage(message).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        _Builder.show();
    }



    private void  openScreenshot(String imagePath) {

        File imageFile = new File(imagePath);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for this app.
        Uri uri = FileProvider.getUriForFile(SuperListActivity.this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");

        startActivity(intent);

    }


    /**
     * Tries the Gmail compose screen by explicit class name first; any exception from that launch,
     * such as the app being absent, switches to a generic ACTION_SEND intent.
     */
    private void shareScreenshot(String to,String subject, String message,File file){

        // getUriForFile runs outside the try, so a file outside the provider's configured paths
        // throws to the caller instead of reaching the fallback.
        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "org.pelrevik.eanmapp.provider", file);

        try{

            Intent shareOverApp = new Intent(Intent.ACTION_VIEW);
            shareOverApp.setType("image/*");
            shareOverApp.setClassName("com.google.android.gm",
                    "com.google.android.gm.ComposeActivityGmail");
            shareOverApp.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{to});

            if (subject != null) {
                shareOverApp.putExtra(Intent.EXTRA_SUBJECT,
                        subject);
            }
            if (message != null) {
                shareOverApp.putExtra(Intent.EXTRA_TEXT,
                        message);
            }
            if (fileUri != null) {
                shareOverApp.putExtra(Intent.EXTRA_STREAM,
                        fileUri);
                // The read grant covers URIs in the intent's data and clip data, so the URI is
                // placed in ClipData for the receiving app to open the image.
                shareOverApp.setClipData(ClipData.newRawUri("", fileUri));
                shareOverApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(shareOverApp);

        }catch(Exception e){


            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });

            if (subject != null) {
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (fileUri != null) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            }
            // Without a matching activity the fallback is skipped silently, with no message to the
            // user.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(sendIntent);
            }
        }
    }










    /**
     * Request code that onActivityResult treats as a photo pick; other codes are ignored.
     */
    private static final int SELECT_PHOTO = 100;


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch(requestCode) {
            case SELECT_PHOTO:
                if(resultCode == RESULT_OK){
                    try {
                        // Any failure here, such as a missing intent, a null cursor or an absent
                        // column, is caught below and leaves the views unchanged.
                        final Uri imageUri = imageReturnedIntent.getData();
                        // Asks MediaStore for the DATA column, which holds the image's file path;
                        // the cursor is closed in finally even if reading fails.
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(imageUri,
                                filePathColumn, null, null, null);
                        String picturePath;
                        try {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        Bitmap yourSelectedImage = BitmapFactory.decodeFile(picturePath);

                        // Swaps the add-attachment row for the second attachment row and shows the
                        // picked path there.
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(picturePath);
                        Toast.makeText(SuperListActivity.this,"-=------"+picturePath,Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
