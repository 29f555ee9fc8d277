package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.database.Cursor;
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


    /**
     * These are the divisors for the eligible couple and pregnant woman percentages. Zero means no
     * percentage is shown.
     */
    long estimatedEc;
    long estimatedPw;

    DBAdapter mydb;

    LinearLayout linearLayout_registration_main;
    LinearLayout linearLayout_registration_main2;

    private String subCenterCode = "";
    private String villageCode = "";
    private String ashaCode = "";
    /**
     * "All" is one of the two values, with the current financial year, for which estimate
     * percentages are shown.
     */
    private String financialYear2 = "All";
    String s_Date = "", e_Date = "";

    private CardView card_view;

    /**
     * Passed unchanged to every CriticalIndicatorDialog opened from a tile.
     */
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;

    // ======================= Registration ==========================
    LinearLayout linearLayoutfinancial;
    View indicatorView;
    /**
     * Must equal the number of switch cases in bindDataRegistration.
     */
    int registrationItemSize = 6;

    private void bindDataRegistration() {
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        // The registration view runs with no start or end date set.
        s_Date = "";
        e_Date = "";
        setKpiSheetgone();
        // get Registration Table Data
        Cursor cursor_works = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "", "EC");
        // The count is the number of rows the cursor returns, not a value read from it.
        int ecCount = cursor_works.getCount();

        Cursor cursor_works_pregnantwoman = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw, "PW");
        int pwCount = cursor_works_pregnantwoman.getCount();

        // childCount is the divisor for the direct birth registration tile.
        Cursor cursor_works_child = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild, "child");
        int childCount = cursor_works_child.getCount();

        setEstimatedAndRegisteredCountsWithTitles();
        indicatorView = null;

        TextView textView_title_found;
        TextView textView_total_found;
        ProgressBar pregress_title_found;
        TextView textView_total_found_percentage;
        CardView card_view_item;

        // Keeps a reference to the section view so code outside this method can reach the current
        // indicator view.
        View inflateRegistration = findSubViewIds(linearLayout_registration_main, linearLayout_registration_main2);
        // Keeps a reference to the section view so code outside this method can reach the current
        // indicator view.
        indicatorView = inflateRegistration;
        callBarChart(inflateRegistration);
        TextView textView_heading = inflateRegistration.findViewById(R.id.textView_heading);
        textView_heading.setText(R.string.lb_dmenu_registration);
        // Each pass builds one tile, and cases 0 to 5 fill them. If registrationItemSize goes
        // above 6, the extra tiles are added with layout defaults and no click listener.
        for (int i = 0; i < registrationItemSize; i++) {
            // With a null parent, layout params on the item's root are ignored. The tile takes the
            // container's default params when added.
            View inflate = LayoutInflater.from((AppCompatActivity) getActivity())
                    .inflate(R.layout.dashboard_item_main_sub, null);
            card_view_item = inflate.findViewById(R.id.card_view_item);
            textView_title_found = inflate.findViewById(R.id.textView_title_found);
            textView_total_found = inflate.findViewById(R.id.textView_total_found);
            pregress_title_found = inflate.findViewById(R.id.pregress_title_found);

            textView_total_found_percentage = inflate.findViewById(R.id.textView_total_found_percentage);

            // A failure while filling one tile is printed and the loop moves on. That tile may be
            // only partly filled.
            try {

                switch (i) {
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the first two tiles write this shared static value, when
                                // clicked and before the dialog is built. Clicking tiles 2 to 5
                                // leaves whatever value was last stored.
                                AllConstants.estimatedValues = estimatedEc;
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                // The first table, columns and filter trio is the query counted on
                                // this tile. The title string and the "EC" tag match the count
                                // query above.
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        6,
                                        "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection,
                                        "",
                                        "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection,
                                        FilterQuery.activeEc,
                                        getResources().getString(R.string.Eligible_Couple_Registration),
                                        "EC"
                                );
                                // The dialog is shown with no fragment tag.
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // A percentage is shown only for the current financial year or "All",
                        // compared case-insensitively. The estimatedEc != 0 check keeps the long
                        // division below from throwing ArithmeticException. Any other year, or a
                        // zero estimate, shows "-" with an empty bar.
                        if ((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear())
                                || financialYear2.equalsIgnoreCase("All"))
                                && estimatedEc != 0) {
                            // Percentage of the estimate, truncated toward zero: ecCount 37 with
                            // estimatedEc 120 gives 3700 / 120 = 30, not 31. The product ecCount *
                            // 100 is computed in int and only then widened to long. The percentage
                            // can exceed 100 when registrations outrun the estimate.
                            textView_total_found_percentage.setText((int) (ecCount * 100 / estimatedEc) + "%");
                            pregress_title_found.setProgress((int) (ecCount * 100 / estimatedEc));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }
                        textView_title_found.setText(R.string.Eligible_Couple_Registration);
                        textView_total_found.setText(String.valueOf(ecCount));
                        // Eligible couple progress is drawn green. Pregnant woman registration
                        // uses red.
                        pregress_title_found.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));

                        break;
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stores the pregnant woman estimate in the shared static value;
                                // see the eligible couple tile.
                                AllConstants.estimatedValues = estimatedPw;
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        7,
                                        "preg_reg", " *", FilterQuery.totalRegisteredPw,
                                        "preg_reg", " *", FilterQuery.activePw,
                                        getResources().getString(R.string.Pregnant_Woman_Registered),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Same rule as the eligible couple tile, with estimatedPw as the divisor.
                        if ((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear())
                                || financialYear2.equalsIgnoreCase("All"))
                                && estimatedPw != 0) {
                            // Truncating integer percentage: pwCount 45 with estimatedPw 60 gives
                            // 4500 / 60 = 75.
                            textView_total_found_percentage.setText((int) (pwCount * 100 / estimatedPw) + "%");
                            pregress_title_found.setProgress((int) (pwCount * 100 / estimatedPw));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }
                        textView_title_found.setText(R.string.Pregnant_Woman_Registered);
                        textView_total_found.setText(String.valueOf(pwCount));
                        pregress_title_found.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));

                        break;
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                // The first filter matches the tile's numerator and the second
                                // matches its divisor query. The column list is written out here,
                                // while the tile's own count uses " *".
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        40,
                                        "preg_reg",
                                        " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.directBirthReg,
                                        "preg_reg",
                                        " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.lb_registration_dbr),
                                        "child"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // The numerator runs its own query each time the method runs. The divisor
                        // is the registered child count computed once above.
                        setAndCalculatePercentage(textView_total_found_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.directBirthReg, "child").getCount(), childCount, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_registration_dbr), textView_total_found);

                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                // The first filter is the tile's numerator query and the second is
                                // its divisor, total registered pregnant women.
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        8,
                                        "preg_reg", " *",
                                        FilterQuery.pwRegisteredWithAccountNumber,
                                        "preg_reg", " *",
                                        FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.PW_Registered_with_account_number),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // The divisor is the registered pregnant woman count, shared by tiles 3 to
                        // 5.
                        setAndCalculatePercentage(textView_total_found_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.pwRegisteredWithAccountNumber, "PW").getCount(), pwCount, pregress_title_found, textView_title_found, getResources().getString(R.string.PW_Registered_with_account_number), textView_total_found);

                        break;
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                // The first filter is the tile's numerator query and the second is
                                // its divisor, total registered pregnant women.
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        9,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.pwRegisteredWithSelfNumber,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.Pregnant_woman_registered_with_self_mobile_number),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.pwRegisteredWithSelfNumber, "PW").getCount(), pwCount, pregress_title_found, textView_title_found, getResources().getString(R.string.Pregnant_woman_registered_with_self_mobile_number), textView_total_found);

                        break;

                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                // The first filter is the tile's numerator query and the second is
                                // its divisor, total registered pregnant women.
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        10,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.pwRegisteredWithAadharOrAccountNumber,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage, mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.pwRegisteredWithAadharOrAccountNumber, "PW").getCount(), pwCount, pregress_title_found, textView_title_found, getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number), textView_total_found);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // This sits outside the try block, so a tile whose setup threw is still shown.
            linearLayout_registration_main2.addView(inflate);
        }
        // The section is attached only after every tile has been added to
        // linearLayout_registration_main2.
        linearLayout_registration_main.addView(inflateRegistration);
        // Runs after the section and its tiles are attached to the layout.
        callOnClickAuto();
    }

}
