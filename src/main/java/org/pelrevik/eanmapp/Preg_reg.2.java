package org.pelrevik.eanmapp;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.pelrevik.control.NumberPickerAge;

/**
 * Each date-picker callback checks the picked date against the other dates. An accepted date is
 * kept twice: as display text in its EditText and as a yyyy-MM-dd string in the matching str*
 * field.
 */
public class Preg_reg extends SuperActivity {
    EditText      reg_date;

    EditText      edd;
    EditText      weekReg;
    EditText      last_lmp;
    EditText      preg_dob;
    EditText      vdrl_date;
    EditText      hiv_date;
    EditText      et_financial_year;
    String        financial_year;

    Date          dtreg_date, dtreg_date1, dtedd, dtminDob, dtvdrl_date, dthiv_date;
    private String ec_reg_date;
    String        strreg_date, strlmp, stredd;
    RadioButton   normal;

    String        reg_12week;

    private int   year8, year9, year10, year11;
    private int   month8, month9, month10, month11;
    private int   day8, day9, day10, day11;

    NumberPickerAge age;
    private int   yearmc;
    private int   monthmc;
    private int   daymc;

    SimpleDateFormat formatter               = new SimpleDateFormat("yyyy-M-dd");
    String        age1                    = "";
    String strpreg_dob = "";

    String strvdrl_date = "";
    String strhiv_date = "";
    String healthIdNumber = "";

    /** Callback received when the user "picks" a date in the dialog */
    private DatePickerDialog.OnDateSetListener datePickerListener8 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year8 = selectedYear;
            month8 = selectedMonth;
            day8 = selectedDay;

            final Calendar calmc = Calendar.getInstance();
            yearmc = calmc.get(Calendar.YEAR);
            monthmc = calmc.get(Calendar.MONTH);
            daymc = calmc.get(Calendar.DAY_OF_MONTH);


            // The zero-padded text still parses with the "yyyy-M-dd" pattern, because M also reads
            // two digits.
            String
                    dateTxt =
                    String.format("%04d-%02d-%02d", year8, month8 + 1, day8);

            Date sDate = null;
            try {
                // If ec_reg_date is null or cannot be parsed, the parse throws and sDate stays
                // null. The date is then always rejected, and dtreg_date keeps its previous value.
                sDate = new SimpleDateFormat("yyyy-M-dd").parse(ec_reg_date);
                dtreg_date =
                        new SimpleDateFormat("yyyy-M-dd").parse(dateTxt);
                dtreg_date1 =
                        new SimpleDateFormat("yyyy-M-dd").parse(dateTxt);
                dtminDob = formatter.parse(2013 + "-" + 12 + "-" + 31);


            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dtreg_date != null && dtreg_date1 != null && sDate != null) {

                // Only dates from ec_reg_date through the current moment are accepted. Parsed
                // dates fall at midnight, so today passes.
                if (dtreg_date1.getTime() >= sDate.getTime() && dtreg_date1.getTime() <= new Date().getTime()) {
                    reg_date.setText(String.format("%d-%s-%d", day8, DBAdapter.hmstr[month8], year8));
                    // DatePicker months are 0-based. The stored string adds 1, while
                    // DBAdapter.hmstr is indexed by the raw month.
                    strreg_date = String.format("%04d-%02d-%02d", year8, month8 + 1, day8);
                    // Financial years start in April, so January to March belong to the year
                    // before. For example, 10 Feb 2024 gives "2023-24" and 1 May 2024 gives
                    // "2024-25".
                    if(month8+1<=3){
                        financial_year = String.valueOf(year8-1)+"-"+String.valueOf(year8 % 100);
                    }else{
                        financial_year = String.valueOf(year8)+"-"+String.valueOf((year8+1) % 100);
                    }

                    et_financial_year.setText(financial_year);
                    try {
                        setCurrentDateOnView9();

                    } catch (Exception e1) {
                        try {
                            e1.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // LMP, weeks at registration and EDD depend on the registration date, so a new
                    // registration date clears all three, both the shown text and the stored
                    // string.
                    try {
                        last_lmp.setText("");
                        strlmp = "";
                        weekReg.setText("");
                        reg_12week = "";
                        edd.setText("");
                        stredd = "";
                        // The picker that just fired is limited to the window from 322 to 35 days
                        // before the registration date. For a registration on 2024-06-30, that is
                        // 2023-08-13 to 2024-05-26.
                        try{
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(dtreg_date);
                            calendar1.add(Calendar.DATE,-35);

                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.setTime(dtreg_date);
                            calendar2.add(Calendar.DATE,-322);
                            view.setMaxDate(calendar1.getTimeInMillis());
                            view.setMinDate(calendar2.getTimeInMillis());

                        }catch (Exception e){
                            e.printStackTrace();
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    reg_date.setText("");
                    strreg_date = null;
                    Toasty.normal(getBaseContext(),
                            getResources().getString(R.string.dateAlert)
                            , Toast.LENGTH_SHORT).show();

                }
            } else {
                reg_date.setText("");
                strreg_date = null;
                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.dateAlert)
                        , Toast.LENGTH_SHORT).show();
            }

        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year9 = selectedYear;
            month9 = selectedMonth;
            day9 = selectedDay;

            final Calendar calmc = Calendar.getInstance();
            yearmc = calmc.get(Calendar.YEAR);
            monthmc = calmc.get(Calendar.MONTH);
            daymc = calmc.get(Calendar.DAY_OF_MONTH);

            // cal keeps the current time of day and only changes the date, so today is accepted
            // and any later day is refused.
            if (cal.after(calmc)) {

                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.dateAlert)
                        , Toast.LENGTH_SHORT).show();

            } else {

                preg_dob.setText(String.format("%d-%s-%d", day9, DBAdapter.hmstr[month9], year9));
                strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);

                try{
                    Date d2 = new SimpleDateFormat("yyyy-M-dd").parse(strpreg_dob);
                    // Age is counted in years up to the registration date, not up to today.
                    int idiff = getDiffYears(dtreg_date,d2);
                    age1 = String.valueOf(idiff);
                    age.setValue(Double.parseDouble(age1));
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Once a health ID number is present, the date-of-birth field is locked after a
                // pick.
                if (TextUtils.isEmpty(healthIdNumber)) {
                    preg_dob.setEnabled(true);
                } else {
                    preg_dob.setEnabled(false);
                }

            }

        }
    };

    /** Callback received when the user "picks" a date in the dialog */
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;
            try {

                dtvdrl_date = new SimpleDateFormat("yyyy-M-dd").parse(year10 + "-" + (month10 + 1) + "-" + day10);


            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure this picker falls back to the current moment, so the range
                // check below still has a date to test.
                dtvdrl_date = new Date();
            }

            // These tests need dtedd and dtreg_date to be set. Without an EDD, the user is asked
            // for it first. Accepted dates run from registration through EDD, with both ends
            // included.
            if (dtedd != null) {
                if (dtvdrl_date.getTime() >= dtreg_date.getTime() && dtvdrl_date.getTime() <= dtedd.getTime()) {
                    vdrl_date.setText(String.format("%d-%s-%d", day10, DBAdapter.hmstr[month10], year10));
                    strvdrl_date = String.format("%04d-%02d-%02d", year10, month10 + 1, day10);
                } else {
                    Toasty.normal(getBaseContext(),
                            getResources().getString(R.string.dateAlert)
                            , Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.lb_prg_pelmpd)
                        , Toast.LENGTH_SHORT).show();
            }

        }
    };

    /** Callback received when the user "picks" a date in the dialog */
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;
            try {
                dthiv_date = new SimpleDateFormat("yyyy-M-dd").parse(year11 + "-" + (month11 + 1) + "-" + day11);


            } catch (ParseException e) {
                // Unlike the VDRL picker, there is no fallback here. On a parse failure dthiv_date
                // keeps its previous value, or stays null.
                e.printStackTrace();
            }

            if (dtedd != null) {
                if (dthiv_date.getTime() >= dtreg_date.getTime() && dthiv_date.getTime() <= dtedd.getTime()) {
                    hiv_date.setText(String.format("%d-%s-%d", day11, DBAdapter.hmstr[month11], year11));
                    strhiv_date = String.format("%04d-%02d-%02d", year11, month11 + 1, day11);
                } else {
                    Toasty.normal(getBaseContext(),
                            getResources().getString(R.string.dateAlert)
                            , Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.lb_prg_pelmpd)
                        , Toast.LENGTH_SHORT).show();
            }

        }
    };

}
