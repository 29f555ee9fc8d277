package org.pelrevik.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

/**
 * Dashboard tab that fills the KPI fact sheet and the three-indicator summary. Its counts come
 * from DBAdapter queries filtered by sub-centre, village, ASHA code and financial year. The lint
 * check on fragment validity is suppressed for this class.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

     /**
      * Counts shown in the three indicator boxes. Each case of
      * setEstimatedAndRegisteredCountsWithTitles sets them; when no case matches they keep their
      * last values.
      */
     int ecCountInitial = 0, pwCountInitial = 0, childCountInitial = 0;
     Spinner sp_financial_year;

     /**
      * Year filter passed to every DBAdapter query in this class. It starts as "All", and the
      * empty codes below are what the queries get until something sets them.
      */
     private String financialYear2 = "All";
     private String villageCode = "", subCenterCode = "", ashaCode = "";

     String s_Date = "";
     String e_Date = "";

     View rootView, indicatorView;

    Cursor c;

    DBAdapter mydb;
    LinearLayout linearLayoutfinancial;

     LinearLayout linearLayout_kpi_fact_sheet_main,linearLayout_kpi_fact_sheet_main2;

    int whichSection;
    TextView textViewProgressBottomTitle ,textIndicatorHeading1,textIndicatorHeading2,textIndicatorHeading3;
    TextView textIndicatorFound1;
    TextView textIndicatorFound2;
    TextView textIndicatorFound3;
    private CardView card_view;


    /**
     * Rebuilds the KPI fact sheet. It hides the summary card, shows the financial-year row,
     * inflates a fresh indicator view and writes one count into each labelled TextView under
     * rootView.
     */
    private void bindDataKpiFactor() {
        s_Date = "";
        e_Date = "";

        PrintLogClass.printLogD("devlog","0000 createHash: kpiworkingggg");

        card_view.setVisibility(View.GONE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);

        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_kpi_fact_sheet_main, linearLayout_kpi_fact_sheet_main2);
        View viewMain = indicatorView;
        TextView textView_heading = viewMain.findViewById(R.id.textView_heading);
        textView_heading.setText(R.string.lb_dmenu_kpifs);
        LinearLayout ll_indicators = viewMain.findViewById(R.id.ll_indicators);
        ll_indicators.setVisibility(View.GONE);
        // The button is hidden here, so its listener only fires once something makes it visible
        // again.
        ImageButton ibPdfDownload = viewMain.findViewById(R.id.ibPdfDownload);
        ibPdfDownload.setVisibility(View.GONE);
        ibPdfDownload.setOnClickListener(new View.OnClickListener() {
            // Below API 33 the PDF is built only with storage permission already granted;
            // otherwise this tap just asks for it. The answer comes back to the activity under
            // request code 304, not to this fragment. From API 33 on, no permission check is made.
            @Override
            public void onClick(View view) {
                // Storage permission is only requested up to API 32
                if (Build.VERSION.SDK_INT <= 32
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 304);
                } else {
                    // Permission has already been granted
                    new KPIFactsheetPdf(getActivity(),"KPI Factsheet",  "XYZ");
                }
            }
        });

        CardView card_view_middle = viewMain.findViewById(R.id.card_view_middle);
        card_view_middle.setVisibility(View.GONE);

        setKpiSheetVisible();

        // Any exception, such as a missing column or an empty spinner, ends the remaining
        // assignments. Counts already written stay, and the rest keep their previous text.
        try {

            int estimatedPwCount=0;
            int estimatedChildCount=0;
             // Sums the per-village estimates over every row. An empty cursor leaves both totals
             // at 0; for example, rows with 12 and 8 give 20.
             c = mydb.getVillagePro1();
            if (c.moveToFirst()) {
                do {

                    int eligibleCouple = c.getInt(c.getColumnIndex("eligible_couple"));
                     estimatedPwCount = estimatedPwCount + c.getInt(c.getColumnIndex("estimated_pw"));
                     estimatedChildCount = estimatedChildCount + c.getInt(c.getColumnIndex("estimated_pw"));
                } while (c.moveToNext());
            }
            // The queries below filter on financialYear2, not on this spinner value.
            String financialYear = sp_financial_year.getSelectedItem().toString();

            ((TextView) rootView.findViewById(R.id.tv_pw_estimated_pw)).setText(estimatedPwCount+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_registered)).setText(mydb.getTotalkpiBasedPwCountFinancialYear(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_high_risk_registered)).setText(mydb.getCriHighRiskkpiFinancialYear(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_severe_registered)).setText(mydb.getCriSeverekpiFinancialYear(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_1_trimester_registered)).setText(mydb.getFirstTrimesterCount(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_pw_present)).setText(mydb.getTotalPwCountkpiPresent(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_pw_estimated_child)).setText(estimatedChildCount+"");
            ((TextView) rootView.findViewById(R.id.tv_child_1_registered)).setText(mydb.childAge1RegisteredkpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_child_lbw_registered)).setText(mydb.childlbwRegisteredkpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_child_1_with_in_30_days)).setText(mydb.childAge1WithIn30RegisteredkpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_child_1_with_in_30_days_in_child_section)).setText(mydb.getTotalPwCountkpiPresent(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_registered_pw)).setText(mydb.getTotalVillageBasedPwkpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc1_registered)).setText(mydb.getANC1kpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc2_registered)).setText(mydb.getANC2kpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc3_registered)).setText(mydb.getANC3kpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_4anc_registered)).setText(mydb.getANC4kpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc_any3_registered)).setText(mydb.getAtleast3ANCkpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_all_anc_registered)).setText(mydb.getANCAllkpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_full_anc_registered)).setText(mydb.getANCFullkpiCount(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_do_delivery_reported)).setText(mydb.getTotalVillageBasedDeliverykpiCount(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_live_birth)).setText(mydb.getLiveBirthsBasedkpiVillage(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_still_birth)).setText(mydb.getStillBirthsBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_lbw)).setText(mydb.getLBWBasedVillagekpi(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_do_institutional_delivery_total)).setText(mydb.getTotalInstitionalDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_public_institution)).setText(mydb.getTotalInstitionalPrivateDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_private_institution)).setText(mydb.getTotalInstitionalPublicDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_do_c_section_delivery_total)).setText(mydb.getTotalCSectionDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_c_section_public)).setText(mydb.getTotalCSectionPublicDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_c_section_private)).setText(mydb.getTotalCSectionPrivateDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_do_home_delivery_total)).setText(mydb.getTotalHomeDeliveiersBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_home_sba)).setText(mydb.getTotalHomeDeliveiersSBABasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_do_home_not_sba)).setText(mydb.getTotalHomeDeliveiersNonSBABasedVillagekpi(villageCode,financialYear2).getCount()+"");

            ((TextView) rootView.findViewById(R.id.tv_bcg_coverage)).setText(mydb.getBCGBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_measles_coverage)).setText(mydb.getMealeseBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_imm_birth_dose)).setText(mydb.getBirthDoseBasedVillagekpi(villageCode,financialYear2).getCount()+"");
            ((TextView) rootView.findViewById(R.id.tv_full_immunization)).setText(mydb.getImmunizationBasedVillagekpi(villageCode,financialYear2).getCount()+"");



        } catch (Exception ex){
            ex.printStackTrace();
        }
        // This runs even when a query above failed, so the sheet can be attached with only some
        // counts filled. Each call adds viewMain to the container again.
        linearLayout_kpi_fact_sheet_main.addView(viewMain);

        callOnClickAuto();
    }


    /**
     * Fills the three indicator boxes and their headings for the section in whichSection (1 to 7).
     * With any other value the headings are left unchanged and the boxes show the previous Initial
     * values.
     */
    private void setEstimatedAndRegisteredCountsWithTitles() {

        // These hold values only for section 2 and stay 0 otherwise.
        int first = 0, second = 0, third = 0;

        switch (whichSection) {
            case 1:
                // The arguments are the filters, then the table, select list, where-clause and
                // record kind. Only the row count of the result is used.
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath, "PW").getCount();
                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.abortion, "PW").getCount();
                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDeath, "child").getCount();

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.registered_values));
                textIndicatorHeading1.setText(getString(R.string.pw_death));
                textIndicatorHeading2.setText(getString(R.string.abortion_new));
                textIndicatorHeading3.setText(getString(R.string.child_death));

                break;

            case 2:
                // EC count with no extra where-clause, so every EC matching the filters is
                // counted.
                first = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "", "EC").getCount();
                second = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw, "PW").getCount();
                third = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild, "child").getCount();

                // All three Initial fields get the EC total here. The boxes for this section show
                // first, second and third instead (see the branch after the switch).
                ecCountInitial = first;
                pwCountInitial = first;
                childCountInitial = first;

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.estimated_values));
                textIndicatorHeading1.setText(getString(R.string.registered_ec));
                textIndicatorHeading2.setText(getString(R.string.registered_pw));
                textIndicatorHeading3.setText(getString(R.string.registered_child));
                break;

            case 3:
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfSpacingMethod, "EC").getCount();
                // Unlike the other queries here, this selects the pregnant column rather than *.
                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", " pregnant", FilterQuery.activeEc, "EC").getCount();
                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecPendingForReRegistered, "EC").getCount();

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.ec_registered));
                textIndicatorHeading1.setText(getString(R.string.spacing_methods));
                textIndicatorHeading2.setText(getString(R.string.active_ec));
                textIndicatorHeading3.setText(getString(R.string.re_registration_pending));
                break;

            case 4:
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "PW").getCount();
                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath, "PW").getCount();
                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.abortion, "PW").getCount();

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.pw_registered));
                textIndicatorHeading1.setText(getString(R.string.high_risk_new));
                textIndicatorHeading2.setText(getString(R.string.maternal_death));
                textIndicatorHeading3.setText(getString(R.string.abortion_new));

                break;

            case 5:
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalDeliveriesReported, "delivery").getCount();
                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.cSectionDeliveriesReported, "delivery").getCount();
                // Joining delivery with preg_reg renames columns so the rows share the names
                // mcts_id, village_code, mobile, name and hname.
                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported, "delivery").getCount();

                getEstimatedCounts(0);

                textViewProgressBottomTitle.setText(getString(R.string.pw_registered));
                textIndicatorHeading1.setText(getString(R.string.live_birth_new));
                textIndicatorHeading2.setText(getString(R.string.c_section));
                textIndicatorHeading3.setText(getString(R.string.still_birth));

                break;

            case 6: //FOR CHILD
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDeath, "child").getCount();
                // In the child queries, cname is returned as name and the mother's name as hname.
                // A LEFT JOIN keeps a registration even when it has no infant_details row.
                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.infantRegisteredWithDangerSign, "PW").getCount();
                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.breastFeedingInOneHour, "PW").getCount();

                getEstimatedCounts(0);

                textViewProgressBottomTitle.setText(getString(R.string.child_registered));
                textIndicatorHeading1.setText(getString(R.string.infant_death_reported));
                textIndicatorHeading2.setText(getString(R.string.infant_danger_sign));
                textIndicatorHeading3.setText(getString(R.string.breast_feeding_in_an_hour));

                break;

            case 7: //FOR birth dose and immunization
                ecCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.birthDoseBcgCoverage, "EC").getCount();
                // Today's date is spliced between the two where-clause parts. These counts
                // therefore depend on the day they are run, and the same data can give different
                // numbers on different days.
                pwCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, "child").getCount();
                childCountInitial = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, "child").getCount();

                getEstimatedCounts(0);


                textViewProgressBottomTitle.setText(getString(R.string.child_registered));
                textIndicatorHeading1.setText(getString(R.string.birth_dose_new));
                textIndicatorHeading2.setText(getString(R.string.lb_dashboard_72));
                textIndicatorHeading3.setText(getString(R.string.lb_dashboard_73));

                break;
        }

        // Section 2 is the only one whose boxes show first, second and third. Every other section
        // shows the three Initial fields.
        if (whichSection == 2) {
            textIndicatorFound1.setText(String.valueOf(first));
            textIndicatorFound2.setText(String.valueOf(second));
            textIndicatorFound3.setText(String.valueOf(third));
        } else {
            textIndicatorFound1.setText(String.valueOf(ecCountInitial));
            textIndicatorFound2.setText(String.valueOf(pwCountInitial));
            textIndicatorFound3.setText(String.valueOf(childCountInitial));
        }
    }



}
