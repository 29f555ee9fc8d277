/*
 * Fills list rows with each person's Aadhar and bank details and lets the RCH ID cell open
 * UpdateDetailsDialogActivity for that person. bindView first lets SimpleCursorAdapter apply its
 * from/to mapping, then sets the serial number and text fields itself. It also builds a JSON
 * snapshot of the row, resolving the bank name through DBAdapter from bank_code. The isEdit flag
 * can be set through setIsEdit at any time, because it is read when a cell is clicked, not when
 * the row is bound.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LazyCursorAdapterAadharBank extends SimpleCursorAdapter {
    int hnameCol, nameCol, mobileCol;
    boolean isEdit;
    Context context;
    private DBAdapter mydb;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns this so the flag can be set in the same expression that creates the adapter.
     */
    public LazyCursorAdapterAadharBank setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        return this;
    }

    private LayoutInflater inflater = null;
    private int layout;

    public LazyCursorAdapterAadharBank(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        this.context = context;
        mydb = DBAdapter.getInstance(context);
        this.layout = layout;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // No binding happens here, because the framework calls bindView right after newView.
        View v = inflater.inflate(layout, null);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Runs the from/to mapping first; the setText calls below then overwrite any of the same
        // views it filled.
        super.bindView(view, context, cursor);


        TextView tv_sr_no = (TextView) view.findViewById(R.id.tv_sr_no);
        TextView tv_beneficiary_name = (TextView) view.findViewById(R.id.tv_beneficiary_name);
        TextView tv_husband_name = (TextView) view.findViewById(R.id.tv_husband_name);
        TextView tv_rch_id = (TextView) view.findViewById(R.id.tv_rch_id);
        TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);


        // Shows a one-based serial number: cursor position 4 shows 5.
        tv_sr_no.setText("" + (cursor.getPosition() + 1));
        // Column indices are looked up on every bind instead of being cached, so this works with
        // any cursor that has these column names.
        tv_beneficiary_name.setText(cursor.getString(cursor.getColumnIndex("name")));
        tv_husband_name.setText(cursor.getString(cursor.getColumnIndex("hname")));
        tv_rch_id.setText(cursor.getString(cursor.getColumnIndex("rch_id")));
        tv_mobile.setText(cursor.getString(cursor.getColumnIndex("mobile")));
        JSONObject finalJson = null;
        try {
            // The snapshot is taken now, while the cursor sits on this row, because by click time
            // the cursor will have moved elsewhere. org.json's put with a null value removes the
            // key, so null columns are left out of the JSON.
            finalJson = new JSONObject()
                    .put("aadharNo", cursor.getString(cursor.getColumnIndex("adhar")))
                    .put("age", cursor.getString(cursor.getColumnIndex("age")))
                    .put("mobile", cursor.getString(cursor.getColumnIndex("mobile")))
                    .put("rchId", cursor.getString(cursor.getColumnIndex("rch_id")))
                    .put("_id", cursor.getString(cursor.getColumnIndex("_id")))
                    .put("name", cursor.getString(cursor.getColumnIndex("name")) + " W/o " + cursor.getString(cursor.getColumnIndex("hname")))
                    .put("imgLoc", Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + Environment.DIRECTORY_DOWNLOADS
                            + "/" + cursor.getString(cursor.getColumnIndex("_id")) + ".jpg")
                    .put("accNo", cursor.getString(cursor.getColumnIndex("acc_no")))
                    .put("branchName", cursor.getString(cursor.getColumnIndex("branch_name")))
                    .put("ifsc", cursor.getString(cursor.getColumnIndex("ifsc_code")))
                    .put("bankName", mydb.getBankNameBaseCode(cursor.getString(cursor.getColumnIndex("bank_code"))))
            ;

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Copied to a final local so the anonymous listener can capture it. Each bind replaces the
        // listener, so a recycled view opens the row it now shows.
        final JSONObject finalJson1 = finalJson;
        tv_rch_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEdit() is evaluated at click time, so a later setIsEdit call also affects rows
                // already on screen.
                context.startActivity(new Intent(context, UpdateDetailsDialogActivity.class).putExtra("jsonInfo", finalJson1.toString()).putExtra("isEdit", isEdit()));

            }
        });

    }

}
