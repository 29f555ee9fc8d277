/*
 * Fills list rows from a cursor of registration records and marks each row with a sync icon. The
 * constructor caches the column indices. newView and bindView both go through bindData, which
 * writes the name with hname, RCH id, case number, mobile and survey date, and loads a thumbnail
 * keyed by the id column. To choose the icon it first asks DBAdapter whether the row's ec_no was
 * rejected, then falls back to rch_id and the sent flag; in the pending case it also rewrites the
 * RCH id text.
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

public class LazyCursorAdapterPreg extends SimpleCursorAdapter {

    private LayoutInflater inflater = null;
    private int layout;
    public ImageLoader imageLoader;
    int nameCol,hnamecol,ecsCol,childCol,resourceCol,rchIdCol,mobileCol,rchCol,regDateCol,syncStatusCol,moid_in_ecs,caseNoCol;
    /**
     * Set from DBAdapter.getInstance on every bind and used only for the rejection check.
     */
    DBAdapter mydb;



    public LazyCursorAdapterPreg(Context context, int layout, Cursor c, String[] from, int[] to)

    {
        super(context, layout, c, from, to);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnamecol = c.getColumnIndex("hname");
        ecsCol= c.getColumnIndex("id");
        childCol = c.getColumnIndex("child");
        resourceCol = c.getColumnIndex("resources");
        rchIdCol=c.getColumnIndex("rch_id");
        mobileCol=c.getColumnIndex("mobile");
        rchCol=c.getColumnIndex("rch_id");
        regDateCol = c.getColumnIndex("survey_date");
        syncStatusCol=c.getColumnIndex("sent");
        moid_in_ecs = c.getColumnIndex("ec_no");
        caseNoCol=c.getColumnIndex("case_no");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View retval = inflater.inflate(layout, parent, false);
        bindData(retval, context, getCursor());

        return retval;
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {

        bindData(v, context, c);
    }

    private void bindData(View v, Context context, Cursor c){

        TextView tvName = (TextView) v.findViewById(R.id.name_entry);
        TextView tvDOB  = (TextView) v.findViewById(R.id.edd_entry);
        TextView tvMobile = (TextView) v.findViewById(R.id.dob_entry);
        TextView tvSlNo = (TextView) v.findViewById(R.id.slno);
        TextView tvDateRegistered = (TextView) v.findViewById(R.id.date_reg);
        ImageView tvSyncStatus = (ImageView) v.findViewById(R.id.sync_status);
        TextView tvCaseNo=(TextView)v.findViewById(R.id.tvCase_no);

        // The slno view always shows "0" here.
        tvSlNo.setText(String.valueOf("0"));

        TextView tvCount = (TextView) v.findViewById(R.id.count);
        tvCount.setText(""+(c.getPosition()+1));



        ImageView list_image = (ImageView) v.findViewById(R.id.list_image);


        // No spaces are added around lb_lc_wo, so that string carries any spacing.
        tvName.setText(c.getString(nameCol) +context.getResources().getString(R.string.lb_lc_wo) + c.getString(hnamecol));
        tvDOB.setText(context.getResources().getString(R.string.lb_av_rchid)+" "+c.getString(rchCol));
        tvCaseNo.setText(context.getResources().getString(R.string.lb_lcae_caseno)+" "+c.getString(caseNoCol));
        tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+" "+c.getString(mobileCol));
        // survey_date goes through DBAdapter.strtodate and follows the lb_lc_lvd label and a
        // colon.
        tvDateRegistered.setText(context.getResources().getString(R.string.lb_lc_lvd)+": "+DBAdapter.strtodate(c.getString(regDateCol)));

        // This is the default icon; every branch below sets the icon again, so a recycled row
        // never keeps an earlier row's icon.
        tvSyncStatus.setImageResource(R.drawable.tick);

        // sync status icon: rejected, synced or pending
        mydb = DBAdapter.getInstance(context);
        // Rejection is checked first, and only when ec_no is present.
        if (c.getString(moid_in_ecs) != null && mydb.isRecordrejected(c.getString(moid_in_ecs))) {
            tvSyncStatus.setImageResource(R.drawable.rejected);
        } else if (c.getString(rchCol) != null && (c.getString(syncStatusCol) == null || !c.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            tvSyncStatus.setImageResource(R.drawable.tick);
        } else {

            // Pending rows: rch_id "123" with sent "0" shows the lb_cml_rchid label with the
            // strtodate form of "123", while a null or "0" rch_id shows id_awaited.
            if (c.getString(rchCol) == null) {
                tvDOB.setText(context.getResources().getString(R.string.lb_av_rchid) + " " + context.getResources().getString(R.string.id_awaited));
            } else if (c.getString(rchCol).equalsIgnoreCase("0")) {
                tvDOB.setText(context.getResources().getString(R.string.lb_av_rchid) + " " + context.getResources().getString(R.string.id_awaited));
            } else tvDOB.setText(context.getResources().getString(R.string.lb_cml_rchid) + " " + DBAdapter.strtodate(c.getString(rchCol)));


            tvSyncStatus.setImageResource(R.drawable.pending);
        }



        // The thumbnail uses the id column, not _id, e.g. id 15 gives <root>/Download/15.jpg.
        String imgPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + Environment.DIRECTORY_DOWNLOADS
                + "/"
                + c.getString(ecsCol) + ".jpg";

        imageLoader.DisplayThumbnail(imgPath, list_image);
    }


}
