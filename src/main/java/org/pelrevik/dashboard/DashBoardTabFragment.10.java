package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import org.pelrevik.eanmapp.R;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    TextView textIndicatorHeading1;
    TextView textIndicatorHeading2;
    TextView textIndicatorHeading3;
    LinearLayout linearLayout_critical_indicator_main2;
    LinearLayout linearLayout_monthwise_main2;
    LinearLayout linearLayout_registration_main2;
    LinearLayout linearLayout_family_planning_main2;
    LinearLayout linearLayout_anc_services_main2;
    LinearLayout linearLayout_delivery_outcome_main2;
    LinearLayout linearLayout_pnc_care_main2;
    LinearLayout linearLayout_immunization_main2;
    LinearLayout linearLayout_kpi_fact_sheet_main2;
    private String financialYear2 = "All";
    int topIndicatorSelectionPosition = 0;
    public ArrayList<BarChartPojo> barChartPojoArrayList;



    /**
     * Initialize Bar (Bar graph) With Percentage
     */
    private void callBarChart(View v) {
        BarChart mBarChart = (BarChart) v.findViewById(R.id.barchart);
        TextView textViewBars = (TextView) v.findViewById(R.id.textViewBars);
        LinearLayout linearLayoutBarChart = (LinearLayout) v.findViewById(R.id.linearLayoutBarChart);

        // Only positions 0–2 are handled. Any other value leaves the previous background in place.
        switch (topIndicatorSelectionPosition) {
            case 0:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                break;
            case 1:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_second));
                break;
            case 2:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_third));
                break;
        }

        // Without this, each call would add another twelve bars after the earlier ones.
        mBarChart.clearChart();

        // Only the first element is read. A null or empty list still draws all twelve months at
        // zero, so the chart keeps its axis.
        if (barChartPojoArrayList != null && barChartPojoArrayList.size() != 0) {
            // Bars are added in display order, April to March, which is financial-year order.
            // Reordering these lines reorders the chart.
            mBarChart.addBar(new BarModel("Apr", barChartPojoArrayList.get(0).getApr(), 0xFF343456));
            mBarChart.addBar(new BarModel("May", barChartPojoArrayList.get(0).getMay(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", barChartPojoArrayList.get(0).getJun(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", barChartPojoArrayList.get(0).getJul(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", barChartPojoArrayList.get(0).getAug(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", barChartPojoArrayList.get(0).getSep(), 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", barChartPojoArrayList.get(0).getOct(), 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", barChartPojoArrayList.get(0).getNov(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", barChartPojoArrayList.get(0).getDec(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", barChartPojoArrayList.get(0).getJan(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", barChartPojoArrayList.get(0).getFeb(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", barChartPojoArrayList.get(0).getMar(), 0xFF1BA4E6));
        } else {

            mBarChart.addBar(new BarModel("Apr", 0, 0xFF343456));
            mBarChart.addBar(new BarModel("May", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", 0, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", 0, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", 0, 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", 0, 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", 0, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", 0, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", 0, 0xFF1BA4E6));
        }

        // For any other position the title keeps its previous text. For example, "<heading> ratio
        // for FY All" is shown while financialYear2 keeps its default.
        switch (topIndicatorSelectionPosition) {
            case 0:
                textViewBars.setText(textIndicatorHeading1.getText().toString() + " ratio for FY " + financialYear2);
                break;
            case 1:
                textViewBars.setText(textIndicatorHeading2.getText().toString() + " ratio for FY " + financialYear2);
                break;
            case 2:
                textViewBars.setText(textIndicatorHeading3.getText().toString() + " ratio for FY " + financialYear2);
                break;
        }

        // This runs after all bars are added, so every bar is animated.
        mBarChart.startAnimation();
    }

    /**
     * Set Progress Bar Value and Percentage Text
     */

    private void setAndCalculatePercentage(TextView textViewPercentage, int current_value, int total_value, ProgressBar progressBar, TextView textViewIndicatorName, String indicator_name, TextView textViewTotalValue) {

        // A zero total would divide by zero below, so it shows as 0% in red.
        if (total_value == 0) {
            textViewPercentage.setText(0 + "%");
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
        } else {
            // Integer division truncates, so 2 of 3 gives 66. The product current_value * 100
            // overflows an int once current_value passes about 21.4 million. A current_value above
            // total_value yields more than 100.
            int percentage = (current_value * 100) / total_value;
            textViewPercentage.setText(String.valueOf(percentage + "%"));
            progressBar.setProgress(percentage);
            // Bands are inclusive at the top: 0–30 is red, 31–60 is yellow, and 61 or more is
            // green.
            if (percentage <= 30) {
                progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
            } else if (percentage <= 60) {
                progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_yellow));
            } else {
                progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));
            }
        }
        textViewIndicatorName.setText(indicator_name);
        // The count shown is current_value, not total_value.
        textViewTotalValue.setText(String.valueOf(current_value));
    }

    /**
     * Empties the target containers before building a new section, so a repeated call does not
     * stack content. The second container may be null and is then skipped. This also reassigns
     * every *_main2 field to views in the new layout.
     */
    private View findSubViewIds(LinearLayout linearLayout_critical_indicator_main, LinearLayout linearLayout_kpi_fact_sheet_main){
        linearLayout_critical_indicator_main.removeAllViews();
        if(linearLayout_kpi_fact_sheet_main != null){
            linearLayout_kpi_fact_sheet_main.removeAllViews();
        }
        // With no parent given, the layout's root params are not applied, and the caller must
        // attach the returned view itself.
        View subView = LayoutInflater.from(((AppCompatActivity) getActivity())).inflate(R.layout.dashboard_item_main, null);
        linearLayout_critical_indicator_main2 = subView.findViewById(R.id.linearLayout_critical_indicator_main2);
        linearLayout_monthwise_main2 = subView.findViewById(R.id.linearLayout_monthwise_main2);
        linearLayout_registration_main2 = subView.findViewById(R.id.linearLayout_registration_main2);
        linearLayout_family_planning_main2 = subView.findViewById(R.id.linearLayout_family_planning_main2);
        linearLayout_anc_services_main2 = subView.findViewById(R.id.linearLayout_anc_services_main2);
        linearLayout_delivery_outcome_main2 = subView.findViewById(R.id.linearLayout_delivery_outcome_main2);
        linearLayout_pnc_care_main2 = subView.findViewById(R.id.linearLayout_pnc_care_main2);
        linearLayout_immunization_main2 = subView.findViewById(R.id.linearLayout_immunization_main2);
        linearLayout_kpi_fact_sheet_main2 = subView.findViewById(R.id.linearLayout_kpi_fact_sheet_main2);
        // The fact-sheet block starts hidden and must be shown explicitly.
        linearLayout_kpi_fact_sheet_main2.setVisibility(View.GONE);
        return subView;
    }
}
