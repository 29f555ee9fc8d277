/*
 * Binds each row of a cursor of eligible-couple records into a list item. The constructor resolves
 * the column indexes once, and both newView and bindView pass the row to bindData. bindData fills
 * the name, RCH id, mobile number and registration date texts. It asks DBAdapter for the tracking
 * entries of the row's id and case_no and shows how many there are, tints the row by visit number,
 * and loads a thumbnail named after the row's _id through ImageLoader. The sync icon is always the
 * tick.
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

public class LazyCursorAdapterECDeleted extends SimpleCursorAdapter{

	private LayoutInflater inflater=null;

	public ImageLoader imageLoader;
	/**
	 * Indexes are looked up only here, so any cursor the adapter is later given must have this
	 * same column layout; getColumnIndex returns -1 for a name the cursor lacks.
	 */
	int nameCol, hnamecol,ecsCol,childCol,resourceCol,visitCol,mobileCol,rchSrNo,regDateCol,syncStatusCol,ID,CASE_NO;
	DBAdapter mydb;
	private int layout;
	public LazyCursorAdapterECDeleted(Context context, int layoutId,Cursor c, String[] fromColumns, int[] toViews, DBAdapter mydb) {
		super(context, layoutId, c, fromColumns, toViews);
		layout=layoutId;
		this.inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		nameCol= c.getColumnIndex("name");
		hnamecol= c.getColumnIndex("hname");
		ecsCol= c.getColumnIndex("_id");
		childCol= c.getColumnIndex("child");
		resourceCol= c.getColumnIndex("resources");
		visitCol= c.getColumnIndex("visit_no");
		mobileCol= c.getColumnIndex("mobile");
		rchSrNo= c.getColumnIndex("rch_id");
		regDateCol= c.getColumnIndex("ex_text2");
		syncStatusCol= c.getColumnIndex("sent");
		ID= c.getColumnIndex("id");
		CASE_NO= c.getColumnIndex("case_no");
		this.mydb = mydb;
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// CursorAdapter.getView calls bindView right after newView, so a new row is filled twice:
		// here from the adapter's current cursor, then from the cursor passed to bindView.
		View v = inflater.inflate(layout, parent, false);
		bindData(v, context, getCursor());
		return v;
	}

	@Override
	public void bindView(View v, Context context, Cursor cursor) {
		bindData(v, context, cursor);
		 	
	}
	
	private void bindData(View view, final Context cont, Cursor mData) {
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.linearLayout_list_row_main);
		TextView nameText = (TextView) view.findViewById(R.id.name_entry);
		TextView eddText = (TextView) view.findViewById(R.id.edd_entry);
		TextView dobText = (TextView) view.findViewById(R.id.dob_entry);
		TextView slnoText = (TextView) view.findViewById(R.id.slno);
		TextView dateRegText = (TextView) view.findViewById(R.id.date_reg);
		ImageView inSyncView = (ImageView) view.findViewById(R.id.sync_status);
		
		int position=mData.getPosition();
		TextView countText = (TextView) view.findViewById(R.id.count);
		// Cursor positions start at 0, so the first row shows 1.
		countText.setText(""+(position+1));
		ImageView imgView=(ImageView) view.findViewById(R.id.list_image);
		
		nameText.setText(mData.getString(nameCol)+cont.getResources().getString(R.string.lb_lc_wo)+mData.getString(hnamecol));
		dobText.setText(cont.getResources().getString(R.string.lb_av_rchid)+mData.getString(rchSrNo));
		
		eddText.setText(cont.getResources().getString(R.string.lb_lc_mob)+mData.getString(mobileCol));
		// Only the number of rows is used, so the cursor is closed right after counting, on every
		// bind.
		Cursor slno_cursor=mydb.getEcTrackingList_new(mData.getString(ID),mData.getString(CASE_NO));
		slnoText.setText(""+slno_cursor.getCount());
		slno_cursor.close();
		dateRegText.setText(cont.getResources().getString(R.string.lb_lcae_rd)+DBAdapter.strtodate(mData.getString(regDateCol)));
		// Highlight rows without any visit
		try{
			// An empty visit_no counts as 0. A null or non-numeric value throws, and the row then
			// gets the plain background.
			if(Long.parseLong((mData.getString(visitCol).toString().equalsIgnoreCase("") ? "0" : mData.getString(visitCol).toString()))==0)
			{
				ll.setBackgroundColor(Color.parseColor("#DFE3C2"));
			}
			else
			{
				// Every branch sets a colour because row views are recycled; without the white
				// reset a reused row would keep an earlier tint. For example, visit_no "" parses
				// as 0 and is tinted, while "2" is white.
				ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}
		catch(Exception e){
			ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		inSyncView.setImageResource(R.drawable.tick);
		
		// The thumbnail is the row's _id plus .jpg in the public Downloads directory, so _id 17
		// gives .../Download/17.jpg.
		String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + mData.getString(ecsCol) + ".jpg";
		imageLoader.DisplayThumbnail(imagePath, imgView);
	
	}
}
