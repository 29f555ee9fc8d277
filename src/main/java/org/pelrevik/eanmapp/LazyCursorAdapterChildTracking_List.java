/*
 * Adapts an in-memory list of PNCVisitTrack objects to a list view, each row showing two text
 * values from one item. getView inflates the row layout only when no recycled view is offered. It
 * caches the row's two TextViews in a ViewHolder stored as the view's tag, so recycled rows skip
 * the findViewById lookups.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LazyCursorAdapterChildTracking_List extends BaseAdapter {

    ArrayList<PNCVisitTrack> visitsData;
    Context context;

    public LazyCursorAdapterChildTracking_List(Context context, ArrayList<PNCVisitTrack> visitsData)
    {
        this.visitsData = visitsData;
        this.context = context;
    }



    @Override
    public int getCount () {
        return visitsData.size();
    }

    @Override
    public PNCVisitTrack getItem (int position) {
        return visitsData.get(position);
    }

    @Override
    public long getItemId (int position) {
        // The row position doubles as the id, so ids do not stay with an item if the list changes.
        return position;
    }


    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null)
        {
            // initialize the view holder
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row is not attached here; the list view attaches
            // the returned view.
            convertView = inflater.inflate(R.layout.child_tracking_listitem, null);
            holder = new ViewHolder();
            holder.clist_visitdate = (TextView) convertView.findViewById(R.id.clist_visitdate);
            holder.clist_weight = (TextView) convertView.findViewById(R.id.clist_weight);

            convertView.setTag(holder);
        }
        else
        {
            // recycle the already inflated view
            holder = (ViewHolder) convertView.getTag();
        }

        // update the item view
        PNCVisitTrack item = getItem(position);
        // The visitdate view receives getVisitNo and the weight view receives getppcMethod.
        holder.clist_visitdate.setText(item.getVisitNo());
        holder.clist_weight.setText(item.getppcMethod());

        return convertView;
    }

    private class ViewHolder
    {

        TextView clist_visitdate;

        TextView clist_weight;

    }



}
