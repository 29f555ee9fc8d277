/*
 * Binds abortion-case rows showing name with husband's name, mobile number, RCH ID, case number,
 * abortion date and care type, a sync-status icon and a thumbnail. The DBAdapter comes from the
 * caller. Each bind makes two lookups keyed by the row's _id, one for the abortion date and one
 * for the care type, plus one for the rejection check. Column positions are cached in the
 * constructor, so later cursors must keep the same columns. newView and bindView both go through
 * bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterAbortion extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    int nameCol, hnameCol, eddCol, mobileCol, rchCol, anc1, anc2, anc3, anc4, anc5, anc6, anc7, syncStatusCol, caseNoCol;
    int slCol, anc_check;

    DBAdapter mydb;

    /**
     * Unlike LazyCursor, this adapter receives the database helper from the caller instead of
     * calling DBAdapter.getInstance.
     */
    public LazyCursorAdapterAbortion(Context context, int layout, Cursor cursor, String[] from, int[] to, DBAdapter adapter) {
        super(context, layout, cursor, from, to);
        this.layout = layout;
        this.mydb = adapter;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);

        nameCol = cursor.getColumnIndex("name");
        hnameCol = cursor.getColumnIndex("hname");
        eddCol = cursor.getColumnIndex("edd");
        mobileCol = cursor.getColumnIndex("mobile");
        // _id is the key for the abortion lookups, the rejection check and the photo file name.
        slCol = cursor.getColumnIndex("_id");
        anc_check = cursor.getColumnIndex("anc_checkup");
        rchCol = cursor.getColumnIndex("mcts_id");
        anc1 = cursor.getColumnIndex("anc1_date");
        anc2 = cursor.getColumnIndex("anc2_date");
        anc3 = cursor.getColumnIndex("anc3_date");
        anc4 = cursor.getColumnIndex("anc4_date");
        anc5 = cursor.getColumnIndex("anc5_date");
        anc6 = cursor.getColumnIndex("anc6_date");
        anc7 = cursor.getColumnIndex("anc7_date");
        syncStatusCol = cursor.getColumnIndex("sent");
        caseNoCol = cursor.getColumnIndex("case_no");

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(layout, parent, false);
        // As in LazyCursor, getCursor() is already on this row, and the following bindView call
        // fills the view again.
        bindData(v, context, getCursor());
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    private void bindData(View view, Context context, Cursor cursor) {
        TextView nameHere = (TextView) view.findViewById(R.id.name_entry);
        TextView edd = (TextView) view.findViewById(R.id.edd_entry);
        TextView dob = (TextView) view.findViewById(R.id.dob_entry);
        TextView slno = (TextView) view.findViewById(R.id.slno);
        TextView count = (TextView) view.findViewById(R.id.count);
        TextView status = (TextView) view.findViewById(R.id.date_reg);
        // Shows a one-based row number: cursor position 0 shows 1.
        count.setText("" + (cursor.getPosition() + 1));
        ImageView status1 = (ImageView) view.findViewById(R.id.sync_status);

        ImageView img = (ImageView) view.findViewById(R.id.list_image);

        // No spaces are added between the values and the label; a null name prints as the text
        // null.
        String name = cursor.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnameCol);
        nameHere.setText(name);
        // The view IDs don't match their contents here: dob_entry gets the mobile number and
        // edd_entry gets the RCH ID.
        dob.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));
        edd.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));
        LinearLayout lay = (LinearLayout) view.findViewById(R.id.list_lay1);
        // INVISIBLE hides the list_lay1 block but keeps its space in the row, unlike GONE.
        lay.setVisibility(View.INVISIBLE);
        TextView cn = (TextView) view.findViewById(R.id.tvCase_no);
        cn.setText(context.getResources().getString(R.string.lb_lcae_caseno) + cursor.getString(caseNoCol));

        //For abortion completed date and care type
        String abortCompDate = mydb.getAbortionDate(cursor.getString(slCol));
        // Date and care type come from two separate DBAdapter calls with the same _id and are
        // shown together in date_reg, date first.
        String careType = mydb.getAbortionType(cursor.getString(slCol));
        status.setText(context.getResources().getString(R.string.abortion_date) + ": " + DBAdapter.strtodate(abortCompDate) + " " + context.getResources().getString(R.string.lb_dashboard_27) + careType);

        // Rejected records get the rejected icon and keep the RCH ID text set above.
        if (cursor.getString(slCol) != null && mydb.isRecordrejected(cursor.getString(slCol))) {
            status1.setImageResource(R.drawable.rejected);
        } else {

            // Shows the tick when an RCH ID exists and sent is null or anything but "0". For
            // example, an ID with sent "0" falls through to pending.
            if (cursor.getString(rchCol) != null && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
                status1.setImageResource(R.drawable.tick);
            } else {
                status1.setImageResource(R.drawable.pending);
                // With no RCH ID, or an ID of "0", the awaited label replaces the ID text.
                if (cursor.getString(rchCol) == null)
                    edd.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
                else if (cursor.getString(rchCol).equalsIgnoreCase("0"))
                    edd.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
                else edd.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));
            }
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DOWNLOADS
                + "/" + cursor.getString(slCol) + ".jpg";
        // The thumbnail path follows the row's _id: _id 7 gives 7.jpg in the Downloads directory
        // of external storage.
        imageLoader.DisplayThumbnail(path, img);
    }

}
