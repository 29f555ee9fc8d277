package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    DBAdapter mydb;
    private CardView card_view;
    LinearLayout linearLayoutfinancial;
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    /**
     * Financial-year filter passed to every count and dialog query; starts as "All".
     */
    private String financialYear2 = "All";
    LinearLayout linearLayout_immunization_main;
    LinearLayout linearLayout_immunization_main2;
    View indicatorView;
    String s_Date = "";
    String e_Date = "";
    /**
     * Must equal the number of cases handled in the switch in bindDataImmunization.
     */
    int immunizationItemSize = 10;

    /**
     * Makes the filter card visible, hides the KPI sheet, counts the denominators, then adds one
     * row per indicator to the immunization section. Each row has a click-through dialog. One
     * query runs for each denominator and one for each card, so a bind issues fourteen counts.
     */
    private void bindDataImmunization() {
        // Both dates are cleared on every bind. None of the counts below take a date range; they
        // are limited only by financialYear2 and the location codes.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();

        // Denominator for cases 0, 7, 8 and 9: every registered child under the current
        // sub-centre, village, ASHA and financial-year filters.
        int totalRegisteredChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild, "child").getCount();
        // The age-bounded denominators share one prefix and the current date and differ only in
        // their suffix. They are computed once per bind and shared: 9mon by cases 1 and 4, 1Year
        // by cases 2, 3 and 5, and 2Year by case 6.
        int totalRegisteredChild9mon = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child9Months, "child").getCount();
        int totalRegisteredChild1Year = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, "child").getCount();
        int totalRegisteredChild2Year = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child2Years, "child").getCount();


        setEstimatedAndRegisteredCountsWithTitles();
        // The heading, bar chart and rows all hang off this view, and it must exist before the
        // loop fills linearLayout_immunization_main2.
        final View view = findSubViewIds(linearLayout_immunization_main, linearLayout_immunization_main2);
        indicatorView = view;
        callBarChart(view);
        TextView heading = view.findViewById(R.id.textView_heading);
        heading.setText(getResources().getString(R.string.lb_dmenu_im));

        // Runs exactly over cases 0 to 9 of the switch below. The switch has no default, so
        // raising immunizationItemSize adds blank cards with no title, figure or click handler.
        // Lowering it silently drops the last indicators.
        for (int i = 0; i < immunizationItemSize; i++) {
            final LayoutInflater inflater = LayoutInflater.from((AppCompatActivity) getActivity());
            // Inflated without a parent, so the layout_ attributes on the item's root are not
            // applied from XML. addView gives the row the container's default layout parameters
            // instead.
            View addview = inflater.inflate(R.layout.dashboard_item_main_sub, null);
            CardView card_view_item = addview.findViewById(R.id.card_view_item);
            TextView title = addview.findViewById(R.id.textView_title_found);
            TextView percentage = addview.findViewById(R.id.textView_total_found);
            ProgressBar progress = addview.findViewById(R.id.pregress_title_found);
            TextView remark = addview.findViewById(R.id.textView_total_found_percentage);
            final int finalI = i;
            // If one indicator throws, the error is only printed. The row is still added below,
            // with whatever title, value or listener had been set before the failure.
            try {
                switch (finalI) {
                    //Birth dose BCG coverage
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                // Each dialog repeats its card's numerator and denominator queries
                                // as separate strings. Keep them in step with the
                                // setAndCalculatePercentage call after the listener, or the list
                                // opened on click will not match the percentage shown on the card.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 43, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.birthDoseBcgCoverage, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Birth_dose_BCG_coverage), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.birthDoseBcgCoverage, "child").getCount(), totalRegisteredChild, progress, title, getResources().getString(R.string.Birth_dose_BCG_coverage), percentage);
                        break;

                    //Measles coverage
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 44, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measlesCoverage, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.Measles_coverage), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.measlesCoverage, "child").getCount(), totalRegisteredChild9mon, progress, title, getResources().getString(R.string.Measles_coverage), percentage);
                        break;

                    //BCG to measles drop-out rate
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                // getCurrentDate is read again here, when the card is clicked, not
                                // when it was bound. A dialog opened after the date has changed
                                // therefore queries with a different date than the one behind the
                                // card's figure.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 45, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.bcgMeaslesDropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_66), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // The drop-out numerator is divided by children in the one-year window;
                        // the same denominator query is repeated in this card's dialog above.
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.bcgMeaslesDropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2, "child").getCount(), totalRegisteredChild1Year, progress, title, getResources().getString(R.string.lb_dashboard_66), percentage);
                        break;

                    //Measles 1 to measles 2 drop-out rate
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 46, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measles1ToMeasles2DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.measles1ToMeasles2DropOutRatePart2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_67), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.measles1ToMeasles2DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.measles1ToMeasles2DropOutRatePart2, "child").getCount(), totalRegisteredChild1Year, progress, title, getResources().getString(R.string.lb_dashboard_67), percentage);
                        break;


                    //Penta 1 to penta 3 drop-out rate
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 47, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.penta1ToPenta3DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.penta1ToPenta3DropOutRatePart2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.lb_dashboard_62), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // This drop-out figure uses the nine-month denominator, not the one-year
                        // denominator used by the other drop-out cards.
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.penta1ToPenta3DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.penta1ToPenta3DropOutRatePart2, "child").getCount(), totalRegisteredChild9mon, progress, title, getResources().getString(R.string.lb_dashboard_62), percentage);
                        break;


                    //Full immunization, 0 to 1 year
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 48, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_70), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, "child").getCount(), totalRegisteredChild1Year, progress, title, getResources().getString(R.string.lb_dashboard_70), percentage);
                        break;

                    //Full immunization, 1 to 2 years
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 49, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child2Years, getResources().getString(R.string.lb_dashboard_71), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // The only card measured against the two-year denominator.
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, "child").getCount(), totalRegisteredChild2Year, progress, title, getResources().getString(R.string.lb_dashboard_71), percentage);
                        break;

                    //Total AEFI cases
                    case 7:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                // AEFI rows join child_tracking, so every column is qualified with
                                // p. and aliased to mcts_id, village_code, mobile, name and hname.
                                // These are the same names the plain preg_reg projections give
                                // crch_id, cname and name, so the dialog receives one column
                                // layout either way.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 50, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.totalAefiCases, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.lb_dashboard_65), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Only the row count of this query is used, so the result depends on which
                        // rows the left join produces, not on the projected columns.
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.totalAefiCases, "child").getCount(), totalRegisteredChild, progress, title, getResources().getString(R.string.lb_dashboard_65), percentage);
                        break;


                    //Serious AEFI cases
                    case 8:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 51, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.seriousAefiAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Serious_AEFI_cases_reported), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.seriousAefiAtPresent, "child").getCount(), totalRegisteredChild, progress, title, getResources().getString(R.string.Serious_AEFI_cases_reported), percentage);
                        break;

                    //Non-serious AEFI cases
                    case 9:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 52, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.nonSeriousAefiAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Non_Serious_AEFI_cases_reported), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(remark, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.nonSeriousAefiAtPresent, "child").getCount(), totalRegisteredChild, progress, title, getResources().getString(R.string.Non_Serious_AEFI_cases_reported), percentage);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs outside the try, so every iteration adds exactly one row, whether or not
            // its case succeeded.
            linearLayout_immunization_main2.addView(addview);

        }
        // The indicator view is attached only after all rows are in
        // linearLayout_immunization_main2. callOnClickAuto runs last, after that attachment.
        linearLayout_immunization_main.addView(view);
        callOnClickAuto();
    }

}
