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

// Date picker listeners for the vaccine and follow-up date fields; each one validates
// the chosen date and records it.
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {

    Date dtdob, dtcdate;

    Button save, cont;
    String visitDate, immu_medical = "19";
    EditText pbooster1, pentavalent3, khasra, khasra2, vitamina, editText_rota1, editText_rota2, et_mr1;
    Date dtpbooster1, dtpentavalent2, dtpentavalent3, dtpoliyo3, dtRota1, dtRota2, dtvitamina, dtkhasra, dtkhasra2;
    ImageButton date_mr1, date_ttMr2;
    CheckBox check1_mr1, check1_rota1;
    private int day17, month17, year17, day16, month16, year16, day15, month15, year15, day14, month14, year14, day13, month13, year13, dayRota1, monthRota1, yearRota1, dayRota2, monthRota2, yearRota2;
    String strpbooster1, strpentavalent3, immpbooster1, immpentavalent3, strRota1, strRota2, strvitamina, immkhasra2, strmeeting, immkhasra;
    String strkhasra, strkhasra2, immRota1, immRota2, immvitamina, nineMonthsDate_var, sixweeksdate;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    private DatePickerDialog.OnDateSetListener datePickerListener13 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year13 = selectedYear;
            month13 = selectedMonth;
            day13 = selectedDay;
            try {
                // DatePicker months run 0 to 11, so one is added before parsing; for example, a
                // picked month of 2 on day 5 of 2024 gives "2024-3-5", which the "yyyy-M-dd"
                // pattern reads as 5 March.
                dtpentavalent3 = formatter.parse(year13 + "-" + (month13 + 1) + "-" + day13);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // third dose must be at least 28 days after the second one
            Calendar calendar = Calendar.getInstance();
            // dtpentavalent2 and dtcdate must already hold dates before this listener runs, since
            // both are used without a null check.
            calendar.setTime(dtpentavalent2);
            calendar.add(Calendar.DAY_OF_MONTH, (int) 28);
            Date d1 = new Date(calendar.getTimeInMillis());

            // after() and before() are strict, so a date exactly 28 days after the second dose, or
            // equal to dtcdate, is accepted.
            if (dtpentavalent3.after(dtcdate) || dtpentavalent3.before(d1)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                // hmstr is indexed by the 0-based month, unlike the stored strings, which use
                // month + 1.
                pentavalent3.setText(String.format("%d-%s-%d", day13, DBAdapter.hmstr[month13], year13));
                // The zero-padded form differs from the parse input; for example, 2024, 2, 5 is
                // stored as "2024-03-05".
                strpentavalent3 = String.format("%04d-%02d-%02d", year13, month13 + 1, day13);
                // visitDate always holds the date from whichever listener last accepted one, not a
                // fixed vaccine.
                visitDate = String.format("%04d-%02d-%02d", year13, month13 + 1, day13);

                immpentavalent3 = "18";
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener14 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year14 = selectedYear;
            month14 = selectedMonth;
            day14 = selectedDay;
            // allowed window: from 9 months to 5 years after birth
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            // Adding months clamps to the month's last day: a birth on 31 May plus 9 months gives
            // 28 or 29 February.
            calendar.add(Calendar.MONTH, (int) 9);
            Date d2 = new Date(calendar.getTimeInMillis());


            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            // A birth on 29 February plus 5 years lands on 28 February.
            calendar2.add(Calendar.YEAR, (int) 5);
            Date d1 = new Date(calendar2.getTimeInMillis());

            try {
                dtkhasra = formatter.parse(year14 + "-" + (month14 + 1) + "-" + day14);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A rejected date clears the field to "-" and shows date_mr1 again, so an earlier
            // accepted value is no longer displayed.
            if (dtkhasra.after(dtcdate) || dtkhasra.after(d1) || dtkhasra.before(d2)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                date_mr1.setVisibility(View.VISIBLE);
                khasra.setText("-");
            } else {
                khasra.setText(String.format("%d-%s-%d", day14, DBAdapter.hmstr[month14], year14));
                strkhasra = String.format("%04d-%02d-%02d", year14, month14 + 1, day14);

                immkhasra = "19";
                // An accepted date swaps the save button for the continue button.
                cont.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                immu_medical = "19";
                strmeeting = String.format("%04d-%02d-%02d", year14, month14 + 1, day14);
                visitDate = String.format("%04d-%02d-%02d", year14, month14 + 1, day14);
                date_mr1.setVisibility(View.GONE);
                check1_mr1.setVisibility(View.GONE);
                et_mr1.setText("-");
                // The assignment inside the argument stores strkhasra in nineMonthsDate_var before
                // the call uses it.
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var = strkhasra);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener15 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year15 = selectedYear;
            month15 = selectedMonth;
            day15 = selectedDay;
            try {
                dtvitamina = formatter.parse(year15 + "-" + (month15 + 1) + "-" + day15);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.MONTH, (int) 9);
            Date d2 = new Date(calendar.getTimeInMillis());

            // The lower bound is 9 calendar months after dtdob, and a date on that exact day
            // passes.
            if (dtvitamina.after(dtcdate) || dtvitamina.before(dtdob) || dtvitamina.before(d2)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                vitamina.setText(String.format("%d-%s-%d", day15, DBAdapter.hmstr[month15], year15));
                strvitamina = String.format("%04d-%02d-%02d", year15, month15 + 1, day15);
                visitDate = String.format("%04d-%02d-%02d", year15, month15 + 1, day15);

                immvitamina = "23";

                // This overwrites nineMonthsDate_var, so the later of this listener and the khasra
                // listener decides the value passed on.
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var = strvitamina);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener16 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year16 = selectedYear;
            month16 = selectedMonth;
            day16 = selectedDay;
            try {
                dtkhasra2 = formatter.parse(year16 + "-" + (month16 + 1) + "-" + day16);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This date is checked only against dtcdate, with no lower bound.
            if (dtkhasra2.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                khasra2.setText(String.format("%d-%s-%d", day16, DBAdapter.hmstr[month16], year16));
                strkhasra2 = String.format("%04d-%02d-%02d", year16, month16 + 1, day16);
                visitDate = String.format("%04d-%02d-%02d", year16, month16 + 1, day16);

                immkhasra2 = "20";
                date_ttMr2.setVisibility(View.GONE);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener17 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year17 = selectedYear;
            month17 = selectedMonth;
            day17 = selectedDay;
            try {
                dtpbooster1 = formatter.parse(year17 + "-" + (month17 + 1) + "-" + day17);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // dtpoliyo3 must be set before this listener runs; a booster on the same day as
            // dtpoliyo3 is accepted.
            if (dtpbooster1.after(dtcdate) || dtpbooster1.before(dtpoliyo3)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pbooster1.setText(String.format("%d-%s-%d", day17, DBAdapter.hmstr[month17], year17));
                strpbooster1 = String.format("%04d-%02d-%02d", year17, month17 + 1, day17);
                visitDate = String.format("%04d-%02d-%02d", year17, month17 + 1, day17);

                immpbooster1 = "6";
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerRota1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            yearRota1 = selectedYear;
            monthRota1 = selectedMonth;
            dayRota1 = selectedDay;
            // latest allowed date: 365 days after birth
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            // This calendar is compared only after the window check; a date more than 365 days
            // after dtdob still gets the same alert.
            calendar.add(Calendar.DAY_OF_MONTH, (int) 365);
            try {
                dtRota1 = formatter.parse(yearRota1 + "-" + (monthRota1 + 1) + "-" + dayRota1);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // earliest allowed date: 42 days after birth
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            // Together with the 365-day bound, the accepted window is from day 42 through day 365
            // after birth, both days included.
            calendar2.add(Calendar.DAY_OF_MONTH, (int) 42);
            Date d2 = new Date(calendar2.getTimeInMillis());


            if (dtRota1.after(dtcdate) || dtRota1.before(d2)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtRota1.getTime() > calendar.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                editText_rota1.setText(String.format("%d-%s-%d", dayRota1, DBAdapter.hmstr[monthRota1], yearRota1));
                strRota1 = String.format("%04d-%02d-%02d", yearRota1, monthRota1 + 1, dayRota1);
                visitDate = String.format("%04d-%02d-%02d", yearRota1, monthRota1 + 1, dayRota1);

                immRota1 = "35";

                // The assignment stores strRota1 in sixweeksdate before it is passed on with
                // check1_rota1.
                sixweekdosecheckboxvisiblitty(sixweeksdate = strRota1, check1_rota1);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerRota2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            yearRota2 = selectedYear;
            monthRota2 = selectedMonth;
            dayRota2 = selectedDay;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.DAY_OF_MONTH, (int) 365);
            try {
                dtRota2 = formatter.parse(yearRota2 + "-" + (monthRota2 + 1) + "-" + dayRota2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // days between the first and second dose
            long diff = Math.abs(dtRota2.getTime() - dtRota1.getTime());
            // The divisor is 86,400,000 ms per day and fits in an int. Integer division drops
            // partial days, so 28.5 days counts as 28.
            long diffDays = diff / (24 * 60 * 60 * 1000);

            // A gap of exactly 28 days passes. A gap of 27 days and 23 hours floors to 27 and
            // fails.
            if (dtRota2.after(dtcdate) || diffDays < 28) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtRota2.getTime() > calendar.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                editText_rota2.setText(String.format("%d-%s-%d", dayRota2, DBAdapter.hmstr[monthRota2], yearRota2));
                strRota2 = String.format("%04d-%02d-%02d", yearRota2, monthRota2 + 1, dayRota2);
                visitDate = String.format("%04d-%02d-%02d", yearRota2, monthRota2 + 1, dayRota2);

                immRota2 = "37";
            }

        }
    };

}
