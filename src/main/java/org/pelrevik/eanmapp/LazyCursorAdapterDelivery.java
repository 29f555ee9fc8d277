/*
 * Binds delivered-mother cursor rows to a list item showing the name with the husband's name, an
 * RCH ID or EDD line, mobile, case number, pnc_checkup value, last PNC visit date, a sync-status
 * icon and a thumbnail. Column indexes are resolved once in the constructor; newView and bindView
 * both delegate to bindData. The last visit date and the rejected status come from the shared
 * DBAdapter instance, queried per row by the row's _id. The status branch can overwrite the RCH ID
 * line written earlier.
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

public class LazyCursorAdapterDelivery extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    int nameCol,hnameCol, dobCol, slCol, mnCol, rchCol, mobileCol, eddCol;
    /**
     * Indexes of the six PNC date columns; binding only checks whether all of them are -1 and
     * never reads their values.
     */
    int PNC_VISIT1;
    int PNC_VISIT2;
    int PNC_VISIT3;
    int PNC_VISIT4;
    int PNC_VISIT5;
    int PNC_VISIT6;
    int syncStatusCol;
    int caseNoCol;
    /**
     * Shared database obtained through DBAdapter.getInstance and used during binding for per-row
     * lookups.
     */
    DBAdapter mydb;

    public LazyCursorAdapterDelivery(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.layout = layout;
        mydb=DBAdapter.getInstance(context);
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);

        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        dobCol = c.getColumnIndex("dob");
        slCol = c.getColumnIndex("_id");
        mnCol = c.getColumnIndex("pnc_checkup");
        rchCol = c.getColumnIndex("mcts_id");
        mobileCol = c.getColumnIndex("mobile");
        eddCol = c.getColumnIndex("edd");
        PNC_VISIT1=c.getColumnIndex("pnc1_date");
        PNC_VISIT2=c.getColumnIndex("pnc2_date");
        PNC_VISIT3=c.getColumnIndex("pnc3_date");
        PNC_VISIT4=c.getColumnIndex("pnc4_date");
        PNC_VISIT5=c.getColumnIndex("pnc5_date");
        PNC_VISIT6=c.getColumnIndex("pnc6_date");
        syncStatusCol = c.getColumnIndex("sent");
        caseNoCol = c.getColumnIndex("case_no");
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        bindData(view, context, getCursor());
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    private void bindData(View view, Context context, Cursor cursor) {

        TextView tv_name = (TextView) view.findViewById(R.id.name_entry);
        TextView dob = (TextView) view.findViewById(R.id.dob_entry);
        TextView edd = (TextView) view.findViewById(R.id.edd_entry);
        TextView tvslno = (TextView) view.findViewById(R.id.slno);
        TextView date_reg = (TextView) view.findViewById(R.id.date_reg);
        TextView pos = (TextView) view.findViewById(R.id.count);
        ImageView pImg = (ImageView) view.findViewById(R.id.sync_status);
         TextView caseno = (TextView) view.findViewById(R.id.tvCase_no);

        pos.setText(""+(cursor.getPosition()+1));
         ImageView iv_image = (ImageView) view.findViewById(R.id.list_image);
        tv_name.setText(cursor.getString(nameCol) + " " + context.getResources().getString(R.string.lb_lc_wo) + " " + cursor.getString(hnameCol));
        // A non-null dob selects the RCH ID line; a null dob falls back to the formatted EDD
        // instead.
        if(cursor.getString(dobCol) != null){
            dob.setText(context.getResources().getString(R.string.lb_av_rchid)+ " " + DBAdapter.strtodate(cursor.getString(rchCol)));
        }
        else{
            dob.setText(context.getResources().getString(R.string.lb_lc_edd)+ " " +DBAdapter.strtodate(cursor.getString(eddCol)));
        }
        edd.setText(context.getResources().getString(R.string.lb_lc_mob)+ " " +cursor.getString(mobileCol));
        caseno.setText(context.getResources().getString(R.string.lb_lcae_caseno)+ " " +cursor.getString(caseNoCol));

        if (cursor.getString(mnCol) != null)
            tvslno.setText(cursor.getString(mnCol)); else tvslno.setText("0");

        // No PNC date columns in the cursor means no visit yet
        if(PNC_VISIT1 == -1 && PNC_VISIT2 == -1 && PNC_VISIT3 == -1 && PNC_VISIT4 == -1 && PNC_VISIT5 == -1 && PNC_VISIT6 == -1)
        {
            date_reg.setText(context.getResources().getString(R.string.lb_lc_lvd)+ ": "+ context.getResources().getString(R.string.lb_lc_nvy));
        } else {
            // Otherwise the last PNC date is fetched from the database by _id and formatted; the
            // choice rests on which columns the query selected, not on the row's own date values.
            String delivery_date=mydb.getLastPNCDate(cursor.getString(slCol));
            date_reg.setText(context.getResources().getString(R.string.lb_lc_lvd)+ ": " + DBAdapter.strtodate(delivery_date));
        }



        // Status precedence: a failed record shows rejected first; otherwise a non-null mcts_id
        // with a sent value that is null or anything but "0" shows tick; everything else shows
        // pending. Example: mcts_id "A1" with sent "0" is pending.
        if (mydb.isRecordFailed(cursor.getString(slCol))) {
            pImg.setImageResource(R.drawable.rejected);
        } else if (cursor.getString(rchCol) != null && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            pImg.setImageResource(R.drawable.tick);
        } else {
            pImg.setImageResource(R.drawable.pending);

            // Pending rows rewrite the RCH line: a null ID shows the awaited text, while a present
            // ID (pending because sent is "0") shows the alternate label with the formatted ID.
            if (cursor.getString(rchCol) == null) {
                dob.setText(context.getResources().getString(R.string.lb_av_rchid)+ " " + context.getResources().getString(R.string.id_awaited));
            } else {
                dob.setText(context.getResources().getString(R.string.lb_cml_rchid)+ " " + DBAdapter.strtodate(cursor.getString(rchCol)));
            }
        }

        //INITIALIZE IMAGE PATH
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + cursor.getString(slCol) + ".jpg";
        //GET IMAGE FROM THE SDCARD AND DISPLAY
        imageLoader.DisplayThumbnail(imgPath, iv_image);
    }
}
