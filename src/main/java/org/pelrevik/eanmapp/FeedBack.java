/*
 * Activity screen that collects user feedback and hands it to an external mail app. onCreate reads
 * the user id, an optional attachment path and a flag from the launching intent, falling back to
 * shared preferences for the id. It then fills the name field, the village spinner and a list of
 * stored ticket numbers from the local database, and wires the buttons. Sending builds a ticket
 * number from the user id and the time the screen opened, then passes the subject, the body and,
 * when the flag is set, a FileProvider URI to shareScreenshot. It records the ticket in the
 * database before closing the screen, while picking an image through onActivityResult fills a
 * second attachment row.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;

@SuppressWarnings({"deprecation"})
public class FeedBack extends ParentActivity {
    // Request code for the gallery pick; onActivityResult only acts on results that carry this
    // code.
    private final static int SELECT_PHOTO = 100;
    public static final String MyPREFERENCES = "MyPrefs";
    // Connectivity is read once in onCreate and the send button checks this copy, so a connection
    // change after the screen opens is not seen until it is recreated.
    static boolean radio_on;
    EditText name, anm_id, feed_back;
    Spinner sp_village;
    LinearLayout ll_another_attachment, ll_attachment, ll_add_attachment;
    DBAdapter mydb;
    ArrayAdapter adapter;
    ImageView home_screen_capture;
    Button feed_send, feed_reset;
    TextView tv_attachment_name, tv_another_attach_file_name;
    SendMailTask sendMailTask = null;
    File file;
    // Token_ID is the ticket number built when sending; List_Token ends up holding the last ticket
    // read while the list is filled.
    String filePath, Token_ID = "", List_Token = "";
    String pathStr;
    ToggleButton internet_status;
    ArrayList<String> feedback_arraylist, villagesList;
    Calendar m_calender;
    SimpleDateFormat df;
    String formattedDate, _anmId, _name, _stateCode;
    ListView mlistview;
    Cursor mcursor;
    // Taken from the intent extra "flag"; only when true does shareScreenshot build a content URI
    // for the file and attach it to the mail intent.
    boolean flag = false;
    TextView tvHead;
    DBAdapter dbAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feed_back);
        mydb = DBAdapter.getInstance(getApplicationContext());
        mlistview = findViewById(R.id.feedback_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filePath = extras.getString("pathStr");
            _anmId = extras.getString("anm_id");
            flag = extras.getBoolean("flag");
        }
        // The id from the extras wins; when it is absent or empty the "subid" preference is used,
        // with "" as the default.
        if (TextUtils.isEmpty(_anmId)) {
            SharedPreferences msharedPreferences = getSharedPreferences(MyPREFERENCES,
                    Context.MODE_PRIVATE);

            _anmId = msharedPreferences.getString("subid", "");

        }

        String versionName = AppUtils.getVersion(getApplicationContext());
        // The header shows the id and the app version name joined by " | ".
        String anmId = _anmId + " | " + versionName;
        MyTextView tvUserInfo = findViewById(R.id.anmIdTV);
        tvUserInfo.setText(anmId);
        dbAdapter = DBAdapter.getInstance(this);
        villagesList = new ArrayList<String>();
        // loadViews binds every view field, so it must run before any of them is touched below.
        loadViews();
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        // The time is formatted as HHmmss once per screen instance: 14:05:09 gives "140509", and
        // every send from this screen reuses it.
        formattedDate = df.format(m_calender.getTime());
        feedback_arraylist = new ArrayList<String>();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on)
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }


        Cursor villagenew = dbAdapter.getSelectVillagenew();
        Cursor anmCursor = dbAdapter.getVillageDetails1();

        // Each village_name row is added to the spinner list in cursor order.
        while (villagenew.moveToNext()) {
            String villageName = villagenew.getString(villagenew.getColumnIndex("village_name"));
            villagesList.add(villageName);
        }

        // Each row overwrites the previous values, so only the last row's Name and State_Code
        // survive; with no rows both stay null.
        while (anmCursor.moveToNext()) {
            _name = anmCursor.getString(anmCursor.getColumnIndex("Name"));
            _stateCode = anmCursor.getString(anmCursor.getColumnIndex("State_Code"));
        }
        anmCursor.close();
        tvHead.setText(R.string.feed_back_label);
        name.setText(_name);
        ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, villagesList);
        villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_village.setAdapter(villageAdapter);

        try {

            // Each row of pend_web turns its msg column into one list item, prefixed with the
            // ticket_no string.
            String query = " SELECT * from pend_web ";
            mcursor = mydb.rawQuery(query);
            // The adapter is set whenever the cursor is non-null, so an empty table still gives an
            // empty list; any exception is printed and leaves the list without an adapter.
            if (mcursor != null) {
                if (mcursor.moveToFirst()) {
                    do {
                        List_Token = mcursor.getString(mcursor.getColumnIndex("msg"));
                        feedback_arraylist.add(getString(R.string.ticket_no) + List_Token);
                    } while (mcursor.moveToNext());

                }
                adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, feedback_arraylist);
                mlistview.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        anm_id.setText(_anmId);

        // The attachment rows are shown only when a path came in the extras, and the path is shown
        // in italics through Html.fromHtml.
        if (filePath != null) {
            ll_attachment.setVisibility(View.VISIBLE);
            ll_add_attachment.setVisibility(View.VISIBLE);
            tv_attachment_name.setText(Html.fromHtml("<i>" + filePath + "</i>"));
        }

        tv_attachment_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text read back from the view is the plain path, because fromHtml drops the
                // italic tags.
                openScreenshot(tv_attachment_name.getText().toString());
            }
        });
        tv_another_attach_file_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TextView str = (TextView) v;
                openScreenshot(str.getText().toString());
            }
        });
        ll_add_attachment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, SELECT_PHOTO);
            }
        });
        // The id field is display-only; the send check below reads its text, which was set from
        // _anmId.
        anm_id.setEnabled(false);

        feed_send.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings({"static-access"})
            public void onClick(View v) {
                PrintLogClass.printLogI("SendMailActivity", "Send Button Clicked.");

                if (radio_on) {
                    if (!anm_id.getText().toString().isEmpty()) {

                        // For example, id "A12" with a start time of "140509" gives ticket
                        // "A12140509", and the same value repeats if the user sends again.
                        Token_ID = _anmId + formattedDate;

                        SharedPreferences preferences = getSharedPreferences(
                                MyPREFERENCES, MODE_PRIVATE);

                        String emailUserName = preferences.getString(AppUtils.EMAIL, "sender@mail.example");
                        String emailPassword = preferences.getString(AppUtils.PASSWORD, "PASSWORD_PLACEHOLDER");
                        String helpDesk = "support@mail.example";
                        // The address string is split on commas, trimming any whitespace around
                        // them; a single address gives a one-element list.
                        List<String> toEmail = Arrays.asList(helpDesk.split("\\s*,\\s*"));

                        PrintLogClass.printLogI("SendMailActivity", "To List: " + toEmail);
                        // No space is put before "Ticket No", so the subject reads "Feedback from
                        // NAMETicket NoA12140509".
                        String subject = "Feedback from " + _name + "Ticket No" + Token_ID;
                        String mailMessage = "Dear Sir/Mam" + "\n\n\n " + feed_back.getText().toString()
                                + "\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId + "\n State ID: " + _stateCode;
                        String attachmentFilePath = "";
                        // The first path is used when its row is visible, and ",second path" is
                        // appended when the second row is visible too.
                        if (tv_attachment_name.getVisibility() == View.VISIBLE) {
                            attachmentFilePath = tv_attachment_name.getText().toString();
                            if (tv_another_attach_file_name.getVisibility() == View.VISIBLE) {
                                attachmentFilePath = attachmentFilePath
                                        + "," + tv_another_attach_file_name.getText().toString();
                            }
                        }
                        shareScreenshot("support@mail.example", subject, mailMessage, file);

                        // The ticket is stored after the mail app is launched, so it appears in
                        // the pend_web list the next time this screen opens.
                        mydb.InsertTicket(Token_ID);
                    } else
                        showAlert(getResources().getString(R.string.lb_ma_peanmid));

                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                // finish runs on every branch, including right after showAlert has been called.
                finish();
            }

        });

        feed_reset.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                feed_back.setText("");
                finish();

            }
        });

    }


    // Builds a mail intent with recipient, subject and body, plus the file as a content URI when
    // flag is set. It first targets one mail app's compose activity by explicit package and class
    // name; if that launch throws, it falls back to a generic send intent.
    private void shareScreenshot(String mailTo, String subject, String body, File file) {
        Uri imageUri = null;
        if (flag) {
            final Context context = getApplicationContext();
            Objects.requireNonNull(context);
            // The authority must match the provider declared for the app; getUriForFile throws
            // IllegalArgumentException when the file is outside the provider's configured paths.
            imageUri = FileProvider.getUriForFile(context,
                    "org.pelrevik.eanmapp.provider", file);
        }

        Intent intent = null;
        try {
            // Launch intent
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            // An explicit component makes startActivity throw ActivityNotFoundException when that
            // app is not installed, which leads to the catch branch.
            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{mailTo});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (flag) {
                if (imageUri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM,
                            imageUri);
                    // The clip data plus the read-grant flag let the receiving app open the
                    // content URI without holding its own permission.
                    intent.setClipData(ClipData.newRawUri("", imageUri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (flag) {
                if (imageUri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM,
                            imageUri);
                }
            }
            // The fallback launches only when some activity can handle it; otherwise the method
            // returns without any feedback to the user.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    // Sends through a chooser with type plain/text, attaching the path as a file URI only when it
    // is non-empty; any Throwable is reported in a long toast.
    public void sendEmail(String mailTo, String subject, String body,
                          String filePath) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            // set the type to 'email'
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            // the attachment
            if (!TextUtils.isEmpty(filePath)) {
                emailIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        Uri.fromFile(new File(filePath)));
            }
            startActivity(Intent.createChooser(emailIntent, "Sending email..."));
        } catch (Throwable t) {
            Toast.makeText(this,
                    "Request failed try again: " + t.toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    // Binds the view fields from the feed_back layout and hides the screen-capture image.
    private void loadViews() {
        internet_status = findViewById(R.id.internet_status);
        tvHead = findViewById(R.id.tvheading);

        name = findViewById(R.id.name);
        feed_back = findViewById(R.id.feed_back);
        sp_village = findViewById(R.id.sp_village);
        anm_id = findViewById(R.id.anm_id);
        ll_attachment = findViewById(R.id.ll_attachment);
        ll_add_attachment = findViewById(R.id.ll_add_attachment);
        ll_another_attachment = findViewById(R.id.ll_another_attachment);
        tv_attachment_name = findViewById(R.id.tv_attach_file_name);
        tv_another_attach_file_name = findViewById(R.id.tv_another_attach_file_name);
        feed_reset = findViewById(R.id.feed_reset);
        feed_send = findViewById(R.id.feed_send);
        home_screen_capture = findViewById(R.id.home_screen_capture);
        home_screen_capture.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only SELECT_PHOTO is handled; other request codes stop after the super call.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = imageReturnedIntent.getData();
                        // The MediaStore DATA column gives a file-system path for the picked
                        // image. A null cursor or a missing column throws, and the catch below
                        // leaves the attachment rows unchanged.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String imgDecodableString = cursor.getString(columnIndex);
                        cursor.close();

                        final Bitmap selectedImage = BitmapFactory.decodeFile(imgDecodableString);

                        // Hiding the add row allows one extra image per screen; the second row
                        // shows its path, and tapping it opens the image through openScreenshot.
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);

                        tv_another_attach_file_name.setText(imgDecodableString);


                        Toast.makeText(FeedBack.this, "-=------" + imgDecodableString, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // Brings an existing Home to the top and clears the activities above it, passing
        // finish_all for Home to read.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    @Override
    public void showAlert(String message) {
        // The OK listener is empty, so the dialog only closes through the default dismiss on
        // click.
        AlertDialog.Builder alertAnm = new AlertDialog.Builder(this);
        alertAnm.setTitle(getResources().getString(R.string.app_name));
        alertAnm.setMessage(message);

        alertAnm.setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertAnm.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A progress dialog is cancelled only if a mail task was assigned; otherwise nothing is
        // done.
        if (sendMailTask != null) {
            sendMailTask.cancelProgressDialog();
        }
    }

    // Opens the image at the given path in a viewer through a content URI built from this
    // package's ".provider" authority.
    private void openScreenshot(String imagePath) {

        File imageFile = new File(imagePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }
}
