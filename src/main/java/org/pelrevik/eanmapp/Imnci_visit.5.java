package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Visit screen that records dose dates from date pickers. Each listener copies the pick into its
 * fields and checks it against today (dtcdate), the birth date and earlier doses. Only on
 * acceptance does it fill the text field, the zero-padded date string and the dose code.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {
    CheckBox check1_ipv1;
    Button save, cont;

    /**
     * Default code, replaced with "10" once the first booster date is accepted.
     */
    String immu_medical = "19";
    String immpbooster2, immdbooster1, immRota3, immMr, immIpv1, immIpv2, immIpv3;
    EditText pbooster2, dbooster1, editText_rota3, editText_mr, editText_ipv1, editText_ipv2, editText_ipv3;
    private int   year18, month18, day18, year19, month19, day19,
            yearRota3,monthRota3,dayRota3, yearMr,monthMr,dayMr,
    yearIpv1, monthIpv1, dayIpv1, yearIpv2, monthIpv2,dayIpv2,yearIpv3,
                monthIpv3, dayIpv3;

    String sixweeksdate;
    String strRota3, strdbooster1, strpbooster2, strMr, strmeeting,visitDate, stripv1, stripv2, stripv3;

    Date dtcdate;

    Date dtdob, dtkhasra, dtdbooster1, dtpbooster2, dtRota2, dtRota3, dtMrVaccine, dtIpv1, dtIpv2, dtIpv3;
/**
 * Pattern "yyyy-M-dd" parses the unpadded strings the listeners build, e.g. "2024-3-5".
 */
SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    // Creating DatePicker dialog for rotavaccine
    private DatePickerDialog.OnDateSetListener datePickerListenerRota3
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearRota3 = selectedYear;
            monthRota3 = selectedMonth;
            dayRota3 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            // Adding 365 days is not always one calendar year. For a birth on 2023-03-01 it gives
            // 2024-02-29, the day before the first birthday.
            cal.add(Calendar.DAY_OF_YEAR, 365);
            Date dtUptoRota3 = new Date(cal.getTimeInMillis());
            try {
                // The DatePicker month is zero-based, hence the +1. This field is replaced even
                // when the checks below reject the pick. Only the text field and strRota3 wait for
                // acceptance.
                dtRota3 = formatter.parse(yearRota3 + "-" + (monthRota3 + 1) + "-" + dayRota3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Impossible Adm date : Rota3 not earlier than 28 days after Rota2
            Calendar cal2 = Calendar.getInstance();
            // Needs dtRota2, dtdob and dtcdate set before this dialog fires. An accepted Rota3
            // date lies from Rota2 plus 28 days up to both today and birth plus 365 days.
            cal2.setTime(dtRota2);
            cal2.add(Calendar.DAY_OF_YEAR, 28);
            Date dtUptoRota2 = new Date(cal2.getTimeInMillis());

            // Both branches show the same alert. Only a date passing every bound is stored.
            if (dtRota3.after(dtcdate) || dtRota3.before(dtUptoRota2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtRota3.after(dtUptoRota3)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Display form indexes DBAdapter.hmstr with the zero-based month, so it needs at
                // least 12 entries.
                editText_rota3.setText(String.format("%d-%s-%d", dayRota3,
                        DBAdapter.hmstr[monthRota3], yearRota3));
                // Stored dates are zero-padded. Year 2024, picker month 2 and day 5 give
                // "2024-03-05".
                strRota3 = String.format("%04d-%02d-%02d", yearRota3, monthRota3 + 1, dayRota3);
                // visitDate is shared by every dose listener, so the last accepted pick of any
                // dose wins.
                visitDate =  String.format("%04d-%02d-%02d", yearRota3, monthRota3 + 1, dayRota3);
                immRota3 = "38";
            }


        }
    };


    // Creating DatePicker dialog for ipv1
    private DatePickerDialog.OnDateSetListener datePickerListenerIpv1
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearIpv1 = selectedYear;
            monthIpv1 = selectedMonth;
            dayIpv1 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_YEAR, 365);
            try {
                dtIpv1 = formatter.parse(yearIpv1 + "-" + (monthIpv1 + 1) + "-" + dayIpv1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Impossible Adm date : IPV1 not earlier than 6 weeks after birth
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtdob);
            // 6 × 7 = 42 days after birth is the earliest accepted IPV1 date.
            cal2.add(Calendar.DAY_OF_YEAR, 6*7);
            Date dtUptoIpv2 = new Date(cal2.getTimeInMillis());
            if (dtIpv1.after(dtcdate) || dtIpv1.before(dtUptoIpv2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtIpv1.getTime() > cal.getTimeInMillis()) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_ipv1.setText(String.format("%d-%s-%d", dayIpv1,
                        DBAdapter.hmstr[monthIpv1], yearIpv1));
                stripv1 = String.format("%04d-%02d-%02d", yearIpv1, monthIpv1 + 1, dayIpv1);
                visitDate = String.format("%04d-%02d-%02d", yearIpv1, monthIpv1 + 1, dayIpv1);
                immIpv1 = "39";
                // Records the accepted IPV1 date in sixweeksdate before handing it on with
                // check1_ipv1.
                sixweekdosecheckboxvisiblitty(sixweeksdate = stripv1, check1_ipv1);
            }


        }
    };

    // Creating DatePicker dialog for Ipv2
    private DatePickerDialog.OnDateSetListener datePickerListenerIpv2
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearIpv2 = selectedYear;
            monthIpv2 = selectedMonth;
            dayIpv2 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_YEAR, 365);
            Date dtUptoIpv2 = new Date(cal.getTimeInMillis());
            try {
                dtIpv2 = formatter.parse(yearIpv2 + "-" + (monthIpv2 + 1) + "-" + dayIpv2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Impossible Adm date : IPV2 not earlier than 8 weeks (56 days) after IPV1
            Calendar cal2 = Calendar.getInstance();
            // The lower bound comes from dtIpv1, the last parsed IPV1 pick, not from stripv1.
            cal2.setTime(dtIpv1);
            // 8 × 7 = 56 days after IPV1.
            cal2.add(Calendar.DAY_OF_YEAR, 8 * 7);
            Date dtUptoIpv1 = new Date(cal2.getTimeInMillis());

            if (dtIpv2.after(dtcdate) || dtIpv2.before(dtUptoIpv1)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtIpv2.after(dtUptoIpv2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_ipv2.setText(String.format("%d-%s-%d", dayIpv2,
                        DBAdapter.hmstr[monthIpv2], yearIpv2));
                stripv2 = String.format("%04d-%02d-%02d", yearIpv2, monthIpv2 + 1, dayIpv2);
                visitDate = String.format("%04d-%02d-%02d", yearIpv2, monthIpv2 + 1, dayIpv2);
                immIpv2 = "40";
            }


        }
    };
    // Creating DatePicker dialog for Ipv3
    private DatePickerDialog.OnDateSetListener datePickerListenerIpv3
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearIpv3 = selectedYear;
            monthIpv3 = selectedMonth;
            dayIpv3 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            // Adds calendar years rather than days. A birth on 2020-02-29 gives 2022-02-28.
            cal.add(Calendar.YEAR, 2);
            Date dtUpto2yrs = new Date(cal.getTimeInMillis());
            try {
                dtIpv3 = formatter.parse(yearIpv3 + "-" + (monthIpv3 + 1) + "-" + dayIpv3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //latest allowed date (at 2 years)
            //Impossible Adm date : IPV3 not earlier than 8 weeks (56 days) after IPV2
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtIpv2);
            cal2.add(Calendar.DAY_OF_YEAR, 8 * 7);
            Date dtUptoIpv2 = new Date(cal2.getTimeInMillis());


            if (dtIpv3.after(dtcdate) || dtIpv3.before(dtUptoIpv2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtIpv3.after(dtUpto2yrs)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_ipv3.setText(String.format("%d-%s-%d", dayIpv3,
                        DBAdapter.hmstr[monthIpv3], yearIpv3));
                stripv3 = String.format("%04d-%02d-%02d", yearIpv3, monthIpv3 + 1, dayIpv3);
                visitDate = String.format("%04d-%02d-%02d", yearIpv3, monthIpv3 + 1, dayIpv3);
                immIpv3 = "45";
            }


        }
    };
    // Creating DatePicker dialog for mr
    private DatePickerDialog.OnDateSetListener datePickerListenerMr
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            yearMr = selectedYear;
            monthMr = selectedMonth;
            dayMr = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.YEAR, 5);
            try {
                dtMrVaccine = formatter.parse(yearMr + "-" + (monthMr + 1) + "-" + dayMr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Math.abs makes the gap count on either side of the measles date, so MR may come
            // before or after it.
            long diff = Math.abs(dtMrVaccine.getTime() - dtkhasra.getTime());
            // 1000*60*60*24 = 86,400,000 ms per day, which fits in an int. Integer division
            // truncates, so 179 days and 23 hours counts as 179 and is rejected.
            long days = diff / (1000*60*60*24);
            //latest allowed date (at 5 years)
            //Impossible Adm date : at least 180 days (6 months) between measles and mr vaccine
            if (dtMrVaccine.after(dtcdate) || days < 180) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();


            } else if (dtMrVaccine.getTime() > cal.getTimeInMillis()) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_mr.setText(String.format("%d-%s-%d", dayMr,
                        DBAdapter.hmstr[monthMr], yearMr));
                strMr = String.format("%04d-%02d-%02d", yearMr, monthMr + 1, dayMr);
                visitDate = String.format("%04d-%02d-%02d", yearMr, monthMr + 1, dayMr);
                immMr = "33";
            }


        }
    };
    // Creating DatePicker dialog for 18m booster
    private DatePickerDialog.OnDateSetListener datePickerListener18
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year18 = selectedYear;
            month18 = selectedMonth;
            day18 = selectedDay;
            try {
                dtdbooster1 = formatter.parse(year18 + "-" + (month18 + 1) + "-" + day18);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The only bound here is not after today. There is no age or spacing check.
            if (dtdbooster1.after(dtcdate)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {

                dbooster1.setText(String.format("%d-%s-%d", day18,
                        DBAdapter.hmstr[month18], year18));

                strdbooster1 = String.format("%04d-%02d-%02d", year18, month18 + 1, day18);
                immdbooster1 = "10";
                // Accepting this booster swaps the save button for continue and moves immu_medical
                // from its default "19" to "10".
                cont.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                immu_medical = "10";
                // strmeeting is set only by this listener.
                strmeeting = String.format("%04d-%02d-%02d", year18, month18 + 1, day18);
                visitDate = String.format("%04d-%02d-%02d", year18, month18 + 1, day18);
            }


        }
    };
    // Creating DatePicker dialog for 19m booster
    private DatePickerDialog.OnDateSetListener datePickerListener19
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year19 = selectedYear;
            month19 = selectedMonth;
            day19 = selectedDay;
            try {
                dtpbooster2 = formatter.parse(year19 + "-" + (month19 + 1) + "-" + day19);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Like the other booster, only a future date is rejected.
            if (dtpbooster2.after(dtcdate)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                pbooster2.setText(String.format("%d-%s-%d", day19,
                        DBAdapter.hmstr[month19], year19));
                strpbooster2 = String.format("%04d-%02d-%02d", year19, month19 + 1, day19);
                visitDate = String.format("%04d-%02d-%02d", year19, month19 + 1, day19);
                immpbooster2 = "11";
            }


        }
    };



}
