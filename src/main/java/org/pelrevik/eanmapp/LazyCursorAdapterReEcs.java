/*
 * Fills list rows from a cursor with name, hname, rch_id, case_no, mobile, visit_no and _id
 * columns, caching their indices once in the constructor. newView and bindView both go through
 * bindData. bindData shows the RCH id or an awaited text, hides the slno, date_reg and list_lay1
 * views, and loads a thumbnail keyed by _id from the Downloads folder.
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

public class LazyCursorAdapterReEcs extends SimpleCursorAdapter {

    private LayoutInflater inflater = null;
    DBAdapter dbAdapter;
    private int layout;
    public ImageLoader imageLoader;
    int nameCol,hnamecol,ecsCol,childCol,resourceCol,idCol,visitCol,mobileCol, CASE_NO;
    int lmp;
    int ex_text4Col;
    int caseNoCol;
    int rchSrNo;
    int regDateCol;
    int syncStatusCol;
    int ID;
    int survey_date;

	/**
	 * A non-null cursor is needed, since its column indices are read here; an absent column gives
	 * -1.
	 */
	public LazyCursorAdapterReEcs(Context context, int layout, Cursor c, String[] from, int[] to)

    {
        super(context, layout, c, from, to);
        dbAdapter = DBAdapter.getInstance(context);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnamecol = c.getColumnIndex("hname");
        ecsCol= c.getColumnIndex("_id");
        idCol= c.getColumnIndex("id");
        childCol = c.getColumnIndex("child");
        resourceCol = c.getColumnIndex("resources");
		visitCol = c.getColumnIndex("visit_no");
		mobileCol=c.getColumnIndex("mobile");
        rchSrNo=c.getColumnIndex("rch_id");
        regDateCol = c.getColumnIndex("ex_text5");
        syncStatusCol=c.getColumnIndex("sent");
        CASE_NO=c.getColumnIndex("case_no");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View retval = inflater.inflate(layout, parent, false);
        // Fills the new row from the adapter's cursor, which is already on this row.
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
        TextView tvCount= (TextView) v.findViewById(R.id.count);
        LinearLayout list_lay1=(LinearLayout)v.findViewById(R.id.list_lay1);


        tvCount.setText(""+(c.getPosition()+1));
        ImageView list_image = (ImageView) v.findViewById(R.id.list_image);


        // No spaces are added around lb_lc_wo; null name or hname shows as "null".
        tvName.setText(c.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + c.getString(hnamecol));
        tvDOB.setText(context.getResources().getString(R.string.lb_av_rchid)+" "+c.getString(rchSrNo));
        TextView tv_casenoc= (TextView) v.findViewById(R.id.tvCase_no);

        // A null or "0" rch_id shows the id_awaited text under lb_av_rchid. Any other value, e.g.
        // "987", shows lb_cml_rchid and the strtodate form of it, replacing the text set just
        // above.
        if(c.getString(rchSrNo)==null){
            tvDOB.setText(context.getResources().getString(R.string.lb_av_rchid)+" "+context.getResources().getString(R.string.id_awaited));
        }
        else if(c.getString(rchSrNo).equalsIgnoreCase("0")){
            tvDOB.setText(context.getResources().getString(R.string.lb_av_rchid)+" "+context.getResources().getString(R.string.id_awaited));
        }else tvDOB.setText(context.getResources().getString(R.string.lb_cml_rchid) + " "+DBAdapter.strtodate(c.getString(rchSrNo)));

        // A null case_no is shown as "null" after its label.
        tv_casenoc.setText(context.getResources().getString(R.string.lb_lcae_caseno) + " " + c.getString(CASE_NO));


        tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+" "+c.getString(mobileCol));

        // slno is hidden but still gets the visit_no text, and date_reg stays INVISIBLE, keeping
        // its space.
        tvSlNo.setVisibility(View.GONE);
        tvDateRegistered.setVisibility(View.INVISIBLE);
        tvSlNo.setText(c.getString(visitCol));


        // For example, _id 3 gives <root>/Download/3.jpg.
        String imgPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + Environment.DIRECTORY_DOWNLOADS
                + "/"
                + c.getString(ecsCol) + ".jpg";

        imageLoader.DisplayThumbnail(imgPath, list_image);
        // list_lay1 is set GONE after the image call, so it takes no space in the row.
        list_lay1.setVisibility(View.GONE);
    }


}
