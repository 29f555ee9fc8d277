package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity for recording immunisation dose dates. Each date picker listener checks the picked date
 * against the birth date, the current date and the earlier dose, and records it only if every
 * check passes; any failure just shows the dateAlert toast.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener{


    CheckBox check1_pentavalent1;
    EditText hepb1, hepb2, dpt1, dpt2, dpt3, poliyo2, poliyo3, pentavalent1, pentavalent2;
    Date dtdob, dtcdate, dthepb1,dthepb2, dtdpt1,dtdpt2,dtdpt3,dtpoliyo1,dtpoliyo2,dtpoliyo3, dtpentavalent1,dtpentavalent2;
    String strhepb1, strhepb2,strdpt1,strdpt2,strdpt3,strpoliyo2,strpoliyo3,strpentavalent1,strpentavalent2;
    String immhepb1,immhepb2,immdpt1,immdpt2,immdpt3,immpoliyo2,immpoliyo3,immpentavalent1,immpentavalent2,sixweeksdate;
    String visitDate;

    private int year6, day6, month6;
    private int year7, day7, month7;
    private int year8, day8, month8;
    private int year9, day9, month9;
    private int year10, day10, month10;
    private int year11, day11, month11;
    private int year12, day12, month12;



    /**
     * Parses the strings built below from the 1-based month, so a pick in January, day 5 becomes
     * "yyyy-1-5"; the single "M" accepts one- or two-digit months.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");


    // Pentavalent 1
    private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener(){
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            // These fields hold the last pick even when it is rejected below.
            year6 = selectedYear;
            month6 = selectedMonth;
            day6 = selectedDay;
            Calendar c_allowed = Calendar.getInstance();
            // dtdob and dtcdate must be set before this picker can fire; the window checks
            // dereference both.
            c_allowed.setTime(dtdob);
            c_allowed.add(Calendar.MONTH, 18);

            try {
                dtpentavalent1 = formatter.parse(year6 + "-" + (month6 + 1)+ "-" + day6);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The earliest allowed date is 42 days after birth, and the latest is 18 months after
            // birth. Both bounds are inclusive, because before() and after() are strict.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdob);
            cal1.add(Calendar.DATE, 42);
            Date sixthweek = new Date(cal1.getTimeInMillis());

            if (dtpentavalent1.after(dtcdate) || dtpentavalent1.before(sixthweek)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtpentavalent1.getTime() > c_allowed.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                // The displayed text uses a month name taken from hmstr at the 0-based month. The
                // stored string is zero-padded, so the 5th of March gives "...-03-05".
                pentavalent1.setText(String.format("%d-%s-%d", day6, DBAdapter.hmstr[month6],year6));
                strpentavalent1 = String.format("%04d-%02d-%02d", year6, month6+1,day6);

                // visitDate always holds the most recently accepted dose of any kind, not the
                // latest calendar date.
                visitDate = String.format("%04d-%02d-%02d", year6, month6+1,day6);

                immpentavalent1 = "16";

                // Accepting Pentavalent 1 clears both the shown and stored DPT 1 and Hep B 1
                // values, so only one of those first-dose records is kept.
                dpt1.setText("");
                hepb1.setText("");
                strhepb1 = null;
                immhepb1 = null;

                strdpt1 = null;
                immdpt1 = null;

                // The accepted Pentavalent 1 date drives the visibility of check1_pentavalent1.
                sixweeksdate=strpentavalent1;

                sixweekdosecheckboxvisiblitty(sixweeksdate, check1_pentavalent1);

            }

        }
    };


    // DPT 2
    private DatePickerDialog.OnDateSetListener datePickerListener7 = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {

            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year7 = selectedYear;
            month7 = selectedMonth;
            day7 = selectedDay;

            try {
                dtdpt2 = formatter.parse(year7 + "-" + (month7 + 1) + "-" + day7);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Requires dtdpt1 to be set. Math.abs makes the gap symmetric, so a date 28 days
            // before DPT 1 also passes. Whole days come from truncating division: a gap of 27 days
            // and 23 hours counts as 27 and is rejected.
            long diff = Math.abs(dtdpt2.getTime() - dtdpt1.getTime());
            long days = diff / (24 * 60 * 60 * 1000);


            if (dtdpt2.after(dtcdate) || days < 28) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else
            {


                dpt2.setText(String.format("%d-%s-%d", day7, DBAdapter.hmstr[month7], year7));
                strdpt2 = String.format("%04d-%02d-%02d", year7, month7+1, day7);

                visitDate = String.format("%04d-%02d-%02d", year7, month7+1,day7);

                immdpt2 = "8";

            }


        }
    };

    // OPV 2
    private DatePickerDialog.OnDateSetListener datePickerListener8 = new DatePickerDialog.OnDateSetListener(){
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year8 = selectedYear;
            month8 = selectedMonth;
            day8 = selectedDay;

            Calendar c_allowed = Calendar.getInstance();
            // OPV 2 may not be later than two years after birth. The gap is measured from OPV 1,
            // so dtpoliyo1 must already be set.
            c_allowed.setTime(dtdob);
            c_allowed.add(Calendar.YEAR, 2);
            Date twoYearsDate = new Date(c_allowed.getTimeInMillis());
            try {
                dtpoliyo2 = formatter.parse(year8 + "-" + (month8 + 1) + "-" + day8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long differences = Math.abs(dtpoliyo2.getTime() - dtpoliyo1.getTime());
            long day = differences / (24 * 60 * 60 * 1000);

            if (dtpoliyo2.after(dtcdate) || day < 28 || dtpoliyo2.after(twoYearsDate))
            {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else if (dtpoliyo2.getTime() > c_allowed.getTimeInMillis())
            {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else
            {

                poliyo2.setText(String.format("%d-%s-%d", day8, DBAdapter.hmstr[month8],year8));
                strpoliyo2 = String.format("%04d-%02d-%02d", year8, month8+1,day8);
                visitDate = String.format("%04d-%02d-%02d", year8, month8+1,day8);
                immpoliyo2 = "4";

            }

        }
    };

    // HEP b # 2
    private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year9 = selectedYear;
            month9 = selectedMonth;
            day9 = selectedDay;

            Calendar c_allowed = Calendar.getInstance();
            // Hep B 2 must fall within 365 days of birth, counted in days rather than as one
            // calendar year, and at least 28 days away from Hep B 1.
            c_allowed.setTime(dtdob);
            c_allowed.add(Calendar.DAY_OF_MONTH,365);

            try {
                dthepb2 = formatter.parse(year9 + "-" + (month9 + 1) + "-" + day9);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long diff = Math.abs(dthepb2.getTime() - dthepb1.getTime());
            long days = diff / (24 * 60 * 60 * 1000);

            if (dthepb2.after(dtcdate) || days < 28) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }

            else if (dthepb2.getTime() > c_allowed.getTimeInMillis())
            {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }

            else {

                hepb2.setText(String.format("%d-%s-%d", day9, DBAdapter.hmstr[month9], year9));
                strhepb2 = String.format("%04d-%02d-%02d", year9, month9+1, day9);

                visitDate = String.format("%04d-%02d-%02d", year9, month9+1,day9);

                immhepb2 = "14";

            }

        }
    };


    // Pentavalent 2
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener(){
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;

            Calendar c_allowed = Calendar.getInstance();
            c_allowed.setTime(dtdob);
            c_allowed.add(Calendar.MONTH, 18);

            try {
                dtpentavalent2 = formatter.parse(year10 + "-" + (month10 + 1) + "-" + day10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Requires an earlier accepted Pentavalent 1. The gap uses the same symmetric 28-day
            // rule as DPT 2, and the upper limit is 18 months from birth.
            long diff = Math.abs(dtpentavalent2.getTime() - dtpentavalent1.getTime());
            long days = diff / (24 * 60 * 60 * 1000);

            if (dtpentavalent2.after(dtcdate) || days < 28)
            {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else if (dtpentavalent2.getTime() > c_allowed.getTimeInMillis())
            {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else
            {

                pentavalent2.setText(String.format("%d-%s-%d", day10, DBAdapter.hmstr[month10],year10));
                strpentavalent2 = String.format("%04d-%02d-%02d", year10, month10+1,day10);
                visitDate = String.format("%04d-%02d-%02d", year10, month10+1,day10);

                immpentavalent2 = "17";


            }

        }
    };


    // DPT 3
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;
            try {
                dtdpt3 = formatter.parse(year11 + "-" + (month11 + 1) + "-" + day11);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the symmetric gaps above, this bound is one-sided: DPT 3 must be on or after
            // DPT 2 plus 28 days. dtdpt2 must already be set.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdpt2);
            cal1.add(Calendar.DATE, 28);
            Date fromDPTDate =new Date(cal1.getTimeInMillis());

            if (dtdpt3.after(dtcdate) || dtdpt3.before(fromDPTDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {


                dpt3.setText(String.format("%d-%s-%d", day11, DBAdapter.hmstr[month11],year11));
                strdpt3 = String.format("%04d-%02d-%02d", year11, month11+1,day11);
                visitDate = String.format("%04d-%02d-%02d", year11, month11+1,day11);

                immdpt3 = "9";

            }

        }
    };


    // OPV 3
    private DatePickerDialog.OnDateSetListener datePickerListener12 = new DatePickerDialog.OnDateSetListener(){
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year12 = selectedYear;
            month12 = selectedMonth;
            day12 = selectedDay;

            try {
                dtpoliyo3 = formatter.parse(year12 + "-" + (month12 + 1) + "-" + day12);
            } catch (Exception e) {
                e.printStackTrace();

            }

            // OPV 3 must be on or after OPV 2 plus 28 days, and must not be after the current
            // date.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtpoliyo2);
            cal1.add(Calendar.DATE, 28);
            Date fromOPVDate = new Date(cal1.getTimeInMillis());

            if (dtpoliyo3.after(dtcdate) || dtpoliyo3.before(fromOPVDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

            } else {

                poliyo3.setText(String.format("%d-%s-%d", day12, DBAdapter.hmstr[month12],year12));
                strpoliyo3 = String.format("%04d-%02d-%02d", year12, month12+1,day12);
                visitDate = String.format("%04d-%02d-%02d", year12, month12+1,day12);


                immpoliyo3 = "5";

            }

        }
    };

}
