package org.pelrevik.vhnd;

import org.pelrevik.eanmapp.R;

/**
 * Values one screen leaves for the list screen it opens next: the VHND session's due date, its
 * village condition and chosen due section, and the work plan's list query and filters. Each is
 * spliced into SQL as it is.
 */
public class MyConstant {

    /** Due date of the session as yyyy-MM-dd; due windows are measured up to this day. */
    public static String nextSessionDueDate = "";
    /** Village codes of the session's sites, comma-separated, for "village_code in (...)". */
    public static String motherQueryVillageCondition = "";
    /** VHND ANC section chosen on the session screen: anc1 .. anc4. */
    public static String vhndAncDueSection = "";
    /** VHND immunisation section: birth, 6weeks, 10weeks, 14weeks, 9months, 16months, vitamin. */
    public static String vhndImmunizationDueSection = "";
    /** Work-plan immunisation section: bcg, hepb, vitk, opv, 6weeks ... 16months, vitamin. */
    public static String workPlanImmunizationDueSection = "";
    /** The whole work-plan list query ("select ... from ... where ..."), without GROUP BY. */
    public static String workPlanQuery = "";
    /** The work-plan filters alone, each opening with " and ". */
    public static String allFilterCondition = "";

    /** Row backgrounds that alternate from one list position to the next. */
    private static final int[] HETEROGENOUS_BACKGROUNDS = {R.color.lgreen, R.color.whiteColor};

    public static int getHeterogenousValue(int position) {
        return HETEROGENOUS_BACKGROUNDS[position % HETEROGENOUS_BACKGROUNDS.length];
    }
}
