package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Silences Android lint's ValidFragment check for this class.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {
    LinearLayout linearLayout_delivery_outcome_main;
    LinearLayout linearLayout_delivery_outcome_main2;
    LinearLayout linearLayoutfinancial ;
    View indicatorView;
    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    /**
     * Starts at "All" and is passed unchanged as the year filter to every count and list query
     * below.
     */
    private String financialYear2 = "All";
    DBAdapter mydb;
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise ;
    String s_Date = "", e_Date = "";
    private CardView card_view;
    /**
     * Must equal the number of switch cases (0 to 9). A larger value inflates tiles that match no
     * case: they get no listener and no figures but are still added. A smaller value drops the
     * last tiles.
     */
    int deliveryOutcomesItemSize = 10;

    /**
     * Builds the delivery-outcome section. It makes one heading view plus ten tiles, and each tile
     * shows a count against a base count and opens a list dialog when tapped.
     */
    private void bindDataDeliveryOutcomes() {
        // Cleared at the start so no date range from an earlier binding carries into this one.
        s_Date = "";
        e_Date = "";

        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);

        setKpiSheetgone();

        // The figure used is the number of rows the cursor returns. That is why these queries
        // select full rows (" *") rather than an aggregate.
        Cursor cursorRegistered = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.totalRegisteredPw, "PW");

        int totalRegisteredPw = cursorRegistered.getCount();

        // Base count for tiles 1 to 9. Only tile 0 uses totalRegisteredPw instead.
        Cursor cursorNoActivePW = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.deActivePw, "PW");

        int noActivePw = cursorNoActivePW.getCount();
        // Runs before the delivery section is built, so the estimated and registered totals are
        // set independently of the tiles below.
        setEstimatedAndRegisteredCountsWithTitles();

        View subHeadingView = findSubViewIds(linearLayout_delivery_outcome_main, linearLayout_delivery_outcome_main2);

        // Kept in a field so the heading view outlives this call.
        indicatorView = subHeadingView;

        // The chart is attached before the heading text is set and before any tile is added.
        callBarChart(subHeadingView);
        TextView textView = (TextView) subHeadingView.findViewById(R.id.textView_heading);
        textView.setText(getResources().getString(R.string.lb_dmenu_do));

        // Every tile is inflated and filled before the heading is added to
        // linearLayout_delivery_outcome_main after the loop.
        for (int i = 0; i < deliveryOutcomesItemSize; i++) {
            View subItemView_one = LayoutInflater.from((AppCompatActivity) getActivity())
                    .inflate(R.layout.dashboard_item_main_sub, null);

            // CardView extends FrameLayout, so the cast result can be held as a FrameLayout.
            FrameLayout cardView_item = (CardView) subItemView_one.findViewById(R.id.card_view_item);
            TextView textView_title = (TextView) subItemView_one.findViewById(R.id.textView_title_found);
            TextView textView_total = (TextView) subItemView_one.findViewById(R.id.textView_total_found);
            ProgressBar pregProgressBar = (ProgressBar) subItemView_one.findViewById(R.id.pregress_title_found);
            TextView textView_total_percentage = (TextView) subItemView_one.findViewById(R.id.textView_total_found_percentage);
            // Catching per tile means a failing query or lookup only stops that tile. Its view is
            // still added below with whatever was set before the failure.
            try {
                switch (i) {
                    case 0:
                        // The listener reads subCenterCode, villageCode, ashaCode, financialYear2
                        // and getActivity() when tapped, not when bound. If the filters change
                        // without a rebind, the dialog can list a different set than the count on
                        // the tile.
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Each tile passes the same table, column and filter to the dialog
                                // and to its own count query, so the list matches the count. The
                                // second table/column/filter triple mirrors the tile's base count.
                                // Keep both in step when editing a case.
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        30, "preg_reg",
                                        " *", FilterQuery.totalDeliveriesReported, "preg_reg",
                                        " *", FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.Total_Deliveries_reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Tile 0 is measured against all registered pregnancies. Its count query
                        // and its dialog's second filter both use totalRegisteredPw.
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery
                                        (subCenterCode, villageCode, ashaCode, financialYear2,
                                                "preg_reg", " *",
                                                FilterQuery.totalDeliveriesReported, "delivery").getCount(),
                                totalRegisteredPw,
                                pregProgressBar, textView_title,
                                getResources().getString(R.string.Total_Deliveries_reported), textView_total);

                        break;
                    case 1:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // From this tile on, the base count and the dialog's second filter
                                // are both deActivePw.
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        31, "preg_reg p,delivery d",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported, "preg_reg",
                                        " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Total_Still_Births_reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Numerator: rows from the join of preg_reg and delivery. Denominator:
                        // noActivePw.
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.totalStillBirthsReported, "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Total_Still_Births_reported), textView_total);
                        break;
                    case 2:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        32, "preg_reg p LEFT JOIN infant_details i",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.preTermDeliveriesReported, "preg_reg",
                                        " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Preterm_Deliveries_Reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // A LEFT JOIN keeps every preg_reg row whether or not infant_details has a
                        // match, so the filter decides which rows count.
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.preTermDeliveriesReported, "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Preterm_Deliveries_Reported), textView_total);
                        break;
                    case 3:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        33, "preg_reg",
                                        " *", FilterQuery.institutionalDelivery, "preg_reg",
                                        " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Institutional_Deliveries), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Tiles 3 to 6 and 8 count straight from preg_reg with full rows, so only
                        // the filter tells them apart.
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.institutionalDelivery ,"delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Institutional_Deliveries), textView_total);

                        break;
                    case 4:

                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        34, "preg_reg",
                                        " *", FilterQuery.cSectionDeliveriesReported,
                                        "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.cSectionDeliveriesReported , "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.C_Section_Deliveries_Reported), textView_total);
                        break;
                    case 5:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        35,
                                        "preg_reg",
                                        " *", FilterQuery.cSectionDeliveriesReportedInPublicSector,
                                        "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.cSectionDeliveriesReportedInPublicSector,"delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities), textView_total);
                        break;
                    case 6:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        36,
                                        "preg_reg",
                                        " *", FilterQuery.cSectionDeliveriesReportedInPrivateSector,
                                        "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.cSectionDeliveriesReportedInPrivateSector, "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities), textView_total);
                        break;
                    case 7:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Here the delivery table is aliased "i". The filter must refer to
                                // it by that alias.
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        37,
                                        "preg_reg p LEFT JOIN delivery i",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.deliveriesConductedBySkilledBirthAttendant,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // The count uses the same join, aliased columns and filter as the dialog
                        // opened from this tile.
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.deliveriesConductedBySkilledBirthAttendant, "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant), textView_total);
                        break;
                    case 8:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        38, "preg_reg",
                                        " *", FilterQuery.homeDeliveriesReported,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Home_Delivery_Reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.homeDeliveriesReported, "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Home_Delivery_Reported), textView_total);
                        break;
                    case 9:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        39, "preg_reg p LEFT JOIN delivery i",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.dischargeAfter48HoursOfDelivery, "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.Discharge_after_48_hours_of_delivery), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.dischargeAfter48HoursOfDelivery, "delivery").getCount(), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Discharge_after_48_hours_of_delivery), textView_total);
                        break;
                }
            } catch (Exception e) {
                // The error is only printed. The loop goes on to the next tile and the section is
                // still shown.
                e.printStackTrace();
            }

            // percent calculation end here
            linearLayout_delivery_outcome_main2.addView(subItemView_one);
        }
        // adding to list_main..
        linearLayout_delivery_outcome_main.addView(subHeadingView);
        // Called only after every tile has its listener and figures and the heading has been
        // added.
        callOnClickAuto();
    }

}
