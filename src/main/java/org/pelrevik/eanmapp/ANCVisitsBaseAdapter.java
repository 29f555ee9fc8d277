/*
 * Adapts a list of ANCVisit_Track objects to list rows, inflating a new row layout for each
 * position and filling nine TextViews from the item's fields. Placeholder values are shown as
 * dashes: "0" or "NA" high risk, "0 / 0" blood pressure, and "0" hemoglobin or tablets. The visit
 * date is reordered from year-first to day-first. The list passed in is kept by reference, so
 * count and items always reflect its current contents.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ANCVisitsBaseAdapter extends BaseAdapter {

    /**
     * Stored as passed, without a copy; a null list makes getCount throw.
     */
    ArrayList<ANCVisit_Track> visitsData;
    Context context;

    public ANCVisitsBaseAdapter(Context context, ArrayList<ANCVisit_Track> visitsData) {
        this.visitsData = visitsData;
        this.context = context;
    }


    //********** get total counts of list data ***********//
    @Override
    public int getCount() {
        return visitsData.size();
    }

    //********** get item current item of list ***********//
    @Override
    public ANCVisit_Track getItem(int position) {
        return visitsData.get(position);
    }

    //********** get id of list item ***********//
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed before
        // a row.
        return position;
    }

    //*************  inflate a fresh row view for the list item **********//
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not used: each call inflates a fresh row, and the holder is never stored
        // with setTag, so no view is reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vi = inflater.inflate(R.layout.anc_visit_tracking_item, null);

        ViewHolder holder = new ViewHolder();

        holder.tv_item_visit_no = (TextView) vi.findViewById(R.id.tv_item_visit_no);
        holder.tv_item_visit_date = (TextView) vi.findViewById(R.id.tv_item_visit_date);
        holder.tv_high_risk = (TextView) vi.findViewById(R.id.tv_high_risk);
        holder.tv_weight = (TextView) vi.findViewById(R.id.tv_weight);
        holder.tv_bp = (TextView) vi.findViewById(R.id.tv_bp);
        holder.tv_hb = (TextView) vi.findViewById(R.id.tv_hb);
        holder.tv_urine_sugar = (TextView) vi.findViewById(R.id.tv_urine_sugar);
        holder.tv_ifa = (TextView) vi.findViewById(R.id.tv_ifa);
        holder.tv_item_period = (TextView) vi.findViewById(R.id.tv_item_period);

        holder.tv_item_visit_no.setText(getItem(position).getVisitNo());
        holder.tv_item_period.setText(getItem(position).getVisitPeriod());
        holder.tv_item_visit_date.setText(getItem(position).getVisitDate());
        // The raw value is written first and then overwritten by the mapping below when it is a
        // placeholder.
        holder.tv_high_risk.setText(getItem(position).getHigh_risk());


        // A null value skips the first branch, and the else-if test is false for null too, so the
        // raw null set above stays.
        if (getItem(position).getHigh_risk() != null) {
            // The match ignores case, so "na" and "NA" both become "-"; any other value is shown
            // unchanged.
            if (getItem(position).getHigh_risk().equalsIgnoreCase("0") || getItem(position).getHigh_risk().equalsIgnoreCase("NA")) {
                holder.tv_high_risk.setText("-");
            } else {
                holder.tv_high_risk.setText(getItem(position).getHigh_risk());
            }
        } else if ("0".equalsIgnoreCase(getItem(position).getHigh_risk()) || "NA".equalsIgnoreCase(getItem(position).getHigh_risk())) {
            holder.tv_high_risk.setText("-");
        }

        holder.tv_weight.setText(getItem(position).getPwweight());

        holder.tv_bp.setText(getItem(position).getBp());


        if (getItem(position).getBp() != null) {
            // Only the exact text "0 / 0" with spaces is replaced; "0/0" is shown as it is.
            if (getItem(position).getBp().equalsIgnoreCase("0 / 0")) {
                holder.tv_bp.setText("- / -");
            } else {
                holder.tv_bp.setText(getItem(position).getBp());
            }
        } else if ("0 / 0".equalsIgnoreCase(getItem(position).getBp())) {
            holder.tv_bp.setText("- / -");
        }

 // Hemoglobin has no unconditional setText before this, so a null value leaves whatever text the
 // layout gives the view.
 if (getItem(position).getHb() != null) {
            if (getItem(position).getHb().equalsIgnoreCase("0")) {
                holder.tv_hb.setText("-");
            } else {
                holder.tv_hb.setText(getItem(position).getHb());
            }
        } else if ("0".equalsIgnoreCase(getItem(position).getHb())) {
            holder.tv_hb.setText("-");
        }



        // Urine sugar is shown raw, with no placeholder mapping.
        holder.tv_urine_sugar.setText(getItem(position).getUrineSugar());

 // Same rule as hemoglobin: "0" becomes "-" and null leaves the layout's text.
 if (getItem(position).getIfaTablets() != null) {
            if (getItem(position).getIfaTablets().equalsIgnoreCase("0")) {
                holder.tv_ifa.setText("-");
            } else {
                holder.tv_ifa.setText(getItem(position).getIfaTablets());
            }
        } else if ("0".equalsIgnoreCase(getItem(position).getIfaTablets())) {
            holder.tv_ifa.setText("-");
        }
        // visit date arrives as yyyy-MM-dd and is shown as dd-MM-yyyy
        String linkDate = getItem(position).getVisitDate();
        try {
            // Splitting on "-" and joining parts 2, 1, 0 turns yyyy-MM-dd into dd-MM-yyyy; a null
            // date or one with fewer than three parts throws, is caught, and leaves the raw date
            // set earlier.
            String[] sDate = linkDate.split("-");
            String finalDate = sDate[2] + "-" + sDate[1] + "-" + sDate[0];
            holder.tv_item_visit_date.setText(finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This repeats the high-risk mapping done above, so for the same item it writes the
            // same text again.
            if (getItem(position).getHigh_risk() != null) {

                if (getItem(position).getHigh_risk().equalsIgnoreCase("0") || getItem(position).getHigh_risk().equalsIgnoreCase("NA")) {

                    holder.tv_high_risk.setText("-");
                } else {
                    holder.tv_high_risk.setText(getItem(position).getHigh_risk());

                }
            } else if ("0".equalsIgnoreCase(getItem(position).getHigh_risk()) || "NA".equalsIgnoreCase(getItem(position).getHigh_risk())) {


                holder.tv_high_risk.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return vi;
    }


    //********** view holder for list item *************//
    private class ViewHolder {
        /**
         * A new holder is filled on each getView call and dropped when the call returns.
         */
        TextView tv_item_visit_no, tv_item_period, tv_item_visit_date, tv_high_risk, tv_weight, tv_bp, tv_hb, tv_urine_sugar, tv_ifa;
    }
}
