/*
 * Draws a month grid into this vertical layout and keeps the app-wide event list that colours it.
 * showMonthView rebuilds every child view from the shared AppConstants.main_calendar and
 * AppConstants.eventList, so events added after a draw show their colours only on the next draw.
 * The arrow taps shift main_calendar and redraw. addEvent, getEventList and eventColor all lock
 * AppConstants.eventList. The colour setters redraw only once showMonthView has run, as tracked by
 * the shown flag.
 */
package org.pelrevik.eanmapp.eddCalender;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month calendar: a header with the month and arrows to the previous and next month, a row of
 * week days and six weeks of date cells. The month shown is AppConstants.main_calendar's. Dates
 * that carry events (AppConstants.eventList) take the event's background colour. Each date cell
 * has its date as tag, "yyyy-MM-dd".
 */
public class MyDynamicCalendar extends LinearLayout {

    /**
     * Formats both the cell tags and today's date, so comparing the two strings finds today; the
     * day label is also cut from this same text.
     */
    private static final SimpleDateFormat TAG_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Null until setOnDateClickListener is called; the handlers read it at tap time, so a listener
     * set after drawing still receives taps.
     */
    private OnDateClickListener onDateClickListener;
    /** Whether dates that carry events answer taps; the other dates always do. */
    private boolean holidayCellClickable = false;
    /**
     * Set by the first showMonthView; until then refresh does nothing, so colours set before the
     * first draw cost no layout work.
     */
    private boolean shown = false;

    /**
     * Colours for the next draw; each setter stores one and redraws through refresh. An event
     * colour overrides both date background colours.
     */
    private int headerBackgroundColor = Color.TRANSPARENT, headerTextColor = Color.BLACK,
            nextPreviousIndicatorColor = Color.BLACK, weekDayLayoutTextColor = Color.BLACK,
            extraDatesOfMonthBackgroundColor = Color.TRANSPARENT, extraDatesOfMonthTextColor = Color.GRAY,
            datesOfMonthBackgroundColor = Color.TRANSPARENT, datesOfMonthTextColor = Color.BLACK,
            currentDateTextColor = Color.BLACK;

    public MyDynamicCalendar(Context context) {
        this(context, null);
    }

    public MyDynamicCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the header, the week-day row and the six week rows stack from top to
        // bottom.
        setOrientation(VERTICAL);
    }

    /** Draws the month of AppConstants.main_calendar. */
    public void showMonthView() {
        shown = true;
        // Each call rebuilds from scratch; without clearing, a redraw would stack a second
        // calendar under the first.
        removeAllViews();

        LinearLayout header = row();
        header.setBackgroundColor(headerBackgroundColor);
        TextView previous = cell("<", nextPreviousIndicatorColor, Color.TRANSPARENT);
        // The month name follows the device locale; the title gets weight 5 against weight 1 for
        // each arrow, so it takes 5/7 of the header width.
        TextView title = cell(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(AppConstants.main_calendar.getTime()),
                headerTextColor, Color.TRANSPARENT);
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        TextView next = cell(">", nextPreviousIndicatorColor, Color.TRANSPARENT);
        // The arrows change the shared main_calendar object itself, so any other code holding it
        // sees the new month.
        previous.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(title);
        header.addView(next);
        addView(header);

        LinearLayout weekDays = row();
        // getShortWeekdays is indexed by the Calendar constants (SUNDAY is 1 to SATURDAY is 7, and
        // index 0 is unused), which is why the loop runs over those constants.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            weekDays.addView(cell(names[day], weekDayLayoutTextColor, Color.TRANSPARENT));
        }
        addView(weekDays);

        // Clone, so that moving to the 1st and walking the days leaves the shared main_calendar
        // unchanged.
        Calendar month = (Calendar) AppConstants.main_calendar.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar day = (Calendar) month.clone();
        // Steps back to the Sunday on or before the 1st: if the 1st is a Wednesday (DAY_OF_WEEK
        // 4), the shift is 1 − 4 = −3 days, so the grid opens with the last three days of the
        // previous month.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - month.get(Calendar.DAY_OF_WEEK));
        String today = TAG_FORMAT.format(new Date());
        // Six rows of seven always cover a month: at most 6 leading days plus 31 days is 37, which
        // fits in 42 cells; the remaining cells show the next month.
        for (int week = 0; week < 6; week++) {
            LinearLayout weekRow = row();
            for (int i = 0; i < 7; i++) {
                // A cell counts as in the month when its month field equals the 1st's; earlier and
                // later days get the extra-date colours.
                weekRow.addView(dateCell(day.getTime(), day.get(Calendar.MONTH) == month.get(Calendar.MONTH), today));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(weekRow);
        }
    }

    /**
     * Builds one date cell: it chooses the colours and the label, and adds tap handlers unless the
     * date has an event and holidayCellClickable is false.
     */
    private View dateCell(final Date date, boolean inMonth, String today) {
        String tag = TAG_FORMAT.format(date);
        // The today colour applies only inside the shown month, so a leading or trailing cell that
        // falls on today keeps the extra-date text colour.
        int textColor = inMonth ? (tag.equals(today) ? currentDateTextColor : datesOfMonthTextColor) : extraDatesOfMonthTextColor;
        int background = inMonth ? datesOfMonthBackgroundColor : extraDatesOfMonthBackgroundColor;
        String eventColor = eventColor(tag);
        if (eventColor != null) {
            // Color.parseColor reads names such as "red" or "#RRGGBB"; text it cannot read throws
            // IllegalArgumentException out of showMonthView.
            background = Color.parseColor(eventColor);
        }
        // Label is the day without a leading zero: a tag ending "-05" gives "05" from
        // substring(8), then "5"; "-10" stays "10".
        TextView cell = cell(tag.substring(8).replaceFirst("^0", ""), textColor, background);
        cell.setTag(tag);
        // The flag is read at draw time, and its setter does not redraw, so changing it affects
        // only cells drawn afterwards. Event cells without handlers ignore taps.
        if (eventColor == null || holidayCellClickable) {
            cell.setOnClickListener(v -> {
                if (onDateClickListener != null) {
                    onDateClickListener.onClick(date);
                }
            });
            cell.setOnLongClickListener(v -> {
                if (onDateClickListener != null) {
                    onDateClickListener.onLongClick(date);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
        return cell;
    }

    /** Background colour for a date: red when any of its events is red, else its event's colour. */
    private String eventColor(String date) {
        // Scans every event on the date. The first match sets the colour, and a later match
        // replaces it only when that event is red, so red wins in any order: green, red, blue on
        // one date give red.
        String color = null;
        synchronized (AppConstants.eventList) {
            for (EventModel event : AppConstants.eventList) {
                if (date.equals(event.getBeneficiaryEddDate())) {
                    if ("red".equalsIgnoreCase(event.getBackGroundColor()) || color == null) {
                        color = event.getBackGroundColor();
                    }
                }
            }
        }
        return color;
    }

    private void moveMonth(int months) {
        // Calendar.add carries into the year, so +1 from December gives January of the next year.
        AppConstants.main_calendar.add(Calendar.MONTH, months);
        showMonthView();
        // The new month is drawn before a hosting context that implements ClearEventList is told.
        if (getContext() instanceof ClearEventList) {
            ((ClearEventList) getContext()).clearEventList();
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int textColor, int background) {
        TextView cell = new TextView(getContext());
        // Width 0 with weight 1 splits each row evenly among its cells, seven per week row.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cell.setGravity(Gravity.CENTER);
        // The padding is in pixels, so the cell height varies with screen density.
        cell.setPadding(0, 12, 0, 12);
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setBackgroundColor(background);
        return cell;
    }

    private void refresh() {
        if (shown) {
            showMonthView();
        }
    }

    /**
     * Adds the event of one pregnancy, on its EDD. The cursor is the row the values come from;
     * haemoglobin, blood pressure, HIV result and facility name are read from it. Only the event
     * list changes here, so this may run off the main thread; showMonthView draws the colours.
     */
    public void addEvent(String name, String rchId, String edd, String lastVisitDate, String abortion,
                         String mobile, String regDate, Cursor cursor, String address, String village,
                         String ashaName, String anmName, String anmMobileNumber, String highRisk,
                         String hrpOther, String backGroundColor, int fundalHeight, int foetalHeartRate,
                         int foetalPosition, int pWeight, String abortionHistory, String urineSugar,
                         String urineAlbumin, String pastIllness, String otherPast, String lastPregComp,
                         String otherLastComp, String lastToLastPregComp, String otherCompLastToLast,
                         String noOfAbortion, String otherHighRisk, int height, int weight, int minSys,
                         int maxSys, int minDia, int maxDia, int minFoetalHeartRate, int maxFoetalHeartRate,
                         int fasting, int postPrandial, String vdrlResult, String place, int age,
                         int bloodGroup, int foetalMovements) {
        // The EDD goes into both strDate and beneficiaryEddDate; eventColor matches on
        // beneficiaryEddDate, so the date must be in yyyy-MM-dd form for its colour to show.
        EventModel event = new EventModel();
        event.strName = name;
        event.strRchId = rchId;
        event.strDate = edd;
        event.beneficiaryEddDate = edd;
        event.strStartTime = lastVisitDate;
        // strEndTime receives the mobile number, the same value stored in beneficiaryMobileNumber.
        event.strEndTime = mobile;
        event.beneficiaryMobileNumber = mobile;
        event.reg_date = regDate;
        event.address = address;
        event.village = village;
        event.ashaName = ashaName;
        event.anmName = anmName;
        event.anmMobileNumber = anmMobileNumber;
        event.high_risk = highRisk;
        event.hrpOther = hrpOther;
        event.backGroundColor = backGroundColor;
        event.image = -1;
        event.fundal_height = fundalHeight;
        event.foetal_heart_rate = foetalHeartRate;
        event.foetal_position = foetalPosition;
        event.p_weight = pWeight;
        // The abortion count is parsed from the noOfAbortion text, so blank or non-numeric text
        // stores 0.
        event.abortion = number(noOfAbortion);
        event.urine_sugar = urineSugar;
        event.urine_albumin = urineAlbumin;
        event.past_illness = pastIllness;
        event.other_past = otherPast;
        event.last_preg_comp = lastPregComp;
        event.other_last_comp = otherLastComp;
        event.last_to_last_preg_comp = lastToLastPregComp;
        event.other_comp_last_to_last = otherCompLastToLast;
        event.other_high_risk = otherHighRisk;
        event.height = height;
        event.weight = weight;
        event.ancweight = weight;
        event.minsys = minSys;
        event.maxsys = maxSys;
        event.mindia = minDia;
        event.maxdia = maxDia;
        event.minfoetalheartrate = minFoetalHeartRate;
        event.maxfoetalheartrate = maxFoetalHeartRate;
        event.fasting = fasting;
        event.postPrandial = postPrandial;
        event.vdrlresult = vdrlResult;
        event.place = place;
        event.age = age;
        event.blood_group = bloodGroup;
        event.foetal_movements = foetalMovements;
        // The cursor must already be positioned on a row that has the anchb, ancsys, ancdia,
        // hiv_test_result and placename columns.
        event.hb = cursor.getInt(cursor.getColumnIndex("anchb"));
        event.sys = cursor.getInt(cursor.getColumnIndex("ancsys"));
        event.dia = cursor.getInt(cursor.getColumnIndex("ancdia"));
        event.hiv_test_result = cursor.getString(cursor.getColumnIndex("hiv_test_result"));
        event.placename = cursor.getString(cursor.getColumnIndex("placename"));
        // This is the same lock that eventColor and getEventList take.
        synchronized (AppConstants.eventList) {
            AppConstants.eventList.add(event);
        }
    }

    /**
     * Trims, then parses: " 3 " gives 3, while null, empty or non-numeric text gives 0.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The listener gets a shallow copy taken under the lock, so it can iterate while addEvent
     * keeps adding. It is called on the caller's thread after the lock is released, and it shares
     * the same EventModel objects.
     */
    public void getEventList(GetEventListListener listener) {
        ArrayList<EventModel> copy;
        synchronized (AppConstants.eventList) {
            copy = new ArrayList<>(AppConstants.eventList);
        }
        listener.eventList(copy);
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    /**
     * No redraw here; the new value applies from the next showMonthView.
     */
    public void setHolidayCellClickable(boolean holidayCellClickable) {
        this.holidayCellClickable = holidayCellClickable;
    }

    /**
     * Each colour setter redraws at once if the calendar has already been shown.
     */
    public void setHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
        refresh();
    }

    public void setHeaderTextColor(int color) {
        headerTextColor = color;
        refresh();
    }

    public void setNextPreviousIndicatorColor(int color) {
        nextPreviousIndicatorColor = color;
        refresh();
    }

    public void setWeekDayLayoutTextColor(int color) {
        weekDayLayoutTextColor = color;
        refresh();
    }

    public void setExtraDatesOfMonthBackgroundColor(int color) {
        extraDatesOfMonthBackgroundColor = color;
        refresh();
    }

    public void setExtraDatesOfMonthTextColor(int color) {
        extraDatesOfMonthTextColor = color;
        refresh();
    }

    public void setDatesOfMonthBackgroundColor(int color) {
        datesOfMonthBackgroundColor = color;
        refresh();
    }

    public void setDatesOfMonthTextColor(int color) {
        datesOfMonthTextColor = color;
        refresh();
    }

    public void setCurrentDateTextColor(int color) {
        currentDateTextColor = color;
        refresh();
    }
}
