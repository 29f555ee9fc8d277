package org.pelrevik.eanmapp;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for recording dose dates. Every listener below checks the picked date against dtdob and
 * dtcdate, which must be set before any dialog opens. Only an accepted date updates the on-screen
 * text, the yyyy-MM-dd string and the code field.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {

    EditText ttPcv1, ttMr2, vitamina8, vitamina9, tt10, et_mr1, khasra, khasra2;
    CheckBox check1_Pcv1, check1_khasra;
    ImageButton date_khasra, date_khasra2;
    Button save, cont;

    String strMr1, strMr2, strvitamina8, strvitamina9, strtt10, strPcv1;
    String sixweeksdate, nineMonthsDate_var;

    String visitDate;
    String immttMr2;
    String immvitamina9;
    String immvitamina8;
    String immtt10;
    String immttMr1;
    String immttPcv1;
    String immu_medical = "19";

    /**
     * Parsing accepts a one- or two-digit month and day, so the unpadded strings built in the
     * listeners (e.g. "2020-3-5") parse.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    Date dtdob, dtpcv1, dttt10, dtcdate, dtmr1, dtmr2, dtvitamina7, dtvitamina8, dtvitamina9;
    private Calendar c9;

    String strmeeting;


    private int year31, year29, year30;
    private int month31, month29, month30;
    private int day31, day29, day30;

    private DatePickerDialog.OnDateSetListener datePickerListener29
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // The suffix 29 ties these fields to this listener; the month is zero-based as
            // delivered by DatePicker.
            year29 = selectedYear;
            month29 = selectedMonth;
            day29 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            // Lower bound for this dose is 54 months after the date of birth.
            cal.add(Calendar.MONTH, 54);

            long minDay = cal.getTimeInMillis();

            try {
                // DatePicker months run 0-11, so +1 is needed for parsing and storage, while hmstr
                // is indexed by the zero-based value. Picking 5 March 2020 gives month29 = 2, text
                // "5-" + hmstr[2] + "-2020" and stored "2020-03-05".
                dtvitamina8 = formatter.parse(year29 + "-" + (month29 + 1) + "-" + day29);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The gap to the previous vitamin A dose needs dtvitamina7 already set. abs makes the
            // order of the two dates irrelevant.
            long milisec = Math.abs(dtvitamina8.getTime() - dtvitamina7.getTime());
            // One day is 86,400,000 ms, which fits in int. Integer division drops partial days, so
            // 180 days is 15,552,000,000 ms and anything short of that counts as 179.
            long days = milisec / (24 * 60 * 60 * 1000);

            // Rejects a date after the current date or under 180 days from the previous dose.
            if (dtvitamina8.after(dtcdate) || days < 180) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                if (dtvitamina8.getTime() < minDay) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    vitamina8.setText(String.format("%d-%s-%d", day29, DBAdapter.hmstr[month29], year29));

                    strvitamina8 = String.format("%04d-%02d-%02d", year29, (month29 + 1), day29);
                    immvitamina8 = "30";
                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener30
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year30 = selectedYear;
            month30 = selectedMonth;
            day30 = selectedDay;

            // c9 is kept in a field, but it is rebuilt from dtdob on every pick.
            c9 = Calendar.getInstance();
            c9.setTime(dtdob);
            // Lower bound is the fifth birthday. The gap check below also needs dtvitamina8 from
            // the previous listener.
            c9.add(Calendar.YEAR, 5);

            try {
                dtvitamina9 = formatter.parse(year30 + "-" + (month30 + 1) + "-" + day30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long milisec = Math.abs(dtvitamina9.getTime() - dtvitamina8.getTime());
            long days = milisec / (24 * 60 * 60 * 1000);

            if (dtvitamina9.after(dtcdate) || days < 180) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {


                if (dtvitamina9.getTime() < c9.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    vitamina9.setText(String.format("%d-%s-%d", day30, DBAdapter.hmstr[month30], year30));

                    strvitamina9 = String.format("%04d-%02d-%02d", year30, (month30 + 1), day30);
                    immvitamina9 = "31";
                }
            }
        }
    };
    private int yearPcv1;
    private int monthPcv1;
    private int dayPcv1;

    private DatePickerDialog.OnDateSetListener datePickerListenerPcv1
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearPcv1 = selectedYear;
            monthPcv1 = selectedMonth;
            dayPcv1 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            // This dose has only an upper bound, 365 days after birth. There is no lower limit
            // besides the current date.
            cal.add(Calendar.DATE, 365);
            long maxDay = cal.getTimeInMillis();

            try {
                dtpcv1 = formatter.parse(yearPcv1 + "-" + (monthPcv1 + 1) + "-" + dayPcv1);
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
            if (dtpcv1.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                if (dtpcv1.getTime() > maxDay) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    ttPcv1.setText(String.format("%d-%s-%d", dayPcv1, DBAdapter.hmstr[monthPcv1], yearPcv1));

                    strPcv1 = String.format("%04d-%02d-%02d", yearPcv1, (monthPcv1 + 1), dayPcv1);

                    immttPcv1 = "41";

                    // Drives the six-week checkbox for check1_Pcv1 from the accepted date.
                    sixweeksdate = strPcv1;
                    sixweekdosecheckboxvisiblitty(sixweeksdate, check1_Pcv1);
                }
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener31
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year31 = selectedYear;
            month31 = selectedMonth;
            day31 = selectedDay;


            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            // The accepted window runs from 9 months to 365 days after birth. after/before are
            // strict, so both end dates themselves pass.
            cal.add(Calendar.DATE, 365);
            long maxDate = cal.getTimeInMillis();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtdob);
            cal2.add(Calendar.MONTH, 9);
            long minDate = cal2.getTimeInMillis();

            try {
                dttt10 = formatter.parse(year31 + "-" + (month31 + 1) + "-" + day31);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dttt10.after(dtcdate) || dttt10.after(new Date(maxDate)) || dttt10.before(new Date(minDate))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                tt10.setText(String.format("%d-%s-%d", day31, DBAdapter.hmstr[month31], year31));

                strtt10 = String.format("%04d-%02d-%02d", year31, (month31 + 1), day31);
                immtt10 = "21";

                // Shared with the MR1 listener, so nineMonthsDate_var holds whichever of the two
                // dates was accepted last.
                nineMonthsDate_var = strtt10;
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var);
            }
        }
    };

    private int yearmr1;
    private int monthmr1;
    private int daymr1;

    private DatePickerDialog.OnDateSetListener datePickerListenerMr1
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearmr1 = selectedYear;
            monthmr1 = selectedMonth;
            daymr1 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            // The window for this dose runs from 9 months to 5 years after birth.
            cal.add(Calendar.YEAR, 5);
            long maxDate = cal.getTimeInMillis();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtdob);
            cal2.add(Calendar.MONTH, 9);
            long minDate = cal2.getTimeInMillis();

            try {
                dtmr1 = formatter.parse(yearmr1 + "-" + (monthmr1 + 1) + "-" + daymr1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A rejected date blanks et_mr1 with "-" and reveals the khasra date buttons and
            // checkbox instead.
            if (dtmr1.after(dtcdate) || dtmr1.after(new Date(maxDate)) || dtmr1.before(new Date(minDate))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                date_khasra.setVisibility(View.VISIBLE);
                check1_khasra.setVisibility(View.VISIBLE);
                date_khasra2.setVisibility(View.VISIBLE);
                et_mr1.setText("-");
            } else {
                et_mr1.setText(String.format("%d-%s-%d", daymr1, DBAdapter.hmstr[monthmr1], yearmr1));
                khasra.setText("-");
                khasra2.setText("-");

                strMr1 = String.format("%04d-%02d-%02d", yearmr1, (monthmr1 + 1), daymr1);
                immttMr1 = "44";
                // Replaces the default immu_medical of "19". This date also becomes the meeting
                // and visit date.
                immu_medical = "44";

                strmeeting = String.format("%04d-%02d-%02d", yearmr1, (monthmr1 + 1), daymr1);
                visitDate = String.format("%04d-%02d-%02d", yearmr1, (monthmr1 + 1), daymr1);

                // Once an MR1 date is accepted, the screen proceeds through cont instead of save.
                cont.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);

                date_khasra.setVisibility(View.GONE);
                check1_khasra.setVisibility(View.GONE);
                nineMonthsDate_var = strMr1;
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var);
            }
        }
    };

    private int yearMr2;
    private int monthMr2;
    private int dayMr2;

    private DatePickerDialog.OnDateSetListener datePickerListenerMr2
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearMr2 = selectedYear;
            monthMr2 = selectedMonth;
            dayMr2 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            // Only an upper bound applies here: the fifth birthday.
            cal.add(Calendar.YEAR, 5);
            long maxDate = cal.getTimeInMillis();

            try {
                dtmr2 = formatter.parse(yearMr2 + "-" + (monthMr2 + 1) + "-" + dayMr2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dtmr2.after(dtcdate) || dtmr2.getTime() > maxDate) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                ttMr2.setText(String.format("%d-%s-%d", dayMr2, DBAdapter.hmstr[monthMr2], yearMr2));

                strMr2 = String.format("%04d-%02d-%02d", yearMr2, (monthMr2 + 1), dayMr2);
                immttMr2 = "33";

                // An accepted date hides the second khasra date button that a rejected MR1 date
                // revealed.
                date_khasra2.setVisibility(View.GONE);

            }
        }
    };

}
