/*
 * Fills a child list row from the cursor by looking up column names on each bind rather than
 * caching indices. It shows a serial number from _id, the child's RCH id, the child's name, the
 * mother's and father's names, the phone number and the 1-based position. Null values, and the
 * literal text "null", are shown empty. A child with no name is shown as "B/o: " followed by the
 * mother's name, and each lookup also writes a log line through PrintLogClass.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.pelrevik.utils.PrintLogClass;

public class LazyCursorAdapterChild extends SimpleCursorAdapter {

    int layout;
    LayoutInflater inflater;

    public LazyCursorAdapterChild(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void bindView(View v, Context context, Cursor cr) {
        bindData(v, context, cr);
    }

    @Override
    public View newView(Context context, Cursor cr, ViewGroup parent) {
        View vi = inflater.inflate(layout, parent, false);

        // The cr passed in is already on this row, so the new view is filled directly; getView
        // binds again through bindView.
        bindData(vi, context, cr);

        return vi;
    }

    private void bindData(View v, Context context, Cursor cr) {
        // The 0-based cursor position is shown as pgNo + 1.
        int pgNo = cr.getPosition();
        TextView tvItemSno = (TextView) v.findViewById(R.id.tv_item_sno);
        TextView tvItemRchId = (TextView) v.findViewById(R.id.tv_item_rch_id);
        TextView tvItemChildName = (TextView) v.findViewById(R.id.tv_item_child_name);
        TextView tvItemMotherName = (TextView) v.findViewById(R.id.tv_item_mother_name);
        TextView tvItemFatherName = (TextView) v.findViewById(R.id.tv_item_father_name);
        TextView tvItemPhoneNo = (TextView) v.findViewById(R.id.tv_item_phone_no);
        TextView tvItemPageNo = (TextView) v.findViewById(R.id.tv_item_page_no);

        // The serial number is the _id value, independent of the row's position.
        tvItemSno.setText(getValueFromCursor(cr, "_id"));
        tvItemRchId.setText(getValueFromCursor(cr, "crch_id"));
        tvItemChildName.setText(getChildName(cr, "cname", "name"));
        tvItemMotherName.setText(getValueFromCursor(cr, "name"));
        tvItemFatherName.setText(getValueFromCursor(cr, "hname"));
        tvItemPhoneNo.setText(getValueFromCursor(cr, "mobile"));
        tvItemPageNo.setText((pgNo + 1) + "");
    }

    private String getValueFromCursor(Cursor cursor, String parameters) {
        PrintLogClass.printLogE("Value Child", parameters);
        // getColumnIndex returns -1 when the name is absent from the cursor.
        String value = cursor.getString(cursor.getColumnIndex(parameters));
        // Both null and the four-letter text "null" map to the empty string; any other value is
        // returned as stored.
        return value != null && !value.equals("null") ? value : "";
    }

    private String getChildName(Cursor cursor, String parameters, String secParam) {
        PrintLogClass.printLogE("Child Name", parameters);
        String value = cursor.getString(cursor.getColumnIndex(parameters));
        // An unnamed child falls back to the mother's name: with cname null and name "M", the row
        // shows "B/o: M". A missing mother's name gives just "B/o: ".
        return value != null && !value.equals("null") ? value : "B/o: " + getValueFromCursor(cursor, secParam);
    }

}
