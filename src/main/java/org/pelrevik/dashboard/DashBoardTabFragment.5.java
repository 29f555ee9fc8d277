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

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    private String villageCode = "";
    private String subCenterCode = "";
    private String ashaCode = "";
    private String financialYear2 = "All";
    String s_Date = "";
    String e_Date = "";

    private CardView card_view;

    int pwServicesItemSize = 7;

    LinearLayout linearLayout_anc_services_main;
    LinearLayout linearLayout_anc_services_main2;
    LinearLayout linearLayoutfinancial;

    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;

    View indicatorView;
    DBAdapter mydb;

    /**
     * Builds the PW services tab: three base counts, then one indicator card per service, each
     * showing its count as a share of a chosen base count. The cards go into
     * linearLayout_anc_services_main2 before the heading view is added to
     * linearLayout_anc_services_main.
     */
    private void bindDataPwServices() {
        // Both dates are cleared on every bind. The counts below are queried with the location
        // codes and financialYear2 only.
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();
        // The three base counts are the possible denominators. Cases 0-3 divide by active PW,
        // cases 4 and 6 by de-activated PW, and case 5 by all registered PW. Any of them can be 0
        // when no PW match the current filters.
        Cursor cursorTotalRegPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw, "PW");
        // A count is the number of rows the query returns, not a value read from a row.
        int totalRegisteredPW = cursorTotalRegPw.getCount();

        Cursor activePw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.activePw, "PW");
        int totalActivePw = activePw.getCount();

        Cursor dActivePw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.deActivePw, "PW");
        int totalDActivePw = dActivePw.getCount();

        setEstimatedAndRegisteredCountsWithTitles();
        View view = findSubViewIds(linearLayout_anc_services_main, linearLayout_anc_services_main2);
        // Kept in a field so the heading view stays reachable after this method returns.
        indicatorView = view;
        callBarChart(view);

        ((TextView) view.findViewById(R.id.textView_heading)).setText(getResources().getString(R.string.lb_dashboard_74));
        // One indicator card per PW service; each opens its detail dialog on click
        for (int i = 0; i < pwServicesItemSize; i++) {
            // With a null parent, the item root's own layout_* attributes are not applied. Width
            // and height come from linearLayout_anc_services_main2 when the item is added.
            View view1 = LayoutInflater.from(((AppCompatActivity) getActivity())).inflate(R.layout.dashboard_item_main_sub, null);
            // CardView extends FrameLayout, so the result can be held in a FrameLayout variable.
            FrameLayout card_view_item = (CardView) view1.findViewById(R.id.card_view_item);
            TextView textView_title_found = (TextView) view1.findViewById(R.id.textView_title_found);
            TextView textView_total_found = (TextView) view1.findViewById(R.id.textView_total_found);
            ProgressBar pregress_title_found = (ProgressBar) view1.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_percentage = (TextView) view1.findViewById(R.id.textView_total_found_percentage);

            // A failure in one card only logs. The loop still goes on, and the card, possibly
            // without title, count or listener, is still added below.
            try {
                // Each case must give the dialog the same numerator and denominator queries it
                // uses for its own percentage. Otherwise the card and its detail view show
                // different figures.
                switch (i) {
                    case 0:
                        // The listener reads the filter fields when it is clicked, not when it is
                        // bound. A filter changed after this bind is already in effect in the
                        // dialog.
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 25, "preg_reg", " *", FilterQuery.fullAncServicesGivenToPw, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.Full_ANC_Services_given_to_PW), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor fullAncServicesGivenToPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullAncServicesGivenToPw, "PW");
                        int totalFullAncServicesGivenToPw = fullAncServicesGivenToPw.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalFullAncServicesGivenToPw, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.Full_ANC_Services_given_to_PW), textView_total_found);

                        break;
                    // Same pattern as case 0. Only the numerator query, the number passed to
                    // initParam and the title change.
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 26, "preg_reg", " *", FilterQuery.percentageOfPwWith4AncServicesWhoReceived, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.lb_dashboard_59), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor percentageOfPwWith4AncServicesWhoReceived = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.percentageOfPwWith4AncServicesWhoReceived, "PW");
                        int totalPercentageOfPwWith4AncServicesWhoReceived = percentageOfPwWith4AncServicesWhoReceived.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalPercentageOfPwWith4AncServicesWhoReceived, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_59), textView_total_found);

                        break;
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 27, "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.lb_dcri_hrpwp), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor highRiskPwAtPresent = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "PW");
                        int totalHighRiskPwAtPresent = highRiskPwAtPresent.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalHighRiskPwAtPresent, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dcri_hrpwp), textView_total_found);

                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 28, "preg_reg", " *", FilterQuery.severeAnamicAtPresent, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.lb_dcri_sapwp), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor severeAnamicAtPresent = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.severeAnamicAtPresent, "PW");
                        int totalSevereAnamicAtPresent = severeAnamicAtPresent.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalSevereAnamicAtPresent, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dcri_sapwp), textView_total_found);

                        break;
                    // This card and case 6 use de-activated PW as the base, both for the card and
                    // for the dialog, unlike cases 0-3.
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 24, "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor motherWhoDidNotReceivedAnyPncService = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService, "PW");
                        int totalMotherWhoDidNotReceivedAnyPncService = motherWhoDidNotReceivedAnyPncService.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalMotherWhoDidNotReceivedAnyPncService, totalDActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), textView_total_found);

                        break;
                    // Maternal deaths are measured against all registered PW. The dialog gets
                    // FilterQuery.totalRegisteredPw as its base to match.
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 29, "preg_reg", " *", FilterQuery.maternalDeath, "preg_reg", " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.lb_dcri_mdr), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor maternalDeath = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath, "PW");
                        int totalMaternalDeath = maternalDeath.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalMaternalDeath, totalRegisteredPW, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dcri_mdr), textView_total_found);

                        break;
                    // Last case. pwServicesItemSize must equal the number of cases. A larger value
                    // adds empty cards, because the switch has no default and every view1 is
                    // added. A smaller value drops the last cards.
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 54, "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.lb_dashboard_68), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor motherWhoReceivedCompletePncService = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService, "PW");
                        int totalMotherWhoReceivedCompletePncService = motherWhoReceivedCompletePncService.getCount();

                        setAndCalculatePercentage(textView_total_found_percentage, totalMotherWhoReceivedCompletePncService, totalDActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_68), textView_total_found);

                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs for every index, whether the switch matched or an exception was caught.
            linearLayout_anc_services_main2.addView(view1);

        }
        // Added only after all cards are attached to linearLayout_anc_services_main2.
        linearLayout_anc_services_main.addView(view);

        // Runs only after both layouts have received their views.
        callOnClickAuto();
    }

}
