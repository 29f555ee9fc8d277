package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.pelrevik.control.NumberPickerWeightCTracking;

@SuppressLint({"InflateParams", "DefaultLocale", "DefaultLocale"})
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {


    NumberPickerWeightCTracking cweight;


    private DBAdapter mydb;


    CheckBox check1_opv0, check1_hep0, check1_vitk, check1_bcg;
    CheckBox check1_opv1, check1_dpt1, check1_hepb1, check1_rota1, check1_ipv1, check1_Pcv1, check1_pentavalent1;
    CheckBox check1_mr1, check1_tt10, check1_khasra, check1_vitamina;

    Date dtcdob, dt1daysdate, dt15daysdate, dt1yeardate;
    Date dt2yeardate, dt5yeardate, dt7yeardate, dt6weekfromdob, birthhDosedate;
    Date sixweeksDate, nineMonthsDate_val, dt18monthsdate;
    Cursor c;
    Date dtdob, month9fromdob;
    private static final int RC_additionalInfo = 100;
    private int mRequestCode = RC_additionalInfo;
    String strdob;
    AndroidPermissions androidContactPermissions;
    ImageButton date_bcg, date_dpt1, date_hepb1, date_rota1, date_ipv1, date_poliyo1;
    ImageButton date_ttPcv1, date_pentavalent1, date_ex, date_mr1, date_tt10, date_khasra;

    @SuppressLint({"RtlHardcoded", "SimpleDateFormat"})
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    private int year34, month34, day34,month37,day37,month35,day35,month36,day36,year35,year36,year37;


    public static float f_weight;


    String language = " ";


    // Maps an upper-case three-letter month to the zero-based Calendar month as a string, so "JAN"
    // gives "0" and "DEC" gives "11". Matching is case-sensitive, so "Jan" falls to the default.
    // month must not be null.
    private String getIntMonthFromString(String month) {

        if (month.equals("JAN")) {
            month = "0";
        } else if (month.equals("FEB")) {
            month = "1";
        } else if (month.equals("MAR")) {
            month = "2";
        } else if (month.equals("APR")) {
            month = "3";
        } else if (month.equals("MAY")) {
            month = "4";
        } else if (month.equals("JUN")) {
            month = "5";
        } else if (month.equals("JUL")) {
            month = "6";
        } else if (month.equals("AUG")) {
            month = "7";
        } else if (month.equals("SEP")) {
            month = "8";
        } else if (month.equals("OCT")) {
            month = "9";
        } else if (month.equals("NOV")) {
            month = "10";
        } else if (month.equals("DEC")) {
            month = "11";
        } else {
            // if no month matched use January
            month = "0";
        }

        return month;
    }



    ImageButton hepb0_date;

    // keep the current date
    public void setCurrentDateOnView34() {

        final Calendar c = Calendar.getInstance();
        year34 = c.get(Calendar.YEAR);
        month34 = c.get(Calendar.MONTH);
        day34 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton34() {

        // Must run after the layout is set. This also assigns hepb0_date, which the birth-dose
        // method reads, so it must come before that method.
        hepb0_date = (ImageButton) findViewById(R.id.hepb0_date);

        hepb0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(34);
            }
        });

    }
    ImageButton opv0_date;

    // keep the current date
    public void setCurrentDateOnView35() {

        final Calendar c = Calendar.getInstance();
        year35 = c.get(Calendar.YEAR);

        month35 = c.get(Calendar.MONTH);
        day35 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton35() {

        opv0_date = (ImageButton) findViewById(R.id.opv0_date);

        opv0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(35);
            }
        });

    }
    ImageButton vitk_date;

    // keep the current date
    public void setCurrentDateOnView36() {

        final Calendar c = Calendar.getInstance();

        year36 = c.get(Calendar.YEAR);

        month36 = c.get(Calendar.MONTH);
        day36 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton36() {

        vitk_date = (ImageButton) findViewById(R.id.vitk_date);

        vitk_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(36);
            }
        });

    }

    // keep the current date
    public void setCurrentDateOnView37() {

        final Calendar c = Calendar.getInstance();

        year37 = c.get(Calendar.YEAR);

        month37 = c.get(Calendar.MONTH);
        day37 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton37() {

        date_ex = (ImageButton) findViewById(R.id.date_ex);

        date_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(37);
            }
        });

    }


    // Acts only for request code 100 with RESULT_OK. f_weight is static, so the value stays shared
    // across instances of this screen for the life of the process.
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            f_weight = (float)cweight.getValue();
            cweight.setValue(f_weight);
        }
    }


    public void onBackPressed() {
        // The dialog cannot be cancelled, so the user must pick yes or no. No just dismisses it.
        new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();

    }


    // add items into cause spinner dynamically

    public List<String> getAllcauseInfant() {
        List<String> labels1 = new ArrayList<String>();
        // The column name is "cause_" plus language, so language must match an existing column
        // suffix. Otherwise getColumnIndex returns -1 and getString fails. No rows gives an empty
        // list.
        c = mydb.getSelectCauseInfant();
        if (c.moveToFirst()) {
            do {
                labels1.add(c.getString(c.getColumnIndex("cause_" + language)));


            } while (c.moveToNext());
        }
        return labels1;
    }
    // add items into spinner dynamically

    public List<String> getAllVreason() {
        List<String> labels1 = new ArrayList<String>();
        c = mydb.getSelectvreason();
        if (c.moveToFirst()) {
            do {
                labels1.add(c.getString(c.getColumnIndex("value_" + language)));
            } while (c.moveToNext());
        }
        return labels1;
    }


    // add items into village spinner dynamically

    public List<String> getAllVillageList(String asha_cdisc_id) {
        List<String> labels = new ArrayList<String>();

        // "all", in any case, returns the single entry "All" without querying. A null id throws a
        // NullPointerException.
        if (!asha_cdisc_id.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(asha_cdisc_id);
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));


                } while (c.moveToNext());
            }
        } else {
            labels.add("All");
        }

        return labels;
    }


    // add items into asha spinner dynamically

    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));


            } while (c.moveToNext());
        }
        return labels;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The argument is ignored. setLocale reads the language from the application object each
        // time.
        setLocale("");

    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    // for language selection
    @Override
    public void setLocale(String lang) {
        // Get locale
        String languageToLoad = "";
        // The application class must be GlobalVariable, or this cast throws a ClassCastException.
        languageToLoad = ((GlobalVariable) Imnci_visit.this.getApplication()).getLocale();

        Locale locale = new Locale(languageToLoad);
        // Take the current configuration
        Configuration config = getResources().getConfiguration();
        // Only resources loaded after this call use the new locale. Views already inflated keep
        // their text.
        config.locale = locale;
        // Update configuration
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }


    private void loadPhoto(ImageView imageView, int ID, int ohsID) {
        AlertDialog.Builder m_alertDialog = new AlertDialog.Builder(this);
        LayoutInflater factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialoglayout = factory.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) this.findViewById(R.id.layout_root));

        ImageView pop_fullImage = (ImageView) dialoglayout.findViewById(R.id.fullimage);
        // The dialog shows the same Drawable object as the source view.
        pop_fullImage.setImageDrawable(imageView.getDrawable());
        m_alertDialog.setView(dialoglayout);
        m_alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        m_alertDialog.show();
    }


    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();


    }


    // Event Listener for Home button
    public void Phome(View v) {
        new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                Intent i = new Intent(getApplicationContext(),
                                        Home.class);
                                i.putExtra("finish_all", true);
                                // CLEAR_TOP with SINGLE_TOP reuses a running Home and closes every
                                // screen above it, this one included. Home then receives
                                // finish_all in onNewIntent instead of being created again.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no),
                        null).show();


    }




    private void allPermission() {
        // androidContactPermissions is assigned only here. onRequestPermissionsResult uses it, so
        // this must run before any permission result arrives.
        androidContactPermissions = new AndroidPermissions(Imnci_visit.this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    // Shows each birth-dose checkbox only when the dose date falls inside that dose's window,
    // counted from the birth date with both ends included. OPV0 runs from birth to birth plus 15
    // days, HepB0 and VitK from birth to birth plus 1 day, and BCG from birth to birth plus 365
    // days. For a birth on 2020-01-10 the limits are 2020-01-25, 2020-01-11 and 2021-01-09. dtdob
    // and the date buttons must already be set, or this throws a NullPointerException.
    private void birthdosecheckboxvisiblitty(String doseDate, CheckBox checkbox) {

        checkbox.setChecked(true);

        // Each limit is formatted to a date string and then parsed back, which drops the time of
        // day so the comparisons below work on whole days.
        Calendar cal15days = Calendar.getInstance();
        cal15days.setTime(dtdob);
        cal15days.add(Calendar.DATE, 15);
        String app15daysdate = sdf.format(cal15days.getTime());

        Calendar cal1day = Calendar.getInstance();
        cal1day.setTime(dtdob);
        cal1day.add(Calendar.DATE, 1);
        String app1daysdate = sdf.format(cal1day.getTime());

        Calendar cal1year = Calendar.getInstance();
        cal1year.setTime(dtdob);
        cal1year.add(Calendar.DATE, 365);
        String app1yearstdate = sdf.format(cal1year.getTime());

        try {
            dtcdob = formatter.parse(strdob);// to dob
            dt1daysdate = formatter.parse(app1daysdate);
            dt15daysdate = formatter.parse(app15daysdate);
            dt1yeardate = formatter.parse(app1yearstdate);
            birthhDosedate = formatter.parse(doseDate);// to this dose

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // A date inside the window makes the checkbox visible only if its date button is visible.
        // If the button is hidden, the checkbox keeps whatever visibility it had.
        if (birthhDosedate != null && (birthhDosedate.equals(dt15daysdate) || birthhDosedate.before(dt15daysdate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (opv0_date.getVisibility() == View.VISIBLE)
                check1_opv0.setVisibility(View.VISIBLE);


        } else

            check1_opv0.setVisibility(View.GONE);


        if (birthhDosedate != null && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (hepb0_date.getVisibility() == View.VISIBLE)
                check1_hep0.setVisibility(View.VISIBLE);

        } else
            check1_hep0.setVisibility(View.GONE);


        if (birthhDosedate != null && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (vitk_date.getVisibility() == View.VISIBLE)
                check1_vitk.setVisibility(View.VISIBLE);

        } else
            check1_vitk.setVisibility(View.GONE);


        if (birthhDosedate != null && (birthhDosedate.equals(dt1yeardate) || birthhDosedate.before(dt1yeardate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (date_bcg.getVisibility() == View.VISIBLE)
                check1_bcg.setVisibility(View.VISIBLE);

        } else
            check1_bcg.setVisibility(View.GONE);


    }


    // Same rule for the six-week doses, all starting at birth plus 42 days. The end varies by
    // dose: 2 calendar years for OPV1, 365 days for HepB1, Rota1, IPV1 and PCV1, and 18 calendar
    // months for Pentavalent1. For a birth on 2020-01-10 the start is 2020-02-21, and the ends are
    // 2022-01-10, 2021-01-09 and 2021-07-10.
    private void sixweekdosecheckboxvisiblitty(String doseDate, CheckBox checkbox) {
        checkbox.setChecked(true);

        Calendar cal6Week = Calendar.getInstance();
        cal6Week.setTime(dtdob);
        cal6Week.add(Calendar.DATE, 42);
        String formattedate6Week = sdf.format(cal6Week.getTime());

        Calendar cal1year = Calendar.getInstance();
        cal1year.setTime(dtdob);
        cal1year.add(Calendar.DATE, 365);
        String formattedat1year = sdf.format(cal1year.getTime());

        Calendar cal2year = Calendar.getInstance();
        cal2year.setTime(dtdob);
        // Calendar.YEAR and Calendar.MONTH add calendar units, while the one-year limit adds a
        // flat 365 days. After a leap day the two can differ by one day.
        cal2year.add(Calendar.YEAR, 2);
        String formattedat2year = sdf.format(cal2year.getTime());

        Calendar cal7year = Calendar.getInstance();
        cal7year.setTime(dtdob);
        cal7year.add(Calendar.YEAR, 7);
        String formattedat7year = sdf.format(cal7year.getTime());

        Calendar cal18month = Calendar.getInstance();
        cal18month.setTime(dtdob);
        cal18month.add(Calendar.MONTH, 18);
        String formattedat18months = sdf.format(cal18month.getTime());

        try {

            dt6weekfromdob = formatter.parse(formattedate6Week);
            dt1yeardate = formatter.parse(formattedat1year);
            dt2yeardate = formatter.parse(formattedat2year);
            dt7yeardate = formatter.parse(formattedat7year);
            dt18monthsdate = formatter.parse(formattedat18months);

            sixweeksDate = formatter.parse(doseDate);// to this dose

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (sixweeksDate != null && (sixweeksDate.equals(dt2yeardate) || sixweeksDate.before(dt2yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_poliyo1.getVisibility() == View.VISIBLE)
                check1_opv1.setVisibility(View.VISIBLE);

        } else
            check1_opv1.setVisibility(View.GONE);


        if (sixweeksDate != null && (sixweeksDate.equals(dt1yeardate) || sixweeksDate.before(dt1yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_poliyo1.getVisibility() == View.VISIBLE)
                check1_dpt1.setVisibility(View.VISIBLE);

        } else
            check1_dpt1.setVisibility(View.GONE);


        if (sixweeksDate != null && (sixweeksDate.equals(dt7yeardate) || sixweeksDate.before(dt7yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_dpt1.getVisibility() == View.VISIBLE)
                check1_dpt1.setVisibility(View.VISIBLE);

        } else
            check1_dpt1.setVisibility(View.GONE);


        // These four checkboxes share one window and are hidden together when the date falls
        // outside it.
        if (sixweeksDate != null && (sixweeksDate.equals(dt1yeardate) || sixweeksDate.before(dt1yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_hepb1.getVisibility() == View.VISIBLE)
                check1_hepb1.setVisibility(View.VISIBLE);
            if (date_rota1.getVisibility() == View.VISIBLE)
                check1_rota1.setVisibility(View.VISIBLE);
            if (date_ipv1.getVisibility() == View.VISIBLE)
                check1_ipv1.setVisibility(View.VISIBLE);
            if (date_ttPcv1.getVisibility() == View.VISIBLE)
                check1_Pcv1.setVisibility(View.VISIBLE);

        } else {

            check1_hepb1.setVisibility(View.GONE);

            check1_rota1.setVisibility(View.GONE);

            check1_ipv1.setVisibility(View.GONE);

            check1_Pcv1.setVisibility(View.GONE);
        }


        if (sixweeksDate != null && (sixweeksDate.equals(dt18monthsdate) || sixweeksDate.before(dt18monthsdate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_pentavalent1.getVisibility() == View.VISIBLE)
                check1_pentavalent1.setVisibility(View.VISIBLE);

        } else {
            check1_pentavalent1.setVisibility(View.GONE);
            check1_pentavalent1.setVisibility(View.GONE);
        }


    }


    // Nine-month doses start at birth plus 9 calendar months. MR1 and TT10 end at 365 days, and
    // Khasra and Vitamin A end at 5 years. For a birth on 2020-01-10 the start is 2020-10-10, and
    // the ends are 2021-01-09 and 2025-01-10. Unlike the other two methods, this one ticks no
    // checkbox.
    private void ninemonthdosecheckboxvisiblitty(String doseDate) {

        Calendar cal9months = Calendar.getInstance();
        cal9months.setTime(dtdob);
        cal9months.add(Calendar.MONTH, 9);
        String formattedate9Month = sdf.format(cal9months.getTime());

        Calendar cal1year = Calendar.getInstance();
        cal1year.setTime(dtdob);
        cal1year.add(Calendar.DATE, 365);
        String formattedat1year = sdf.format(cal1year.getTime());

        Calendar cal5year = Calendar.getInstance();
        cal5year.setTime(dtdob);
        cal5year.add(Calendar.YEAR, 5);
        String formattedat5year = sdf.format(cal5year.getTime());

        try {

            month9fromdob = formatter.parse(formattedate9Month);
            dt1yeardate = formatter.parse(formattedat1year);
            dt5yeardate = formatter.parse(formattedat5year);


            nineMonthsDate_val = formatter.parse(doseDate);// to this dose

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        if (nineMonthsDate_val != null && (nineMonthsDate_val.equals(dt1yeardate) || nineMonthsDate_val.before(dt1yeardate))
                && (nineMonthsDate_val.equals(month9fromdob) || nineMonthsDate_val.after(month9fromdob))) {

            if (date_mr1.getVisibility() == View.VISIBLE)
                check1_mr1.setVisibility(View.VISIBLE);
            if (date_tt10.getVisibility() == View.VISIBLE)
                check1_tt10.setVisibility(View.VISIBLE);

        } else {
            check1_mr1.setVisibility(View.GONE);
            check1_tt10.setVisibility(View.GONE);
        }


        if (nineMonthsDate_val != null && (nineMonthsDate_val.equals(dt5yeardate) || nineMonthsDate_val.before(dt5yeardate))
                && (nineMonthsDate_val.equals(month9fromdob) || nineMonthsDate_val.after(month9fromdob))) {

            if (date_khasra.getVisibility() == View.VISIBLE)
                check1_khasra.setVisibility(View.VISIBLE);
            // Vitamin A does not depend on any date button's visibility.
            check1_vitamina.setVisibility(View.VISIBLE);

        } else {
            check1_khasra.setVisibility(View.GONE);
            check1_vitamina.setVisibility(View.GONE);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Shows a warning when any requested permission was refused. Nothing else is retried.
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults))
            Toasty.normal(Imnci_visit.this, R.string.permission_message, Toast.LENGTH_SHORT).show();
    }
}
