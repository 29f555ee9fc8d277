package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.pelrevik.utils.PrintLogClass;

public class Preg_reg extends SuperActivity {

    private DBAdapter mydb;
    Cursor c;
    EditText edd;
    EditText hiv_date;
    EditText et_qrCode;
    ImageButton date_hiv;
    private static int TAKE_PICTURE;
    private int year11, month11, day11;
    ImageView bimage;
    String _id;
    String language;

    AndroidPermissions androidContactPermissions;

    boolean isImageSelected = false;

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String WRA_id) {

    }

    @Override
    protected void loadInfotoViews(String ID, int PregID) {


    }
    public void setCurrentDateOnView11() {
        hiv_date = (EditText) findViewById(R.id.hiv_date);
        // Calendar.MONTH is zero-based, so January is stored as 0 in month11.
        final Calendar c = Calendar.getInstance();
        year11 = c.get(Calendar.YEAR);
        month11 = c.get(Calendar.MONTH);
        day11 = c.get(Calendar.DAY_OF_MONTH);
    }
    public void addListenerOnButton11() {
        date_hiv = (ImageButton) findViewById(R.id.date_hiv);
        date_hiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The date picker is only offered once edd holds a real value, not empty and not
               // the "DD/MM/YYYY" placeholder. The same check guards the field below.
               if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY") ) {
                   showDateDialog(11);
               }else{
                   showAlert(getResources().getString(R.string.lb_prg_pelmpd));
               }

            }
        });

        hiv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showDateDialog(11);
                } else {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        new android.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The activity finishes before the photo file for this _id is
                                // deleted. Cancel leaves both in place.
                                Preg_reg.this.finish();
                                File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                                deleteFiles(imgFile);
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.no),
                        null).show();
    }

    /**
     * Builds the list from the column for the current language suffix. An empty cursor gives an
     * empty list.
     */
    public List<String> getAllwhoseMobile() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectMobile();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    public List<String> getAllBloodGroup() {
        List<String> labels = new ArrayList<String>();
        // The shared cursor field is closed before it is replaced, so only one cursor stays open
        // per loader call.
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectBloodGroup();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("blood_group")));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    public List<String> getAllDplace() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDplace();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("place")));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    public List<String> getAllOutcomes() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDOutcome();

        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("outcome_" + language)));

            } while (c.moveToNext());
        }

        c.close();

        return labels;
    }


    public List<String> getAllReligion() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectReligion();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    public List<String> getAllBankList() {

        List<String> labels = new ArrayList<String>();

        if (c != null) {

            c.close();
        }

        c = mydb.getSelectBank();

        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("bank_name")));

            } while (c.moveToNext());
        }

        c.close();

        return labels;
    }

    public List<String> getAllVillageList(String ashaid) {

        List<String> labels = new ArrayList<String>();

        // A null or "all" id skips the query and returns the single entry "All".
        if (ashaid != null && !ashaid.equalsIgnoreCase("all")) {

            if (c != null) {

                c.close();
            }

            c = mydb.getSelectVillageNewVillageDets(ashaid);

            if (c.moveToFirst()) {

                do {

                    labels.add(c.getString(c.getColumnIndex("village_name")));

                } while (c.moveToNext());
            }

            c.close();

        } else {
            labels.add("All");
        }

        return labels;

    }

    public List<String> getAllAshaList() {

        List<String> labels = new ArrayList<String>();

        if (c != null) {

            c.close();
        }

        c = mydb.getSelectAsha();

        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();

        return labels;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The argument is ignored, because setLocale reads the locale from the application.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {

        // This local shadows the language field, so the column suffix used by the list loaders is
        // not changed here.
        String language = ((GlobalVariable) this.getApplication()).getLocale();
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }


    @Override
    public void Pback(View v) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            // Unlike onBackPressed and Phome, this exit leaves the photo file on
                            // disk.
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.no),
                        null).show();
    }

    @Override
    public void Phome(View v) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                                deleteFiles(imgFile);
                                // CLEAR_TOP with SINGLE_TOP reuses a running Home and removes the
                                // activities above it. Home receives the finish_all extra.
                                Intent intent = new Intent(getApplicationContext(), Home.class);
                                intent.putExtra("finish_all", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.no),
                        null).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /*if a permission is denied, show a message*/
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the QR code scanner when the QR code field is tapped
     */

    private void QrCodeOnClick() {
        et_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Preg_reg.this, ZxingScannerActivity.class);
                startActivityForResult(intent, 5010);
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5010 must match the request code passed to startActivityForResult in QrCodeOnClick.
        if (requestCode == 5010) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        String result = data.getStringExtra("QRVALUE");
                        PrintLogClass.printLogI("QRVALUE", "" + result);
                        // Matches text of two or more characters holding at least one listed
                        // symbol and one non-word character. A match means the scan is rejected.
                        String regex = "^(?=.*[$&+,:;=?@#|{}'<>.^*()%!/])(?=.*[[\\W]]).{2,}$";
                        Pattern p = Pattern.compile(regex);
                        // A null QRVALUE extra throws here and ends in the catch below, so nothing
                        // is shown to the user.
                        Matcher m = p.matcher(result.trim());
                        int i = mydb.getpwqrcode(result);
                        // Codes longer than 20 characters are rejected before the duplicate count
                        // is checked.
                        if (result.length() > 20 || m.matches()) {
                            showAlert("Invalid QR code");
                        } else {
                            // A count above zero means the code is already stored, so the field is
                            // left unchanged.
                            if (i > 0)
                                showAlert(getResources().getString(R.string.qralreadyexist));
                            else
                                et_qrCode.setText("" + result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {

            // This path must stay identical to the ones in onBackPressed and Phome, which delete
            // the same photo.
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
            File imgFile = new File(filepath);
            // The flag and preview are only set when the camera actually wrote the file.
            if (imgFile.exists()) {
                isImageSelected = true;
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                bimage.setImageBitmap(myBitmap);
            }
        }
    }


    /**
     * Input filter that only accepts an edit if the resulting number lies between min and max,
     * inclusive, in either order of the bounds.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Throws NumberFormatException if either string is not a whole number.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the current text with the typed characters appended. With min 1
                // and max 45, typing "5" after "4" gives 45 and is accepted, while "6" gives 46
                // and is rejected.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning null keeps the typed text and returning "" drops it. Text that does not
            // parse as an int, such as a sign alone or a value past the int range, is dropped too.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // The bounds may be given in either order, so (10, 1, 5) and (1, 10, 5) are both in
            // range.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }


}
