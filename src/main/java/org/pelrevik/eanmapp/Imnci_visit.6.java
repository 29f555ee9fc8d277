package org.pelrevik.eanmapp;
import android.app.DatePickerDialog;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Fields for the vaccine and booster dates, and the date-picker listeners that validate each
// date and fill in the matching text field and stored values.
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {

    Date dthepb3;
    String immhepb3, strhepb3;
    EditText hepb3;

    Date dtdbooster2;
    String immdbooster2, strdbooster2;
    EditText dbooster2;

    Date dtcdate;

    Date dtvitamina, dtvitamina2,dtvitamina3,dtvitamina4,dtvitamina5,dtvitamina6,dtvitamina7;
    String immvitamina2,immvitamina3,immvitamina4,immvitamina5,immvitamina6,immvitamina7;
    String strvitamina2,strvitamina3,strvitamina4,strvitamina5,strvitamina6,strvitamina7;
    EditText vitamina2,vitamina3,vitamina4,vitamina5,vitamina6,vitamina7;
    Date dthepb2, dtdob;
    /**
     * The pattern is used only to parse. Unpadded months and days from the pickers are accepted.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    String visitDate;

    private int year20;
    private int month20;
    private int day20;
    private int year21;
    private int month21;
    private int day21;
    private int year23;
    private int month23;
    private int day23;
    private int year24;
    private int month24;
    private int day24;
    private int year25;
    private int month25;
    private int day25;
    private int year26;
    private int month26;
    private int day26;
    private int year27;
    private int month27;
    private int day27;
    private int year28;
    private int month28;
    private int day28;

    private DatePickerDialog.OnDateSetListener datePickerListener20 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // These fields are set before validation, so they hold the last picked date even when
            // it is refused.
            year20 = selectedYear;
            month20 = selectedMonth;
            day20 = selectedDay;

            try {
                // The picker month is 0-based, hence the +1. The unpadded string still parses
                // under "yyyy-M-dd", because SimpleDateFormat accepts fewer digits when parsing.
                // If parsing throws, the field keeps its earlier value for the checks below.
                dtdbooster2 = formatter.parse(year20 + "-"
                        + (month20 + 1) + "-" + day20);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A booster date is refused only when it is later than dtcdate. It has no age or gap
            // limit.
            if (dtdbooster2.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                // The text shown to the user uses the 0-based month as the index into
                // DBAdapter.hmstr. The stored string pads the 1-based month, so month index 2 and
                // day 7 are stored as -03-07.
                dbooster2.setText(String.format("%d-%s-%d", day20, DBAdapter.hmstr[month20], year20));
                strdbooster2 = String.format("%04d-%02d-%02d", year20, month20 + 1, day20);
                // visitDate holds the last date accepted by the booster, hep B 3 or vitamin A 2
                // pickers. The later vitamin A pickers leave it unchanged.
                visitDate = String.format("%04d-%02d-%02d", year20, month20 + 1, day20);
                immdbooster2 = "11";
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener21 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year21 = selectedYear;
            month21 = selectedMonth;
            day21 = selectedDay;
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance starts at the current time, but setTime replaces it, so the
            // limit depends only on dtdob.
            calendar.setTime(dtdob);
            calendar.add(Calendar.DAY_OF_MONTH, 365);
            try {
                dthepb3 = formatter.parse(year21 + "-"
                        + (month21 + 1) + "-" + day21);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(dthepb2);
            calendar1.add(Calendar.DAY_OF_MONTH, 4*7);
            Date date11 = new Date(calendar1.getTimeInMillis());
            // A third hep B date must fall between 28 days after dthepb2 and dtcdate. With hep B 2
            // on day 60 after birth, the earliest accepted day is 88.
            if (dthepb3.after(dtcdate) || (dthepb3.before(date11))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

            } else {
                // The third dose must also be no later than 365 days after dtdob. Together with
                // the check above, a child born on day 0 with hep B 2 on day 60 can only take days
                // 88 to 365.
                if (dthepb3.getTime() > calendar.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    hepb3.setText(String.format("%d-%s-%d", day21, DBAdapter.hmstr[month21], year21));
                    strhepb3 = String.format("%04d-%02d-%02d", year21, month21 + 1, day21);
                    visitDate = String.format("%04d-%02d-%02d", year21, month21 + 1, day21);

                    immhepb3 = "15";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener23 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year23 = selectedYear;
            month23 = selectedMonth;
            day23 = selectedDay;

            Calendar calendar16 = Calendar.getInstance();
            calendar16.setTime(dtdob);
            // Adding months clamps the day of month. A birth on the 31st plus 16 months lands on
            // the 30th when the target month has 30 days.
            calendar16.add(Calendar.MONTH, 16);
            try {
                dtvitamina2 = formatter.parse(year23 + "-"
                        + (month23 + 1) + "-" + day23);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Math.abs makes the gap unsigned, so a date 270 days before dtvitamina passes the
            // same as one 270 days after. The integer division floors, so 269.9 days counts as 269
            // and is refused. dtvitamina must already be set, since its time is read here.
            long diffDays = Math.abs(dtvitamina2.getTime() - dtvitamina.getTime()) / (24 * 60 * 60 * 1000);

            // The second vitamin A dose needs all three: on or before dtcdate, at least 16 months
            // after birth, and at least 270 days from the first dose.
            if (dtvitamina2.after(dtcdate) ||  (dtvitamina2.getTime() < calendar16.getTimeInMillis()) || (diffDays<270)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();



            } else {
                vitamina2.setText(String.format("%d-%s-%d", day23, DBAdapter.hmstr[month23], year23));
                strvitamina2 = String.format("%04d-%02d-%02d", year23, month23 + 1, day23);
                visitDate = String.format("%04d-%02d-%02d", year23, month23 + 1, day23);

                immvitamina2 = "24";

            }


        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener24 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year24 = selectedYear;
            month24 = selectedMonth;
            day24 = selectedDay;

            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(dtdob);
            calendar3.add(Calendar.YEAR, 2);
            try {
                dtvitamina3 = formatter.parse(year24 + "-"
                        + (month24 + 1) + "-" + day24);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The gap to dtvitamina2 is unsigned and floored to whole days, as with the second
            // dose. dtvitamina2 must already be set.
            long diffDays = Math.abs(dtvitamina3.getTime() - dtvitamina2.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina3.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                // Only dates that pass the dtcdate and 180-day gap checks reach this minimum-age
                // check of 2 years after dtdob. Both checks show the same alert.
                if (dtvitamina3.getTime() < calendar3.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina3.setText(String.format("%d-%s-%d", day24, DBAdapter.hmstr[month24], year24));
                    strvitamina3 = String.format("%04d-%02d-%02d", year24, month24 + 1, day24);

                    immvitamina3 = "25";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener25 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year25 = selectedYear;
            month25 = selectedMonth;
            day25 = selectedDay;

            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(dtdob);
            calendar3.add(Calendar.MONTH, 30);
            try {
                dtvitamina4 = formatter.parse(year25 + "-"
                        + (month25 + 1) + "-" + day25);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The gap to dtvitamina3 is unsigned and floored, with a 180-day minimum. dtvitamina3
            // must already be set.
            long diffDays = Math.abs(dtvitamina4.getTime() - dtvitamina3.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina4.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                // The fourth dose needs at least 30 months of age.
                if (dtvitamina4.getTime() < calendar3.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina4.setText(String.format("%d-%s-%d", day25, DBAdapter.hmstr[month25], year25));
                    strvitamina4 = String.format("%04d-%02d-%02d", year25, month25 + 1, day25);

                    immvitamina4 = "26";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener26 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year26 = selectedYear;
            month26 = selectedMonth;
            day26 = selectedDay;

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.YEAR, 3);
            try {
                dtvitamina5 = formatter.parse(year26 + "-"
                        + (month26 + 1) + "-" + day26);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The gap to dtvitamina4 is unsigned and floored, with a 180-day minimum. dtvitamina4
            // must already be set.
            long diffDays = Math.abs(dtvitamina5.getTime() - dtvitamina4.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina5.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                // The fifth dose needs at least 3 years of age.
                if (dtvitamina5.getTime() < calendar2.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina5.setText(String.format("%d-%s-%d", day26, DBAdapter.hmstr[month26], year26));
                    strvitamina5 = String.format("%04d-%02d-%02d", year26, month26 + 1, day26);

                    immvitamina5 = "27";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener27 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year27 = selectedYear;
            month27 = selectedMonth;
            day27 = selectedDay;

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.MONTH, 42);
            try {
                dtvitamina6 = formatter.parse(year27 + "-"
                        + (month27 + 1) + "-" + day27);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The gap to dtvitamina5 is unsigned and floored, with a 180-day minimum. dtvitamina5
            // must already be set.
            long diffDays = Math.abs(dtvitamina6.getTime() - dtvitamina5.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina6.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                // The sixth dose needs at least 42 months of age.
                if (dtvitamina6.getTime() < calendar2.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina6.setText(String.format("%d-%s-%d", day27, DBAdapter.hmstr[month27], year27));
                    strvitamina6 = String.format("%04d-%02d-%02d", year27, month27 + 1, day27);

                    immvitamina6 = "28";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener28 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year28 = selectedYear;
            month28 = selectedMonth;
            day28 = selectedDay;

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.YEAR, 4);
            try {
                dtvitamina7 = formatter.parse(year28 + "-"
                        + (month28 + 1) + "-" + day28);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The gap to dtvitamina6 is unsigned and floored, with a 180-day minimum. dtvitamina6
            // must already be set.
            long diffDays = Math.abs(dtvitamina7.getTime() - dtvitamina6.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina7.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                // The seventh dose needs at least 4 years of age.
                if (dtvitamina7.getTime() < calendar2.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina7.setText(String.format("%d-%s-%d", day28, DBAdapter.hmstr[month28], year28));
                    strvitamina7 = String.format("%04d-%02d-%02d", year28, month28 + 1, day28);

                    immvitamina7 = "29";

                }
            }
        }
    };
}
