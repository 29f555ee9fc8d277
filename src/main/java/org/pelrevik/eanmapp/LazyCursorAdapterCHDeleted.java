/*
 * Renders a list row with name and husband's name, mobile, RCH id, registration date, a tracking
 * count, sync icon and photo thumbnail, and tints the row by its visit count. The DBAdapter passed
 * to the constructor is kept and queried on every bind through getEcTrackingList_new, so each
 * bound row opens and closes its own cursor. Column indices are fixed at construction from the
 * first cursor; newView and bindView both go through bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterCHDeleted extends SimpleCursorAdapter {
    int layout;
    /**
     * Indices from getColumnIndex, -1 for a name absent from the constructor's cursor. ID reads
     * the id column and CASE_NO the case_no column; both key the tracking query. ecsCol reads _id
     * and names the photo file.
     */
    int nameCol, hnamecol, ecsCol, childCol, resourceCol, visitCol, mobileCol, rchSrNo, regDateCol, syncStatusCol, ID, CASE_NO;
    DBAdapter mydb;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    /**
     * The caller supplies the DBAdapter that bindData queries for tracking rows.
     */
    public LazyCursorAdapterCHDeleted(Context context, int mylayout, Cursor c, String[] from, int[] to, DBAdapter mydb) {

        super(context, mylayout, c, from, to);
        layout = mylayout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnamecol = c.getColumnIndex("hname");
        ecsCol = c.getColumnIndex("_id");
        childCol = c.getColumnIndex("child");
        resourceCol = c.getColumnIndex("resources");
        visitCol = c.getColumnIndex("visit_no");
        mobileCol = c.getColumnIndex("mobile");
        rchSrNo = c.getColumnIndex("rch_id");
        regDateCol = c.getColumnIndex("ex_text2");
        syncStatusCol = c.getColumnIndex("sent");
        ID = c.getColumnIndex("id");
        CASE_NO = c.getColumnIndex("case_no");
        this.mydb = mydb;
    }


    @Override
    public View newView(Context context, Cursor cr, ViewGroup parent) {

        View vi = inflater.inflate(layout, parent, false);

        // The adapter's cursor is already on this row, so getCursor() matches cr. getView binds
        // again with bindView after this returns.
        Cursor c = getCursor();

        bindData(vi, context, c);
        return vi;
    }

    @Override
    public void bindView(View v, Context context, Cursor cr) {

        bindData(v, context, cr);
    }

    private void bindData(View v, Context context, Cursor c) {
        LinearLayout vi = (LinearLayout) v.findViewById(R.id.linearLayout_list_row_main);
        TextView name = (TextView) v.findViewById(R.id.name_entry);
        TextView edd = (TextView) v.findViewById(R.id.edd_entry);
        TextView dob = (TextView) v.findViewById(R.id.dob_entry);
        TextView sl = (TextView) v.findViewById(R.id.slno);
        TextView tvRegDate = (TextView) v.findViewById(R.id.date_reg);
        ImageView sync = (ImageView) v.findViewById(R.id.sync_status);
        TextView count = (TextView) v.findViewById(R.id.count);
        count.setText((c.getPosition() + 1) + "");
        ImageView imagewomen = (ImageView) v.findViewById(R.id.list_image);
        name.setText(c.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + c.getString(hnamecol));
        // Provisional text; the pending branch of the sync check below may replace it.
        dob.setText(context.getResources().getString(R.string.lb_av_rchid) + c.getString(rchSrNo));
        edd.setText(context.getResources().getString(R.string.lb_lc_mob) + c.getString(mobileCol));
        // Only the row count is needed: the number of tracking rows for this record's id and
        // case_no becomes sl, and the cursor is closed straight away.
        Cursor trackingCursor = mydb.getEcTrackingList_new(c.getString(ID), c.getString(CASE_NO));
        sl.setText(trackingCursor.getCount()+ "");
        trackingCursor.close();
        // ex_text2 supplies the registration date, formatted through strtodate.
        tvRegDate.setText(context.getResources().getString(R.string.lb_lcae_rd) + DBAdapter.strtodate(c.getString(regDateCol)));
        // An empty visit_no counts as 0: "" tints the row #DFE3C2, while "2" gives white. A null
        // or non-numeric visit_no throws, is swallowed, and leaves the background unchanged, so a
        // recycled row keeps the colour of the row it showed before.
        try {
            String visitNumber = c.getString(visitCol);
            visitNumber = visitNumber.toString().equalsIgnoreCase("") ? "0" : visitNumber.toString();
            long visits = Long.parseLong(visitNumber);
            // rows without any visit get a highlighted background
            if (visits == 0) {
                vi.setBackgroundColor(Color.parseColor("#DFE3C2"));
            } else {
                vi.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception ex) {
        }
        // A non-null rch_id with sent null or anything but "0" shows tick, even when rch_id is
        // "0". Any other combination shows pending.
        if (c.getString(rchSrNo) != null && (c.getString(syncStatusCol) == null || !c.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            sync.setImageResource(R.drawable.tick);
        } else {
            sync.setImageResource(R.drawable.pending);
            // For pending rows, a null or "0" rch_id shows id awaited; any other value shows the
            // raw rch_id under the RCH label, without strtodate.
            if (c.getString(rchSrNo) == null)
                dob.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            else if (c.getString(rchSrNo).equalsIgnoreCase("0"))
                dob.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            else
                dob.setText(context.getResources().getString(R.string.lb_cml_rchid) + c.getString(rchSrNo));
        }

        // The photo file is Download/<_id>.jpg under external storage; a null _id gives null.jpg.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + c.getString(ecsCol) + ".jpg";
        imageLoader.DisplayThumbnail(path, imagewomen);
    }

}
