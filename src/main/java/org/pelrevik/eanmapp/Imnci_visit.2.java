package org.pelrevik.eanmapp;
import android.app.DatePickerDialog;
import android.database.Cursor;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener {
	private DBAdapter mydb;
	String _id;
	private String lastVisitDate;
	String i_infant_no = null, i_birth_reg_ex1 = null, i_birth_reg_ex2 = null;
	EditText meeting, bcg, dpt1, hepb1, poliyo1, pentavalent1;

	String strbcg, strdpt1, strmeeting, strhepb1, strpoliyo1, strpentavalent1;
	String immbcg, immdpt1, immhepb1, immpoliyo1, immpentavalent1;
	String birthhdosedate;
	String sixweeksdate;

	CheckBox check1_bcg, check1_dpt1, check1_hepb1, check1_opv1;

	private int year1;
	private int month1;
	private int day1;
	
	private int year2;
	private int month2;
	private int day2;
	
	private int year3;
	private int month3;
	private int day3;
	
	private int year4;
	private int month4;
	private int day4;
	
	private int year5;
	private int month5;
	private int day5;
	
	String vreason1 = "0", case_clouser1 = "false";
	/**
	 * Parses dates built from unpadded parts, e.g. 5 March 2024 as "2024-3-5"; the lenient parser
	 * also accepts two-digit days and months.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	SimpleDateFormat formatter_new = new SimpleDateFormat("dd-MMM-yyyy");
	SimpleDateFormat formatter_new1 = new SimpleDateFormat("yyyy-MM-dd");
	List<String> Asha_lables = new ArrayList<String>();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * ram is an int from 0 to 99, e.g. a fraction of 0.537 gives 53.
	 */
	double randomFraction = Math.random();
	int ram = (int) (randomFraction * 100);
	String visitDate;

	private String blockCharacterSet = "~#^|$%&*!_@%-+():;?,/>='<-\"";
	private String blockCharacterSet1 = "~#^|$%&*!_@%-+():;?,/>0123456789='<-\"";
	private String blockCharacterSet2 = "~#^|$%&*!_@%+:;?,/>='<-\"";

	// Rejects input made of characters from blockCharacterSet1 (symbols and digits)
	private InputFilter filter1 = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Returning "" drops the typed text and null keeps it. A single character is blocked
			// when it is in the set; a longer chunk is blocked only when it appears as-is inside
			// the set.
			if (source != null && blockCharacterSet1.contains("" + source)) {
				return "";
			}
			return null;
		}
	};
	// Rejects input made of characters from blockCharacterSet2
	private InputFilter filter2 = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if (source != null && blockCharacterSet2.contains("" + source)) {
				return "";
			}
			return null;
		}
	};

	String GetAsha_Name = "";
	String strDOB = "";
	String dobDate = "";
	String dobMonth = "";
	String dobMonthNumeric = "";
	String dobYear = "";
	ArrayList<Integer> immuCodeList = new ArrayList<Integer>();

	Date dtmeeting, dtcdate, dtpoliyo1, dtdpt1, dtbcg, dthepb1, dtdob;

	/**
	 * Checks the visit date against the earliest immunisation date, today and the last visit date.
	 * Only a date that passes all three is shown and stored.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar = Calendar.getInstance();

			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year1 = selectedYear;
			month1 = selectedMonth;
			day1 = selectedDay;
			Date dt1 = new Date();
			List<String> STR = new ArrayList<String>();
			String str_month = "";
			// The picker month is 0-based, so March arrives as 2 and is written as "03".
			if ((month1 + 1) < 10) {
				str_month = "0" + (month1 + 1);
			} else {
				str_month = "" + (month1 + 1);
			}

			String str_date = "" + day1 + "-" + str_month + "-" + year1;
			String str_today_date;
			// Today is rebuilt without a time part, so it parses to midnight and choosing today
			// still passes the "after today" check.
			str_today_date = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH);
			Date dt = new Date();
			try {
				dtmeeting = formatter.parse(year1 + "-" + (month1 + 1) + "-" + day1);
				dt = formatter.parse(str_today_date);
				try {
					String[] str1 = DBAdapter.strtodate(lastVisitDate).split(":");
					String str_date1 = str1[(str1.length - 1)];
					dt1 = formatter.parse(lastVisitDate.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				String load_data = "";	
				// Rows come newest first, so after the loop dtdob holds the oldest immu_date for
				// this child.
				load_data = "SELECT immu_date, * from child_tracking where mobile_id= '" + _id
						+ "'  ORDER BY immu_date DESC";
				Cursor c = mydb.rawQuery(load_data);
				while (c.moveToNext()) {
					STR.add(c.getString(c.getColumnIndex("immu_date")));
					try {
						dtdob = formatter.parse(c.getString(c.getColumnIndex("immu_date")));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (dtmeeting.before(dtdob)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else if (dtmeeting.after(dt)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else if (dtmeeting.before(dt1)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				// hmstr is indexed by the 0-based month. The stored value is zero-padded, e.g.
				// "2024-03-05".
				meeting.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));
				strmeeting = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
				// visitDate is shared by every picker and keeps whichever date was accepted last.
				visitDate = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
			}
		}
	};
	/**
	 * BCG is accepted from dtdob up to dtcdate, with both ends included.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year2 = selectedYear;
			month2 = selectedMonth;
			day2 = selectedDay;

			try {
				dtbcg = formatter.parse(year2 + "-" + (month2 + 1) + "-" + day2);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (dtbcg.after(dtcdate) || dtbcg.before(dtdob)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				bcg.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
				strbcg = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
				visitDate = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
				immbcg = "1";	
				birthhdosedate = strbcg;
				birthdosecheckboxvisiblitty(birthhdosedate, check1_bcg);
			}
		}
	};
	/**
	 * DPT1 must fall at least 42 days after dtdob and not after dtcdate. For dtdob 2024-01-01, the
	 * earliest date is 2024-02-12.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year3 = selectedYear;
			month3 = selectedMonth;
			day3 = selectedDay;
			try {
				dtdpt1 = formatter.parse(year3 + "-" + (month3 + 1) + "-" + day3);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dtdob);
			calendar.add(Calendar.DATE, 42);
			Date dt_42date = new Date(calendar.getTimeInMillis());

			if (dtdpt1.after(dtcdate) || dtdpt1.before(dt_42date)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				dpt1.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
				strdpt1 = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
				visitDate = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
				// Choosing DPT1 clears any pentavalent1 entry, so the two are never kept together.
				immdpt1 = "7";
				immpentavalent1 = null;
				strpentavalent1 = null;
				pentavalent1.setText("");
				// sixweeksdate is shared by the DPT1, OPV1 and HepB1 pickers and holds the last
				// one accepted.
				sixweeksdate = strdpt1;
				sixweekdosecheckboxvisiblitty(sixweeksdate, check1_dpt1);
			}
		}
	};
	/**
	 * OPV1 uses the same 42-day window as DPT1 but leaves pentavalent1 as it is.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year4 = selectedYear;
			month4 = selectedMonth;
			day4 = selectedDay;
			try {
				dtpoliyo1 = formatter.parse(year4 + "-" + (month4 + 1) + "-" + day4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dtdob);
			calendar.add(Calendar.DATE, 42);
			Date dt_42date = new Date(calendar.getTimeInMillis());

			if (dtpoliyo1.after(dtcdate) || dtpoliyo1.before(dt_42date)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				poliyo1.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
				strpoliyo1 = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
				visitDate = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
				immpoliyo1 = "3";
				sixweeksdate = strpoliyo1;
				sixweekdosecheckboxvisiblitty(sixweeksdate, check1_opv1);	
			}
		}
	};
	/**
	 * HepB1 must fall from 42 to 365 days after dtdob and not after dtcdate. For dtdob 2024-01-01,
	 * the window is 2024-02-12 to 2024-12-31, since 2024 is a leap year.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year5 = selectedYear;
			month5 = selectedMonth;
			day5 = selectedDay;
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dtdob);
			// This upper limit is checked only after the 42-day and dtcdate checks pass. A failure
			// on either gives the same alert.
			calendar.add(Calendar.DATE, 365);
			
			try {
				dthepb1 = formatter.parse(year5 + "-" + (month5 + 1) + "-" + day5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Calendar calendar42 = Calendar.getInstance();
			calendar42.setTime(dtdob);
			calendar42.add(Calendar.DATE, 42);
			Date dt_42date = new Date(calendar42.getTimeInMillis());

			if (dthepb1.after(dtcdate) || dthepb1.before(dt_42date)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				if (dthepb1.getTime() > calendar.getTimeInMillis()) {
					Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
				} else {
					hepb1.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
					strhepb1 = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
					visitDate = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
					immhepb1 = "13";
					sixweeksdate = strhepb1;
					// Like DPT1, an accepted HepB1 date clears the pentavalent1 entry.
					immpentavalent1 = null;
					strpentavalent1 = null;
					pentavalent1.setText("");
					sixweekdosecheckboxvisiblitty(sixweeksdate, check1_hepb1);	
				}
			}
		}
	};

}
