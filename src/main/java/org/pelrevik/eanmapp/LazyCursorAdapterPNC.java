/*
 * Fills list rows from a cursor, looking each column up by name on every bind, so no indices are
 * cached. It works with any cursor that has the columns _id, rch_id, name, hname, mobile and
 * aadhar_no. newView and bindView both call bindData, which writes those six values and the
 * 1-based row position into the row's text views.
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

public class LazyCursorAdapterPNC extends SimpleCursorAdapter {

    LayoutInflater inflater;
    int layout;

    /**
     * flags is passed unchanged to SimpleCursorAdapter.
     */
    public LazyCursorAdapterPNC(Context context, int layout, Cursor c,
            String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {
        bindData(v, context, c);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View retval = inflater.inflate(layout, parent, false);
        // Uses the cursor the framework passed in, which is already on this row.
        bindData(retval, context, cursor);
        return retval;
    }

    private void bindData(View retval, Context context, Cursor c) {
        int currentPos = c.getPosition();

        TextView tv_item_sno = (TextView) retval
                .findViewById(R.id.tv_item_sno);
        TextView tv_item_rch_id = (TextView) retval
                .findViewById(R.id.tv_item_rch_id);
        TextView tv_item_pw_name = (TextView) retval
                .findViewById(R.id.tv_item_pw_name);
        TextView tv_item_husband_name = (TextView) retval
                .findViewById(R.id.tv_item_husband_name);
        TextView tv_item_phone_no = (TextView) retval
                .findViewById(R.id.tv_item_phone_no);
        TextView tv_item_aadhaar_no = (TextView) retval
                .findViewById(R.id.tv_item_aadhaar_no);
        TextView tv_item_page_no = (TextView) retval
                .findViewById(R.id.tv_item_page_no);

        tv_item_sno.setText(getValueFromCursor(c, "_id"));
        tv_item_rch_id.setText(getValueFromCursor(c, "rch_id"));
        tv_item_pw_name.setText(getValueFromCursor(c, "name"));
        tv_item_husband_name.setText(getValueFromCursor(c, "hname"));
        tv_item_phone_no.setText(getValueFromCursor(c, "mobile"));
        tv_item_aadhaar_no.setText(getValueFromCursor(c, "aadhar_no"));
        // Page number is position + 1, so the first row reads "1".
        tv_item_page_no.setText((currentPos + 1) + "");

    }

    /**
     * Returns the column's string, or "" when it is null or the literal text "null"; e.g. a stored
     * "null" shows as blank. The index is looked up afresh on each of the three reads.
     */
    private String getValueFromCursor(Cursor c, String columnName) {
        // Logs the column name on every lookup, six times per bound row.
        PrintLogClass.printLogE("Value PNC", columnName);
        return (c.getString(c.getColumnIndex(columnName)) != null && !c
                .getString(c.getColumnIndex(columnName)).equals("null")) ? c
                .getString(c.getColumnIndex(columnName)) : "";
    }

}
