package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomGauge;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    // 0 - EC, 1 - PW, 2 - Child
    int topIndicatorSelectionPosition = 0;
    TextView textView_total_count_percentage;
    private CustomGauge gaugeView;
    int gaugeViewValue;
    public ArrayList<BarChartPojo> barChartPojoArrayList;
    int whichSection;

    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";

    /**
     * Section 2 sums the estimates only when this equals the current financial year. With the
     * "All" default, that section shows 0 totals.
     */
    private String financialYear2 = "All";

    DBAdapter mydb;

    //EC,PW,Child
    long estimatedEc;
    long estimatedPw;
    long estimatedChild;

    TextView textIndicatorTotal1;
    TextView textIndicatorTotal2;
    TextView textIndicatorTotal3;

    /**
     * These are the completed counts the gauge animates to and the numerators of the percentage.
     * Each is paired with the estimated total of the same type.
     */
    int ecCountInitial = 0;
    int pwCountInitial = 0;
    int childCountInitial = 0;

    LinearLayout linearLayoutIndicator1, linearLayoutIndicator2, linearLayoutIndicator3;

    /**
     * Read only by section 2. Rows are summed from its first row to its last.
     */
    Cursor estimatedCountsCourser;

    /**
     * Recomputes the three totals, the bar chart rows and the gauge for the current whichSection
     * and the given indicator (0, 1 or 2). A section or indicator with no case leaves the totals
     * at 0 and the bar chart list empty.
     */
    private void getEstimatedCounts(int whichIndicatorSelect) {

        estimatedEc = 0;
        estimatedPw = 0;
        estimatedChild = 0;

        // The gauge animation counter restarts from 0 on every recompute.
        gaugeViewValue = 0;

        // A fresh list replaces the old one, so a section or indicator with no matching case
        // leaves the chart empty rather than stale.
        barChartPojoArrayList = new ArrayList<BarChartPojo>();

        switch (whichSection) {

            case 1:

                estimatedEc = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW").getCount();

                estimatedPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW").getCount();

                estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredChild, "child").getCount();


                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2, FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date", "PW");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date", "PW");
                        break;
                    case 2://Child Mortality Rate

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1,
                                FilterQuery.barChartFor_preg_reg_childDeath_Part2, FilterQuery.barChartFor_preg_reg_childDeath_GroupBy,
                                "reg_date", "PW");
                        break;
                }

                break;

            case 2:

                // Both shared lists are rebuilt on every call, so entries from an earlier section
                // or year never carry over.
                AllConstants.estimatedEcCounts = new ArrayList<>();
                AllConstants.estimatedPwCounts = new ArrayList<>();

                // estimated values are summed up only for the current financial year
                if (financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear())) {
                    // The cursor is dereferenced without a null check, so it must be set before
                    // section 2 runs for the current year. It must carry the eligible_couple,
                    // estimated_pw and estimated_infant columns. An empty cursor shows 0 for all
                    // three totals.
                    if (estimatedCountsCourser.moveToFirst()) {
                        do {

                            estimatedEc += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("eligible_couple"));
                            // The text is rewritten on each row, so after the last row it holds
                            // the full sum.
                            textIndicatorTotal1.setText(String.valueOf(estimatedEc));
                            estimatedPw += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_pw"));
                            textIndicatorTotal2.setText(String.valueOf(estimatedPw));
                            estimatedChild += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_infant"));
                            textIndicatorTotal3.setText(String.valueOf(estimatedChild));

                            // Each entry is the running total up to this row, not the row's own
                            // value. Rows of 10 and 20 eligible couples give [10, 30]. The long
                            // total is narrowed to int here.
                            AllConstants.estimatedEcCounts.add((int) estimatedEc);
                            AllConstants.estimatedPwCounts.add((int) estimatedPw);

                        } while (estimatedCountsCourser.moveToNext());

                    } else {
                        textIndicatorTotal1.setText("0");
                        textIndicatorTotal2.setText("0");
                        textIndicatorTotal3.setText("0");
                    }

                } else {

                    textIndicatorTotal1.setText("0");
                    textIndicatorTotal2.setText("0");
                    textIndicatorTotal3.setText("0");
                }

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart,
                                FilterQuery.barChartFor_ecs_spacingMethods_Part1, "", FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalRegisteredPw, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date", "PW");
                        break;
                    case 2:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW, FilterQuery.barChartFor_preg_reg_dob_Part1, FilterQuery.totalRegisteredChild, FilterQuery.barChartFor_preg_reg_dob_GroupBy, "dob", "child");
                        break;
                }
                break;

            case 3:

                estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                        FilterQuery.barChartFor_ecs_estimated_selection, "", "EC").getCount();
                // All three totals hold the same count, so every indicator's gauge in this section
                // uses one end value.
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0://Spacing Methods

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.usageOfSpacingMethod, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                    case 1://Active EC

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart,
                                FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.activeEc, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                    case 2://Re-Registered EC

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart,
                                FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.ecPendingForReRegistered, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                }
                break;

            case 4://High Risk Pregnancy
                estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW").getCount();
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1,
                                FilterQuery.highRiskPwAtPresent, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date", "PW");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2,
                                FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date", "PW");
                        break;
                    case 2:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2,
                                FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date", "PW");
                        break;
                }
                break;

            case 5://Deliveries

                estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW").getCount();
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, FilterQuery.totalDeliveriesReported, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, FilterQuery.cSectionDeliveriesReported,
                                FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 2:

                        // With two tables joined, the date column must be qualified as p.dob.
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p,delivery d", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_regP_Part1_NEW, FilterQuery.totalStillBirthsReported, FilterQuery.barChartFor_preg_regP_GroupBy_NEW, "p.dob", "delivery");
                        break;
                }
                break;

            case 6://New Born Care

                estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredChild, "child").getCount();
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        // The extra aliased columns are appended to the selection so each row
                        // carries the id, village, mobile and names.
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.barChartFor_preg_regP_Part1_NEW, FilterQuery.breastFeedingInOneHour, FilterQuery.barChartFor_preg_regP_GroupBy_NEW, "p.dob", "delivery");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN infant_details i", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart_NEW + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.barChartFor_preg_regP_Part1_NEW, FilterQuery.infantRegisteredWithDangerSign, FilterQuery.barChartFor_preg_regP_GroupBy_NEW, "p.dob", "delivery");
                        break;
                    case 2:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, " (cstate = 1 or cstate = 'TRUE')", FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                }
                break;

            case 7://Child Care

                estimatedChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredChild, "child").getCount();
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, FilterQuery.birthDoseBcgCoverage, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW,
                                FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 2:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW,
                                FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                }
                break;
        }

        // Section 2 has already written these three texts inside its own branches above.
        if (whichSection != 2) {
            textIndicatorTotal1.setText(String.valueOf(estimatedEc));
            textIndicatorTotal2.setText(String.valueOf(estimatedPw));
            textIndicatorTotal3.setText(String.valueOf(estimatedChild));
        }

        // for loading gauge values Beginning ...
        switch (whichIndicatorSelect) {
            case 0:

                value = ecCountInitial;
                // The long estimate is narrowed to int because the gauge end value is an int.
                endValue = (int) estimatedEc;
                if (estimatedEc != 0) {
                    // Integer division drops the fraction. 45 done of 120 estimated gives 4500 /
                    // 120 = 37, shown as "37%". The zero check avoids a divide-by-zero and shows
                    // "-" instead.
                    textView_total_count_percentage.setText(String.valueOf((int) (ecCountInitial * 100 / estimatedEc) + "%"));
                } else {
                    textView_total_count_percentage.setText("-");
                }
                // Start and end colours are the same, so the gauge is drawn in one solid colour
                // for each indicator.
                gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
                // Set the color of the gauge's progress bar
                gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
                break;
            case 1:

                value = pwCountInitial;
                endValue = (int) estimatedPw;
                if (estimatedPw != 0) {
                    textView_total_count_percentage.setText(String.valueOf((int) (pwCountInitial * 100 / estimatedPw) + "%"));
                } else {
                    textView_total_count_percentage.setText("-");
                }
                gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
                // Set the color of the gauge's progress bar
                gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
                break;
            case 2:

                value = childCountInitial;
                endValue = (int) estimatedChild;
                if (estimatedChild != 0) {
                    textView_total_count_percentage.setText(String.valueOf((int) (childCountInitial * 100 / estimatedChild) + "%"));
                } else {
                    textView_total_count_percentage.setText("-");
                }
                gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
                // Set the color of the gauge's progress bar
                gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
                break;
        }

        // value and endValue are assigned before start(), so this thread sees them. Every gauge
        // update is posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {

                    ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The gauge range is reset from 0 to the section's estimate before the
                            // animated value is pushed.
                            gaugeView.setStartValue(0);
                            gaugeView.setEndValue(endValue);
                        }
                    });

                    int myValue = value;

                    // Any value below 3 is raised by one, so a start count of 0 still animates one
                    // step and 2 runs 0, 1, 2. The else branch below is reached only when value is
                    // -1.
                    if (myValue < 3) {
                        myValue++;
                    }


                    if (myValue != 0) {
                        gaugeViewValue = 0;

                        // Steps from 0 up to myValue - 1, one step every 50 ms. For value 40 that
                        // is 40 steps, about 2 seconds, and the last value shown is 39.
                        while (gaugeViewValue < myValue) {

                            ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    gaugeView.setValue(gaugeViewValue);
                                }
                            });

                            Thread.sleep(50);

                            gaugeViewValue = gaugeViewValue + 1;
                        }
                    } else {

                        ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                gaugeView.setValue(0);
                            }
                        });

                        Thread.sleep(50);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // for loading gauge values END ...
    }

    /**
     * Gauge start count and end value are written by getEstimatedCounts on the calling thread and
     * read by the animation thread.
     */
    int value = 0;
    int endValue = 0;

    /**
     * Replays the click on the indicator at topIndicatorSelectionPosition. Positions outside 0 to
     * 2 do nothing, and callOnClick has no effect on a layout with no click listener.
     */
    private void callOnClickAuto() {
        switch (topIndicatorSelectionPosition) {

            case 0:
                linearLayoutIndicator1.callOnClick();
                break;

            case 1:
                linearLayoutIndicator2.callOnClick();
                break;

            case 2:
                linearLayoutIndicator3.callOnClick();
                break;
        }
    }

    public void Phome(View view) {

        Intent intent = new Intent((AppCompatActivity) getActivity(), Home.class);
        // The finish_all flag is passed along for Home to read.
        intent.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and removes every activity
        // above it, instead of stacking a new Home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public void Pback(View view) {
        ((AppCompatActivity) getActivity()).finish();
    }
}
