package org.pelrevik.eanmapp;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Date;
import org.pelrevik.control.MyTextView;

/**
 * Visit screen for immunisation dates. Each picker id chooses its field, listener and allowed
 * range. The ranges are measured from dtdob or from the date of the previous dose, and those Dates
 * must be set before the matching picker opens.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {

    ImageButton date_mr1, date_khasra, date_khasra2;
    CheckBox check1_khasra, check1_vitamina;
    public String nineMonthsDate = "";
    String dobDate = "";
    String dobMonthNumeric = "";
    String dobYear = "";
    private int daymr1;
    private int day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12, day13, day14, day15, day16, day17, day18, day19, day20, day21;
    private int day23, day24, day25, day26, day27, day28, day29, day30, day31, day32, day33, day34, day35, day36, day37;
    private int dayIpv3, dayMr2, dayPcv1, dayPcv2, dayPcvB;
    private int monthmr1;
    private int month1, month2, month3, month4, month5, month6, month7, month8, month9, month10, month11, month12, month13, month14, month15, month16, month17, month18, month19, month20, month21;
    private int month23, month24, month25, month26, month27, month28, month29, month30, month31, month32, month33, month34, month35, month36, month37;
    private int monthIpv3, monthMr2, monthPcv1, monthPcv2, monthPcvB;
    private int yearmr1;
    private int year1, year2, year3, year4, year5, year6, year7, year8, year9, year10, year11, year12, year13, year14, year15, year16, year17, year18, year19, year20, year21;
    private int year23, year24, year25, year26, year27, year28, year29, year30, year31, year32, year33, year34, year35, year36, year37;
    private int yearIpv3, yearMr2, yearPcv1, yearPcv2, yearPcvB;
    MyTextView death_date, exdate;

    Date dtdob, dtdpt1, dtpoliyo1, dthepb1, dtpentavalent1, dtmr1, dtkhasra, dtdpt2, dtRota1, dtRota2, dthepb2, dtpoliyo2, dtpentavalent2, dtIpv1, dtpcv1, dtpcv2;
    EditText editText_mr, et_mr1, khasra, khasra2, vitamina, vitamina2, vitamina3, vitamina4, vitamina5, vitamina6, vitamina7, vitamina8, vitamina9,
            pbooster1, dbooster1, pbooster2, dbooster2, tt10, tt16, pentavalent1, pentavalent2, pentavalent3;
    EditText opv0, hepb0, bcg;
    EditText dpt1, dpt2, dpt3, poliyo1, poliyo2, poliyo3, hepb1, hepb2, hepb3, vitk;
    EditText editText_rota1, editText_rota2, editText_rota3, editText_ipv1, editText_ipv2, editText_ipv3,
            ttPcv1, ttPcv2, ttPcvB, ttMr2;
    EditText meeting;
    TextView ttPcvB_text;

    /**
     * Shows the date picker for the given field; allowed ranges depend on the date of birth and earlier doses.
     **/
    private void onShowDateDialog(int id) {
        // Ids not listed here fall to the default case, and no dialog is shown.
        switch (id) {
            case 1:
                // The year, month and day fields give the picker's initial date; the month is
                // zero-based, as DatePickerDialog expects.
                DatePickerDialog dialog1 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener1, year1, month1, day1);

                // Back presses and outside touches are ignored, so this picker closes only through
                // its buttons.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(false);
                DatePicker dp1 = dialog1.getDatePicker();
                dialog1.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(meeting));

                Calendar fromCalendar1 = Calendar.getInstance();

                int year = 0;
                int month = 0;
                int date = 0;

                // The date of birth here comes from the three dob strings, not from dtdob as in
                // the other cases; a parse failure is only printed and the picker still opens.
                try {
                    year = Integer.parseInt(dobYear);
                    month = Integer.parseInt(dobMonthNumeric);
                    date = Integer.parseInt(dobDate);
                } catch (Exception e) {
                    System.out.println("Could not parse " + e);
                }

                // Calendar.set takes a zero-based month, so dobMonthNumeric is read as 0 for
                // January; the time of day stays at the current time from getInstance(). If
                // parsing fails, all three values stay 0 and the lower bound lands far in the
                // past.
                fromCalendar1.set(year, month, date);
                // The 10-second offset moves the bound only by seconds, so the first selectable
                // day stays the birth day unless the stored time of day is within that margin of
                // midnight.
                dp1.setMinDate(fromCalendar1.getTimeInMillis() + 10000);

                Calendar.getInstance();

                dialog1.show();
                break;


            case 2:
                DatePickerDialog dialog2 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListener2, year2, month2, day2);

                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setCancelable(false);
                DatePicker dp2 = dialog2.getDatePicker();
                dialog2.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(bcg));

                Calendar fromCalendar2 = Calendar.getInstance();
                Calendar checkupDate = Calendar.getInstance();
                // dtdob must be set before any case that reads it; Calendar.setTime with a null
                // Date throws.
                checkupDate.setTime(dtdob);
                dp2.setMinDate(checkupDate.getTimeInMillis() + 1000);

                // The cap is the earlier of today and 365 days after birth. Example: birth on
                // 2023-03-10 plus 365 days is 2024-03-09, because 2024 has a 29 February.
                checkupDate.add(Calendar.DATE, 365);

                if (checkupDate.getTimeInMillis() > (fromCalendar2.getTimeInMillis())) {

                    dp2.setMaxDate(fromCalendar2.getTimeInMillis() + 1000);
                } else {
                    dp2.setMaxDate(checkupDate.getTimeInMillis() + 1000);
                }

                dialog2.show();
                break;

            case 3:  // for dpt-1 date picker

                DatePickerDialog dialog3 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListener3, year3, month3, day3);

                dialog3.setCanceledOnTouchOutside(false);
                dialog3.setCancelable(false);
                DatePicker dp3 = dialog3.getDatePicker();
                dialog3.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dpt1));

                Calendar maxCalendar3dpt1 = Calendar.getInstance();
                maxCalendar3dpt1.setTime(dtdob);
                maxCalendar3dpt1.add(Calendar.YEAR, 7);

                // The second setMaxDate replaces the first, so the upper bound is seven years
                // after birth, which can lie after today.
                dp3.setMaxDate(System.currentTimeMillis());
                dp3.setMaxDate(maxCalendar3dpt1.getTimeInMillis() + 1000);


                Calendar minCalendar3 = Calendar.getInstance();
                minCalendar3.setTime(dtdob);
                // Example: birth on 2024-01-01 plus 42 days gives a first selectable day of
                // 2024-02-12.
                minCalendar3.add(Calendar.DATE, 42);
                dp3.setMinDate(minCalendar3.getTimeInMillis() + 1000);

                dialog3.show();
                break;

            case 4:  // for polio-1 date picker

                // Any exception while building the picker, such as a null dtdob, is only printed,
                // and no dialog is shown.
                try {

                    DatePickerDialog dialog4 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListener4, year4, month4, day4);

                    dialog4.setCanceledOnTouchOutside(false);
                    dialog4.setCancelable(false);
                    DatePicker dp4 = dialog4.getDatePicker();
                    dialog4.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(poliyo1));

                    Calendar maxCalendar3poliyo1 = Calendar.getInstance();
                    maxCalendar3poliyo1.setTime(dtdob);
                    maxCalendar3poliyo1.add(Calendar.YEAR, 2);

                    // As in case 3, the later setMaxDate replaces the earlier one, so the bound is
                    // two years after birth.
                    dp4.setMaxDate(System.currentTimeMillis());
                    dp4.setMaxDate(maxCalendar3poliyo1.getTimeInMillis() + 1000);

                    Calendar minCalendar4 = Calendar.getInstance();
                    minCalendar4.setTime(dtdob);
                    minCalendar4.add(Calendar.DATE, 42);
                    dp4.setMinDate(minCalendar4.getTimeInMillis() + 1000);

                    dialog4.show();


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 5:
                DatePickerDialog dialog5 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener5, year5, month5, day5);

                dialog5.setCanceledOnTouchOutside(false);
                dialog5.setCancelable(false);
                DatePicker dp5 = dialog5.getDatePicker();
                dialog5.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb1));

                //hepb-1 can't be entered before 6 weeks (42 days) after child birth
                Calendar c5Min = Calendar.getInstance();
                c5Min.setTime(dtdob);
                c5Min.add(Calendar.DATE, 42);
                dp5.setMinDate(c5Min.getTimeInMillis() + 1000);

                dialog5.show();
                break;

            case 6:
                DatePickerDialog dialog6 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener6, year6, month6, day6);

                dialog6.setCanceledOnTouchOutside(false);
                dialog6.setCancelable(false);
                DatePicker dp6 = dialog6.getDatePicker();
                dialog6.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pentavalent1));

                Calendar c6Min = Calendar.getInstance();
                c6Min.setTime(dtdob);
                c6Min.add(Calendar.DATE, 42);

                // Unlike cases 1 to 5, no one-second offset is added, so the bound is the exact
                // instant 42 days after birth.
                dp6.setMinDate(c6Min.getTimeInMillis());
                dialog6.show();
                break;

            case 7:

                DatePickerDialog dialog7 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener7, year7, month7, day7);

                dialog7.setCanceledOnTouchOutside(false);
                dialog7.setCancelable(false);
                DatePicker dp7 = dialog7.getDatePicker();
                dialog7.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dpt2));

                Calendar c7Min = Calendar.getInstance();
                // Dose 2 must come at least 28 days after dose 1, so dtdpt1 must hold the dpt-1
                // date before this picker opens.
                c7Min.setTime(dtdpt1);
                c7Min.add(Calendar.DATE, 28);
                dp7.setMinDate(c7Min.getTimeInMillis());
                dialog7.show();
                break;

            case 8:

                DatePickerDialog dialog8 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener8, year8, month8, day8);

                dialog8.setCanceledOnTouchOutside(false);
                dialog8.setCancelable(false);
                DatePicker dp8 = dialog8.getDatePicker();
                dialog8.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(poliyo2));

                Calendar c8Min = Calendar.getInstance();
                // 28 days after polio-1; dtpoliyo1 must be set.
                c8Min.setTime(dtpoliyo1);
                c8Min.add(Calendar.DATE, 28);
                dp8.setMinDate(c8Min.getTimeInMillis());
                dialog8.show();
                break;

            case 9:

                DatePickerDialog dialog9 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener9, year9, month9, day9);

                dialog9.setCanceledOnTouchOutside(false);
                dialog9.setCancelable(false);
                DatePicker dp9 = dialog9.getDatePicker();
                dialog9.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb2));

                Calendar c9Min = Calendar.getInstance();
                // 28 days after hepb-1; dthepb1 must be set.
                c9Min.setTime(dthepb1);
                c9Min.add(Calendar.DATE, 28);
                dp9.setMinDate(c9Min.getTimeInMillis());


                dialog9.show();
                break;

            case 10:

                DatePickerDialog dialog10 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener10, year10, month10, day10);

                dialog10.setCanceledOnTouchOutside(false);
                dialog10.setCancelable(false);
                DatePicker dp10 = dialog10.getDatePicker();
                dialog10.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pentavalent2));

                Calendar c10Min = Calendar.getInstance();
                // 28 days after pentavalent-1; dtpentavalent1 must be set.
                c10Min.setTime(dtpentavalent1);
                c10Min.add(Calendar.DATE, 28);
                dp10.setMinDate(c10Min.getTimeInMillis());
                dialog10.show();
                break;

            case 11:

                DatePickerDialog dialog11 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener11, year11, month11, day11);

                dialog11.setCanceledOnTouchOutside(false);
                dialog11.setCancelable(false);
                DatePicker dp11 = dialog11.getDatePicker();
                dialog11.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dpt3));

                Calendar c11Min = Calendar.getInstance();
                // 28 days after dpt-2; dtdpt2 must be set.
                c11Min.setTime(dtdpt2);
                c11Min.add(Calendar.DATE, 28);
                dp11.setMinDate(c11Min.getTimeInMillis());
                dialog11.show();
                break;

            case 12:

                DatePickerDialog dialog12 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener12, year12, month12, day12);

                dialog12.setCanceledOnTouchOutside(false);
                dialog12.setCancelable(false);
                DatePicker dp12 = dialog12.getDatePicker();
                dialog12.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(poliyo3));

                Calendar c12Min = Calendar.getInstance();
                // 28 days after polio-2; dtpoliyo2 must be set.
                c12Min.setTime(dtpoliyo2);
                c12Min.add(Calendar.DATE, 28);
                dp12.setMinDate(c12Min.getTimeInMillis());
                dialog12.show();
                break;

            case 13:

                DatePickerDialog dialog13 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener13, year13, month13, day13);

                dialog13.setCanceledOnTouchOutside(false);
                dialog13.setCancelable(false);
                DatePicker dp13 = dialog13.getDatePicker();
                dialog13.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pentavalent3));

                Calendar c13Min = Calendar.getInstance();
                // 28 days after pentavalent-2; dtpentavalent2 must be set.
                c13Min.setTime(dtpentavalent2);
                c13Min.add(Calendar.DATE, 28);
                dp13.setMinDate(c13Min.getTimeInMillis());
                dialog13.show();
                break;

            case 14:

                DatePickerDialog dialog14 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener14, year14, month14, day14);

                dialog14.setCanceledOnTouchOutside(false);
                dialog14.setCancelable(false);
                DatePicker dp14 = dialog14.getDatePicker();
                // Cancelling mr-1 here resets mr-1, khasra, khasra2 and vitamina to "-", shows
                // date_mr1 again, and hides both checkboxes.
                dialog14.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface) {
                        EditText mr1Field = et_mr1;
                        mr1Field.setText("-");
                        khasra.setText("-");
                        khasra2.setText("-");
                        vitamina.setText("-");
                        date_mr1.setVisibility(View.VISIBLE);
                        check1_khasra.setVisibility(View.GONE);
                        check1_vitamina.setVisibility(View.GONE);
                    }
                });

                Calendar c14Min = Calendar.getInstance();
                c14Min.setTime(dtdob);
                // Adding months clamps the day to the end of the month. Example: birth on
                // 2023-05-31 plus 9 months gives 2024-02-29.
                c14Min.add(Calendar.MONTH, 9);
                dp14.setMinDate(c14Min.getTimeInMillis());

                dialog14.show();
                break;

            case 15:

                DatePickerDialog dialog15 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener15, year15, month15, day15);

                dialog15.setCanceledOnTouchOutside(false);
                dialog15.setCancelable(false);
                DatePicker dp15 = dialog15.getDatePicker();
                dialog15.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina));

                // minimum date is 9 months after birth
                Calendar c15Min = Calendar.getInstance();
                c15Min.setTime(dtdob);
                c15Min.add(Calendar.MONTH, 9);
                dp15.setMinDate(c15Min.getTimeInMillis());

                dialog15.show();
                break;

            case 16:

                DatePickerDialog dialog16 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener16, year16, month16, day16);

                dialog16.setCanceledOnTouchOutside(false);
                dialog16.setCancelable(false);
                DatePicker dp16 = dialog16.getDatePicker();
                dialog16.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(khasra2));

                // khasra2 can't be entered before 16 months after birth
                Calendar c16Min = Calendar.getInstance();
                c16Min.setTime(dtdob);
                c16Min.add(Calendar.MONTH, 16);
                dp16.setMinDate(c16Min.getTimeInMillis());

                // Set maximum date to five years from today
                Calendar maxCalendar16 = Calendar.getInstance();
                maxCalendar16.add(Calendar.YEAR, 5);
                dp16.setMaxDate(maxCalendar16.getTimeInMillis());

                dialog16.show();
                break;

            case 17:

                DatePickerDialog dialog17 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener17, year17, month17, day17);

                dialog17.setCanceledOnTouchOutside(false);
                dialog17.setCancelable(false);
                DatePicker dp17 = dialog17.getDatePicker();
                dialog17.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pbooster1));

                //pbooster-1 can't be entered before 16 months
                Calendar c17Min = Calendar.getInstance();
                c17Min.setTime(dtdob);
                c17Min.add(Calendar.MONTH, 16);
                dp17.setMinDate(c17Min.getTimeInMillis());

                dialog17.show();
                break;

            case 18:

                DatePickerDialog dialog18 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener18, year18, month18, day18);

                dialog18.setCanceledOnTouchOutside(false);
                dialog18.setCancelable(false);
                DatePicker dp18 = dialog18.getDatePicker();
                dialog18.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dbooster1));

                //dbooster-1 can't be entered before 16 months
                Calendar c18Min = Calendar.getInstance();
                c18Min.setTime(dtdob);
                c18Min.add(Calendar.MONTH, 16);
                dp18.setMinDate(c18Min.getTimeInMillis());

                dialog18.show();
                break;

            case 19:

                DatePickerDialog dialog19 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener19, year19, month19, day19);

                dialog19.setCanceledOnTouchOutside(false);
                dialog19.setCancelable(false);
                DatePicker dp19 = dialog19.getDatePicker();
                dialog19.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pbooster2));

                //pbooster-2 can't be entered after currentdate
                dp19.setMaxDate(Calendar.getInstance().getTimeInMillis());
                dialog19.show();
                break;

            case 20:

                DatePickerDialog dialog20 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener20, year20, month20, day20);

                dialog20.setCanceledOnTouchOutside(false);
                dialog20.setCancelable(false);
                DatePicker dp20 = dialog20.getDatePicker();
                dialog20.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dbooster2));

                //dbooster-2 can't be entered before 5 years
                Calendar c20Min = Calendar.getInstance();
                c20Min.setTime(dtdob);
                c20Min.add(Calendar.YEAR, 5);
                dp20.setMinDate(c20Min.getTimeInMillis());

                dialog20.show();
                break;

            case 21:

                DatePickerDialog dialog21 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener21, year21, month21, day21);

                dialog21.setCanceledOnTouchOutside(false);
                dialog21.setCancelable(false);
                DatePicker dp21 = dialog21.getDatePicker();
                dialog21.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb3));

                Calendar c21Min = Calendar.getInstance();
                // 28 days after hepb-2; dthepb2 must be set.
                c21Min.setTime(dthepb2);
                c21Min.add(Calendar.DATE, 28);
                dp21.setMinDate(c21Min.getTimeInMillis());
                dialog21.show();
                break;


            case 23:
                DatePickerDialog dialog23 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener23, year23, month23, day23);

                dialog23.setCanceledOnTouchOutside(false);
                dialog23.setCancelable(false);
                DatePicker dp23 = dialog23.getDatePicker();
                dialog23.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina2));

//               Maximum date = currentdate
                dp23.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog23.show();
                break;

            case 24:
                DatePickerDialog dialog24 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener24, year24, month24, day24);

                dialog24.setCanceledOnTouchOutside(false);
                dialog24.setCancelable(false);
                DatePicker dp24 = dialog24.getDatePicker();
                dialog24.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina3));

//               Maximum date = currentdate
                dp24.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog24.show();


                break;

            case 25:
                DatePickerDialog dialog25 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener25, year25, month25, day25);

                dialog25.setCanceledOnTouchOutside(false);
                dialog25.setCancelable(false);
                DatePicker dp25 = dialog25.getDatePicker();
                dialog25.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina4));

//               Maximum date = currentdate
                dp25.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog25.show();

                break;

            case 26:
                DatePickerDialog dialog26 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener26, year26, month26, day26);

                dialog26.setCanceledOnTouchOutside(false);
                dialog26.setCancelable(false);
                DatePicker dp26 = dialog26.getDatePicker();
                dialog26.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina5));

//               Maximum date = currentdate
                dp26.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog26.show();

                break;

            case 27:
                DatePickerDialog dialog27 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener27, year27, month27, day27);

                dialog27.setCanceledOnTouchOutside(false);
                dialog27.setCancelable(false);
                DatePicker dp27 = dialog27.getDatePicker();
                dialog27.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina6));

//               Maximum date = currentdate
                dp27.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog27.show();

                break;

            case 28:
                DatePickerDialog dialog28 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener28, year28, month28, day28);

                dialog28.setCanceledOnTouchOutside(false);
                dialog28.setCancelable(false);
                DatePicker dp28 = dialog28.getDatePicker();
                dialog28.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina7));

//               Maximum date = currentdate
                dp28.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog28.show();

                break;

            case 29:
                DatePickerDialog dialog29 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener29, year29, month29, day29);

                dialog29.setCanceledOnTouchOutside(false);
                dialog29.setCancelable(false);
                DatePicker dp29 = dialog29.getDatePicker();
                dialog29.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina8));

                //               Maximum date = currentdate
                dp29.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog29.show();

                break;

            case 30:
                DatePickerDialog dialog30 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener30, year30, month30, day30);
                // From this case on, the dialogs keep the default cancel behaviour, so a back
                // press or cancel runs the listener that clears the field.
                DatePicker dp30 = dialog30.getDatePicker();
                dialog30.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina9));
                //  Maximum date = currentdate
                dp30.setMaxDate(Calendar.getInstance().getTimeInMillis());
                dialog30.show();
                break;

            case 31:
                DatePickerDialog dialog31 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener31, year31, month31, day31);
                DatePicker dp31 = dialog31.getDatePicker();
                dialog31.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(tt10));
                // tt10 can't be entered before 9 months after birth
                Calendar c31Min = Calendar.getInstance();
                c31Min.setTime(dtdob);
                c31Min.add(Calendar.MONTH, 9);
                dp31.setMinDate(c31Min.getTimeInMillis());
                dialog31.show();
                break;

            case 32:
                DatePickerDialog dialog32 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener32, year32, month32, day32);
                DatePicker dp32 = dialog32.getDatePicker();
                dialog32.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(tt16));
                // tt16 can't be entered before 16 months after birth
                Calendar c32Min = Calendar.getInstance();
                c32Min.setTime(dtdob);
                c32Min.add(Calendar.MONTH, 16);
                dp32.setMinDate(c32Min.getTimeInMillis());
                dialog32.show();
                break;

            case 33:
                DatePickerDialog dialog33 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener33, year33, month33, day33);
                DatePicker dp33 = dialog33.getDatePicker();
                dialog33.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(death_date));
                // Date of death can't be before date of birth
                Calendar.getInstance();
                // The bound is the exact birth instant, with no offset.
                dp33.setMinDate(dtdob.getTime());
                dialog33.show();
                break;

            case 34:  // for hepb0 date picker

                DatePickerDialog dialog34 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener34, year34, month34, day34);
                DatePicker dp34 = dialog34.getDatePicker();
                dialog34.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb0));
                // Between date of birth and one day after it, but not after the current date
                Calendar maxCalendar34hepb = Calendar.getInstance();
                Calendar minCalendar34hepb = Calendar.getInstance();
                minCalendar34hepb.setTime(dtdob);
                dp34.setMinDate(minCalendar34hepb.getTimeInMillis() + 1000);
                minCalendar34hepb.add(Calendar.DATE, 1);
                // The maximum is the earlier of now and one day after birth, so for a newborn the
                // picker cannot reach the future. The extra second keeps the chosen end day
                // selectable.
                if ((minCalendar34hepb.getTimeInMillis()) > (maxCalendar34hepb.getTimeInMillis())) {

                    dp34.setMaxDate(maxCalendar34hepb.getTimeInMillis() + 1000);
                } else {
                    dp34.setMaxDate(minCalendar34hepb.getTimeInMillis() + 1000);
                }
                dialog34.show();
                break;

            case 35:  // for opv0 date picker

                DatePickerDialog dialog35 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener35, year35, month35, day35);
                DatePicker dp35 = dialog35.getDatePicker();
                dialog35.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(opv0));
                // Between date of birth and 15 days after it, but not after the current date
                Calendar maxCalendar35opv = Calendar.getInstance();
                Calendar minCalendar35opv = Calendar.getInstance();
                minCalendar35opv.setTime(dtdob);
                dp35.setMinDate(minCalendar35opv.getTimeInMillis() + 1000);
                minCalendar35opv.add(Calendar.DATE, 15);
                // Same rule as hepb0 but with a 15-day window: birth on 2024-01-01 allows dates up
                // to 2024-01-16, or up to today if that is earlier.
                if ((minCalendar35opv.getTimeInMillis()) > (maxCalendar35opv.getTimeInMillis())) {

                    dp35.setMaxDate(maxCalendar35opv.getTimeInMillis() + 1000);
                } else {
                    dp35.setMaxDate(minCalendar35opv.getTimeInMillis() + 1000);
                }
                dialog35.show();
                break;

            case 36:
                DatePickerDialog dialog36 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener36, year36, month36, day36);

                DatePicker dp36 = dialog36.getDatePicker();
                dialog36.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitk));
                Calendar maxCalendar36bcg = Calendar.getInstance();
                Calendar minCalendar36bcg = Calendar.getInstance();
                minCalendar36bcg.setTime(dtdob);

                dp36.setMinDate(minCalendar36bcg.getTimeInMillis() + 1000);
                minCalendar36bcg.add(Calendar.DATE, 1);
                Date maxDate36bcg = new Date(maxCalendar36bcg.getTimeInMillis());
                Date currentDate36bcg = new Date(minCalendar36bcg.getTimeInMillis());

                // Same as case 34, written with Date.after: the maximum is the earlier of now and
                // one day after birth. This picker fills vitk.
                if (currentDate36bcg.after(maxDate36bcg)) {

                    dp36.setMaxDate(maxDate36bcg.getTime() + 1000);
                } else {
                    dp36.setMaxDate(currentDate36bcg.getTime() + 1000);
                }
                dialog36.show();
                break;


            case 37:
                DatePickerDialog dialog37 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener37, year37, month37, day37);

                DatePicker dp37 = dialog37.getDatePicker();

                dialog37.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(exdate));

                // Maximum date = currentdate
                dp37.setMaxDate(Calendar.getInstance().getTimeInMillis());
                dialog37.show();
                break;


            case 117:
                // The initial date reuses the year17, month17 and day17 fields. The minimum is 180
                // days after dtkhasra, which must be set.
                DatePickerDialog dialog117 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerMr, year17, month17, day17);

                dialog117.setCanceledOnTouchOutside(false);
                dialog117.setCancelable(false);
                DatePicker dp117 = dialog117.getDatePicker();
                dialog117.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_mr));

                Calendar minCalendar117 = Calendar.getInstance();
                minCalendar117.setTime(dtkhasra);
                minCalendar117.add(Calendar.DATE, 180);
                dp117.setMinDate(minCalendar117.getTimeInMillis());

                dialog117.show();
                break;

            case 118:

                // The initial date reuses the dpt-1 fields (year3, month3, day3); the minimum is
                // 42 days after birth.
                DatePickerDialog dialog118 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerRota1, year3, month3, day3);

                dialog118.setCanceledOnTouchOutside(false);
                dialog118.setCancelable(false);
                DatePicker dp118 = dialog118.getDatePicker();
                dialog118.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_rota1));

                Calendar minCalendar118 = Calendar.getInstance();
                minCalendar118.setTime(dtdob);
                minCalendar118.add(Calendar.DATE, 42);
                dp118.setMinDate(minCalendar118.getTimeInMillis() + 1000);

                dialog118.show();
                break;

            case 119:

                // The initial date reuses the pentavalent-2 fields; the minimum is 28 days after
                // rota-1, so dtRota1 must be set.
                DatePickerDialog dialog119 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerRota2, year10, month10, day10);

                dialog119.setCanceledOnTouchOutside(false);
                dialog119.setCancelable(false);
                DatePicker dp119 = dialog119.getDatePicker();
                dialog119.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_rota2));

                Calendar minCalendar119 = Calendar.getInstance();
                minCalendar119.setTime(dtRota1);
                minCalendar119.add(Calendar.DATE, 28);
                dp119.setMinDate(minCalendar119.getTimeInMillis());

                dialog119.show();
                break;

            case 120:

                DatePickerDialog dialog120 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerRota3, year10, month10, day10);

                dialog120.setCanceledOnTouchOutside(false);
                dialog120.setCancelable(false);
                DatePicker dp120 = dialog120.getDatePicker();
                dialog120.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_rota3));

                Calendar minCalendar120 = Calendar.getInstance();
                // 28 days after rota-2; dtRota2 must be set.
                minCalendar120.setTime(dtRota2);
                minCalendar120.add(Calendar.DATE, 28);
                dp120.setMinDate(minCalendar120.getTimeInMillis());

                dialog120.show();
                break;


            case 121:

                // The initial date reuses the dpt-1 fields; the minimum is 42 days after birth.
                DatePickerDialog dialog121 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerIpv1, year3, month3, day3);

                dialog121.setCanceledOnTouchOutside(false);
                dialog121.setCancelable(false);
                DatePicker dp121 = dialog121.getDatePicker();
                dialog121.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_ipv1));

                Calendar minCalendar121 = Calendar.getInstance();
                minCalendar121.setTime(dtdob);
                minCalendar121.add(Calendar.DATE, 42);
                dp121.setMinDate(minCalendar121.getTimeInMillis() + 1000);

                dialog121.show();
                break;

            case 122:

                DatePickerDialog dialog122 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerIpv2, year10, month10, day10);

                dialog122.setCanceledOnTouchOutside(false);
                dialog122.setCancelable(false);
                DatePicker dp122 = dialog122.getDatePicker();
                dialog122.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_ipv2));

                Calendar minCalendar122 = Calendar.getInstance();
                // ipv-2 needs 56 days after ipv-1, and dtIpv1 must be set. Example: ipv-1 on
                // 2024-02-12 gives 2024-04-08.
                minCalendar122.setTime(dtIpv1);
                minCalendar122.add(Calendar.DATE, 56);
                dp122.setMinDate(minCalendar122.getTimeInMillis());

                dialog122.show();
                break;


            case 123:

                DatePickerDialog dialog123 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerMr1, yearmr1, monthmr1, daymr1);

                DatePicker dp123 = dialog123.getDatePicker();
                // Cancelling resets khasra, khasra2 and mr-1 to "-" and shows the khasra pickers
                // and checkbox again.
                dialog123.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface) {
                        khasra.setText("-");
                        khasra2.setText("-");
                        et_mr1.setText("-");
                        date_khasra.setVisibility(View.VISIBLE);
                        check1_khasra.setVisibility(View.VISIBLE);
                        date_khasra2.setVisibility(View.VISIBLE);
                    }
                });
                Calendar c123Min = Calendar.getInstance();
                c123Min.setTime(dtdob);
                // The window runs from 9 months to 5 years after birth.
                c123Min.add(Calendar.MONTH, 9);

                dp123.setMinDate(c123Min.getTimeInMillis());
                Calendar maxCalendar123 = Calendar.getInstance();
                maxCalendar123.setTime(dtdob);
                maxCalendar123.add(Calendar.YEAR, 5);
                dp123.setMaxDate(maxCalendar123.getTimeInMillis());

                dialog123.show();

                break;


            case 124:
                DatePickerDialog dialog124 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerMr2, yearMr2, monthMr2, dayMr2);
                DatePicker dp124 = dialog124.getDatePicker();

                dialog124.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttMr2));
                // A Dialog keeps a single cancel listener, so the last of these three calls
                // decides which field a cancel clears.
                dialog124.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(khasra));
                dialog124.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(khasra2));


                // Not before 16 months after birth, or 30 days after mr-1 when it is set
                Calendar minCalendar124 = Calendar.getInstance();
                minCalendar124.setTime(dtdob);
                minCalendar124.add(Calendar.MONTH, 16);

                // mr-1 counts as entered only when its text is longer than five characters, so the
                // "-" placeholder and an empty field both fall back to the 16-month rule. When
                // this branch runs, dtmr1 must not be null.
                if (!et_mr1.getText().toString().equalsIgnoreCase("") && et_mr1.getText().toString().length() > 5) {

                    Calendar minCalendar124MR2_new = Calendar.getInstance();
                    // Example: mr-1 given on 2024-03-15 gives a first mr-2 day of 2024-04-14. The
                    // 16-month calendar above is then not used.
                    minCalendar124MR2_new.setTime(dtmr1);
                    minCalendar124MR2_new.add(Calendar.DATE, 30);

                    dp124.setMinDate((minCalendar124MR2_new.getTime()).getTime());

                } else {
                    dp124.setMinDate(minCalendar124.getTimeInMillis());
                }

                // Set maximum date for mr-2 to 5 years
                Calendar maxCalendar124 = Calendar.getInstance();
                // The mr-2 maximum is five years after birth, whichever minimum applies.
                maxCalendar124.setTime(dtdob);
                maxCalendar124.add(Calendar.YEAR, 5);
                dp124.setMaxDate(maxCalendar124.getTimeInMillis());

                dialog124.show();
                break;


            case 125:

                DatePickerDialog dialog125 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerPcv1, yearPcv1, monthPcv1, dayPcv1);
                DatePicker dp125 = dialog125.getDatePicker();
                dialog125.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttPcv1));
                dialog125.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttPcv1));


                Calendar minCalendar125 = Calendar.getInstance();
                minCalendar125.setTime(dtdob);
                minCalendar125.add(Calendar.DATE, 42);
                // The window runs from 42 days to one year after birth, each end with a one-second
                // offset.
                dp125.setMinDate(minCalendar125.getTimeInMillis()+1000);

                Calendar maxCalendar125 = Calendar.getInstance();
                maxCalendar125.setTime(dtdob);
                maxCalendar125.add(Calendar.YEAR, 1);
                dp125.setMaxDate(maxCalendar125.getTimeInMillis()+1000);

                dialog125.show();
                break;
            case 126:
                DatePickerDialog dialog126 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerPcv2, yearPcv2, monthPcv2, dayPcv2);
                dialog126.setCanceledOnTouchOutside(false);
                DatePicker dp126 = dialog126.getDatePicker();
                // Cancelling pcv-2 restores the booster label to nineMonthsDate and marks pcv-2 as
                // "-".
                dialog126.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface) {
                        ttPcvB_text.setText(nineMonthsDate);
                        ttPcv2.setText("-");
                    }
                });

                Calendar minCalendar126 = Calendar.getInstance();
                // dtpcv1 is read before the text check, so it must be set even when pcv-1 shows
                // "-"; a null Date makes setTime throw.
                minCalendar126.setTime(dtpcv1);
                minCalendar126.add(Calendar.DATE, 56);

                // Both branches use the same minimum of 56 days after pcv-1. Only the branch for a
                // "-" pcv-1 also caps pcv-2 at 365 days after birth. Example: pcv-1 on 2024-02-12
                // gives a first pcv-2 day of 2024-04-08.
                if (!ttPcv1.getText().toString().equalsIgnoreCase("-")) {

                    Calendar minCalendar126_new = Calendar.getInstance();
                    minCalendar126_new.setTime(dtpcv1);
                    minCalendar126_new.add(Calendar.DATE, 56);

                    dp126.setMinDate((minCalendar126_new.getTime()).getTime());

                } else {
                    dp126.setMinDate(minCalendar126.getTimeInMillis());
                    Calendar maxCalendar126 = Calendar.getInstance();
                    maxCalendar126.setTime(dtdob);
                    maxCalendar126.add(Calendar.DATE, 365);
                    dp126.setMaxDate(maxCalendar126.getTimeInMillis());
                }
                dialog126.show();

                break;

            case 127:
                DatePickerDialog dialog127 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerPcvB, yearPcvB, monthPcvB, dayPcvB);
                DatePicker dp127 = dialog127.getDatePicker();
                dialog127.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttPcvB));

                Calendar minCalendar127 = Calendar.getInstance();
                minCalendar127.setTime(dtdob);
                minCalendar127.add(Calendar.MONTH, 9);

                // A "-" placeholder counts as non-empty text here, so the dtpcv2 null check is
                // what decides the branch. With a pcv-2 date, the minimum is six months after it
                // and no maximum is set.
                if (!ttPcv2.getText().toString().equalsIgnoreCase("") && dtpcv2 != null) {
                    Calendar minCalendar127_new = Calendar.getInstance();
                    minCalendar127_new.setTime(dtpcv2);
                    minCalendar127_new.add(Calendar.MONTH, 6);
                    dp127.setMinDate((minCalendar127_new.getTime()).getTime());
                } else {

                    // Without pcv-2, the booster must fall between 9 months and one year after
                    // birth.
                    dp127.setMinDate(minCalendar127.getTimeInMillis());
                    Calendar minCalendar127bstr = Calendar.getInstance();
                    minCalendar127bstr.setTime(dtdob);
                    minCalendar127bstr.add(Calendar.YEAR, 1);
                    dp127.setMaxDate(minCalendar127bstr.getTimeInMillis());
                }
                dialog127.show();
                break;

            case 128:
                DatePickerDialog dialog128 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerIpv3, yearIpv3, monthIpv3, dayIpv3);
                DatePicker dp128 = dialog128.getDatePicker();
                // Cancelling clears ipv-3 to an empty string rather than "-", and resets the same
                // mr and khasra fields as case 123.
                dialog128.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface){
                        editText_ipv3.setText("");
                        khasra.setText("-");
                        khasra2.setText("-");
                        et_mr1.setText("-");
                        date_khasra.setVisibility(View.VISIBLE);
                        check1_khasra.setVisibility(View.VISIBLE);
                        date_khasra2.setVisibility(View.VISIBLE);
                    }});

                Calendar minCalendar128 = Calendar.getInstance();
                minCalendar128.setTime(dtdob);
                // The window runs from 9 months to two years after birth.
                minCalendar128.add(Calendar.MONTH, 9);
                dp128.setMinDate(minCalendar128.getTimeInMillis());

                Calendar maxCalendar128 = Calendar.getInstance();
                maxCalendar128.setTime(dtdob);
                maxCalendar128.add(Calendar.YEAR, 2);
                dp128.setMaxDate(maxCalendar128.getTimeInMillis());

                dialog128.show();
                break;

            default:
                break;
        }
    }

}
