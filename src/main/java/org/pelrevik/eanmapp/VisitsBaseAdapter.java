/*
 * Shows a list of Visit records as rows. For each position it inflates the row layout and fills in
 * the visit number, the date with its parts reordered, the two pregnancy fields and the
 * family-planning method. Each step that reads a date or a method catches its own exceptions, so
 * one bad record leaves only that field unset.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class VisitsBaseAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so getCount and getItem always read its current
     * contents.
     */
    ArrayList<Visit> visitsData;
    Context context;

   public VisitsBaseAdapter(Context c,ArrayList<Visit> visitsDataIn) {
        this.visitsData = visitsDataIn;
        context = c;
    }

    @Override
    public int getCount() {
        return visitsData.size();
    }

    @Override
    public Visit getItem(int position) {
        return visitsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order and do not stay with a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View rowView = inflater.inflate(R.layout.visits_list_item_layout, null);
        ViewHolder holder = new ViewHolder();
        View view = rowView;
        holder.tv_visit_no = (TextView) view.findViewById(R.id.tv_item_visit_no);
        holder.tv_visit_date = (TextView) view.findViewById(R.id.tv_item_visit_date);
        holder.tv_family_planning = (TextView) view.findViewById(R.id.tv_item_family_planning_method);
        holder.tv_pregnancy_status = (TextView) view.findViewById(R.id.tv_item_pregnancy_test_status);
        holder.tv_pregnancy_result = (TextView) view.findViewById(R.id.tv_item_pregnancy_test_result);

        String visitDate = getItem(position).getVisitDate();

        // Reverse the order of the three dash-separated date parts
        try {
            // For example, "12-03-2020" splits into three parts and is shown as "2020-03-12". A
            // null date or one with fewer than three parts throws here, is caught, and leaves the
            // layout's default date text.
            String[] visitDateArray=visitDate.split("-");
            String tempDate=visitDateArray[0];
            String tempMonth=visitDateArray[1];
            String tempYear=visitDateArray[2];
            String set=(tempYear+"-"+tempMonth+"-"+tempDate);

            holder.tv_visit_date.setText(set);
        } catch (Exception e) { e.printStackTrace();}

        // Positions start at 0, so the first row shows 1.
        holder.tv_visit_no.setText(""+(position+1));
        holder.tv_pregnancy_status.setText(getItem(position).getWomanIsPregnant());
        holder.tv_pregnancy_result.setText(getItem(position).getPregnancyStaus());
        try {
            // A method is shown only when it is non-null, non-empty and not one of the three
            // placeholder prompt strings, compared ignoring case. Anything else shows "NA".
            if(getItem(position).getFamilyPlanningMethod()!=null && !getItem(position).getFamilyPlanningMethod().equals(null) && !getItem(position).getFamilyPlanningMethod().isEmpty() &&
                    !getItem(position).getFamilyPlanningMethod().equalsIgnoreCase("--Select--") && !getItem(position).getFamilyPlanningMethod().equalsIgnoreCase("--चुन्हे--")&& !getItem(position).getFamilyPlanningMethod().equalsIgnoreCase("--ಆಯ್ಕೆಮಾಡಿ--") ){
                holder.tv_family_planning.setText(getItem(position).getFamilyPlanningMethod());
            }else{
                holder.tv_family_planning.setText("NA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowView;
    }
    /**
     * Holds the row's text views for a single getView call. A new one is built every time.
     */
    private class ViewHolder {

        TextView tv_visit_no;
        TextView tv_visit_date;
        TextView tv_family_planning;
        TextView tv_pregnancy_status;
        TextView tv_pregnancy_result;
    }
}
