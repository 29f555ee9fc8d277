package org.pelrevik.eanmapp;
import android.app.DatePickerDialog;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.pelrevik.control.MyTextView;

/**
 * Screen whose date-picker listeners check each chosen date against dtdob and dtcdate. Both must
 * be set before any picker opens, because the listeners call Calendar.setTime or before/after on
 * them. A date is stored, with its display text, its yyyy-MM-dd string and its code, only when it
 * passes the checks.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {
    EditText opv0, hepb0, vitk, tt16, ttPcv2, ttPcvB;
    TextView ttPcvB_text;
    MyTextView death_date, exdate;

    CheckBox check1_vitk, check1_hep0, check1_opv0;

    /**
     * Picker months are zero-based, so every listener adds 1 for stored or parsed text but indexes
     * DBAdapter.hmstr with the raw month.
     */
    private int day32, month32, year32;
    private int day33, month33, year33;
    private int day34, month34, year34;
    private int day35, month35, year35;
    private int day36, month36, year36;
    private int day37, month37, year37;
    private int dayPcv2, monthPcv2, yearPcv2;
    private int dayPcvB, monthPcvB, yearPcvB;


    private String lastVisitDate;
    /**
     * Restored into ttPcvB_text whenever a second-dose date is rejected.
     */
    public String nineMonthsDate = "";

    String strtt16, strPcvB, strPcv2, death_date1 = "", opv01, hepb01, vitk1, birthhdosedate, strexdate;
    String immtt16, immvitk, immopv0, immhepb0, immttPcvB, immttPcv2;

    Date dtdob, dtdeath, dttt16, dtpcvB, dtpcv1, dtpcv2, dtvitk, dthepb0, dtopv0, dtcdate;
    /**
     * No zero padding is needed to parse here, e.g. year 2021, picker month 2, day 5 gives
     * "2021-3-5". The parsed date falls at midnight.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    SimpleDateFormat formatter_new = new SimpleDateFormat("dd-MMM-yyyy");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    private DatePickerDialog.OnDateSetListener datePickerListenerPcv2 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            yearPcv2 = selectedYear;
            monthPcv2 = selectedMonth;
            dayPcv2 = selectedDay;

            Calendar c3 = Calendar.getInstance();
            // dtpcv1 must be set before this picker is shown, or setTime fails.
            c3.setTime(dtpcv1);
            // The second dose is accepted only up to 365 days after the first.
            c3.add(Calendar.DATE, 365);

            Date periodTwoLater = new Date(c3.getTimeInMillis());

            Calendar c11 = Calendar.getInstance();
            c11.setTime(dtdob);
            // Despite the name, periodnine is 365 days after birth, not nine months.
            c11.add(Calendar.DATE, 365);
            Date periodnine = new Date(c11.getTimeInMillis());

            try {
                dtpcv2 = formatter.parse(String.valueOf(yearPcv2 + "-" + (monthPcv2 + 1) + "-" + dayPcv2));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // On rejection, strPcv2 and immttPcv2 keep their earlier values.
            if (dtpcv2.after(dtcdate) || dtpcv2.after(periodTwoLater)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                ttPcvB_text.setText(nineMonthsDate);
            } else if (dtpcv2.after(periodnine)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                ttPcvB_text.setText(nineMonthsDate);
            } else {
                ttPcv2.setText(String.format("%d-%s-%d", dayPcv2, DBAdapter.hmstr[monthPcv2], yearPcv2));
                // Stored form, e.g. 2021, picker month 0, day 5 gives "2021-01-05".
                strPcv2 = String.format("%04d-%02d-%02d", yearPcv2, monthPcv2 + 1, dayPcv2);
                immttPcv2 = "42";
                Calendar c2 = Calendar.getInstance();

                // The booster window starts 6 months after the second dose as read back from its
                // display text. If that text is empty, "-" or unparseable, it starts 9 months
                // after birth.
                if (ttPcv2.getText().toString() != null && !ttPcv2.getText().toString().equalsIgnoreCase("") && !ttPcv2.getText().toString().equalsIgnoreCase("-")) {
                    try {
                        Date pcv2Date = formatter_new.parse(ttPcv2.getText().toString());
                        c2.setTime(pcv2Date);
                        c2.add(Calendar.MONTH, 6);

                    } catch (ParseException e) {
                        e.printStackTrace();
                        c2.setTime(dtdob);
                        c2.add(Calendar.MONTH, 9);
                    }
                } else {
                    c2.setTime(dtdob);
                    c2.add(Calendar.MONTH, 9);
                }


                String ninePcvDate = sdf.format(c2.getTime());
                Calendar c3n = Calendar.getInstance();
                c3n.setTime(dtdob);
                c3n.add(Calendar.DATE, 365);

                String nineMonths = sdf.format(c3n.getTime());

                // Shows the booster window, which always ends 365 days after birth.
                ttPcvB_text.setText(DBAdapter.strtodate(ninePcvDate) + "  -  " + DBAdapter.strtodate(nineMonths));

            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerPcvB = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            yearPcvB = selectedYear;
            monthPcvB = selectedMonth;
            dayPcvB = selectedDay;
            Calendar c = Calendar.getInstance();
            c.setTime(dtdob);
            c.add(Calendar.DATE, 365);

            Date dtpcv29monthLater;

            Calendar c11 = Calendar.getInstance();
            c11.setTime(dtdob);
            c11.add(Calendar.DATE, 365);

            try {
                dtpcvB = formatter.parse(String.valueOf(yearPcvB + "-" + (monthPcvB + 1) + "-" + dayPcvB));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The booster lower bound uses the same rule as the window shown by the second-dose
            // listener: dose 2 plus 6 months, else birth plus 9 months.
            if (!ttPcv2.getText().toString().equalsIgnoreCase("") && dtpcv2 != null) {
                Calendar c2 = Calendar.getInstance();
                c2.setTime(dtpcv2);
                c2.add(Calendar.MONTH, 6);

                dtpcv29monthLater = new Date(c2.getTimeInMillis());
            } else {
                Calendar c2 = Calendar.getInstance();
                c2.setTime(dtdob);
                c2.add(Calendar.MONTH, 9);

                dtpcv29monthLater = new Date(c2.getTimeInMillis());
            }

            // The booster date is accepted only if it is not after today, not after birth plus 365
            // days, and not before the lower bound. For example, a dose 2 on 2021-01-10 gives an
            // earliest booster of 2021-07-10.
            if (dtpcvB.after(dtcdate) || dtpcvB.getTime() > c.getTimeInMillis() || dtpcvB.before(dtpcv29monthLater)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtpcvB.getTime() > c11.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                ttPcvB.setText(String.format("%d-%s-%d", dayPcvB, DBAdapter.hmstr[monthPcvB], yearPcvB));
                strPcvB = String.format("%04d-%02d-%02d", yearPcvB, monthPcvB + 1, dayPcvB);
                immttPcvB = "43";
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener32 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year32 = selectedYear;
            month32 = selectedMonth;
            day32 = selectedDay;

            Calendar c1 = Calendar.getInstance();
            c1.setTime(dtdob);
            // The earliest accepted date is 16 months after birth.
            c1.add(Calendar.MONTH, 16);
            Date dtimmtt162 = new Date(c1.getTimeInMillis());


            try {
                dttt16 = formatter.parse(String.valueOf(year32 + "-" + (month32 + 1) + "-" + day32));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // Any exception in this block is swallowed. The field is then left unchanged and no
            // message appears.
            try {
                if (dttt16.after(dtcdate) || dttt16.before(dtimmtt162)) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    tt16.setText(String.format("%d-%s-%d", day32, DBAdapter.hmstr[month32], year32));
                    strtt16 = String.format("%04d-%02d-%02d", year32, month32 + 1, day32);
                    immtt16 = "22";
                }
            }catch (Exception ex){

            }

        }
    };
    private DatePickerDialog.OnDateSetListener datePickerListener33 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();
            Calendar toCalendar = Calendar.getInstance();
            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year33 = selectedYear;
            month33 = selectedMonth;
            day33 = selectedDay;

            Date periodNineMonthsLater = new Date();


            try {
                dtdeath = formatter.parse(String.valueOf(year33 + "-" + (month33 + 1) + "-" + day33));
                // This is today's date reparsed through formatter, so its time of day is dropped.
                // A death date chosen as today therefore compares equal rather than later, and is
                // accepted.
                periodNineMonthsLater = (formatter.parse(toCalendar.get(Calendar.YEAR) + "-" + (toCalendar.get(Calendar.MONTH) + 1) + "-" + toCalendar.get(Calendar.DAY_OF_MONTH)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // falls back to the date of birth when the last visit date cannot be read
            Date lastVisitDt = dtdob;
            try {
                // Only the text after the last ':' is used and is read as day-month-year.
                // getIntMonthFromString is treated as zero-based, hence the +1 when the date is
                // rebuilt for formatter.
                String str = DBAdapter.strtodate(lastVisitDate);
                String[] regDate1 = str.split(":");
                int lastIndex = regDate1.length - 1;

                str = DBAdapter.strtodate(lastVisitDate);
                regDate1 = str.split(":");
                String[] regDate2 = regDate1[lastIndex].split("-");


                String changedFormat = regDate2[2] + "-" + (Integer.parseInt(getIntMonthFromString(regDate2[1])) + 1) + "-" + regDate2[0];
                lastVisitDt = formatter.parse(changedFormat);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A death date must not be before birth or before the last visit, and must not be
            // after today.
            if (dtdeath.before(dtdob) || dtdeath.before(lastVisitDt)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtdeath.after(periodNineMonthsLater)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                death_date.setText(String.format("%d-%s-%d", day33, DBAdapter.hmstr[month33], year33));
                death_date1 = String.format("%04d-%02d-%02d", year33, month33 + 1, day33);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener34 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year34 = selectedYear;
            month34 = selectedMonth;
            day34 = selectedDay;


            try {
                dthepb0 = formatter.parse(String.valueOf(year34 + "-" + (month34 + 1) + "-" + day34));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // Birth doses have only a lower bound, the date of birth. Any later date, including a
            // future one, is accepted.
            if (dthepb0.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                hepb0.setText(String.format("%d-%s-%d", day34, DBAdapter.hmstr[month34], year34));
                hepb01 = String.format("%04d-%02d-%02d", year34, month34 + 1, day34);

                immhepb0 = "12";
                // birthhdosedate is shared by the OPV, hepatitis B and vitamin K listeners. It
                // holds whichever of them was accepted last, and it is passed with that dose's
                // checkbox.
                birthhdosedate = hepb01;
                birthdosecheckboxvisiblitty(birthhdosedate, check1_hep0);
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener35 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year35 = selectedYear;
            month35 = selectedMonth;
            day35 = selectedDay;


            try {
                dtopv0 = formatter.parse(String.valueOf(year35 + "-" + (month35 + 1) + "-" + day35));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            if (dtopv0.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                opv0.setText(String.format("%d-%s-%d", day35, DBAdapter.hmstr[month35], year35));
                opv01 = String.format("%04d-%02d-%02d", year35, month35 + 1, day35);

                immopv0 = "2";
                birthhdosedate = opv01;
                birthdosecheckboxvisiblitty(birthhdosedate, check1_opv0);
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener36 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year36 = selectedYear;
            month36 = selectedMonth;
            day36 = selectedDay;


            try {
                dtvitk = formatter.parse(String.valueOf(year36 + "-" + (month36 + 1) + "-" + day36));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            if (dtvitk.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                vitk.setText(String.format("%d-%s-%d", day36, DBAdapter.hmstr[month36], year36));
                vitk1 = String.format("%04d-%02d-%02d", year36, month36 + 1, day36);

                immvitk = "36";
                birthhdosedate = vitk1;
                birthdosecheckboxvisiblitty(birthhdosedate, check1_vitk);
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener37 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year37 = selectedYear;
            month37 = selectedMonth;
            day37 = selectedDay;

            // This date is stored without any check against birth or today.
            exdate.setText(String.format("%d-%s-%d", day37, DBAdapter.hmstr[month37], year37));
            strexdate = String.format("%04d-%02d-%02d", year37, month37 + 1, day37);
        }
    };
}
