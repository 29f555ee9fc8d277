/*
 * Labels each row of a cursor-backed list with the first ANC visit whose status column reads "Not
 * Given", checking ANC1_Status through ANC4_Status in that order. newView picks a label when it
 * creates a row, and bindView chooses again each time a row is shown or recycled. Both read the
 * columns through getValueFromCursor. bindView does not call the superclass, so the from/to
 * mapping passed to the constructor is not applied.
 */
package org.pelrevik.vhnd;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

public class LazyCursorAdapterAllDueServiceList extends SimpleCursorAdapter {

    LayoutInflater inflater;
    int layout;


    public LazyCursorAdapterAllDueServiceList(Context context, int layout, Cursor c,
                                              String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        cursor.getPosition();
        // Matching is exact and case-sensitive, and a NULL or "null" status comes back as "" and
        // never matches. If no status is "Not Given", the text is cleared so a recycled view does
        // not keep its earlier text.
        TextView  tvServiceName = (TextView) view.findViewById(R.id.tv_item_servic_name);
        // Show the first ANC visit that has not been given yet
        if (getValueFromCursor(cursor, "ANC1_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 1");
        } else if (getValueFromCursor(cursor, "ANC2_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 2");
        } else if (getValueFromCursor(cursor, "ANC3_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 3");
        } else if (getValueFromCursor(cursor, "ANC4_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 4");
        } else {
            tvServiceName.setText("");
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // CursorAdapter.getView calls bindView right after newView, so bindView's choice,
        // including its clearing branch, replaces the label set here.
        View view = inflater.inflate(layout, parent, false);
        cursor.getPosition();
        TextView  tvServiceName = (TextView) view.findViewById(R.id.tv_item_servic_name);
        if (getValueFromCursor(cursor, "ANC1_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 1");
        } else if (getValueFromCursor(cursor, "ANC2_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 2");
        } else if (getValueFromCursor(cursor, "ANC3_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 3");
        } else if (getValueFromCursor(cursor, "ANC4_Status").equals("Not Given")) {
            tvServiceName.setText("ANC 4");
        }
        return view;
    }

    /**
     * Returns "" for SQL NULL or for the exact text "null", and otherwise returns the column text.
     * A value such as "not given" therefore fails the case-sensitive status checks.
     */
    private String getValueFromCursor(Cursor cursor, String key) {
        PrintLogClass.printLogE("Value PNC",key);
        return cursor.getString(cursor.getColumnIndex(key)) != null
                && !cursor.getString(cursor.getColumnIndex(key)).equals("null") ? cursor
                .getString(cursor.getColumnIndex(key)) : "";
    }

}
