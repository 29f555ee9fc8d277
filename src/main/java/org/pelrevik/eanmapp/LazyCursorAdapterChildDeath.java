/*
 * Renders a child-death list row: the child's name, or a birth-order label with the mother's name
 * when the child is unnamed, plus the date of birth, RCH id, 1-based position and a photo
 * thumbnail. Column indices come from the constructor's cursor, and newView and bindView both
 * route to bindData. The death date is written into tvRegDate, but that view is set to GONE first,
 * so it takes no space and does not show.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterChildDeath extends SimpleCursorAdapter {
    int layout;

    /**
     * Indices from getColumnIndex, -1 for an absent name. nameCol reads the child's name (cname);
     * motherNameCol reads the mother's (name).
     */
    int nameCol, motherNameCol, dobCol, mobileCol, slCol, rchCol, infantCol, death_of_death, lastvisitdate;
    DBAdapter mydb;
    int syncStatusCol;
    int anc1, anc2, anc3, anc4;

    public LazyCursorAdapterChildDeath(Context context, int mylayout, Cursor c, String[] from, int[] to) {

        super(context, mylayout, c, from, to);
        layout = mylayout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("cname");
        motherNameCol = c.getColumnIndex("name");
        // In bindData, the dob TextView is R.id.edd_entry and the edd TextView is R.id.dob_entry.
        dobCol = c.getColumnIndex("dob");
        lastvisitdate = c.getColumnIndex("imnci_date");
        mobileCol = c.getColumnIndex("mobile");
        slCol = c.getColumnIndex("_id");
        rchCol = c.getColumnIndex("crch_id");
        death_of_death = c.getColumnIndex("cdeath_date");
        // infant_no is the number that selects the unnamed-child label in bindData.
        infantCol = c.getColumnIndex("infant_no");
    }

    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    @Override
    public View newView(Context context, Cursor cr, ViewGroup parent) {

        View vi = inflater.inflate(layout, parent, false);

        // The adapter's cursor is already on this row, so getCursor() matches cr; getView binds
        // once more through bindView.
        Cursor c = getCursor();

        bindData(vi, context, c);
        return vi;
    }

    @Override
    public void bindView(View v, Context context, Cursor cr) {

        bindData(v, context, cr);
    }

    private void bindData(View v, Context context, Cursor c) {
        TextView name = (TextView) v.findViewById(R.id.name_entry);
        TextView dob = (TextView) v.findViewById(R.id.edd_entry);
        TextView edd = (TextView) v.findViewById(R.id.dob_entry);
        TextView count = (TextView) v.findViewById(R.id.count);
        TextView tvRegDate = (TextView) v.findViewById(R.id.date_reg);
        // The first row, at cursor position 0, shows 1.
        count.setText((c.getPosition() + 1) + "");
        ImageView sync = (ImageView) v.findViewById(R.id.sync_status);
        ImageView imagewomen = (ImageView) v.findViewById(R.id.list_image);
        name.setText((c.getString(nameCol)));
        if (c.getString(nameCol) != null) {
            name.setText((c.getString(nameCol)));
        } else {
            // unnamed child: label by birth order and mother's name
            if (c.getInt(infantCol) == 1) {
                name.setText(context.getResources().getString(R.string.lb_lcai_fbo) + " " + c.getString(motherNameCol));
            }
            if (c.getInt(infantCol) == 2) {
                name.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " " + c.getString(motherNameCol));
            }
            if (c.getInt(infantCol) == 3) {
                name.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " " + c.getString(motherNameCol));
            }
            if (c.getInt(infantCol) == 4) {
                name.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " " + c.getString(motherNameCol));
            }
            if (c.getInt(infantCol) == 5) {
                name.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " " + c.getString(motherNameCol));
            }
            if (c.getInt(infantCol) == 6) {
                name.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " " + c.getString(motherNameCol));
            }
            if (c.getInt(infantCol) == 0) {
                name.setText(context.getResources().getString(R.string.lb_irr_babyof) + " " + c.getString(motherNameCol));
            }
        }

        // The dob_entry view shows the RCH id as stored, with no strtodate; a null id prints as
        // null.
        edd.setText(context.getResources().getString(R.string.lb_av_rchid) + c.getString(rchCol));
        // These branches write RCH or id-awaited text into the edd_entry view, but the statement
        // right after them overwrites it with the date of birth. That view therefore always ends
        // up showing the date of birth.
        if (c.getString(rchCol) == null)
            dob.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
        else if (c.getString(rchCol).equalsIgnoreCase("0"))
            dob.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
        else
            dob.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(c.getString(rchCol)));
        dob.setText(context.getResources().getString(R.string.lb_lc_dob) + DBAdapter.strtodate(c.getString(dobCol)));
        // Hidden before its text is set, so the death date never appears in the row.
        tvRegDate.setVisibility(View.GONE);
        try {
            // A null cdeath_date prints as "Death Date : null".
            tvRegDate.setText("Death Date : " + c.getString(death_of_death));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The photo is read from Download/<_id>.jpg under external storage; for example, _id 5
        // gives .../Download/5.jpg.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + c.getString(slCol) + ".jpg";
        imageLoader.DisplayThumbnail(path, imagewomen);
    }

}
