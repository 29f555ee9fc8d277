/*
 * Binds cursor rows into list items. The constructor caches the column indices, and both newView
 * and bindView fill the row through bindData. Each row shows its position, the name joined to
 * hname, mobile, the mcts_id value, the anc_checkup value and a thumbnail keyed by _id from the
 * Downloads folder. The list_lay1 block and the date_reg view are hidden on every row.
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

public class LazyCursorAdapterMDeath extends SimpleCursorAdapter {

    private LayoutInflater inflater = null;
    private int layout;
    public ImageLoader imageLoader;
    int nameCol,hnameCol,mctsIdCol,mobileCol,slCol,mnCol,rchCol;


	/**
	 * Needs a non-null cursor; the indices cached here are tied to that cursor's column layout.
	 */
	public LazyCursorAdapterMDeath(Context context, int layout, Cursor c, String[] from, int[] to)

    {
        super(context, layout, c, from, to);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        mctsIdCol= c.getColumnIndex("mcts_id");
        mobileCol = c.getColumnIndex("mobile");
		slCol = c.getColumnIndex("_id");
		mnCol = c.getColumnIndex("anc_checkup");
		rchCol=c.getColumnIndex("rchSrNo");

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        View retval = inflater.inflate(layout, parent, false);
        // Fills the new row at once from the adapter's cursor, which is already positioned on this
        // row.
        bindData(retval, context, getCursor());

        return retval;

    }

    @Override
    public void bindView(View v, Context context, Cursor c) {

        bindData(v, context, c);
    }

    private void bindData(View v, Context context, Cursor c){

        TextView tvName = (TextView) v.findViewById(R.id.name_entry);
        TextView tvRchId  = (TextView) v.findViewById(R.id.edd_entry);
        TextView tvMobile = (TextView) v.findViewById(R.id.dob_entry);
        TextView tvSlNo = (TextView) v.findViewById(R.id.slno);
        TextView tvCount = (TextView) v.findViewById(R.id.count);
        TextView tvDateRegistered = (TextView) v.findViewById(R.id.date_reg);
        LinearLayout list_lay1=(LinearLayout)v.findViewById(R.id.list_lay1);
        // list_lay1 goes INVISIBLE and keeps its space, while date_reg goes GONE and takes none.
        list_lay1.setVisibility(View.INVISIBLE);
        tvDateRegistered.setVisibility(View.GONE);

        tvCount.setText(""+(c.getPosition()+1));



        ImageView list_image = (ImageView) v.findViewById(R.id.list_image);

        // The pieces are joined with no added spaces, so any spacing must come from the lb_lc_wo
        // string; a null name or hname shows as "null".
        tvName.setText(c.getString(nameCol) +context.getResources().getString(R.string.lb_lc_wo) + c.getString(hnameCol));
        tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob) + c.getString(mobileCol));
        // The mcts_id value is passed through DBAdapter.strtodate and placed after the lb_av_rchid
        // label.
        tvRchId.setText(context.getResources().getString(R.string.lb_av_rchid) + DBAdapter.strtodate(c.getString(mctsIdCol)));
        // The slno view shows the anc_checkup column.
        tvSlNo.setText(c.getString(mnCol));

        // For example, _id 7 looks for <external root>/Download/7.jpg.
        String imgPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + Environment.DIRECTORY_DOWNLOADS
                + "/"
                + c.getString(slCol) + ".jpg";

        imageLoader.DisplayThumbnail(imgPath, list_image);
        tvDateRegistered.setVisibility(View.GONE);
    }

        
}
