/*
 * Binds eligible-couple cursor rows to a list item with id, RCH ID, woman's and husband's names,
 * mobile, Aadhaar number and a 1-based row number. It resolves each column by name on every bind
 * through getValueFromCursor instead of caching indexes. The flags argument is passed through to
 * SimpleCursorAdapter. Missing values appear as empty text rather than "null".
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterEC extends SimpleCursorAdapter {

    int layout;
    LayoutInflater inflater;
    public LazyCursorAdapterEC(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context,  Cursor cursor) {
        bindData(view, context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        // Uses the cursor argument, which the framework has positioned on the row being created.
        bindData(view, context, cursor);
        return view;
    }

    private void bindData(View v, Context context, Cursor cursor) {
        int position = cursor.getPosition();

        TextView tv_item_serial_number = (TextView) v.findViewById(R.id.tv_item_sno);
        TextView tv_item_rch_id = (TextView) v.findViewById(R.id.tv_item_rch_id);
        TextView tv_item_woman_name = (TextView) v.findViewById(R.id.tv_item_woman_name);
        TextView tv_item_husband_name = (TextView) v.findViewById(R.id.tv_item_husband_name);
        TextView tv_item_phone_no = (TextView) v.findViewById(R.id.tv_item_phone_no);
        TextView tv_item_aadhaar_no = (TextView) v.findViewById(R.id.tv_item_aadhaar_no);
        TextView tv_item_page_no = (TextView) v.findViewById(R.id.tv_item_page_no);

        tv_item_serial_number.setText(getValueFromCursor(cursor, "id"));
        tv_item_rch_id.setText(getValueFromCursor(cursor, "rch_id"));
        tv_item_woman_name.setText(getValueFromCursor(cursor, "name"));
        tv_item_husband_name.setText(getValueFromCursor(cursor, "hname"));
        tv_item_phone_no.setText(getValueFromCursor(cursor, "mobile"));
        tv_item_aadhaar_no.setText(getValueFromCursor(cursor, "adhar"));
        // position + 1 + "" adds numerically first, so position 2 gives "3", not "21".
        tv_item_page_no.setText(position + 1 + "");
    }

    // Returns the column's value, or "" when it is null or the text "null"
    private String getValueFromCursor(Cursor cursor, String column) {
        // Both a SQL NULL and the four-letter text "null" map to "", so a value stored as the
        // string "null" displays blank.
        String value = (  (cursor.getString(cursor.getColumnIndex(column)) == null) || (cursor.getString(cursor.getColumnIndex(column)).equals("null")) )
                ?"" : cursor.getString(cursor.getColumnIndex(column));
        return  value;
    }
}
