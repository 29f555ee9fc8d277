package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

/**
 * This dashboard shows per-village indicator tables for the chosen sub center, village and
 * financial year. Each indicator method rebuilds the shared records list and swaps in either the
 * five-column or the six-column table.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {
    DBAdapter mydb;
    ArrayList<RecordsListItem> records;
    ListView lv_records, lv_6_records;
    String selectedFinancialYear;
    Spinner sp_financial_year;
    Spinner sp_sub_center;
    Spinner sp_villages;
    String selected = "";

    /**
     * The back action simply finishes this activity.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    /**
     * This panel is shown or hidden by horizontal swipes in onTouchEvent.
     */
    private LinearLayout ll;
    /**
     * This holds the x coordinate at ACTION_DOWN and is compared with the x at ACTION_UP to get
     * the swipe direction.
     */
    private float startX;

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // when user first touches the screen we get the x coordinate
            case MotionEvent.ACTION_DOWN: {
                startX = touchevent.getX();
                break;
            }

            case MotionEvent.ACTION_UP: {
                float endX = touchevent.getX();

                // A left-to-right swipe (end x greater than start x) shows the panel. Any other
                // release, including a tap where both x values are equal, hides it.
                if (startX < endX) {
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);

                }
                break;
            }
        }
        // Returning true consumes every touch event, so ACTION_UP is always delivered after
        // ACTION_DOWN has set startX.
        return true;
    }

    /**
     * These header rows of the six-column and five-column tables receive the per-indicator column
     * titles.
     */
    View sixCountView;
    View regCountView;

    public void RegEligibleCoupleCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_constants_4));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_constants_4));
            // This records which sub-indicator is on screen and is set before the table is
            // rebuilt.
            selected = "regEcSubIndicator";
            // All indicator methods share the records list, so it is emptied first to keep rows
            // from the previously shown indicator out of the new table.
            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
            ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_estmec));
            ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_1));
            ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_5));
            // Villages are filtered by the selected sub center and village spinner items. Any
            // exception outside the per-village try ends the whole refresh after logging, with
            // records already cleared.
            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                // Any exception for one village, such as a non-numeric estimate from
                // getValuefromVillageDets, is logged here and drops only that village's row. The
                // loop then continues with the next village.
                try {
                    int estmatedECCount = Integer.parseInt(getValuefromVillageDets(village_code, "eligible_couple", "1"));
                    // Each count is the number of rows in the cursor the query returns.
                    int first_ec_count = mydb.getTotalVillageBasedECCount(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                    PrintLogClass.printLogV("Village Count", first_ec_count + "");
                    // Integer percentage of registered against estimated couples, truncated toward
                    // zero. For example, 45 registered of 60 estimated gives 4500 / 60 = 75.
                    int third_ec_count = ((first_ec_count * 100) / estmatedECCount);
                    PrintLogClass.printLogV("third_ec_count ", third_ec_count + "");
                    records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + first_ec_count, "" + third_ec_count, "", sp_financial_year.getSelectedItem().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new adapter is set after the loop, so the list shows only the rows built in this
            // call.
            lv_records.setAdapter(new AnmDashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This fills the six-column table with eligible-couple totals and the counts of couples with
     * fewer than two, more than two, and no children.
     */
    public void FamilyPlanningCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
            selected = "fpEcWithChildSubIndicator";
            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

            Cursor villageCursor = mydb.getVillagesBySubCenterName(
                    sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                // This table shows four raw counts per village and computes no percentage.
                int estmatedECCount = mydb.getTotalVillageBasedECCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int ecWithlessThan2 = mydb.getFpECwithless2ChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int ecWithMorethan2 = mydb.getFpECwithmore2ChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int ecWithNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // The year column takes the selectedFinancialYear field, while the four counts use
                // the financial-year spinner's current item.
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + ecWithlessThan2, "" + ecWithMorethan2, "" + ecWithNoChildCount, selectedFinancialYear));

            }
            // The six-column list gets its own adapter over the same shared records list.
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ANCServicesCount() {

        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
            records.clear();
            selected = "anc1SubIndicator";
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_19));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_20));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));

            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                int estmatedECCount = mydb.getTotalVillageBasedPwCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // The percentage column uses dueCount from getANC1CountFinancialYear, not
                // regCount.
                int regCount = mydb.getAnc1DueCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int dueCount = mydb.getANC1CountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // A village with a zero base count divides by 1 instead, so the percentage becomes
                // dueCount * 100. Integer division truncates: 7 of 9 gives 700 / 9 = 77, and 3
                // over a zero base gives 300.
                int percmwrdvsdd_count = dueCount * 100 / (estmatedECCount == 0 ? 1 : estmatedECCount);
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + regCount, "" + dueCount, "" + percmwrdvsdd_count, selectedFinancialYear));
            }
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This fills the six-column table with pregnant women, deliveries due, children counted and
     * the delivered percentage.
     */
    public void TotalDeliveriesCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
            selected = "doTotalDelevieresSubIndicator";

            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_31));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_32));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                int estmatedECCount = mydb.getTotalVillageBasedPwCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int regCount = mydb.getDoDeliveryDueVillageFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                PrintLogClass.printLogE("sdsd", estmatedECCount + "");
                int dueCount = mydb.getTotalVillageBasedChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // This uses the same zero guard as the ANC table, with delivered children as the
                // numerator and pregnant women as the base.
                int percmwrdvsdd_count = dueCount * 100 / (estmatedECCount == 0 ? 1 : estmatedECCount);
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + regCount, "" + dueCount, "" + percmwrdvsdd_count, selectedFinancialYear));
            }
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * This fills the six-column table with child count, PNC due, PNC services and the services
     * percentage.
     */
    public void PNCMotherDueCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
            selected = "pncMothersDueSubIndicator";

            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_58));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_59));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));
            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                int estmatedECCount = mydb.getTotalVillageBasedChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int regCount = mydb.getPNCDueServicesFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int dueCount = mydb.getPNCServicesBasedVillageFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // Here the base is the village's child count for the year, and the numerator is
                // the PNC services count.
                int percmwrdvsdd_count = dueCount * 100 / (estmatedECCount == 0 ? 1 : estmatedECCount);
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + regCount, "" + dueCount, "" + percmwrdvsdd_count, selectedFinancialYear));
            }
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
