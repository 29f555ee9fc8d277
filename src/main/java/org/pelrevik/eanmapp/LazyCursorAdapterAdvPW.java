/*
 * Shows one row per record with name, husband's name, RCH ID, mobile number and the lmp column,
 * copying each column's raw text into its view without formatting.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterAdvPW extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;

    public ImageLoader imageLoader;
    /**
     * Indices are read once in the constructor from the first cursor and reused for every row.
     */
    int nameCol, hnamecol, rchid, mobile, lmp;

    public LazyCursorAdapterAdvPW(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);

        nameCol = cursor.getColumnIndex("name");
        hnamecol = cursor.getColumnIndex("hname");
        rchid = cursor.getColumnIndex("rch_id");
        mobile = cursor.getColumnIndex("mobile");
        lmp = cursor.getColumnIndex("lmp");

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(layout, parent, false);
        // getCursor() is already on this row; bindView then runs on the same view and fills it
        // again.
        bindData(v, context, getCursor());
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    private void bindData(View view, Context context, Cursor cursor) {
        TextView nameHere = (TextView) view.findViewById(R.id.advanced_single_name);
        TextView f_name = (TextView) view.findViewById(R.id.advanced_single_hname);
        TextView rchID = (TextView) view.findViewById(R.id.advanced_single_rchid);
        TextView mobileNo = (TextView) view.findViewById(R.id.advanced_single_mobileno);
        TextView Lmp = (TextView) view.findViewById(R.id.advanced_single_lampdate);

        // Unlike the other adapters, no date formatting is applied, not even to lmp. A null column
        // leaves its TextView empty, because these values are not concatenated.
        nameHere.setText(cursor.getString(nameCol));
        f_name.setText(cursor.getString(hnamecol));
        rchID.setText(cursor.getString(rchid));
        mobileNo.setText(cursor.getString(mobile));
        Lmp.setText(cursor.getString(lmp));
    }
}
