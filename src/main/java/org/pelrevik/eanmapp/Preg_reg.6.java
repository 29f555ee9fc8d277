package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.utils.PrintLogClass;

/**
 * Pregnancy registration screen. Each date field opens a DatePickerDialog whose bounds depend on
 * earlier entries: LMP on registration date, DOB on EC registration date, registration date on
 * survey date.
 */
public class Preg_reg extends SuperActivity {
    ImageButton date_vdrl,date_reg,date_last_lmp,buttonPreg_dob;
    EditText edd, vdrl_date, hiv_date,reg_date,preg_dob,last_lmp;
    private int year, month, day, year8, month8, day8, year9, month9, day9, year10, month10, day10, year11, month11, day11;
    DatePickerDialog dpDialog;
    String age1 = "",strpreg_dob ="";
    NumberPickerAge age;

    private String ec_reg_date;
    private boolean is_preg_reg_completed;
    private String Wife_DOB;
    private String reg_date_col;
    DatePicker datePicker;
    String healthIdNumber= "";
    Date dtreg_date;
    String strreg_date;
    String survey_date;

    @Override
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_prg_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * Seeds the LMP picker's initial year, month and day with today's date. The month is 0-based,
     * as Calendar and DatePickerDialog expect.
     */
    public void setCurrentDateOnView(){

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }
    /**
     * last_lmp is not looked up here and must already be assigned before this call.
     */
    public void addListenerOnButton() {

        date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);

        date_last_lmp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDateDialog(0);

            }
        });

        last_lmp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDateDialog(0);

            }
        });
    }

    private void showDateDialog(int viewId) {
        Date selectedDate = null;

        switch (viewId) {
            case 0:

                // A completed registration takes its bounds from the stored registration column
                // and also overwrites dtreg_date, so later age calculations use that same date.
                if(is_preg_reg_completed){
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");

                        Date regDate = sdf.parse(reg_date_col);
                        selectedDate = regDate;
                        dtreg_date = regDate;
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }
                }else {
                    selectedDate = dtreg_date;
                }

                dpDialog = new DatePickerDialog(Preg_reg.this, R.style.DialogTheme,datePickerListener, year, month, day);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                datePicker = dpDialog.getDatePicker();
                // Back presses and outside touches are blocked, so only the dialog's own cancel
                // path reaches this listener, which clears the LMP field.
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(last_lmp));

                // LMP must lie between 322 and 35 days before the registration date
                try {
                    final Calendar newDate_max = Calendar.getInstance();
                    // If selectedDate is null, because the stored registration date failed to
                    // parse or none was set, setTime throws here and the catch below leaves the
                    // picker with no bounds.
                    newDate_max.setTime(selectedDate);
                    // 35 days is 5 weeks and 322 days is 46 weeks before registration. If
                    // registration is day 0, the allowed LMP range is day -322 through day -35
                    // inclusive.
                    newDate_max.add(Calendar.DAY_OF_MONTH, -35);

                    final Calendar newDate_min = Calendar.getInstance();
                    newDate_min.setTime(selectedDate);
                    newDate_min.add(Calendar.DAY_OF_MONTH, -322);
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());
                    datePicker.setMinDate(newDate_min.getTimeInMillis());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:

                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener8, year8, month8, day8);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                try {
                    datePicker = dpDialog.getDatePicker();
                    dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(reg_date));

                    Calendar newDate_max = Calendar.getInstance();
                    // The upper bound is the moment the dialog opens, so future dates are blocked.
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());

                    if (survey_date != null && survey_date.length() > 0){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
                        Date survey_dateObj = sdf.parse(survey_date);
                        // The minimum is one second past midnight of the parsed survey date.
                        datePicker.setMinDate(survey_dateObj.getTime()+1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener9, year9, month9, day9);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                try {
                    datePicker = dpDialog.getDatePicker();
                    dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(preg_dob));


                    // Date of birth must give an age between 10 and 49 years at EC registration
                    if (ec_reg_date != null && ec_reg_date.length() > 0) {

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-dd");
                        Date userProvidedDate = df.parse(ec_reg_date);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        final Calendar newDate_min = Calendar.getInstance();
                        newDate_min.setTime(userProvidedDate);
                        newDate_min.add(Calendar.YEAR, -49);
                        // Each bound has its own try, so a failure on the minimum still lets the
                        // maximum be set.
                        try {
                            // Formatting the shifted calendar and parsing it back pins the bound
                            // to local midnight of that day. Calendar.add on a 29 February moves
                            // to 28 February in a non-leap year.
                            Date targetDate = sdf.parse(String.format("%04d-%02d-%02d", newDate_min.get(Calendar.YEAR), newDate_min.get(Calendar.MONTH) + 1, newDate_min.get(Calendar.DAY_OF_MONTH)));
                            datePicker.setMinDate(targetDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        final Calendar newDate_max = Calendar.getInstance();
                        newDate_max.setTime(userProvidedDate);
                        newDate_max.add(Calendar.YEAR, -10);
                        try {
                            Date targetDate = sdf.parse(String.format("%04d-%02d-%02d", newDate_max.get(Calendar.YEAR), newDate_max.get(Calendar.MONTH) + 1, newDate_max.get(Calendar.DAY_OF_MONTH)));
                            datePicker.setMaxDate(targetDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener10, year10, month10, day10);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);

                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vdrl_date));

                try{
                    Calendar.getInstance();
                    final Calendar newDate_max = Calendar.getInstance();
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 11:
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener11, year11, month11, day11);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hiv_date));
                try{
                    final Calendar newDate_max = Calendar.getInstance();
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;


        }

        dpDialog.show();

    }


    public void setCurrentDateOnView8() {

        reg_date = findViewById(R.id.reg_date);

        final Calendar c = Calendar.getInstance();
        year8 = c.get(Calendar.YEAR);
        month8 = c.get(Calendar.MONTH);
        day8 = c.get(Calendar.DAY_OF_MONTH);

    }

    public void addListenerOnButton8() {
        date_reg = (ImageButton) findViewById(R.id.date_reg);
        date_reg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(8);

            }
        });

        reg_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(8);

            }
        });
    }

    /**
     * The result is whole years regardless of argument order, and time of day is ignored. One day
     * short of a 24-year anniversary gives 23.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        return Math.abs(Period.between(LocalDate.of(a.get(Calendar.YEAR), a.get(Calendar.MONTH) + 1, a.get(Calendar.DAY_OF_MONTH)),
                LocalDate.of(b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DAY_OF_MONTH))).getYears());

    }

    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Counts calendar-month boundaries and ignores the day. The last day of one month to the first
     * of the next gives 1. The result is negative when c2 is earlier, and 0 if either argument is
     * null.
     */
    private static Integer differenceInMonths(Calendar c1, Calendar c2) {
        if (c1 != null && c2 != null) {
            int m1 = c1.get(Calendar.YEAR) * 12 + c1.get(Calendar.MONTH);
            int m2 = c2.get(Calendar.YEAR) * 12 + c2.get(Calendar.MONTH);
            return m2 - m1;
        } else {
            return 0;
        }
    }

    public void setCurrentDateOnView9() {
        preg_dob = (EditText) findViewById(R.id.preg_dob);
        if (age1 != null)
            try {

                // Age is only recomputed when a registration date string exists. It also needs
                // dtreg_date and a parseable strpreg_dob. A null or empty DOB throws inside the
                // try, and the age picker keeps its old value.
                if (!TextUtils.isEmpty(strreg_date)) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
                        Date dtdob = sdf.parse(strpreg_dob);
                        age1 = getDiffYears(dtreg_date, dtdob) + "";
                        age.setValue(Double.parseDouble(age1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Without a registration date the DOB falls back to the wife's DOB.
                    strpreg_dob = Wife_DOB;
                }

                // A health ID locks the DOB field.
                if(TextUtils.isEmpty(healthIdNumber)){
                    preg_dob.setEnabled(true);
                }else {
                    preg_dob.setEnabled(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * preg_dob and reg_date are read here, so setCurrentDateOnView9 and setCurrentDateOnView8 must
     * run before this method.
     */
    public void addListenerOnButton9() {
        buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);
        if(TextUtils.isEmpty(healthIdNumber)) {
            buttonPreg_dob.setEnabled(true);
            preg_dob.setEnabled(true);

            buttonPreg_dob.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The DOB picker stays closed until a registration date is entered.
                    String str = reg_date.getText().toString();
                    if(TextUtils.isEmpty(str)){
                        AppUtils.showAlertDialog(Preg_reg.this, getString(R.string.preg_reg_date));
                    }else {
                        showDateDialog(9);
                    }

                }
            });

            preg_dob.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String str = reg_date.getText().toString();
                    if(TextUtils.isEmpty(str)){
                        AppUtils.showAlertDialog(Preg_reg.this, getString(R.string.preg_reg_date));
                    }else {
                        showDateDialog(9);
                    }

                }
            });
        }else{
            buttonPreg_dob.setEnabled(false);
            preg_dob.setEnabled(false);
        }
    }

    AndroidPermissions androidContactPermissions;

    private void allPermission() {
        {
            androidContactPermissions = new AndroidPermissions(this);
            androidContactPermissions.requestCameraAndGalleryPermission();
            androidContactPermissions.requestLocationPermission();
        }
    }

    /**
     * A missing file does nothing. A false result from delete() is not reported, and only thrown
     * exceptions are logged.
     */
    public void deleteFiles(File file) {

        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            PrintLogClass.printLogE("App", "Exception while deleting file " + e.getMessage());
        }

    }

    public void setCurrentDateOnView10() {

        vdrl_date = (EditText) findViewById(R.id.vdrl_date);

        final Calendar c = Calendar.getInstance();
        year10 = c.get(Calendar.YEAR);
        month10 = c.get(Calendar.MONTH);
        day10 = c.get(Calendar.DAY_OF_MONTH);

    }

    public void addListenerOnButton10() {
        date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
        date_vdrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The VDRL date needs an EDD first. Empty text or the "DD/MM/YYYY" placeholder, in
                // any letter case, counts as no EDD.
                if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY"))
                    showDateDialog(10);
                else
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));

            }
        });

        vdrl_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY"))
                    showDateDialog(10);
                else
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));

            }
        });
    }
}
