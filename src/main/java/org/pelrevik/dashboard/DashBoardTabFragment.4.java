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
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Silences the lint check that Android runs on Fragment subclasses, which would otherwise flag
 * this class.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    DBAdapter mydb;
    private String ashaCode = "";
    /**
     * Default period filter. Every count query and every dialog below receives it unchanged.
     */
    private String financialYear2 = "All";
    private CardView card_view;
    private String villageCode = "";
    private String subCenterCode = "";
    LinearLayout linearLayout_family_planning_main, linearLayout_family_planning_main2;
    View indicatorView;
    LinearLayout linearLayoutfinancial;
    String s_Date = "", e_Date = "";

    /**
     * Must equal the number of switch cases (0 to 10). A larger value would add cards with no
     * click listener and no figures. A smaller value would drop the last indicators.
     */
    int familyPlanningItemSize = 11;

    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;

    /*
     * Builds the family planning section of the dashboard: the bar chart,
     * the indicator cards and the dialogs opened by clicking them.
     */
    private void bindDataFamilyPlanning() {
        // Both containers are shown on every bind, so this section is visible even if an earlier
        // state hid them.
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        // The date range is cleared on every bind. None of the queries below take these fields.
        s_Date = "";
        e_Date = "";

        setKpiSheetgone();

        // Denominator for the cards about all eligible couples: cases 0 to 4 and case 10. It is
        // the row count of the query with no extra filter.
        int totalEstimatedECS = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                FilterQuery.barChartFor_ecs_estimated_selection, "", "EC").getCount();
        // Same query with the activeEc filter added. It is the denominator for the contraceptive
        // usage cards, cases 5 to 9. The two totals differ whenever some couples are not active,
        // so a card's percentage depends on which one it is paired with.
        int TotalRegisteredECS = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc, "EC").getCount();

        setEstimatedAndRegisteredCountsWithTitles();
        View view = findSubViewIds(linearLayout_family_planning_main, linearLayout_family_planning_main2);
        // Kept in a field so the built section can be reached after this method returns.
        indicatorView = view;
        callBarChart(view);
        ((TextView) view.findViewById(R.id.textView_heading)).setText(getResources().getString(R.string.lb_dmenu_fp));

        // One card per pass. The card is inflated, bound by the case matching its position, then
        // appended. The order of the cases is the on-screen order.
        for (int i = 0; i < familyPlanningItemSize; i++) {
            // A null parent means the card's root layout parameters from XML are not applied until
            // addView gives it a parent.
            View viewi = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);

            CardView card_view_item = (CardView) viewi.findViewById(R.id.card_view_item);
            TextView textView_title_found = (TextView) viewi.findViewById(R.id.textView_title_found);
            TextView textView_total_found = (TextView) viewi.findViewById(R.id.textView_total_found);

            ProgressBar pregress_title_found = (ProgressBar) viewi.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_percentage = (TextView) viewi.findViewById(R.id.textView_total_found_percentage);

            // An exception while binding one card is only printed. The loop still appends that
            // card, possibly with some labels unset, and goes on to the next one.
            try {
                switch (i) {

                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();

                                // The listener reads subCenterCode, villageCode, ashaCode and
                                // financialYear2 through the fragment when clicked. The dialog
                                // therefore uses the filter values current at click time, which
                                // can differ from those used for the card's figures if they change
                                // after binding. The same holds for every case.
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise
                                , subCenterCode, villageCode, ashaCode, financialYear2, 12,  "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecRegisteredWithAadharOrEnrollmentNumber, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // The percentage is the filtered row count over totalEstimatedECS. The
                        // dialog is opened with the same filter and an empty extra filter, so its
                        // list matches this card's numerator. For example, 30 matching rows out of
                        // 120 estimated is 25%.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecRegisteredWithAadharOrEnrollmentNumber, "EC").getCount()
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number)
                                , textView_total_found);

                        break;

                    // Each case passes its own number as the eighth initParam argument. The
                    // numbers run 12 to 21 for cases 0 to 9, then 23 for case 10. Keep each number
                    // with its card when cards are reordered.
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 13, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecPendingForReRegistered, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.lb_dashboard_56)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecPendingForReRegistered, "EC").getCount()
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.lb_dashboard_56)
                                , textView_total_found);

                        break;

                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 14, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecWithNoChildren, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_with_no_Children)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecWithNoChildren, "EC").getCount()
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_with_no_Children)
                                , textView_total_found);

                        break;

                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 15, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecWithOneLivingChildren, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_with_one_living_Child)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecWithOneLivingChildren, "EC").getCount()
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_with_one_living_Child)
                                , textView_total_found);

                        break;


                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 16, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecWithTwoOrMoreLivingChildren, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_with_2_or_more_living_children)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });


                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecWithTwoOrMoreLivingChildren, "EC").getCount()
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_with_2_or_more_living_children)
                                , textView_total_found);

                        break;


                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                // From here to case 9, the dialog's last filter is activeEc
                                // instead of an empty string. This matches the card using
                                // TotalRegisteredECS as its denominator.
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 17, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfAnyContraceptiveMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.usage_of_contraceptive)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // The numerator query does not add activeEc; only the denominator has it.
                        // So the count can include couples that the denominator excludes.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfAnyContraceptiveMethod, "EC").getCount()
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.usage_of_contraceptive)
                                , textView_total_found);
                        break;


                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 18, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfSpacingMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_spacing_methods)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfSpacingMethod, "EC").getCount()
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.Usage_of_spacing_methods)
                                , textView_total_found);
                        break;


                    case 7:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();

                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 19, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfEmergencyMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_Emergency_methods)
                                        , "EC");

                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfEmergencyMethod, "EC").getCount()
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.Usage_of_Emergency_methods)
                                , textView_total_found);

                        break;

                    case 8:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 20,  "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfIucdMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_IUCD_methods)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage
                                (textView_total_found_percentage,
                                        mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                                , FilterQuery.usageOfIucdMethod, "EC").getCount()
                                        , TotalRegisteredECS, pregress_title_found, textView_title_found
                                        , getResources().getString(R.string.Usage_of_IUCD_methods)
                                        , textView_total_found);

                        break;

                    // This is the only card whose numerator and dialog list come from the preg_reg
                    // and mother_pnc join rather than from ecs. The column list aliases the p.*
                    // columns to mcts_id, village_code, mobile, name and hname, so the dialog gets
                    // the same column names as the ecs-based cards. The denominator still comes
                    // from ecs with activeEc.
                    case 9:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                // The table and column arguments here must stay identical to the
                                // count query below. Otherwise the dialog lists different rows
                                // from the number shown on the card.
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 21, "preg_reg p LEFT JOIN mother_pnc mp",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.usageOfPostPartumContraceptiveMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_Post_Partum)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        //mother_pnc
                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                        , financialYear2, "preg_reg p LEFT JOIN mother_pnc mp", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.usageOfPostPartumContraceptiveMethod, "EC").getCount()
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.Usage_of_Post_Partum)
                                , textView_total_found);

                        break;


                    // Like cases 0 to 4, this card is measured against totalEstimatedECS and opens
                    // its dialog with an empty extra filter, not activeEc.
                    case 10:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb,  locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 23, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfPermanentSterilizationMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.lb_dashboard_54)
                                        , "EC");

                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage,
                                mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfPermanentSterilizationMethod, "EC").getCount()
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.lb_dashboard_54)
                                , textView_total_found);

                        break;

                }

            } catch (Exception e) {
                // The trace is printed and nothing else is done. The card keeps whatever was set
                // before the failure.
                e.printStackTrace();
            }


            // Appended outside the try, so every pass adds exactly one card, whether binding
            // succeeded or not.
            linearLayout_family_planning_main2.addView(viewi);
        }


        // The header and chart view is attached only after all eleven cards are in
        // linearLayout_family_planning_main2.
        linearLayout_family_planning_main.addView(view);

        // Runs last, after the whole section, including all cards, is in the view hierarchy.
        callOnClickAuto();
    }
}
