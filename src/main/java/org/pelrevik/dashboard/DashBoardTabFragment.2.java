package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Lint's fragment-constructor check is silenced for this class.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    private CardView card_view;
    /**
     * Empty location codes are passed unchanged to every count query and dialog below.
     */
    private String villageCode="", subCenterCode="", ashaCode="";
    private String financialYear2="All";
    String s_Date="", e_Date="";
    DBAdapter mydb;
    /**
     * Must equal the number of cases in bindDataCriticalIndicator's switch (indexes 0 to 5). A
     * larger value adds cards with no listener and no values.
     */
    int criticalIndicatorItemSize = 6;
    LinearLayout linearLayout_critical_indicator_main, linearLayout_critical_indicator_main2;
    /**
     * Selects which bind method callBindDataMethods runs (1 to 8). Any other value binds nothing,
     * and the loading dialog just closes.
     */
    int whichSection;

    @SuppressLint("StaticFieldLeak")
    private void callBindDataMethods()
    {
        // The bind methods touch views, so doInBackground posts them to the UI thread instead of
        // running them itself.
        new AsyncTask<Void, Void, Void>(){
            ProgressDialog dl;
           @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dl = new ProgressDialog((AppCompatActivity)getActivity());
                // The user cannot dismiss the loading dialog while the section is being built.
                dl.setCancelable(false);
                dl.setMessage((getActivity()).getResources().getString(R.string.loading_please_wait));
                dl.show();
                // The year is read here, on the UI thread, before any bind method runs. Every
                // count and dialog in the section then uses this value.
                financialYear2 = sp_financial_year.getSelectedItem().toString();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                ((AppCompatActivity)getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the posted Runnable runs.
                        // Without an activity, the bind methods would fail on getResources or
                        // LayoutInflater.
                        if((AppCompatActivity)getActivity()==null)
                            return;
                        switch (whichSection)
                        {
                            case 1:
                                sp_financial_year.setEnabled(true);
                                bindDataCriticalIndicator();
                                break;

                            // Unlike the other sections, this one leaves the year spinner's
                            // enabled state as it was.
                            case 2:
                                bindDataRegistration();
                                break;

                            case 3:
                                sp_financial_year.setEnabled(true);
                                bindDataFamilyPlanning();
                                break;

                            case 4:
                                sp_financial_year.setEnabled(true);
                                bindDataPwServices();
                                break;

                            case 5:
                                sp_financial_year.setEnabled(true);
                                bindDataDeliveryOutcomes();
                                break;

                            case 6:
                                sp_financial_year.setEnabled(true);
                                bindDataChildServices();
                                break;

                            case 7:
                                sp_financial_year.setEnabled(true);
                                bindDataImmunization();
                                break;

                            case 8:
                                sp_financial_year.setEnabled(true);
                                bindDataKpiFactor();
                                break;

                        }
                    }
                });
                // The Runnable is queued on the main looper before this method returns, so it runs
                // ahead of onPostExecute. The dialog therefore closes only after binding finishes.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The dialog may already be gone, or never shown, if the activity went away.
                if(dl != null && dl.isShowing())
                {
                    dl.dismiss();
                }
            }
        }.execute();
    }

    LinearLayout linearLayoutfinancial;
    Spinner sp_financial_year;
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;

    /**
     * Builds one card per critical indicator. Each card shows a count against a denominator and
     * opens a drill-down dialog on click.
     */
    private void bindDataCriticalIndicator() {
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();
        s_Date="";e_Date="";
        // Two denominators differ only in case. totalPw counts all registered PW and serves
        // maternal death and abortion. totalPW counts active PW and serves high risk and severe
        // anaemia.
        int totalPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                " *", FilterQuery.totalRegisteredPw, "PW").getCount();
        // This denominator serves child death and low birth weight.
        int totalChild = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                " *", FilterQuery.totalRegisteredChild, "child").getCount();
        int totalPW = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                " *", FilterQuery.activePw, "PW").getCount();

        // Runs before the indicator view is built.
        setEstimatedAndRegisteredCountsWithTitles();
        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_critical_indicator_main, linearLayout_critical_indicator_main2);
        callBarChart(indicatorView);
        TextView textView_heading = indicatorView.findViewById(R.id.textView_heading);
        textView_heading.setText(getResources().getString(R.string.lb_dmenu_ci));
        for(int index = 0; index<criticalIndicatorItemSize; index++)
        {
            // With a null parent, the layout_* attributes on the item's root view are not applied.
            View sub_item = LayoutInflater.from((AppCompatActivity)getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView card = sub_item.findViewById(R.id.card_view_item);
            TextView textView_title_found = sub_item.findViewById(R.id.textView_title_found);
            TextView textView_total_found = sub_item.findViewById(R.id.textView_total_found);
            ProgressBar pregress_title_found = sub_item.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_itm = sub_item.findViewById(R.id.textView_total_found_percentage);
            // The cases are not in index order. Cards are appended in loop order, so index, not
            // case position, sets each card's place on screen.
            switch (index)
            {
                case 0:
                    // The listener reads financialYear2 and the location codes at click time. If
                    // those fields change after binding, the dialog's list can differ from the
                    // count on the card.
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            // The dialog gets the same numerator query and denominator query as
                            // the count shown on the card. Keep the two in step when changing
                            // either.
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 1, "preg_reg", " *",
                                    FilterQuery.highRiskPwAtPresent, "preg_reg", " *",
                                    FilterQuery.activePw, (getResources()).getString(R.string.lb_dcri_hrpwp), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    int highRiskCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "PW").getCount();
                    setAndCalculatePercentage(textView_total_found_itm, highRiskCount, totalPW,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dcri_hrpwp), textView_total_found);

                    break;

                case 1:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 2, "preg_reg", " *",
                                    FilterQuery.severeAnamicAtPresent, "preg_reg", " *",
                                    FilterQuery.activePw, (getResources()).getString(R.string.lb_dcri_sapwp), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    int anemiaCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.severeAnamicAtPresent, "PW").getCount();

                    setAndCalculatePercentage(textView_total_found_itm, anemiaCount, totalPW,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dcri_sapwp), textView_total_found);
                    break;

                case 3:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 3, "preg_reg", " *",
                                    FilterQuery.maternalDeath, "preg_reg", " *",
                                    FilterQuery.totalRegisteredPw, (getResources()).getString(R.string.lb_dcri_mdr), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    // Denominator is all registered PW, not active PW.
                    int maternalCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.maternalDeath, "PW").getCount();
                    setAndCalculatePercentage(textView_total_found_itm, maternalCount, totalPw,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dcri_mdr), textView_total_found);

                    break;

                case 4:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 4, "preg_reg", " *",
                                    FilterQuery.abortion, "preg_reg", " *",
                                    FilterQuery.totalRegisteredPw, (getResources()).getString(R.string.lb_doc_ar), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    int abortionCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.abortion, "PW").getCount();
                    setAndCalculatePercentage(textView_total_found_itm, abortionCount, totalPw,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_doc_ar), textView_total_found);
                    break;

                case 5:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            // Here the dialog selects named child columns, while the card's own
                            // count uses " *".
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 5, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.childDeath, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.totalRegisteredChild, (getResources()).getString(R.string.lb_dashboard_cdr), "child");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    int childDeath = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.childDeath, "child").getCount();
                    setAndCalculatePercentage(textView_total_found_itm, childDeath, totalChild,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dashboard_cdr), textView_total_found);

                    break;

                case 2:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            // The dialog is passed 53 as its id, where the other cards pass their
                            // order number.
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 53, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.lowBirthWeightbabiesAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.totalRegisteredChild, (getResources()).getString(R.string.Low_birth_weight_babies), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    // Counted with type "PW", but divided by totalChild.
                    int lowWeightCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.lowBirthWeightbabiesAtPresent, "PW").getCount();
                    setAndCalculatePercentage(textView_total_found_itm, lowWeightCount, totalChild,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.Low_birth_weight_babies), textView_total_found);

                    break;
            }
            // Items go into main2. The heading view is attached to main only after all items are
            // added.
            linearLayout_critical_indicator_main2.addView(sub_item);
        }
        linearLayout_critical_indicator_main.addView(indicatorView);
        callOnClickAuto();
    }

    View indicatorView;
}
